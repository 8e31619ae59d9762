/*
 * Binds VRecordFragment's single grid field from a layout and clears it again. The constructor
 * requires a MyGridView under vrecordGridview; unbind nulls the field and the target, and throws
 * if called twice.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.wanq.player.newwork.view.MyGridView;
import com.wanq.create.player.R;

public class VRecordFragment_ViewBinding implements Unbinder {
    private VRecordFragment target;

    @UiThread
    public VRecordFragment_ViewBinding(VRecordFragment target, View source) {
        this.target = target;

        target.vrecordGridview = Utils.findRequiredViewAsType(source, R.id.vrecordGridview, "field 'vrecordGridview'", MyGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VRecordFragment target = this.target;
        // target is null after a first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vrecordGridview = null;
    }
}
