/*
 * Checks the daily check-in screen. Claiming adds 30 coins to "reward_coins" in the default shared
 * preferences and shows a congratulations dialog. A second activity built on the same day shows
 * the refusal dialog instead and leaves the coins unchanged. Static state is reset first, so no
 * earlier test's check-in carries over.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.content.SharedPreferences;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DailytAttandanceTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void checkInGivesThirtyOnceADay() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the activity sees 100 coins when it is set up; 100 + 30
        // = 130.
        prefs.edit().putInt("reward_coins", 100).commit();
        DailytAttandance activity = Robolectric.buildActivity(DailytAttandance.class).setup().get();

        activity.findViewById(R.id.claim_coins).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("Congretulations", text(first, R.id.dialog_title));
        assertEquals("You are rewarded with 30 coins", text(first, R.id.reward_text));
        assertEquals(130, prefs.getInt("reward_coins", 0));
        // The dialog's button is expected to dismiss it.
        first.findViewById(R.id.dialog_btn).performClick();
        assertFalse(first.isShowing());

        // A fresh activity instance shows that the once-a-day limit comes from stored state, not
        // from the first instance.
        activity = Robolectric.buildActivity(DailytAttandance.class).setup().get();
        activity.findViewById(R.id.claim_coins).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("Sorry", text(second, R.id.dialog_title));
        assertEquals("You have already redeem today reward", text(second, R.id.reward_text));
        // Still 130: the refused claim adds nothing.
        assertEquals(130, prefs.getInt("reward_coins", 0));
    }
}
