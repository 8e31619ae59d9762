/*
 * Connects TeamSignUpActivity to its layout by assigning the team name field, the player list and
 * the terms checkbox. Clicks on the back and submit buttons go to onClicked, which tells them
 * apart by view id. Both listeners are DebouncingOnClickListener, which ignores a second click
 * that arrives before the main thread has handled the first, so a fast double tap on submit starts
 * only one upload.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class TeamSignUpActivity_ViewBinding implements Unbinder {
    private TeamSignUpActivity target;
    /**
     * The clickable views are kept so unbind can detach their listeners; the activity has no
     * fields for them.
     */
    private View backView;
    private View subRegisterView;

    @UiThread
    public TeamSignUpActivity_ViewBinding(TeamSignUpActivity target, View source) {
        this.target = target;

        target.teamNameTv = Utils.findRequiredViewAsType(source, R.id.teamNameTv, "field 'teamNameTv'", AppCompatEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.agreeCheck = Utils.findRequiredViewAsType(source, R.id.agreeCheck, "field 'agreeCheck'", AppCompatCheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.subRegisterBtn, "method 'onClicked'");
        subRegisterView = view;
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
        TeamSignUpActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teamNameTv = null;
        target.recyclerView = null;
        target.agreeCheck = null;

        // Removing the listeners drops the views' reference to the activity through the listener
        // objects.
        backView.setOnClickListener(null);
        backView = null;
        subRegisterView.setOnClickListener(null);
        subRegisterView = null;
    }
}
