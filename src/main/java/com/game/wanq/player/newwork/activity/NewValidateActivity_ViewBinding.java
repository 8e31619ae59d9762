package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

import com.tuo.customview.VerificationCodeView;
import com.wanq.create.player.R;

public class NewValidateActivity_ViewBinding implements Unbinder {
  private NewValidateActivity target;

  private View confirmBtnView;

  private View timeTvView;

  private View backImgView;

  @UiThread
  public NewValidateActivity_ViewBinding(final NewValidateActivity target, View source) {
    this.target = target;

    View view;
    target.vCodeView = b.b(source, R.id.vCodeView, "field 'vCodeView'", VerificationCodeView.class);
    view = b.a(source, R.id.timeTv, "field 'timeTv' and method 'onClicked'");
    target.timeTv = b.a(view, R.id.timeTv, "field 'timeTv'", TextView.class);
    timeTvView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View p0) {
        target.onClicked(p0);
      }
    });
    target.phoneNumberTv = b.b(source, R.id.phoneNumberTv, "field 'phoneNumberTv'", TextView.class);
    view = b.a(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClicked'");
    target.confirmBtn = b.a(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View p0) {
        target.onClicked(p0);
      }
    });
    view = b.a(source, R.id.backImg, "method 'onClicked'");
    backImgView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    NewValidateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCodeView = null;
    target.timeTv = null;
    target.phoneNumberTv = null;
    target.confirmBtn = null;

    timeTvView.setOnClickListener(null);
    timeTvView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
