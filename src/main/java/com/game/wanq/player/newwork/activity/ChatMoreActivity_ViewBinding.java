/*
 * Connects ChatMoreActivity's view fields to the views in its layout, and sends clicks on the back
 * row and both switches to onClicked. The constructor looks up each view by id and fails, naming
 * the quoted field, when a view is missing or has the wrong type. It keeps the three clickable
 * views so unbind can detach their listeners. unbind can run once; a second call throws because
 * target has already been cleared.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class ChatMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private ChatMoreActivity target;

  /**
   * Kept, together with the two views below, only so unbind can remove their click listeners.
   */
  private View shezhifanhuiView;

  private View kaiguan1View;

  private View kaiguan2View;

  @UiThread
  public ChatMoreActivity_ViewBinding(final ChatMoreActivity target, View source) {
    this.target = target;

    View view;
    target.titleLimage = Utils.findRequiredViewAsType(source, R.id.titleLimage, "field 'titleLimage'", ImageView.class);
    target.titleContText = Utils.findRequiredViewAsType(source, R.id.titleContText, "field 'titleContText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shezhifanhui, "field 'shezhifanhui' and method 'onClicked'");
    target.shezhifanhui = Utils.castView(view, R.id.shezhifanhui, "field 'shezhifanhui'", LinearLayout.class);
    shezhifanhuiView = view;
    // Clicks go through DebouncingOnClickListener, which ignores further clicks until the current
    // one is handled, and then reach onClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kaiguan1, "field 'kaiguan1' and method 'onClicked'");
    target.kaiguan1 = Utils.castView(view, R.id.kaiguan1, "field 'kaiguan1'", ImageView.class);
    kaiguan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kaiguan2, "field 'kaiguan2' and method 'onClicked'");
    target.kaiguan2 = Utils.castView(view, R.id.kaiguan2, "field 'kaiguan2'", ImageView.class);
    kaiguan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Bound as a plain View with no cast, because the activity only resizes it.
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMoreActivity target = this.target;
    // Stops a second unbind, which would otherwise fail on the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLimage = null;
    target.titleContText = null;
    target.shezhifanhui = null;
    target.kaiguan1 = null;
    target.kaiguan2 = null;
    target.statusBarV = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbind.
    shezhifanhuiView.setOnClickListener(null);
    shezhifanhuiView = null;
    kaiguan1View.setOnClickListener(null);
    kaiguan1View = null;
    kaiguan2View.setOnClickListener(null);
    kaiguan2View = null;
  }
}
