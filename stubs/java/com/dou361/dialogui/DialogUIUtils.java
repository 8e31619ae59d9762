/*
 * Stand-in for DialogUI (com.dou361.dialogui.DialogUIUtils), which no registry serves. Only the
 * members the app calls; toasts need init(context) first, as with the library.
 */
package com.dou361.dialogui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.listener.DialogUIListener;

/**
 * Toasts use the Context saved by init and throw IllegalStateException before it; the alert
 * methods only return an unshown BuildBean.
 */
public class DialogUIUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void showToast(CharSequence msg) {
        if (appContext == null) {
            throw new IllegalStateException("DialogUIUtils.init(context) has not been called");
        }
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static BuildBean showCustomAlert(Context context, View rootView) {
        return showCustomAlert(context, rootView, Gravity.CENTER);
    }

    public static BuildBean showCustomAlert(Context context, View rootView, int gravity) {
        return BuildBean.custom(context, rootView, gravity);
    }

    public static BuildBean showMdAlert(Context context, CharSequence title, CharSequence msg, DialogUIListener listener) {
        return BuildBean.alert(context, title, msg, listener);
    }
}
