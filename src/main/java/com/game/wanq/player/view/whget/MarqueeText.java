/*
 * A text view that always reports itself as focused, so marquee scrolling set on it runs without
 * the view holding real input focus.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MarqueeText extends AppCompatTextView {
    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * Reporting focus unconditionally is what keeps a marquee running while another view has
     * focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
