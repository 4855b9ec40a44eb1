// Stand-in for the StartApp SDK (VideoListener); no network.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
