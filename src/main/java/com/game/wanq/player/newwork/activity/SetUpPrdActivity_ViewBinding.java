/*
 * Binds the activity's fields to views looked up by id under the given root view. Clicks on the
 * back area, the right title icon and the confirm button all go to the activity's one
 * onViewClicked handler. Construction must happen on the UI thread. unbind undoes the binding by
 * nulling every bound field and detaching the three listeners, and it may run only once.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class SetUpPrdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings are already released, so a second unbind
   * throws.
   */
  private SetUpPrdActivity target;

  /**
   * Kept only so unbind can remove the listener from each clickable view.
   */
  private View titleLLayoutView;

  private View titleRgeisiconView;

  private View reBtnView;

  @UiThread
  public SetUpPrdActivity_ViewBinding(final SetUpPrdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type; the quoted description goes into the error message.
    target.titleLimage = Utils.findRequiredViewAsType(source, R.id.titleLimage, "field 'titleLimage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.titleLLayout, "field 'titleLLayout' and method 'onViewClicked'");
    target.titleLLayout = Utils.castView(view, R.id.titleLLayout, "field 'titleLLayout'", LinearLayout.class);
    titleLLayoutView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleContText = Utils.findRequiredViewAsType(source, R.id.titleContText, "field 'titleContText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleRgeisicon, "field 'titleRgeisicon' and method 'onViewClicked'");
    target.titleRgeisicon = Utils.castView(view, R.id.titleRgeisicon, "field 'titleRgeisicon'", ImageView.class);
    titleRgeisiconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleRLayout = Utils.findRequiredViewAsType(source, R.id.titleRLayout, "field 'titleRLayout'", LinearLayout.class);
    target.prd1 = Utils.findRequiredViewAsType(source, R.id.prd1, "field 'prd1'", EditText.class);
    target.prd2 = Utils.findRequiredViewAsType(source, R.id.prd2, "field 'prd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reBtn, "field 'reBtn' and method 'onViewClicked'");
    target.reBtn = Utils.castView(view, R.id.reBtn, "field 'reBtn'", Button.class);
    reBtnView = view;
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
    SetUpPrdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the state check above trips on any later call.
    this.target = null;

    target.titleLimage = null;
    target.titleLLayout = null;
    target.titleContText = null;
    target.titleRgeisicon = null;
    target.titleRLayout = null;
    target.prd1 = null;
    target.prd2 = null;
    target.reBtn = null;

    titleLLayoutView.setOnClickListener(null);
    titleLLayoutView = null;
    titleRgeisiconView.setOnClickListener(null);
    titleRgeisiconView = null;
    reBtnView.setOnClickListener(null);
    reBtnView = null;
  }
}
