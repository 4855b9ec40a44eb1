// Small stand-in for UniversalVideoView (com.universalvideoview), which no registry here serves.
// The real work is done by Android's own android.widget.VideoView and its MediaPlayer; the
// callback hears when the player is prepared, when it buffers and when it is paused. Only the
// members this app calls.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {
        /** Full screen on or off; this stand-in has no full-screen mode, so it never calls it. */
        void onScaleChange(boolean isFullscreen);

        /** The player is prepared and ready to play. */
        void onStart(MediaPlayer mediaPlayer);

        /** The player started buffering (MediaPlayer.MEDIA_INFO_BUFFERING_START). */
        void onBufferingStart(MediaPlayer mediaPlayer);

        /** The player finished buffering (MediaPlayer.MEDIA_INFO_BUFFERING_END). */
        void onBufferingEnd(MediaPlayer mediaPlayer);

        /** Playback was paused through pause(). */
        void onPause(MediaPlayer mediaPlayer);
    }

    private VideoViewCallback callback;
    private MediaPlayer mediaPlayer;

    public UniversalVideoView(Context context) {
        super(context);
        init();
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // An app's own setOnPreparedListener or setOnInfoListener replaces these, and the callback
        // stops hearing.
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                if (callback != null) {
                    callback.onStart(mp);
                }
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (callback != null) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        callback.onBufferingStart(mp);
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        callback.onBufferingEnd(mp);
                    }
                }
                return false;
            }
        });
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    /** A tap on the controller pauses or resumes playback. */
    public void setMediaController(UniversalMediaController controller) {
        controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
    }

    /** Turning the screen to full screen; this stand-in has no full-screen mode to turn to. */
    public void setAutoRotation(boolean autoRotation) {
    }

    /** Pauses playback and tells the callback. */
    @Override
    public void pause() {
        super.pause();
        if (callback != null && mediaPlayer != null) {
            callback.onPause(mediaPlayer);
        }
    }

    /** Back on screen: playback goes on. */
    @Override
    public void resume() {
        // Unlike VideoView.resume(), which reopens the video, this only restarts playback.
        start();
    }
}
