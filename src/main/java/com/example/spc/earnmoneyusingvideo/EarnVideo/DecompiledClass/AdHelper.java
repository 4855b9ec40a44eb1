/*
 * Loads and shows ads from three networks for one Activity, moving to the next network when a
 * request fails. Interstitials go Facebook, then AdMob, then StartApp. Native ads go Facebook,
 * then StartApp. Native banners go Facebook, then an AdMob banner, then a StartApp banner. Each
 * fallback starts from the previous network's error callback, and every native or banner result is
 * inflated and appended to the LinearLayout the caller passed in. The shared activity field
 * supplies the context for most loads and inflations. The class also listens for AdMob rewarded
 * video and adds 5 to a stored daily counter for each reward.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are built with new and handed an Activity, so the constructor does not run
 * BaseActivity.onCreate, and the inherited prefs field starts null until onRewarded creates it.
 */
public class AdHelper extends BaseActivity
        implements RewardedVideoAdListener {

    NativeAdDetails startAppNativeDetails = null;
    StartAppAd startAppAd;
    RewardedVideoAd rewardedAd;
    NativeBannerAd nativeBannerAd;
    /**
     * Context for building ads and inflating layouts. The constructor sets it, and loadFbNative
     * replaces it with the Activity given to that call.
     */
    private Activity activity;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    private NativeAd fbNativeAd;

    public AdHelper(Activity activity) {
        this.activity = activity;
        startAppAd = new StartAppAd(activity);
    }

    /**
     * Builds a new Facebook interstitial on every call, so each ad object is shown once and the
     * next one is requested fresh. Loading is asynchronous, which is why showFbInterstitial checks
     * isAdLoaded before showing.
     */
    public void loadFbInterstitial() {
        fbInterstitial = new com.facebook.ads.InterstitialAd(activity, activity.getResources().getString(R.string.fb_fullscreen));
        AdSettings
                .addTestDevice(activity.getResources().getString(R.string.fbaddtestdevice));
        fbInterstitial.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Requests the next ad as soon as the shown one closes, so a later
                // showFbInterstitial usually finds one ready.
                loadFbInterstitial();
            }

            // showAdMobInterstitial reads adMobInterstitial, so loadAdMobInterstitial must have
            // run earlier. If no AdMob ad has finished loading, that call only starts a new AdMob
            // load and nothing is displayed this time.
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Fall back to the AdMob interstitial
                showAdMobInterstitial();
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
        fbInterstitial.loadAd();

    }

    /**
     * Shows the cached ad only when loading has finished. Otherwise it starts a new load in place
     * of the pending one, and this call shows nothing. fbInterstitial must already have been set
     * by loadFbInterstitial.
     */
    public void showFbInterstitial() {
        if (fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        } else {
            loadFbInterstitial();
        }
    }

    public void showAdMobInterstitial() {
        if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else {
            loadAdMobInterstitial();
        }

    }

    /**
     * Creates a fresh AdMob interstitial on each call, which discards any earlier ad that was
     * never shown. A failure to load hands off to StartApp's static showAd, the last step of the
     * interstitial chain.
     */
    public void loadAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        adMobInterstitial.setAdUnitId(activity.getString(R.string.google_fullscreen_ads_id));
        adMobInterstitial.loadAd(new AdRequest.Builder().addTestDevice(activity.getResources().getString(R.string.google_test_id)).build());
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Preloads the replacement as soon as the shown ad is closed.
                loadAdMobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to a StartApp interstitial
                StartAppAd.showAd(activity);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
    }

    /**
     * Requests two StartApp native ads, with bitmaps downloaded by the SDK, but renders only the
     * first. The row is inflated and appended even when the list is empty, which leaves an
     * unfilled row. A failed request adds nothing.
     */
    private void loadStartAppNative(final Activity activity, final LinearLayout linearLayout) {
        final StartAppNativeAd nativeAd = new StartAppNativeAd(activity);
        nativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(2)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2), new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                ArrayList<NativeAdDetails> ads = nativeAd.getNativeAds();
                NativeAdDetails details;
                if (ads.size() > 0) {
                    details = ads.get(0);
                } else {
                    details = null;
                }

                // attachToRoot is false so the view picks up the container's layout params without
                // being attached here; the next line adds it exactly once.
                LinearLayout startAppAdView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.sp_native_ad_layout, linearLayout, false);
                linearLayout.addView(startAppAdView);
                // An empty result stops here, after the blank row has already been added.
                if (details == null) {
                    return;
                }
                ImageView imageView = startAppAdView.findViewById(R.id.imgFreeApp);
                TextView nameTxt = startAppAdView.findViewById(R.id.txtFreeApp);
                TextView descTxt = startAppAdView.findViewById(R.id.txtDesc);
                Button ctaBtn = startAppAdView.findViewById(R.id.native_ad_call_to_action);
                // Populate native ad fields
                imageView.setImageBitmap(details.getImageBitmap());
                nameTxt.setText(details.getTitle());
                descTxt.setText(details.getDescription());

                // Register the container for interaction
                details.registerViewForInteraction(linearLayout);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });
    }


    /**
     * Stores the given Activity as the shared context, then requests a Facebook native ad. On
     * success populateFbNativeAd appends the ad to linearLayout; on error the StartApp native path
     * fills the same container. mediaHeight is passed through unchanged, and 0 keeps the layout's
     * own media height.
     */
    public void loadFbNative(final Activity activity, final LinearLayout linearLayout, final int mediaHeight) {
        this.activity = activity;
        fbNativeAd = new NativeAd(activity, activity.getResources().getString(R.string.facebook_native_ads_id));
        AdSettings
                .addTestDevice(activity.getResources().getString(R.string.fbaddtestdevice));
        fbNativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.e("AdsClass", "onError: " + adError.getErrorMessage());
                loadStartAppNative(activity, linearLayout);
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // If loadFbNative is called again before this fires, fbNativeAd is replaced, so
                // the earlier request's callback sees a different object and draws nothing.
                Log.e("AdsClass", "facebook Native loaded ");
                // Only show the ad this request loaded
                if (fbNativeAd != null && fbNativeAd == ad) {
                    populateFbNativeAd(fbNativeAd, linearLayout, mediaHeight);
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Log.d("AdsClass", "onAdClicked: ");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d("AdsClass", "onLoggingImpression: ");
            }
        });
        fbNativeAd.loadAd();
    }

    /**
     * Detaches the ad from any view it was registered with before binding it to a newly inflated
     * layout. Each load appends another copy of the layout to the container.
     */
    private void populateFbNativeAd(NativeAd nativeAd, LinearLayout linearLayout, int mediaHeight) {
        nativeAd.unregisterView();

        // Inflate Native Ad into Container
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_main, linearLayout, false);
        linearLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Inserted at index 0 so the AdChoices icon comes before any children already in the
        // container.
        AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // A non-zero height overrides the media view's height
        if (mediaHeight != 0) {
            // Example: a mediaHeight of 300 gives the media view a fixed height of 300 pixels,
            // stretched to the parent's width. A value of 0 skips this block and leaves the
            // inflated layout's values.
            ViewGroup.LayoutParams layoutParams = nativeAdMedia.getLayoutParams();
            layoutParams.height = mediaHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            nativeAdMedia.setLayoutParams(layoutParams);
        }
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between ads with and without a call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Title and call-to-action button are passed as the interaction views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registering adView with the media and icon views lets the SDK fill those views itself.
        // Taps on the title and the button in clickableViews are handled by the ad.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Unlike loadFbNative, this does not update the activity field. The AdMob fallback and
     * populateFbNativeBanner therefore inflate with the Activity stored earlier. No Facebook test
     * device is registered on this path.
     */
    public void loadFbNativeBanner(final Activity activity, final LinearLayout linearLayout) {
        nativeBannerAd = new NativeBannerAd(activity, activity.getResources().getString(R.string.fb_native_banner_ad_id));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // First fallback is an AdMob banner, which in turn falls back to StartApp.
                loadAdMobBanner(linearLayout);
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Only show the ad this request loaded
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    populateFbNativeBanner(nativeBannerAd, linearLayout);
                    return;
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * The inflated row is attached only in onAdLoaded. A failed AdMob request therefore leaves no
     * empty row, only the StartApp banner added by the fallback.
     */
    private void loadAdMobBanner(final LinearLayout linearLayout) {
        final LinearLayout adLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.banner_ad_layout, linearLayout, false);
        AdView adView = new AdView(activity);
        adView = adLayout.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linearLayout.addView(adLayout);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("AdsClass", "onAdFailedToLoad: " + errorCode);
                // Last step of the banner chain; nothing here checks whether StartApp succeeds.
                loadStartAppBanner(linearLayout);
            }
        });

    }

    /**
     * Adds a StartApp Banner view directly to the container, with match-parent width and
     * wrap-content height.
     */
    private void loadStartAppBanner(LinearLayout linearLayout) {
        Banner startAppBanner = new Banner(activity);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearLayout.addView(startAppBanner, bannerParameters);
    }

    /**
     * Makes this object the listener of AdMob's shared rewarded-video instance for the activity,
     * so onRewarded below receives the reward. Each call replaces startAppAd and issues a new
     * request.
     */
    public void loadRewardedAd() {
        startAppAd = new StartAppAd(activity);
        rewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedAd.setRewardedVideoAdListener(this);
        requestRewardedAd();
    }

    /**
     * Uses the ad unit id from resources with a plain request. Loading is asynchronous, and the
     * result arrives through the listener callbacks below.
     */
    private void requestRewardedAd() {
        rewardedAd.loadAd(activity.getResources().getString(R.string.google_reward_adid),
                new AdRequest.Builder().build());
    }


    /**
     * Same binding steps as populateFbNativeAd but without a media view: the icon is the only view
     * the SDK fills, and the title and call-to-action are the clickable views.
     */
    private void populateFbNativeBanner(NativeBannerAd fbNativeBanner, LinearLayout linearLayout) {
        fbNativeBanner.unregisterView();

        // Inflate Native Ad into Container
        LinearLayout adLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.native_banner_ad_layout, linearLayout, false);
        linearLayout.addView(adLayout);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity, fbNativeBanner, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(fbNativeBanner.getAdCallToAction());
        nativeAdCallToAction.setVisibility(fbNativeBanner.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(fbNativeBanner.getAdvertiserName());
        nativeAdSocialContext.setText(fbNativeBanner.getAdSocialContext());
        sponsoredLabel.setText(fbNativeBanner.getSponsoredTranslation());

        // Title and call-to-action button are passed as the interaction views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        fbNativeBanner.registerViewForInteraction(adLayout, nativeAdIconView, clickableViews);
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // prefs is created here on the first reward, because this object is not started through
        // the Activity lifecycle, so BaseActivity.onCreate has not set it.
        if (prefs == null) {
            prefs = new PreferenceHelper(activity);
        }
        // Each reward adds 5 to the stored daily counter
        int earnedDaily = prefs.getInt("daily_limit", 0);
        // Example: a stored 10 becomes 15, and with no stored value the default 0 becomes 5. The
        // reward item's type and amount are not read.
        earnedDaily += 5;
        prefs.putInt("daily_limit", earnedDaily);
    }


    /**
     * Load failures are ignored; rewarded video has no retry and no fallback network.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }


    @Override
    public void onRewardedVideoAdLoaded() {
    }


    @Override
    public void onRewardedVideoAdOpened() {
    }


    @Override
    public void onRewardedVideoStarted() {
    }


    @Override
    public void onRewardedVideoAdClosed() {
    }


    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
