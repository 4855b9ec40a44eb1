package com.example.spc.earnmoneyusingvideo.FullScreenVideo.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.AdHelper;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.MainActivity;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.adapter.HindiVideoAdapter;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.HindiVideo;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.HindiVideoList;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.NetworkChecker;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.RetrofitClient;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.VideoService;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HindiVideoFragment extends androidx.fragment.app.Fragment {
    HindiVideoAdapter adapter;
    LinearLayout adContainer;
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    /**
     * Outlives the view; each successful response replaces its contents rather than adding to them.
     */
    private ArrayList<HindiVideo> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_love_video, container, false);
        this.adContainer = rootView.findViewById(R.id.ad_view);
        // The dialog is shown before the request starts and is dismissed when the request ends, or
        // at once without a usable network.
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage("LOADING");
        this.progressDialog.show();
        // Create the shared ad helper on first use
        if (MainActivity.adManager != null) {
            MainActivity.adManager.loadFbNativeBanner(getActivity(), this.adContainer);
        } else {
            MainActivity.adManager = new AdHelper(getActivity());
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
            MainActivity.adManager.loadFbNativeBanner(getActivity(), this.adContainer);
        }
        this.recyclerView = rootView.findViewById(R.id.loveR);
        // Two-column grid.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Without a usable network no request is made, so the loading dialog is dismissed at once.
        if (new NetworkChecker(getActivity()).isNetworkAvailable()) {
            RetrofitClient.getClient().create(VideoService.class).getHindiVideos().enqueue(new Callback<HindiVideoList>() {
                @Override
                public void onResponse(Call<HindiVideoList> call, Response<HindiVideoList> response) {
                    // Any answer dismisses the dialog; a non-2xx one sets no adapter.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (response.isSuccessful()) {
                        // body() and getItems() are used without null checks, so a success with an
                        // empty body or no "array" key would throw here.
                        videos.clear();
                        videos.addAll(response.body().getItems());
                        // A new adapter is built over the refilled list on each successful
                        // response.
                        adapter = new HindiVideoAdapter(videos, getActivity());
                        recyclerView.setAdapter(adapter);
                    }
                }

                @Override
                @SuppressLint({"LongLogTag"})
                public void onFailure(Call<HindiVideoList> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            progressDialog.dismiss();
        }
        return rootView;
    }
}
