/*
 * Connects the three view fields of a MessageFollowAdapter.ViewHolder to the views with matching
 * ids in its item layout, and unbind() later sets those fields back to null. Lookups run once, in
 * the constructor on the UI thread.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageFollowAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageFollowAdapter.ViewHolder target;

    @UiThread
    public MessageFollowAdapter$ViewHolder_ViewBinding(MessageFollowAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup needs the id to exist in source with the stated view type; the quoted field
        // name only labels the error raised when it does not.
        target.userBgImg = Utils.findRequiredViewAsType(source, R.id.userBgImg, "field 'userBgImg'", AppCompatImageView.class);
        target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFollowAdapter.ViewHolder target = this.target;
        // The target is dropped before the fields are cleared, so a second unbind call throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userBgImg = null;
        target.userImg = null;
        target.userNameTv = null;
    }
}
