/*
 * Binds UserInfoPopupWindow's views into its package-visible fields and routes clicks on the four
 * action rows to onClicked. Each row is looked up once and used both as a field and as a click
 * source, while containerLl, followTv and blackListTv are only assigned. The popup runs this
 * binding from onCreateContentView. unbind clears all seven fields and four listeners, and it
 * refuses a second call.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class UserInfoPopupWindow_ViewBinding implements Unbinder {
  private UserInfoPopupWindow target;

  private View userFollowView;

  private View userPullBlackView;

  private View userCopyUrlView;

  private View userHelpView;

  @UiThread
  public UserInfoPopupWindow_ViewBinding(final UserInfoPopupWindow target, View source) {
    this.target = target;

    View view;
    target.containerLl = Utils.findRequiredViewAsType(source, R.id.containerLl, "field 'containerLl'", LinearLayout.class);
    // One findRequiredView lookup serves both the field and the listener; castView throws if the
    // view found is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.userFollowLl, "field 'userFollowLl' and method 'onClicked'");
    target.userFollowLl = Utils.castView(view, R.id.userFollowLl, "field 'userFollowLl'", LinearLayout.class);
    userFollowView = view;
    // All four rows share onClicked, which switches on the view id to pick the action, so each
    // row's id must match a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userPullBlackLl, "field 'userPullBlackLl' and method 'onClicked'");
    target.userPullBlackLl = Utils.castView(view, R.id.userPullBlackLl, "field 'userPullBlackLl'", LinearLayout.class);
    userPullBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userCopyUrlLl, "field 'userCopyUrlLl' and method 'onClicked'");
    target.userCopyUrlLl = Utils.castView(view, R.id.userCopyUrlLl, "field 'userCopyUrlLl'", LinearLayout.class);
    userCopyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userHelpLl, "field 'userHelpLl' and method 'onClicked'");
    target.userHelpLl = Utils.castView(view, R.id.userHelpLl, "field 'userHelpLl'", LinearLayout.class);
    userHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // These two text views only receive labels and tags from the popup's async loads, so they get
    // no listener.
    target.followTv = Utils.findRequiredViewAsType(source, R.id.followTv, "field 'followTv'", AppCompatTextView.class);
    target.blackListTv = Utils.findRequiredViewAsType(source, R.id.blackListTv, "field 'blackListTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fields can still be cleared after this.target is nulled; that
    // null makes any repeated unbind throw.
    UserInfoPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLl = null;
    target.userFollowLl = null;
    target.userPullBlackLl = null;
    target.userCopyUrlLl = null;
    target.userHelpLl = null;
    target.followTv = null;
    target.blackListTv = null;

    userFollowView.setOnClickListener(null);
    userFollowView = null;
    userPullBlackView.setOnClickListener(null);
    userPullBlackView = null;
    userCopyUrlView.setOnClickListener(null);
    userCopyUrlView = null;
    userHelpView.setOnClickListener(null);
    userHelpView = null;
  }
}
