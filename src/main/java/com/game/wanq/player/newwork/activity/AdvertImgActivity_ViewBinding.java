package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

/**
 * Binds statusBarV, showImg and scroll, and sends backImg clicks to onClicked.
 */
public class AdvertImgActivity_ViewBinding implements Unbinder {
  private AdvertImgActivity target;

  private View viewBackImg;

  @UiThread
  public AdvertImgActivity_ViewBinding(final AdvertImgActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
    target.showImg = Utils.findRequiredViewAsType(source, R.id.showImg, "field 'showImg'", ImageView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // The back view is not a field on the activity. It is kept here only so unbind() can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertImgActivity target = this.target;
    // A second unbind() call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.showImg = null;
    target.scroll = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
