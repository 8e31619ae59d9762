package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.VerticalViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;

import com.wanq.create.player.R;

public class NewVideoDetail3DFragment_ViewBinding implements Unbinder {
  private NewVideoDetail3DFragment target;

  @UiThread
  public NewVideoDetail3DFragment_ViewBinding(NewVideoDetail3DFragment target, View source) {
    this.target = target;

    target.viewPager = b.b(source, R.id.viewPager, "field 'viewPager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void a() {
    NewVideoDetail3DFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
