/*
 * Connects TeamInfoActivity's fields and click handling to its inflated layout. The constructor
 * finds each view by id, assigns it to the matching activity field, and sends clicks on five views
 * to onClicked through debouncing listeners, which ignore rapid repeat taps. unbind undoes this,
 * clearing the fields and listeners so the views can be released.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class TeamInfoActivity_ViewBinding implements Unbinder {
  private TeamInfoActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners; finishLL and saveFF have
   * no activity field, so these are their only references.
   */
  private View viewValueE2;

  private View viewAddGameBtn;

  private View viewAddRoleBtn;

  private View viewFinishLL;

  private View viewSaveFF;

  @UiThread
  public TeamInfoActivity_ViewBinding(final TeamInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the layout lacks the id,
    // rather than leaving the field null.
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textValueLL = Utils.findRequiredViewAsType(source, R.id.textValueLL, "field 'textValueLL'", LinearLayout.class);
    // Views that are both fields and click targets are found once, cast to the field type, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.valueE2, "field 'valueE2' and method 'onClicked'");
    target.valueE2 = Utils.castView(view, R.id.valueE2, "field 'valueE2'", TextView.class);
    viewValueE2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addGameBtn, "field 'addGameBtn' and method 'onClicked'");
    target.addGameBtn = Utils.castView(view, R.id.addGameBtn, "field 'addGameBtn'", Button.class);
    viewAddGameBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addRoleBtn, "field 'addRoleBtn' and method 'onClicked'");
    target.addRoleBtn = Utils.castView(view, R.id.addRoleBtn, "field 'addRoleBtn'", Button.class);
    viewAddRoleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.teamNameEt = Utils.findRequiredViewAsType(source, R.id.teamNameEt, "field 'teamNameEt'", EditText.class);
    target.superValueEt1 = Utils.findRequiredViewAsType(source, R.id.superValueEt1, "field 'superValueEt1'", EditText.class);
    target.skillLevelSeekBar = Utils.findRequiredViewAsType(source, R.id.skillLevelSeekBar, "field 'skillLevelSeekBar'", SeekBar.class);
    // finishLL and saveFF are only click targets, so they are found but not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.finishLL, "method 'onClicked'");
    viewFinishLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveFF, "method 'onClicked'");
    viewSaveFF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInfoActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_ll = null;
    target.recyclerView = null;
    target.textValueLL = null;
    target.valueE2 = null;
    target.gameNameTv = null;
    target.addGameBtn = null;
    target.addRoleBtn = null;
    target.teamNameEt = null;
    target.superValueEt1 = null;
    target.skillLevelSeekBar = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewValueE2.setOnClickListener(null);
    viewValueE2 = null;
    viewAddGameBtn.setOnClickListener(null);
    viewAddGameBtn = null;
    viewAddRoleBtn.setOnClickListener(null);
    viewAddRoleBtn = null;
    viewFinishLL.setOnClickListener(null);
    viewFinishLL = null;
    viewSaveFF.setOnClickListener(null);
    viewSaveFF = null;
  }
}
