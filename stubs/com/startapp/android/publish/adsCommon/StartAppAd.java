// Stand-in for the StartApp SDK (StartAppAd); no network.
// loadAd always succeeds: onReceiveAd is reported later on the main thread (Spin_And_Win reloads a
// failed rewarded ad forever). showAd() completes the video: onVideoCompleted is reported later
// on the main thread. Interstitials and the splash show nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        REWARDED_VIDEO
    }

    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
    }

    public static void showAd(Context context) {
    }

    public void loadAd(AdMode adMode, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Shows no video; completion goes to the listener set when the posted task runs.
     */
    public void showAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoListener != null) {
                    videoListener.onVideoCompleted();
                }
            }
        });
    }
}
