// Stand-in for the StartApp SDK (StartAppNativeAd); no network.
// A load reports later on the main thread: onReceiveAd with one placeholder ad when
// StartAppSDK.fill is set, else onFailedToReceiveAd.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    /**
     * Preferences are ignored here; the real SDK loads from the network with them.
     */
    public void loadAd(NativeAdPreferences preferences, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                nativeAds.clear();
                if (StartAppSDK.fill) {
                    nativeAds.add(new NativeAdDetails());
                    listener.onReceiveAd(StartAppNativeAd.this);
                } else {
                    errorMessage = "No fill";
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                }
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
