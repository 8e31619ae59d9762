/*
 * Binds the three views of a RelUserAdapter self-row holder by resource id and clears them again
 * on unbind. The constructor looks each view up in the source view and assigns it, with the right
 * type, to the holder's fields. unbind nulls those fields and the stored holder, so each binding
 * can be released only once.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RelUserAdapter$SelfViewHolder_ViewBinding implements Unbinder {
  private RelUserAdapter.SelfViewHolder target;

  @UiThread
  public RelUserAdapter$SelfViewHolder_ViewBinding(RelUserAdapter.SelfViewHolder target,
      View source) {
    this.target = target;

    target.userImgIv = Utils.findRequiredViewAsType(source, R.id.userImgIv, "field 'userImgIv'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.userLL = Utils.findRequiredViewAsType(source, R.id.userLL, "field 'userLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelUserAdapter.SelfViewHolder target = this.target;
    // A second unbind finds the holder reference already null and throws, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImgIv = null;
    target.userNameTv = null;
    target.userLL = null;
  }
}
