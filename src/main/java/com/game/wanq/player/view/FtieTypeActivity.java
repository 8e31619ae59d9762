/*
 * Shows a chooser with a cancel option and three post-type options. Cancel closes the screen, and
 * each of the three others opens FatieSJiemianActivity and then closes the chooser. No extra is
 * passed, so the opened screen cannot tell which option was tapped.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.game.wanq.player.utils.AppUtils;
import com.wanq.create.player.R;

public class FtieTypeActivity extends Activity implements View.OnClickListener {
    private TextView cancelButton;
    private TextView shipButton;
    private TextView imageButton;
    private TextView articleButton;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_ftie_type_layout);
        cancelButton = (TextView) findViewById(R.id.zijiemianquxiao);
        cancelButton.setOnClickListener(this);
        shipButton = (TextView) findViewById(R.id.zhiyemianship);
        shipButton.setOnClickListener(this);
        imageButton = (TextView) findViewById(R.id.zhiyemiantupian);
        imageButton.setOnClickListener(this);
        articleButton = (TextView) findViewById(R.id.zhiyemianwenzhang);
        articleButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The three type buttons share one case, so they behave the same. finish() after the
        // launch removes the chooser from the back stack, so going back from the next screen skips
        // it.
        switch (view.getId()) {
            case R.id.zijiemianquxiao:
                finish();
                break;
            case R.id.zhiyemiantupian:
            case R.id.zhiyemianship:
            case R.id.zhiyemianwenzhang:
                AppUtils.getInstance(this).startActivity2(FatieSJiemianActivity.class);
                finish();
                break;
            default:
                break;

        }
    }
}
