/*
 * Stand-in for DialogUI (com.dou361.dialogui.bean.BuildBean), which no registry serves: what one
 * DialogUIUtils call set up; show() builds the dialog, shows it and returns it.
 */
package com.dou361.dialogui.bean;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.dou361.dialogui.listener.DialogUIListener;

/**
 * show() takes one of two paths. One is a title-less Dialog holding customView, detached first
 * from any former parent and placed by gravity. The other is an AlertDialog whose two buttons call
 * the listener when one is set. Colours are set after show(), once the buttons exist; a colour of
 * 0 leaves a button as it is, and the neutral colour finds no button.
 */
public class BuildBean {

    private final Context context;
    private View customView;
    private int gravity;
    private CharSequence title;
    private CharSequence msg;
    private DialogUIListener listener;
    private CharSequence positiveText = "确定";
    private CharSequence negativeText = "取消";
    private int positiveColor;
    private int negativeColor;
    private int neutralColor;

    private BuildBean(Context context) {
        this.context = context;
    }

    /** A dialog holding the caller's view, placed by gravity. */
    public static BuildBean custom(Context context, View view, int gravity) {
        BuildBean bean = new BuildBean(context);
        bean.customView = view;
        bean.gravity = gravity;
        return bean;
    }

    /** A title, a message and two buttons that call the listener. */
    public static BuildBean alert(Context context, CharSequence title, CharSequence msg, DialogUIListener listener) {
        BuildBean bean = new BuildBean(context);
        bean.title = title;
        bean.msg = msg;
        bean.listener = listener;
        return bean;
    }

    public BuildBean setBtnText(CharSequence positive, CharSequence negative) {
        positiveText = positive;
        negativeText = negative;
        return this;
    }

    /** Button text colours, as colour resource ids. */
    public BuildBean setBtnColor(int btn1Color, int btn2Color, int btn3Color) {
        positiveColor = btn1Color;
        negativeColor = btn2Color;
        neutralColor = btn3Color;
        return this;
    }

    public Dialog show() {
        Dialog dialog;
        if (customView != null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            dialog.setContentView(customView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(gravity);
            }
            dialog.show();
            return dialog;
        }
        AlertDialog alert = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null) {
                            listener.onPositive();
                        }
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null) {
                            listener.onNegative();
                        }
                    }
                })
                .create();
        alert.show();
        colorButton(alert.getButton(DialogInterface.BUTTON_POSITIVE), positiveColor);
        colorButton(alert.getButton(DialogInterface.BUTTON_NEGATIVE), negativeColor);
        colorButton(alert.getButton(DialogInterface.BUTTON_NEUTRAL), neutralColor);
        return alert;
    }

    private void colorButton(Button button, int colorRes) {
        if (button != null && colorRes != 0) {
            button.setTextColor(context.getResources().getColor(colorRes));
        }
    }
}
