/*
 * Hosts a four-page ViewPager and keeps it in step with a bottom navigation bar. Choosing a nav
 * item moves to its page, and swiping to a page selects its nav item, so both sides use the same
 * order: latest, category, popular, download. The back button forwards to VideoStatus.instance.
 * When VideoStatus.openDownloadTab is set, the view opens on the download page.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainTabsFragment extends androidx.fragment.app.Fragment {

    private ViewPager viewPager;
    ImageView backButton;
    BottomNavigationView bottomNavigation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_status, container, false);
        // Registers this fragment for options-menu callbacks from its host.
        setHasOptionsMenu(true);

        backButton = view.findViewById(R.id.back);
        bottomNavigation = view.findViewById(R.id.navigationnavigation);
        viewPager = view.findViewById(R.id.pagerHome);



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static instance may be unset; in that case the click does nothing.
                if (VideoStatus.instance != null) {
                    VideoStatus.instance.onBackPressed();
                }
            }
        });

        // The child fragment manager nests the page fragments under this fragment, so they follow
        // its lifecycle.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));

        // Runs before either listener is attached, so this first page and item selection fires
        // neither callback.
        if (VideoStatus.openDownloadTab) {
            viewPager.setCurrentItem(3);
            bottomNavigation.setSelectedItemId(R.id.navigation_download);
        }

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Page indexes must match the case order in TabPagerAdapter.getItem. An unknown id
                // returns false, which leaves the nav selection unchanged.
                switch (menuItem.getItemId()) {
                    case R.id.navigation_latest:
                        viewPager.setCurrentItem(0);
                        return true;
                    case R.id.navigation_catgory:
                        viewPager.setCurrentItem(1);
                        return true;
                    case R.id.navigation_popular:
                        viewPager.setCurrentItem(2);
                        return true;
                    case R.id.navigation_download:
                        viewPager.setCurrentItem(3);
                        return true;

                }
                return false;
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Selecting the nav item re-enters the navigation listener, which asks for the
                // page that is already showing.
                if (position == 0) {
                    bottomNavigation.setSelectedItemId(R.id.navigation_latest);

                }
                if (position == 1) {
                    bottomNavigation.setSelectedItemId(R.id.navigation_catgory);

                }
                if (position == 2) {
                    bottomNavigation.setSelectedItemId(R.id.navigation_popular);

                }
                if (position == 3) {
                    bottomNavigation.setSelectedItemId(R.id.navigation_download);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    /**
     * FragmentPagerAdapter calls getItem only when a page's fragment does not already exist in the
     * child manager, and each page gets its own position as its argument.
     */
    private class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public TabPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return LatestVideoListFragment.newInstance(position);
                case 1:
                    return VideoFragment.newInstance(position);
                case 2:
                    return PopularVideoListFragment.newInstance(position);
                case 3:
                    return VideoListFragment.newInstance(position);
                // Not reached while getCount returns 4.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must match the four getItem cases and the four navigation items.
            return 4;
        }

    }
}
