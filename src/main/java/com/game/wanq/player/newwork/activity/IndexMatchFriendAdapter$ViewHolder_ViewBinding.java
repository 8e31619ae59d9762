/*
 * Binds the adapter ViewHolder's imageView from its item view and nulls it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IndexMatchFriendAdapter.ViewHolder target;

    @UiThread
    public IndexMatchFriendAdapter$ViewHolder_ViewBinding(IndexMatchFriendAdapter.ViewHolder target, View source) {
        this.target = target;

        // The item layout must contain R.id.imageView as an ImageView, or binding fails with the
        // quoted description.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexMatchFriendAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageView = null;
    }
}
