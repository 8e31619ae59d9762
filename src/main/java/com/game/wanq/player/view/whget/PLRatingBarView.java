/*
 * Draws five stars in a row with half-star gaps, filling the first rating of them, and turns a tap
 * into a star count. setRating sets the count from code without calling the listener. A touch-up,
 * when clickable, picks the star under the finger, redraws and passes twice the count to the
 * listener. Star shapes come from RatingBarView.buildStar. onMeasure, starSize and the touch
 * mapping share one layout: five stars with a half-star gap after each of the first four.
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
 * 评论评星：五颗星，点击第n颗星评n星并通知监听。监听收到的是评论分数，0到10分、每星2分
 * （评论列表按分数的一半画星，筛选按10/8/6/4/2分选五星到一星）
 */
public class PLRatingBarView extends View {

    private static final int STAR_COUNT = 5;

    private int rating;
    private boolean clickable = true;
    private OnRatingListener onRatingListener;
    private Paint emptyPaint;
    private Paint fullPaint;
    private Path starPath = new Path();

    public interface OnRatingListener {
        /** rating: 评论分数，n星为2n分 */
        void onRating(Object sender, int rating);
    }

    public PLRatingBarView(Context context) {
        this(context, null);
    }

    public PLRatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fullPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setOnRatingListener(OnRatingListener listener) {
        this.onRatingListener = listener;
    }

    /**
     * 设置星级（不通知监听）与是否可点击评星
     */
    public void setRating(int rating, boolean clickable) {
        // Clamped to 0..5 stars.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        this.clickable = clickable;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no size given, a star is 28dp tall.
        int defaultStar = (int) (28 * getResources().getDisplayMetrics().density);
        int height = resolveSize(defaultStar + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int star = height - getPaddingTop() - getPaddingBottom();
        // Five stars plus four half-star gaps: a 56px star gives 280 + 4 × 28 = 392px plus
        // padding.
        int width = resolveSize(star * STAR_COUNT + star / 2 * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight(),
                widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float starSize() {
        // The star is the smaller of the free height and the free width split into 7 units (5
        // stars and 4 halves), so the row fits both ways.
        return Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight()) / (STAR_COUNT + (STAR_COUNT - 1) / 2f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each star starts 1.5 star widths after the previous one: the star itself plus its
            // half gap.
            RatingBarView.buildStar(starPath, getPaddingLeft() + i * size * 1.5f, getPaddingTop(), size);
            canvas.drawPath(starPath, i < rating ? fullPaint : emptyPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) {
            // When not clickable, default handling applies and taps do not change the rating.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float size = starSize();
            // With size 56 each step is 84, so x = 100 gives 100 / 84 = 1.19, which truncates to
            // 1, plus 1 = 2 stars. A tap in a gap counts for the star on its left.
            int star = (int) ((event.getX() - getPaddingLeft()) / (size * 1.5f)) + 1;
            // Taps left of the padding still give one star, and taps past the last star give five.
            rating = Math.max(1, Math.min(STAR_COUNT, star));
            invalidate();
            if (onRatingListener != null) {
                // Two points per star: 3 stars send 6.
                onRatingListener.onRating(this, rating * 2);
            }
        }
        // Consuming every event, including ACTION_DOWN, is what makes the view receive the later
        // ACTION_UP.
        return true;
    }
}
