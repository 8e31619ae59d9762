package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.b;

import com.wanq.create.player.R;

/**
 * Binds five views of GrenXGActivity. It attaches no listeners, so a() only nulls fields.
 */
public class GrenXGActivity_ViewBinding implements Unbinder {
  private GrenXGActivity target;

  @UiThread
  public GrenXGActivity_ViewBinding(GrenXGActivity target, View source) {
    this.target = target;

    target.statusBarV = b.a(source, R.id.statusBar_v, "field 'statusBarV'");
    target.clubImg = b.b(source, R.id.clubImg, "field 'clubImg'", ImageView.class);
    target.xgaifanhui = b.b(source, R.id.xgaifanhui, "field 'xgaifanhui'", LinearLayout.class);
    target.xgaiRgist = b.b(source, R.id.xgaiRgist, "field 'xgaiRgist'", FrameLayout.class);
    target.myClubChooseLl = b.b(source, R.id.myClubChooseLl, "field 'myClubChooseLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void a() {
    GrenXGActivity target = this.target;
    // target is nulled on the first a() call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views after unbinding.
    target.statusBarV = null;
    target.clubImg = null;
    target.xgaifanhui = null;
    target.xgaiRgist = null;
    target.myClubChooseLl = null;
  }
}
