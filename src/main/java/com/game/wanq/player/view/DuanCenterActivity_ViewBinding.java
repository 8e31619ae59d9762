/*
 * Connects the rank screen's statusBarV field to its view by id, failing through
 * Utils.findRequiredView if that view is absent; unbind clears the field and throws when called a
 * second time.
 */
package com.game.wanq.player.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class DuanCenterActivity_ViewBinding implements Unbinder {
	private DuanCenterActivity target;

	@UiThread
	public DuanCenterActivity_ViewBinding(DuanCenterActivity target, View source) {
		this.target = target;

		target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
	}

	@Override
	@CallSuper
	public void unbind() {
		DuanCenterActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.statusBarV = null;
	}
}
