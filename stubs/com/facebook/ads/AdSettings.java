// Stand-in for Facebook Audience Network (AdSettings); no network.
package com.facebook.ads;

public class AdSettings {
    /** Test switch: when true, Facebook loads fill with placeholder ads; by default they fail. */
    public static boolean fill = false;

    /**
     * The hash is ignored; the SDK registers it as a test device.
     */
    public static void addTestDevice(String testDeviceHash) {
    }
}
