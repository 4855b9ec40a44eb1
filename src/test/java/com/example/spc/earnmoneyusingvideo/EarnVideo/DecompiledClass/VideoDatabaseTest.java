/*
 * Tests the favourites table of VideoDatabase. Favourites come back newest first, and rows with an
 * empty thumbnail are left out. The same video id can be added more than once, and removing that
 * id drops all its rows. onUpgrade drops the stored rows. Statics are reset and a new
 * VideoDatabase is built before each test.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.database.sqlite.SQLiteDatabase;

import com.example.spc.earnmoneyusingvideo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** VideoDatabase's favourites, which the Downloads tab lists. */
@RunWith(RobolectricTestRunner.class)
public class VideoDatabaseTest {
    private VideoDatabase db;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        // A new helper for each test, built after the reset.
        db = new VideoDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Fills id, title, thumbnail and path. The title and path are derived from the id, so each
     * field can be checked after a round trip.
     */
    private static VideoModel video(String id, String thumb) {
        VideoModel video = new VideoModel();
        video.setVideoId(id);
        video.setTitle("title " + id);
        video.setThumbImage(thumb);
        video.setVideoPath("http://h/video" + id + ".mp4");
        return video;
    }

    /**
     * Lists the ids in the order getFavorites returns them.
     */
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (VideoModel video : db.getFavorites()) ids.add(video.getVideoId());
        return ids;
    }

    @Test
    public void favouritesNewestFirstWithoutEmptyThumbnails() {
        db.addFavorite(video("1", "http://h/t1.png"));
        // This row has an empty thumbnail and must not be listed, leaving 3 then 1.
        db.addFavorite(video("2", ""));
        db.addFavorite(video("3", "http://h/t3.png"));
        assertEquals(Arrays.asList("3", "1"), ids());
        // The newest row comes back with its title, thumbnail and path intact.
        VideoModel newest = db.getFavorites().get(0);
        assertEquals("title 3", newest.getTitle());
        assertEquals("http://h/t3.png", newest.getThumbImage());
        assertEquals("http://h/video3.mp4", newest.getVideoPath());
    }

    @Test
    public void removeDropsEveryRowOfThatVideo() {
        db.addFavorite(video("1", "http://h/t1.png"));
        db.addFavorite(video("2", "http://h/t2.png"));
        // Adding id 1 again makes a second row rather than replacing the first, so the
        // newest-first list is 1, 2, 1.
        db.addFavorite(video("1", "http://h/t1.png"));
        assertEquals(Arrays.asList("1", "2", "1"), ids());
        // Removing by id drops both rows of video 1 and leaves only 2.
        db.removeFavorite("1");
        assertEquals(Arrays.asList("2"), ids());
    }

    @Test
    public void upgradeRecreatesTheTableBeforeTheSharedConnectionIsSet() throws Exception {
        db.addFavorite(video("1", "http://h/t1.png"));
        SQLiteDatabase opened = db.getWritableDatabase();
        TestSupport.resetStatics(); // as in the first construction, where an upgrade runs
        // An upgrade from version 1 to 2, run on the open connection, leaves the new helper with
        // no favourites.
        db.onUpgrade(opened, 1, 2);
        db = new VideoDatabase(RuntimeEnvironment.getApplication());
        assertEquals(new ArrayList<String>(), ids());
    }
}
