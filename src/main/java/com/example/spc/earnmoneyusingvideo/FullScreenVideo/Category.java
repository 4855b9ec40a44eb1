/*
 * Builds a screen that pages through eight video category fragments, with a tab strip kept in step
 * with the pager. onCreate sets a font from the app's assets on the title. Through the static ad
 * helper held on MainActivity, it shows an interstitial, or creates that helper and preloads both
 * interstitial kinds when none exists yet. It then links the pager and the tabs to each other and
 * initializes the Universal Image Loader singleton, which later displayImage calls made through
 * ImageLoader.getInstance() go through.
 */
package com.example.spc.earnmoneyusingvideo.FullScreenVideo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.AdHelper;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.MainActivity;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.fragments.EnglishVideoFragment;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.fragments.GujaratiVideoFragment;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.fragments.HindiVideoFragment;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.fragments.KannadaVideoFragment;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.fragments.MarathiVideoFragment;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.fragments.NavaratriVideoFragment;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.fragments.TamilVideoFragment;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.fragments.TeluguVideoFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.google.android.material.tabs.TabLayout;

public class Category extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        Typeface typeface;
        TextView titleText = findViewById(R.id.TextD);
        // createFromAsset throws if Cabin.ttf is not in the app's assets, so this file must ship
        // with the app.
        typeface = Typeface.createFromAsset(getAssets(), "Cabin.ttf");
        titleText.setTypeface(typeface);

        // Show an interstitial if the ad helper exists, otherwise create it and preload ads
        if (MainActivity.adManager!=null){
            MainActivity.adManager.showFbInterstitial();
        } else {
            // The new helper is stored in the static field, so later screens, Display included,
            // reuse it rather than build another; this activity is passed as its context.
            MainActivity.adManager = new AdHelper(this);
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
        }
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Create the adapter that will return a fragment for each of the category pages.
        CategoryPagerAdapter mSectionsPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        ViewPager mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setOffscreenPageLimit(0);
        TabLayout tabLayout = findViewById(R.id.tabs);

        // The two listeners work as a pair: swiping the pager selects the matching tab, and
        // tapping a tab moves the pager. With only one of them, the widgets would fall out of
        // step.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // init must run before the loader displays any image; the default options set here cache
        // images in memory and wait 1 ms before each load starts.
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Create global configuration and initialize the image loader with this configuration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .delayBeforeLoading(1)
                        .build()).build();
        imageLoader.init(config);
    }

    /**
     * Public and taking a View, the signature an android:onClick layout attribute needs; it does
     * the same as the back image's click listener.
     */
    public void Back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Positions 0 to 7 map to fixed categories; the page count in getCount() must match the number of
     * cases in getItem().
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment. FragmentPagerAdapter asks for a position only when
            // its fragment manager has no fragment there yet, so each category page is created
            // once and then reused.
            switch (position) {
                case 0: {
                    return new HindiVideoFragment();
                }
                case 1: {
                    return new EnglishVideoFragment();
                }
                case 2: {
                    return new GujaratiVideoFragment();
                }
                case 3: {
                    return new NavaratriVideoFragment();
                }
                case 4: {
                    return new MarathiVideoFragment();
                }
                case 5: {
                    return new TamilVideoFragment();
                }
                case 6: {
                    return new TeluguVideoFragment();
                }
                case 7: {
                    return new KannadaVideoFragment();
                }
            }
            // Only reached for a position outside 0 to 7, which getCount() keeps from being requested.
            return null;
        }

        @Override
        public int getCount() {
            // Show 8 total pages.
            return 8;
        }
    }
}
