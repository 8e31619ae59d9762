/*
 * Binds six views of SZHIActivity by looking each one up by id in the given source view and
 * storing it in the activity's fields. unbind() reverses this by nulling every field and the
 * binding's own reference. Because of that, unbind() can succeed only once per binding.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.wanq.create.player.R;

public class SZHIActivity_ViewBinding implements Unbinder {
    private SZHIActivity target;

    @UiThread
    public SZHIActivity_ViewBinding(SZHIActivity target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType throws if the id is absent or the view has another
        // type, so a layout change surfaces here at bind time.
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button1, "field 'switchButton'", SwitchButton.class);
        target.switchButton2 = Utils.findRequiredViewAsType(source, R.id.switch_button2, "field 'switchButton2'", SwitchButton.class);
        target.switchButton3 = Utils.findRequiredViewAsType(source, R.id.switch_button3, "field 'switchButton3'", SwitchButton.class);
        // The status bar spacer is kept as a plain View, so no type check is made.
        target.statusBarV = Utils.findRequiredView(source, R.id.view, "field 'statusBarV'");
        target.aboutAppTv = Utils.findRequiredViewAsType(source, R.id.aboutAppTv, "field 'aboutAppTv'", TextView.class);
        target.ClearInfoTv = Utils.findRequiredViewAsType(source, R.id.ClearInfoTv, "field 'ClearInfoTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SZHIActivity target = this.target;
        // The reference is nulled just below, so a second unbind() always lands here and throws
        // instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchButton = null;
        target.switchButton2 = null;
        target.switchButton3 = null;
        target.statusBarV = null;
        target.aboutAppTv = null;
        target.ClearInfoTv = null;
    }
}
