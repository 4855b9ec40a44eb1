/*
 * Tests the payment request path. Each test seeds coins in the default preferences, taps an option
 * on Redeem_Activity, and builds User_Pay from the intent that tap started. It then presses
 * request_payment. The numbers pin the prices: 6000 coins on the paytm1 option end at 0, and 9999
 * coins on the paypal2 option are refused and left unchanged.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.content.Intent;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Redeem_ActivityTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        // These are the application's default preferences, the same store the screens read and
        // write.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Taps the option on the redeem screen and opens the request-payment screen it starts. */
    private User_Pay choose(int option) {
        // The redeem screen must start User_Pay for the tapped option. That intent is then used to
        // build User_Pay, so any extras it carries reach the new activity.
        Redeem_Activity redeem = Robolectric.buildActivity(Redeem_Activity.class).setup().get();
        redeem.findViewById(option).performClick();
        Intent next = shadowOf(redeem).getNextStartedActivity();
        assertEquals(User_Pay.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(User_Pay.class, next).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void withEnoughCoinsTheAmountIsDeducted() {
        // commit writes synchronously, so the values exist before the activities read them.
        prefs.edit().putInt("reward_coins", 6000).putString("mobile_name", "9876543210").commit();
        User_Pay pay = choose(R.id.paytm1);
        // Choosing paytm1 leaves isPaytm TRUE, and choosing paypal2 leaves it FALSE.
        assertEquals(Boolean.TRUE, pay.isPaytm);
        // The number view shows the number_hint string, a space, then the stored mobile_name.
        assertEquals(pay.getString(R.string.number_hint) + " 9876543210",
                ((TextView) pay.findViewById(R.id.number)).getText().toString());

        pay.findViewById(R.id.request_payment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Payment requested", text(dialog, R.id.dialog_title));
        // After OK the coins go from 6000 to 0, so this request costs exactly 6000.
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, prefs.getInt("reward_coins", -1));
    }

    @Test
    public void withTooFewCoinsTheSorryDialogShowsAndNothingIsDeducted() {
        // 9999 coins are too few for this option, so its price is above 9999.
        prefs.edit().putInt("reward_coins", 9999).commit();
        User_Pay pay = choose(R.id.paypal2);
        assertEquals(Boolean.FALSE, pay.isPaytm);

        pay.findViewById(R.id.request_payment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Sorry", text(dialog, R.id.dialog_title));
        assertEquals("You have not enough coins", text(dialog, R.id.dialog_message));
        dialog.findViewById(R.id.ok).performClick();
        // OK on the refusal dialog changes nothing: the coins stay at 9999.
        assertEquals(9999, prefs.getInt("reward_coins", -1));
    }
}
