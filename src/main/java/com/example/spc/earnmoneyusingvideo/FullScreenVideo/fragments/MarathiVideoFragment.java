package com.example.spc.earnmoneyusingvideo.FullScreenVideo.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.AdHelper;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.MainActivity;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.MarathiVideo;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.MarathiVideoList;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.NetworkChecker;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.RetrofitClient;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.VideoService;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.adapter.MarathiVideoAdapter;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Fragment that shows an ad strip and a two-column grid of videos fetched from the Marathi video
 * endpoint.
 */
public class MarathiVideoFragment extends Fragment {
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    /**
     * Outlives the view; each successful response replaces its contents rather than adding to them.
     */
    private ArrayList<MarathiVideo> videos = new ArrayList<>();
    MarathiVideoAdapter adapter;

    // Creates the fragment's view: shows the ad and loads the video list
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_marathi_video, container, false);
        progressDialog = new ProgressDialog(getActivity());
        // The loading dialog opens before any request and closes from the handlers below, or at
        // once with no network.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("LOADING");
        progressDialog.show();
        LinearLayout adContainer = rootView.findViewById(R.id.ad_view);
        // The ad manager is one static instance on MainActivity, so every fragment reuses it once
        // any of them has created it.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.loadFbNativeBanner(getActivity(), adContainer);
        } else {
            // Both interstitials are requested before loadFbNativeBanner so the new manager has loads under
            // way when first asked to show.
            MainActivity.adManager = new AdHelper(getActivity());
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
            MainActivity.adManager.loadFbNativeBanner(getActivity(), adContainer);
        }

        recyclerView = rootView.findViewById(R.id.MarathiR);
        // A span count of 2 lays the videos out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        NetworkChecker networkChecker = new NetworkChecker(getActivity());
        // With no network, no request is made: the dialog closes and the grid stays without an
        // adapter.
        if (networkChecker.isNetworkAvailable()) {
            VideoService videoService = RetrofitClient.getClient().create(VideoService.class);
            final Call<MarathiVideoList> videoListCall = videoService.getMarathiVideos();
            videoListCall.enqueue(new Callback<MarathiVideoList>() {
                @Override
                public void onResponse(Call<MarathiVideoList> call, Response<MarathiVideoList> response) {
                    // Any answer dismisses the dialog; the grid is filled only when the check on
                    // the response passes.
                    if (progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    if (response.isSuccessful()){
                        videos.clear();
                        videos.addAll(response.body().getItems());
                        // The adapter is built after the list is filled, so it starts with every
                        // fetched video.
                        adapter = new MarathiVideoAdapter(videos,getActivity());
                        recyclerView.setAdapter(adapter);
                    }
                }

                @Override
                @SuppressLint("LongLogTag")
                public void onFailure(Call<MarathiVideoList> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            progressDialog.dismiss();
        }
        return rootView;
    }
}
