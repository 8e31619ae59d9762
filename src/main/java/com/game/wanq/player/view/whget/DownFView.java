/*
 * Draws a pill-shaped progress bar that is blue-filled from the left in proportion to progress,
 * outlined in the same blue, with the percentage centred. setProgress clamps the value and
 * invalidates, and onDraw reads it on each frame.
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
 * 下载进度按钮：圆角框按进度0到100从左向右填充，中间显示百分比
 */
public class DownFView extends View {

    private static final int MAX = 100;

    private int progress;
    private Paint borderPaint;
    private Paint fillPaint;
    private Paint textPaint;
    private RectF rect = new RectF();

    public DownFView(Context context) {
        this(context, null);
    }

    public DownFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#3D8BFF"));
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#3D8BFF"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 设置下载进度，0到100
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the 1dp border fully inside the view instead of half
        // cut off at the edges.
        float half = borderPaint.getStrokeWidth() / 2;
        // A radius of half the height makes both ends semicircles.
        float radius = getHeight() / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.save();
        // Clipping instead of shrinking the rect keeps the left end rounded and cuts the fill
        // straight on the right. Width 200 at 30% clips at x = 60.
        canvas.clipRect(0, 0, getWidth() * progress / (float) MAX, getHeight());
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        // Restoring drops the clip so the border and text cover the whole view.
        canvas.restore();
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent lowers the baseline to
        // centre the glyphs. Ascent -11 and descent 3 move it down by 4.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
