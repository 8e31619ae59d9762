/*
 * Binds the status bar spacer and the list to the activity and routes taps on backImg to
 * onClicked; unbind may run once, and it nulls both fields and removes that listener.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class RecommendUserListActivity_ViewBinding implements Unbinder {
    private RecommendUserListActivity target;

    /**
     * backImg has no field on the activity, so this private reference is the only way unbind can
     * reach it to detach the listener.
     */
    private View backImgView;

    @UiThread
    public RecommendUserListActivity_ViewBinding(final RecommendUserListActivity target, View source) {
        this.target = target;

        View view;
        // statusBarV is taken as a plain View, so no cast is done.
        target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.backImg, "method 'onClicked'");
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendUserListActivity target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.statusBarV = null;
        target.recyclerView = null;

        // The listener captured the activity, so removing it stops the back image from keeping the
        // activity reachable.
        backImgView.setOnClickListener(null);
        backImgView = null;
    }
}
