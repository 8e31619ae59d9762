/*
 * Binds the six view fields of an Electric3DAdapter.VideoHolder to views found by id in an item
 * layout, and clears them again. The constructor looks up each id under the given source view and
 * casts it to the field's type. unbind drops the holder reference and nulls every field, and it
 * may run only once per binding.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Electric3DAdapter$VideoHolder_ViewBinding implements Unbinder {
    private Electric3DAdapter.VideoHolder target;

    @UiThread
    public Electric3DAdapter$VideoHolder_ViewBinding(Electric3DAdapter.VideoHolder target, View source) {
        this.target = target;

        // If an id is missing from source or its view has another type, findRequiredViewAsType
        // throws an error that names the quoted field, so the layout must hold all six ids.
        target.wanjUserImage = Utils.findRequiredViewAsType(source, R.id.wanj_user_Image, "field 'wanjUserImage'", ImageView.class);
        target.videoTimeTv = Utils.findRequiredViewAsType(source, R.id.videoTimeTv, "field 'videoTimeTv'", TextView.class);
        target.userImageIv = Utils.findRequiredViewAsType(source, R.id.userImageIv, "field 'userImageIv'", CircleImageView.class);
        target.wanjTextjj = Utils.findRequiredViewAsType(source, R.id.wanj_textjj, "field 'wanjTextjj'", TextView.class);
        target.playNumberTv = Utils.findRequiredViewAsType(source, R.id.playNumberTv, "field 'playNumberTv'", TextView.class);
        target.wanjRLayout = Utils.findRequiredViewAsType(source, R.id.wanjRLayout, "field 'wanjRLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Electric3DAdapter.VideoHolder target = this.target;
        // On a second call target is already null, so it throws and nothing is cleared twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.wanjUserImage = null;
        target.videoTimeTv = null;
        target.userImageIv = null;
        target.wanjTextjj = null;
        target.playNumberTv = null;
        target.wanjRLayout = null;

    }
}
