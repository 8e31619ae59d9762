/*
 * Builds drawables and a color list in code for press-state styling: a shaped fill with a border,
 * a selector between two drawables, and colors that switch on press or focus.
 */
package com.game.wanq.player.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {


    public static GradientDrawable createGradientDrawable(int shapeType, int cornerRadius, int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(shapeType);
        // The corner radius only applies when the shape is a rectangle.
        gradientDrawable.setCornerRadius(cornerRadius);

        gradientDrawable.setColor(fillColor);
        gradientDrawable.setStroke(strokeWidth, strokeColor);

        return gradientDrawable;
    }


    public static StateListDrawable createStateListDrawable(Drawable noPress, Drawable press) {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed entry must come before the empty state set, because the first matching entry
        // wins and an empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, press);
        drawable.addState(new int[]{}, noPress);
        return drawable;
    }

    public static ColorStateList createColorStateList(int noPressColor, int pressColor) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused},
                new int[]{-android.R.attr.state_focused}
        };
        // Colors pair with states by index. Any view that is not pressed matches the second entry
        // first, so focus alone never changes the color.
        int[] colors = new int[]{pressColor, noPressColor, pressColor, noPressColor};

        return new ColorStateList(states, colors);
    }
}
