// Stand-in for Facebook Audience Network (AdSettings, minified name e_2); no network.
package com.facebook.ads;

public class e_2 {
    /** Test switch: when true, Facebook loads fill with placeholder ads; by default they fail. */
    public static boolean fill = false;

    public static void a(String testDeviceHash) {
    }
}
