/*
 * Connects IndexMatchFragment to its inflated layout. The constructor looks up each required view
 * in source, stores it in the fragment's fields, and routes clicks on six views to onClicked.
 * unbind reverses this, nulling the fragment's view fields and detaching every click listener. It
 * must run once, after the constructor; a second call throws. The fragment's own null checks on
 * gradualChangeView and textContainerLl depend on the clearing done here.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.wanq.player.newwork.view.GradualChangeView;
import com.wanq.create.player.R;

public class IndexMatchFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null value marks the binding as released.
     */
    private IndexMatchFragment target;
    /**
     * Each clickable view is kept here so unbind can detach its listener, including the four views
     * that have no field on the fragment.
     */
    private View viewSkillLL;
    private View viewAddFriendLl;
    private View viewElectricListIv;
    private View viewElectricAddIv;
    private View viewElectricFriendIv;
    private View viewOrganizeTeamLL;

    @UiThread
    public IndexMatchFragment_ViewBinding(final IndexMatchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so every id bound here must exist.
        target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
        target.gradualChangeView = Utils.findRequiredViewAsType(source, R.id.gradualChangeView, "field 'gradualChangeView'", GradualChangeView.class);
        view = Utils.findRequiredView(source, R.id.skillLL, "field 'skillLL' and method 'onClicked'");
        // castView checks that the found view is a LinearLayout before assigning it; the same view
        // also receives the click listener.
        target.skillLL = Utils.castView(view, R.id.skillLL, "field 'skillLL'", LinearLayout.class);
        viewSkillLL = view;
        // Debouncing listeners drop rapid repeat clicks. Each one forwards to onClicked, which
        // dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.textContainerLl = Utils.findRequiredViewAsType(source, R.id.textContainerLl, "field 'textContainerLl'", LinearLayout.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.seekBarImg = Utils.findRequiredViewAsType(source, R.id.seekBarImg, "field 'seekBarImg'", ImageView.class);
        target.teamNameTv = Utils.findRequiredViewAsType(source, R.id.teamNameTv, "field 'teamNameTv'", TextView.class);
        target.teamNameMemberTv = Utils.findRequiredViewAsType(source, R.id.teamNameMemberTv, "field 'teamNameMemberTv'", TextView.class);
        target.userImageIvLL = Utils.findRequiredViewAsType(source, R.id.userImageIvLL, "field 'userImageIvLL'", LinearLayout.class);
        target.galleryGv = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'galleryGv'", Gallery.class);
        view = Utils.findRequiredView(source, R.id.addFriendLl, "field 'addFriendLl' and method 'onClicked'");
        target.addFriendLl = Utils.castView(view, R.id.addFriendLl, "field 'addFriendLl'", LinearLayout.class);
        viewAddFriendLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The three tab icons and organizeTeamLL get only a click listener, with no fragment
        // field.
        view = Utils.findRequiredView(source, R.id.electricListIv, "method 'onClicked'");
        viewElectricListIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.electricAddIv, "method 'onClicked'");
        viewElectricAddIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.electricFriendIv, "method 'onClicked'");
        viewElectricFriendIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.organizeTeamLL, "method 'onClicked'");
        viewOrganizeTeamLL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target to a local and nulling the field first makes any second unbind reach
        // the exception.
        IndexMatchFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusBarV = null;
        target.gradualChangeView = null;
        target.skillLL = null;
        target.textContainerLl = null;
        target.seekBar = null;
        target.seekBarImg = null;
        target.teamNameTv = null;
        target.teamNameMemberTv = null;
        target.userImageIvLL = null;
        target.galleryGv = null;
        target.addFriendLl = null;

        // The anonymous listeners capture the fragment, so clearing them stops these views from
        // keeping it reachable.
        viewSkillLL.setOnClickListener(null);
        viewSkillLL = null;
        viewAddFriendLl.setOnClickListener(null);
        viewAddFriendLl = null;
        viewElectricListIv.setOnClickListener(null);
        viewElectricListIv = null;
        viewElectricAddIv.setOnClickListener(null);
        viewElectricAddIv = null;
        viewElectricFriendIv.setOnClickListener(null);
        viewElectricFriendIv = null;
        viewOrganizeTeamLL.setOnClickListener(null);
        viewOrganizeTeamLL = null;
    }
}
