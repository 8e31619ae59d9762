/*
 * Looks up the avatar, name, message, time and check box views of a
 * RecommendUserListAdapter.ViewHolder in its item view, and clears all five on unbind. A missing
 * id or a view of the wrong type throws at construction. unbind throws if the binding was already
 * cleared.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendUserListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecommendUserListAdapter.ViewHolder target;

    @UiThread
    public RecommendUserListAdapter$ViewHolder_ViewBinding(RecommendUserListAdapter.ViewHolder target, View source) {
        this.target = target;
        target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
        target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        // cameraImg is bound as a CheckBox, so the layout view with this id must be a CheckBox or
        // a subclass of it.
        target.cameraImg = Utils.findRequiredViewAsType(source, R.id.cameraImg, "field 'cameraImg'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendUserListAdapter.ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled before the fields, so the guard above rejects any later call.
            this.target = null;
            target.userImg = null;
            target.userNameTv = null;
            target.messageTv = null;
            target.timeTv = null;
            target.cameraImg = null;
        }
    }
}
