/*
 * Robolectric tests of the main screen. Each test starts after TestSupport.resetStatics with a
 * fully set-up MainActivity whose main looper has been drained. The test then drives views by
 * clicks or back presses and checks the started intents, the dialogs, the default preferences and
 * the fragment in the container. The controller and activity fields are set fresh in setUp for
 * every test. The main looper is idled after clicks because fragment swaps and the rating reward
 * run as posted work rather than inside the click.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.spc.earnmoneyusingvideo.FullScreenVideo.Category;
import com.example.spc.earnmoneyusingvideo.TestSupport;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Called before the activity is built, so whatever it resets is already in place when
        // onCreate runs.
        TestSupport.resetStatics();
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // views and the home fragment are attached.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs work posted during startup, such as fragment transactions that are committed
        // asynchronously, so the container already holds its fragment when a test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns whatever fragment the manager holds in the container view, or null if it holds none.
     */
    private Fragment shownFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContainerFragment);
    }

    /** Robolectric draws no frames: end the drawer's slide as the next frame would. */
    private static void settle(DrawerLayout drawerLayout) {
        // Advancing the paused looper clock runs the drawer's timed callbacks. computeScroll then
        // lets its drag helpers finish settling to the final open or closed position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        // Kept so the end of the test can show that a new HomeFragment instance replaced this one.
        Fragment home = shownFragment();
        assertTrue(home instanceof HomeFragment);
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawerLayout);
        activity.navigationButton.performClick();
        settle(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(Gravity.START));

        // The drawer fragment is looked up by its tag rather than by a container id.
        NavigationDrawerFragment drawer = (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentByTag("Navigation");
        RecyclerView rows = drawer.recyclerView;
        // There are seven rows: row 0 starts no activity, and rows 1 to 6 each start the screen at
        // the same index in the array below.
        assertEquals(7, rows.getAdapter().getItemCount());
        Class<?>[] screens = {null, User_Detail.class, VideoStatus.class, Category.class, Invite_User.class, Rate_App.class, Redeem_Activity.class};
        // Rows are clicked from last to first, so row 0 is clicked last, just before the drawer
        // and home fragment are checked.
        for (int i = screens.length - 1; i >= 0; i--) {
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent from the queue, so each pass sees only
            // what its own click started. It returns null when nothing was started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (screens[i] == null) {
                assertNull(started);
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
        }
        // After the clicks the drawer must be closed, and the container must hold a different
        // HomeFragment instance from the one at the start.
        settle(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
        Fragment newHome = shownFragment();
        assertTrue(newHome instanceof HomeFragment);
        assertNotSame(home, newHome);
    }

    @Test
    public void backClosesTheDrawerThenShowsTheExitDialog() {
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawerLayout);
        // Passing false opens the drawer without animation, so it is open at once and needs no
        // settling before the first back press.
        drawerLayout.openDrawer(Gravity.START, false);
        // With the drawer open, back only closes it and shows no dialog.
        activity.onBackPressed();
        settle(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back shows the exit dialog. Cancel dismisses it and leaves the
        // activity running.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btncancelexit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Each back press builds a new dialog instead of showing the old one again. Its exit
        // button dismisses the dialog and finishes the activity.
        activity.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        again.findViewById(R.id.btnexitapp).performClick();
        assertFalse(again.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateAnimationRewards500OnceAfterTheStoreOpens() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The tap starts an ACTION_VIEW intent for this package's store details page and at once
        // stores is_app_rated as 1. The coins are still 0 right after the tap.
        activity.rateAppView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals(1, prefs.getInt("is_app_rated", 0));
        assertEquals(0, prefs.getInt("reward_coins", 0));
        // Fifteen seconds of looper time is enough for the deferred reward to add 500 coins and
        // show its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(500, prefs.getInt("reward_coins", 0));
        assertEquals("You get 500 coins.", ShadowToast.getTextOfLatestToast());

        // A second tap only shows the already-rated toast. It starts nothing, and another fifteen
        // seconds leaves the coins at 500, so the reward is paid once.
        activity.rateAppView.performClick();
        assertEquals("You have already rated the app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(500, prefs.getInt("reward_coins", 0));
    }

    @Test
    public void thePhotoSavedInAccountShowsOnTheMainScreen() {
        // The userImage field is the profile_image view itself.
        assertSame(activity.findViewById(R.id.profile_image), activity.userImage);
        // A 7 by 5 bitmap lets its width of 7 identify it after it is encoded and decoded.
        Bitmap photo = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        new PreferenceHelper(activity).putString("user_image", BaseActivity.encodeBitmap(photo));
        // Pausing and resuming makes the activity show the stored image. A width of 7 proves the
        // decoded preference value is what is displayed.
        controller.pause().resume();
        assertEquals(7, ((BitmapDrawable) activity.userImage.getDrawable()).getBitmap().getWidth());
    }
}
