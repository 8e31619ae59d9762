/*
 * Supplies the player_fragment layout to BaseFragment and leaves data loading and view setup
 * empty, so only what that layout declares appears.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.view.View;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.wanq.create.player.R;

public class PlayerFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.player_fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
    }

}
