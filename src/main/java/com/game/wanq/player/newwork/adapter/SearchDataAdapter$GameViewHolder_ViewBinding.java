/*
 * Wires the views of a game search row into SearchDataAdapter.GameViewHolder and releases them
 * again. The holder's constructor calls ButterKnife.bind, which finds this class by the holder's
 * binary class name plus the _ViewBinding suffix. The constructor looks up each id in the inflated
 * row, and unbind later clears the same fields.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class SearchDataAdapter$GameViewHolder_ViewBinding implements Unbinder {
  private SearchDataAdapter.GameViewHolder target;

  @UiThread
  public SearchDataAdapter$GameViewHolder_ViewBinding(SearchDataAdapter.GameViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type, so a layout change that breaks a binding shows up as soon as the row is
    // created.
    target.gameImageIv = Utils.findRequiredViewAsType(source, R.id.gameImageIv, "field 'gameImageIv'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    target.addTypeLabelLL = Utils.findRequiredViewAsType(source, R.id.addTypeLabelLL, "field 'addTypeLabelLL'", LinearLayout.class);
    target.downLoadBtn = Utils.findRequiredViewAsType(source, R.id.downLoadBtn, "field 'downLoadBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDataAdapter.GameViewHolder target = this.target;
    if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
    this.target = null;

    target.gameImageIv = null;
    target.ratingBar = null;
    target.gameNameTv = null;
    target.addTypeLabelLL = null;
    target.downLoadBtn = null;
  }
}
