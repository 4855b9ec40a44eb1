/*
 * Drives VideoPlayerActivity under Robolectric. A row tapped in the Video Status screen's latest
 * list supplies the intent that opens the player. The save button downloads the video from the
 * local test server into the app directory and records it in VideoDatabase. The Downloads tab then
 * lists, shares and deletes that video. Two more tests open the player straight from a hand-built
 * VideoModel and check that an unknown remote file, or an app directory that cannot be made, ends
 * in a "Download failed" toast. Tab and row handling comes from VideoStatusTest's static helpers.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.example.spc.earnmoneyusingvideo.TestSupport;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player: a video from a list plays, save keeps it in Downloads, which shares and deletes removes it again. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Before
    public void setUp() throws Exception {
        // Statics are reset before the server starts, so no earlier test's state carries into this
        // one.
        TestSupport.resetStatics();
        TestSupport.startServer();
    }

    @Test
    public void saveListsInDownloadsAndDeleteRemovesIt() throws Exception {
        VideoStatus status = VideoStatusTest.openVideoStatus();
        RecyclerView latest = VideoStatusTest.list(
                VideoStatusTest.tab(status, R.id.navigation_latest, LatestVideoListFragment.class), R.id.mRecyclerView, 4);
        VideoStatusTest.row(latest, 0).findViewById(R.id.layoutItemClicked).performClick();
        // The intent recorded from the row tap is replayed to build the player, so the player gets
        // exactly the extras the list sent.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(status).getNextStartedActivity()).setup().get();
        VideoModel video = player.video;
        assertEquals(video.getTitle(), ((TextView) player.findViewById(R.id.txtVideoTitle)).getText().toString());
        ShadowVideoView view = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(video.getVideoPath(), view.getVideoPath());
        // START shows that the player asked the VideoView to play once it was set up.
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());

        player.findViewById(R.id.btnSaveVideo).performClick();
        // The save finishes asynchronously, so the test polls until the toast that ends it
        // appears.
        TestSupport.waitFor(() -> "Video saved".equals(ShadowToast.getTextOfLatestToast()));
        // The local name is the last path segment of the video URL, passed through getAppFile's
        // underscore-to-space mapping.
        File file = VideoParser.getAppFile(video.getVideoPath().substring(video.getVideoPath().lastIndexOf('/') + 1));
        // The saved file must hold all 4096 bytes the server sends for this entry.
        assertEquals(4096, file.length());
        VideoDatabase db = new VideoDatabase(player);
        assertEquals(1, db.getFavorites().size());
        // Saving also adds a favourite, and the favourites are what the Downloads tab reads.
        assertEquals(video.getVideoId(), db.getFavorites().get(0).getVideoId());

        VideoListFragment downloads = VideoStatusTest.tab(status, R.id.navigation_download, VideoListFragment.class);
        RecyclerView list = VideoStatusTest.list(downloads, R.id.recyclerViewVideo, 1);
        // Tapping the only row sends the saved video's id, so that row was built from the new
        // favourite.
        assertEquals(Arrays.asList(video.getVideoId()), VideoStatusTest.tappedIds(list, status));
        assertEquals(1, list.getAdapter().getItemCount());
        VideoStatusTest.row(list, 0).findViewById(R.id.imgShareWhatsappListItem).performClick();
        // The started intent carries the real share intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(status).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream must be the FileProvider URI for the saved file under this authority.
        assertEquals(FileProvider.getUriForFile(status, "videostatus.toget.cash.provider", file),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        View delete = VideoStatusTest.row(list, 0).findViewById(R.id.imgDeleteVideo);
        // Answering the confirm dialog with the negative button must leave both the row and the
        // file in place.
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(file.exists());
        // A second delete, confirmed with the positive button this time.
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the UI updates that the deletion posted, before the asserts
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // With the last row gone, the empty view shows again.
        assertEquals(View.VISIBLE, downloads.getView().findViewById(R.id.llInternetNetwork).getVisibility());
        assertTrue(db.getFavorites().isEmpty());
        assertFalse(file.exists());
    }

    @Test
    public void failedDownloadKeepsNoFileAndNoRow() throws Exception {
        VideoModel video = new VideoModel();
        video.setVideoId("9");
        video.setTitle("missing");
        video.setThumbImage(TestSupport.startServer() + "/media/thumb9.png");
        // The server has nothing to serve at this path, so the download fails.
        video.setVideoPath(TestSupport.startServer() + "/media/missing_video.txt");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("video_id", video);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup().get();
        player.findViewById(R.id.btnSaveVideo).performClick();
        TestSupport.waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download leaves no partial file and no favourite row.
        assertFalse(VideoParser.getAppFile("missing_video.txt").exists());
        assertTrue(new VideoDatabase(player).getFavorites().isEmpty());
    }

    @Test
    public void saveWithoutAppDirSaysTheDownloadFailed() throws Exception {
        VideoModel video = new VideoModel();
        // Only a video path is set, because nothing else is needed to reach the save step.
        video.setVideoPath(TestSupport.startServer() + "/media/latest1.mp4");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("video_id", video);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup().get();
        File root = new File(Environment.getExternalStorageDirectory(), "Gallery2018");
        // A plain file named like the app directory's parent stops the directory from being made,
        // so the download has nowhere to go.
        assertTrue(root.createNewFile()); // no app directory can be made
        try {
            player.findViewById(R.id.btnSaveVideo).performClick();
            TestSupport.waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Removing it in finally lets later tests create the directory.
            root.delete();
        }
    }
}
