/*
 * Wires an IndexMatchGameMatchHeroAdapter.ViewHolder to a hero row. The constructor looks up the
 * icon, six text views and a progress bar by id, and assigns each to the matching holder field.
 * unbind releases all of them and refuses a second call.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class IndexMatchGameMatchHeroAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexMatchGameMatchHeroAdapter.ViewHolder target;

  @UiThread
  public IndexMatchGameMatchHeroAdapter$ViewHolder_ViewBinding(IndexMatchGameMatchHeroAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required and type-checked, so a missing id or a view of the wrong class
    // makes binding throw with the field's name.
    target.herosIcon = Utils.findRequiredViewAsType(source, R.id.herosIcon, "field 'herosIcon'", CircleImageView.class);
    target.herosBfb = Utils.findRequiredViewAsType(source, R.id.herosBfb, "field 'herosBfb'", TextView.class);
    target.herosCc = Utils.findRequiredViewAsType(source, R.id.herosCc, "field 'herosCc'", TextView.class);
    target.herosPbar = Utils.findRequiredViewAsType(source, R.id.herosPbar, "field 'herosPbar'", ProgressBar.class);
    target.herosMMr = Utils.findRequiredViewAsType(source, R.id.herosMMr, "field 'herosMMr'", TextView.class);
    target.herosPm = Utils.findRequiredViewAsType(source, R.id.herosPm, "field 'herosPm'", TextView.class);
    target.herosPF = Utils.findRequiredViewAsType(source, R.id.herosPF, "field 'herosPF'", TextView.class);
    target.herosKDA = Utils.findRequiredViewAsType(source, R.id.herosKDA, "field 'herosKDA'", TextView.class);
  }

  @Override
  public void unbind() {
    IndexMatchGameMatchHeroAdapter.ViewHolder target = this.target;
    // target is cleared first, so any later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views.
    target.herosIcon = null;
    target.herosBfb = null;
    target.herosCc = null;
    target.herosPbar = null;
    target.herosMMr = null;
    target.herosPm = null;
    target.herosPF = null;
    target.herosKDA = null;
  }
}
