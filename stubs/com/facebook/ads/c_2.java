// Stand-in for Facebook Audience Network (AdError, minified name c_2); no network.
package com.facebook.ads;

public class c_2 {
    private final String message;

    public c_2(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
