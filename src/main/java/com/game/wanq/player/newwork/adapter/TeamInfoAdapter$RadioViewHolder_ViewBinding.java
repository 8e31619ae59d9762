/*
 * Binds the radio-row holder's title, group and three buttons to the views in its row layout, and
 * releases them again on unbind. The constructor fills the holder's public fields through required
 * lookups. A row layout that lacks any of the five ids, or holds a view of another type there,
 * fails when the holder is built rather than at first use.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class TeamInfoAdapter$RadioViewHolder_ViewBinding implements Unbinder {
  private TeamInfoAdapter.RadioViewHolder target;

  @UiThread
  public TeamInfoAdapter$RadioViewHolder_ViewBinding(TeamInfoAdapter.RadioViewHolder target,
      View source) {
    this.target = target;

    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.titleNameTv, "field 'titleNameTv'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioBtn1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioBtn2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioBtn3, "field 'radioButton3'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInfoAdapter.RadioViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleNameTv = null;
    target.radioGroup = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
  }
}
