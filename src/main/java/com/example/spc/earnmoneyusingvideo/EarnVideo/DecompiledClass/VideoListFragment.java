/*
 * Shows the saved favourite videos in a pull-to-refresh list. A tap opens a player, and a
 * confirmed delete removes the favourite and its local file. onCreateView wires the database,
 * adapter, layout manager and listeners. loadVideos then empties the videos list and starts a
 * LoadVideosTask, which reads favourites off the UI thread and appends them when it completes. The
 * adapter and this fragment share one videos list, so each change is followed by
 * notifyDataSetChanged, while the scroll and touch listeners only track direction flags and log
 * them.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import java.io.File;
import java.util.ArrayList;

public class VideoListFragment extends Fragment {
    private VideoListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private boolean userTouched = false;
    private boolean scrollingUp = false;
    private boolean scrollingDown = false;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyView;
    private NetworkState networkState;
    /**
     * Replaced in onCreateView by the list from getFavorites before the adapter is built, so the
     * adapter and the fragment share that later list.
     */
    private ArrayList<VideoModel> videos = new ArrayList<VideoModel>();
    private VideoDatabase videoDatabase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragvideo, container, false);
        this.videoDatabase = new VideoDatabase(getActivity());

        // A shared ad helper on MainActivity is reused when present and shows an interstitial;
        // otherwise one is created and its interstitials are loaded, with nothing shown this time.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showFbInterstitial();
        } else {
            MainActivity.adManager = new AdHelper(getActivity());
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
        }
        this.networkState = new NetworkState(getActivity());
        // The rows read here are cleared again by loadVideos below, which refills the same list
        // asynchronously.
        this.videos = this.videoDatabase.getFavorites();
        this.emptyView = view.findViewById(R.id.llInternetNetwork);
        this.refreshLayout = view.findViewById(R.id.swipeToRefreshVideo);
        this.recyclerView = view.findViewById(R.id.recyclerViewVideo);
        this.adapter = new VideoListAdapter(getActivity(), this.videos);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        setupAdapter();
        this.recyclerView.setOnTouchListener(new TouchListener());
        this.recyclerView.addOnScrollListener(new ScrollListener());
        this.refreshLayout.setOnRefreshListener(new RefreshListener());
        this.adapter.setListener(new ItemActionListener());
        loadVideos();
        return view;
    }

    private void loadVideos() {
        this.emptyView.setVisibility(View.GONE);
        // Clearing the recycled pool along with notifyDataSetChanged makes rows rebuild from fresh
        // holders instead of reusing old ones.
        this.videos.clear();
        this.recyclerView.getRecycledViewPool().clear();
        this.adapter.notifyDataSetChanged();
        // Both branches show the refresh spinner and start a LoadVideosTask, so favourites load
        // whatever the connection state.
        if (networkState.getState() == NetworkInfo.DetailedState.CONNECTED.ordinal() || networkState.getState() == NetworkInfo.DetailedState.VERIFYING_POOR_LINK.ordinal()) {
            this.refreshLayout.setRefreshing(true);
            new LoadVideosTask().execute(new Void[0]);
            return;
        }
        refreshLayout.setRefreshing(true);
        new LoadVideosTask().execute(new Void[0]);
    }

    private void setupAdapter() {
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Passes pos through the fragment arguments so it survives recreation of the fragment.
     */
    public static VideoListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written on the background thread, then read in onLoadFinished, which runs after
         * doInBackground returns.
         */
        private ArrayList<VideoModel> loaded;

        LoadVideosTask() {
        }

        protected Void loadVideosInBackground(Void... params) {
            // Reads on a background thread; the list the adapter reads is changed on the UI
            // thread once loading finishes.
            loaded = videoDatabase.getFavorites();
            return null;
        }

        protected void onLoadFinished(Void result) {
            // Reached from onPostExecute, so it runs on the UI thread, which is where videos is
            // changed and the adapter notified.
            super.onPostExecute(result);
            videos.addAll(loaded);
            refreshLayout.setRefreshing(false);
            recyclerView.getRecycledViewPool().clear();
            adapter.notifyDataSetChanged();
            // An empty result reveals the empty view that loadVideos hid.
            if (videos.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return loadVideosInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void result) {
            onLoadFinished(result);
        }
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            loadVideos();
        }
    }

    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            layoutManager.findLastVisibleItemPosition();
            // Positive dy is logged as up and anything else, including 0, as down; the flags
            // change only after the first touch and log once per change of direction.
            if (dy > 0) {
                if (userTouched && !scrollingUp) {
                    scrollingUp = true;
                    scrollingDown = false;
                    Log.e("scroll", "up");
                }
            } else if (userTouched && !scrollingDown) {
                scrollingDown = true;
                scrollingUp = false;
                Log.e("scroll", "down");
            }
        }
    }

    class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning false leaves the touch for the RecyclerView to handle; this only records
            // that a user has touched the list.
            userTouched = true;
            return false;
        }
    }

    class ItemActionListener implements VideoListAdapter.OnVideoItemClickListener {

        class DialogCancelListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        }

        ItemActionListener() {
        }

        @Override
        public void onItemClick(int position) {
            // The whole VideoModel travels as the extra named video_id, so it must be a type
            // putExtra accepts, Serializable or Parcelable.
            VideoModel videoModel = videos.get(position);
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            intent.putExtra("video_id", videoModel);
            startActivity(intent);
        }

        @Override
        public void onItemOptionsClick(int position, ImageView imageView) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete?");
            builder.setCancelable(false);
            builder.setNegativeButton("No", new DialogCancelListener());
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    // The position was captured when the row was bound, and the model is fetched
                    // before removal so its id and path stay usable afterwards.
                    VideoModel videoModel = videos.get(position);
                    videoDatabase.removeFavorite(videoModel.getVideoId());
                    videos.remove(position);
                    recyclerView.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    if (videos.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    // The local file is found by the name after the last '/' in the stored path,
                    // and it is deleted only if getAppFile returns an existing file.
                    File videoFile = VideoParser.getAppFile(videoModel.getVideoPath().substring(videoModel.getVideoPath().lastIndexOf('/') + 1));
                    if (videoFile != null && videoFile.exists()) {
                        videoFile.delete();
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            // The title and divider are looked up by platform ids at run time; if either is
            // missing, the lookup gives null and the exception is caught so the dialog still
            // shows.
            try {
                Resources resources = dialog.getContext().getResources();
                TextView textView = dialog.getWindow().getDecorView().findViewById(resources.getIdentifier("alertTitle", "id", "android"));
                textView.setTextColor(Color.MAGENTA);
                View textDivider = dialog.getWindow().getDecorView().findViewById(resources.getIdentifier("titleDivider", "id", "android"));
                textDivider.setBackgroundColor(Color.YELLOW);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Button colours are set after show(), since getButton returns the buttons only once
            // the dialog has been created.
            Button noButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            noButton.setTextColor(Color.BLACK);
            Button yesButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            yesButton.setTextColor(Color.BLACK);
        }
    }
}
