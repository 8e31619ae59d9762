/*
 * Wires an IndexMatchGameMatchAdapter.ViewHolder to a match row. The constructor looks up the icon
 * and five text views by id and assigns them to the holder's fields. The holder reads the result
 * view's colours right after this binding. unbind clears every field and throws if it is called a
 * second time.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IndexMatchGameMatchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexMatchGameMatchAdapter.ViewHolder target;

  @UiThread
  public IndexMatchGameMatchAdapter$ViewHolder_ViewBinding(IndexMatchGameMatchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the stated type in the row, or binding fails with an
    // exception naming the field.
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.gameIcon, "field 'gameIcon'", CircleImageView.class);
    target.matchJg = Utils.findRequiredViewAsType(source, R.id.matchJg, "field 'matchJg'", TextView.class);
    target.matchName = Utils.findRequiredViewAsType(source, R.id.matchName, "field 'matchName'", TextView.class);
    target.matchTitme = Utils.findRequiredViewAsType(source, R.id.matchTitme, "field 'matchTitme'", TextView.class);
    target.matchPF = Utils.findRequiredViewAsType(source, R.id.matchPF, "field 'matchPF'", TextView.class);
    target.matchKDA = Utils.findRequiredViewAsType(source, R.id.matchKDA, "field 'matchKDA'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchGameMatchAdapter.ViewHolder target = this.target;
    // target being null means bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameIcon = null;
    target.matchJg = null;
    target.matchName = null;
    target.matchTitme = null;
    target.matchPF = null;
    target.matchKDA = null;
  }
}
