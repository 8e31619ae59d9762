/*
 * Hosts a new MyFragment in the containerFl container of the valide_login_activity layout,
 * replacing whatever fragment is there each time initData runs.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.wanq.create.player.R;

public class ValideLoginActivity extends BaseActivity {

    private FragmentTransaction transaction;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The transaction is used once and committed right away.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.containerFl, new MyFragment());
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.valide_login_activity;
    }

}
