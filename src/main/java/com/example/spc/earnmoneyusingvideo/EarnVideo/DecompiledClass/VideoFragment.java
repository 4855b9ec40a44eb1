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

public class VideoFragment extends androidx.e.a.c_2
        implements SwipeRefreshLayout.b_2 {

    /**
     * Static, so the list outlives the fragment and is shared with every adapter built on it;
     * clearing it empties all of them.
     */
    public static ArrayList<VideoModel> videoList = new ArrayList<>();
    GridLayoutManager layoutManager;
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> descriptions = new ArrayList<>();
    ArrayList<String> thumbnails = new ArrayList<>();
    ArrayList<String> urls = new ArrayList<>();
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private VideoAdapter adapter;
    private NetworkState prefsHelper;
    private VideoDatabase sessionManager;
    private FloatingActionButton floatingButton;
    private com.kaopiz.kprogresshud.f progressHud;
    private ImageView networkImage;
    private LinearLayout networkLayout;

    @Override
    public View a(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View v_V = inflater.inflate(R.layout.fracate, viewGroup, false);
        // The shared ad helper is created once here and then only reused; its first creation
        // preloads both interstitials without showing one.
        b(true);
        // Show an interstitial from the shared helper, or create it and preload its ads
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showFbInterstitial();
        } else {
            MainActivity.adManager = new AdHelper(f());
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
        }
        prefsHelper = new NetworkState(f());
        sessionManager = new VideoDatabase(f());

        floatingButton = (FloatingActionButton)
                v_V.findViewById(R.id.mFloatingActionButton);
        floatingButton.setVisibility(View.GONE);
        networkImage = (ImageView)
                v_V.findViewById(R.id.imgInternetNetwork);
        networkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadVideos();
            }
        });

        networkLayout = (LinearLayout)
                v_V.findViewById(R.id.llInternetNetwork);
        swipeRefresh = (SwipeRefreshLayout)
                v_V.findViewById(R.id.mSwipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        // Posted so refreshing is turned off after layout, not before the view is attached.
        swipeRefresh.post(new StopRefreshTask());
        recyclerView = (RecyclerView)
                v_V.findViewById(R.id.mRecyclerView);

        adapter = new VideoAdapter(f(),
                videoList,
                titles,
                thumbnails, urls);

        // A grid with one column, which lays out as a single list.
        layoutManager = new GridLayoutManager(f(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadVideos();
        return v_V;
    }

    /**
     * Posts a form request and replaces the shared list with a shuffled copy of the parsed videos.
     */
    public void loadVideos() {

        progressHud = com.kaopiz.kprogresshud.f.a(d()).
                a(com.kaopiz.kprogresshud.f.b_2.SPIN_INDETERMINATE).
                a(0.5f);
        progressHud.a(true);
        progressHud.a();

        com.b.a.m<String> stringRequest = new com.b.a.a.l(1,
                "https://api.example/video/api1.php", new com.b.a.o.b_2<String>() {
            @Override
            public void a(String response) {
                // Clears before parsing, so a bad or failed reply leaves the list empty.
                videoList.clear();
                try {
                    JSONObject j_Object = new JSONObject(response);
                    String success = j_Object.optString("success");
                    // When success is not "1" nothing else runs, so the progress dialog stays
                    // open.
                    if (success.equals("1")) {
                        try {
                            if (j_Object.has("data")) {
                                JSONArray array;
                                if (j_Object.has("data"))
                                    array = j_Object.getJSONArray("data");
                                else
                                    array = new JSONArray();
                                ArrayList<VideoModel> model = VideoParser.parseVideos(array);
                                // Seeding from nanoTime gives a different order on each load.
                                Collections.shuffle(model, new Random(System.nanoTime()));
                                videoList.addAll(model);
                                adapter.c();
                                recyclerView.setVisibility(View.VISIBLE);
                                networkLayout.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            networkImage.setVisibility(View.VISIBLE);
                            networkLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                        progressHud.c();
                    }
                } catch (Exception e) {
                    progressHud.c();
                    recyclerView.setVisibility(View.GONE);
                    networkImage.setVisibility(View.VISIBLE);
                    networkLayout.setVisibility(View.VISIBLE);
                }
            }
        }, new com.b.a.o.a_2() {
            @Override
            public void a(com.b.a.t volleyError) {
                progressHud.c();

                networkLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                networkImage.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> l() {
                Map<String, String> params = new HashMap<>();
                params.put("category_name", "Full_Screen_Video_Status");
                params.put("string", "string");

                return params;
            }
        };
        // 60-second timeout, one retry, backoff multiplier 1.0 so the retry keeps the same
        // timeout.
        stringRequest.a(new com.b.a.e_2(60000, 1, 1.0f));
        com.b.a.a.m.a(d()).a(stringRequest);
    }

    public static VideoFragment newInstance(int num) {
        Bundle b = new Bundle();
        b.putInt("pos", num);
        VideoFragment f = new VideoFragment();
        f.b(b);
        return f;
    }

    /**
     * Refreshing is set true and then cleared by the last line, so the spinner does not stay
     * visible while loading.
     */
    @Override
    public void d_() {
        if (isNetworkAvailable()) {
            videoList.clear();
            adapter.c();
            loadVideos();
            swipeRefresh.setRefreshing(true);
        } else {
            videoList.clear();
            adapter.c();
            swipeRefresh.setRefreshing(false);
            networkLayout.setVisibility(View.VISIBLE);
            networkImage.setVisibility(View.VISIBLE);
            Toast.makeText(f(), "No Network Present!!", Toast.LENGTH_SHORT).show();
        }
        swipeRefresh.setRefreshing(false);
    }

    class StopRefreshTask implements Runnable {
        @Override
        public void run() {
            swipeRefresh.setRefreshing(false);
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cMgr =
                (ConnectivityManager) f()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cMgr.getActiveNetworkInfo();
        // Only checks that an active network exists, not that it is connected.
        return (networkInfo != null);
    }
}
