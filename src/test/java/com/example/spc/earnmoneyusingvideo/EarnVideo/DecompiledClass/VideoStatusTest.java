package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.spc.earnmoneyusingvideo.TestSupport;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Video Status: its four bottom tabs against the API stand-in (stubs/api-data). */
@RunWith(RobolectricTestRunner.class)
public class VideoStatusTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        TestSupport.startServer();
    }

    /** Opens Video Status as the drawer's "Video Status" item does. */
    static VideoStatus openVideoStatus() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openMenuItem(2);
        return Robolectric.buildActivity(VideoStatus.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps a bottom tab's item and returns that tab's fragment once its view exists. */
    static <T extends Fragment> T tab(VideoStatus status, int itemId, Class<T> type) throws Exception {
        status.findViewById(itemId).performClick();
        Fragment host = status.getSupportFragmentManager().getFragments().get(0);
        TestSupport.waitFor(() -> find(host, type) != null);
        return find(host, type);
    }

    private static <T extends Fragment> T find(Fragment host, Class<T> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** Waits for the list to hold n rows and returns it. */
    static RecyclerView list(Fragment fragment, int viewId, int n) throws Exception {
        RecyclerView list = fragment.getView().findViewById(viewId);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        return list;
    }

    /** The row on screen at a position (scrolled to). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps every row; the "video_id" each sends (a VideoModel's id or a category name), sorted. */
    static List<String> tappedIds(RecyclerView list, Activity screen) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            row(list, i).findViewById(R.id.layoutItemClicked).performClick();
            Serializable extra = shadowOf(screen).getNextStartedActivity().getSerializableExtra("video_id");
            ids.add(extra instanceof VideoModel ? ((VideoModel) extra).getVideoId() : (String) extra);
        }
        Collections.sort(ids);
        return ids;
    }

    /** Taps the category row that shows this title and opens the screen it starts. */
    static CatA openCategory(VideoStatus status, RecyclerView categories, String title) {
        int i = 0;
        while (!title.equals(((TextView) row(categories, i).findViewById(R.id.tvTitle)).getText().toString())) i++;
        row(categories, i).findViewById(R.id.llClick).performClick();
        return Robolectric.buildActivity(CatA.class, shadowOf(status).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tabsListTheirDataFiles() throws Exception {
        VideoStatus status = openVideoStatus();

        // Latest: api2/Full_Screen_Video_Status.json
        RecyclerView latest = list(tab(status, R.id.navigation_latest, VideoListFragment2.class), R.id.mRecyclerView, 4);
        assertEquals(Arrays.asList("501", "502", "503", "504"), tappedIds(latest, status));

        // Categories: categories.json; a tap opens CatA, which lists api2/<category>.json
        RecyclerView categories = list(tab(status, R.id.navigation_catgory, VideoFragment.class), R.id.mRecyclerView, 4);
        assertEquals(Arrays.asList("Duet_Video", "Funny_Video", "Love_Status", "Sad_Status"), tappedIds(categories, status));
        CatA catA = openCategory(status, categories, "Love_Status");
        assertEquals("Love_Status", ((TextView) catA.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView videos = catA.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> videos.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("101", "102", "103"), tappedIds(videos, catA));

        // Popular: api2/Duet_Video.json
        RecyclerView popular = list(tab(status, R.id.navigation_popular, VideoListFragment3.class), R.id.mRecyclerView, 3);
        assertEquals(Arrays.asList("401", "402", "403"), tappedIds(popular, status));

        // Downloads: the favourites; none saved yet, so the empty view shows
        VideoListFragment downloads = tab(status, R.id.navigation_download, VideoListFragment.class);
        View empty = downloads.getView().findViewById(R.id.llInternetNetwork);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) downloads.getView().findViewById(R.id.recyclerViewVideo)).getAdapter().getItemCount());
    }
}
