package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.view.TcVedio.TCVideoRecordActivity;
import com.wanq.create.player.R;

/**
 * Stand-in for the camera preview page of the recording SDK, which no registry serves: it shows no
 * camera. Short-video page of the home pager (MainRecordFragment, logged in). The record button
 * opens the recorder with the same 5–15 s configuration as the other entry points; the camera
 * switches (beauty, torch, front camera, scale) toggle their selected state.
 */
public class RecordingScreenFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.recording_screen_fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }

    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.compose_record_btn:
                Intent intent = new Intent(getActivity(), TCVideoRecordActivity.class);
                intent.putExtra("record_config_min_duration", 5000);
                intent.putExtra("record_config_max_duration", 15000);
                intent.putExtra("record_config_aspect_ratio", 0);
                intent.putExtra("record_config_recommend_quality", 1);
                intent.putExtra("record_config_home_orientation", 1);
                intent.putExtra("record_config_touch_focus", true);
                intent.putExtra("record_config_go_editer", true);
                startActivity(intent);
                break;
            case R.id.btn_beauty:
            case R.id.btn_switch_camera:
            case R.id.btn_torch:
            case R.id.btn_music_pannel:
            case R.id.iv_scale:
            case R.id.iv_scale_first:
            case R.id.iv_scale_second:
                view.setSelected(!view.isSelected());
                break;
        }
    }
}
