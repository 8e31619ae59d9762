/*
 * Popup menu with the same layout and the same three video actions as ChatMorePopupWindow, but it
 * enables outside touches and measures its content once at construction. The two report items open
 * TShuActivity with a TtShu built from the video and the cached user id, and differ only in
 * isFlag. The third item broadcasts the video under the update action. Every click dismisses the
 * popup first.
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

public class ComplaintPopupWindow extends PopupWindow {

    private Context context;
    private VideoBean video;
    /**
     * Final and read once from PreferenceHelper, so every click in this popup's lifetime uses the
     * same id, or the empty string if none was stored.
     */
    private final String userId;

    public ComplaintPopupWindow(Context context, VideoBean video) {
        super(context);
        this.context = context;
        this.video = video;
        // Marks the window so it receives touches outside its bounds.
        setOutsideTouchable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.complint_popupwindow, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Measures the inflated content right away so that its measured sizes exist before the
        // popup is shown.
        view.measure(getMeasureSpec(view.getWidth()), getMeasureSpec(view.getHeight()));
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
                intent.putExtra("lvideoBean", video);
                intent.setAction("com.game.wanq.player.newwork.config.update_video");
                context.sendBroadcast(intent);
                break;
        }
    }

    private void startTtShuActivity(boolean isFlag) {
        Intent intent = new Intent(context, TShuActivity.class);
        UserInfoBean user = video.getUser();
        String icon = "";
        String nickName = "";
        String title = video.getTitle();
        // Icon and nickname stay empty strings when the video has no user.
        if (user != null) {
            icon = user.getIcon();
            nickName = user.getNickName();
        }
        intent.putExtra("TTOBJ", new TtShu(icon, nickName, title, "3", video.getPid(), userId));
        // True for jubaoTv and false for tousuTv; nothing else in the intent differs between the
        // two.
        intent.putExtra("isFlag", isFlag);
        context.startActivity(intent);
    }

    public int getMeasureSpec(int w) {
        // 值为 WRAP_CONTENT(-2) 时不限制大小，否则按精确尺寸测量
        int r;
        if (w == -2) {
            r = View.MeasureSpec.UNSPECIFIED;
        } else {
            r = View.MeasureSpec.EXACTLY;
        }
        // makeMeasureSpec combines the chosen mode with View.MeasureSpec.getSize(w), which keeps
        // only the size bits; for example, an input of 300 gives an EXACTLY spec of 300.
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(w), r);
    }
}
