/*
 * Routes this layout's own touch events through a GestureDetector whose callbacks all return
 * false, so no gesture is consumed here and each event falls through to the view's normal touch
 * handling.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TagFrameLayout extends FrameLayout implements GestureDetector.OnGestureListener, View.OnTouchListener
{

    private GestureDetector gestureDetector;
    private final int swipeThreshold = 20;
    private final int tapTimeout = 200;


    public TagFrameLayout(Context context) {
        this(context, null);
    }

    public TagFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(this);
        setOnTouchListener(this);
        // Being long-clickable makes the view's own touch handling accept the down event, so the
        // following move and up events keep arriving and the detector can see whole gestures such
        // as a fling.
        setLongClickable(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    //按下时触发
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    //滚动时触发
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float movedPastLast = e2.getY() - e1.getY();
        // 向下滑动超过阈值时暂不处理
        if (movedPastLast>20){
            Math.abs(velocityX);
        }
        // Returns false whatever the distance, so a fling is never reported as handled.
        return false;
    }
}
