// Stand-in for Facebook Audience Network (native banner ad, minified name q); no network.
// A load reports later on the main thread: c (loaded) when e_2.fill is set, else a(ad, error).
// The text getters give plain placeholders.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class q implements a_2 {
    private p listener;

    public q(Context context, String placementId) {
    }

    public void a(p listener) {
        this.listener = listener;
    }

    public void i() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (e_2.fill) {
                    listener.c(q.this);
                } else {
                    listener.a(q.this, new c_2("No fill"));
                }
            }
        });
    }

    public void v() {
    }

    public String o() {
        return "Install";
    }

    public boolean k() {
        return true;
    }

    public String m() {
        return "Ad";
    }

    public String p() {
        return "Ad";
    }

    public String q() {
        return "Sponsored";
    }

    public void a(View view, AdIconView adIconView, List<View> clickableViews) {
    }
}
