/*
 * Hosts the main screen: a drawer layout whose content area holds the home fragment and whose side
 * panel holds the navigation fragment. openMenuItem maps drawer indices to that fragment or to
 * other activities. onCreate puts a new AdHelper in the static adManager field, which the other
 * screens here reuse, or create when it is null. Back closes an open drawer before offering an
 * exit dialog. The toolbar animation gives a one-time coin reward by setting "is_app_rated" in
 * prefs and adding to "reward_coins" 15 seconds after the store page opens.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.Category;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.NetworkChecker;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it outlives this activity and is shared with NewOffer, Rate_App and
     * Redeem_Activity. Whichever screen finds it null creates it, and onCreate here always
     * replaces it.
     */
    public static AdHelper adManager;
    ImageView navigationButton;
    Toolbar toolbar;
    LottieAnimationView rateAppView;
    CircleImageView userImage;
    /**
     * Must be found before openMenuItem, closeDrawerIfOpen or onBackPressed run, because each of
     * them calls into it. onCreate looks it up before calling openMenuItem(0).
     */
    private DrawerLayout drawerLayout;


    /**
     * Back is consumed in two steps: an open start drawer is only closed, and the exit dialog
     * appears only when the drawer is already shut.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    /**
     * A new dialog is built on every back press. Exit finishes the activity. Cancel, the back key
     * or a touch outside only dismiss the dialog.
     */
    private void showExitDialog() {
        final Dialog exitDialog = new Dialog(this, R.style.creativeDialogTheme);
        exitDialog.setContentView(R.layout.exit_app_dialog);
        exitDialog.setCancelable(true);
        ((TextView) exitDialog.findViewById(R.id.txtTitle)).setTypeface(typeface);
        ((TextView) exitDialog.findViewById(R.id.exithint1)).setTypeface(typeface);
        LinearLayout adLayout = exitDialog.findViewById(R.id.ads_layout);
        // With an existing helper, a native ad is loaded into the dialog's ad area with 400 as its
        // size argument. With none, a helper is created and only interstitials are requested, so
        // that dialog shows no native ad.
        if (adManager != null) {
            adManager.loadFbNative(this, adLayout, 400);
        } else {
            adManager = new AdHelper(this);
            adManager.loadFbInterstitial();
            adManager.loadAdMobInterstitial();
        }


        Button mBtnExit = exitDialog.findViewById(R.id.btnexitapp);
        mBtnExit.setTypeface(typeface);
        mBtnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The dialog is dismissed even though the activity is finishing, so it is not left
                // attached to the window being torn down.
                exitDialog.dismiss();
            }
        });
        Button mBtnCancel = exitDialog.findViewById(R.id.btncancelexit);
        mBtnCancel.setTypeface(typeface);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so a picture saved in prefs under "user_image" by
        // another screen is shown without a restart. decodeBitmap turns the stored string into the
        // bitmap.
        if (userImage != null && prefs != null) {
            if (!prefs.getString("user_image").equals("") && !prefs.getString("user_image").equals(null)) {
                userImage.setImageBitmap(decodeBitmap(prefs.getString("user_image")));
            }
        }
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window is
        // created without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigationview);
        // prefs must exist before onResume and onClick read it. Both run only after onCreate.
        prefs = new PreferenceHelper(this);


        // Each creation of this activity discards any earlier shared helper. It requests both
        // interstitials and then calls showFbInterstitial at once; whether an ad is ready by then
        // is decided inside AdHelper.
        adManager = new AdHelper(this);
        adManager.loadFbInterstitial();
        adManager.loadAdMobInterstitial();
        adManager.showFbInterstitial();
        // The extra defaults to false, so the StartApp splash appears only when the launching
        // intent sets "splash_ad". Automatic interstitials are disabled before the splash is
        // shown.
        Boolean showSplashAd = getIntent().getBooleanExtra("splash_ad", false);
        if (showSplashAd) {
            StartAppAd.disableAutoInterstitial();
            StartAppAd.showSplash(this, savedInstanceState,
                    new SplashConfig()
                            .setTheme(SplashConfig.Theme.OCEAN).setAppName(getResources().getString(R.string.app_name))
                            .setLogo(R.drawable.logo) // resource ID
                            .setOrientation(SplashConfig.Orientation.PORTRAIT));

        }

        navigationButton = findViewById(R.id.toolbar_ivNavigation);
        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // drawerLayout is assigned further down in onCreate, but this runs only on a tap,
                // after onCreate has finished.
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        rateAppView = findViewById(R.id.rate_app);
        userImage = findViewById(R.id.profile_image);
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        navigationButton = findViewById(R.id.toolbar_ivNavigation);
        rateAppView.setOnClickListener(this);
        setSupportActionBar(toolbar);
        // Index 0 puts HomeFragment in the content area. This call needs drawerLayout, which is
        // assigned above.
        openMenuItem(0);
        showNavigationFragment();
    }

    public void showNavigationFragment() {
        NavigationDrawerFragment navigationDrawerFragment = NavigationDrawerFragment.newInstance();
        // replace, rather than add, keeps a single navigation fragment in the container if this is
        // called again.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainerNavigationMenu, navigationDrawerFragment, "Navigation").commit();
    }

    /**
     * 0 home fragment, 1 User_Detail, 2 VideoStatus with "is_download_fragment" false, 3 Category,
     * 4 Invite_User, 5 Rate_App, 6 Redeem_Activity. Any other index does nothing. Cases 2 and 3
     * need a network: without one they show a toast and leave the drawer open.
     */
    public void openMenuItem(int index) {
        switch (index) {
            case 0:
                showFragment(HomeFragment.newInstance(), "Home");
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case 1:
                openUserDetail();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case 2:
                if (new NetworkChecker(this).isNetworkAvailable()) {
                    Intent downloadIntent = new Intent(this, VideoStatus.class);
                    downloadIntent.putExtra("is_download_fragment", false);

                    startActivity(downloadIntent);
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }

                break;

            case 3:
                if (new NetworkChecker(this).isNetworkAvailable()) {
                    startActivity(new Intent(this, Category.class));
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;

            case 4:

                startActivity(new Intent(this, Invite_User.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case 5:
                openRateApp();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case 6:
                openRedeem();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
        }
    }


    public void showFragment(androidx.fragment.app.Fragment fragment, String fragmentName) {
        // replace swaps out whatever fragment is in the content container. The drawer is then
        // closed only if it is open.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainerFragment, fragment, fragmentName).commit();
        closeDrawerIfOpen();
    }

    public void closeDrawerIfOpen() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rate_app) {

            // The flag is written before the store opens, so a second tap gets the "already rated"
            // toast even if the store never appears. Rate_App checks the same key.
            if (prefs.getInt("is_app_rated", 0) != 1) {
                prefs.putInt("is_app_rated", 1);
                Uri myUri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }

                // the reward is credited some time after the store was opened
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Read-modify-write on the stored balance on the main thread. For
                                // example, 1200 coins become 1700 when the delayed task runs.
                                int previous_reward = prefs.getInt("reward_coins", 0);
                                prefs.putInt("reward_coins", 500 + previous_reward);
                                Toast.makeText(MainActivity.this, "You get 500 coins.", Toast.LENGTH_SHORT).show();
                            }
                        }, 15000);
            } else {
                Toast.makeText(this, "You have already rated the app", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens Rate_App; drawer index 5 reaches it.
     */
    private void openRateApp() {
        Intent intent = new Intent(this, Rate_App.class);
        startActivity(intent);
    }

    private void openUserDetail() {
        Intent intent = new Intent(this, User_Detail.class);
        startActivity(intent);
    }
    /**
     * Opens Redeem_Activity; drawer index 6 reaches it.
     */
    private void openRedeem() {
        Intent intent = new Intent(this, Redeem_Activity.class);
        startActivity(intent);
    }
}
