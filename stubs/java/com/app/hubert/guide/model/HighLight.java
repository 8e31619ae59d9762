/*
 * Stand-in for NewbieGuide 2.x (com.app.hubert.guide.model.HighLight): one highlighted view of a
 * guide page. Only the circle shape is used, so every highlight is cut as a circle.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        CIRCLE
    }

    private final View view;
    private final HighlightOptions options;

    HighLight(View view, Shape shape, HighlightOptions options) {
        this.view = view;
        this.options = options;
    }

    public HighlightOptions getOptions() {
        return options;
    }

    /** The view's bounds in the coordinates of the given guide layout. */
    public RectF getRectF(View guideLayout) {
        int[] viewLocation = new int[2];
        int[] guideLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        guideLayout.getLocationInWindow(guideLocation);
        float left = viewLocation[0] - guideLocation[0];
        float top = viewLocation[1] - guideLocation[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
