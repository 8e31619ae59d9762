/*
 * Looks up the nested RecyclerView of a PlayerVideoAdapter.Item2ViewHolder in its item view and
 * nulls the reference on unbind. A second unbind throws because the first one clears target.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class PlayerVideoAdapter$Item2ViewHolder_ViewBinding implements Unbinder {
    private PlayerVideoAdapter.Item2ViewHolder target;

    @UiThread
    public PlayerVideoAdapter$Item2ViewHolder_ViewBinding(PlayerVideoAdapter.Item2ViewHolder target, View source) {
        this.target = target;
        // The row layout must contain a RecyclerView with this id, or the lookup throws instead of
        // leaving the field null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerVideoAdapter.Item2ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
        }
    }
}
