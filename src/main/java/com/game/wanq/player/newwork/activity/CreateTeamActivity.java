/*
 * Activity that only supplies create_team_activity as its layout to BaseActivity and does no setup
 * of its own in initData.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.wanq.create.player.R;

/**
 * Shows create_team_activity; initData sets nothing up.
 */
public class CreateTeamActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.create_team_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
