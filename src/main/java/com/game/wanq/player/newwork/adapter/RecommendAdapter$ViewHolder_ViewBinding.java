/*
 * Assigns the avatar, nickname, description, follow button and close icon of a
 * RecommendAdapter.ViewHolder from its item view, and nulls all five on unbind. Each lookup throws
 * if the id is missing or the view has another type. unbind throws on a second call because target
 * is cleared first.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecommendAdapter.ViewHolder target;

    @UiThread
    public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target, View source) {
        this.target = target;
        // The avatar must be a CircleImageView, which is stricter than the plain ImageView
        // required for the close icon.
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
        target.userNickName = Utils.findRequiredViewAsType(source, R.id.userNickName, "field 'userNickName'", TextView.class);
        target.userDescription = Utils.findRequiredViewAsType(source, R.id.userDescription, "field 'userDescription'", TextView.class);
        target.followBtn = Utils.findRequiredViewAsType(source, R.id.followBtn, "field 'followBtn'", Button.class);
        target.closeImg = Utils.findRequiredViewAsType(source, R.id.closeImg, "field 'closeImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendAdapter.ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.userImage = null;
            target.userNickName = null;
            target.userDescription = null;
            target.followBtn = null;
            target.closeImg = null;
        }
    }
}
