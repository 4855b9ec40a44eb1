// Stand-in for Facebook Audience Network (AdChoicesView): a plain empty view; no network.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    /**
     * The ad and expandable flag are ignored; the SDK view shows the AdChoices icon.
     */
    public AdChoicesView(Context context, Ad ad, boolean expandable) {
        super(context);
    }
}
