/*
 * Settings screen that shows the stored user ID, toggles three switch images, opens profile and
 * account screens, and logs the user out. The views are looked up with findViewById in initData,
 * and this activity is the click listener for all of them, dispatching on view id in onClick.
 * Logout clears the stored user preferences, signs out of the EMClient chat session, broadcasts a
 * logout action and finishes the screen.
 */
package com.game.wanq.player.newwork.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.GrenActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.suke.widget.SwitchButton;
import com.wanq.create.player.R;

public class SZHIActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout backLayout;
    private LinearLayout userLayout;
    private LinearLayout modifyLayout;
    private LinearLayout securityLayout;
    private LinearLayout clearCacheLayout;
    private TextView cacheText;
    private ImageView switch1;
    private ImageView switch2;
    private ImageView switch3;
    /**
     * Each flag mirrors its ImageView's selected state; onClick flips both together, so they must
     * only change in pairs.
     */
    private boolean switch1On;
    private boolean switch2On;
    private boolean switch3On;
    private TextView userIdText;

    private LinearLayout logoutLayout;

    /**
     * Preference store for the user's encoded values; reads default to "", and an empty ID is
     * treated as not logged in.
     */
    private PreferenceHelper userConfig;

    // Bound by SZHIActivity_ViewBinding.
    SwitchButton switchButton;
    SwitchButton switchButton2;
    SwitchButton switchButton3;
    View statusBarV;
    TextView aboutAppTv;
    TextView ClearInfoTv;

    @Override
    protected int getLayoutId() {
        return R.layout.wanq_gren_szhi_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userConfig = PreferenceHelper.getInstance(this);

        backLayout = (LinearLayout) this.findViewById(R.id.shezhifanhui);
        userLayout = (LinearLayout) this.findViewById(R.id.shezhiuser);
        backLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);

        modifyLayout = (LinearLayout) this.findViewById(R.id.shezhixiugai);
        modifyLayout.setOnClickListener(this);

        securityLayout = (LinearLayout) this.findViewById(R.id.shezhianquan);
        securityLayout.setOnClickListener(this);

        clearCacheLayout = (LinearLayout) this.findViewById(R.id.remonHuanc);
        clearCacheLayout.setOnClickListener(this);
        cacheText = (TextView) this.findViewById(R.id.huancunText);
        switch1 = (ImageView) this.findViewById(R.id.kaiguan1);
        switch2 = (ImageView) this.findViewById(R.id.kaiguan2);
        switch3 = (ImageView) this.findViewById(R.id.kaiguan3);
        userIdText = (TextView) this.findViewById(R.id.shezhiuserid);
        logoutLayout = (LinearLayout) this.findViewById(R.id.loginOutBtn);
        logoutLayout.setOnClickListener(this);

        switch1.setOnClickListener(this);
        switch2.setOnClickListener(this);
        switch3.setOnClickListener(this);
        // switch1 starts selected and on; the other two on/off flags start false.
        switch1.setSelected(true);
        // Flag and view are set together, so the first tap on kaiguan1 turns it off rather than
        // on.
        switch1On = true;

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read again on each resume rather than once in initData, so an ID saved by another screen
        // shows up when the user returns.
        String userId = userConfig.getEncodedString(userConfig.userId, "");

        userIdText.setText("ID:"+userId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.shezhifanhui:
                this.finish();
                break;

            case R.id.shezhiuser:
                // Taps on the user row are accepted but do nothing.
                break;

            case R.id.shezhixiugai:
                AppUtils.getInstance(this).startActivity2(GrenXGActivity.class);
                break;

            case R.id.shezhianquan:
                String userId  = userConfig.getEncodedString(userConfig.userId, "");
                // An empty stored ID sends the user to GrenActivity; a logged-in user only gets a
                // toast reporting a high account level.
                if(TextUtils.isEmpty(userId)){
                    AppUtils.getInstance(this).startActivity2(GrenActivity.class);
                }else{
                    Toast.makeText(this, "当前账号等级：高", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.remonHuanc:
                Toast.makeText(this, "成功清理缓存：81.15 M", Toast.LENGTH_SHORT).show();
                cacheText.setText("包括图片，安装包缓存（共0.00M）");
                break;

            case R.id.kaiguan1:
                // Example: switch2On starts false, so the first tap on kaiguan2 sets it true and
                // selects the image, and the second tap clears both again.
                if(!switch1On){
                    switch1On = true;
                    switch1.setSelected(true);
                }else{
                    switch1On = false;
                    switch1.setSelected(false);
                }
                break;

            case R.id.kaiguan2:
                if(!switch2On){
                    switch2On = true;
                    switch2.setSelected(true);
                }else{
                    switch2On = false;
                    switch2.setSelected(false);
                }
                break;

            case R.id.kaiguan3:
                if(!switch3On){
                    switch3On = true;
                    switch3.setSelected(true);
                }else{
                    switch3On = false;
                    switch3.setSelected(false);
                }
                break;

            case R.id.loginOutBtn:

                String id  = userConfig.getEncodedString(userConfig.userId, "");

                // With no stored ID the button does nothing; the dialog is built only for a
                // logged-in user.
                if(!TextUtils.isEmpty(id)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setIcon(R.mipmap.icon);
                    builder.setTitle("提示");
                    builder.setMessage("确定要退出吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // All six user keys are blanked before the chat logout, and its
                            // callbacks ignore the result, so the app treats the user as logged
                            // out whether or not that call succeeds.
                            userConfig.putEncodedString(userConfig.userId, "");
                            userConfig.putEncodedString(userConfig.userName, "");
                            userConfig.putEncodedString(userConfig.nickname, "");
                            userConfig.putEncodedString(userConfig.iconUrl, "");
                            userConfig.putEncodedString(userConfig.phone, "");
                            userConfig.putEncodedString(userConfig.teamId, "");

                            userIdText.setText("ID:");

                            // The chat logout runs asynchronously; the activity finishes without
                            // waiting for onSuccess or onError.
                            EMClient.getInstance().logout(true, new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }

                                @Override
                                public void onError(int code, String error) {

                                }
                            });
                            Intent intent = new Intent();
                            // Any receiver registered for this exact action string is told of the
                            // logout; sendBroadcast delivers it as an implicit intent.
                            intent.setAction("com.game.wanq.player.newwork.config.login_out");
                            sendBroadcast(intent);

                            finish();
                        }
                    });
                    // Cancel only dismisses the dialog; nothing is cleared.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }

                break;
        }
    }
}
