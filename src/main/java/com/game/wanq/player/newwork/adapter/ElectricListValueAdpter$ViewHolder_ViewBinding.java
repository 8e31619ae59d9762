/*
 * Binds the eight views of one ranking row into ElectricListValueAdpter.ViewHolder and releases
 * them again. The constructor finds each view by id inside the row and assigns it to the matching
 * holder field. It throws an exception that names the field if an id is missing or has another
 * view type. unbind clears the same eight fields and its own target link. It must follow
 * construction and may run only once, because a second call throws IllegalStateException.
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

public class ElectricListValueAdpter$ViewHolder_ViewBinding implements Unbinder {
  private ElectricListValueAdpter.ViewHolder target;

  @UiThread
  public ElectricListValueAdpter$ViewHolder_ViewBinding(ElectricListValueAdpter.ViewHolder target,
      View source) {
    this.target = target;

    target.orderLL = Utils.findRequiredViewAsType(source, R.id.orderLL, "field 'orderLL'", LinearLayout.class);
    target.sceneTv = Utils.findRequiredViewAsType(source, R.id.sceneTv, "field 'sceneTv'", TextView.class);
    target.userImageIv = Utils.findRequiredViewAsType(source, R.id.userImageIv, "field 'userImageIv'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.createValueTv = Utils.findRequiredViewAsType(source, R.id.createValueTv, "field 'createValueTv'", TextView.class);
    target.latelyTv = Utils.findRequiredViewAsType(source, R.id.latelyTv, "field 'latelyTv'", TextView.class);
    target.lately2Tv = Utils.findRequiredViewAsType(source, R.id.lately2Tv, "field 'lately2Tv'", TextView.class);
    target.userRankingTv = Utils.findRequiredViewAsType(source, R.id.userRankingTv, "field 'userRankingTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ElectricListValueAdpter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target is what makes a repeat call hit the guard above.
    this.target = null;

    target.orderLL = null;
    target.sceneTv = null;
    target.userImageIv = null;
    target.userNameTv = null;
    target.createValueTv = null;
    target.latelyTv = null;
    target.lately2Tv = null;
    target.userRankingTv = null;
  }
}
