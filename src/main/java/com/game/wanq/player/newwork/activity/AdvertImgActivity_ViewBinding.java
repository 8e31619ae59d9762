package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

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
    target.statusBarV = b.a(source, R.id.statusBarV, "field 'statusBarV'");
    target.showImg = b.b(source, R.id.showImg, "field 'showImg'", ImageView.class);
    target.scroll = b.b(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // The back view is not a field on the activity. It is kept here only so a() can remove its
    // listener.
    view = b.a(source, R.id.backImg, "method 'onClicked'");
    viewBackImg = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    AdvertImgActivity target = this.target;
    // A second a() call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.showImg = null;
    target.scroll = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
