/*
 * Binds RegisterFragment's seven view fields from its inflated layout and routes clicks on three
 * of them to onViewClicked. Plain fields are found and cast in one step. The three clickable views
 * are looked up once, cast into the fragment field and also kept privately so unbind can detach
 * their listeners. unbind nulls the fragment's fields, which RegisterFragment's null checks in its
 * code callbacks depend on.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View viewZhucexieyi;

  private View viewRegBtn;

  private View viewTextZhangh;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class, naming the field in the message.
    target.regtextPhone = Utils.findRequiredViewAsType(source, R.id.regtextPhone, "field 'regtextPhone'", EditText.class);
    target.timeCXfsong = Utils.findRequiredViewAsType(source, R.id.timeCXfsong, "field 'timeCXfsong'", TextView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.textJgao = Utils.findRequiredViewAsType(source, R.id.textJgao, "field 'textJgao'", TextView.class);
    // The same view object becomes both the zhucexieyi field and a click source, so a single
    // lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.zhucexieyi, "field 'zhucexieyi' and method 'onViewClicked'");
    target.zhucexieyi = Utils.castView(view, R.id.zhucexieyi, "field 'zhucexieyi'", TextView.class);
    viewZhucexieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regBtn, "field 'regBtn' and method 'onViewClicked'");
    target.regBtn = Utils.castView(view, R.id.regBtn, "field 'regBtn'", TextView.class);
    viewRegBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textZhangh, "field 'textZhangh' and method 'onViewClicked'");
    target.textZhangh = Utils.castView(view, R.id.textZhangh, "field 'textZhangh'", TextView.class);
    viewTextZhangh = view;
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
    // Target is copied to a local before this.target is cleared, so the fragment's fields can
    // still be nulled afterwards; a second call throws.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regtextPhone = null;
    target.timeCXfsong = null;
    target.phoneLayout = null;
    target.textJgao = null;
    target.zhucexieyi = null;
    target.regBtn = null;
    target.textZhangh = null;

    viewZhucexieyi.setOnClickListener(null);
    viewZhucexieyi = null;
    viewRegBtn.setOnClickListener(null);
    viewRegBtn = null;
    viewTextZhangh.setOnClickListener(null);
    viewTextZhangh = null;
  }
}
