/*
 * Connects ContactsUserListFragment to its inflated layout: the constructor looks up six required
 * views by id, casts each to its field's type and assigns it. It also routes clicks on
 * invitationBtn to onClicked through a debouncing listener. unbind undoes this by nulling those
 * fields and removing the listener, and it works only once, since the target is cleared first and
 * a second call throws.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.wanq.player.newwork.view.WaveSideBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanq.create.player.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ContactsUserListFragment_ViewBinding implements Unbinder {
  private ContactsUserListFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View invitationBtnView;

  @UiThread
  public ContactsUserListFragment_ViewBinding(final ContactsUserListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.sideView = Utils.findRequiredViewAsType(source, R.id.sideView, "field 'sideView'", WaveSideBarView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.contactsEmptyLl = Utils.findRequiredViewAsType(source, R.id.contactsEmptyLl, "field 'contactsEmptyLl'", LinearLayout.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommendRecyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommendTv, "field 'recommendTv'", AppCompatTextView.class);
    // Looked up only as a click target; the fragment has no field for this button.
    view = Utils.findRequiredView(source, R.id.invitationBtn, "method 'onClicked'");
    invitationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsUserListFragment target = this.target;
    // this.target also serves as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sideView = null;
    target.smartRefreshLayout = null;
    target.contactsEmptyLl = null;
    target.recommendRecyclerView = null;
    target.recommendTv = null;

    invitationBtnView.setOnClickListener(null);
    invitationBtnView = null;
  }
}
