/*
 * Sets MainRecordFragment's statusBarV field to the view with id statusBarV in the given layout,
 * and nulls it on unbind, which throws if called twice.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class MainRecordFragment_ViewBinding implements Unbinder {
    private MainRecordFragment target;

    @UiThread
    public MainRecordFragment_ViewBinding(MainRecordFragment target, View source) {
        this.target = target;

        // A missing view fails here instead of leaving the field null.
        target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarV = null;
    }
}
