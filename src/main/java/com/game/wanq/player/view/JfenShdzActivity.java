/*
 * Sets up an address screen with a back button, an add-address button and a list view, and handles
 * taps on the two buttons, each of which finishes the activity.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

/**
 * 地址管理
 */

public class JfenShdzActivity extends Activity implements View.OnClickListener{

    /**
     * 返回图标
     */
    private LinearLayout backLayout;
    /**
     * 增加地址
     */
    private ImageView addAddressButton;
    /**
     * 地址列表
     */
    private MyListView addressList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_jifenshdzxz_layout);
        backLayout= (LinearLayout) findViewById(R.id.ddquerenfanhui);
        backLayout.setOnClickListener(this);
        addAddressButton= (ImageView) findViewById(R.id.tianjianshouhuodizhi);
        addAddressButton.setOnClickListener(this);
        addressList= (MyListView) findViewById(R.id.mydizhiListView);

    }

    /**
     * Both handled ids close this screen and return to the activity beneath it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ddquerenfanhui:
                finish();
            break;
            case R.id.tianjianshouhuodizhi:
                finish();
            break;
        }
    }
}
