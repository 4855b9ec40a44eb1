package com.example.spc.earnmoneyusingvideo.FullScreenVideo.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.e.a.c_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.AdHelper;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.MainActivity;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.NetworkChecker;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.PunjabiVideo;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.PunjabiVideoList;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.RetrofitClient;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.VideoService;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.adapter.NavaratriVideoAdapter;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import e.b_2;
import e.d_2;
import e.l;

import java.util.ArrayList;

/**
 * Fragment that shows an ad strip and a two-column grid of videos loaded through the Punjabi video
 * endpoint and types.
 */
public class NavaratriVideoFragment extends c_2 {

    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    /**
     * Results are appended, never cleared, so the list only grows over this instance's lifetime.
     */
    private ArrayList<PunjabiVideo> videos = new ArrayList<>();
    NavaratriVideoAdapter adapter ;
    // Creates the fragment's view: shows the ad and loads the video list
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_navaratri_video, container, false);
        progressDialog = new ProgressDialog(f());
        // The loading dialog opens before any request and closes only from the response handler
        // below.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("LOADING");
        progressDialog.show();
        LinearLayout view = root_view.findViewById(R.id.ad_view);
        // The ad manager is one static instance on MainActivity, so every fragment reuses it once
        // any of them has created it.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showAd(f(), view);
        } else {
            // Both interstitials are requested before showAd so the new manager has loads under
            // way when first asked to show.
            MainActivity.adManager = new AdHelper(f());
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
            MainActivity.adManager.showAd(f(), view);
        }

        recyclerView = root_view.findViewById(R.id.navaratriR);
        // A span count of 2 lays the videos out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(d(), 2));
        NetworkChecker networkChecker = new NetworkChecker(f());
        // With no network, no request is made and the grid stays without an adapter.
        if (networkChecker.isNetworkAvailable()) {
            VideoService videoService = RetrofitClient.getClient().a(VideoService.class);
            final b_2<PunjabiVideoList> videoListCall = videoService.getPunjabiVideos();
            videoListCall.a(new d_2<PunjabiVideoList>() {
                @Override
                public void a(b_2<PunjabiVideoList> call, l<PunjabiVideoList> response) {
                    // The dialog is dismissed and the grid filled only when the check on the
                    // response passes.
                    if (response.a()){
                        if (progressDialog!=null){
                            progressDialog.dismiss();
                        }
                        videos.addAll(response.b().getVideos());
                        // The adapter is built after the list is filled, so it starts with every
                        // fetched video.
                        adapter = new NavaratriVideoAdapter(videos,f());
                        recyclerView.setAdapter(adapter);
                    }
                }

                @Override
                @SuppressLint("LongLogTag")
                public void a(b_2<PunjabiVideoList> call, Throwable t) {

                }
            });
        }
        return root_view;
    }
}
