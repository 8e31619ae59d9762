/*
 * Loads the signed-in user's id, icon and nickname from preferences, plus level and experience
 * values from the launching intent, into fields during initViews.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.utils.PrefsHelper;

//签到
public class SignInActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This is the same store and these are the same keys that SetUpPrdActivity fills after
        // login; absent keys read as empty strings.
        userPrefs = PrefsHelper.getInstance(this);
        userPid = userPrefs.getString(userPrefs.userIdKey, "");
        userIcon = userPrefs.getString(userPrefs.iconKey, "");
        nickName = userPrefs.getString(userPrefs.nickNameKey, "");
        // Missing extras give level 1 and zero for exp and maxExp; the level key is "levelx".
        level = getIntent().getIntExtra("levelx", 1);
        exp = getIntent().getIntExtra("exp", 0);
        maxExp = getIntent().getIntExtra("maxExp", 0);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private PrefsHelper userPrefs;

    private String userPid;
    private String userIcon;
    private String nickName;
    private int level;
    private int exp;
    private int maxExp;

}
