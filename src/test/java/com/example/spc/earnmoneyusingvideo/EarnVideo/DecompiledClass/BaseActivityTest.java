/*
 * Checks that isDateStored works as a once-a-day gate. The first call for a key stores today's
 * date string and returns false, and a second call on the same day returns true. An older stored
 * date is overwritten and gives false again. Static state is reset before each test.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import com.example.spc.earnmoneyusingvideo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
    }

    @Test
    public void isDateStoredIsFalseOnceADayThenTrue() {
        BaseActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The expected string must match the stored one exactly, including the trailing space in
        // the "yyyy / MM / dd " pattern.
        String today = "Current Date : " + new SimpleDateFormat("yyyy / MM / dd ").format(new Date());

        assertFalse(activity.isDateStored("check_in"));
        assertEquals(today, activity.prefs.getString("check_in"));
        assertTrue(activity.isDateStored("check_in"));

        // Writing an old date fakes a previous day without changing the clock.
        activity.prefs.putString("check_in", "Current Date : 2000 / 01 / 01 ");
        assertFalse(activity.isDateStored("check_in"));
        assertEquals(today, activity.prefs.getString("check_in"));
    }
}
