/*
 * Fills a ranking row holder's five view fields from the row view, by id and type, when the holder
 * is created. unbind clears them again. The lookups run through ButterKnife.bind in the holder's
 * constructor, which locates this class by its name.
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

public class CreateValueAdpter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws instead of clearing twice.
   */
  private CreateValueAdpter.ViewHolder target;

  @UiThread
  public CreateValueAdpter$ViewHolder_ViewBinding(CreateValueAdpter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another widget type, makes the lookup throw with the quoted field
    // name in its message.
    target.userRankingTv = Utils.findRequiredViewAsType(source, R.id.userRankingTv, "field 'userRankingTv'", TextView.class);
    target.userImageLL = Utils.findRequiredViewAsType(source, R.id.userImageLL, "field 'userImageLL'", LinearLayout.class);
    target.userImageIv = Utils.findRequiredViewAsType(source, R.id.userImageIv, "field 'userImageIv'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.createValueTv = Utils.findRequiredViewAsType(source, R.id.createValueTv, "field 'createValueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateValueAdpter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after the stored holder is cleared, so the holder stops referencing
    // this row's views.
    target.userRankingTv = null;
    target.userImageLL = null;
    target.userImageIv = null;
    target.userNameTv = null;
    target.createValueTv = null;
  }
}
