/*
 * Butter Knife view binding for TShuActivity. The constructor looks up six views by id under the
 * given root view and stores them in the activity's @BindView fields; unbind sets those fields
 * back to null.
 */
package com.game.wanq.player.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class TShuActivity_ViewBinding implements Unbinder {
    private TShuActivity target;

    /**
     * findRequiredViewAsType throws when an id is missing from source or has another view type,
     * naming the field in the message, so a layout mismatch fails here instead of leaving a null
     * field.
     */
    @UiThread
    public TShuActivity_ViewBinding(TShuActivity target, View source) {
        this.target = target;

        target.ts1 = Utils.findRequiredViewAsType(source, R.id.ts1, "field 'ts1'", TextView.class);
        target.ts2 = Utils.findRequiredViewAsType(source, R.id.ts2, "field 'ts2'", TextView.class);
        target.ts3 = Utils.findRequiredViewAsType(source, R.id.ts3, "field 'ts3'", TextView.class);
        target.tsp = Utils.findRequiredViewAsType(source, R.id.tsp, "field 'tsp'", TextView.class);
        target.tspLL = Utils.findRequiredViewAsType(source, R.id.tspLL, "field 'tspLL'", LinearLayout.class);
        target.fniTv = Utils.findRequiredViewAsType(source, R.id.fniTv, "field 'fniTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind hits the check and throws
        // instead of running twice.
        TShuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ts1 = null;
        target.ts2 = null;
        target.ts3 = null;
        target.tsp = null;
        target.tspLL = null;
        target.fniTv = null;
    }
}
