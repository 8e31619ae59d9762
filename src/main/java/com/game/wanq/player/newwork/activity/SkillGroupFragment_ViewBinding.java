package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.b;

import com.wanq.create.player.R;

public class SkillGroupFragment_ViewBinding implements Unbinder {
    private SkillGroupFragment target;

    @UiThread
    public SkillGroupFragment_ViewBinding(SkillGroupFragment target, View source) {
        this.target = target;

        target.containerLL = b.b(source, R.id.containerLL, "field 'containerLL'", LinearLayout.class);
        target.groupLL = b.b(source, R.id.groupLL, "field 'groupLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void a() {
        SkillGroupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerLL = null;
        target.groupLL = null;
    }
}
