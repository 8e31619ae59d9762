/*
 * ButterKnife binder for ChatActivity. The constructor finds each required view, stores it in the
 * matching activity field and sends clicks from eight views to onClicked. It keeps its own
 * references to those eight views so unbind can remove their listeners after nulling the fields. A
 * second unbind throws IllegalStateException.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Each of these holds a view that carries a click listener. unbind needs them to detach the
   * listener once the activity fields are cleared.
   */
  private View backView;

  private View gongnengView;

  private View cameraView;

  private View chatAddView;

  private View chatPictrueView;

  private View chatVodView;

  private View cameraLLView;

  private View pictureLLView;

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and appears in the error thrown if the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onClicked'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing wrapper, so quick repeated taps on these views are folded into one
    // onClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.userImgIv = Utils.findRequiredViewAsType(source, R.id.userImgIv, "field 'userImgIv'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gongnengImg, "field 'gongnengImg' and method 'onClicked'");
    target.gongnengImg = Utils.castView(view, R.id.gongnengImg, "field 'gongnengImg'", ImageView.class);
    gongnengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.xiaoxiImg = Utils.findRequiredViewAsType(source, R.id.xiaoxiImg, "field 'xiaoxiImg'", ImageView.class);
    target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.messageRecyclerView, "field 'messageRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cameraImg, "field 'cameraImg' and method 'onClicked'");
    target.cameraImg = Utils.castView(view, R.id.cameraImg, "field 'cameraImg'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatAddImg, "field 'chatAddImg' and method 'onClicked'");
    target.chatAddImg = Utils.castView(view, R.id.chatAddImg, "field 'chatAddImg'", ImageView.class);
    chatAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatPictrueImg, "field 'chatPictrueImg' and method 'onClicked'");
    target.chatPictrueImg = Utils.castView(view, R.id.chatPictrueImg, "field 'chatPictrueImg'", ImageView.class);
    chatPictrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatVodImg, "field 'chatVodImg' and method 'onClicked'");
    target.chatVodImg = Utils.castView(view, R.id.chatVodImg, "field 'chatVodImg'", ImageView.class);
    chatVodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.messageEt = Utils.findRequiredViewAsType(source, R.id.messageEt, "field 'messageEt'", EditText.class);
    target.chatPictrueLL = Utils.findRequiredViewAsType(source, R.id.chatPictrueLL, "field 'chatPictrueLL'", LinearLayout.class);
    target.recordBtn = Utils.findRequiredViewAsType(source, R.id.recordBtn, "field 'recordBtn'", Button.class);
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
    // cameraLL and pictureLL get no activity field, only the shared click handler, so their lookup
    // text names just the method.
    view = Utils.findRequiredView(source, R.id.cameraLL, "method 'onClicked'");
    cameraLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pictureLL, "method 'onClicked'");
    pictureLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated call fails at the check above instead of touching
    // nulled views.
    this.target = null;

    target.backImg = null;
    target.userImgIv = null;
    target.userNameTv = null;
    target.gongnengImg = null;
    target.xiaoxiImg = null;
    target.messageRecyclerView = null;
    target.cameraImg = null;
    target.chatAddImg = null;
    target.chatPictrueImg = null;
    target.chatVodImg = null;
    target.messageEt = null;
    target.chatPictrueLL = null;
    target.recordBtn = null;
    target.statusBarV = null;
    target.root_ll = null;

    // Clearing each listener stops the views from holding the activity through the click closures
    // after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    gongnengView.setOnClickListener(null);
    gongnengView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    chatAddView.setOnClickListener(null);
    chatAddView = null;
    chatPictrueView.setOnClickListener(null);
    chatPictrueView = null;
    chatVodView.setOnClickListener(null);
    chatVodView = null;
    cameraLLView.setOnClickListener(null);
    cameraLLView = null;
    pictureLLView.setOnClickListener(null);
    pictureLLView = null;
  }
}
