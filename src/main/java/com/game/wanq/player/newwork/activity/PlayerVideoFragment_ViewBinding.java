/*
 * Fills the fragment's recyclerView field from the given root and clears it in unbind; the lookup
 * throws if the id is missing or the view is not a RecyclerView.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class PlayerVideoFragment_ViewBinding implements Unbinder {
    private PlayerVideoFragment target;

    @UiThread
    public PlayerVideoFragment_ViewBinding(PlayerVideoFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerVideoFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.recyclerView = null;
    }
}
