// Small stand-in for TastyToast (com.sdsmdg.tastytoast), which no registry here serves.
// The real work is done by Android's own android.widget.Toast. Only the member this app calls.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {

    /**
     * A toast with the message; length is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). The
     * type chose the library's look (icon and colour); a plain toast has one look, so it is not
     * used.
     */
    public static Toast makeText(Context context, String msg, int length, int type) {
        // The toast is not shown here, unlike TastyToast, whose makeText shows it itself.
        return Toast.makeText(context, msg, length);
    }
}
