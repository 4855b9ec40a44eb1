/*
 * Robolectric tests of the Display screen, each on a fresh application whose statics are cleared
 * and whose api.host property is set before the screens are built. setUp builds Category, takes
 * the Intent that CategoryTest.tapGujaratiEntry gives back from it and launches Display with that
 * Intent through a controller kept for later lifecycle steps. The tests then click views, move the
 * main looper's clock forward and deliver broadcasts. They read the results from
 * SharedPreferences, toasts, permission requests, queued DownloadManager requests, started intents
 * and the application's registered receivers.
 */
package com.example.spc.earnmoneyusingvideo.FullScreenVideo;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.CircleProgressBar;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.MainActivity;
import com.example.spc.earnmoneyusingvideo.TestSupport;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Display: 15 s of a prepared video earn 25 coins; save needs the storage permission; Home returns to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DisplayTest {
    /**
     * Kept so that tests can pause, stop and destroy the same activity that display refers to.
     */
    private ActivityController<Display> controller;
    private Display display;

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, so the MainActivity ad manager and the VideoDatabase
        // singleton left by an earlier test's application are not reused here.
        TestSupport.resetStatics();
        TestSupport.startServer();
        Category category = Robolectric.buildActivity(Category.class).setup().get();
        // The Intent from the Category screen carries the "Video" and "Title" extras that the save
        // and share tests read back through display.getIntent().
        controller = Robolectric.buildActivity(Display.class, CategoryTest.tapGujaratiEntry(category)).setup();
        display = controller.get();
    }

    /**
     * Under Robolectric the VideoView opens no player, so the test prepares one for the same
     * source (the stand-in's placeholder is no real video: its length is given here) and hands it
     * to the view's prepared listener, as the real view would.
     */
    private void prepare() throws Exception {
        VideoView view = display.findViewById(R.id.Display);
        // This is the path the activity gave the view, so the player prepared below matches what
        // the screen asked to play.
        String source = shadowOf(view).getVideoPath();
        // ShadowMediaPlayer needs media info registered for a data source before setDataSource
        // accepts it; here that is a 60000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(source);
        player.prepare();
        // Calls the listener the activity set on the view. The coin timing checked in the tests
        // below counts from this call.
        shadowOf(view).getOnPreparedListener().onPrepared(player);
    }

    private int coins() {
        // The default preferences of each test's new application start empty, so the total reads 0
        // until the screen writes "reward_coins".
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(display);
        return prefs.getInt("reward_coins", 0);
    }

    @Test
    public void fifteenSecondsOfPreparedVideoAdd25Coins() throws Exception {
        prepare();
        // At 14.5 s the clock is just short of the 15 s mark, so no coins yet. One more second
        // brings it to 15.5 s, and the total is 25, not a multiple of it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14500));
        assertEquals(0, coins());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(25, coins());
        assertEquals("You get 25 coins.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noCoinsBeforePreparedNorAfterLeavingEarly() throws Exception {
        // Sixteen seconds without prepare() awards nothing, so the count waits for the prepared
        // callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(0, coins());
        prepare();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Pausing at 10 s and then letting another 10 s pass takes the clock to 20 s after
        // preparation. The total staying 0 shows that leaving the screen stops the count and does
        // not only delay it.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, coins());
    }

    @Test
    public void saveAsksForStoragePermission() {
        // No permission is granted in this test, so the click ends in a permission request with
        // code 102 and not in a download.
        display.findViewById(R.id.Save).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(display).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void saveWithPermissionDownloadsIntoTheAppFolder() {
        // With the permission granted first, the same click goes straight to the DownloadManager.
        shadowOf(display.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        display.findViewById(R.id.Save).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) display.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        Intent intent = display.getIntent();
        // The download source is the "Video" extra exactly as the Intent carried it.
        assertEquals(intent.getStringExtra("Video"), shadowOf(request).getUri().toString());
        // The expected file is built from display.fileTimestamp, the same value the activity used.
        // The name is the Title extra, then the timestamp, then ".mp4", inside "Fullscreen Video"
        // under external storage.
        File expected = new File(Environment.getExternalStorageDirectory() + "/Fullscreen Video",
                intent.getStringExtra("Title") + display.fileTimestamp + ".mp4");
        assertEquals(Uri.fromFile(expected), shadowOf(request).getDestination());
    }

    @Test
    public void homeReturnsToTheMainScreen() {
        display.findViewById(R.id.Home).performClick();
        Intent home = shadowOf(display).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        assertTrue(display.isFinishing());
    }

    @Test
    public void ringStrokeWidthSetAfterLayoutDrawsTheArcWithIt() {
        CircleProgressBar ring = display.findViewById(R.id.mPointProgreesbar);
        // Style 2 is set before the stroke width, and the width is set twice. After both calls
        // each arc's oval is still inset by 4, half of 8, on each side, so repeating the setter
        // does not add to the inset.
        ring.setStyle(2);
        ring.setProgressStrokeWidth(8);
        ring.setProgressStrokeWidth(8);
        List<Float> seen = new ArrayList<>();
        // The Canvas subclass records the stroke width and left and right bounds of every drawArc
        // call. The expected list holds two arcs, each drawn with width 8 over 4 to w - 4.
        ring.draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
                seen.addAll(Arrays.asList(paint.getStrokeWidth(), oval.left, oval.right));
            }
        });
        float w = ring.getWidth();
        // The ring must be wider than two stroke widths, so the bounds 4 and w - 4 still form a
        // real oval.
        assertTrue(w > 16);
        assertEquals(Arrays.asList(8f, 4f, w - 4, 8f, 4f, w - 4), seen);
    }

    /** Share and WhatsApp save the video first; once saved, both send that file through the app's FileProvider. */
    @Test
    public void shareSavesFirstThenSendsTheSavedFile() {
        shadowOf(display.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) display.getSystemService(Context.DOWNLOAD_SERVICE));
        // The first WhatsApp click, with the permission granted, only queues the download and
        // starts no activity.
        display.findViewById(R.id.btn_whatsapp_share).performClick();
        assertEquals(1, downloads.getRequestCount());
        assertNull(shadowOf(display).getNextStartedActivity());

        File saved = new File(Environment.getExternalStorageDirectory() + "/Fullscreen Video",
                display.getIntent().getStringExtra("Title") + display.fileTimestamp + ".mp4");
        // The expected content Uri comes from the same FileProvider authority and saved-file path
        // the screen uses.
        Uri file = FileProvider.getUriForFile(display, "com.divine.fullscreenvideo.fileprovider", saved);
        display.findViewById(R.id.share).performClick();
        // Share sends a chooser, so the file Uri sits in the inner Intent held under EXTRA_INTENT.
        Intent chooser = shadowOf(display).getNextStartedActivity();
        assertEquals(file, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        display.findViewById(R.id.btn_whatsapp_share).performClick();
        Intent whatsApp = shadowOf(display).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(file, whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));
        // The count is still one request, so once the file is saved neither button downloads it
        // again.
        assertEquals(1, downloads.getRequestCount());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // activity resolves the intent. The WhatsApp intent then fails as on a device without that
        // app, and the screen shows its toast.
        shadowOf(display.getApplication()).checkActivities(true);
        display.findViewById(R.id.btn_whatsapp_share).performClick();
        assertEquals("Install WhatsApp first", ShadowToast.getTextOfLatestToast());
    }

    /** The completion broadcast of this screen's download, and no other, closes the HUD and tells its result; destroyed, the screen stops listening. */
    @Test
    public void completionAnswersOnlyThisDownloadUntilDestroyed() {
        shadowOf(display.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) display.getSystemService(Context.DOWNLOAD_SERVICE));
        String title = display.getIntent().getStringExtra("Title");
        display.findViewById(R.id.Save).performClick();
        long id = downloads.getRequestCount() - 1; // the stand-in numbers downloads from 0
        // The latest dialog after the save click is the HUD shown while the download runs.
        Dialog hud = ShadowDialog.getLatestDialog();
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // id + 1 belongs to no download this screen started. After idle() delivers the broadcast,
        // the HUD must still be showing.
        display.sendBroadcast(done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hud.isShowing());

        // The status is set on this screen's request so that the activity's query for it reports
        // failure.
        shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        // The same Intent object is reused. putExtra replaces the earlier id, so only id is sent
        // now.
        display.sendBroadcast(done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hud.isShowing());
        assertEquals(title + " Download Failed", ShadowToast.getTextOfLatestToast());

        // The second save queues request id + 1, which is now this screen's download.
        display.findViewById(R.id.Save).performClick();
        shadowOf(downloads.getRequest(id + 1)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        display.sendBroadcast(done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title + " Download Complete", ShadowToast.getTextOfLatestToast());

        // Destroying the screen runs its teardown, after which the receiver is compared by
        // identity against every receiver still registered.
        controller.pause().stop().destroy();
        for (ShadowApplication.Wrapper receiver : shadowOf(display.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.broadcastReceiver == display.downloadReceiver);
        }
    }
}
