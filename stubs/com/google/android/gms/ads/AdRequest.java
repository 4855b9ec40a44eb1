// Stand-in for Google Mobile Ads (AdRequest, with its Builder); no network.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * The id is ignored; the SDK records it so the device gets test ads.
         */
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
