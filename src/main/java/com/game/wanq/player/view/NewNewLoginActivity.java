/*
 * Hosts a login screen by placing a NewLoginFragment in the layout's container, and closes with
 * RESULT_OK when an activity started for a result returns success.
 */
package com.game.wanq.player.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.game.wanq.player.newwork.activity.NewLoginFragment;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.wanq.create.player.R;

public class NewNewLoginActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.new_new_login_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.containerFl, new NewLoginFragment());
        // Unlike commit(), this does not throw if the activity's state is already saved, at the
        // cost that the transaction can be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancel, leaves this screen open.
        if (resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTranslucentStatusBar();
    }
}
