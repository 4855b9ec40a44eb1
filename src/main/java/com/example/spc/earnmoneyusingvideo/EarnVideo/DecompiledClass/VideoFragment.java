/*
 * Fragment that fetches a list of videos from a POST endpoint with Volley, shuffles it and shows
 * it in a single-column RecyclerView, switching to a retry view when loading fails. onCreateView
 * builds the views and the adapter and starts loadVideos. The response handler refills the static
 * videoList that the adapter holds, so every instance of this fragment shares the same data.
 * Swipe-to-refresh and a tap on the network image both call loadVideos again. Creating the view
 * also triggers an interstitial through the AdHelper kept in MainActivity.adManager.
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
import androidx.recyclerview.widget.GridLayoutManager;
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

public class VideoFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so the list and the adapter that reads it outlive a single fragment. Each response
     * clears it before refilling.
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
    private NetworkState networkState;
    private VideoDatabase videoDatabase;
    private FloatingActionButton floatingButton;
    private KProgressHUD progressHud;
    private ImageView networkImage;
    private LinearLayout networkLayout;
    private RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fracate, container, false);
        setHasOptionsMenu(true);
        // Show an interstitial from the shared helper, or create it and preload its ads
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showFbInterstitial();
        } else {
            // The first view creation only preloads ads. An interstitial can appear on later
            // creations, once the shared helper exists.
            MainActivity.adManager = new AdHelper(getActivity());
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
        }
        networkState = new NetworkState(getActivity());
        videoDatabase = new VideoDatabase(getActivity());

        floatingButton = view.findViewById(R.id.mFloatingActionButton);
        floatingButton.setVisibility(View.GONE);
        networkImage = view.findViewById(R.id.imgInternetNetwork);
        networkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadVideos();
            }
        });

        networkLayout = view.findViewById(R.id.llInternetNetwork);
        swipeRefresh = view.findViewById(R.id.mSwipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        // Posted so it runs after layout, clearing any refresh spinner; the KProgressHUD serves as
        // the loading indicator instead.
        swipeRefresh.post(new StopRefreshTask());
        recyclerView = view.findViewById(R.id.mRecyclerView);

        adapter = new VideoAdapter(getActivity(),
                videoList,
                titles,
                thumbnails, urls);

        // A span count of 1 gives a single column.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadVideos();
        return view;
    }

    /**
     * A new HUD is created and shown on every call. It is cancellable, so the user can dismiss it
     * while the request is still running.
     */
    public void loadVideos() {

        progressHud = KProgressHUD.create(getContext()).
                setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).
                setDimAmount(0.5f);
        progressHud.setCancellable(true);
        progressHud.show();

        Request<String> stringRequest = new StringRequest(Request.Method.POST,
                System.getProperty("api.host", "https://api.example") + "/video/api1.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Clearing before parsing means any failure below leaves the list empty rather
                // than showing stale rows.
                videoList.clear();
                adapter.notifyDataSetChanged();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.optString("success");
                    // When success is not "1" the error view is shown, as for a failed request.
                    if (success.equals("1")) {
                        try {
                            // With success "1" but no "data" key, the list stays empty and only
                            // the HUD is dismissed; the error view is not shown.
                            if (jsonObject.has("data")) {
                                JSONArray array;
                                if (jsonObject.has("data"))
                                    array = jsonObject.getJSONArray("data");
                                else
                                    array = new JSONArray();
                                ArrayList<VideoModel> categories = VideoParser.parseCategories(array);
                                // Seeding with nanoTime gives a different order on each load.
                                Collections.shuffle(categories, new Random(System.nanoTime()));
                                videoList.addAll(categories);
                                adapter.notifyDataSetChanged();
                                recyclerView.setVisibility(View.VISIBLE);
                                networkLayout.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            networkImage.setVisibility(View.VISIBLE);
                            networkLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                        progressHud.dismiss();
                    } else {
                        progressHud.dismiss();
                        recyclerView.setVisibility(View.GONE);
                        networkImage.setVisibility(View.VISIBLE);
                        networkLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Malformed JSON thrown by new JSONObject ends up here and shows the error
                    // view.
                    progressHud.dismiss();
                    recyclerView.setVisibility(View.GONE);
                    networkImage.setVisibility(View.VISIBLE);
                    networkLayout.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressHud.dismiss();

                networkLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                networkImage.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("category_name", "Full_Screen_Video_Status");
                params.put("string", "string");

                return params;
            }
        };
        // The timeout is 60000 ms with one retry and a multiplier of 1.0. Volley adds timeout
        // times multiplier for the retry, giving 120000 ms, so a server that never answers can
        // keep the HUD up for about three minutes.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // The queue is created once per fragment instance and reused by later loads.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Stores num under "pos" in the arguments Bundle of a new instance.
     */
    public static VideoFragment newInstance(int num) {
        Bundle b = new Bundle();
        b.putInt("pos", num);
        VideoFragment f = new VideoFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onRefresh() {
        // When online, clears the list and reloads. When offline, clears the list and shows the
        // retry view and a toast. In both branches the last line turns the swipe spinner off,
        // leaving the HUD from loadVideos as the only progress shown.
        if (isNetworkAvailable()) {
            videoList.clear();
            adapter.notifyDataSetChanged();
            loadVideos();
            swipeRefresh.setRefreshing(true);
        } else {
            videoList.clear();
            adapter.notifyDataSetChanged();
            swipeRefresh.setRefreshing(false);
            networkLayout.setVisibility(View.VISIBLE);
            networkImage.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "No Network Present!!", Toast.LENGTH_SHORT).show();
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
                (ConnectivityManager) getActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cMgr.getActiveNetworkInfo();
        // false when there is no active network, since getActiveNetworkInfo then returns null.
        return (networkInfo != null && networkInfo.isConnected());
    }
}
