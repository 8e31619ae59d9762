/*
 * Binds TipMessageDialog's icon and message views into its fields and forwards clicks on sureTv to
 * onClicked through a debouncing listener. unbind nulls those fields and the stored sureTv
 * reference, detaches the listener, and throws if it is run twice.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class TipMessageDialog_ViewBinding implements Unbinder {
  private TipMessageDialog target;

  private View sureView;

  @UiThread
  public TipMessageDialog_ViewBinding(TipMessageDialog target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is absent or the view has another class, so a mismatched
    // layout fails here rather than on first use.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.messageIv, "field 'imageView'", ImageView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sureTv, "method 'onClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the dialog's fields can still be cleared after this.target is
    // nulled; that null is what makes a repeated unbind throw.
    TipMessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.messageTv = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
