/*
 * Shows a full-width ad popup whose image is loaded from the banner's media address, and reports
 * to the server when the popup is created and when its image is tapped. onCreate binds the views,
 * loads the image and sends a display report. show centres and sizes the window once the framework
 * has shown it, and onClicked handles the close button and the image tap. reportEvent builds and
 * signs each report with SignUtils, and postReport sends it as a HttpUtils task. The close button
 * stores the ad id as a true flag in PrefsHelper.
 */
package com.game.wanq.player.newwork.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.activity.AdvertImgActivity;
import com.game.wanq.player.newwork.activity.SharedWebActivity;
import com.game.wanq.player.newwork.bean.AppBannerBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.utils.AccountManager;
import com.game.wanq.player.newwork.utils.DeviceUtils;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.SignUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import retrofit2.Call;

/**
 * Ad popup. It reports a display event when created and a click event when the image is tapped.
 * Dismissing with the close button records the ad id in PrefsHelper.
 */
public class AdvertDialog extends Dialog {
    private Context context;
    private AppBannerBean banner;
    /**
     * Used only as the preferences key, turned into a string, when the close button is pressed.
     */
    private int advertId;
    ImageView showImg;

    public AdvertDialog(@NonNull Context context,AppBannerBean appBannerBean,int id) {
        super(context, R.style.dialog_translucent_black_advert);
        this.context = context;
        this.banner = appBannerBean;
        this.advertId=id;
    }

    /**
     * Glide delivers the drawable to a SimpleTarget that puts it into showImg, so showImg must
     * already be bound; onCreate binds before calling this.
     */
    private void loadAdImage() {
        Glide.with(context).load(banner.getMedia()).into(new SimpleTarget<GlideDrawable>() {

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                showImg.setImageDrawable(resource);
            }
        });
    }

    /**
     * The width is the whole screen width and the height is 80% of the screen height, so a
     * 1080x1920 screen gives a 1080x1536 window.
     */
    private void adjustWindowSize() {
        Window dialogWindow = getWindow();
        /**
         * 设置广告窗口居中
         * */
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtils.getScreenWidth(context);
        // The int cast truncates the product, for example 0.8 times 1921 gives 1536.
        lp.height = (int)(DensityUtils.getScreenHeight(context)*0.8);
        lp.gravity=Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * For the image, skip type 1 opens the banner's skip URL in SharedWebActivity and skip type 2
     * opens its show image in AdvertImgActivity. Any other type opens nothing, but the click is
     * still reported and the dialog still dismissed.
     */
    public void onClicked(View view) {

        switch (view.getId()) {
            case R.id.closeImg:
                // Only the close button stores this flag; tapping the image dismisses the dialog
                // without storing it.
                PrefsHelper.getInstance(context).put(String.valueOf(advertId),true);
                dismiss();
                break;
            case R.id.showImg:
                switch (banner.getSkipType()) {
                    case 1:
                        Intent intent = new Intent(context, SharedWebActivity.class);
                        intent.putExtra("url_s", banner.getSkipUrl());
                        context.startActivity(intent);
                        break;
                    case 2:
                        Intent showImgIntent = new Intent(context, AdvertImgActivity.class);
                        showImgIntent.putExtra("show_img_url", banner.getShowImage());
                        context.startActivity(showImgIntent);
                        break;
                }
                reportEvent(2);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advert_dialog);
        // Binding wires showImg and both click listeners to this dialog; it must come after
        // setContentView so that the views exist.
        ButterKnife.bind(this);
        loadAdImage();
        reportEvent(1);
    }

    @Override
    public void show() {
        super.show();
        // The layout attributes are applied after super.show(), once the window is showing.
        adjustWindowSize();
    }


    /**
     * 上报数据
     *
     * @param type 1: 展示, 2: 点击
     */
    private void reportEvent(int type) {
        try {
            // The signed payload joins banner pid, user id, event type and device id with
            // underscores; pid 7, user 42 and type 1 give "7_42_1_" followed by the device id
            // before signing. Any exception here is printed and no report is sent.
            final String data = SignUtils.sign(banner.getPid() + "_" + AccountManager.getInstance(context).getUserId() + "_" + type + "_" + DeviceUtils.getDeviceId(context));
            postReport(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 访问服务器
     *
     * @param data
     */
    private void postReport(final String data) {
        // The request is enqueued from a task on HttpUtils' executor, and neither callback acts on
        // the result, so reporting never changes what the dialog shows.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance()
                        .getHttp()
                        .appBanner(data)
                        .enqueue(new ICallback<String>() {
                            @Override
                            protected void onSuccess(int code, String msg, String data) {
                            }

                            @Override
                            protected void onFail(Call<ResponseModel<String>> call, Throwable t) {
                            }
                        });
            }
        });
    }
}
