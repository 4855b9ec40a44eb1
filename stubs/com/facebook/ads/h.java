// Stand-in for Facebook Audience Network (interstitial ad, minified name h); no network.
// A load reports later on the main thread: c (loaded) when e_2.fill is set, else a(ad, error).
// Showing a loaded ad reports a (displayed) and then b (dismissed).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h implements a_2 {
    private k listener;
    private boolean loaded;

    public h(Context context, String placementId) {
    }

    public void a(k listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (e_2.fill) {
                    loaded = true;
                    listener.c(h.this);
                } else {
                    listener.a(h.this, new c_2("No fill"));
                }
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(h.this);
                listener.b(h.this);
            }
        });
    }
}
