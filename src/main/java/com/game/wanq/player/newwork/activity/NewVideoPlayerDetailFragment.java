package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.GameBean;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.view.GameXqingActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * One page of NewVideoPlayerDetailActivity: the video given to newInstance, with its cover, title,
 * author, game and counts.
 */
public class NewVideoPlayerDetailFragment extends BaseFragment {
    TXCloudVideoView txCloudView;
    AppCompatImageView placeHolderImg;
    LinearLayout topLL;
    AppCompatTextView titleTv;
    GifImageView loadImg;
    LinearLayout userLayoutLL;
    CircleImageView userImage;
    AppCompatTextView userName;
    AppCompatTextView followTv;
    LinearLayout gameLl;
    AppCompatImageView gameImg;
    AppCompatTextView gameNameTv;
    LinearLayout downLoadLL;
    View viewLine;
    AppCompatTextView introTv;
    LinearLayout bottomLL;
    AppCompatTextView commentNumberTv;
    LinearLayout toolBarLl;
    AppCompatImageView praiseImg;
    AppCompatImageView commentImg;
    AppCompatImageView rewordImg;
    FrameLayout badgeFl;
    AppCompatImageView talkPrivateImg;
    AppCompatImageView weChatSharedImg;
    AppCompatImageView moreImg;
    LinearLayout browseLL;
    AppCompatImageView controlPlayImg;
    AppCompatSeekBar timeSeekBar;
    AppCompatTextView totalTimeTv;
    AppCompatImageView dianzanshiti;
    AppCompatImageView dashangjinbiDa;

    private VideoBean video;
    private int videoTypeActivity;

    public static NewVideoPlayerDetailFragment newInstance(VideoBean video, int videoTypeActivity) {
        NewVideoPlayerDetailFragment fragment = new NewVideoPlayerDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("video_bean", video);
        bundle.putInt("video_type_activity", videoTypeActivity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_video_player_fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            video = (VideoBean) bundle.getSerializable("video_bean");
            videoTypeActivity = bundle.getInt("video_type_activity");
        }
        if (video == null) {
            return;
        }
        Glide.with(getActivity()).load(video.getImage()).into(placeHolderImg);
        titleTv.setText(video.getTitle());
        introTv.setText(video.getIntro());
        commentNumberTv.setText(String.format("%s 条评论 · %s 赞", video.getPlNumber(), video.getZanCount()));
        UserInfoBean user = video.getUser();
        if (user != null) {
            userName.setText(user.getNickName());
            Glide.with(getActivity()).load(user.getIcon()).into(userImage);
        }
        GameBean game = video.getGame();
        if (game != null) {
            gameNameTv.setText(game.getName());
        } else {
            gameLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.gameLl:
                GameBean game = video.getGame();
                if (game == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), GameXqingActivity.class);
                intent.putExtra("gameid", game.getPid());
                startActivity(intent);
                break;
        }
    }
}
