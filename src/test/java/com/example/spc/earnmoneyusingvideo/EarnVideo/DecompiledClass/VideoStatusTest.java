/*
 * Exercises the Video Status screen's four bottom tabs, and the CatA category screen, against the
 * local test server, whose address the app reads from the api.host system property. Static
 * helpers, which VideoPlayerActivityTest also uses, open the screen through MainActivity, switch
 * tabs and wait for the child fragment, wait for rows, bind rows straight from the adapter, and
 * tap every row to collect the video_id extras it sends. System properties are shared by the whole
 * JVM, so each test that points api.host elsewhere puts it back in finally for the tests that
 * follow. Loads finish asynchronously, so checks wait through TestSupport.waitFor.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.sun.net.httpserver.HttpServer;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
        // openMenuItem only records a started intent. Building the activity from that intent makes
        // it run with the same extras the app would pass.
        main.openMenuItem(2);
        return Robolectric.buildActivity(VideoStatus.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps a bottom tab's item and returns that tab's fragment once its view exists. */
    static <T extends Fragment> T tab(VideoStatus status, int itemId, Class<T> type) throws Exception {
        status.findViewById(itemId).performClick();
        // The tabs live inside a MainTabsFragment host, so the requested fragment is looked up
        // among that host's child fragments.
        Fragment host = find(status.getSupportFragmentManager().getFragments(), MainTabsFragment.class);
        // The tab fragment is committed asynchronously, so the helper waits until one with a view
        // exists instead of returning null.
        TestSupport.waitFor(() -> find(host.getChildFragmentManager().getFragments(), type) != null);
        return find(host.getChildFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // Fragments without a view are skipped, so a page that was added but not yet created
            // is never returned.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /**
     * Waits for the list to hold at least n rows and returns it. (The endless feeds append their
     * loaded rows again once the last row shows, so a short list grows to n * 2^k at once.)
     */
    static RecyclerView list(Fragment fragment, int viewId, int n) throws Exception {
        // The cast assumes the view id names a RecyclerView in that fragment's layout.
        return list((RecyclerView) fragment.getView().findViewById(viewId), n);
    }

    static RecyclerView list(RecyclerView list, int n) throws Exception {
        // The adapter may be set only once data arrives, so both a null adapter and a short count
        // mean the list is still loading. The >= allows for the doubling described above.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        return list;
    }

    /** The row at a position as the app's adapter builds and binds it (no scrolling, so no paging). */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Each call builds a fresh holder outside the list's own layout, so two calls for the same
        // position give two separate views.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps every row; the distinct "video_id"s they send (a VideoModel's id or a category name), sorted. */
    static List<String> tappedIds(RecyclerView list, Activity screen) {
        // The TreeSet drops the repeats a doubled feed produces and sorts ids as strings, so "501"
        // comes before "502".
        TreeSet<String> ids = new TreeSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            row(list, i).findViewById(R.id.layoutItemClicked).performClick();
            // Each tap is expected to start one activity. Reading it here also clears it from the
            // queue before the next tap.
            Serializable extra = shadowOf(screen).getNextStartedActivity().getSerializableExtra("video_id");
            // Category rows send the name as a String, while video rows send the whole VideoModel.
            // Both are reduced to one id string.
            ids.add(extra instanceof VideoModel ? ((VideoModel) extra).getVideoId() : (String) extra);
        }
        return new ArrayList<>(ids);
    }

    /** Taps the category row that shows this title and opens the screen it starts. */
    static CatA openCategory(VideoStatus status, RecyclerView categories, String title) {
        // The loop has no upper bound, so the title must be among the rows.
        int i = 0;
        while (!title.equals(((TextView) row(categories, i).findViewById(R.id.tvTitle)).getText().toString())) i++;
        // The intent this tap starts is then built into a CatA, the way the app would launch it.
        row(categories, i).findViewById(R.id.llClick).performClick();
        return Robolectric.buildActivity(CatA.class, shadowOf(status).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tabsListTheirDataFiles() throws Exception {
        VideoStatus status = openVideoStatus();

        // Latest: api2/Full_Screen_Video_Status.json
        RecyclerView latest = list(tab(status, R.id.navigation_latest, LatestVideoListFragment.class), R.id.mRecyclerView, 4);
        // The ids come back sorted, not in feed order.
        assertEquals(Arrays.asList("501", "502", "503", "504"), tappedIds(latest, status));

        // Categories: categories.json; a tap opens CatA, which lists api2/<category>.json
        RecyclerView categories = list(tab(status, R.id.navigation_catgory, VideoFragment.class), R.id.mRecyclerView, 4);
        // Category names serve as the ids here, sorted alphabetically.
        assertEquals(Arrays.asList("Duet_Video", "Funny_Video", "Love_Status", "Sad_Status"), tappedIds(categories, status));
        CatA catA = openCategory(status, categories, "Love_Status");
        assertEquals("Love_Status", ((TextView) catA.findViewById(R.id.tvTitle)).getText().toString());
        // CatA loads its own list from the category name it was started with.
        RecyclerView videos = list((RecyclerView) catA.findViewById(R.id.mRecyclerView), 3);
        assertEquals(Arrays.asList("101", "102", "103"), tappedIds(videos, catA));

        // Popular: api2/Duet_Video.json
        RecyclerView popular = list(tab(status, R.id.navigation_popular, PopularVideoListFragment.class), R.id.mRecyclerView, 3);
        assertEquals(Arrays.asList("401", "402", "403"), tappedIds(popular, status));

        // Downloads: the favourites; none saved yet, so the empty view shows
        VideoListFragment downloads = tab(status, R.id.navigation_download, VideoListFragment.class);
        View empty = downloads.getView().findViewById(R.id.llInternetNetwork);
        // The empty view appears only after the database load ends, which is why the test waits.
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) downloads.getView().findViewById(R.id.recyclerViewVideo)).getAdapter().getItemCount());
    }

    @Test
    public void duetCategoryListsInOneColumn() throws Exception {
        // as the category list's tap sends it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CatA.class).putExtra("video_id", "Duet_Video");
        CatA catA = Robolectric.buildActivity(CatA.class, open).setup().get();
        RecyclerView videos = catA.findViewById(R.id.mRecyclerView);
        // The cast requires a GridLayoutManager. For Duet_Video it must have a single span.
        assertEquals(1, ((GridLayoutManager) videos.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("401", "402", "403"), tappedIds(list(videos, 3), catA));
    }

    @Test
    public void latestShowsRetryWhenTheServerIsDownAndRetryLoads() throws Exception {
        String host = System.getProperty("api.host");
        // No server is expected at this address, so the first load fails.
        System.setProperty("api.host", "http://127.0.0.1:1");
        VideoStatus status;
        LatestVideoListFragment latest;
        View retry;
        try {
            status = openVideoStatus();
            latest = tab(status, R.id.navigation_latest, LatestVideoListFragment.class);
            retry = latest.getView().findViewById(R.id.llInternetNetwork);
            TestSupport.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        } finally {
            // The host is restored before the retry tap, so the retry reaches the running server.
            System.setProperty("api.host", host);
        }
        latest.getView().findViewById(R.id.imgInternetNetwork).performClick();
        RecyclerView list = list(latest, R.id.mRecyclerView, 4);
        // A successful retry hides the retry view again.
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(Arrays.asList("501", "502", "503", "504"), tappedIds(list, status));
    }

    @Test
    public void opensWithoutTheSharedAdHelperAndMakesOne() {
        // The screen is built without MainActivity, so nothing has created the shared ad helper
        // beforehand and the screen must make it itself.
        Robolectric.buildActivity(VideoStatus.class).setup();
        assertNotNull(MainActivity.adManager);
    }

    @Test
    public void listsShowRetryWhenTheReplyIsNotASuccess() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The reply has HTTP status 200 but a success field of "0", so this tests the app's
            // own success flag rather than the HTTP status.
            byte[] reply = "{\"success\":\"0\",\"data\":[]}".getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String host = System.getProperty("api.host");
        System.setProperty("api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            VideoStatus status = openVideoStatus();
            List<View> retries = new ArrayList<>();
            retries.add(tab(status, R.id.navigation_latest, LatestVideoListFragment.class).getView().findViewById(R.id.llInternetNetwork));
            // The Latest, category and Popular tabs and a CatA all get the same unsuccessful
            // reply.
            retries.add(tab(status, R.id.navigation_catgory, VideoFragment.class).getView().findViewById(R.id.llInternetNetwork));
            retries.add(tab(status, R.id.navigation_popular, PopularVideoListFragment.class).getView().findViewById(R.id.llInternetNetwork));
            Intent open = new Intent(RuntimeEnvironment.getApplication(), CatA.class).putExtra("video_id", "Love_Status");
            retries.add(Robolectric.buildActivity(CatA.class, open).setup().get().findViewById(R.id.llInternetNetwork));
            TestSupport.waitFor(() -> retries.stream().allMatch(retry -> retry.getVisibility() == View.VISIBLE));
            // No loading dialog may still be showing after the failure.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
        } finally {
            System.setProperty("api.host", host);
            // stop(0) shuts the server down without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void categoryKeepsItsNameWhenRecreated() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CatA.class).putExtra("video_id", "Love_Status");
        // recreate() rebuilds the activity, and the title and list must both come back after it.
        CatA catA = Robolectric.buildActivity(CatA.class, open).setup().recreate().get();
        assertEquals("Love_Status", ((TextView) catA.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(Arrays.asList("101", "102", "103"), tappedIds(list((RecyclerView) catA.findViewById(R.id.mRecyclerView), 3), catA));
    }

    @Test
    public void downloadsChangeTheirListOnTheUiThread() throws Exception {
        VideoModel video = new VideoModel();
        video.setVideoId("7");
        video.setThumbImage("http://h/t7.png");
        video.setVideoPath("http://h/v7.mp4");
        // The favourite is stored before the screen opens, so the Downloads load has exactly one
        // row to find.
        new VideoDatabase(RuntimeEnvironment.getApplication()).addFavorite(video);
        List<Runnable> background = new ArrayList<>();
        // Queued AsyncTask work is captured instead of run, so the test decides when, and on which
        // thread, the load happens.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        VideoListFragment downloads = tab(openVideoStatus(), R.id.navigation_download, VideoListFragment.class);
        RecyclerView list = downloads.getView().findViewById(R.id.recyclerViewVideo);
        // Runs the captured Downloads load on its own thread and waits for it to end.
        Thread loader = new Thread(background.get(0));
        loader.start();
        loader.join();
        assertEquals(0, list.getAdapter().getItemCount()); // not before the UI thread takes the result
        // Idling the main looper delivers the posted result, after which the one favourite
        // appears.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
