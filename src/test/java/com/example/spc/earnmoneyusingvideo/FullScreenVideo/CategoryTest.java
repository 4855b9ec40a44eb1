/*
 * Tests the Category screen: a ViewPager of eight language pages under a TabLayout. Each page is a
 * fragment that loads its language's list from the local test server, shows a loading dialog while
 * it loads, and opens Display when a row is tapped. Helpers find a page's RecyclerView by walking
 * the fragment's view tree, scroll rows into place with the main looper idled, and read each row's
 * first TextView as its name. The failure test points api.host at a server that answers 404, then
 * at the same port once closed, then cuts the shadow network, and checks each time that every
 * dialog closes. Further tests cover views rebuilt on the same fragments and rows that lose their
 * adapter position.
 */
package com.example.spc.earnmoneyusingvideo.FullScreenVideo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.spc.earnmoneyusingvideo.FullScreenVideo.fragments.EnglishVideoFragment;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.fragments.GujaratiVideoFragment;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.fragments.HindiVideoFragment;
import com.example.spc.earnmoneyusingvideo.TestSupport;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The language categories: eight tabs, each page lists its language's file from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * The local server's base URL. It is used to build the expected media URLs and to restore
     * api.host.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        base = TestSupport.startServer();
    }

    /** The page's list once it holds n rows. */
    static RecyclerView page(Category category, Class<? extends Fragment> type, int n) throws Exception {
        // The fragment, its view and its adapter all appear asynchronously. Requiring exactly n
        // rows also catches entries that were added twice.
        TestSupport.waitFor(() -> list(category, type) != null && list(category, type).getAdapter() != null
                && list(category, type).getAdapter().getItemCount() == n);
        return list(category, type);
    }

    private static RecyclerView list(Category category, Class<? extends Fragment> type) {
        for (Fragment f : category.getSupportFragmentManager().getFragments()) {
            // Takes the first RecyclerView found in the page's view tree.
            if (type.isInstance(f) && f.getView() != null) return (RecyclerView) find(f.getView(), RecyclerView.class);
        }
        return null;
    }

    private static View find(View view, Class<? extends View> type) {
        // Depth-first: the view itself, then each child in order, and the first match wins.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row on screen at a position (scrolled to). */
    static View row(RecyclerView list, int position) {
        // Scrolling asks the layout manager to place that position. Idling the looper runs the
        // layout, so the holder exists afterwards.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, which
        // would throw here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The first TextView in tree order is taken as the row's name.
            names.add(((TextView) find(row(list, i), TextView.class)).getText().toString());
        }
        return names;
    }

    /**
     * Clicks the tab's own view, as a user would, so the pager follows through the tab's
     * selection.
     */
    private static void tap(Category category, int tab) {
        ((View) ((TabLayout) category.findViewById(R.id.tabs)).getTabAt(tab).view).performClick();
    }

    /** Opens the screen and pages to tabs 3 and 6, so all eight pages load; each loading dialog closes. */
    private static void everyDialogCloses() throws Exception {
        // Dialogs from earlier steps stay in the shadow's list, so their count is taken as a
        // baseline.
        int shown = ShadowDialog.getShownDialogs().size();
        Category category = Robolectric.buildActivity(Category.class).setup().get();
        // With one page kept on each side, the opening tab 0 creates pages 0 and 1, tab 3 creates
        // pages 2 to 4 and tab 6 creates pages 5 to 7.
        tap(category, 3);
        tap(category, 6);
        // Exactly eight new dialogs: one per page and none from repeated loads.
        assertEquals(shown + 8, ShadowDialog.getShownDialogs().size());
        // Passes only once every dialog shown so far is closed, including those from earlier
        // calls.
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** Taps the Gujarati tab and its second entry: the intent that opens Display. */
    static Intent tapGujaratiEntry(Category category) throws Exception {
        tap(category, 2);
        // Waits until the Gujarati page holds its four entries before reading them.
        RecyclerView gujarati = page(category, GujaratiVideoFragment.class, 4);
        assertEquals(Arrays.asList("Gujarati Status 1", "Gujarati Status 2", "Gujarati Status 3", "Gujarati Status 4"), names(gujarati));
        // Taps position 1, the second row, and returns the intent it started for the caller to
        // inspect.
        row(gujarati, 1).performClick();
        return shadowOf(category).getNextStartedActivity();
    }

    @Test
    public void tabListsItsLanguageAndOpensDisplay() throws Exception {
        Category category = Robolectric.buildActivity(Category.class).setup().get();
        TabLayout tabs = category.findViewById(R.id.tabs);
        assertEquals(8, tabs.getTabCount());
        assertEquals(Arrays.asList("Hindi Status 1", "Hindi Status 2", "Hindi Status 3", "Hindi Status 4"),
                names(page(category, HindiVideoFragment.class, 4)));

        Intent display = tapGujaratiEntry(category);
        assertEquals(Display.class.getName(), display.getComponent().getClassName());
        // Display receives the video, title and image as separate string extras.
        assertEquals(base + "/media/gujarati2.mp4", display.getStringExtra("Video"));
        assertEquals("Gujarati Status 2", display.getStringExtra("Title"));
        assertEquals(base + "/media/gujarati2.png", display.getStringExtra("Image"));
    }

    /** A request answered 404, a refused connection, and no network: no page is left behind its dialog. */
    @Test
    public void everyPageClosesItsDialogWhenAnsweredNotFoundFailedOrOffline() throws Exception {
        HttpServer notFound = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        notFound.createContext("/", exchange -> {
            // A length of -1 sends the headers with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        notFound.start();
        System.setProperty("api.host", "http://127.0.0.1:" + notFound.getAddress().getPort());
        everyDialogCloses();
        // With the server stopped, the same URL now fails at connect time instead of with a
        // status.
        notFound.stop(0); // now the same port refuses the connection
        everyDialogCloses();
        // The real host is restored before the offline case, so only the missing network can stop
        // the loads.
        System.setProperty("api.host", base);

        ConnectivityManager manager =
                (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Both mobile and Wi-Fi are marked disconnected, so the shadow ConnectivityManager
            // reports neither network as connected.
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, type, 0, true, false));
        }
        everyDialogCloses();
    }

    /** Paging away and back rebuilds the first two pages' views on the same fragments: each video shows once. */
    @Test
    public void rebuiltPageShowsEachVideoOnce() throws Exception {
        Category category = Robolectric.buildActivity(Category.class).setup().get();
        // Waiting for both first pages makes sure their fragments exist before paging away.
        page(category, EnglishVideoFragment.class, 4);
        page(category, HindiVideoFragment.class, 4);
        ViewPager pager = category.findViewById(R.id.container);
        // Page 5 is far enough away that pages 0 and 1 fall outside the kept range. Returning
        // without animation then rebuilds their views.
        pager.setCurrentItem(5, false);
        pager.setCurrentItem(0, false);
        assertEquals(Arrays.asList("Hindi Status 1", "Hindi Status 2", "Hindi Status 3", "Hindi Status 4"),
                names(page(category, HindiVideoFragment.class, 4)));
        page(category, EnglishVideoFragment.class, 4);
    }

    /** Each language list, emptied and refreshed, recycles rows whose position is gone; a tap on such a row opens nothing. */
    @Test
    public void adaptersSkipRowsWithoutAPosition() throws Exception {
        Category category = Robolectric.buildActivity(Category.class).setup().get();
        for (String language : new String[]{"English", "Gujarati", "Hindi", "Kannada", "Marathi", "Navaratri", "Tamil", "Telugu"}) {
            // Each adapter class is found by name in Display's package. Its first public
            // constructor is called below with the item list and the activity.
            Constructor<?> make = Class.forName(Display.class.getPackage().getName() + ".adapter." + language + "VideoAdapter").getConstructors()[0];
            // The list's element type is read from the constructor's generic parameter, so each
            // adapter gets items of its own model class.
            Class<?> item = (Class<?>) ((ParameterizedType) make.getGenericParameterTypes()[0]).getActualTypeArguments()[0];
            // Two items made with the no-argument constructor are enough for the list to lay out a
            // row.
            List<Object> videos = new ArrayList<>(Arrays.asList(item.getConstructor().newInstance(), item.getConstructor().newInstance()));
            RecyclerView list = new RecyclerView(category);
            list.setLayoutManager(new LinearLayoutManager(category));
            list.setAdapter((RecyclerView.Adapter<?>) make.newInstance(videos, category));
            // Setting the list as content attaches it, so the next looper idle lays out and binds
            // its rows.
            category.setContentView(list);
            shadowOf(Looper.getMainLooper()).idle();
            // The first laid-out row is kept so it can still be clicked after it leaves the list.
            View row = list.getChildAt(0);
            videos.clear();
            list.getAdapter().notifyDataSetChanged();
            shadowOf(Looper.getMainLooper()).idle();
            // After the refresh no rows remain, so the kept row no longer has an adapter position.
            assertEquals(0, list.getChildCount());
            // A click on that row must not start Display or any other activity.
            row.performClick();
            assertEquals(null, shadowOf(category).getNextStartedActivity());
        }
    }
}
