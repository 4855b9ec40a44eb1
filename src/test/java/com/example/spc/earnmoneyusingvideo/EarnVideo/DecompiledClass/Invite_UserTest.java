/*
 * Checks the invite screen. The first open shows a six-character code of capital letters and
 * digits and stores it under "refer_code". A second instance shows the same code. Copy puts the
 * code on the clipboard and shows a toast. Share starts a chooser wrapping a plain-text
 * ACTION_SEND whose text holds the code and ends with a details?id= query for the app's package.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.example.spc.earnmoneyusingvideo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Invite_UserTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
    }

    @Test
    public void inviteCodeIsKeptCopiedAndShared() {
        Invite_User invite = Robolectric.buildActivity(Invite_User.class).setup().get();
        String code = invite.referCodeText.getText().toString();
        // The assert message shows the actual code if it fails.
        assertTrue(code, code.matches("[A-Z0-9]{6}"));
        assertEquals(code, invite.prefs.getString("refer_code"));

        // A new instance must read the stored code rather than make a new one.
        Invite_User reopened = Robolectric.buildActivity(Invite_User.class).setup().get();
        assertEquals(code, reopened.referCodeText.getText().toString());

        reopened.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) reopened.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code Copied", ShadowToast.getTextOfLatestToast());

        reopened.shareButton.performClick();
        Intent chooser = shadowOf(reopened).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent itself is nested inside the chooser under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The spaces on both sides make sure the code appears as a separate word.
        assertTrue(text, text.contains(" " + code + " "));
        assertTrue(text, text.endsWith("details?id=" + reopened.getPackageName()));
    }
}
