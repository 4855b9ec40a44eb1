// Stand-in for Google Mobile Ads (rewarded video ad, minified name reward.c_2); no network.
// A load reports later on the main thread: p() when MobileAds.fill is set, else c(3) (no fill).
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

public class c_2 {
    private d_2 listener;

    public void a(d_2 listener) {
        this.listener = listener;
    }

    public void a(String adUnitId, com.google.android.gms.ads.c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (MobileAds.fill) {
                    listener.p();
                } else {
                    listener.c(3);
                }
            }
        });
    }
}
