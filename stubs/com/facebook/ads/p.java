// Stand-in for Facebook Audience Network (native ad listener, minified name p); no network.
package com.facebook.ads;

public interface p {
    void a(a_2 ad);

    void a(a_2 ad, c_2 adError);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
