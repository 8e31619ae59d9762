package com.game.wanq.player.newwork.view.ViewPagerTransformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Position is the page's offset from the centred page in page widths, so 0 is the current page.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.

            transformOffscreen(page, position);//超出屏幕左边
        } else if (position >= 1) { // [1,+Infinity)
            // This page is way off-screen to the right.

            transformOffscreen(page, position);//超出屏幕右边
        } else if (position < 1) { // [-1,1)

            // A page at exactly -1 matches neither branch and gets no transform, while exactly 0
            // goes to the right-page branch.
            if (position > -1 && position < 0) { // (-1,0)
                // Use the default slide transition when moving to the left page

                transformLeftPage(page, position);//左边第一条和自己之间
            } else if (position >= 0 && position < 1) { // [0,1)
                // Use the default slide transition when moving to the right page

                transformRightPage(page, position);//中间和右边最后一条之间
            }
        }
    }

    public abstract void transformLeftPage(View page, float position);

    public abstract void transformRightPage(View page, float position);

    public abstract void transformOffscreen(View page, float position);
}
