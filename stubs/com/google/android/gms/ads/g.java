// Stand-in for Google Mobile Ads (interstitial ad, minified name g); no network.
// A load reports later on the main thread to the listener set by then: a() when MobileAds.fill
// is set, else a(int) with error code 3 (no fill). Showing a loaded ad reports d() (closed).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (MobileAds.fill) {
                    loaded = true;
                    listener.a();
                } else {
                    listener.a(3);
                }
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }
}
