package com.game.wanq.player.newwork.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) { // [-1,1]
            // Scale goes from 1 at |position| 1 to 1.2 at the centre; position 0.5 gives 1.1.
            float scaleFactor = 1 + (1 - Math.abs(position)) * (1.2f - 1);
            view.setScaleX(scaleFactor);
            // Neighbouring pages shift 2 to 2.4 pixels toward the centre. At exactly 0 the
            // translation is left unchanged.
            if (position > 0) {
                view.setTranslationX(- 2 * scaleFactor);
            } else if (position < 0) {
                view.setTranslationX(2 * scaleFactor);
            }
            view.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(1);
            view.setScaleY(1);
        }
    }
}
