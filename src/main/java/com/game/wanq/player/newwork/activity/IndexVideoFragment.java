/*
 * Plays one video in a looping player on a page of a video list. initListeners reads the video,
 * its position and the whole list from the arguments. initViews builds the player on txCloudView
 * and shows the video's cover image, and initData then starts playback from the saved URL. The
 * pager's visibility hint and the fragment's own resume and pause calls pause or resume the
 * player, and the play-begin event hides the cover. Tapping the video opens VideoDetail3DActivity
 * with the same list and position.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import java.io.Serializable;
import java.util.List;

public class IndexVideoFragment extends BaseFragment implements ITXVodPlayListener {

    @BindView(R.id.txCloudView)
    TXCloudVideoView txCloudView;
    @BindView(R.id.placeHolderImg)
    ImageView placeHolderImg;
    private List<VideoBean> videoList;
    private int position;
    private VideoBean video;
    /**
     * Set from the bean's getImageAll value and passed unchanged to startPlay.
     */
    private String videoUrl;
    /**
     * Created in initViews and null until then, which every playback method checks.
     */
    private TXVodPlayer player;

    @Override
    protected void initListeners() {
        super.initListeners();
        // A missing or wrong argument is only printed. initViews still dereferences video, so the
        // "video_url" argument must hold a VideoBean.
        try {
            Bundle bundle = getArguments();
            video = (VideoBean)bundle.getSerializable("video_url");
            videoUrl = video.getImageAll();
            position = bundle.getInt("video_data_position");
            videoList = (List<VideoBean>) bundle.getSerializable("video_data_list");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        player = new TXVodPlayer(getBaseActivity());
        player.setPlayerView(txCloudView);
        player.setVodListener(this);
        // Looping is set here, and onPlayEvent also resumes when it gets the end event.
        player.setLoop(true);


        // The cover stays on top until playback begins, so the page shows an image rather than an
        // empty player while the video loads.
        Glide.with(getBaseActivity()).load(video.getImage())
                .into(placeHolderImg);


        txCloudView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VideoDetail3DActivity.class);
                // The detail screen gets the same three values this fragment received, so it can
                // open at the same entry of the same list; the list came from getSerializable, so
                // the cast holds.
                intent.putExtra("video_data_position", position);
                intent.putExtra("video_data", video);
                intent.putExtra("video_data_list", (Serializable) videoList);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.index_video_fragment;
    }

    @Override
    protected void initData() {
        // Starts only if initViews has already created the player. With auto-play set, startPlay
        // begins at once.
        if (player != null) {
            player.setAutoPlay(true);
            player.startPlay(videoUrl);

        }
    }

    /**
     * Does nothing until initViews has created the player.
     */
    public void pausePlayer(){
        if(player != null){
            player.pause();
        }
    }

    /**
     * Resumes only if the parent fragment is visible and this page holds the user-visible hint, so
     * a page that is off screen or under a hidden parent stays paused after onResume.
     * getParentFragment is dereferenced, so this fragment must be nested inside a parent fragment.
     */
    public void resumePlayer(){
        if(getParentFragment().isVisible() && getUserVisibleHint()){
            if(player != null){
                player.resume();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can set the hint before initViews runs, when there is no player yet.
        if(player == null){
            return;
        }
        // Swiping to this page resumes it and swiping away pauses it, so only the page on screen
        // plays.
        if(isVisibleToUser){
            player.resume();
        }else{
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    /**
     * Stops playback and releases the video view; both are checked for null so teardown still runs
     * when setup did not get that far.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(player != null){
            player.stopPlay(true);
        }
        if (txCloudView != null) {
            txCloudView.onDestroy();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        // 2004: playback has begun, hide the cover image shortly after
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            if(placeHolderImg != null){
                // The hide runs 500 ms later from the view's own message queue, on the main
                // thread.
                placeHolderImg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        placeHolderImg.setVisibility(View.GONE);
                    }
                },500);
            }
        } else if (event == 2006) {
            // 2006: playback reached the end
            txVodPlayer.resume();
        }
    }

    /**
     * Network status updates are ignored.
     */
    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }
}
