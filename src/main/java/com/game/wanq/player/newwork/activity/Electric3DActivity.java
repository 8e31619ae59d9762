/*
 * Returns the 3D page's layout to BaseActivity and handles three view ids in onViewClicked: the
 * back image closes the page, while browseLL and hideMoreFl show and hide the bottomRecycler
 * panel. initData is left empty, so this class loads no match data itself.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * 3D video page of a match: the player view with its title, author, game and tool bar.
 */
public class Electric3DActivity extends BaseActivity {
    /**
     * References into the layout. Of these, this class reads only bottomRecycler, in
     * onViewClicked.
     */
    TXCloudVideoView txCloudVideoView;
    TextView sizeOfpageTv;
    RecyclerView recyclerView;
    GifImageView loadImg;
    LinearLayout topL1p;
    LinearLayout topLL;
    LinearLayout bottomLL;
    LinearLayout bottomRecycler;
    LinearLayout browseLL;
    TextView titleTv;
    LinearLayout userLayoutLL;
    CircleImageView userImage;
    TextView userName;
    TextView followTv;
    LinearLayout game_ll;
    ImageView gameImg;
    TextView gameNameTv;
    LinearLayout downLoadLL;
    View viewLine;
    TextView introTv;
    TextView commentNumerTv;
    LinearLayout toolBarLL;
    ImageView praiseImg;
    ImageView commentImg;
    ImageView rewordImg;
    ImageView talkPrivateImg;
    ImageView weChatSharImg;
    ImageView moreImg;
    FrameLayout badgeFl;
    ImageView controlPlayImg;
    TextView totalTimeTv;
    SeekBar timeSeekbar;
    ImageView dianzanshiti;
    ImageView dashangjinbiDa;

    @Override
    protected int getLayoutId() {
        // The layout resource this page hands to BaseActivity.
        return R.layout.electric_3d_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Click handler keyed on the view id. Nothing in this class registers it, and ids other than
     * the three cases are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.hideMoreFl:
                // GONE also frees the panel's space in the layout, and browseLL brings the same
                // panel back, so the two ids toggle one view.
                bottomRecycler.setVisibility(View.GONE);
                break;
            case R.id.browseLL:
                bottomRecycler.setVisibility(View.VISIBLE);
                break;
        }
    }
}
