/*
 * Checks NetworkState and VideoParser.checkRateDate against the application's preferences and a
 * shadowed ConnectivityManager. getState must give 5 only while a connected network is active.
 * checkRateDate must store a date, read back by getDate, only while is_app_rated is 0, and only on
 * its first call.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The active network's state the video lists compare with 5, and the app-rating record. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {
    /**
     * Every object here uses this one application context, so values written through
     * PreferenceHelper are the ones NetworkState and VideoParser read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stateIsConnectedOrdinalOnlyWithAConnectedNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // 5 is the ordinal of NetworkInfo.DetailedState.CONNECTED, which comes after IDLE,
        // SCANNING, CONNECTING, AUTHENTICATING and OBTAINING_IPADDR (0 to 4).
        assertEquals(5, new NetworkState(context).getState());

        // With no active network, getState must give anything but 5.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertNotEquals(5, new NetworkState(context).getState());
    }

    @Test
    public void rateDateIsStampedOnceAndOnlyWhileNotRated() throws Exception {
        PreferenceHelper prefs = new PreferenceHelper(context);
        prefs.putInt("is_app_rated", 1); // as MainActivity and Rate_App record a rating
        // While rated, checkRateDate writes nothing, so getDate returns 0.
        VideoParser.checkRateDate(context);
        assertEquals(0, new NetworkState(context).getDate());

        prefs.putInt("is_app_rated", 0);
        VideoParser.checkRateDate(context);
        long stamped = new NetworkState(context).getDate();
        assertTrue(stamped > 0);
        // The pause lets the clock move on, so an unchanged value after the second call shows the
        // first date was kept rather than written again.
        Thread.sleep(5);
        VideoParser.checkRateDate(context);
        assertEquals(stamped, new NetworkState(context).getDate());
    }
}
