/*
 * Looks up containerLL and groupLL in the inflated view and assigns them to the fragment's
 * package-visible fields. If either id is missing or has the wrong type, it fails with an error
 * naming the field. unbind clears both fields and may be called only once.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class SkillGroupFragment_ViewBinding implements Unbinder {
    private SkillGroupFragment target;

    @UiThread
    public SkillGroupFragment_ViewBinding(SkillGroupFragment target, View source) {
        this.target = target;

        target.containerLL = Utils.findRequiredViewAsType(source, R.id.containerLL, "field 'containerLL'", LinearLayout.class);
        target.groupLL = Utils.findRequiredViewAsType(source, R.id.groupLL, "field 'groupLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkillGroupFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerLL = null;
        target.groupLL = null;
    }
}
