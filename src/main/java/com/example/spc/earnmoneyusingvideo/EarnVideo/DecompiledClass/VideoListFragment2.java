package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two-column grid of videos fetched with a POST request. Swipe to refresh reloads the list, and
 * scrolling to the end repeats the loaded videos.
 */
public class VideoListFragment2 extends androidx.e.a.c_2 implements SwipeRefreshLayout.b_2 {
    private ImageView noInternetImage;
    private LinearLayout noInternetLayout;
    private RecyclerView recyclerView;
    private LatestNewVideoAdapter videoAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private FloatingActionButton fab;
    GridLayoutManager gridLayoutManager;

    private com.kaopiz.kprogresshud.f progressHud;


    int requestToken = 34242435;
    private NetworkState watchHistory;
    private VideoDatabase localStore;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fralest, container, false);
        b(true);
        // If the shared ad helper exists, an interstitial is shown on opening. Otherwise the
        // helper is created and only preloaded, so no ad shows this time.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showFbInterstitial();
        } else {
            MainActivity.adManager = new AdHelper(f());
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
        }
        watchHistory = new NetworkState(f());
        localStore = new VideoDatabase(f());
        fab = (FloatingActionButton) rootView.findViewById(R.id.mFloatingActionButton);
        // The button starts hidden and is hidden again whenever the smooth scroller below runs.
        fab.setVisibility(View.GONE);
        noInternetImage = (ImageView) rootView.findViewById(R.id.imgInternetNetwork);
        noInternetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideos();
            }
        });

        noInternetLayout = (LinearLayout) rootView.findViewById(R.id.llInternetNetwork);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.mSwipeRefreshLayout);

        swipeRefresh.setOnRefreshListener(this);
        // Posted so that the refresh indicator is cleared only after the view has been laid out.
        swipeRefresh.post(new RefreshStopper());


        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        videoAdapter = new LatestNewVideoAdapter(f(), videos);
        androidx.recyclerview.widget.c_2 animator = new androidx.recyclerview.widget.c_2();
        recyclerView.setItemAnimator(animator);
        gridLayoutManager = new GridLayoutManager(f(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // endless scrolling: the loaded list is shuffled and appended to itself
        recyclerView.setOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                // The list is shuffled and then appended to itself, so the second half repeats the
                // first half's new order. Each load-more doubles the size, for example 20 items
                // become 40, then 80.
                Collections.shuffle(videos, new Random(System.nanoTime()));
                videos.addAll(videos);
                videoAdapter.c();
            }
        });

        final RecyclerView.t smoothScroller = new androidx.recyclerview.widget.g(f()) {
            @Override
            protected int d() {
                fab.setVisibility(View.GONE);
                return -1;
            }
        };

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target position 0 scrolls back to the first video.
                smoothScroller.c(0);
                gridLayoutManager.a(smoothScroller);
            }
        });

        recyclerView.setAdapter(videoAdapter);
        loadVideos();
        return rootView;
    }

    /**
     * Shows a progress overlay and posts the request. On success the parsed videos are shuffled
     * and appended to videos rather than replacing it, so callers clear the list first when a
     * fresh load is wanted.
     */
    public void loadVideos() {

        progressHud = com.kaopiz.kprogresshud.f.a(d())
                .a(com.kaopiz.kprogresshud.f.b_2.SPIN_INDETERMINATE)
                .a(0.5f);
        progressHud.a(true);
        progressHud.a();


        String uriObj = "http://videoapi.example/jigo_video/api2.php";


        com.b.a.m<String> request = new com.b.a.a.l(1, uriObj, new com.b.a.o.b_2<String>() {
            @Override
            public void a(String response) {
                try {


                    JSONObject obj = new JSONObject(response);
                    // Only the string "1" counts as success. A missing key gives an empty string,
                    // which fails this test.
                    if (obj.optString("success").equals("1")) {

                        try {
                            if (obj.has("data")) {

                                JSONArray array = new JSONArray();

                                // Inside this branch "data" is known to exist, so the empty-array
                                // alternative is never taken.
                                ArrayList<VideoModel> videoList = VideoParser.parse(!(obj.has("data")) ? array : obj.getJSONArray("data"));
                                Collections.shuffle(videoList, new Random(System.nanoTime()));
                                videos.addAll(videoList);

                                videoAdapter.c();
                                recyclerView.setVisibility(View.VISIBLE);
                                noInternetLayout.setVisibility(View.GONE);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            noInternetImage.setVisibility(View.VISIBLE);
                            noInternetLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }


                        progressHud.c();
                        return;
                    }

                } catch (Exception e) {
                    progressHud.c();
                    recyclerView.setVisibility(View.GONE);
                    noInternetImage.setVisibility(View.VISIBLE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    return;
                }

            }
        }, new com.b.a.o.a_2() {
            @Override
            public void a(com.b.a.t volleyError) {
                progressHud.c();
                noInternetLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                noInternetImage.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> l() {
                Map<String, String> postParameters = new HashMap<>();

                // Fixed form fields sent with every request.
                postParameters.put("category_name", "Full_Screen_Video_Status");
                postParameters.put("string", "string");

                return postParameters;
            }
        };

        request.a(new com.b.a.e_2(60000, 1, 1.0f));
        com.b.a.a.m.a(d()).a(request);
    }


    /**
     * Stores "pos" in the arguments bundle. This class never reads it back.
     */
    public static VideoListFragment2 newInstance(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        VideoListFragment2 cricket = new VideoListFragment2();
        cricket.b(bundle);
        return cricket;
    }

    /**
     * Clears the list before reloading so refreshed results do not stack on old ones. The last
     * line turns the indicator off in both branches, including right after it was turned on.
     */
    @Override
    public void d_() {
        if (isNetworkAvailable()) {
            videos.clear();
            videoAdapter.c();
            loadVideos();
            this.swipeRefresh.setRefreshing(true);
        } else {
            videos.clear();
            videoAdapter.c();
            swipeRefresh.setRefreshing(false);
            this.noInternetLayout.setVisibility(View.VISIBLE);
            this.noInternetImage.setVisibility(View.VISIBLE);
            Toast.makeText(f(), "No Network Present!!", Toast.LENGTH_SHORT).show();
        }
        swipeRefresh.setRefreshing(false);
    }


    /**
     * Only checks that an active network exists, not that it can reach the server.
     */
    public boolean isNetworkAvailable() {
        return ((ConnectivityManager) f().getSystemService("connectivity")).getActiveNetworkInfo() != null;
    }

    private ArrayList<VideoModel> videos = new ArrayList<>();


    class RefreshStopper implements Runnable {
        public void run() {
            swipeRefresh.setRefreshing(false);
        }
    }

}
