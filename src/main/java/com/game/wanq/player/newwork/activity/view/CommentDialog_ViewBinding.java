/*
 * Fills the six @BindView fields of a CommentDialog from its content view and sets them back to
 * null on unbind. Each lookup uses findRequiredViewAsType, which fails if the id is missing or the
 * view is not of the expected class; the quoted field name appears in that error. unbind can run
 * only once, and afterwards the dialog's view fields are null.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  @UiThread
  public CommentDialog_ViewBinding(CommentDialog target, View source) {
    this.target = target;

    // The order of these assignments does not matter, but all six must succeed before the dialog
    // touches any of its views.
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentRecyclerView, "field 'commentRecyclerView'", RecyclerView.class);
    target.commentEdt = Utils.findRequiredViewAsType(source, R.id.comment_edt, "field 'commentEdt'", EditText.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", Button.class);
    target.emptyLL = Utils.findRequiredViewAsType(source, R.id.emptyLL, "field 'emptyLL'", TextView.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.closeImg, "field 'closeImg'", ImageView.class);
    target.commentTitleNumTv = Utils.findRequiredViewAsType(source, R.id.commentTitleNumTv, "field 'commentTitleNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so the view fields can still be cleared after this.target is
    // nulled; nulling this.target is what makes a second call throw.
    CommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRecyclerView = null;
    target.commentEdt = null;
    target.sendBtn = null;
    target.emptyLL = null;
    target.closeImg = null;
    target.commentTitleNumTv = null;
  }
}
