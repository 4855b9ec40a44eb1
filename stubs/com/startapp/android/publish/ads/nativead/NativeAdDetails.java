// Stand-in for the StartApp SDK (NativeAdDetails): one native ad with plain placeholder values; no network.
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

public class NativeAdDetails {
    public Bitmap getImageBitmap() {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Ad";
    }

    /**
     * Clicks and impressions are not tracked here, unlike the real SDK.
     */
    public void registerViewForInteraction(View view) {
    }
}
