/*
 * Connects SingleSignUpActivity's form fields to views in its inflated layout and wires two click
 * targets. Each lookup requires the view to exist with the given id and type, and the description
 * string names the field or method in any error. The submit button and the top-left back view both
 * call onClicked with the tapped view, so the activity's switch on the view id decides what
 * happens. unbind nulls all eight fields, removes both listeners and throws if called a second
 * time.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class SingleSignUpActivity_ViewBinding implements Unbinder {
    private SingleSignUpActivity target;

    /**
     * References to the two clicked views, kept only so unbind can remove their listeners.
     */
    private View subRegisterView;
    private View backView;

    @UiThread
    public SingleSignUpActivity_ViewBinding(SingleSignUpActivity target, View source) {
        this.target = target;

        target.gameTv = Utils.findRequiredViewAsType(source, R.id.gameTv, "field 'gameTv'", AppCompatTextView.class);
        target.gameZeroEt = Utils.findRequiredViewAsType(source, R.id.gameZeroEt, "field 'gameZeroEt'", AppCompatEditText.class);
        target.gameRoleEt = Utils.findRequiredViewAsType(source, R.id.gameRoleEt, "field 'gameRoleEt'", AppCompatEditText.class);
        target.gamePlayerNameEt = Utils.findRequiredViewAsType(source, R.id.gamePlayerNameEt, "field 'gamePlayerNameEt'", AppCompatEditText.class);
        target.likeFoodEt = Utils.findRequiredViewAsType(source, R.id.likeFoodEt, "field 'likeFoodEt'", AppCompatEditText.class);
        target.agreeCheck = Utils.findRequiredViewAsType(source, R.id.agreeCheck, "field 'agreeCheck'", AppCompatCheckBox.class);
        target.protocolTv = Utils.findRequiredViewAsType(source, R.id.protocolTv, "field 'protocolTv'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.subRegisterBtn, "field 'subRegisterBtn' and method 'onClicked'");
        target.subRegisterBtn = Utils.castView(view, R.id.subRegisterBtn, "field 'subRegisterBtn'", AppCompatButton.class);
        subRegisterView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap on submit does
        // not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The back view has no activity field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onClicked'");
        backView = view;
        // Passing the view on lets onClicked tell this tap from a submit tap by id.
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
        SingleSignUpActivity target = this.target;
        // The target is cleared on the first unbind, so a repeat call fails here before touching
        // any views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameTv = null;
        target.gameZeroEt = null;
        target.gameRoleEt = null;
        target.gamePlayerNameEt = null;
        target.likeFoodEt = null;
        target.agreeCheck = null;
        target.protocolTv = null;
        target.subRegisterBtn = null;

        subRegisterView.setOnClickListener(null);
        subRegisterView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
