/*
 * Checks VideoParser's static helpers under Robolectric. parseVideos and parseCategories turn JSON
 * arrays into VideoModel lists. getAppFile maps a file name to a path under external storage, and
 * shareFile either shows a toast or starts an intent for that file. The storage tests block the
 * app directory by putting a plain file where its parent should be, and remove that file in
 * finally so later tests can make the directory again. The last test clears FileProvider's static
 * root cache before and after it runs, so the roots are read for the current storage folder.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VideoParser's rules: what the parsers keep and where saved videos go. */
@RunWith(RobolectricTestRunner.class)
public class VideoParserTest {

    @Test
    public void parseVideosSkipsEntriesWithoutThumbnail() throws Exception {
        // Entry 2 has an empty thumburl and entry 3 has none at all. The size check shows both are
        // dropped, so only ids 1 and 4 remain, in input order.
        List<VideoModel> videos = VideoParser.parseVideos(new JSONArray("["
                + "{\"id\":\"1\",\"videourl\":\"http://h/v1.mp4\",\"thumburl\":\"http://h/t1.png\",\"Tags\":\"a,b\",\"Likes\":\"7\",\"videosize\":2048},"
                + "{\"id\":\"2\",\"videourl\":\"http://h/v2.mp4\",\"thumburl\":\"\"},"
                + "{\"id\":\"3\",\"videourl\":\"http://h/v3.mp4\"},"
                + "{\"id\":\"4\",\"videourl\":\"http://h/v4.mp4\",\"thumburl\":\"http://h/t4.png\"}]"));
        assertEquals(2, videos.size());
        VideoModel first = videos.get(0);
        assertEquals("1", first.getVideoId());
        assertEquals("http://h/v1.mp4", first.getVideoPath());
        // The title is filled from videourl, so it equals the video path.
        assertEquals("http://h/v1.mp4", first.getTitle());
        assertEquals("http://h/t1.png", first.getThumbImage());
        // videosize is stored as the timestamp: 2048 here, and 0 for entry 4, which has no
        // videosize.
        assertEquals(2048, first.getTimestamp());
        assertEquals("4", videos.get(1).getVideoId());
        assertEquals(0, videos.get(1).getTimestamp());
    }

    @Test
    public void parseCategoriesFillsTheEightThumbnails() throws Exception {
        StringBuilder entry = new StringBuilder("[{\"category_name\":\"Sad_Status\"");
        // Appends thumburl1 through thumburl8 with the values t1 to t8, so each getter's value
        // shows which key filled it.
        for (int i = 1; i <= 8; i++) entry.append(",\"thumburl").append(i).append("\":\"t").append(i).append("\"");
        VideoModel category = VideoParser.parseCategories(new JSONArray(entry + "}]")).get(0);
        assertEquals("Sad_Status", category.getTitle());
        // category_name fills both the title and the id.
        assertEquals("Sad_Status", category.getVideoId());
        // In this order the eight getters must hold thumburl1 to thumburl8, so thumbs[i] equals
        // "t" + (i + 1).
        String[] thumbs = {category.getChannel(), category.getUrl(), category.getStatus(), category.getSubtitle(),
                category.getViews(), category.getUploader(), category.getDuration(), category.getRating()};
        for (int i = 0; i < 8; i++) assertEquals("t" + (i + 1), thumbs[i]);
    }

    @Test
    public void appFileIsInTheAppDirWithSpacesForUnderscores() throws Exception {
        File file = VideoParser.getAppFile("my_love_song.mp4");
        // Underscores become spaces, so my_love_song.mp4 gives "my love song.mp4".
        assertEquals("my love song.mp4", file.getName());
        File dir = new File(Environment.getExternalStorageDirectory(), "Gallery2018/VideoStatusApp");
        // Canonical paths are compared so that different spellings of the same storage root still
        // match.
        assertEquals(dir.getCanonicalPath(), file.getParentFile().getCanonicalPath());
        // getAppFile leaves the directory in place, and the steps below rely on that so they can
        // delete it.
        assertTrue(dir.isDirectory());

        // No app directory can be made (a file is in its way): no file either
        File root = dir.getParentFile();
        // Deletes the app directory, then its parent, then puts a plain file where the parent was.
        // Each delete succeeds only while that directory is empty.
        assertTrue(dir.delete() && root.delete() && root.createNewFile());
        try {
            assertNull(VideoParser.getAppFile("my_love_song.mp4"));
        } finally {
            // Removing the blocking file lets other tests create the directory again.
            root.delete();
        }
    }

    @Test
    public void shareWithoutAppDirSaysTheVideoIsNotFound() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File root = new File(Environment.getExternalStorageDirectory(), "Gallery2018");
        // createNewFile returns false if something already exists at that path, so the assert also
        // proves the path was free.
        assertTrue(root.createNewFile()); // no app directory can be made
        try {
            // With argument 6 and no usable app directory, shareFile ends with a toast.
            VideoParser.shareFile(activity, 6, "my_love_song.mp4");
            assertEquals("Video not found", ShadowToast.getTextOfLatestToast());
            // Reading the next started activity also removes it from the shadow's queue. A null
            // here means nothing was launched.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            root.delete();
        }
    }

    @Test
    public void openingASavedVideoLetsThePlayerReadIt() throws Exception {
        // FileProvider keeps the roots it first read (this test's storage folder): read afresh
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it has to be made accessible before it can be read
        // and cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Here the app directory can be made, so argument 0 leads to a viewing intent for the
            // file.
            VideoParser.shareFile(activity, 0, "my_love_song.mp4");
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The read grant lets whichever player receives the FileProvider URI open it.
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        } finally {
            ((Map<?, ?>) roots.get(null)).clear();
        }
    }
}
