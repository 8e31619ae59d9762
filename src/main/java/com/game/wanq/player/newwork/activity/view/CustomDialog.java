package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Floating panel shown over a screen (a PopupWindow sized to its content), whose content can be
 * made partly transparent.
 */
public class CustomDialog extends PopupWindow {

    public CustomDialog(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 设置内容的透明度，0到1
     */
    public void setAlpha(float alpha) {
        if (getContentView() != null) {
            getContentView().setAlpha(alpha);
        }
    }
}
