/*
 * Draws a circular progress indicator as a ring of ticks, a filled pie or a stroked arc, with the
 * formatted progress text centred over it. Settings come from XML attributes in initAttributes,
 * are copied into the paints by initPaints, and can be changed by setters that repaint through
 * invalidate. onSizeChanged computes the centre, radius and arc bounds and rebuilds the gradient
 * shader, which depends on that geometry. onDraw rotates the canvas by startDegree for the ring
 * only, so the text stays upright. Only progress is kept in the saved instance state.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

public class CircleProgressBar extends View {
    private final RectF arcBounds = new RectF();
    private final Rect textBounds = new Rect();
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Produces the centre text; setting null hides it.
     */
    private ProgressFormatter formatter = new PercentFormatter();

    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    private static final class PercentFormatter implements ProgressFormatter {
        @Override
        public CharSequence format(int progress, int max) {
            // Float division, then scaling and truncation: 37 of 50 gives 0.74, then "74%", and 2
            // of 3 gives "66%". With max 0 and progress 0 the division is NaN, which casts to 0.
            return String.format("%d%%", (int) (((float) progress / max) * 100));
        }
    }

    /**
     * Not clamped to 0..max; past max, all ticks are coloured and arcs sweep 360° or more.
     */
    private int progress;
    private int max = 100;

    private float centerX;
    private float centerY;
    private float radius;
    /**
     * Number of ticks around the circle in the tick style.
     */
    private int lineCount;
    private float lineWidth;
    private float textSize;
    private float strokeWidth;
    private int startColor;
    private int endColor;
    private int textColor;
    private int backgroundColor;
    /**
     * Canvas rotation in degrees applied before the ring is drawn; the default -90 moves angle 0
     * from the right side to the top.
     */
    private int startDegree;
    /**
     * 0 ticks, 1 filled pie, 2 stroked arc; any other value draws ticks.
     */
    private int style;
    /**
     * 0 linear, 1 radial, 2 sweep gradient; other values leave the progress paint without a
     * shader.
     */
    private int shader;

    private Paint.Cap cap;
    private boolean drawBackgroundOutside;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
        initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        lineCount = a.getInt(R.styleable.CircleProgressBar_line_count, 45);
        style = a.getInt(R.styleable.CircleProgressBar_progress_style, 0);
        shader = a.getInt(R.styleable.CircleProgressBar_progress_shader, 0);
        // The stored integer indexes Paint.Cap.values(), in the order BUTT, ROUND, SQUARE; without
        // the attribute the cap is BUTT.
        cap = a.hasValue(R.styleable.CircleProgressBar_progress_stroke_cap) ? Paint.Cap.values()[a.getInt(R.styleable.CircleProgressBar_progress_stroke_cap, 0)] : Paint.Cap.BUTT;
        lineWidth = a.getDimensionPixelSize(R.styleable.CircleProgressBar_line_width, VideoParser.dpToPx(4, getContext()));
        textSize = a.getDimensionPixelSize(R.styleable.CircleProgressBar_progress_text_size, VideoParser.dpToPx(11, getContext()));
        strokeWidth = a.getDimensionPixelSize(R.styleable.CircleProgressBar_progress_stroke_width, VideoParser.dpToPx(1, getContext()));
        startColor = a.getColor(R.styleable.CircleProgressBar_progress_start_color, Color.parseColor("#fff2a670"));
        endColor = a.getColor(R.styleable.CircleProgressBar_progress_end_color, Color.parseColor("#fff2a670"));
        textColor = a.getColor(R.styleable.CircleProgressBar_progress_text_color, Color.parseColor("#fff2a670"));
        backgroundColor = a.getColor(R.styleable.CircleProgressBar_progress_background_color, Color.parseColor("#ffe3e3e5"));
        startDegree = a.getInt(R.styleable.CircleProgressBar_progress_start_degree, -90);
        drawBackgroundOutside = a.getBoolean(R.styleable.CircleProgressBar_drawBackgroundOutsideProgress, false);
        // Returns the TypedArray for reuse; all values must be read before this call.
        a.recycle();
    }

    private void initPaints() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);

        // Only style 1 fills; the other styles stroke, so ticks and arcs use strokeWidth.
        progressPaint.setStyle(style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(startColor);
        progressPaint.setStrokeCap(cap);

        backgroundPaint.setStyle(style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeCap(cap);
    }

    private void updateShader() {
        // Equal colours need no gradient, so the plain colour is set instead.
        if (startColor != endColor) {
            Shader newShader = null;

            switch (shader) {
                case 1:
                    newShader = new RadialGradient(centerX, centerY, radius, startColor, endColor, Shader.TileMode.CLAMP);
                    break;

                case 0:
                    // The gradient runs down the left edge of the bounds, and the matrix turns it
                    // 90° about the centre so it runs across the ring.
                    newShader = new LinearGradient(arcBounds.left, arcBounds.top, arcBounds.left, arcBounds.bottom, startColor, endColor, Shader.TileMode.CLAMP);
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90, centerX, centerY);
                    newShader.setLocalMatrix(matrix);
                    break;

                case 2:
                    // Operators apply left to right: a stroke of 10 and a radius of 100 give 10 /
                    // π × 2 / 100 ≈ 0.064, read as radians, about 3.65°, so the sweep is turned
                    // back by 3.65°.
                    double level = strokeWidth / Math.PI * 2 / radius;

                    // A butt-capped stroked arc has no cap to offset, so it gets no rotation.
                    if (cap == Paint.Cap.BUTT && style == 2)
                        level = 0;

                    float degree = -(float) Math.toDegrees((float) level);
                    newShader = new SweepGradient(centerX, centerY, new int[]{startColor, endColor}, new float[]{0.0f, 1.0f});
                    matrix = new Matrix();
                    matrix.setRotate(degree, centerX, centerY);
                    newShader.setLocalMatrix(matrix);
                    break;
            }

            // The shader is null for an unknown shader value, which leaves the paint's plain
            // colour in use.
            progressPaint.setShader(newShader);
        } else {
            progressPaint.setShader(null);
            progressPaint.setColor(startColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // save and restore keep the rotation off the text drawn afterwards.
        canvas.save();
        canvas.rotate(startDegree, centerX, centerY);

        drawProgressRing(canvas);

        canvas.restore();

        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        if (formatter == null)
            return;

        CharSequence str = formatter.format(progress, max);

        if (TextUtils.isEmpty(str))
            return;

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // textBounds is measured for each string so its height can centre the baseline.
        textPaint.getTextBounds(String.valueOf(str), 0, str.length(), textBounds);

        // The baseline is moved down by half the text height, an integer halving, so the glyphs
        // sit about centred on centerY.
        canvas.drawText(
                str,
                0,
                str.length(),
                centerX,
                centerY + textBounds.height() / 2,
                textPaint
        );
    }

    private void drawProgressRing(Canvas canvas) {
        switch (style) {
            // Unknown styles fall through to the tick style.
            default:
            case 0:
                drawLines(canvas);
                break;
            case 1:
                drawFilledArc(canvas);
                break;
            case 2:
                drawStrokeArc(canvas);
                break;
        }
    }

    private void drawLines(Canvas canvas) {
        // Angle between ticks in radians: 45 ticks give 2π/45, which is 8°.
        float degree = (float) ((Math.PI * 2) / lineCount);
        float startRadius = radius - lineWidth;
        float endRadius = radius;
        // Ticks below this index show progress: 30 of 100 with 45 ticks gives 13.5, truncated to
        // 13.
        int stopAtIndex = (int) (progress / (float) max * lineCount);

        for (int i = 0; i < lineCount; i++) {
            // Angles are negated and y is subtracted from centerY, so tick i steps clockwise on
            // screen from angle 0. Each tick spans from radius − lineWidth to radius.
            float startX = (float) Math.cos(-i * degree) * startRadius + centerX;
            float startY = centerY - (float) Math.sin(-i * degree) * startRadius;
            float endX = centerX + (float) Math.cos(-i * degree) * endRadius;
            float endY = centerY - (float) Math.sin(-i * degree) * endRadius;

            // With drawBackgroundOutside, only ticks past the progress get the background;
            // otherwise every tick gets it and progress ticks are drawn over it.
            if (drawBackgroundOutside) {
                if (i >= stopAtIndex)
                    canvas.drawLine(startX, startY, endX, endY, backgroundPaint);
            } else
                canvas.drawLine(startX, startY, endX, endY, backgroundPaint);

            if (i < stopAtIndex)
                canvas.drawLine(startX, startY, endX, endY, progressPaint);
        }
    }

    private void drawFilledArc(Canvas canvas) {
        if (drawBackgroundOutside) {
            // Background starts where progress ends: 25 of 100 gives progress over 0°..90° and
            // background from 90° sweeping 270°. useCenter true draws pie wedges.
            float startAngle = progress * 360.f / max;
            float sweepAngle = 360.f - startAngle;
            canvas.drawArc(arcBounds, startAngle, sweepAngle, true, backgroundPaint);
        } else
            canvas.drawArc(arcBounds, 0, 360, true, backgroundPaint);

        canvas.drawArc(arcBounds, 0, progress * 360.f / max, true, progressPaint);
    }

    private void drawStrokeArc(Canvas canvas) {
        if (drawBackgroundOutside) {
            // Same split as the filled arc, but useCenter false strokes only the outline.
            float startAngle = progress * 360.f / max;
            float sweepAngle = 360.f - startAngle;
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, backgroundPaint);
        } else
            canvas.drawArc(arcBounds, 0, 360, false, backgroundPaint);

        canvas.drawArc(arcBounds, 0, progress * 360.f / max, false, progressPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Integer halves, then a square of side 2 × the shorter half: 200 × 150 gives centre (100,
        // 75), radius 75 and bounds 25..175 by 0..150.
        centerX = w / 2;
        centerY = h / 2;
        radius = Math.min(centerX, centerY);
        arcBounds.top = centerY - radius;
        arcBounds.bottom = centerY + radius;
        arcBounds.left = centerX - radius;
        arcBounds.right = centerX + radius;

        // The shader is built from the bounds before the inset, so gradients span the full circle.
        updateShader();

        // Insetting by half the stroke keeps the stroke inside the view: a 4 px stroke turns the
        // bounds above into 27..173 by 2..148.
        arcBounds.inset(strokeWidth / 2f, strokeWidth / 2f);
    }

    /**
     * Null turns the text off.
     */
    public void setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setProgressStrokeWidth(float width) {
        // The bounds already hold the inset of the old width: move each edge by the difference.
        arcBounds.inset((width - strokeWidth) / 2f, (width - strokeWidth) / 2f);
        strokeWidth = width;
        progressPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setProgressTextSize(float textSize) {
        // drawText reads this size on every draw, so no paint update is needed here.
        this.textSize = textSize;
        invalidate();
    }

    public void setProgressStartColor(int color) {
        startColor = color;
        // Before the first size change the centre and radius are 0; onSizeChanged rebuilds the
        // shader from real geometry.
        updateShader();
        invalidate();
    }

    public void setProgressEndColor(int color) {
        endColor = color;
        updateShader();
        invalidate();
    }

    public void setProgressTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundColor = color;
        // Unlike the text colour, the background colour goes to its paint at once, since the draw
        // code never sets it.
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    public void setLineCount(int count) {
        lineCount = count;
        invalidate();
    }

    public void setLineWidth(float width) {
        lineWidth = width;
        invalidate();
    }

    public void setStyle(int style) {
        this.style = style;
        // Both paints switch between fill and stroke to match the new style.
        progressPaint.setStyle(this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        backgroundPaint.setStyle(this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        invalidate();
    }

    public void setShader(int shader) {
        this.shader = shader;
        updateShader();
        invalidate();
    }

    public void setCap(Paint.Cap cap) {
        this.cap = cap;
        progressPaint.setStrokeCap(cap);
        backgroundPaint.setStrokeCap(cap);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        // Used as a divisor when drawing; it is not saved with the instance state.
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        return max;
    }

    public int getStartDegree() {
        return startDegree;
    }

    public void setStartDegree(int degree) {
        startDegree = degree;
        invalidate();
    }

    public void setDrawBackgroundOutsideProgress(boolean v) {
        drawBackgroundOutside = v;
        invalidate();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only progress is stored; max, colours and other settings come back from attributes or
        // setters.
        Parcelable state = super.onSaveInstanceState();

        ProgressSavedState savedState = new ProgressSavedState(state);
        savedState.progress = this.progress;

        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state object written by onSaveInstanceState above.
        ProgressSavedState savedState = (ProgressSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        setProgress(savedState.progress);
    }

    private static final class ProgressSavedState extends BaseSavedState {
        int progress;

        ProgressSavedState(Parcelable parcelable) {
            super(parcelable);
        }

        /**
         * Reads in the order writeToParcel writes: the super state, then progress.
         */
        private ProgressSavedState(Parcel parcel) {
            super(parcel);
            progress = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(progress);
        }

        /**
         * Parcelable needs this to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<ProgressSavedState> CREATOR = new Creator<ProgressSavedState>() {
            public ProgressSavedState createFromParcel(Parcel parcel) {
                return new ProgressSavedState(parcel);
            }

            public ProgressSavedState[] newArray(int size) {
                return new ProgressSavedState[size];
            }
        };
    }
}
