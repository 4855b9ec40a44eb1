// Stand-in for Google Mobile Ads (rewarded video ad listener, minified name reward.d_2); no network.
// c(int) is the failed load; p() is taken as the loaded event.
package com.google.android.gms.ads.reward;

public interface d_2 {
    void a(b_2 reward);

    void c(int errorCode);

    void p();

    void q();

    void r();

    void s();

    void t();

    void u();
}
