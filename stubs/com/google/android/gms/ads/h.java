// Stand-in for Google Mobile Ads (the rewarded video ad entry point, minified name h); no network.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.c_2;

public class h {
    public static c_2 a(Context context) {
        return new c_2();
    }
}
