/*
 * Binds newElectricTopTv, recyclerView and newNextBtn on NewMakeGameFragment from its layout,
 * failing if any id is missing. It routes newNextBtn clicks through a DebouncingOnClickListener to
 * onClicked. unbind nulls the three fields and removes the listener, and throws if it is called a
 * second time.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class NewMakeGameFragment_ViewBinding implements Unbinder {
	private NewMakeGameFragment target;

	/**
	 * Held here so unbind can still detach the listener after nulling the fragment's newNextBtn
	 * field.
	 */
	private View newNextBtnView;

	@UiThread
	public NewMakeGameFragment_ViewBinding(final NewMakeGameFragment target, View source) {
		this.target = target;

		target.newElectricTopTv = Utils.findRequiredViewAsType(source, R.id.newElectricTopTv, "field 'newElectricTopTv'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		View newNextBtnView = Utils.findRequiredView(source, R.id.newNextBtn, "field 'newNextBtn' and method 'onClicked'");
		target.newNextBtn = Utils.castView(newNextBtnView, R.id.newNextBtn, "field 'newNextBtn'", Button.class);
		this.newNextBtnView = newNextBtnView;
		newNextBtnView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		NewMakeGameFragment target = this.target;
		// A null target means unbind has already run, so a repeat call fails.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.newElectricTopTv = null;
		target.recyclerView = null;
		target.newNextBtn = null;

		newNextBtnView.setOnClickListener(null);
		newNextBtnView = null;
	}
}
