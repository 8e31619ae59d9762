/*
 * ButterKnife binding that looks up the activity's status bar view when built and clears it on
 * unbind; a second unbind throws.
 */
package com.game.wanq.player.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class XiaoXiZxActivity_ViewBinding implements Unbinder {
	private XiaoXiZxActivity target;

	@UiThread
	public XiaoXiZxActivity_ViewBinding(XiaoXiZxActivity target, View source) {
		this.target = target;

		// findRequiredView throws if the layout has no view with this id.
		target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
	}

	@CallSuper
	@Override
	public void unbind() {
		XiaoXiZxActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.statusBarV = null;
	}
}
