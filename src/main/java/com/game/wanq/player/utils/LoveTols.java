package com.game.wanq.player.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Single-property animators for the "like" heart: each runs for time ms after delayTime ms, so
 * the callers join them with with() and stagger them only through these values.
 */
public class LoveTols {

    /**
     * Animates propertyName ("scaleX" or "scaleY") from from to to.
     */
    public static ObjectAnimator scale(View view, String propertyName, float from, float to, long time, long delayTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, from, to);
        animator.setDuration(time);
        animator.setStartDelay(delayTime);
        return animator;
    }

    public static ObjectAnimator alpha(View view, float from, float to, long time, long delayTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(time);
        animator.setStartDelay(delayTime);
        return animator;
    }

    /**
     * Turns the view through the given angles in degrees; a single angle is reached from the
     * view's present rotation.
     */
    public static ObjectAnimator rotation(View view, long time, long delayTime, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", values);
        animator.setDuration(time);
        animator.setStartDelay(delayTime);
        return animator;
    }
}
