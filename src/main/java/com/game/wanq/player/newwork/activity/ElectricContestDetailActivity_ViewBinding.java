/*
 * Binds the single required recyclerView of ElectricContestDetailActivity from its layout and
 * clears it on unbind; there are no click listeners, and a second unbind call throws
 * IllegalStateException.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class ElectricContestDetailActivity_ViewBinding implements Unbinder {
    private ElectricContestDetailActivity target;


    @UiThread
    public ElectricContestDetailActivity_ViewBinding(ElectricContestDetailActivity target, View source) {
        this.target = target;


        // Fails at bind time if the layout lacks R.id.recyclerView or if that view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectricContestDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
