// Stand-in for Facebook Audience Network (interstitial ad listener, minified name k); no network.
package com.facebook.ads;

public interface k {
    void a(a_2 ad);

    void b(a_2 ad);

    void a(a_2 ad, c_2 adError);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
