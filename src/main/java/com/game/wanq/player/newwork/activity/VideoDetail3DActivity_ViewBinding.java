/*
 * Binds the activity's ViewPager field from a layout and clears it again. The constructor requires
 * a ViewPager under the viewPager id; unbind nulls the field and the target, and throws on a
 * second call.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class VideoDetail3DActivity_ViewBinding implements Unbinder {
    private VideoDetail3DActivity target;

    @UiThread
    public VideoDetail3DActivity_ViewBinding(VideoDetail3DActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetail3DActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the field reset, marking the binding as cleared.
        this.target = null;

        target.viewPager = null;
    }
}
