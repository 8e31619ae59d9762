/*
 * Connects the views of NewElectricSkillFragment. Seven typed views and the plain arrowView are
 * looked up by id and stored on the fragment's fields, and newNextBtn also forwards clicks to
 * onClicked. unbind nulls all eight fields and detaches the button's listener, and after that the
 * fragment must not use them.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.wanq.player.newwork.view.IndexMatchCircleView;
import com.wanq.create.player.R;

public class NewElectricSkillFragment_ViewBinding implements Unbinder {
  private NewElectricSkillFragment target;

  /**
   * Only the button has a listener, so it is the only view this binding keeps for unbind.
   */
  private View newNextBtnView;

  @UiThread
  public NewElectricSkillFragment_ViewBinding(final NewElectricSkillFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException if the id is missing from source or the view is
    // not of the given class.
    target.textContainerLl =
        Utils.findRequiredViewAsType(source, R.id.textContainerLl, "field 'textContainerLl'", LinearLayout.class);
    target.newElectricTopTv =
        Utils.findRequiredViewAsType(source, R.id.newElectricTopTv, "field 'newElectricTopTv'", TextView.class);
    target.matchCircleView =
        Utils.findRequiredViewAsType(source, R.id.matchCircleView, "field 'matchCircleView'", IndexMatchCircleView.class);
    // The button is looked up once as a View, so the same instance serves as the Button field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.newNextBtn, "field 'newNextBtn' and method 'onClicked'");
    target.newNextBtn = Utils.castView(view, R.id.newNextBtn, "field 'newNextBtn'", Button.class);
    newNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.levelTitleTv = Utils.findRequiredViewAsType(source, R.id.levelTitleTv, "field 'levelTitleTv'", TextView.class);
    target.levelTipTv = Utils.findRequiredViewAsType(source, R.id.levelTipTv, "field 'levelTipTv'", TextView.class);
    // arrowView is stored as a plain View without a type check. moveArrow casts its layout params
    // to LinearLayout.LayoutParams, so the layout must place it inside a LinearLayout.
    target.arrowView = Utils.findRequiredView(source, R.id.arrowView, "field 'arrowView'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewElectricSkillFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContainerLl = null;
    target.newElectricTopTv = null;
    target.matchCircleView = null;
    target.newNextBtn = null;
    target.levelTitleTv = null;
    target.levelTipTv = null;
    target.arrowView = null;
    target.rl = null;

    newNextBtnView.setOnClickListener(null);
    newNextBtnView = null;
  }
}
