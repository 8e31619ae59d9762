/*
 * Finds a player row's number label and its three text fields (player name, summoner name,
 * favourite food) by id and stores them on the holder. unbind clears those four fields again. A
 * missing view or one of the wrong type fails in the constructor, before any of the fields can be
 * used.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class TeamAddNumberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamAddNumberAdapter.ViewHolder target;

  @UiThread
  public TeamAddNumberAdapter$ViewHolder_ViewBinding(TeamAddNumberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.playerNumberTv = Utils.findRequiredViewAsType(source, R.id.playerNumberTv, "field 'playerNumberTv'", AppCompatTextView.class);
    target.playerNameEt = Utils.findRequiredViewAsType(source, R.id.playerNameEt, "field 'playerNameEt'", AppCompatEditText.class);
    target.summonerEt = Utils.findRequiredViewAsType(source, R.id.summonerEt, "field 'summonerEt'", AppCompatEditText.class);
    target.likeFoodEt = Utils.findRequiredViewAsType(source, R.id.likeFoodEt, "field 'likeFoodEt'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamAddNumberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    this.target = null;

    target.playerNumberTv = null;
    target.playerNameEt = null;
    target.summonerEt = null;
    target.likeFoodEt = null;
  }
}
