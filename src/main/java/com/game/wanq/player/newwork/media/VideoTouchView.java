/*
 * Turns raw touches on this layout into horizontal slide offsets, a slide-end signal and taps for
 * a TouchSlideListener. A gesture starts undecided: horizontal movement past slideThreshold locks
 * it into sliding and stops every ancestor from intercepting, while vertical movement past the
 * same threshold marks it vertical, so it can no longer become a slide. Up or cancel restores
 * interception and clears both flags.
 */
package com.game.wanq.player.newwork.media;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.wanq.create.player.R;

public class VideoTouchView extends FrameLayout {

    /**
     * Pixel sizes read from dimension resources: slideThreshold decides when a drag counts, and
     * tapThreshold limits how far a tap may drift.
     */
    private float tapThreshold, slideThreshold;
    private float downX, downY;

    private boolean sliding, vertical;

    private TouchSlideListener slideListener;

    public VideoTouchView(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoTouchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoTouchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        slideThreshold = getResources().getDimension(R.dimen.dp_10);
        tapThreshold = getResources().getDimension(R.dimen.dp_5);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through to ACTION_MOVE, where the offsets are zero, so no slide can start
                // on the down itself.
                downX = event.getRawX();
                downY = event.getRawY();
            case MotionEvent.ACTION_MOVE:
                if (slideListener != null) {
                    float currentX = event.getRawX();
                    float currentY = event.getRawY();
                    float offsetX = currentX - downX;
                    float offsetY = currentY - downY;
                    // Each move reports the change since the previous move, because downX advances
                    // every time. With a 20 px threshold, going from x=100 to 130 starts the slide
                    // with no callback and sets downX to 130; a move to 145 then reports
                    // onSlide(15).
                    if (sliding) {
                        slideListener.onSlide(offsetX);
                        downX = currentX;
                    } else if (Math.abs(offsetX) > slideThreshold && !vertical) {
                        requestParentDisallowIntercept(this, true);
                        sliding = true;
                        downX = currentX;
                    } else if (Math.abs(offsetY) > slideThreshold) vertical = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released on every up or cancel, even when no slide began.
                requestParentDisallowIntercept(this, false);

                if (sliding) {
                    if (slideListener != null) slideListener.onSlideEnd();
                } else {
                    float upX = event.getRawX();
                    float upY = event.getRawY();
                    // Without a slide, downX still holds the down position, so this measures the
                    // total drift of the gesture.
                    if (Math.abs(upX - downX) < tapThreshold &&
                            Math.abs(upY - downY) < tapThreshold) {
                        if (slideListener != null) slideListener.onTap();
                    }
                }
                sliding = false;
                vertical = false;
                break;
        }
        // Consuming every event keeps the later moves and the up coming to this view.
        return true;
    }

    /**
     * Recurses before calling, so the topmost ancestor receives the request first and the direct
     * parent last.
     */
    private void requestParentDisallowIntercept(ViewGroup group, boolean disallow) {
        ViewParent parent = group.getParent();
        if (parent instanceof ViewGroup) {
            requestParentDisallowIntercept((ViewGroup) parent, disallow);
            ((ViewGroup) parent).requestDisallowInterceptTouchEvent(disallow);
        }
    }

    public void setOnTouchSlideListener(TouchSlideListener listener) {
        this.slideListener = listener;
    }

    public interface TouchSlideListener {
        void onSlide(float offset);
        void onSlideEnd();
        void onTap();
    }

}
