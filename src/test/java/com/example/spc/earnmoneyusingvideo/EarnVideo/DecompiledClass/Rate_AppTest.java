/*
 * Tests that Rate_App pays its rating reward once. The first tap on the rate text opens the store,
 * and after fifteen seconds of looper time it adds 100 coins. A second tap opens nothing and shows
 * a "Sorry" dialog instead, and the coins stay at 100. Static state is reset before each test.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.spc.earnmoneyusingvideo.TestSupport;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Rate_AppTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
    }

    @Test
    public void ratingAdds100OnceThenShowsAlreadyRated() {
        Rate_App rate = Robolectric.buildActivity(Rate_App.class).setup().get();
        // On the first tap the store's details page for this package is started and no dialog
        // appears.
        rate.rateUserText.performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals("market://details?id=" + rate.getPackageName(), store.getDataString());
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // This screen pays 100 coins, read through the activity's own prefs field.
        assertEquals(100, rate.prefs.getInt("reward_coins", 0));

        // Once rated, the tap starts no activity and instead shows the dialog with the
        // already-rated message.
        rate.rateUserText.performClick();
        assertNull(shadowOf(rate).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sorry", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("You have already rated the app", ((TextView) dialog.findViewById(R.id.reward_text)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The extra fifteen seconds prove no second reward is queued by the repeat tap. dialog_btn
        // then dismisses the dialog.
        assertEquals(100, rate.prefs.getInt("reward_coins", 0));
        dialog.findViewById(R.id.dialog_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
