/*
 * Loads a shuffled feed of videos from an HTTP API into a single-column list and makes it look
 * endless by reusing what has been loaded. onCreateView shows or prepares interstitial ads through
 * the shared MainActivity.adManager. It then wires the views and calls loadVideos. loadVideos
 * posts a form request through Volley, parses the data array with VideoParser, shuffles the result
 * and appends it to videos, which the adapter shares. Failures show the no-internet layout.
 * Swipe-to-refresh clears the list and reloads it. The hidden floating button, when visible,
 * smooth-scrolls back to the top.
 */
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.github.clans.fab.FloatingActionButton;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopularVideoListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private TradingVideoAdapter adapter;
    private NetworkState networkState;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ImageView internetImage;
    private KProgressHUD progressHud;
    private LinearLayout noInternetLayout;
    int categoryId;
    GridLayoutManager layoutManager;
    private VideoDatabase videoDatabase;
    ArrayList<VideoModel> videos=new ArrayList<>();
    private FloatingActionButton fab;
    private RequestQueue requestQueue;

    public PopularVideoListFragment() {
        this.categoryId = 34242425;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fratra, container, false);
        this.setHasOptionsMenu(true);
        // If an AdHelper already exists, an interstitial is shown right away. Otherwise one is
        // created and both interstitials are loaded, but nothing is shown on this pass.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showFbInterstitial();

        } else {
            MainActivity.adManager = new AdHelper(getActivity());
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();

        }
        this.networkState = new NetworkState(getActivity());
        this.videoDatabase = new VideoDatabase(getActivity());
        this.fab = rootView.findViewById(R.id.mFloatingActionButton);
        this.fab = rootView.findViewById(R.id.mFloatingActionButton);
        this.internetImage = rootView.findViewById(R.id.imgInternetNetwork);
        // Tapping the no-internet image retries the request without clearing the list, so any
        // videos already loaded stay in place.
        this.internetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopularVideoListFragment.this.loadVideos();
            }
        });
        this.noInternetLayout = rootView.findViewById(R.id.llInternetNetwork);
        this.fab.setVisibility(View.GONE);
        this.refreshLayout = rootView.findViewById(R.id.mSwipeRefreshLayout);
        this.refreshLayout.setOnRefreshListener(this);
        // Posting runs after the layout is attached, which clears any refresh spinner. The loading
        // HUD is the indicator that shows progress here.
        this.refreshLayout.post(new RefreshRunnable());
        this.recyclerView = rootView.findViewById(R.id.mRecyclerView);
        adapter = new TradingVideoAdapter(getActivity(), videos);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A grid with a span count of 1 lays items out as a single vertical column.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        // Each time the end is reached, the whole list is shuffled and a copy of it is appended. A
        // list of 10 becomes 20, then 40, and so on.
        recyclerView.setOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // endless feed: reshuffle the loaded videos and append them again
                Collections.shuffle(videos,new Random(System.nanoTime()));
                videos.addAll(videos);
                adapter.notifyDataSetChanged();
            }
        });
        // Snapping to the start puts the target item at the top of the screen. The fab is hidden
        // whenever this scroller asks for its snap preference, which happens during a scroll.
        final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(this.getActivity()) {

            @Override
            protected int getVerticalSnapPreference() {
                PopularVideoListFragment.this.fab.setVisibility(View.GONE);
                return SNAP_TO_START;
            }

        };
        // The same scroller is reused for each tap and retargeted to position 0 every time.
        this.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smoothScroller.setTargetPosition(0);
                PopularVideoListFragment.this.layoutManager.startSmoothScroll(smoothScroller);
            }
        });
        recyclerView.setAdapter(adapter);
        loadVideos();
        return rootView;
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when the active network is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Results are appended, not substituted, so callers that want a fresh list must clear videos
     * first, as onRefresh does. A new HUD is created and shown on every call, and each response
     * path dismisses it.
     */
    private void loadVideos() {

        progressHud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        this.progressHud.setCancellable(true);
        progressHud.show();
        // The host is read from the api.host system property, with a built-in fallback. The path
        // /videos/api2.php is added to it, and the request is sent as a POST with form fields.
        StringRequest request = new StringRequest(Request.Method.POST, System.getProperty("api.host", "http://videoapi.example") + "/videos/api2.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);

                    // Only a success value of exactly "1" is treated as a valid response; any
                    // other shows the error view.
                    if (responseJson.optString("success").equals("1")) {
                        try {
                            // When success is "1" but there is no data key, the HUD is dismissed
                            // and neither the list nor the error layout changes.
                            if (responseJson.has("data")) {
                                JSONArray responseArray = new JSONArray();

                                ArrayList<VideoModel> list = VideoParser.parseVideos(responseJson.has("data") ? responseJson.getJSONArray("data") : responseArray);
                                // Seeding from nanoTime gives a different order on each load.
                                Collections.shuffle(list,new Random(System.nanoTime()));

                                videos.addAll(list);

                                adapter.notifyDataSetChanged();
                                recyclerView.setVisibility(View.VISIBLE);
                                noInternetLayout.setVisibility(View.GONE);
                            }

                        } catch (JSONException jse) {
                            jse.printStackTrace();

                            noInternetLayout.setVisibility(View.VISIBLE);
                        }
                        progressHud.dismiss();
                    } else {
                        noInternetLayout.setVisibility(View.VISIBLE);
                        progressHud.dismiss();
                    }
                } catch (Exception e) {
                    noInternetLayout.setVisibility(View.VISIBLE);

                    progressHud.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHud.dismiss();
                noInternetLayout.setVisibility(View.VISIBLE);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("category_name", "Duet_Video");
                params.put("string", "string");

                return params;
            }

        };
        // The timeout is 60 seconds, with one retry and a backoff multiplier of 1.0. A slow server
        // can therefore keep the HUD visible for about two minutes.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // The queue is created lazily once per fragment instance and reused for later loads and
        // refreshes.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(request);
    }

    /**
     * The position is stored in the arguments under the key "pos".
     */
    public static PopularVideoListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("pos", position);
        PopularVideoListFragment fragment = new PopularVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * With a network, the list is cleared before loadVideos so the reload does not append to stale
     * items. Without one, the list is emptied, the error layout is shown and a toast is displayed.
     */
    @Override
    public void onRefresh() {
        if (isNetworkAvailable()) {
            videos.clear();
            adapter.notifyDataSetChanged();
            loadVideos();
            refreshLayout.setRefreshing(true);
        } else {
            videos.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
            noInternetLayout.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "No Network Present!!", Toast.LENGTH_SHORT).show();
        }
        // This runs on both branches, so the swipe spinner is always off when onRefresh returns.
        // Progress is shown by the HUD instead.
        refreshLayout.setRefreshing(false);
    }
}
