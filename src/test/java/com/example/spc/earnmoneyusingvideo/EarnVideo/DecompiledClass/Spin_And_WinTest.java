/*
 * Tests the daily spin quota of Spin_And_Win. A fresh day starts at 10 spins, and each spin uses
 * one and adds the coins of the item the wheel stops at. With no spins left the play button shows
 * a "Sorry" dialog, and the rewarded video sets the quota to 5. The quota is kept for the stored
 * spin_date and reset to 10 on another day. Without a network, play does nothing but show a toast.
 * Static state is reset before each test.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.example.spc.earnmoneyusingvideo.TestSupport;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import rubikstudio.library.LuckyWheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Spin_And_WinTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        // The default preferences hold daily_limit, reward_coins and spin_date, which Spin_And_Win
        // reads and writes.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Each spin is given four seconds of looper time, enough for the wheel to stop and its result
     * to be applied.
     */
    private static void spinTime() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aSpinAddsTheCoinsOfTheItemItStopsAtAndUsesASpin() {
        Spin_And_Win activity = Robolectric.buildActivity(Spin_And_Win.class).setup().get();
        TextView quota = activity.findViewById(R.id.spin_quota);
        // With no stored date for today, the quota starts at 10.
        assertEquals("10", quota.getText().toString());
        activity.findViewById(R.id.play).performClick();
        spinTime();

        LuckyWheelView wheel = activity.findViewById(R.id.luckyWheel);
        // The item on top of the wheel: item i stops at rotation 360 - (i + 0.5) * 36 (mod 360).
        int top = Math.round((360 - wheel.getRotation() % 360) / 36f - 0.5f);
        // One spin takes the quota from 10 to 9, both in preferences and on screen.
        assertEquals(9, prefs.getInt("daily_limit", -1));
        assertEquals("9", quota.getText().toString());
        // Coins started at 0, so they equal the topText of the item at the top.
        assertEquals(Integer.parseInt(activity.spinItems.get(top).topText), prefs.getInt("reward_coins", -1));
    }

    @Test
    public void noSpinLeftShowsSorryAndTheRewardedVideoAddsFive() {
        Spin_And_Win activity = Robolectric.buildActivity(Spin_And_Win.class).setup().get();
        // Ten spins use up the whole quota, leaving daily_limit at 0.
        for (int i = 0; i < 10; i++) {
            activity.findViewById(R.id.play).performClick();
            spinTime();
        }
        assertEquals(0, prefs.getInt("daily_limit", -1));
        int coins = prefs.getInt("reward_coins", 0);

        // An eleventh press shows the wait-for-next-day dialog and adds no coins.
        activity.findViewById(R.id.play).performClick();
        spinTime();
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertEquals("Sorry", text(sorry, R.id.dialog_title));
        assertEquals("You have to wait for the next day", text(sorry, R.id.reward_text));
        assertEquals(coins, prefs.getInt("reward_coins", 0));
        sorry.findViewById(R.id.dialog_btn).performClick();
        assertFalse(sorry.isShowing());

        // get_extra_spin shows the "Watch Ad" dialog. After its button and an idle, the quota goes
        // from 0 to 5 and a toast confirms it.
        activity.findViewById(R.id.get_extra_spin).performClick();
        Dialog watch = ShadowDialog.getLatestDialog();
        assertEquals("Watch Ad", text(watch, R.id.dialog_title));
        watch.findViewById(R.id.dialog_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, prefs.getInt("daily_limit", -1));
        assertEquals("5", ((TextView) activity.findViewById(R.id.spin_quota)).getText().toString());
        assertEquals("You are rewarded with 5 spin quota", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theQuotaIsKeptTheSameDayAndResetToTenOnAnotherDay() {
        // A spin_date that is not today makes the activity set the quota back to 10 despite the
        // stored 3.
        prefs.edit().putString("spin_date", "Current Date : 2000 / 01 / 01 ").putInt("daily_limit", 3).commit();
        Spin_And_Win activity = Robolectric.buildActivity(Spin_And_Win.class).setup().get();
        assertEquals("10", ((TextView) activity.findViewById(R.id.spin_quota)).getText().toString());

        // Only daily_limit is set back to 3, and spin_date keeps what the first activity wrote.
        // The second activity sees the same day and keeps 3, so building the first one stored
        // today's date.
        prefs.edit().putInt("daily_limit", 3).commit();
        activity = Robolectric.buildActivity(Spin_And_Win.class).setup().get();
        assertEquals("3", ((TextView) activity.findViewById(R.id.spin_quota)).getText().toString());
    }

    @Test
    public void withoutANetworkPlayAsksForItAndDoesNotSpin() {
        Spin_And_Win activity = Robolectric.buildActivity(Spin_And_Win.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are set disconnected. Play then only shows the connect toast: the
        // quota stays 10 and no coins are added.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        activity.findViewById(R.id.play).performClick();
        spinTime();
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(10, prefs.getInt("daily_limit", -1));
        assertEquals(0, prefs.getInt("reward_coins", 0));
    }
}
