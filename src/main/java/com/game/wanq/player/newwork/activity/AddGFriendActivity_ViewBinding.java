/*
 * ButterKnife binder for AddGFriendActivity. The constructor looks up each required view in the
 * source layout and stores it in the activity's field. unbind clears those fields once and throws
 * if it is called a second time.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.wanq.player.newwork.view.BaseViewPager;
import com.wanq.create.player.R;

public class AddGFriendActivity_ViewBinding implements Unbinder {
  private AddGFriendActivity target;

  @UiThread
  public AddGFriendActivity_ViewBinding(AddGFriendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different class. The
    // quoted text names the field in that error.
    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.mViewPagerContainer, "field 'mViewPagerContainer'", LinearLayout.class);
    target.dCenterHorizontalView = Utils.findRequiredViewAsType(source, R.id.dCenterHorizontalView, "field 'dCenterHorizontalView'", BaseViewPager.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", Button.class);
    // The id comes from the com.kevin.crop R class, not the app's own, so the layout must contain
    // a view with that library id.
    target.showTitle = Utils.findRequiredViewAsType(source, com.kevin.crop.R.id.showTitle, "field 'showTitle'", TextView.class);
    // statusBarV is kept as a plain View, so it is looked up without a type cast.
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind reaches the
    // IllegalStateException above.
    this.target = null;

    target.mViewPagerContainer = null;
    target.dCenterHorizontalView = null;
    target.closeBtn = null;
    target.showTitle = null;
    target.statusBarV = null;
  }
}
