/*
 * Binds IndexIndexFragment's annotated fields to the views in its layout and routes clicks on the
 * avatar, the index image and the single image to the fragment's onClick. The constructor looks up
 * every required view; unbind clears those fields, detaches the click listeners and may run only
 * once.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.wanq.player.view.whget.VerticalViewPager;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IndexIndexFragment_ViewBinding implements Unbinder {
  private IndexIndexFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View userImageView;

  private View indexTvImgView;

  private View singleLImgView;

  @UiThread
  public IndexIndexFragment_ViewBinding(final IndexIndexFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has another type,
    // so layout changes fail at bind time rather than later.
    target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.verticalViewPager, "field 'verticalViewPager'", VerticalViewPager.class);
    target.relRecyclerView = Utils.findRequiredViewAsType(source, R.id.relRecyclerView, "field 'relRecyclerView'", RecyclerView.class);
    target.userLL = Utils.findRequiredViewAsType(source, R.id.userLL, "field 'userLL'", LinearLayout.class);
    target.userImgIv = Utils.findRequiredViewAsType(source, R.id.userImgIv, "field 'userImgIv'", CircleImageView.class);
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
    // This view is both a field and a click target, so it is looked up once, then cast into the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.userImage, "field 'userImage' and method 'onClick'");
    target.userImage = Utils.castView(view, R.id.userImage, "field 'userImage'", CircleImageView.class);
    userImageView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick, so a double tap
    // does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
        target.onClick(clickedView);
        }
        }
    );
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.indexTvImg, "field 'indexTvImg' and method 'onClick'");
    target.indexTvImg = Utils.castView(view, R.id.indexTvImg, "field 'indexTvImg'", ImageView.class);
    indexTvImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
        target.onClick(clickedView);
        }
        }
    );
    view = Utils.findRequiredView(source, R.id.singleLImg, "field 'singleLImg' and method 'onClick'");
    target.singleLImg = Utils.castView(view, R.id.singleLImg, "field 'singleLImg'", ImageView.class);
    singleLImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
        target.onClick(clickedView);
        }
        }
    );
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexIndexFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalViewPager = null;
    target.relRecyclerView = null;
    target.userLL = null;
    target.userImgIv = null;
    target.statusBarV = null;
    target.userImage = null;
    target.userNameTv = null;
    target.indexTvImg = null;
    target.singleLImg = null;
    target.root_ll = null;

    // Listeners are removed so the views no longer refer back to the fragment after unbinding.
    userImageView.setOnClickListener(null);
    userImageView = null;
    indexTvImgView.setOnClickListener(null);
    indexTvImgView = null;
    singleLImgView.setOnClickListener(null);
    singleLImgView = null;
  }
}
