// Stand-in for Google Mobile Ads (MobileAds); no network.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** Test switch: when true, Google loads fill; by default they fail. */
    public static boolean fill = false;

    /**
     * This does nothing; the SDK starts itself up here.
     */
    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
