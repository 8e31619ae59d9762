/*
 * Shows the current icon in initData, keeps the path that the picker returns for request 1011 in
 * imagePath and previews it there, and posts a multipart form through HttpUtils when submit is
 * tapped. The pid comes from the passed bean or else the stored userId, just as the first icon
 * comes from the bean or else the stored iconUrl. A reply with code 0 and a returned user saves
 * the new icon URL to prefs and closes the page, and every reply or failure re-enables the submit
 * button.
 */
package com.game.wanq.player.newwork.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * 修改资料: the profile edit page for the user passed as "data_bean" (absent when opened from the
 * settings pages, which edit the signed-in user). The chooser row picks a new picture from the
 * album, and xgaiRgist sends it to the server's user update.
 */
public class GrenXGActivity extends BaseActivity {
    /**
     * Passed to adjustViewHeight in initData so the content clears the transparent status bar set
     * in prepare.
     */
    View statusBarV;
    ImageView clubImg;
    LinearLayout xgaifanhui;
    FrameLayout xgaiRgist;
    LinearLayout myClubChooseLl;

    /**
     * Null when no data_bean extra was given, and then both initData and uploadUserInfo fall back
     * to values held in prefs.
     */
    private UserInfoBean userInfo;
    private PreferenceHelper prefs;
    /**
     * Stays null until onActivityResult accepts a picker result.
     */
    private String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.grenxg_activity;
    }

    @Override
    protected void prepare() {
        super.prepare();
        // Called after super.prepare, so this bar setting comes after whatever the base class sets
        // there.
        setFullTransparentBar();
    }

    @Override
    protected void initListeners() {
        xgaifanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myClubChooseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ISListConfig pickerOptions = new ISListConfig.Builder()
                        .multiSelect(false)  //设置单选
                        .rememberSelected(false)
                        .statusBarColor(Color.parseColor("#3F51B5"))
                        .title("图片")
                        .titleColor(Color.WHITE)
                        .titleBgColor(Color.parseColor("#3F51B5"))
                        .needCrop(false)
                        .needCamera(true)
                        .build();
                // Request code 1011 must match the check in onActivityResult, or the chosen
                // picture is never picked up.
                ISNav.getInstance().toListActivity(GrenXGActivity.this, pickerOptions, 1011);
            }
        });
        xgaiRgist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before sending so repeated taps cannot start a second upload, and both
                // callbacks enable it again.
                xgaiRgist.setEnabled(false);
                uploadUserInfo();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);
        prefs = PreferenceHelper.getInstance(this);
        // Gives the picker a loader that draws each path into its ImageView with Glide.
        ISNav.getInstance().init((context, path, imageView) -> Glide.with(context).load(path).into(imageView));
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("data_bean");
        if (userInfo != null) {
            Glide.with(this).load(userInfo.getIcon()).into(clubImg);
        } else {
            Glide.with(this).load(prefs.getEncodedString(prefs.iconUrl, "")).into(clubImg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this page's picker request with a confirmed result and an intent is handled, so a
        // cancelled pick keeps any earlier choice.
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns a string list under result, and with single select only the first
            // path is used.
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList != null && pathList.size() > 0) {
                imagePath = pathList.get(0);
                Glide.with(this).load(imagePath).into(clubImg);
            }
        }
    }

    private void uploadUserInfo() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // For example, with a passed bean its pid is sent, and without one the stored userId is
        // sent, or an empty string if none is stored.
        builder.addFormDataPart("pid", userInfo != null ? userInfo.getPid() : prefs.getEncodedString(prefs.userId, ""));
        // Without a new picture only pid is sent.
        if (!StringUtil.isEmpty(imagePath)) {
            File file = new File(imagePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("uploadFile", file.getName(), requestFile);
        }
        final RequestBody requestBody = builder.build();
        // Retrofit's enqueue runs the request asynchronously and reports back through the
        // ICallback methods below.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().updateUserInfoFile(requestBody).enqueue(new ICallback<UserInfoBean>() {
                    @Override
                    protected void onSuccess(int code, String msg, UserInfoBean message) {
                        xgaiRgist.setEnabled(true);
                        // The server's message is shown for every reply, but only code 0 with a
                        // returned user saves and closes, so an error leaves the page open for
                        // another try.
                        Toast.makeText(GrenXGActivity.this, msg, Toast.LENGTH_SHORT).show();
                        if (code == 0 && message != null) {
                            // Written under iconUrl, the key initData falls back to, even when the
                            // edited user came from a data_bean.
                            prefs.putEncodedString(prefs.iconUrl, message.getIcon());
                            finish();
                        }
                    }

                    @Override
                    protected void onFail(Call<ResponseModel<UserInfoBean>> call, Throwable t) {
                        // A failure only restores the button and shows no message.
                        xgaiRgist.setEnabled(true);
                    }
                });
            }
        });
    }
}
