// Stand-in for Google Mobile Ads (RewardedVideoAd); no network.
// A load reports later on the main thread: onRewardedVideoAdLoaded when MobileAds.fill is set,
// else onRewardedVideoAdFailedToLoad(3) (no fill).
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unit id and request are ignored here; the real SDK requests an ad for that unit.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (MobileAds.fill) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(3);
                }
            }
        });
    }
}
