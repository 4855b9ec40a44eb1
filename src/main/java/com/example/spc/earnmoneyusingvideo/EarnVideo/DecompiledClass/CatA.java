/*
 * Shows a scrolling list of videos for the category named by the launching intent, fetched with a
 * POST request. Duet_Video gets one video per row and every other category two. onCreate picks the
 * layout and builds one adapter, then calls loadVideos; its Volley callbacks shuffle the parsed
 * entries into the shared videos list and switch between the list and the no-network views.
 * Pull-to-refresh and a tap on the network image call loadVideos again, each also appending the
 * VideoFragment.videoList entry at position. Since only one adapter exists, every notify call
 * repeats the same category test as onCreate.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

/**
 * Lists the videos of one category. The category name is posted to the server as category_name
 * and shown as the title.
 */
public class CatA extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Backing list handed to whichever adapter is built. The request callback, the scroll listener
     * and onRefresh all change it on the main thread and then notify that adapter.
     */
    private ArrayList<VideoModel> videos = new ArrayList<>();
    /**
     * Built only for Duet_Video; null otherwise.
     */
    private TradingVideoAdapter duetAdapter;
    /**
     * Built for every other category, a null one included; null for Duet_Video.
     */
    private LatestVideoAdapter gridAdapter;
    private RecyclerView recyclerView;
    private KProgressHUD progressHud;
    private ImageView backButton;
    /**
     * Sent as category_name and shown as the title; read from the video_id extra or the saved key
     * of the same name.
     */
    String categoryName;
    private ImageView networkImage;
    private LinearLayout noNetworkLayout;
    private FloatingActionButton fab;
    GridLayoutManager layoutManager;
    private Activity activity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RequestQueue requestQueue;
    /**
     * Index into VideoFragment.videoList of the entry appended on refresh and on a tap of the
     * network image; 0 when no extras were passed.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aac);
        activity = this;
        // Intent extras are read only on a fresh start. On recreation video_id and position come
        // back from the bundle onSaveInstanceState fills.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Without extras, the title and the request use a null category and position falls
            // back to 0.
            if (extras == null) {
                categoryName = null;
                position =0;
            } else {
                this.categoryName = extras.getString("video_id");
                position = extras.getInt("position",0);
            }
        } else {
            this.categoryName = (String) savedInstanceState.getSerializable("video_id");
            position = savedInstanceState.getInt("position", 0);

        }

        TextView tvTitle = findViewById(R.id.tvTitle);
        // Concatenation turns a null category into the text "null".
        tvTitle.setText("" + categoryName);
        tvTitle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        this.backButton = findViewById(R.id.imgBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });


        fab = findViewById(R.id.mFloatingActionButton);
        fab.setVisibility(View.GONE);

        networkImage = findViewById(R.id.imgInternetNetwork);
        networkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadVideos only queues the request, so the entry added next lands in the list
                // before the parsed videos, which the callback appends later.
                loadVideos();
                videos.add(VideoFragment.videoList.get(position));
            }
        });
        noNetworkLayout = findViewById(R.id.llInternetNetwork);
        swipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting runs this after the layout is attached, turning off any refresh indicator left
        // showing at start.
        swipeRefreshLayout.post(new RefreshStopper());
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The literal comes first so a null category cannot throw; null falls to the two-column
        // branch.
        if("Duet_Video".equals(categoryName)){
            layoutManager = new GridLayoutManager(activity, 1);
            duetAdapter = new TradingVideoAdapter(activity,videos);
        }
        else {
            layoutManager = new GridLayoutManager(activity,2);
            gridAdapter = new LatestVideoAdapter(activity,videos);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // No request is made for more pages: the videos list is shuffled in place with a
                // time-seeded Random and appended to the activity's list again.
                Collections.shuffle(videos, new Random(System.nanoTime()));
                CatA.this.videos.addAll(videos);
                if("Duet_Video".equals(categoryName))
                {
                    duetAdapter.notifyDataSetChanged();
                }
                else {
                    gridAdapter.notifyDataSetChanged();
                }
            }
        });

        // scrolls the list back to the top and hides the button
        final RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(activity) {
            @Override
            protected int getVerticalSnapPreference() {
                // Hides the button as the scroll to the top begins, snapping the target to the
                // start edge.
                fab.setVisibility(View.GONE);
                return SNAP_TO_START;
            }
        };
        //adding a on click event to scrolling up the items
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroller stops with item 0 at the top edge, per getVerticalSnapPreference.
                smoothScroller.setTargetPosition(0);
                layoutManager.startSmoothScroll(smoothScroller);
            }
        });
        System.out.println("FBNativeAdCustomAdapter................................" + categoryName);
        loadVideos();
        // The request was only queued above and its reply arrives later on the main thread, so the
        // adapter is attached before the callback notifies it.
        recyclerView.setAdapter("Duet_Video".equals(categoryName) ? duetAdapter : gridAdapter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match those onCreate reads when savedInstanceState is not null.
        outState.putSerializable("video_id", categoryName);
        outState.putInt("position", position);
    }

    public void loadVideos() {
        // A new HUD is created on each call and replaces the field, so the callbacks dismiss the
        // latest one. Being cancellable, it can be dismissed with back while the request is
        // pending.
        progressHud = KProgressHUD.create(this.activity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
        progressHud.setCancellable(true);
        progressHud.show();
        // The host comes from the api.host system property, with a default when it is unset.
        Request<String> request = new StringRequest(Request.Method.POST, System.getProperty("api.host", "http://videoapi.example") + "/videos/api2.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString gives an empty string when "success" is absent, so that reply
                    // counts as unsuccessful and shows the error view.
                    if (jsonObject.optString("success").equals("1")) {

                            try {
                                JSONArray videoResults = new JSONArray();
                                // A reply with success 1 but no data key leaves the list and views
                                // as they were and only dismisses the HUD.
                                if (jsonObject.has("data")) {
                                    if (jsonObject.has("data")) {
                                        videoResults = jsonObject.getJSONArray("data");
                                    }
                                    ArrayList<VideoModel> parsedVideos = VideoParser.parseVideos(videoResults);
                                    // Parsed videos are appended in random order after whatever
                                    // the list already holds; onRefresh empties the list first.
                                    Collections.shuffle(parsedVideos, new Random(System.nanoTime()));
                                    CatA.this.videos.addAll(parsedVideos);
                                    if("Duet_Video".equals(categoryName))
                                    {
                                        duetAdapter.notifyDataSetChanged();
                                    }
                                    else {
                                        gridAdapter.notifyDataSetChanged();
                                    }
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noNetworkLayout.setVisibility(View.GONE);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                networkImage.setVisibility(View.VISIBLE);
                                noNetworkLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }


                        progressHud.dismiss();
                    } else {
                        progressHud.dismiss();
                        recyclerView.setVisibility(View.GONE);
                        networkImage.setVisibility(View.VISIBLE);
                        noNetworkLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    progressHud.dismiss();
                    recyclerView.setVisibility(View.GONE);
                    networkImage.setVisibility(View.VISIBLE);
                    noNetworkLayout.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a timeout or network failure, the error view is shown and the list is
                // hidden but keeps any items it had.
                progressHud.dismiss();
                noNetworkLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                networkImage.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("category_name", categoryName);
                params.put("string", "string");
                return params;
            }
        };
        // 60000 ms timeout with one retry; Volley adds timeout × multiplier before retrying, so
        // the retry waits up to 120000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // One request queue serves every call.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this.activity);
        }
        requestQueue.add(request);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onRefresh() {
        if (isNetworkAvailable()) {
            // The list is emptied and the adapter told before reloading, so old rows disappear at
            // once.
            videos.clear();
            if("Duet_Video".equals(categoryName))
            {
                duetAdapter.notifyDataSetChanged();
            }
            else {
                gridAdapter.notifyDataSetChanged();
            }
            loadVideos();
            // Added straight after queuing the request, so this entry comes first and the shuffled
            // results follow it.
            videos.add(VideoFragment.videoList.get(position));
            swipeRefreshLayout.setRefreshing(true);
        } else {
            // Without a network the list is emptied and the no-network view and toast are shown.
            videos.clear();
            if("Duet_Video".equals(categoryName))
            {
                duetAdapter.notifyDataSetChanged();
            }
            else {
                gridAdapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.setRefreshing(false);
            noNetworkLayout.setVisibility(View.VISIBLE);
            networkImage.setVisibility(View.VISIBLE);
            Toast.makeText(activity, "No Network Present!!", Toast.LENGTH_SHORT).show();

        }
        // Runs in both branches, so the indicator set just above is cleared at once; the HUD from
        // loadVideos shows the pending request.
        swipeRefreshLayout.setRefreshing(false);

    }
    /**
     * Only a connected active network counts.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this.activity.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Stops the pull-to-refresh indicator; onCreate posts it to the refresh layout.
     */
    class RefreshStopper implements Runnable {

        @Override
        public void run() {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
