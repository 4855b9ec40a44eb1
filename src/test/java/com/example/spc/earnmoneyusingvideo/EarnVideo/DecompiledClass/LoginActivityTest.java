/*
 * Drives the registration form through the activity's fields. submit fills every field and clicks
 * register. The fields are checked in order (name, phone, email, password), and the first bad one
 * gets an error while nothing is stored. A valid form stores the user's details, sets
 * "one_time_login" to 1, opens MainActivity and finishes the screen; a six-character referral code
 * adds a 500-coin bonus with a toast. A later launch with that flag set skips straight to
 * MainActivity.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.example.spc.earnmoneyusingvideo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
    }

    private static void submit(LoginActivity a, String name, String phone, String email, String pass, String code) {
        // Errors are cleared so each assertion sees only the error set by this submit. The
        // referral field is never given an error, so it is not cleared.
        for (EditText field : new EditText[]{a.userNameInput, a.phoneInput, a.emailInput, a.passwordInput}) {
            field.setError(null);
        }
        a.userNameInput.setText(name);
        a.phoneInput.setText(phone);
        a.emailInput.setText(email);
        a.passwordInput.setText(pass);
        a.referralCodeInput.setText(code);
        // The click validates and stores synchronously, so the asserts can follow at once.
        a.registerButton.performClick();
    }

    @Test
    public void registrationStoresTheFormAndLaterLaunchesSkipToMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login);

        submit(login, "bob", "9876543210", "bob@mail.com", "password1", "AB12CD");
        // "bob" fails the username rule, which stops the form: nothing is stored and no activity
        // starts.
        assertEquals("Enter Valid Username", login.userNameInput.getError().toString());
        assertFalse(prefs.contains("user_name"));
        assertNull(shadowOf(login).getNextStartedActivity());

        submit(login, "alice", "9876543210", "alice@mail.com", "password1", "AB12CD");
        assertEquals("alice", prefs.getString("user_name", null));
        // The phone number is stored under the "mobile_name" key.
        assertEquals("9876543210", prefs.getString("mobile_name", null));
        assertEquals("alice@mail.com", prefs.getString("user_email", null));
        // The six-character referral code AB12CD earns the 500-coin bonus.
        assertEquals(500, prefs.getInt("reward_coins", 0));
        assertEquals("You get 500 coins", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs.getInt("one_time_login", 0));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // A new instance reads "one_time_login" at creation and redirects with splash_ad set. The
        // coins staying at 500 shows no second bonus is paid.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("splash_ad", false));
        assertTrue(again.isFinishing());
        assertEquals(500, prefs.getInt("reward_coins", 0));
    }

    @Test
    public void phoneEmailAndPasswordRulesStopAtTheFirstBadField() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login);

        // Nine digits is rejected as a phone number.
        submit(login, "alice", "987654321", "alice@mail.com", "password1", "");
        assertEquals("Enter Valid Phone Number", login.phoneInput.getError().toString());
        // the domain must be lower case and have a dot
        for (String email : new String[]{"alice@Mail.com", "alice@mailcom", "@mail.com"}) {
            submit(login, "alice", "9876543210", email, "password1", "");
            // The assert message names the address that failed.
            assertEquals(email, "Enter Proper Emailid", login.emailInput.getError().toString());
        }
        // Seven characters fail the password rule; the eight-character password below passes.
        submit(login, "alice", "9876543210", "alice@mail.com", "1234567", "");
        assertEquals("Enter Atlist 8 Character ", login.passwordInput.getError().toString());
        assertFalse(prefs.contains("user_name"));
        assertNull(shadowOf(login).getNextStartedActivity());

        // a referral code that is not 6 characters long registers without the bonus
        submit(login, "alice", "9876543210", "a.b-c_1@mail.com", "12345678", "AB12C");
        // Dots, hyphens and underscores before the @ are accepted, and exactly eight characters
        // pass. The same activity can still register after the earlier errors.
        assertEquals(1, prefs.getInt("one_time_login", 0));
        // The key is absent, not 0, because no bonus was written.
        assertFalse(prefs.contains("reward_coins"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
