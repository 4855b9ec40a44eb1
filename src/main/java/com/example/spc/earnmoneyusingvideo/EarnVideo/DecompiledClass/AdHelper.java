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

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.google.android.gms.ads.AdView;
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
 * Wraps one Activity's interstitial, native, banner and rewarded ads; each format falls back to
 * another network when its load fails.
 */
public class AdHelper extends BaseActivity
        implements com.google.android.gms.ads.reward.d_2 {

    NativeAdDetails startAppNativeDetails = null;
    StartAppAd startAppAd;
    com.google.android.gms.ads.reward.c_2 rewardedAd;
    com.facebook.ads.q nativeBannerAd;
    private Activity activity;
    private com.facebook.ads.h fbInterstitial;
    private com.google.android.gms.ads.g adMobInterstitial;

    private com.facebook.ads.n fbNativeAd;
    private PreferenceHelper prefs9;

    /**
     * Creates only the StartApp helper; every other ad object is built by its load method, so show
     * methods need a prior load.
     */
    public AdHelper(Activity activity) {
        this.activity = activity;
        startAppAd = new StartAppAd(activity);
    }

    /**
     * Replaces any previous Facebook interstitial and starts a new load; the test device id is
     * registered before loading.
     */
    public void loadFbInterstitial() {
        fbInterstitial = new com.facebook.ads.h(activity, activity.getResources().getString(R.string.fb_fullscreen));
        com.facebook.ads.e_2
                .a(activity.getResources().getString(R.string.fbaddtestdevice));
        fbInterstitial.a(new com.facebook.ads.k() {

            @Override
            public void a(com.facebook.ads.a_2 ad) {

            }

            // Reloads after this callback so a fresh interstitial is ready for the next show.
            @Override
            public void b(com.facebook.ads.a_2 ad) {
                loadFbInterstitial();
            }

            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c_2 adError) {
                // Fall back to the AdMob interstitial
                showAdMobInterstitial();
            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {
            }

            @Override
            public void d(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void e(com.facebook.ads.a_2 ad) {

            }
        });
        fbInterstitial.a();

    }

    /**
     * Needs loadFbInterstitial to have run first, otherwise fbInterstitial is null and this
     * throws; when not ready it reloads instead of showing.
     */
    public void showFbInterstitial() {
        if (fbInterstitial.b()) {
            fbInterstitial.c();
        } else {
            loadFbInterstitial();
        }
    }

    /**
     * Needs loadAdMobInterstitial to have run first; when the ad is not ready it starts a reload
     * instead of waiting.
     */
    public void showAdMobInterstitial() {
        if (adMobInterstitial.a()) {
            adMobInterstitial.b();
        } else {
            loadAdMobInterstitial();
        }

    }

    /**
     * Replaces any previous AdMob interstitial; the request carries a test device id from
     * resources.
     */
    public void loadAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.g(activity);
        adMobInterstitial.a(activity.getString(R.string.google_fullscreen_ads_id));
        adMobInterstitial.a(new com.google.android.gms.ads.c_2.a_2().b(activity.getResources().getString(R.string.google_test_id)).a());
        adMobInterstitial.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void d() {
                // Reloads after this callback so the next show has a loaded ad.
                loadAdMobInterstitial();
            }

            // A failed AdMob load shows a StartApp interstitial straight away rather than retrying
            // AdMob.
            @Override
            public void a(int i) {
                // Fall back to a StartApp interstitial
                StartAppAd startAppAd1 = startAppAd;
                StartAppAd.showAd(activity);
            }

            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
            }
        });
    }

    /**
     * Asks StartApp for up to two native ads and uses only the first; a load failure leaves the
     * container unchanged.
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

                // The layout is added before the empty check, so an empty result still leaves an
                // unfilled ad view in the container.
                LinearLayout startAppAdView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.sp_native_ad_layout, linearLayout, false);
                linearLayout.addView(startAppAdView);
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
     * Also rebinds this helper to the given Activity, which later inflation and AdChoices views
     * use; a load error falls back to a StartApp native ad.
     */
    public void loadFbNative(final Activity activity, final LinearLayout linearLayout, final int i) {
        this.activity = activity;
        fbNativeAd = new com.facebook.ads.n(activity, activity.getResources().getString(R.string.facebook_native_ads_id));
        com.facebook.ads.e_2
                .a(activity.getResources().getString(R.string.fbaddtestdevice));
        fbNativeAd.a(new com.facebook.ads.p() {

            @Override
            public void a(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c_2 adError) {
                Log.e("AdsClass", "onError: " + adError.b());
                loadStartAppNative(activity, linearLayout);
            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {
                Log.e("AdsClass", "facebook Native loaded ");
                // Only show the ad this request loaded
                if (fbNativeAd != null && fbNativeAd == ad) {
                    populateFbNativeAd(fbNativeAd, linearLayout, i);
                }
            }

            @Override
            public void d(com.facebook.ads.a_2 ad) {
                Log.d("AdsClass", "onAdClicked: ");
            }

            @Override
            public void e(com.facebook.ads.a_2 ad) {
                Log.d("AdsClass", "onLoggingImpression: ");
            }
        });
        fbNativeAd.i();
    }

    /**
     * A height of 0 keeps the layout's own media height; any other value sets that height and
     * matches the parent width.
     */
    private void populateFbNativeAd(com.facebook.ads.n nativeAd, LinearLayout linearLayout, int i) {
        nativeAd.v();

        // Inflate Native Ad into Container
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_main, linearLayout, false);
        linearLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        com.facebook.ads.b_2 facebookAdChoicesView1 = new com.facebook.ads.b_2(activity, nativeAd, true);
        adChoicesContainer.addView(facebookAdChoicesView1, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        // A non-zero height overrides the media view's height
        if (i != 0) {
            ViewGroup.LayoutParams layoutParams = nativeAdMedia.getLayoutParams();
            layoutParams.height = i;
            // -1 is MATCH_PARENT.
            layoutParams.width = -1;
            nativeAdMedia.setLayoutParams(layoutParams);
        }
        nativeAdTitle.setText(nativeAd.m());
        nativeAdBody.setText(nativeAd.n());
        nativeAdSocialContext.setText(nativeAd.p());
        // INVISIBLE rather than GONE keeps the button's space so the layout does not shift.
        nativeAdCallToAction.setVisibility(nativeAd.k() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.o());
        sponsoredLabel.setText(nativeAd.q());

        // Title and call-to-action button are passed as the interaction views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registration must follow filling the views, since it binds the finished layout, media
        // and icon views for click handling.
        nativeAd.a(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Loads a Facebook native banner into the container; on error it falls back to an AdMob
     * banner, then to StartApp.
     */
    public void loadFbNativeBanner(final Activity activity, final LinearLayout linearLayout) {
        nativeBannerAd = new com.facebook.ads.q(activity, activity.getResources().getString(R.string.fb_native_banner_ad_id));
        nativeBannerAd.a(new com.facebook.ads.p() {
            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c_2 adError) {
                loadAdMobBanner(linearLayout);
            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {
                // Only show the ad this request loaded
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    populateFbNativeBanner(nativeBannerAd, linearLayout);
                    return;
                }
            }

            @Override
            public void d(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void e(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void a(com.facebook.ads.a_2 ad) {

            }
        });
        nativeBannerAd.i();
    }

    /**
     * The AdMob layout is only added to the container once the ad loads, so a failed load leaves
     * no empty slot; the AdView built here is discarded for the one in the layout.
     */
    private void loadAdMobBanner(final LinearLayout linearLayout) {
        final LinearLayout adLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.banner_ad_layout, linearLayout, false);
        AdView adView = new AdView(activity);
        adView = (AdView) adLayout.findViewById(R.id.adView);
        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();
        adView.a(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                super.a();
                linearLayout.addView(adLayout);

            }

            @Override
            public void a(int i) {
                super.a(i);
                Log.e("AdsClass", "onAdFailedToLoad: " + i);
                loadStartAppBanner(linearLayout);
            }
        });

    }

    /**
     * The RelativeLayout rules have no effect inside a LinearLayout parent; only the width and
     * height parameters are honoured.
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
     * Registers this class as the reward listener before requesting, so a reward from this load
     * reaches the callback below.
     */
    public void loadRewardedAd() {
        startAppAd = new StartAppAd(activity);
        rewardedAd = com.google.android.gms.ads.h.a(activity);
        rewardedAd.a(this);
        requestRewardedAd();
    }

    private void requestRewardedAd() {
        rewardedAd.a(activity.getResources().getString(R.string.google_reward_adid),
                new com.google.android.gms.ads.c_2.a_2().a());
    }


    private void populateFbNativeBanner(com.facebook.ads.q fbNativeBanner, LinearLayout linearLayout) {
        fbNativeBanner.v();

        // Inflate Native Ad into Container
        LinearLayout adLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.native_banner_ad_layout, linearLayout, false);
        linearLayout.addView(adLayout);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        com.facebook.ads.b_2 adChoicesView = new com.facebook.ads.b_2(activity, fbNativeBanner, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(fbNativeBanner.o());
        nativeAdCallToAction.setVisibility(fbNativeBanner.k() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(fbNativeBanner.m());
        nativeAdSocialContext.setText(fbNativeBanner.p());
        sponsoredLabel.setText(fbNativeBanner.q());

        // Title and call-to-action button are passed as the interaction views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        fbNativeBanner.a(adLayout, nativeAdIconView, clickableViews);
    }

    @Override
    public void a(com.google.android.gms.ads.reward.b_2 reward) {
        if (prefs9 == null) {
            prefs9 = new PreferenceHelper(activity);
        }
        // Each reward adds 5 to the stored daily counter
        int earnedDaily = prefs9.getInt("daily_limit", 0);
        earnedDaily += 5;
        prefs9.putInt("daily_limit", earnedDaily);
    }


    @Override
    public void c(int i) {
    }


    @Override
    public void p() {
    }


    @Override
    public void q() {
    }


    @Override
    public void r() {
    }


    @Override
    public void s() {
    }


    @Override
    public void t() {
    }

    @Override
    public void u() {
    }
}
