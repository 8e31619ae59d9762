package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.wanq.create.player.R;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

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
    protected void initData(Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);
        int height = DensityUtils.getNavigationBarHeight(this);
        // The scroll view gets bottom padding only when the navigation bar height is positive.
        if (height > 0) {
            scroll.setPadding(0, 0, 0, height);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) showImg.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = DensityUtils.getScreenWidth(this);
        // Fixed 1080:8288 aspect ratio. Multiplying before dividing keeps precision: width 1080
        // gives 8288, and width 720 gives 5525 after integer division.
        layoutParams.height = DensityUtils.getScreenWidth(this) * 8288 / 1080;
        showImg.setLayoutParams(layoutParams);
        DrawableTypeRequest<String> drawableTypeRequest = Glide.with(this).load(imageUrl);
        drawableTypeRequest.dontAnimate();
        drawableTypeRequest.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                showImg.setImageDrawable(resource);
                fitToPicture();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // No picture (no URL, or it can't be had): the placeholder stays, at its own height.
                fitToPicture();
            }
        });
    }

    /**
     * The view takes the height of the picture it shows at the screen width (adjustViewBounds in
     * the layout) instead of the 1080:8288 frame, so a picture of another shape leaves no blank
     * stretch under it.
     */
    private void fitToPicture() {
        ViewGroup.LayoutParams shownParams = showImg.getLayoutParams();
        shownParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        showImg.setLayoutParams(shownParams);
    }

    public void onClicked() {
        finish();
    }

    @Override
    protected void prepare() {
        super.prepare();
        setTranslucentStatusBar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        // Replaces the "" default and is null when the extra is absent. initData loads from this
        // value.
        imageUrl = intent.getStringExtra("show_img_url");
    }
}
