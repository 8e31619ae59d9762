package com.game.wanq.player.net;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.wanq.create.player.R;

/**
 * A translucent, non-cancelable dialog holding a spinning progress bar, shown while a request
 * runs. getInstance keeps one dialog for the last context asked for; a different context gets a
 * new one.
 */
public class LoadingDialog extends Dialog {
    private static LoadingDialog instance;

    private final Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_translucent_black);
        this.context = context;
        FrameLayout root = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static synchronized LoadingDialog getInstance(Context context) {
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.dismiss();
            }
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    /**
     * Dismisses the dialog and forgets it, so the next getInstance builds a new one.
     */
    public void release() {
        dismiss();
        synchronized (LoadingDialog.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
