/*
 * Drives the settings screen. It offers back navigation, a password-change screen, an
 * account-security check, a cache-clearing row, three on/off switches and logout. Login state
 * comes from the user ID stored through PreferenceHelper. That value decides whether logout offers
 * a confirmation dialog and whether account security shows a level or opens GrenActivity.
 * Confirming logout blanks the stored user fields and logs out of EMClient, and onResume rebuilds
 * the ID label from the stored nickname each time the screen returns.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.utils.AppUtils;
import com.hyphenate.chat.EMClient;
import com.wanq.create.player.R;
import com.game.wanq.player.newwork.activity.GrenXGActivity;

public class SZHIActivity extends Activity implements View.OnClickListener {
    private LinearLayout shezhifanhui;
    private LinearLayout shezhiuser;
    private LinearLayout shezhianquan;
    private LinearLayout remonHuanc;
    private LinearLayout shezhixiugai;
    private ImageView kaiguan1;
    private ImageView kaiguan2;
    private ImageView kaiguan3;
    /**
     * The switch states live only in these fields and in each view's selected state, so they reset
     * whenever the activity is recreated.
     */
    private boolean switch1On = false;
    private boolean switch2On = false;
    private boolean switch3On = false;
    private TextView huancunText;
    private TextView shezhiuserid;
    private LinearLayout loginOutBtn;
    private PreferenceHelper preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_gren_szhi_layout);
        preferenceHelper = PreferenceHelper.getInstance(this);
        shezhifanhui = (LinearLayout) findViewById(R.id.shezhifanhui);//返回
        shezhiuser = (LinearLayout) findViewById(R.id.shezhiuser);//用户信息
        shezhifanhui.setOnClickListener(this);
        shezhiuser.setOnClickListener(this);

        shezhixiugai = (LinearLayout) findViewById(R.id.shezhixiugai);//修改密码
        shezhixiugai.setOnClickListener(this);
        shezhianquan = (LinearLayout) findViewById(R.id.shezhianquan);//账号安全
        shezhianquan.setOnClickListener(this);

        remonHuanc = (LinearLayout) findViewById(R.id.remonHuanc);//清除缓存
        remonHuanc.setOnClickListener(this);
        huancunText = (TextView) findViewById(R.id.huancunText);//缓存大小


        kaiguan1 = (ImageView) findViewById(R.id.kaiguan1);//开关1
        kaiguan2 = (ImageView) findViewById(R.id.kaiguan2);//开关2
        kaiguan3 = (ImageView) findViewById(R.id.kaiguan3);//开关3

        shezhiuserid = (TextView) findViewById(R.id.shezhiuserid);//ID

        loginOutBtn = (LinearLayout) findViewById(R.id.loginOutBtn);//退出
        loginOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is offered only while a user ID is stored. With no
                // stored ID the tap does nothing.
                if(!TextUtils.isEmpty(preferenceHelper.getEncodedString(preferenceHelper.userId,""))){
                    AlertDialog.Builder builder = new AlertDialog.Builder(SZHIActivity.this);
                    builder.setIcon(R.mipmap.icon);
                    builder.setTitle("提示");
                    builder.setMessage("确定要退出吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // 退出登录
                            preferenceHelper.putEncodedString(preferenceHelper.userId, "");
                            // The user ID, name, nickname, icon URL and phone are all blanked. The
                            // emptied user ID is what later makes logout and account security
                            // treat the user as signed out.
                            preferenceHelper.putEncodedString(preferenceHelper.userName, "");
                            preferenceHelper.putEncodedString(preferenceHelper.nickname, "");
                            preferenceHelper.putEncodedString(preferenceHelper.iconUrl, "");
                            preferenceHelper.putEncodedString(preferenceHelper.phone, "");
                            // The label is reset to the bare prefix, which matches what onResume
                            // shows for an empty nickname.
                            shezhiuserid.setText("ID:");
                            //环信退出登录
                            EMClient.getInstance().logout(true);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).show();
                }
            }
        });

        kaiguan1.setOnClickListener(this);
        kaiguan2.setOnClickListener(this);
        kaiguan3.setOnClickListener(this);
        // Switch 1 starts on. The flag set just after keeps it in step with the view, so the first
        // tap turns it off.
        kaiguan1.setSelected(true);
        switch1On = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        String nickname = preferenceHelper.getEncodedString(preferenceHelper.nickname, "");
        // The label shows the stored nickname, not the user ID. Because it refreshes on every
        // resume, it picks up changes made in other screens.
        shezhiuserid.setText("ID:" + nickname);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shezhifanhui://返回键
                finish();
                break;
            case R.id.shezhixiugai://修改密码跳转到的页面
                AppUtils.getInstance(this).startActivity2(GrenXGActivity.class);
                break;
            case R.id.kaiguan1://开关1
                // Each switch flips its flag and its view's selected state together, so the two
                // never disagree.
                if (switch1On == false) {
                    switch1On = true;
                    kaiguan1.setSelected(true);
                } else {
                    switch1On = false;
                    kaiguan1.setSelected(false);
                }
                break;
            case R.id.kaiguan2://开关2
                if (switch2On == false) {
                    switch2On = true;
                    kaiguan2.setSelected(true);
                } else {
                    switch2On = false;
                    kaiguan2.setSelected(false);
                }
                break;
            case R.id.kaiguan3://开关3
                if (switch3On == false) {
                    switch3On = true;
                    kaiguan3.setSelected(true);
                } else {
                    switch3On = false;
                    kaiguan3.setSelected(false);
                }
                break;
            case R.id.remonHuanc://清除缓存
                // This branch shows a fixed message and sets the size text to zero. No files are
                // touched here.
                Toast.makeText(this, "成功清理缓存：81.15 M", Toast.LENGTH_SHORT).show();
                huancunText.setText("包括图片，安装包缓存（共0.00M）");
                break;
            case R.id.shezhianquan://账号安全
                // With a stored user ID a fixed security level is shown. Otherwise GrenActivity is
                // opened through AppUtils.
                String userId = preferenceHelper.getEncodedString(preferenceHelper.userId,"");
                if(!TextUtils.isEmpty(userId)){
                    Toast.makeText(this,"当前账号等级：高",Toast.LENGTH_SHORT).show();
                }else{
                    AppUtils.getInstance(this).startActivity2(GrenActivity.class);
                }
                break;
        }

    }
}
