package com.game.wanq.player.view.TcVedio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanq.create.player.R;

/**
 * Stand-in for the camera recorder screen and the Tencent short-video recording SDK it runs on,
 * which no registry serves: it records nothing. 短视频录制: opened with the recording
 * configuration ("record_config_*" extras); shows the allowed length (minimum and maximum in ms).
 */
public class TCVideoRecordActivity extends Activity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView durationText;
    private int minDuration;
    private int maxDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc_video_record_layout);
        minDuration = getIntent().getIntExtra("record_config_min_duration", 5000);
        maxDuration = getIntent().getIntExtra("record_config_max_duration", 15000);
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
