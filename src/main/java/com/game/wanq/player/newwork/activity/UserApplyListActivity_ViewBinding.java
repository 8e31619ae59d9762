/*
 * Connects UserApplyListActivity's view fields and click handler to its inflated layout. The
 * constructor looks up each required view by id, casts it where a type is needed and assigns it to
 * the activity's field. For four clickable views it also attaches a debouncing listener that
 * forwards to onViewClicked. Those views are kept in fields so unbind can detach their listeners.
 * unbind may run only once after construction, and it clears every field the constructor set.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanq.create.player.R;

public class UserApplyListActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    private UserApplyListActivity target;

    /**
     * Kept only so unbind can remove the click listener set on each of these views.
     */
    private View view2131297002;
    private View view2131296790;
    private View view2131296707;
    private View invitationBtnView;

    @UiThread
    public UserApplyListActivity_ViewBinding(final UserApplyListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so each of these views must exist in it.
        target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
        view = Utils.findRequiredView(source, R.id.addFriendFl, "field 'addFriendFl' and method 'onViewClicked'");
        // This view is both stored in the activity field and wired for clicks.
        target.addFriendFl = Utils.castView(view, R.id.addFriendFl, "field 'addFriendFl'", FrameLayout.class);
        view2131297002 = view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one and
        // otherwise calls doClick. doClick passes the clicked view on, so onViewClicked can switch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.friendSearchEt = Utils.findRequiredViewAsType(source, R.id.friendSearchEt, "field 'friendSearchEt'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.requestFriendTv = Utils.findRequiredViewAsType(source, R.id.requestFriendTv, "field 'requestFriendTv'", AppCompatTextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.userEmpty = Utils.findRequiredViewAsType(source, R.id.userEmpty, "field 'userEmpty'", LinearLayout.class);
        // backImg, requestFriendFl and invitationBtn have no activity field; they are looked up
        // only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
        view2131296790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.requestFriendFl, "method 'onViewClicked'");
        view2131296707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invitationBtn, "method 'onViewClicked'");
        invitationBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserApplyListActivity target = this.target;
        // A second unbind throws rather than doing nothing, because target was nulled the first
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the bound views.
        target.statusBarV = null;
        target.addFriendFl = null;
        target.friendSearchEt = null;
        target.recyclerView = null;
        target.requestFriendTv = null;
        target.refreshLayout = null;
        target.userEmpty = null;

        // Listeners are removed before the references are dropped, so no view keeps calling into
        // the activity.
        view2131297002.setOnClickListener(null);
        view2131297002 = null;
        view2131296790.setOnClickListener(null);
        view2131296790 = null;
        view2131296707.setOnClickListener(null);
        view2131296707 = null;
        invitationBtnView.setOnClickListener(null);
        invitationBtnView = null;
    }
}
