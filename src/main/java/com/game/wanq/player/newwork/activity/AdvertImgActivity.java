package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.utils.ScreenUtils;
import com.wanq.create.player.R;

import f.a.a.e_2;
import f.a.a.h_2;
import f.a.a.r.g.c_2;

/**
 * Shows the image from the "show_img_url" extra, sized to screen width. The back button closes the
 * screen.
 */
public class AdvertImgActivity extends BaseActivity {

    View statusBarV;
    ImageView showImg;
    ScrollView scroll;

    private String imageUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.advert_img_layout_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar(statusBarV);
        int height = getNavigationBarHeight(getWindowManager());
        // The scroll view gets bottom padding only when the navigation bar height is positive.
        if (height > 0) {
            scroll.setPadding(0, 0, 0, height);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) showImg.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        // Fixed 1080:8288 aspect ratio. Multiplying before dividing keeps precision: width 1080
        // gives 8288, and width 720 gives 5525 after integer division.
        layoutParams.height = ScreenUtils.getScreenWidth(this) * 8288 / 1080;
        showImg.setLayoutParams(layoutParams);
        e_2<String> drawableTypeRequest = h_2.a(this).a(imageUrl);
        drawableTypeRequest.c_5();
        drawableTypeRequest.a(new f.a.a.r.h.g_2<f.a.a.o.k.e.b>() {
            @Override
            public void a(f.a.a.o.k.e.b resource, c_2<? super f.a.a.o.k.e.b> glideAnimation) {
                showImg.setImageDrawable(resource);
            }
        });
    }

    public void onClicked() {
        finish();
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        setTranslucentStatus();
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        // Replaces the "" default and is null when the extra is absent. initView loads from this
        // value.
        imageUrl = intent.getStringExtra("show_img_url");
    }
}
