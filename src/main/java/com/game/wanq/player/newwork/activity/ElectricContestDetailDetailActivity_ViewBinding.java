/*
 * Binds the detail screen's layout views to the activity's fields and sends taps on the praise,
 * comment and send views to the activity's `onClicked` handler. The constructor looks up each
 * required view by id in the root view and casts it to the field's type. The three clickable views
 * are also kept in this object so that `unbind` can detach their listeners. After `unbind` clears
 * the activity's fields and listeners, this binding is spent, and a second call throws.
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

import com.game.wanq.player.view.whget.MyRecyclerView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ElectricContestDetailDetailActivity_ViewBinding implements Unbinder {
  private ElectricContestDetailDetailActivity target;

  /**
   * The clickable views are kept here because `unbind` nulls the activity's own fields first, so
   * these become the only handles left for removing the listeners.
   */
  private View praiseView;
  private View commentView;
  private View sendView;

  /**
   * Runs on the UI thread with `source` as the inflated root. Each required lookup throws if the
   * layout lacks that id, so the layout and these ids must stay in step.
   */
  @UiThread
  public ElectricContestDetailDetailActivity_ViewBinding(ElectricContestDetailDetailActivity target, View source) {
    this.target = target;

    View view;
    target.userImgIv = Utils.findRequiredViewAsType(source, R.id.userImgIv, "field 'userImgIv'", CircleImageView.class);
    target.addFriendBtn = Utils.findRequiredViewAsType(source, R.id.addFriendBtn, "field 'addFriendBtn'", Button.class);
    target.moreImgIv = Utils.findRequiredViewAsType(source, R.id.moreImgIv, "field 'moreImgIv'", ImageView.class);
    target.operationLL = Utils.findRequiredViewAsType(source, R.id.operationLL, "field 'operationLL'", LinearLayout.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.userIntroTv = Utils.findRequiredViewAsType(source, R.id.userIntroTv, "field 'userIntroTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.centerImgIv = Utils.findRequiredViewAsType(source, R.id.centerImgIv, "field 'centerImgIv'", ImageView.class);
    target.competitionResultTv = Utils.findRequiredViewAsType(source, R.id.competitionResultTv, "field 'competitionResultTv'", TextView.class);
    target.competitionResultLL = Utils.findRequiredViewAsType(source, R.id.competitionResultLL, "field 'competitionResultLL'", LinearLayout.class);
    target.playTotalNumberTv = Utils.findRequiredViewAsType(source, R.id.playTotalNumberTv, "field 'playTotalNumberTv'", TextView.class);
    // A clickable view is found once as a plain `View` and then cast, so the same instance fills
    // the field and gets the listener. The description string names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.praiseImgIv, "field 'praiseImgIv' and method 'onClicked'");
    target.praiseImgIv = Utils.castView(view, R.id.praiseImgIv, "field 'praiseImgIv'", ImageView.class);
    praiseView = view;
    // The debouncing listener drops taps that arrive in quick succession. All three views call the
    // same `onClicked`, so that method has to branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentImgIv, "field 'commentImgIv' and method 'onClicked'");
    target.commentImgIv = Utils.castView(view, R.id.commentImgIv, "field 'commentImgIv'", ImageView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.talkPrivateImgIv = Utils.findRequiredViewAsType(source, R.id.talkPrivateImgIv, "field 'talkPrivateImgIv'", ImageView.class);
    // The layout id `recyclerView` differs from the field name `commentRecyclerView`, so renaming
    // either side means editing this line.
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'commentRecyclerView'", MyRecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
    target.comment_edt = Utils.findRequiredViewAsType(source, R.id.comment_edt, "field 'comment_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'send_btn' and method 'onClicked'");
    target.send_btn = Utils.castView(view, R.id.send_btn, "field 'send_btn'", Button.class);
    sendView = view;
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
    // The target is copied to a local and the field is nulled before anything else, so a repeated
    // `unbind` fails at the null check instead of clearing twice.
    ElectricContestDetailDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.userImgIv = null;
    target.addFriendBtn = null;
    target.moreImgIv = null;
    target.operationLL = null;
    target.userNameTv = null;
    target.userIntroTv = null;
    target.titleTv = null;
    target.centerImgIv = null;
    target.competitionResultTv = null;
    target.competitionResultLL = null;
    target.playTotalNumberTv = null;
    target.praiseImgIv = null;
    target.commentImgIv = null;
    target.talkPrivateImgIv = null;
    target.commentRecyclerView = null;
    target.emptyTv = null;
    target.comment_edt = null;
    target.send_btn = null;

    // Listeners are removed through the retained views, which the constructor always sets; the
    // stored references are then dropped.
    praiseView.setOnClickListener(null);
    praiseView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
