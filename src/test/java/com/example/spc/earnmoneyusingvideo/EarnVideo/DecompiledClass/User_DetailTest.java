/*
 * Tests the account screen User_Detail. Saving with name, mobile number, email and gender filled
 * writes them to the default preferences and finishes the activity. A fresh instance then shows
 * the same values, including the profile image at the same width. An empty email sets an error on
 * the email field and writes nothing.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RadioButton;

import com.example.spc.earnmoneyusingvideo.TestSupport;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class User_DetailTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        // The default preferences are where User_Detail stores user_name, mobile_name, user_email,
        // gender and user_image.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the current text of the EditText with that id.
     */
    private static String field(User_Detail activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void saveStoresTheFieldsAndTheScreenShowsThemAgain() {
        User_Detail activity = Robolectric.buildActivity(User_Detail.class).setup().get();
        // The female button is checked by default.
        assertTrue(((RadioButton) activity.findViewById(R.id.female)).isChecked());
        ((EditText) activity.findViewById(R.id.name)).setText("Asha");
        ((EditText) activity.findViewById(R.id.mobnum)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.email)).setText("asha@example.com");
        // The male button is clicked rather than set, so the gender is picked the way a user picks
        // it.
        activity.findViewById(R.id.male).performClick();
        // Save stores the fields, stores the gender as "male", and finishes the screen.
        activity.findViewById(R.id.btnsave).performClick();

        assertEquals("Asha", prefs.getString("user_name", null));
        assertEquals("9876543210", prefs.getString("mobile_name", null));
        assertEquals("asha@example.com", prefs.getString("user_email", null));
        assertEquals("male", prefs.getString("gender", null));
        assertTrue(activity.isFinishing());

        // A second instance reads the saved values back into the fields and the radio buttons.
        User_Detail again = Robolectric.buildActivity(User_Detail.class).setup().get();
        assertEquals("Asha", field(again, R.id.name));
        assertEquals("9876543210", field(again, R.id.mobnum));
        assertEquals("asha@example.com", field(again, R.id.email));
        assertTrue(((RadioButton) again.findViewById(R.id.male)).isChecked());
        // No photo was chosen, so the image the first screen showed was saved. The second screen
        // shows a decoded bitmap of the same width.
        int width = ((BitmapDrawable) activity.profileImage.getDrawable()).getBitmap().getWidth();
        assertEquals(width, ((BitmapDrawable) again.profileImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void anEmptyEmailIsRefusedAndNothingIsSaved() {
        User_Detail activity = Robolectric.buildActivity(User_Detail.class).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText("Asha");
        // The email is left empty, with only the name filled.
        activity.findViewById(R.id.btnsave).performClick();

        // The email error is set before anything is written: no name, no image, and the activity
        // keeps running.
        assertEquals("Please Enter Email Id", activity.emailInput.getError().toString());
        assertFalse(prefs.contains("user_name"));
        assertFalse(prefs.contains("user_image"));
        assertFalse(activity.isFinishing());
    }
}
