/*
 * Draws a square round badge in three layers: a see-through filled disc, a centred text label, and
 * a stroked progress arc set in from the edge. Callers set the label with setDrawText and the arc
 * length with setdGress. Each setter stores its value and calls invalidate, so onDraw repaints
 * with it. A single Paint is shared by all three layers and reset before each one.
 */
package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.game.wanq.player.newwork.utils.DensityUtils;

public class IndexMatchCircleView extends View {

    private Context context;

    /**
     * The other constructors chain here, so the Paint is created whichever constructor the view is
     * built with.
     */
    public IndexMatchCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Used as a pixel size whenever the width spec is not EXACTLY.
     */
    private int defaultSize = 200;
    private String text = "1";
    /**
     * Arc length in degrees, written only by setdGress.
     */
    private float sweepAngle;

    public IndexMatchCircleView(Context context) {

        this(context, null);
    }

    public IndexMatchCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        View.MeasureSpec.getSize(widthMeasureSpec);
        // Only an EXACTLY width is honoured, and AT_MOST or UNSPECIFIED fall back to defaultSize.
        // The height spec is ignored, so the view is always square.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        } else {
            width = defaultSize;
        }


        setMeasuredDimension(width, width);

    }

    public void setDrawText(String text) {
        this.text = text;
        invalidate();
    }

    public void setdGress(float g) {
        // Each unit of g is 36 degrees, so g = 10 draws a full 360-degree ring and g = 2.5 draws
        // 90 degrees.
        this.sweepAngle = 36 * g;
        invalidate();
    }

    Paint paint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int r = getWidth() / 2;
        // Resetting clears the previous layer's settings, such as the STROKE style used for the
        // arc, before the next frame draws the disc.
        paint.reset();
        paint.setColor(Color.parseColor("#30ffffff"));
        canvas.drawCircle(r, r, r, paint);

        paint.reset();
        paint.setColor(Color.parseColor("#57DBFF"));
        paint.setTextSize(DensityUtils.dp2px(context, 18));
        float textwidth = paint.measureText(text);
        float startX = (getWidth() - textwidth) / 2;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Ascent is negative, so adding (|ascent| - descent) / 2 to the centre puts the glyphs'
        // visual middle on r. For example, ascent -40 and descent 10 give a baseline at r + 15.
        float startY = r + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
        canvas.drawText(text, startX, startY, paint);


        paint.reset();
        paint.setColor(Color.parseColor("#57DBFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        int offset = 15;
        // Sets the arc radius 15 px in from the edge so the 6 px stroke stays inside the view. For
        // a 200 px view: r = 100, rr = 85, and the rect runs from 15 to 185.
        int rr = (getWidth() / 2) - offset;
        int left = r - rr;
        int top = left;
        int right = r + rr;
        int bottom = right;
        RectF rectf = new RectF(left, top, right, bottom);
        // Canvas angles run clockwise from 3 o'clock, so 270 is 12 o'clock and the arc starts 10
        // degrees clockwise past the top.
        canvas.drawArc(rectf, 270 + 10, sweepAngle, false, paint);

    }
}
