/*
 * Assigns five GrenXGActivity fields from views found by id in source. Each typed lookup casts to
 * the field's view class and throws when the id is missing or has another type. unbind() clears
 * the target reference first, then nulls every field so the activity lets go of those views.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

/**
 * Binds five views of GrenXGActivity. It attaches no listeners, so unbind() only nulls fields.
 */
public class GrenXGActivity_ViewBinding implements Unbinder {
  private GrenXGActivity target;

  @UiThread
  public GrenXGActivity_ViewBinding(GrenXGActivity target, View source) {
    this.target = target;

    target.statusBarV = Utils.findRequiredView(source, R.id.statusBar_v, "field 'statusBarV'");
    // The last argument is the expected class. If a view with this id is of another type, the
    // lookup throws instead of assigning it.
    target.clubImg = Utils.findRequiredViewAsType(source, R.id.clubImg, "field 'clubImg'", ImageView.class);
    target.xgaifanhui = Utils.findRequiredViewAsType(source, R.id.xgaifanhui, "field 'xgaifanhui'", LinearLayout.class);
    target.xgaiRgist = Utils.findRequiredViewAsType(source, R.id.xgaiRgist, "field 'xgaiRgist'", FrameLayout.class);
    target.myClubChooseLl = Utils.findRequiredViewAsType(source, R.id.myClubChooseLl, "field 'myClubChooseLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrenXGActivity target = this.target;
    // target is nulled on the first unbind() call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so any binding added there needs a
    // matching line in this list.
    target.statusBarV = null;
    target.clubImg = null;
    target.xgaifanhui = null;
    target.xgaiRgist = null;
    target.myClubChooseLl = null;
  }
}
