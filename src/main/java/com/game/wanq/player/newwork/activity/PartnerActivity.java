package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.wanq.create.player.R;

/**
 * Sets a fully transparent bar in initData. All of its content comes from partner_layout.
 */
public class PartnerActivity extends BaseActivity {

    // Bound by PartnerActivity_ViewBinding.
    View statusBarV;
    ScrollView scroll;
    ImageView image;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setFullTransparentBar();
        // The bar is transparent, so statusBarV takes the status bar's height.
        adjustViewHeight(statusBarV);
    }

    /**
     * Bound to backImg and addPartnerBtn. addPartnerBtn opens the application form.
     */
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.addPartnerBtn:
                startActivity(new Intent(this, AddPartnerActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.partner_layout;
    }

}
