/*
 * Connects GvrpActivity's WebView field to the inflated layout and clears it again; the
 * constructor must run before initData uses mWebView, and unbind may run only once per binding.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class GvrpActivity_ViewBinding implements Unbinder {
    private GvrpActivity target;

    @UiThread
    public GvrpActivity_ViewBinding(GvrpActivity gvrpActivity, View view) {
        this.target = gvrpActivity;
        // Throws if the layout has no view with this id, or if that view is not a WebView, rather
        // than leaving the field null.
        gvrpActivity.mWebView = Utils.findRequiredViewAsType(view, R.id.mWebView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GvrpActivity gvrpActivity = this.target;
        if (gvrpActivity == null) {
            // A second unbind fails here because the first one already set the target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        gvrpActivity.mWebView = null;
    }
}
