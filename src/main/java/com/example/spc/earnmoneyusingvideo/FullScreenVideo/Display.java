/*
 * Plays one video passed in the launching intent's extras, adds 25 reward coins after 15 seconds
 * of playback, and lets the user save the video to external storage and share the saved file.
 * onCreate reads the "Image", "Video" and "Title" extras and shows the image as a placeholder
 * until playback begins. Streaming starts only when NetworkChecker reports a network; the player's
 * onStart callback then starts the reward timer, whose finish updates "reward_coins" through
 * PreferenceHelper. Save enqueues a DownloadManager request, a background thread polls its
 * progress into a HUD, and the registered receiver closes the HUD and reports the result. The
 * downloadStarted flag switches the two share buttons from saving first to sending the file.
 */
package com.example.spc.earnmoneyusingvideo.FullScreenVideo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.CircleProgressBar;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.MainActivity;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.PreferenceHelper;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.AdHelper;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.NetworkChecker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.github.clans.fab.FloatingActionButton;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sdsmdg.tastytoast.TastyToast;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.victor.loading.rotate.RotateLoading;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Display extends AppCompatActivity implements View.OnClickListener {

    String videoUrl;
    String videoTitle;
    DownloadManager downloadManager;
    private UniversalVideoView videoView;
    UniversalMediaController mediaController;
    Uri videoUri;
    private Uri fileProviderUri;
    Button shareButton;
    Typeface typeface;
    ImageView saveButton;
    ImageView homeButton;
    RelativeLayout relativeLayout;
    CountDownTimer rewardTimer;
    /**
     * Counts reward-timer ticks; onTick turns the count into the progress ring's percentage out of
     * 15 ticks.
     */
    int progressTicks = 0;
    private CircleProgressBar progressRing;
    private FloatingActionButton coinButton;
    PreferenceHelper prefs;
    /**
     * Built with the activity, registered at the end of onCreate and unregistered in onDestroy, so
     * each registration has exactly one matching unregistration.
     */
    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver();
    Button whatsappButton;
    private RotateLoading loadingView;
    private KProgressHUD progressHud;
    /**
     * Set by downloadVideo as soon as a download is enqueued, before that download completes.
     */
    boolean downloadStarted = false;
    /** The id of the last download this screen enqueued; the completion receiver answers only it. */
    long enqueuedId = -1;
    String shareUrl = "https://play.google.com/store/apps/details?id=com.example.fullscreenvideo";
    Button creationButton;
    @SuppressLint("SimpleDateFormat")
    String fileTimestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    File savedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        prefs = new PreferenceHelper(this);

        // Show an interstitial if the ad helper exists, otherwise create it and preload ads
        if (MainActivity.adManager!=null){
            MainActivity.adManager.showFbInterstitial();
        } else {
            MainActivity.adManager = new AdHelper(this);
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
        }

        // The launching intent must carry extras; the "Image", "Video" and "Title" keys are read
        // from them below.
        Bundle extras = getIntent().getExtras();

        final ImageView frame = findViewById(R.id.Frame);
        ImageLoader.getInstance().displayImage(extras.getString("Image"), frame);
        frame.setVisibility(View.VISIBLE);
        relativeLayout = findViewById(R.id.relative);
        mediaController = findViewById(R.id.media_controller);
        loadingView = findViewById(R.id.progressBar1);
        loadingView.start();
        progressHud = KProgressHUD.create(Display.this);
        progressHud.setMaxProgress(100);
        progressHud.setCornerRadius(14F);
        // With auto dismiss off, the HUD stays up whatever progress it shows, so the receiver's
        // dismiss (or a user cancel, since it is cancellable) is what closes it.
        progressHud.setAutoDismiss(false);
        progressHud.setAnimationSpeed(2);
        progressHud.setCancellable(true);
        progressHud.setDimAmount(0.5f);
        videoUrl = extras.getString("Video");
        videoTitle = extras.getString("Title");
        videoUri = Uri.parse(videoUrl);
        homeButton = findViewById(R.id.Home);
        homeButton.setOnClickListener(this);
        saveButton = findViewById(R.id.Save);
        progressRing = findViewById(R.id.mPointProgreesbar);
        coinButton = findViewById(R.id.mFloatingActionButtonCoin);
        shareButton = findViewById(R.id.share);
        whatsappButton = findViewById(R.id.btn_whatsapp_share);
        creationButton = findViewById(R.id.creaction);
        creationButton.setOnClickListener(this);
        videoView = findViewById(R.id.Display);
        videoView.setMediaController(mediaController);
        mediaController.setTitle(videoTitle);
        mediaController.show();
        videoView.setAutoRotation(true);
        NetworkChecker networkChecker = new NetworkChecker(this);

        // Without a network, no video path is set and no callback is registered, so playback, the
        // reward timer and the hiding of the placeholder and spinner never happen on this screen.
        if (networkChecker.isNetworkAvailable()) {
            videoView.setVideoPath(videoUrl);
            videoView.start();
            videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
                @Override
                public void onScaleChange(boolean isFullscreen) {
                }

                @Override
                public void onStart(MediaPlayer mediaPlayer) {
                    // The reward countdown begins when playback starts. Each time this callback
                    // fires, a new timer is built and its reference replaces the one in
                    // rewardTimer.
                    startRewardTimer();

                    mediaPlayer.start();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    loadingView.setVisibility(View.GONE);
                    frame.setVisibility(View.GONE);
                }

                @Override
                public void onBufferingStart(MediaPlayer mp) {

                }

                @Override
                public void onBufferingEnd(MediaPlayer mediaPlayer) {
                    // Playback is restarted once buffering ends, and the placeholder and spinner
                    // are hidden in case they are still showing.
                    mediaPlayer.start();

                    frame.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                }

                @Override
                public void onPause(MediaPlayer mediaPlayer) {
                    loadingView.setVisibility(View.GONE);
                }
            });
        }

        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        typeface = Typeface.createFromAsset(getAssets(), "Cabin.ttf");

        // The receiver is registered for every download-complete broadcast, not only for downloads
        // started here; onReceive ignores those of other downloads. It is unregistered in onDestroy.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void startRewardTimer() {
        progressRing.setProgress(0);
        // 15000 ms in total with a tick every 1000 ms, so the ring fills over about fifteen ticks
        // before onFinish sets it to 100.
        rewardTimer = new CountDownTimer(15000, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.v("Log_tag", "Tick of Progress" + progressTicks + millisUntilFinished);
                progressTicks++;

                // Integer percentage of 15 ticks: after 3 ticks, 300 / 15 gives 20; after 14
                // ticks, 1400 / 15 gives 93.
                progressRing.setProgress((progressTicks * 100 / (15)));
            }

            public void onFinish() {
                progressTicks++;
                progressRing.setProgress(100);
                Log.e("Display", "CoinAdded: ");
                coinButton.setImageResource(R.drawable.iconcoin_true);
                Toast.makeText(Display.this, "You get 25 coins.", Toast.LENGTH_SHORT).show();
                // Reads the stored total, treating a missing value as 0, and writes it back plus
                // 25; for example, 50 becomes 75.
                prefs.putInt("reward_coins", prefs.getInt("reward_coins", 0) + 25);

                // A second interstitial follows the reward, using the same show-or-create pattern
                // as onCreate.
                if (MainActivity.adManager!=null){
                    MainActivity.adManager.showFbInterstitial();
                } else {
                    MainActivity.adManager = new AdHelper(Display.this);
                    MainActivity.adManager.loadFbInterstitial();
                    MainActivity.adManager.loadAdMobInterstitial();
                }

            }
        };
        rewardTimer.start();
    }

    @Override
    protected void onStart() {
        // The player is started before the superclass call each time the activity becomes visible
        // again.
        videoView.start();
        super.onStart();
    }

    @Override
    protected void onPause() {
        videoView.pause();
        // Cancelling here keeps a paused screen from finishing the countdown; onResume only
        // resumes the video and does not restart the timer itself.
        if (rewardTimer != null) rewardTimer.cancel();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        // Matches registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Home:
                goHome();
                break;
            case R.id.Save:
                // Save downloads only when storage write permission is already granted; otherwise
                // it asks for that permission under request code 102.
                if (androidx.core.content.ContextCompat.checkSelfPermission(Display.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED)
                    downloadVideo(videoUri);
                else
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage write permission is needed to " +
                            "save the Video.", 102);

                break;

            case R.id.share:

                // downloadStarted becomes true once a save has started; before it, share saves the
                // video first, after it, share sends the saved file.
                if (downloadStarted) {
                    // Same path that downloadVideo gives the DownloadManager as its destination,
                    // rebuilt from the title and the fixed timestamp.
                    String savedPath = (Environment.getExternalStorageDirectory().getPath() + "/Fullscreen Video/" + this.videoTitle + fileTimestamp + ".mp4");

                    // The stream is the saved file, through the app's FileProvider.
                    Uri videoUri = FileProvider.getUriForFile(this, "com.divine.fullscreenvideo.fileprovider", new File(savedPath));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_TEXT, "Fullscreen Video" + "\n" + shareUrl);
                    // fileProviderUri is never assigned anywhere else, so this branch never runs;
                    // the stream URI is built above.
                    if (fileProviderUri != null) {
                        fileProviderUri = FileProvider.getUriForFile(
                                this,
                                "com.divine.fullscreenvideo.fileprovider",
                                new File(
                                        Environment.getExternalStorageDirectory().getPath() + "/Fullscreen Video/" + this.videoTitle + fileTimestamp + ".mp4"
                                ));
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                    startActivity(Intent.createChooser(intent, "Share Sound File"));
                } else {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(Display.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        downloadVideo(videoUri);
                    } else {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage write permission is needed to save the Video.", 102);
                    }
                }

                break;
            case R.id.btn_whatsapp_share:

                // Same rule as the general share button: before any save, this starts a save;
                // after one, it sends the saved file.
                if (downloadStarted) {
                    String savedPath = (Environment.getExternalStorageDirectory().getPath() + "/Fullscreen Video/" + this.videoTitle + fileTimestamp + ".mp4");
                    Uri videoUri = FileProvider.getUriForFile(this, "com.divine.fullscreenvideo.fileprovider", new File(savedPath));
                    Intent whatsAppIntent = new Intent();
                    whatsAppIntent.setAction(Intent.ACTION_SEND);
                    whatsAppIntent.setType("video/*");
                    whatsAppIntent.putExtra(Intent.EXTRA_TEXT, "Fullscreen Video" + "\n" + shareUrl);
                    whatsAppIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                    // Targets WhatsApp by package name; without that app a toast says so.
                    whatsAppIntent.setPackage("com.whatsapp");
                    try {
                        startActivity(whatsAppIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(Display.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        downloadVideo(videoUri);
                    } else {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage write permission is needed to save the Video.", 102);
                    }
                }

                break;
        }
    }

    /**
     * Asks the system for the one given permission under the given request code; the answer
     * arrives asynchronously after the user chooses.
     */
    protected void requestPermission(String permissionType, String message, int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{permissionType}, requestCode);
    }

    @SuppressLint("WrongConstant")
    private long downloadVideo(Uri video) {

        progressHud.show();
        progressHud.setProgress(90);
        String root;
        root = String.valueOf(Environment.getExternalStorageDirectory());

        File folder = new File(root + "/Fullscreen Video");

        // mkdirs also creates any missing parent directories of the folder.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileTimestamp + ".mp4");
        downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(video);
        // Downloads over Wi-Fi or mobile data but not while roaming, and names the file after the
        // title plus the timestamp, the path the share branches rebuild.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE).setAllowedOverRoaming(false).setTitle(videoTitle)
                .setDescription(videoTitle)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(new File(folder, videoTitle + fileTimestamp + ".mp4")))
                .allowScanningByMediaScanner();

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED).allowScanningByMediaScanner();

        // enqueue returns an id at once without waiting for the download; storing it in enqueuedId
        // lets the receiver pick out this download's broadcast.
        final long downloadId = downloadManager.enqueue(request);
        enqueuedId = downloadId;
        // Poll the download and show its progress until it has succeeded or failed
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Used as a loop flag: it stays non-null while the download is running and is set
                // to null to stop polling.
                Integer downloading = 1;
                while (downloading != null) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    // Each pass opens a new cursor for just this download id and closes it before
                    // the next pass.
                    Cursor cursor = downloadManager.query(query);
                    // A removed download has no row left: polling ends.
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        break;
                    }
                    int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                    // Polling ends once the download has succeeded or failed (the statuses are bit flags).
                    if ((cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) & (DownloadManager.STATUS_SUCCESSFUL | DownloadManager.STATUS_FAILED)) != 0) {
                        downloading = null;
                    }
                    // bytesTotal reads -1 until the size is known, which gives a negative or
                    // meaningless percentage early on. For example, 5,000,000 of 20,000,000 bytes
                    // gives 25.
                    final int downloadProgress = (int) ((bytesDownloaded * 100L) / bytesTotal);
                    // The HUD is a view, so the label change is posted to the UI thread rather
                    // than made from this polling thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressHud.setLabel("DOWNLOADING: " + String.valueOf(downloadProgress) + "%");
                        }
                    });
                    cursor.close();
                }
            }

        }).start();

        // Set right after enqueueing, so the share buttons switch to sending the file while it is
        // still downloading; playback is paused during the save.
        downloadStarted = true;
        if (videoView.isPlaying()) videoView.pause();
        savedFile = file;
        return downloadId;
    }


    public void Back(View v) {
        // Cancelling first means leaving through the back control before the countdown ends adds
        // no coins.
        if (rewardTimer != null) rewardTimer.cancel();
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of RESULT_OK with request code 1025 matters; it passes RESULT_OK back to
        // the caller and closes this screen.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1025) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void goHome() {
        if (rewardTimer != null) rewardTimer.cancel();
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward, clearing the
        // activities above it rather than creating a new instance; finish then removes this
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the id extra reads as -1.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            // Fires for any completed download broadcast; only the one this screen enqueued counts.
            if (downloadId != enqueuedId) return;
            if (downloadStarted) {
                String savedPath = (Environment.getExternalStorageDirectory().getPath() + "/Fullscreen Video/" + videoTitle + fileTimestamp + ".mp4");
                Uri videoUri = Uri.parse(context.toString());
            }
            // A failed download broadcasts too: its status tells which to report.
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            // The row's status decides the message: saved is true only for a row whose status is
            // STATUS_SUCCESSFUL, and a missing row counts as failed.
            boolean saved = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
            cursor.close();
            progressHud.dismiss();
            // The success and failure messages pass different TastyToast type values, chosen by
            // the same saved flag.
            TastyToast.makeText(Display.this, videoTitle + (saved ? " Download Complete" : " Download Failed"), Toast.LENGTH_SHORT, saved ? 1 : 3).show();
        }
    }
}
