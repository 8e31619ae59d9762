/*
 * In readIntent it reads stored level, experience and max-experience values, with empty-string
 * defaults, and the intent extras "levelx", "exp" and "maxExp", with defaults 1, 0 and 0. It
 * supplies a layout id of 0 and an empty initView.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.utils.AppInitHelper;

public class SignInActivity extends BaseActivity {

    private AppInitHelper dataStore;

    @Override
    protected void readIntent() {
        super.readIntent();

        dataStore = AppInitHelper.getInstance(this);
        dataStore.getString(dataStore.levelKey, "");
        dataStore.getString(dataStore.expKey, "");
        dataStore.getString(dataStore.maxExpKey, "");

        getIntent().getIntExtra("levelx", 1);
        getIntent().getIntExtra("exp", 0);
        getIntent().getIntExtra("maxExp", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
