/*
 * Shows a popup menu of three actions for one video. Two of them open TShuActivity with a TtShu
 * built from the video and the stored user id, and differ only in the isFlag extra. The third
 * broadcasts the video under an update action. The constructor inflates the layout, binds click
 * handlers through ButterKnife and reads the user id once, so every later click uses that cached
 * id. Each click dismisses the popup before acting.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.wanq.player.model.bean.TtShu;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.view.TShuActivity;
import com.wanq.create.player.R;

public class ChatMorePopupWindow extends PopupWindow {
    private Context context;
    private VideoBean video;
    /**
     * Read once in the constructor from PreferenceHelper, with the empty string as the default
     * when nothing is stored.
     */
    private String userId;

    public ChatMorePopupWindow(Context context, VideoBean video) {
        super(context);
        this.context = context;
        this.video = video;
        View view = LayoutInflater.from(context).inflate(R.layout.complint_popupwindow, null, false);
        setContentView(view);
        // Binding has to follow setContentView with the inflated view, because the generated
        // binding looks up the three menu items inside that view and fails if one is missing.
        ButterKnife.bind(this, view);
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        userId = preferenceHelper.getEncodedString(preferenceHelper.userId, "");
    }

    @OnClick({R.id.jubaoTv, R.id.tousuTv, R.id.bgxqTv})
    public void onClicked(View view) {
        // Dismissing first means the popup closes whether the click starts an activity or only
        // sends a broadcast.
        dismiss();
        switch (view.getId()) {
            case R.id.tousuTv:
                startTtShuActivity(false);
                break;
            case R.id.jubaoTv:
                startTtShuActivity(true);
                break;
            case R.id.bgxqTv:
                Intent intent = new Intent();
                // The whole VideoBean goes along as an extra under the key lvideoBean with the
                // update_video action.
                intent.putExtra("lvideoBean", video);
                intent.setAction("com.game.wanq.player.newwork.config.update_video");
                context.sendBroadcast(intent);
                break;
        }
    }

    private void startTtShuActivity(boolean isFlag) {
        Intent intent = new Intent(context, TShuActivity.class);
        UserInfoBean user = video.getUser();
        // Icon and nickname stay empty strings when the video has no user; the title is passed
        // exactly as the video returns it.
        String icon = "";
        String nickName = "";
        String title = video.getTitle();
        if (user != null) {
            icon = user.getIcon();
            nickName = user.getNickName();
        }
        intent.putExtra("TTOBJ", new TtShu(icon, nickName, title, "3", video.getPid(), userId));
        // True for the jubaoTv item and false for tousuTv; nothing else in the intent differs
        // between the two.
        intent.putExtra("isFlag", isFlag);
        context.startActivity(intent);
    }
}
