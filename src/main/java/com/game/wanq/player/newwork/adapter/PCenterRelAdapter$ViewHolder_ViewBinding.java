/*
 * Wires the five view fields of a PCenterRelAdapter row holder to views of the inflated row, each
 * found by id and checked against the field's class, and sets them to null on unbind.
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

public class PCenterRelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PCenterRelAdapter.ViewHolder target;

  @UiThread
  public PCenterRelAdapter$ViewHolder_ViewBinding(PCenterRelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All five lookups must succeed. A missing id or a wrong class throws with the quoted field
    // name in the message, so item_rel_adapter must contain every id.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
    target.userNickName = Utils.findRequiredViewAsType(source, R.id.userNickName, "field 'userNickName'", TextView.class);
    target.userDescription = Utils.findRequiredViewAsType(source, R.id.userDescription, "field 'userDescription'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.followBtn, "field 'followBtn'", Button.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.closeImg, "field 'closeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PCenterRelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the check above instead
    // of nulling again.
    this.target = null;

    target.userImage = null;
    target.userNickName = null;
    target.userDescription = null;
    target.followBtn = null;
    target.closeImg = null;
  }
}
