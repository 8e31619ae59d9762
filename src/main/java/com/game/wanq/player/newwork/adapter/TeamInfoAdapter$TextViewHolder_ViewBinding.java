/*
 * Connects the text-entry row holder's title label and editable value field to the views in its
 * row layout, and unbind releases them.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class TeamInfoAdapter$TextViewHolder_ViewBinding implements Unbinder {
  private TeamInfoAdapter.TextViewHolder target;

  @UiThread
  public TeamInfoAdapter$TextViewHolder_ViewBinding(TeamInfoAdapter.TextViewHolder target,
      View source) {
    this.target = target;

    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.titleNameTv, "field 'titleNameTv'", TextView.class);
    // The value field must be an EditText, since TeamInfoAdapter writes each question's current
    // answer into it on bind.
    target.valueEt = Utils.findRequiredViewAsType(source, R.id.valueEt, "field 'valueEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInfoAdapter.TextViewHolder target = this.target;
    // A null target means unbind already ran once, and this object cannot be used again after
    // that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleNameTv = null;
    target.valueEt = null;
  }
}
