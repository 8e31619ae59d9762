/*
 * Wires the views of a video search cell into SearchDataAdapter.VideoViewHolder when that holder
 * calls ButterKnife.bind, and nulls them in unbind so the holder stops referencing the cell's
 * views.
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

public class SearchDataAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private SearchDataAdapter.VideoViewHolder target;

  @UiThread
  public SearchDataAdapter$VideoViewHolder_ViewBinding(SearchDataAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.praiseTv = Utils.findRequiredViewAsType(source, R.id.praiseTv, "field 'praiseTv'", TextView.class);
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.videoImg, "field 'videoImg'", ImageView.class);
    // The adapter resizes containerFl on each bind and casts its layout params to
    // FrameLayout.LayoutParams. That cast holds only if containerFl's parent in the layout
    // supplies that params type.
    target.containerFl = Utils.findRequiredViewAsType(source, R.id.containerFl, "field 'containerFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDataAdapter.VideoViewHolder target = this.target;
    if (target == null) {
			// A second call to unbind reaches this line, because the first call set target to
			// null.
			throw new IllegalStateException("Bindings already cleared.");
		}
    this.target = null;

    target.titleTv = null;
    target.userImage = null;
    target.userNameTv = null;
    target.praiseTv = null;
    target.videoImg = null;
    target.containerFl = null;
  }
}
