package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.wanq.create.player.R;

/**
 * 修改资料: the profile edit page for the user passed as "data_bean" (absent when opened from the
 * settings pages, which edit the signed-in user).
 */
public class GrenXGActivity extends BaseActivity {
    View statusBarV;
    ImageView clubImg;
    LinearLayout xgaifanhui;
    FrameLayout xgaiRgist;
    LinearLayout myClubChooseLl;

    private UserInfoBean userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.grenxg_activity;
    }

    @Override
    protected void initListeners() {
        xgaifanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("data_bean");
        if (userInfo != null) {
            Glide.with(this).load(userInfo.getIcon()).into(clubImg);
        }
    }
}
