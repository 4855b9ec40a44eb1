// Stand-in for Google Mobile Ads (ad request, minified name c_2, with its builder a_2); no network.
package com.google.android.gms.ads;

public class c_2 {
    public static class a_2 {
        public a_2 b(String testDeviceId) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
