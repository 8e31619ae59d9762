/*
 * Horizontal bar with pill-shaped ends. A grey track spans the whole width, and over it, from the
 * left edge, a yellow-to-orange segment of a set pixel width. Each draw rebuilds the gradient to
 * fit only the filled segment.
 */
package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 渐变色进度条：整条为浅色底，左起overWidth像素用渐变色填充
 */
public class GradualChangeView extends View {

    private static final int START_COLOR = Color.parseColor("#FFD86B");
    private static final int END_COLOR = Color.parseColor("#FF7E2E");

    private int overWidth;
    private Paint trackPaint;
    private Paint overPaint;
    private RectF rect = new RectF();

    public GradualChangeView(Context context) {
        this(context, null);
    }

    public GradualChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        overPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 设置渐变部分的宽度（像素），超出View宽度时按View宽度
     */
    public void setOverWidth(int overWidth) {
        // Negative widths become 0, which draws no segment. Widths beyond the view are kept as
        // given and are capped only while drawing.
        this.overWidth = Math.max(0, overWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives fully rounded ends on both the track and the
        // segment.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float right = Math.min(overWidth, getWidth());
        if (right > 0) {
            // The gradient spans 0 to right rather than the full width, so the segment always
            // shows both end colours. For example, overWidth 50 on a 200 px bar fades over those
            // 50 px.
            overPaint.setShader(new LinearGradient(0, 0, right, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
            rect.set(0, 0, right, getHeight());
            canvas.drawRoundRect(rect, radius, radius, overPaint);
        }
    }
}
