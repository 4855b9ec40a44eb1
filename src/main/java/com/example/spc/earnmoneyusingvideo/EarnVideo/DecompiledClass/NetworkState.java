package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The active network's state, and the app-rating record kept in the app's default preferences
 * (the same ones PreferenceHelper writes, where MainActivity and Rate_App set "is_app_rated" to 1).
 */
public class NetworkState {
    private Context context;
    private PreferenceHelper prefs;

    /**
     * Both methods and the rating fields read through this one helper.
     */
    public NetworkState(Context context) {
        this.context = context;
        this.prefs = new PreferenceHelper(context);
    }

    /**
     * Ordinal of the active network's NetworkInfo.DetailedState (5 CONNECTED, 11
     * VERIFYING_POOR_LINK); with no active network, the ordinal of DISCONNECTED.
     */
    public int getState() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null) {
            return NetworkInfo.DetailedState.DISCONNECTED.ordinal();
        }
        // The result depends on the declaration order of DetailedState, so callers should compare
        // it with a constant's ordinal().
        return info.getDetailedState().ordinal();
    }

    public boolean isRated() {
        // Only a stored 1 counts as rated. A missing key reads as 0.
        return prefs.getInt("is_app_rated", 0) == 1;
    }

    /**
     * Time in milliseconds first recorded while the app was not rated; 0 while none is recorded.
     */
    public long getDate() {
        return prefs.getLong("rate_date", 0);
    }

    public void setDate(long date) {
        prefs.putLong("rate_date", date);
    }

    /**
     * Download count of the rating record; 0 while none is recorded.
     */
    public int getCount() {
        return prefs.getInt("rate_count", 0);
    }
}
