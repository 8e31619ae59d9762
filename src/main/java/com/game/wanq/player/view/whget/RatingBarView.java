/*
 * Paints five grey stars and covers each one with gold up to the mark, clipping the star the mark
 * falls in to its fraction; when marking is allowed, touches set the mark. onMeasure, starSize,
 * onDraw and onTouchEvent share one layout, five equal stars with a quarter-star gap between
 * neighbours, so the drawn stars and the touched slots line up.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars filled up to a mark of 0 to 5 (fractions fill part of a star). When marking
 * is allowed, touching the row sets the mark to the touched star.
 */
public class RatingBarView extends View {

    private static final int STAR_COUNT = 5;

    private float starMark;
    private boolean markOk = true;
    private Paint emptyPaint;
    private Paint fullPaint;
    private Path starPath = new Path();

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fullPaint.setColor(Color.parseColor("#FFB400"));
    }

    /**
     * 设置星级，0到5
     */
    public void setStarMark(float mark) {
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    /**
     * 设置评分是否可点击
     */
    public void setMarkOk(boolean markOk) {
        this.markOk = markOk;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultStar = (int) (14 * getResources().getDisplayMetrics().density);
        int height = resolveSize(defaultStar + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int star = height - getPaddingTop() - getPaddingBottom();
        // The default star side is 14dp, and the width follows from the side that the resolved
        // height leaves, e.g. side 28 px gives 5*28 + 7*4 = 168 plus horizontal padding.
        int width = resolveSize(star * STAR_COUNT + star / 4 * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight(),
                widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float starSize() {
        // The side must fit both ways: the inner width holds 5 + 4/4 = 6 star sides, so 168 px
        // wide, with enough height, gives 28.
        return Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight()) / (STAR_COUNT + (STAR_COUNT - 1) / 4f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        float gap = size / 4;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            float top = getPaddingTop();
            buildStar(starPath, left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // With mark 2.5, stars 0 and 1 fill 1, star 2 fills 0.5, and stars 3 and 4 fill 0, so
            // they stay grey.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // Clipping to the left fraction of the star's box limits the gold, and restore
                // keeps the clip from reaching the next star.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fullPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!markOk) {
            return super.onTouchEvent(event);
        }
        float size = starSize();
        float x = event.getX() - getPaddingLeft();
        // Every touch action lands here, move included. One slot is a star plus its gap, and ceil
        // turns a touch in slot k into mark k+1, e.g. size 28 and x 40 give ceil(40/35) = 2;
        // setStarMark clamps touches outside the row to 0 or 5.
        setStarMark((float) Math.ceil(x / (size + size / 4)));
        return true;
    }

    /**
     * 以(left, top)为左上角、边长size的五角星
     */
    static void buildStar(Path path, float left, float top, float size) {
        path.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points alternate tip and notch 36 degrees apart, starting straight up, with the
            // notches at 0.4 of the tip radius.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
    }
}
