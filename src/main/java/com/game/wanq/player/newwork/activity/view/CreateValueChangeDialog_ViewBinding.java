/*
 * Connects CreateValueChangeDialog's views to its fields and click handler. The constructor finds
 * the title, the entry field and both buttons in the source view and stores each on the dialog. It
 * routes clicks on the two buttons to onClicked through debouncing listeners. unbind clears those
 * fields and listeners and may be called only once.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class CreateValueChangeDialog_ViewBinding implements Unbinder {
    private CreateValueChangeDialog target;

    private View cancelBtnView;
    private View okBtnView;

    @UiThread
    public CreateValueChangeDialog_ViewBinding(final CreateValueChangeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.createValueEt = Utils.findRequiredViewAsType(source, R.id.createValueEt, "field 'createValueEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClicked'");
        target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
        cancelBtnView = view;
        // Debouncing drops repeat clicks until the current one is handled, so a fast double tap on
        // OK runs the checks and onConfirm only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onClicked'");
        target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", Button.class);
        okBtnView = view;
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
        CreateValueChangeDialog target = this.target;
        // A second call fails here, before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.createValueEt = null;
        // Nulling the fields releases the views from the dialog after unbinding.
        target.cancelBtn = null;
        target.okBtn = null;

        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        okBtnView.setOnClickListener(null);
        okBtnView = null;
    }
}
