/*
 * Hosts a tabbed ViewPager screen whose pages come from SectionsPagerAdapter; setupViewPager
 * registers one page, a MainTabsFragment titled "Video Status". onCreate handles the shared
 * interstitial, reads whether the intent asked for the download tab, and publishes the activity
 * through the static instance field. Back and the action-bar home button return to the first page
 * before leaving the screen.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoStatus extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Set in onCreate and cleared in onDestroy, so static callers see null once the activity is
     * gone.
     */
    public static VideoStatus instance;
    public static int default_page = 1;
    /**
     * Static, so it holds the value from the most recent onCreate; the intent extra
     * "is_download_fragment" overwrites it on each creation, defaulting to false.
     */
    public static Boolean openDownloadTab = false;
    TabLayout tabLayout;
    ViewPager viewPager;
    SectionsPagerAdapter sectionsPagerAdapter;
    PreferenceHelper prefs;

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so position i
     * in one always matches position i in the other, and getCount follows the fragment list.
     */
    class SectionsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * The home button goes through onBackPressed, so it obeys the same return-to-first-page rule.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    protected void onCreate(Bundle bundle) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.aah);
        prefs=new PreferenceHelper(this);
        // Same shared ad-helper pattern as the other screens, minus the banner: show when the
        // helper exists, otherwise create it and only load.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showFbInterstitial();
        } else {
            MainActivity.adManager = new AdHelper(this);
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
        }

        openDownloadTab = getIntent().getBooleanExtra("is_download_fragment", false);
        instance = this;
        setupViewPager();
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    private void setupViewPager() {

        viewPager = findViewById(R.id.pager);
        // Pages are added before setAdapter so the pager reads the final count when the adapter is
        // attached.
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        sectionsPagerAdapter.addFragment(new MainTabsFragment(), "Video Status");
        viewPager.setAdapter(sectionsPagerAdapter);
        viewPager.setOnPageChangeListener(this);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Index 2 is requested when the download tab was asked for; otherwise the first page is
        // selected.
        if (openDownloadTab) {
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Leaves the activity only from page 0. From any other page, the first back press moves to
     * page 0 and a second one exits.
     */
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
