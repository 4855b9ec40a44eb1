// Stand-in for Google Mobile Ads (ad listener, minified name a_2); no network.
// a() loaded, a(int) failed to load, d() closed; b() and c() are other events the code ignores.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
