/*
 * Screen for entering a new group's name, description and two check box options, under a fully
 * transparent status bar with a title and a right-side save action. initData sets the title and
 * shows the save text, and onClicked closes the screen on back and checks for a non-blank group
 * name on save.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

/**
 * 创建群
 */
public class CreateGroupActivity extends BaseActivity {


    View statusBarV;

    FrameLayout backImg;
    TextView titleTv;
    TextView statusRightText;
    ImageView statusRightImg;
    FrameLayout statusRightFl;
    EditText groupNameEt;
    EditText groupDescEt;
    CheckBox isPublic;
    CheckBox isOpen;

    @Override
    protected int getLayoutId() {
        return R.layout.create_group_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);
        titleTv.setText("新建群");

        // The frame and its text are both made visible so the right slot shows "保存" and receives
        // the save click through onClicked.
        statusRightFl.setVisibility(View.VISIBLE);
        statusRightText.setVisibility(View.VISIBLE);
        statusRightText.setText("保存");


    }

    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.statusRightFl:
                // trim makes a name of only spaces count as empty, which shows the toast and
                // returns.
                if (StringUtil.isEmpty(groupNameEt.getText().toString().trim())) {
                    Toast.makeText(this, "请填写群名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
    }

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }
}
