/*
 * A GridView that measures to its full content height instead of its parent's bound. It exposes a
 * measuring flag that is true from each onMeasure until the next onLayout.
 */
package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size lets the grid measure all rows rather than scroll
        // inside a bounded height.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        measuring = true;
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Public, so outside code can tell whether a measure pass has run without the layout that
     * follows it.
     */
    public boolean measuring;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        measuring = false;
        super.onLayout(changed, l, t, r, b);
    }
}
