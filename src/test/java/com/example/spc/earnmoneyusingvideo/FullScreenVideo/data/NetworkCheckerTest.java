/*
 * Checks NetworkChecker.isNetworkAvailable against the ConnectivityManager shadow. Each step
 * replaces one network type's info and keeps the rest, so each assertion sees every state set so
 * far.
 */
package com.example.spc.earnmoneyusingvideo.FullScreenVideo.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The check the screens make before loading: a Wi-Fi or mobile network both connected and available. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckerTest {
    @Test
    public void needsAConnectedAvailableWifiOrMobileNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkChecker checker = new NetworkChecker(context);

        // The arguments are state, type, subtype, isAvailable and isConnected. Here mobile is
        // available but disconnected and not connected, which gives false.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 13, true, false));
        assertFalse(checker.isNetworkAvailable());

        // Wi-Fi is in the connected state but not available, which still gives false, so being
        // connected alone is not enough.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, true));
        assertFalse(checker.isNetworkAvailable());

        // Mobile is now both available and connected while Wi-Fi is still unavailable, so one
        // fitting network suffices.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 13, true, true));
        assertTrue(checker.isNetworkAvailable());
    }
}
