// Stand-in for the StartApp SDK (StartAppSDK); no network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /** Test switch: when true, StartApp native loads fill with a placeholder ad; by default they fail. */
    public static boolean fill = false;

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
