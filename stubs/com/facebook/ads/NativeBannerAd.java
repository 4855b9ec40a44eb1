// Stand-in for Facebook Audience Network (NativeBannerAd); no network.
// Loads and texts as the native ad; it registers its views without a media view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAd {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * This registers nothing; the SDK makes these views track clicks and impressions.
     */
    public void registerViewForInteraction(View view, AdIconView adIconView, List<View> clickableViews) {
    }
}
