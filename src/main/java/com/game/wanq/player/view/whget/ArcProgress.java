/*
 * Draws a fixed 270-degree grey track and, over it, an orange arc on the same circle that sweeps
 * 270 × progress / 100 degrees. It also writes "n%" centred in the circle. setProgress clamps the
 * value and calls invalidate. onDraw fits the largest square inside the padding on every pass, so
 * size changes need no extra handling.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Open arc (270 degrees, gap at the bottom) filled in proportion to a progress of 0 to 100, with
 * the percentage written in the middle.
 */
public class ArcProgress extends View {

    /**
     * Canvas angles run clockwise from 3 o'clock. So 135 starts at the lower left and a 270-degree
     * sweep ends at 405 = 45, the lower right, which leaves the 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int MAX = 100;

    private int progress;
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF arcRect = new RectF();

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        // Copied from trackPaint, so it has the same stroke width and round caps and differs only
        // in colour.
        progressPaint = new Paint(trackPaint);
        progressPaint.setColor(Color.parseColor("#FF9A2E"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#FF9A2E"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 设置进度，0到100
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 draws as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        // Inset by half the stroke because strokes are centred on the path. Without the inset, the
        // outer half of the 8 dp stroke would be cut off at the square's edge.
        arcRect.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Float arithmetic: progress 50 gives 270 × 50 / 100 = 135 degrees; progress 0 draws
        // nothing visible.
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * progress / MAX, false, progressPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // down until the glyphs' middle sits on the circle's centre.
        float baseline = arcRect.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(progress + "%", arcRect.centerX(), baseline, textPaint);
    }
}
