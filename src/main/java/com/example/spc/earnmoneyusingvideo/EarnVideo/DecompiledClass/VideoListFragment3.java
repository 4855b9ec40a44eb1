package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
 * Grid of videos from one remote category, with pull to refresh and an endless scroll that reuses
 * the loaded items.
 */
public class VideoListFragment3 extends androidx.e.a.c_2 implements SwipeRefreshLayout.b_2 {
    private TradingVideoAdapter adapter;
    private NetworkState networkState;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ImageView internetImage;
    private com.kaopiz.kprogresshud.f progressHud;
    private LinearLayout noInternetLayout;
    int categoryId;
    GridLayoutManager layoutManager;
    private VideoDatabase videoDatabase;
    ArrayList<VideoModel> videos=new ArrayList<>();
    private FloatingActionButton fab;

    public VideoListFragment3() {
        // Default category id, set in the no-argument constructor used when the fragment is
        // recreated.
        this.categoryId = 34242425;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fratra, container, false);
        this.b(true);
        // The shared ad helper is created once; later views show its interstitial instead of
        // loading it again.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showFbInterstitial();

        } else {
            MainActivity.adManager = new AdHelper(f());
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();

        }
        this.networkState = new NetworkState(f());
        this.videoDatabase = new VideoDatabase(f());
        this.fab = rootView.findViewById(R.id.mFloatingActionButton);
        this.fab = rootView.findViewById(R.id.mFloatingActionButton);
        this.internetImage = rootView.findViewById(R.id.imgInternetNetwork);
        // Tapping the no-network image retries the request.
        this.internetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoListFragment3.this.loadVideos();
            }
        });
        this.noInternetLayout = rootView.findViewById(R.id.llInternetNetwork);
        this.fab.setVisibility(View.GONE);
        this.refreshLayout = rootView.findViewById(R.id.mSwipeRefreshLayout);
        this.refreshLayout.setOnRefreshListener(this);
        // Posted so the refresh spinner is turned off after the layout has been attached.
        this.refreshLayout.post(new RefreshRunnable());
        this.recyclerView = rootView.findViewById(R.id.mRecyclerView);
        adapter = new TradingVideoAdapter(f(), videos);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.c_2());
        layoutManager = new GridLayoutManager(f(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // endless feed: reshuffle the loaded videos and append them again
                Collections.shuffle(videos,new Random(System.nanoTime()));
                // Appends the list to itself after shuffling, so its size doubles on each load: 10
                // videos become 20, then 40.
                videos.addAll(videos);
                adapter.c();
            }
        });
        final androidx.recyclerview.widget.g smoothScroller = new androidx.recyclerview.widget.g(this.f()) {

            @Override
            protected int d() {
                VideoListFragment3.this.fab.setVisibility(View.GONE);
                return -1;
            }

        };
        this.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls back to the first position.
                smoothScroller.c(0);
                VideoListFragment3.this.layoutManager.a(smoothScroller);
            }
        });
        recyclerView.setAdapter(adapter);
        loadVideos();
        return rootView;
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.f().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever any active network exists, even one that is not yet connected.
        return activeNetworkInfo != null;
    }

    private void loadVideos() {

        // A modal spinner is shown while the request runs; each response path below hides it.
        progressHud = com.kaopiz.kprogresshud.f.a(d())
                .a(com.kaopiz.kprogresshud.f.b_2.SPIN_INDETERMINATE)
                .a(0.5f);
        this.progressHud.a(true);
        progressHud.a();
        com.b.a.a.l request = new com.b.a.a.l(1, "http://videoapi.example/videos/api2.php", new com.b.a.o.b_2<String>() {

            @Override
            public void a(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);

                    // Only a success value of exactly "1" is treated as a valid response.
                    if (responseJson.optString("success").equals("1")) {
                        try {
                            if (responseJson.has("data")) {
                                JSONArray responseArray = new JSONArray();

                                // If "data" is missing, an empty array is parsed instead, which
                                // gives no videos.
                                ArrayList<VideoModel> list = VideoParser.parseVideos(responseJson.has("data") ? responseJson.getJSONArray("data") : responseArray);
                                Collections.shuffle(list,new Random(System.nanoTime()));

                                // New results are appended, so a refresh has to clear the list
                                // first.
                                videos.addAll(list);

                                adapter.c();
                                recyclerView.setVisibility(View.VISIBLE);
                                noInternetLayout.setVisibility(View.GONE);
                            }

                        } catch (JSONException jse) {
                            jse.printStackTrace();

                            noInternetLayout.setVisibility(View.VISIBLE);
                        }
                        progressHud.c();
                    }
                } catch (Exception e) {
                    noInternetLayout.setVisibility(View.VISIBLE);

                    progressHud.c();
                }
            }
        }, new com.b.a.o.a_2() {
            @Override
            public void a(com.b.a.t error) {
                progressHud.c();
                noInternetLayout.setVisibility(View.VISIBLE);

            }
        }) {
            @Override
            protected Map<String, String> l() {
                Map<String, String> params = new HashMap<String, String>();
                // POST form fields sent with every request; the category is fixed here.
                params.put("category_name", "Duet_Video");
                params.put("string", "string");

                return params;
            }

        };
        // 60000 ms timeout, one retry, backoff multiplier 1.0, so the timeout stays the same on
        // the retry.
        request.a(new com.b.a.e_2(60000, 1, 1.0f));
        com.b.a.a.m.a(d()).a(request);
    }

    public static VideoListFragment3 newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("pos", position);
        VideoListFragment3 fragment = new VideoListFragment3();
        fragment.b(args);
        return fragment;
    }

    class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void d_() {
        // Clears the list before reloading so the fresh results replace the old ones instead of
        // being added after them.
        if (isNetworkAvailable()) {
            videos.clear();
            adapter.c();
            loadVideos();
            refreshLayout.setRefreshing(true);
        } else {
            videos.clear();
            adapter.c();
            refreshLayout.setRefreshing(false);
            noInternetLayout.setVisibility(View.VISIBLE);
            Toast.makeText(f(), "No Network Present!!", Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches, so the spinner ends off even while a reload is still in progress.
        refreshLayout.setRefreshing(false);
    }
}
