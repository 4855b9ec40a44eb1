/*
 * Checks the extra-coins card game. Tapping hidden cards reveals coin amounts. After the third
 * reveal, the total is added to "reward_coins", "get_extra_time" records the moment, and a dialog
 * shows the total; later taps do nothing. A stored time under two hours old opens a wait dialog
 * with the time left, and an older one lets the game be played. setUp gives the screen a shared
 * AdHelper that is already loading both interstitials.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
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

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Get_Extra_CoinsTest {
    /**
     * The app's default preferences, which are the ones the activity reads and writes.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        // Fetched after resetStatics so the test and the activity share the same preference store.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The screen shows the interstitial of the helper that MainActivity made and loaded.
        MainActivity.adManager = new AdHelper(Robolectric.buildActivity(Activity.class).setup().get());
        MainActivity.adManager.loadFbInterstitial();
        MainActivity.adManager.loadAdMobInterstitial();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps a card and returns the coins it shows. */
    private static int reveal(Activity activity, int card, int label) {
        // The idle lets any work posted by the click finish before the label is checked.
        activity.findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = activity.findViewById(label);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // "25 coins" parses to 25. Any other label format makes parseInt throw and fails the test.
        return Integer.parseInt(shown.getText().toString().replace(" coins", ""));
    }

    @Test
    public void threeCardsAddTheirTotalAndTheThirdShowsIt() {
        prefs.edit().putInt("reward_coins", 100).commit();
        Get_Extra_Coins activity = Robolectric.buildActivity(Get_Extra_Coins.class).setup().get();
        // Taken before the reveals, so the stored timestamp can be bracketed between this value
        // and the current time.
        long before = System.currentTimeMillis();
        int total = reveal(activity, R.id.img_rotate, R.id.txt_rotate)
                + reveal(activity, R.id.img_rotate4, R.id.txt_rotate4);
        // No dialog after two reveals: only the third card ends the round.
        assertNull(ShadowDialog.getLatestDialog());
        total += reveal(activity, R.id.img_rotate8, R.id.txt_rotate8);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You have earned " + total + " Coins", text(dialog, R.id.reward_text));
        assertEquals(100 + total, prefs.getInt("reward_coins", 0));
        // The round's end time must be recorded, because the two-hour wait is measured from it.
        long stored = prefs.getLong("get_extra_time", 0);
        assertTrue(stored >= before && stored <= System.currentTimeMillis());

        // A fourth card after the round stays hidden and adds no coins.
        activity.findViewById(R.id.img_rotate2).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txt_rotate2).getVisibility());
        assertEquals(100 + total, prefs.getInt("reward_coins", 0));
        dialog.findViewById(R.id.dialog_btn).performClick();
        // Closing the result dialog finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withinTwoHoursTheScreenShowsTheWaitThenLetsPlayAgain() {
        // A stored time of now falls inside the two-hour window.
        prefs.edit().putInt("reward_coins", 100).putLong("get_extra_time", System.currentTimeMillis()).commit();
        Get_Extra_Coins activity = Robolectric.buildActivity(Get_Extra_Coins.class).setup().get();
        // The wait dialog is expected only after posted work runs, hence the idle.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Sorry", text(dialog, R.id.dialog_title));
        assertEquals("Please try after", text(dialog, R.id.dialog_wait_message));
        // The time left is shown as h:mm:ss. Just after the stored time it is under two hours, so
        // it reads 1:59:ss. The assert message shows the actual text if it fails.
        assertTrue(text(dialog, R.id.reward_text), text(dialog, R.id.reward_text).matches("1:59:\\d+"));
        assertEquals(100, prefs.getInt("reward_coins", 0));
        dialog.findViewById(R.id.dialog_btn).performClick();
        assertTrue(activity.isFinishing());

        // 121 minutes ago is past the 120-minute window.
        prefs.edit().putLong("get_extra_time", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(121)).commit();
        activity = Robolectric.buildActivity(Get_Extra_Coins.class).setup().get();
        // The latest dialog is still the old one, which proves no new wait dialog was opened.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        reveal(activity, R.id.img_rotate, R.id.txt_rotate);
    }

    @Test
    public void opensWithoutTheSharedAdHelperAndMakesOne() {
        // A null helper simulates opening the screen without MainActivity; the screen must then
        // create the helper itself.
        MainActivity.adManager = null;
        Robolectric.buildActivity(Get_Extra_Coins.class).setup();
        assertNotNull(MainActivity.adManager);
    }

    @Test
    public void aRevealedCardTappedAgainIsNoNewPick() {
        Get_Extra_Coins activity = Robolectric.buildActivity(Get_Extra_Coins.class).setup().get();
        int total = reveal(activity, R.id.img_rotate, R.id.txt_rotate);
        // Tapping an already revealed card again must not count as a second pick or change its
        // label.
        activity.findViewById(R.id.img_rotate).performClick();
        activity.findViewById(R.id.img_rotate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(total + " coins", ((TextView) activity.findViewById(R.id.txt_rotate)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        // Two different cards complete the three picks, and the dialog shows the sum of all three.
        total += reveal(activity, R.id.img_rotate1, R.id.txt_rotate1) + reveal(activity, R.id.img_rotate2, R.id.txt_rotate2);
        assertEquals("You have earned " + total + " Coins", text(ShadowDialog.getLatestDialog(), R.id.reward_text));
    }
}
