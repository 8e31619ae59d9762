/*
 * Binds NewLoginIndexActivity's views from its layout, wires their clicks, and reverses both in
 * unbind. The constructor finds each id with Utils.findRequiredView, which fails if the layout
 * lacks it. It casts the buttons and the pager to their types and stores them in the activity's
 * package-private fields. Clicks on continueBtn, registerBtn, loginBtn and protocolTv go through
 * DebouncingOnClickListener to onViewClicked. unbind nulls every field, detaches each listener,
 * and may run only once.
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

public class NewLoginIndexActivity_ViewBinding implements Unbinder {
	/**
	 * This is set to null by unbind, which then treats a null value as already cleared.
	 */
	private NewLoginIndexActivity target;

	/**
	 * The clickable views are kept here so unbind can remove their listeners after nulling the
	 * activity's fields. protocolTv has no field of its own.
	 */
	private View continueBtnView;
	private View registerBtnView;
	private View loginBtnView;
	private View protocolTvView;

	@UiThread
	public NewLoginIndexActivity_ViewBinding(final NewLoginIndexActivity target, View source) {
		this.target = target;

		// continueBtn is both a field and a click target, so it is looked up once and then cast
		// for the field.
		View continueBtnView = Utils.findRequiredView(source, R.id.continueBtn, "field 'continueBtn' and method 'onViewClicked'");
		target.continueBtn = Utils.castView(continueBtnView, R.id.continueBtn, "field 'continueBtn'", Button.class);
		this.continueBtnView = continueBtnView;
		continueBtnView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The pager is bound only as a field; page changes reach the activity through its own
		// addOnPageChangeListener call.
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
		View registerBtnView = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onViewClicked'");
		target.registerBtn = Utils.castView(registerBtnView, R.id.registerBtn, "field 'registerBtn'", Button.class);
		this.registerBtnView = registerBtnView;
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
		// The dot views are kept as plain View, so no cast is needed.
		target.dotView1 = Utils.findRequiredView(source, R.id.dotView1, "field 'dotView1'");
		target.dotView2 = Utils.findRequiredView(source, R.id.dotView2, "field 'dotView2'");
		target.dotView3 = Utils.findRequiredView(source, R.id.dotView3, "field 'dotView3'");
		target.dotView4 = Utils.findRequiredView(source, R.id.dotView4, "field 'dotView4'");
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
		NewLoginIndexActivity target = this.target;
		// Calling unbind twice throws rather than detaching listeners a second time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.continueBtn = null;
		target.viewPager = null;
		target.registerBtn = null;
		target.loginBtn = null;
		target.dotView1 = null;
		target.dotView2 = null;
		target.dotView3 = null;
		target.dotView4 = null;

		// Removing the listeners breaks their reference to the activity, so it is not held through
		// views that outlive it.
		continueBtnView.setOnClickListener(null);
		continueBtnView = null;
		registerBtnView.setOnClickListener(null);
		registerBtnView = null;
		loginBtnView.setOnClickListener(null);
		loginBtnView = null;
		protocolTvView.setOnClickListener(null);
		protocolTvView = null;
	}
}
