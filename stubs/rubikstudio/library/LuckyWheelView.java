// Small stand-in for LuckyWheelView of LuckyWheel (rubikstudio.library), which no registry here
// serves. The real work is done by Android's own View, Canvas and ObjectAnimator: coloured
// segments with their text, turned to a target item and reported to the listener. Only the
// members this app calls.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        /** The item the wheel stopped at, counted from 1 (item 1 is the first in setData's list). */
        void LuckyRoundItemSelected(int index);
    }

    private static final long SPIN_MILLIS = 3000;

    private final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelBounds = new RectF();
    private List<LuckyItem> items = new ArrayList<>();
    private int round;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context) {
        super(context);
        init();
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        segmentPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setData(List<LuckyItem> data) {
        items = data;
        invalidate();
    }

    /** Full turns the wheel makes before it stops at the target item. */
    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyWheelTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheel so that item {@code index} of setData's list (counted from 0) stops at the
     * top, then reports it to the listener counted from 1, as index + 1.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / items.size();
        float from = getRotation() % 360;
        // Segment i is drawn from the top clockwise; turning back by its middle angle puts it on top.
        float to = round * 360 + 360 - (index + 0.5f) * sweep;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ROTATION, from, to);
        animator.setDuration(SPIN_MILLIS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index + 1);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        wheelBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            float start = -90 + i * sweep;
            segmentPaint.setColor(item.color);
            canvas.drawArc(wheelBounds, start, sweep, true, segmentPaint);
            if (item.topText != null) {
                // The text stands upright along the middle of its segment, two thirds out.
                canvas.save();
                canvas.rotate(start + sweep / 2 + 90, cx, cy);
                canvas.drawText(item.topText, cx, cy - radius * 2 / 3, textPaint);
                canvas.restore();
            }
        }
    }
}
