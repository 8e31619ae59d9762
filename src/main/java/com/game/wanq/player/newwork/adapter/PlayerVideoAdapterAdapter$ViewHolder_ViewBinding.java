/*
 * Binds the thumbnail and time views of a PlayerVideoAdapterAdapter.ViewHolder from its item view
 * and drops both references on unbind. Calling unbind twice throws, because target is cleared on
 * the first call.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class PlayerVideoAdapterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PlayerVideoAdapterAdapter.ViewHolder target;

    @UiThread
    public PlayerVideoAdapterAdapter$ViewHolder_ViewBinding(PlayerVideoAdapterAdapter.ViewHolder target, View source) {
        this.target = target;
        target.gameImageIv = Utils.findRequiredViewAsType(source, R.id.gameImageIv, "field 'gameImageIv'", ImageView.class);
        // timeTv is declared as a TextView, so a view with this id of any other type fails here at
        // bind time.
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerVideoAdapterAdapter.ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.gameImageIv = null;
            target.timeTv = null;
        }
    }
}
