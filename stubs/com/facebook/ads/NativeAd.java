// Stand-in for Facebook Audience Network (NativeAd); no network.
// A load reports later on the main thread: onAdLoaded when AdSettings.fill is set, else onError.
// The text getters give plain placeholders.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AdSettings.fill) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, new AdError("No fill"));
                }
            }
        });
    }

    public void unregisterView() {
    }

    /**
     * These are fixed texts; the SDK returns the loaded ad's own fields.
     */
    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdBodyText() {
        return "Ad";
    }

    public String getAdSocialContext() {
        return "Ad";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}
