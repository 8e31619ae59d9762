/*
 * Wires the views of a player search row into SearchDataAdapter.PlayerViewHolder when that holder
 * calls ButterKnife.bind, and clears them in unbind. Fields are assigned directly, which works
 * because the holder's fields are package-private and this class is in the same package.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchDataAdapter$PlayerViewHolder_ViewBinding implements Unbinder {
  private SearchDataAdapter.PlayerViewHolder target;

  @UiThread
  public SearchDataAdapter$PlayerViewHolder_ViewBinding(SearchDataAdapter.PlayerViewHolder target, View source) {
    this.target = target;

    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.cameraImg = Utils.findRequiredViewAsType(source, R.id.cameraImg, "field 'cameraImg'", ImageButton.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    // The layout id icon_add_team differs from the field name iconAddTeam, so renaming either one
    // means updating this line as well.
    target.iconAddTeam = Utils.findRequiredViewAsType(source, R.id.icon_add_team, "field 'iconAddTeam'", ImageView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDataAdapter.PlayerViewHolder target = this.target;
    // target is set to null right after this check, so a second unbind call always throws here
    // instead of clearing the fields twice.
    if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
    this.target = null;

    target.userImg = null;
    target.timeTv = null;
    target.cameraImg = null;
    target.userNameTv = null;
    target.iconAddTeam = null;
    target.messageTv = null;
  }
}
