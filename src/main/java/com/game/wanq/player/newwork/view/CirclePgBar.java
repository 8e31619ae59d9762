/*
 * Draws a circular progress indicator in three layers: a light grey full circle as the track, an
 * amber arc on top, and the percentage text in the middle. setProgress clamps the value and
 * requests a redraw. onDraw recomputes the geometry on every pass, so the ring follows the view's
 * current size.
 */
package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top in proportion to a progress of 0 to 100, with the
 * percentage written in the middle.
 */
public class CirclePgBar extends View {

    private static final int MAX = 100;

    private int progress;
    private Paint ringPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF ringRect = new RectF();

    public CirclePgBar(Context context) {
        this(context, null);
    }

    public CirclePgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.parseColor("#EEEEEE"));
        // Copies the ring paint, so the track and the arc share the same stroke style and width.
        // Only the round cap and the colour differ.
        progressPaint = new Paint(ringPaint);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFB400"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 设置进度，0到100
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100, and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // Uses the largest centred square, inset by half the stroke so the stroke is not clipped
        // at the edges. For example, a 200x120 view with an 8 px stroke gives size 120, left 40
        // and top 0, so the rect runs from 44,4 to 156,116.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        ringRect.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        canvas.drawOval(ringRect, ringPaint);
        // -90 degrees is twelve o'clock. Progress 25 sweeps 360 * 25 / 100 = 90 degrees, a quarter
        // turn.
        canvas.drawArc(ringRect, -90, 360f * progress / MAX, false, progressPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifting by half of ascent (negative) plus descent puts the text's visual middle, not
        // its baseline, at the ring's centre.
        canvas.drawText(progress + "%", ringRect.centerX(),
                ringRect.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
