/*
 * Shows the wanq_gren_zdan_layout screen and closes it when the zdanfanhui view is tapped; the
 * activity itself is the click listener.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.wanq.create.player.R;

public class GrenZDanActivity extends Activity implements View.OnClickListener {
    private LinearLayout backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_gren_zdan_layout);
        backButton = (LinearLayout) findViewById(R.id.zdanfanhui);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Finishing returns to the activity below this one in the back stack.
            case R.id.zdanfanhui:
                GrenZDanActivity.this.finish();
                break;
        }
    }
}
