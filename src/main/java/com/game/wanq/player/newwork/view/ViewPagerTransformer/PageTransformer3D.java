/*
 * Turns pages about the Y axis like the faces of a cube. A page to the left pivots on its right
 * edge and a page to the right on its left edge, with an angle proportional to its position.
 */
package com.game.wanq.player.newwork.view.ViewPagerTransformer;

import android.view.View;

public class PageTransformer3D extends BasePageTransformer {

    private float maxRotation = 90;

    @Override
    public void transformOffscreen(View page, float position) {

    }

    @Override
    public void transformLeftPage(View page, float position) {
        page.setPivotX(page.getMeasuredWidth());
        page.setPivotY(page.getMeasuredHeight() * .5f);
        // Position in (-1,0) gives a negative angle, e.g. -0.5 with the default 90 gives -45
        // degrees.
        page.setRotationY(maxRotation * position);

    }

    @Override
    public void transformRightPage(View page, float position) {

        page.setPivotX(0);
        page.setPivotY(page.getMeasuredHeight() * .5f);
        page.setRotationY(maxRotation * position);
    }

    public void setMaxRotation(float rotation) {
        // Values outside 0..90 are ignored and the previous angle is kept.
        if (rotation >= 0 && rotation <= 90) {
            maxRotation = rotation;
        }
    }
}
