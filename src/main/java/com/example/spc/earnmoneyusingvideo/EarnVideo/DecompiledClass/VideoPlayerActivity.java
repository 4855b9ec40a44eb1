/*
 * Plays one video and can save it to local storage. onCreate reads the VideoModel, sets up ads
 * through the shared MainActivity.adManager, starts playback and wires the save button to
 * SaveVideoTask. The task copies the video's URL stream into a file on a background thread. Back
 * on the main thread it records the video as a favourite only if the whole copy succeeded, then
 * shows a toast with the result. The task reads the activity's video field, so that field must be
 * set in onCreate before any click can reach it.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Plays the VideoModel passed as "video_id"; save downloads it into the app directory and records
 * it as a favourite, which the Downloads tab lists.
 */
public class VideoPlayerActivity extends BaseActivity {
    VideoModel video;
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // The caller must put a VideoModel under "video_id", because every later step dereferences
        // video without a check.
        video = (VideoModel) getIntent().getSerializableExtra("video_id");

        LinearLayout adLayout = findViewById(R.id.ad_view);
        // If no screen has made the shared helper yet, this one creates it and starts loading both
        // interstitials without showing one. If the helper already exists, its Facebook
        // interstitial is shown when the screen opens.
        if (MainActivity.adManager == null) {
            MainActivity.adManager = new AdHelper(this);
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
        } else {
            MainActivity.adManager.showFbInterstitial();
        }
        // Runs in both branches, after adManager is known to be non-null, so the native banner is
        // always requested.
        MainActivity.adManager.loadFbNativeBanner(this, adLayout);

        ((TextView) findViewById(R.id.txtVideoTitle)).setText(video.getTitle());
        videoView = findViewById(R.id.videoView);
        videoView.setVideoPath(video.getVideoPath());
        // Playback starts as soon as the screen opens; there is no play button.
        videoView.start();

        Button saveButton = findViewById(R.id.btnSaveVideo);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file name is the last path segment of the video path: a path ending in
                // /v/clip.mp4 gives clip.mp4. A path with no '/' gives lastIndexOf -1, so the
                // whole path becomes the name.
                String name = video.getVideoPath().substring(video.getVideoPath().lastIndexOf('/') + 1);
                new SaveVideoTask().execute(VideoParser.getAppFile(name));
            }
        });
    }

    class SaveVideoTask extends AsyncTask<File, Void, Boolean> {
        @Override
        protected Boolean doInBackground(File... files) {
            // Try-with-resources closes both streams, in reverse order, before the catch block
            // runs. A null file makes the FileOutputStream constructor throw, and that exception
            // ends up in the catch below.
            try (InputStream in = new URL(video.getVideoPath()).openStream();
                 OutputStream out = new FileOutputStream(files[0])) {
                byte[] buffer = new byte[8192];
                // read blocks until at least one byte is available and returns -1 at the end of
                // the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // getAppFile gives null when the app directory cannot be made: nothing to delete.
                if (files[0] != null) {
                    // Deletes the partly written file so that a failed download leaves no
                    // truncated video behind.
                    files[0].delete();
                }
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            // onPostExecute runs on the main thread, so the favourite is written only after a full
            // copy and the toast can be shown from here.
            if (saved) {
                new VideoDatabase(VideoPlayerActivity.this).addFavorite(video);
            }
            Toast.makeText(VideoPlayerActivity.this, saved ? "Video saved" : "Download failed", Toast.LENGTH_SHORT).show();
        }
    }
}
