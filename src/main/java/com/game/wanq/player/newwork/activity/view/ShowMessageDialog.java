/*
 * Simple dialog that shows a video count followed by 个, plus a fixed text about sharing gaming
 * videos. The count string comes from the constructor and is written into videoNumberTv when the
 * content view is set up.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wanq.create.player.R;

import com.game.wanq.player.newwork.base.dialog.BaseDialog;

public class ShowMessageDialog extends BaseDialog {

    TextView videoNumberTv;

    TextView contentTv;
    private String videoCount;

    @Override
    protected int getContentLayoutId() {
        return R.layout.show_message_dialog;
    }

    @Override
    protected void initContentView(View view) {
        ButterKnife.bind(this, view);
        setBackCancelable(true);
        setTouchCancelable(true);
        setCanceledOnTouchOutside(true);

        // The count is inserted as given; a null count prints as null个.
        videoNumberTv.setText(String.format("%s个", videoCount));
        contentTv.setText("参加线下聚会赛事，玩游戏瞬间，交友个人秀。总之电竞或者游戏各种故事，大家都等着看你的视频。");
    }

    public ShowMessageDialog(Context context, String videoCount) {
        super(context);
        this.videoCount = videoCount;
    }
}
