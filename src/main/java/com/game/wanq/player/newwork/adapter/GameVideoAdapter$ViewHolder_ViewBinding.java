/*
 * Binds the six views of one video tile into GameVideoAdapter.ViewHolder and undoes that binding.
 * The constructor finds each view by id in the tile and stores it. Some ids, such as
 * wanj_user_Image, are spelled differently from their fields, so both must change together. unbind
 * clears the same fields and the target link, and throws IllegalStateException if called a second
 * time.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GameVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameVideoAdapter.ViewHolder target;

  @UiThread
  public GameVideoAdapter$ViewHolder_ViewBinding(GameVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw, with the field named in the
    // message.
    target.wanjUserImage = Utils.findRequiredViewAsType(source, R.id.wanj_user_Image, "field 'wanjUserImage'", ImageView.class);
    target.videoTimeTv = Utils.findRequiredViewAsType(source, R.id.videoTimeTv, "field 'videoTimeTv'", TextView.class);
    target.userImageIv = Utils.findRequiredViewAsType(source, R.id.userImageIv, "field 'userImageIv'", CircleImageView.class);
    target.wanjTextjj = Utils.findRequiredViewAsType(source, R.id.wanj_textjj, "field 'wanjTextjj'", TextView.class);
    target.playNumberTv = Utils.findRequiredViewAsType(source, R.id.playNumberTv, "field 'playNumberTv'", TextView.class);
    target.wanjRLayout = Utils.findRequiredViewAsType(source, R.id.wanjRLayout, "field 'wanjRLayout'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GameVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wanjUserImage = null;
    target.videoTimeTv = null;
    target.userImageIv = null;
    target.wanjTextjj = null;
    target.playNumberTv = null;
    target.wanjRLayout = null;
  }
}
