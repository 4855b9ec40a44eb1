// Stand-in for Google Mobile Ads (reward item, minified name reward.b_2); no network.
package com.google.android.gms.ads.reward;

public interface b_2 {
}
