package com.game.wanq.player.view.TcVedio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanq.create.player.R;

/**
 * 短视频录制: opened with the recording configuration ("record_config_*" extras: minimum and
 * maximum length in ms, aspect ratio, quality, orientation, touch focus, go to editor) and
 * shows the allowed length.
 */
public class TCVideoRecordActivity extends Activity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView durationText;
    private int minDuration;
    private int maxDuration;
    private int aspectRatio;
    private int recommendQuality;
    private int homeOrientation;
    private boolean touchFocus;
    private boolean goEditer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc_video_record_layout);
        minDuration = getIntent().getIntExtra("record_config_min_duration", 5000);
        maxDuration = getIntent().getIntExtra("record_config_max_duration", 15000);
        aspectRatio = getIntent().getIntExtra("record_config_aspect_ratio", 0);
        recommendQuality = getIntent().getIntExtra("record_config_recommend_quality", 1);
        homeOrientation = getIntent().getIntExtra("record_config_home_orientation", 1);
        touchFocus = getIntent().getBooleanExtra("record_config_touch_focus", true);
        goEditer = getIntent().getBooleanExtra("record_config_go_editer", false);
        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        durationText = (TextView) findViewById(R.id.recordDurationTv);
        backLayout.setOnClickListener(this);
        durationText.setText(minDuration / 1000 + "s - " + maxDuration / 1000 + "s");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_ll) {
            finish();
        }
    }
}
