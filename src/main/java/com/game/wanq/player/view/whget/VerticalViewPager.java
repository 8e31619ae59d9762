package com.game.wanq.player.view.whget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that can page vertically by swapping touch axes and counter-translating each page.
 */
public class VerticalViewPager extends ViewPager
{
    
    private boolean vertical = false;

    public VerticalViewPager(@NonNull Context context) {
        super(context);
    }

    public VerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void installTransformer() {
        // Installed in both modes; the vertical flag chooses the branch inside transformPage.
        setPageTransformer(true, new FadeScaleTransformer());
        // The overscroll glow is turned off.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setVertical(boolean v) {
        vertical = v;
        installTransformer();
    }

    private MotionEvent swapAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Scales each axis by the aspect ratio, e.g. on 1080x1920 a touch at (100, 1600) becomes
        // (900, about 177.8).
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        // Changes the given event in place and returns the same object.
        event.setLocation(swappedX, swappedY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (vertical) {
            boolean intercept  = super.onInterceptTouchEvent(swapAxes(ev));
            // A second swap restores the original coordinates: (x, y) goes to (y*w/h, x*h/w) and
            // back to (x, y).
            swapAxes(ev);
            return intercept;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (vertical) {
            // This event is not swapped back afterwards.
            return super.onTouchEvent(swapAxes(ev));
        } else {
            return super.onTouchEvent(ev);
        }
    }
    private class FadeScaleTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            if (vertical) {
                // Pages beyond one page away are hidden.
                if (position < -1) { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    // 该 fragment 是在屏幕的左边很远很远，所以透明
                    view.setAlpha(0);

                } else if (position <= 1) { // [-1,1]
                    // Counteract the default slide transition
                    view.setAlpha(1);
                    // Cancels the default horizontal slide so the page stays in place
                    // horizontally.
                    view.setTranslationX(view.getWidth() * -position);

                    //set Y position to swipe in from top
                    float yPosition = position * view.getHeight();
                    // Moves the page vertically instead, e.g. position -0.5 on a 1920 px page
                    // gives -960.
                    view.setTranslationY(yPosition);
                } else { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    // 该 fragment 是在屏幕的右边很远很远，所以透明
                    view.setAlpha(0);
                }
            } else {
                //horizontal, fade and scale out
                int pageWidth = view.getWidth();

                if (position < -1) { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    view.setAlpha(0);

                } else if (position <= 0) { // [-1,0]
                    // Use the default slide transition when moving to the left page
                    view.setAlpha(1);
                    // Resets translation and scale, which the same view may still carry from an
                    // earlier transform.
                    view.setTranslationX(0);
                    view.setScaleX(1);
                    view.setScaleY(1);

                } else if (position <= 1) { // (0,1]
                    // Fade the page out.
                    view.setAlpha(1 - position);

                    // Counteract the default slide transition
                    view.setTranslationX(pageWidth * -position);
                    // Clears any Y offset left over from vertical mode.
                    view.setTranslationY(0);

                    // Scaling
                    float scaleFactor = 0.75f + (1 - 0.75f) * (1 - Math.abs(position));
                                    view.setScaleX(scaleFactor);
                                    view.setScaleY(scaleFactor);

                } else { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    view.setAlpha(0);
                }
            }
        }
    }
}
