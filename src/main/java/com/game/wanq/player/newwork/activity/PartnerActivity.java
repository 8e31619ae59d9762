package com.game.wanq.player.newwork.activity;

import android.os.Bundle;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.wanq.create.player.R;

/**
 * Sets a fully transparent bar in initData. All of its content comes from partner_layout.
 */
public class PartnerActivity extends BaseActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        setFullTransparentBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.partner_layout;
    }

}
