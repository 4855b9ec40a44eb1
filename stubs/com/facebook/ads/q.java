// Stand-in for Facebook Audience Network (native banner ad, minified name q); no network.
// Loads and texts as the native ad n; it registers its views without a media view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class q extends n {
    public q(Context context, String placementId) {
        super(context, placementId);
    }

    public void a(View view, AdIconView adIconView, List<View> clickableViews) {
    }
}
