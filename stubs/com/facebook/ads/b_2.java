// Stand-in for Facebook Audience Network (AdChoices view, minified name b_2): a plain empty view; no network.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class b_2 extends FrameLayout {
    public b_2(Context context, a_2 ad, boolean expandable) {
        super(context);
    }
}
