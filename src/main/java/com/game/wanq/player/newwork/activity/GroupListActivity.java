/*
 * Shows a title bar labeled 群聊 with a right-side 建群 action; back closes the screen and the action
 * opens CreateGroupActivity for a result.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.wanq.create.player.R;

public class GroupListActivity extends BaseActivity{

    View statusBarV;
    FrameLayout backImg;
    TextView titleTv;
    TextView statusRightText;
    ImageView statusRightImg;
    FrameLayout statusRightFl;
    RecyclerView recyclerView;
    @Override
    protected int getLayoutId() {
        return R.layout.group_list_layout_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);
        titleTv.setText("群聊");
        // The right-side frame and its text are made visible and labeled here; the image beside
        // them is left as the layout sets it.
        statusRightFl.setVisibility(View.VISIBLE);
        statusRightText.setVisibility(View.VISIBLE);
        statusRightText.setText("建群");
    }

    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.statusRightFl:
                // Request code 10201 marks this launch so a returned result can be matched to it.
                startActivityForResult(new Intent(this, CreateGroupActivity.class),10201);
                break;
        }
    }

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }
}
