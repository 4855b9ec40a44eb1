// Small stand-in for UniversalMediaController (com.universalvideoview), which no registry here
// serves. The real work is done by Android's own FrameLayout and TextView: a bar with the video's
// title; UniversalVideoView.setMediaController makes a tap on it pause or resume. Only the
// members this app calls.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UniversalMediaController extends FrameLayout {

    private TextView title;

    public UniversalMediaController(Context context) {
        super(context);
        init();
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        title = new TextView(getContext());
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Shows the controller. */
    public void show() {
        setVisibility(VISIBLE);
    }
}
