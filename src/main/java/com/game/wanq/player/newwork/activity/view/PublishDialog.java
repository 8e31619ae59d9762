/*
 * Bottom-sheet dialog offering three publishing entries; each entry picks where to navigate next
 * from values stored in PreferenceHelper. The stored user value is read once at construction into
 * loginToken, so a login made while the dialog exists is not seen until a new dialog is built. The
 * short-video entry opens the recorder with fixed settings, or GrenActivity when that value is
 * empty. The game entry reads the team value at click time and opens IndexMatchSkillLevelActivity,
 * or TeamInfoActivity with no team. The remaining entry only shows a toast.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.game.wanq.player.model.bean.TGameShow;
import com.game.wanq.player.newwork.activity.IndexMatchSkillLevelActivity;
import com.game.wanq.player.newwork.activity.TeamInfoActivity;
import com.game.wanq.player.newwork.base.dialog.BaseDialog;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.APPAplication;
import com.game.wanq.player.view.GrenActivity;
import com.game.wanq.player.view.TcVedio.TCVideoRecordActivity;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

public class PublishDialog extends BaseDialog{

    private Context context;
    private PreferenceHelper preferences;
    private String loginToken;
    public PublishDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        preferences = PreferenceHelper.getInstance(context);
        // An empty string is the default, so a missing stored value sends the short-video click to
        // GrenActivity.
        loginToken = preferences.getEncodedString(preferences.userId, "");
    }

    private List<TGameShow> gameShows = new ArrayList<TGameShow>() ;
    private List<TGameShow> recentShows = new ArrayList<TGameShow>() ;


    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_publish_layout;
    }

    @Override
    protected void initContentView(View contentView) {
        // Hides the base dialog's title and button rows so only the three entries show, and a tap
        // outside the sheet closes it.
        setTitleHidden(true);
        setButtonsHidden(true);
        setCanceledOnTouchOutside(true);

        setBackgroundRes(R.drawable.shared_background);
        // Pins the window to the bottom edge at the full screen width, taken from the application
        // context rather than this dialog's context.
        setWindowLayout(contentView, true, Gravity.BOTTOM, true, DensityUtils.getScreenWidth(APPAplication.getAppContext()), false, 0);


        LinearLayout luyouxiLayout = (LinearLayout) findViewById(R.id.luyouxiLayout);
        luyouxiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "小主功能正在搭建中~", Toast.LENGTH_SHORT).show();
            }
        });

        LinearLayout duanshipLayout = (LinearLayout) findViewById(R.id.duanshipLayout);
        duanshipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sheet closes before either branch navigates, so it is gone whether the user
                // records or is sent to GrenActivity.
                dismiss();
                if(!TextUtils.isEmpty(loginToken)) {


                    // Settings are passed as plain string-keyed extras. An Intent lookup for a
                    // misspelt key quietly returns the reader's default instead of failing.
                    Intent intent = new Intent(context, TCVideoRecordActivity.class);
                            /* 设置录制视频的最短时长 */
                    intent.putExtra("record_config_min_duration",5000);
                            /* 设置录制视频的最长时长 */
                    intent.putExtra("record_config_max_duration",15000);
                            /* 配置画面比例、画质、方向等参数 */
                    intent.putExtra("record_config_aspect_ratio",0);
                    intent.putExtra("record_config_recommend_quality",1);
                    intent.putExtra("record_config_home_orientation",1);
                    intent.putExtra("record_config_touch_focus",true);
                    intent.putExtra("record_config_go_editer",true);

                            /* 跳转到录制界面 */
                    context.startActivity(intent);

                }else {
                    AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                }
            }
        });

        LinearLayout youxiLayout = (LinearLayout) findViewById(R.id.youxiLayout);
        youxiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();


                // Unlike loginToken, this value is read on every click, so a team saved after
                // construction is picked up.
                String encodedString = preferences.getEncodedString(preferences.teamId, "");

                // A non-empty stored team value leads to the match screen. An empty value sends
                // the user to create or view a team first.
                if (!StringUtil.isEmpty(encodedString)){

                    Intent intent = new Intent(context, IndexMatchSkillLevelActivity.class);
                    context.startActivity(intent);
                }else{
                    openTeamInfo();
                }
            }
        });

    }


    /**
     * Starts TeamInfoActivity with the key "team_bean" present in the extras but mapped to null,
     * signalling that no existing team is passed.
     */
    private void openTeamInfo(){

        Intent intent = new Intent(context, TeamInfoActivity.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable("team_bean",null);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }



}
