/*
 * Connects SharedWebActivity's view fields to views in its inflated layout and routes taps on the
 * bottom bar to onClikedView. Each lookup requires the view to exist with the given id and type,
 * and the description string names the field in any resulting error. unbind clears the fields and
 * the click listener, and a second call throws because the target has already been set to null.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class SharedWebActivity_ViewBinding implements Unbinder {
    private SharedWebActivity target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View bottomLLView;

    @UiThread
    public SharedWebActivity_ViewBinding(SharedWebActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bottomLL, "field 'bottomLL' and method 'onClikedView'");
        target.bottomLL = Utils.castView(view, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
        bottomLLView = view;
        // The debouncing listener drops rapid repeat taps before calling the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClikedView();
            }
        });
        target.feedBackTv = Utils.findRequiredViewAsType(source, R.id.feedBackTv, "field 'feedBackTv'", TextView.class);
        target.textViewTv = Utils.findRequiredViewAsType(source, R.id.textViewTv, "field 'textViewTv'", TextView.class);
        target.bottomFl = Utils.findRequiredViewAsType(source, R.id.bottomFl, "field 'bottomFl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SharedWebActivity target = this.target;
        // Guards against a second unbind, since the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.bottomLL = null;
        target.feedBackTv = null;
        target.textViewTv = null;
        target.bottomFl = null;

        bottomLLView.setOnClickListener(null);
        bottomLLView = null;
    }
}
