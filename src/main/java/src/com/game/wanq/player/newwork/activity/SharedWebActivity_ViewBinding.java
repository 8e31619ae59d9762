package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

import com.wanq.create.player.R;

public class SharedWebActivity_ViewBinding implements Unbinder {
    private SharedWebActivity target;

    private View bottomLLView;

    @UiThread
    public SharedWebActivity_ViewBinding(SharedWebActivity target, View source) {
        this.target = target;

        target.webView = b.b(source, R.id.webview, "field 'webView'", WebView.class);
        View view;
        view = b.a(source, R.id.bottomLL, "field 'bottomLL' and method 'onClikedView'");
        target.bottomLL = b.a(view, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
        bottomLLView = view;
        view.setOnClickListener(new a() {
            @Override
            public void a(View v) {
                target.onClikedView();
            }
        });
        target.feedBackTv = b.b(source, R.id.feedBackTv, "field 'feedBackTv'", TextView.class);
        target.textViewTv = b.b(source, R.id.textViewTv, "field 'textViewTv'", TextView.class);
        target.bottomFl = b.b(source, R.id.bottomFl, "field 'bottomFl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void a() {
        SharedWebActivity target = this.target;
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
