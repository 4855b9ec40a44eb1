/*
 * Shows a two-column grid of videos fetched from a server with a Volley POST, with
 * swipe-to-refresh, an error view that retries on tap, and a scroll-to-top button. loadVideos
 * shows a KProgressHUD spinner and posts fixed form fields. On a reply whose success is "1" and
 * that has a data array, it parses the array with VideoParser, shuffles it and appends it to the
 * videos list that LatestNewVideoAdapter also holds; on other failures it dismisses the spinner
 * and swaps the grid for the error view. onRefresh clears the list before reloading, since
 * loadVideos only appends. The scroll listener's onLoadMore grows the list by reshuffling it and
 * appending it to itself, not by fetching more.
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

public class LatestVideoListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private ImageView noInternetImage;
    private LinearLayout noInternetLayout;
    private RecyclerView recyclerView;
    private LatestNewVideoAdapter videoAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private FloatingActionButton fab;
    GridLayoutManager gridLayoutManager;

    /**
     * Recreated on every loadVideos call; the response callbacks dismiss whichever instance the
     * field holds at that moment.
     */
    private KProgressHUD progressHud;
    /**
     * Created lazily on the first load and reused for every later request.
     */
    private RequestQueue requestQueue;


    int requestToken = 34242435;
    private NetworkState networkState;
    private VideoDatabase videoDatabase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fralest, container, false);
        setHasOptionsMenu(true);
        // When the shared AdHelper exists, an interstitial is shown on opening this screen;
        // otherwise one is created and starts loading, and nothing is shown this time.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showFbInterstitial();
        } else {
            MainActivity.adManager = new AdHelper(getActivity());
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
        }
        networkState = new NetworkState(getActivity());
        videoDatabase = new VideoDatabase(getActivity());
        fab = rootView.findViewById(R.id.mFloatingActionButton);
        // Starts hidden, and the smooth scroller hides it again when it scrolls back to the top.
        fab.setVisibility(View.GONE);
        noInternetImage = rootView.findViewById(R.id.imgInternetNetwork);
        // Tapping the error image retries the request; the error view stays until a successful
        // response hides it.
        noInternetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideos();
            }
        });

        noInternetLayout = rootView.findViewById(R.id.llInternetNetwork);

        swipeRefresh = rootView.findViewById(R.id.mSwipeRefreshLayout);

        swipeRefresh.setOnRefreshListener(this);
        // Posted so that it runs after layout, making sure the swipe spinner is off when the
        // screen first appears.
        swipeRefresh.post(new RefreshStopper());


        recyclerView = rootView.findViewById(R.id.mRecyclerView);
        // videos is declared further down, but field initialisers run in the constructor, so the
        // list already exists here.
        videoAdapter = new LatestNewVideoAdapter(getActivity(), videos);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // endless scrolling: the loaded list is shuffled and appended to itself
        recyclerView.setOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Shuffle first, then append the list to itself: [a,b,c] may become [c,a,b], then
                // [c,a,b,c,a,b], so the second half repeats the order of the first and the size
                // doubles on every call.
                Collections.shuffle(videos, new Random(System.nanoTime()));
                videos.addAll(videos);
                videoAdapter.notifyDataSetChanged();
            }
        });

        // Snaps the target item to the top of the grid; getVerticalSnapPreference is called while
        // scrolling, so the button is hidden as a side effect.
        final RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                fab.setVisibility(View.GONE);
                return SNAP_TO_START;
            }
        };

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothScroller.setTargetPosition(0);
                gridLayoutManager.startSmoothScroll(smoothScroller);
            }
        });

        recyclerView.setAdapter(videoAdapter);
        loadVideos();
        return rootView;
    }

    public void loadVideos() {

        // Cancellable, so the user can dismiss the spinner with back while the request is still
        // running.
        progressHud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        progressHud.setCancellable(true);
        progressHud.show();


        // The host comes from the "api.host" system property and falls back to the default when it
        // is unset; the script path is then appended.
        String url = System.getProperty("api.host", "http://videoapi.example") + "/jigo_video/api2.php";


        // Volley delivers both callbacks on the main thread, so they can change views directly.
        Request<String> request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {


                    JSONObject obj = new JSONObject(response);
                    // Only the string "1" counts as success. A missing key gives an empty string,
                    // which fails this test and shows the error view below.
                    if (obj.optString("success").equals("1")) {

                        try {
                            // When success is "1" but there is no "data" key, nothing is appended,
                            // and only the spinner is dismissed; the current grid or error view
                            // stays as it was.
                            if (obj.has("data")) {

                                JSONArray array = new JSONArray();

                                // getJSONArray throws JSONException when "data" is not an array,
                                // and the catch below then shows the error view.
                                ArrayList<VideoModel> videoList = VideoParser.parseVideos(!(obj.has("data")) ? array : obj.getJSONArray("data"));
                                // Only the new batch is shuffled before it is appended, so items
                                // already shown keep their order.
                                Collections.shuffle(videoList, new Random(System.nanoTime()));
                                videos.addAll(videoList);

                                videoAdapter.notifyDataSetChanged();
                                recyclerView.setVisibility(View.VISIBLE);
                                noInternetLayout.setVisibility(View.GONE);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            noInternetImage.setVisibility(View.VISIBLE);
                            noInternetLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }


                        // The return skips the error handling at the end, which would otherwise
                        // hide the grid just filled.
                        progressHud.dismiss();
                        return;
                    }

                } catch (Exception e) {
                    // Reached on a body that is not valid JSON or on any other exception thrown
                    // while handling it.
                    progressHud.dismiss();
                    recyclerView.setVisibility(View.GONE);
                    noInternetImage.setVisibility(View.VISIBLE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Reached when success is anything other than "1".
                progressHud.dismiss();
                recyclerView.setVisibility(View.GONE);
                noInternetImage.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Called for network failures, timeouts and error status codes.
                progressHud.dismiss();
                noInternetLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                noInternetImage.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as a form-encoded POST body; both values are fixed.
                Map<String, String> postParameters = new HashMap<>();

                postParameters.put("category_name", "Full_Screen_Video_Status");
                postParameters.put("string", "string");

                return postParameters;
            }
        };

        // A 60-second timeout with one retry; with a backoff multiplier of 1.0, Volley raises the
        // timeout to 120 seconds for the retry.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(request);
    }


    public static LatestVideoListFragment newInstance(int pos) {
        // Stores pos in the arguments bundle, which the system keeps when it recreates the
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        LatestVideoListFragment fragment = new LatestVideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // The list is cleared first because loadVideos only appends. The final
        // setRefreshing(false) runs in both branches, so the swipe spinner stops at once and the
        // HUD is the only progress shown.
        if (isNetworkAvailable()) {
            videos.clear();
            videoAdapter.notifyDataSetChanged();
            loadVideos();
            this.swipeRefresh.setRefreshing(true);
        } else {
            // With no network the grid is emptied and the error view shown, but recyclerView
            // itself is not hidden.
            videos.clear();
            videoAdapter.notifyDataSetChanged();
            swipeRefresh.setRefreshing(false);
            this.noInternetLayout.setVisibility(View.VISIBLE);
            this.noInternetImage.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "No Network Present!!", Toast.LENGTH_SHORT).show();
        }
        swipeRefresh.setRefreshing(false);
    }


    /**
     * Checks that the active network is connected, not that it can reach the server.
     */
    public boolean isNetworkAvailable() {
        // Needs the fragment to be attached, because getActivity() is dereferenced directly.
        NetworkInfo networkInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private ArrayList<VideoModel> videos = new ArrayList<>();


    /**
     * An inner class, so it reaches swipeRefresh of the fragment that posted it.
     */
    class RefreshStopper implements Runnable {
        public void run() {
            swipeRefresh.setRefreshing(false);
        }
    }

}
