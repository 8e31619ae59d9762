/*
 * Butter Knife binding for GroupListActivity: it assigns the title bar views and the recycler view
 * from the layout, and sends clicks on backImg and statusRightFl to onClicked, where the view id
 * selects the action. References to the two clickable views are kept so unbind can remove their
 * listeners; unbind then nulls every bound field and refuses a second call.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class GroupListActivity_ViewBinding implements Unbinder {
  private GroupListActivity target;

  /**
   * Held only for unbind, which detaches its listener.
   */
  private View backImgView;

  private View statusRightFlView;

  @UiThread
  public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onClicked'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", FrameLayout.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // These title bar views are not clickable here, so they are looked up and cast in one step
    // with no listener.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.statusRightText = Utils.findRequiredViewAsType(source, R.id.statusRightText, "field 'statusRightText'", TextView.class);
    target.statusRightImg = Utils.findRequiredViewAsType(source, R.id.statusRightImg, "field 'statusRightImg'", ImageView.class);
    // statusRightFl is both a field and a click source, so it is cast to FrameLayout and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.statusRightFl, "field 'statusRightFl' and method 'onClicked'");
    target.statusRightFl = Utils.castView(view, R.id.statusRightFl, "field 'statusRightFl'", FrameLayout.class);
    statusRightFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListActivity target = this.target;
    // Throws if unbind already ran, since target was nulled then.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.statusBarV = null;
    target.backImg = null;
    target.titleTv = null;
    target.statusRightText = null;
    target.statusRightImg = null;
    target.statusRightFl = null;
    target.recyclerView = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    statusRightFlView.setOnClickListener(null);
    statusRightFlView = null;
  }
}
