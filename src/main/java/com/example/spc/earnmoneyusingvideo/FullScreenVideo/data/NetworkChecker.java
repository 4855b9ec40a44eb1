/*
 * Reports whether a Wi-Fi or mobile network is both connected and available by scanning every
 * entry the ConnectivityManager lists. It keeps the Context given to its constructor and looks up
 * the connectivity service again on each call. While scanning, it also logs mobile entries of
 * certain subtypes under the "SPEED" tag.
 */
package com.example.spc.earnmoneyusingvideo.FullScreenVideo.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NetworkChecker {

    private Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    /**
     * Returns true when at least one Wi-Fi or mobile entry reports both isConnected and
     * isAvailable. Entries of other types are ignored, so a device whose only connection is of
     * another type gets false.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo[] networkInfoList = getConnectivityManager(context).getAllNetworkInfo();
        Integer typeMobile = null;
        Integer typeWifi = null;

        // A null array skips the loop and leaves both flags null, which gives false.
        if (networkInfoList != null) {
            for (NetworkInfo networkInfo : networkInfoList) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (networkInfo.isConnected() && networkInfo.isAvailable()) {
                        typeWifi = 1;
                    }
                }

                // The subtype logging below does not depend on connection state, so a disconnected
                // mobile entry with a listed subtype is still logged.
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    if (networkInfo.isConnected() && networkInfo.isAvailable()) {
                        typeMobile = 1;
                    }
                    // Logs the mobile network for the listed subtypes
                    if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS) {
                        Log.e("SPEED", String.valueOf(networkInfo));
                    } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE) {
                        Log.e("SPEED", String.valueOf(networkInfo));
                    } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                        Log.e("SPEED", String.valueOf(networkInfo));
                    } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                        Log.e("SPEED", String.valueOf(networkInfo));
                    } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA) {
                        Log.e("SPEED", String.valueOf(networkInfo));
                    } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_1xRTT) {
                        Log.e("SPEED", String.valueOf(networkInfo));
                    } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {
                        Log.e("SPEED", String.valueOf(networkInfo));
                    }
                }
            }
        }

        // The two Integers serve only as flags: null means no matching connected entry was seen,
        // and either one set is enough.
        if (typeMobile != null || typeWifi != null) {
            return true;
        } else {
            return false;
        }
    }

    private ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
