/*
 * Opens a screen that only inflates wanq_tixian_layout; it holds no logic, so the layout defines
 * everything shown.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.wanq.create.player.R;

public class TixianActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_tixian_layout);
    }
}
