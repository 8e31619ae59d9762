/*
 * Butter Knife binding that looks up GroupInitActivity's views in the inflated layout, assigns
 * them to its package-level fields and routes clicks on the back button, save button and
 * choose-group text to onViewClicked. The clicked views are also kept here so unbind can detach
 * their listeners and clear every field, after which the binding cannot be used again.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class GroupInitActivity_ViewBinding implements Unbinder {
  private GroupInitActivity target;

  /**
   * Kept only so unbind can remove the click listener later.
   */
  private View backImgView;

  private View saveBtnView;

  private View chooseGroupTvView;

  @UiThread
  public GroupInitActivity_ViewBinding(final GroupInitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent from the layout, so
    // layout ids and field names must stay in step.
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", FrameLayout.class);
    backImgView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on save does not start group creation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.userSelectRecyclerView, "field 'userSelectRecyclerView'", RecyclerView.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.searchImg, "field 'searchImg'", ImageView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.searchTv, "field 'searchTv'", EditText.class);
    target.userRecyclerView = Utils.findRequiredViewAsType(source, R.id.userRecyclerView, "field 'userRecyclerView'", RecyclerView.class);
    // This view has no field on the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.chooseGroupTv, "method 'onViewClicked'");
    chooseGroupTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInitActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.statusBarV = null;
    target.backImg = null;
    target.saveBtn = null;
    target.userSelectRecyclerView = null;
    target.searchImg = null;
    target.searchTv = null;
    target.userRecyclerView = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    chooseGroupTvView.setOnClickListener(null);
    chooseGroupTvView = null;
  }
}
