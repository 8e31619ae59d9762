/*
 * Builds a pill-shaped red label with white 11sp text and places it in the top-end corner of a
 * FrameLayout. It reparents the target's layout when needed so that such a parent exists. The
 * constructor sets FrameLayout params with END|TOP gravity, so the corner placement holds only
 * inside a FrameLayout, which setTargetView supplies. setBadgeMargin casts getLayoutParams to
 * FrameLayout.LayoutParams, so it relies on the params the constructor set.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small red count bubble laid over the top-right corner of a target view.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // END|TOP gravity pins the badge to the top-right corner of whatever FrameLayout it joins,
        // or the top-left in right-to-left layouts.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setPadding(dipToPx(5), dipToPx(1), dipToPx(5), dipToPx(1));
        GradientDrawable background = new GradientDrawable();
        // A 9dp radius against 11sp text with 1dp vertical padding rounds the short ends fully for
        // a single-line count.
        background.setCornerRadius(dipToPx(9));
        background.setColor(Color.RED);
        setBackground(background);
    }

    /**
     * 把角标放到目标View上：目标是FrameLayout时放在其中，否则用一个FrameLayout包住目标。
     */
    public void setTargetView(View target) {
        // A view can have only one parent, so the badge leaves its old one first, or addView would
        // throw when the badge is moved.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target leaves the badge detached.
        if (target == null) {
            return;
        }
        // In the middle branch the badge joins the target's FrameLayout parent, so it sits in that
        // parent's corner rather than the target's own.
        if (target instanceof FrameLayout) {
            ((FrameLayout) target).addView(this);
        } else if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            // The wrapper takes over the target's slot: same child index and the target's old
            // layout params, while the target fills the wrapper. A target with no ViewGroup parent
            // gets no badge.
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.setLayoutParams(targetParams);
            target.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(target);
            container.addView(this);
            parent.addView(container, index);
        }
    }

    /**
     * 角标外边距，单位dp
     */
    public void setBadgeMargin(int leftDip, int topDip, int rightDip, int bottomDip) {
        // The cast holds because the constructor installed FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.leftMargin = dipToPx(leftDip);
        params.topMargin = dipToPx(topDip);
        params.rightMargin = dipToPx(rightDip);
        params.bottomMargin = dipToPx(bottomDip);
        setLayoutParams(params);
    }

    private int dipToPx(float dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 5dp at density 2.75 is 13.75 +
        // 0.5 = 14.25, which gives 14.
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
