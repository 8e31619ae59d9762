/*
 * Binds NewLoginFragment's views from the inflated layout, wires its click handlers, and undoes
 * both in unbind. The constructor looks up each id with Utils.findRequiredView, which fails if the
 * id is absent from the layout. It then writes the fragment's view fields and routes clicks on
 * registerBtn, loginBtn, continueBtn and protocolTv through DebouncingOnClickListener to
 * onViewClicked. The four clickable views are held here so unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class NewLoginFragment_ViewBinding implements Unbinder {
	/**
	 * This becomes null once unbind has run and serves as the already-cleared flag.
	 */
	private NewLoginFragment target;

	/**
	 * These are held here because continueBtn and protocolTv have no field on the fragment, yet
	 * unbind still has to reach them to drop their listeners.
	 */
	private View registerBtnView;
	private View loginBtnView;
	private View continueBtnView;
	private View protocolTvView;

	@UiThread
	public NewLoginFragment_ViewBinding(final NewLoginFragment target, View source) {
		this.target = target;

		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
		// The description string is used only in the error raised when the id is not found.
		View registerBtnView = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onViewClicked'");
		target.registerBtn = Utils.castView(registerBtnView, R.id.registerBtn, "field 'registerBtn'", Button.class);
		this.registerBtnView = registerBtnView;
		// The debouncing listener ignores a click that arrives before the previous one has been
		// handled, so a quick double tap calls onViewClicked once.
		registerBtnView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		View loginBtnView = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
		target.loginBtn = Utils.castView(loginBtnView, R.id.loginBtn, "field 'loginBtn'", Button.class);
		this.loginBtnView = loginBtnView;
		loginBtnView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.dotView1 = Utils.findRequiredView(source, R.id.dotView1, "field 'dotView1'");
		target.dotView2 = Utils.findRequiredView(source, R.id.dotView2, "field 'dotView2'");
		target.dotView3 = Utils.findRequiredView(source, R.id.dotView3, "field 'dotView3'");
		target.dotView4 = Utils.findRequiredView(source, R.id.dotView4, "field 'dotView4'");
		// continueBtn is bound only for clicks and has no matching field on the fragment.
		View continueBtnView = Utils.findRequiredView(source, R.id.continueBtn, "method 'onViewClicked'");
		this.continueBtnView = continueBtnView;
		continueBtnView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		View protocolTvView = Utils.findRequiredView(source, R.id.protocolTv, "method 'onViewClicked'");
		this.protocolTvView = protocolTvView;
		protocolTvView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		NewLoginFragment target = this.target;
		// A second call throws instead of silently clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewPager = null;
		target.registerBtn = null;
		target.loginBtn = null;
		target.dotView1 = null;
		target.dotView2 = null;
		target.dotView3 = null;
		target.dotView4 = null;

		// Clearing the listeners drops the anonymous listeners' references to the fragment, so a
		// retained view no longer keeps it reachable.
		registerBtnView.setOnClickListener(null);
		registerBtnView = null;
		loginBtnView.setOnClickListener(null);
		loginBtnView = null;
		continueBtnView.setOnClickListener(null);
		continueBtnView = null;
		protocolTvView.setOnClickListener(null);
		protocolTvView = null;
	}
}
