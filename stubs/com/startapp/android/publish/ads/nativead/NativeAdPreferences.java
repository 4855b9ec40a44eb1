// Stand-in for the StartApp SDK (NativeAdPreferences); no network.
package com.startapp.android.publish.ads.nativead;

/**
 * Every setter ignores its value, unlike StartApp's, which keeps it for the ad request.
 */
public class NativeAdPreferences {
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
