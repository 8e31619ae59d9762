/*
 * Wires the nine row views of IndexMatchListAdapter.ViewHolder to the views in an inflated item
 * layout, and later releases them. The constructor looks up each view by id under the given source
 * view and stores it in the holder's package-visible fields. unbind drops the holder reference and
 * nulls those fields. The binding must be built before the holder's fields are read, and unbind
 * may run only once.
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

public class IndexMatchListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private IndexMatchListAdapter.ViewHolder target;

  @UiThread
  public IndexMatchListAdapter$ViewHolder_ViewBinding(IndexMatchListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws instead of returning null when the id is absent under source or the view
    // is not of the requested class. The quoted text names the field in that error.
    target.userRankingTv = Utils.findRequiredViewAsType(source, R.id.userRankingTv, "field 'userRankingTv'", TextView.class);
    target.orderLL = Utils.findRequiredViewAsType(source, R.id.orderLL, "field 'orderLL'", LinearLayout.class);
    target.sceneTv = Utils.findRequiredViewAsType(source, R.id.sceneTv, "field 'sceneTv'", TextView.class);
    target.userImageIv = Utils.findRequiredViewAsType(source, R.id.userImageIv, "field 'userImageIv'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.createValueTv = Utils.findRequiredViewAsType(source, R.id.createValueTv, "field 'createValueTv'", TextView.class);
    target.latelyTv = Utils.findRequiredViewAsType(source, R.id.latelyTv, "field 'latelyTv'", TextView.class);
    target.lately2Tv = Utils.findRequiredViewAsType(source, R.id.lately2Tv, "field 'lately2Tv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'scoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer references the item views once unbound.
    target.userRankingTv = null;
    target.orderLL = null;
    target.sceneTv = null;
    target.userImageIv = null;
    target.userNameTv = null;
    target.createValueTv = null;
    target.latelyTv = null;
    target.lately2Tv = null;
    target.scoreTv = null;
  }
}
