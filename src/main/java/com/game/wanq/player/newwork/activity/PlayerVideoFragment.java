/*
 * Requests one label type's videos through VideoForumRepository and shows them in a three-column
 * grid split into two sections: the first three videos as a type 1 section and the rest as a type
 * 2 section. playerBeans and videoBeans are the same list objects handed to the adapter, so the
 * load callback fills them in place and then calls notifyDataSetChanged. When the adapter asks for
 * playback on a cell, a looping TXVodPlayer starts on that cell's view, and visibility changes,
 * onResume, onPause and onDestroy resume, pause or stop that player. loadVideos needs videoLoader
 * and labelTypeId, which initListeners sets, so initListeners must run before initViews.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.game.wanq.player.newwork.adapter.PlayerVideoAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.PlayerVideoBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.request.VideoForumRepository;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PlayerVideoFragment extends BaseFragment {

    private VideoForumRepository videoLoader;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<PlayerVideoBean> playerBeans = new ArrayList<>();
    private List<VideoBean> videoBeans = new ArrayList<>();
    private PlayerVideoAdapter adapter;
    private String labelTypeId;

    /**
     * Only the player from the latest onVideoLoad call is kept; each lifecycle method below acts
     * on it and does nothing while it is null.
     */
    private TXVodPlayer player;
    private TXCloudVideoView playerView;

    /**
     * The id is stored in the arguments so it survives recreation of the fragment. initListeners
     * reads it back under the same key.
     */
    public static PlayerVideoFragment newInstance(String labelTypeId) {
        PlayerVideoFragment videoFragment = new PlayerVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label_type_id", labelTypeId);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        videoLoader = new VideoForumRepository(getActivity());
        // Reads the key written by newInstance; a fragment created without those arguments gets
        // null from getArguments here.
        labelTypeId = getArguments().getString("label_type_id");
    }

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {

        // Three cells per row; nested scrolling is turned off below so the grid does not run its
        // own nested scroll inside a scrolling parent.
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter gets both lists by reference, which lets loadVideos fill them later without
        // handing over new ones.
        adapter = new PlayerVideoAdapter(getActivity(), playerBeans, videoBeans);
        adapter.setOnloadVideoListener(new PlayerVideoAdapter.VideoLoadListener() {
            @Override
            public void onVideoLoad(TXCloudVideoView playerView, String videoUrl) {
                // A URL that StringUtil reports as empty starts nothing and keeps the previous
                // player and view.
                if (!StringUtil.isEmpty(videoUrl)) {
                    PlayerVideoFragment.this.playerView = playerView;
                    player = new TXVodPlayer(getBaseActivity());
                    player.setPlayerView(playerView);
                    // Looping and autoplay make the clip start at once and repeat until it is
                    // paused or stopped.
                    player.setLoop(true);
                    player.setAutoPlay(true);
                    player.startPlay(videoUrl);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        loadVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before any player exists, so that case is skipped.
        if (player == null) return;
        if (isVisibleToUser) {
            player.resume();
        } else {
            player.pause();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_video_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Despite its name, lazyLoad only pauses the player, so leaving the screen halts playback.
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(player != null){
            player.stopPlay(true);
        }
        if (playerView != null) {
            playerView.onDestroy();
        }
    }

    public void lazyLoad() {
        if (player != null) {
            player.pause();
        }

    }

    public void resumePlayer() {
        // Playback resumes here only when this fragment sits inside a parent fragment that is
        // visible; with no parent fragment nothing resumes.
        if (getParentFragment() != null) {
            if (getParentFragment().isVisible() && player != null) {
                player.resume();
            }
        }
    }

    private void loadVideos() {
        // Both lists are cleared before each request, so a second load replaces the two sections.
        videoBeans.clear();
        playerBeans.clear();
        // onFail is empty, so a failed request leaves both lists empty after the clears above and
        // the grid shows nothing.
        videoLoader.loadLabelTypeVideos(0, 9, labelTypeId, false, new ICallback() {
            @Override
            protected void onSuccess(int responseType, String username, Object obj) {
                // The callback assumes obj is a List of VideoBean; the cast is unchecked.
                List<VideoBean> videoBeanList = (List<VideoBean>) obj;
                onVideosLoaded(responseType, username, videoBeanList);
            }

            @Override
            protected void onFail(Call call, Throwable throwable) {

            }

            protected void onVideosLoaded(int responseType, String username, List<VideoBean> videoList) {
                // Only a response type of 0 with a non-null list changes the data; any other
                // response leaves the lists empty.
                if (responseType == 0) {
                    if (videoList != null) {
                        videoBeans.addAll(videoList);
                        List<VideoBean> topBeans = new ArrayList<>();
                        List<VideoBean> loopBeans = new ArrayList<>();
                        List<List<VideoBean>> allbeans = new ArrayList<>();
                        // the first three videos form the top section, the rest the second section
                        for (int index = 0; index < videoList.size(); index++) {
                            VideoBean videoBean = videoList.get(index);
                            // For seven videos, indexes 0 to 2 go to topBeans and 3 to 6 go to
                            // loopBeans; for two videos loopBeans stays empty but is still added
                            // as the second section.
                            if (index < 3) {
                                topBeans.add(videoBean);
                            } else {
                                loopBeans.add(videoBean);
                            }
                        }
                        allbeans.add(topBeans);
                        allbeans.add(loopBeans);

                        for (int index = 0; index < allbeans.size(); index++) {
                           PlayerVideoBean playerVideoBean = new PlayerVideoBean();
                            // This local shadows the videoBeans field, so the field list is not
                            // touched inside this loop.
                            List<VideoBean> videoBeans = allbeans.get(index);
                            if (index == 0) {
                                playerVideoBean.setType(1);
                            } else {
                                playerVideoBean.setType(2);
                            }
                            playerVideoBean.setVideoBeans(videoBeans);
                            PlayerVideoFragment.this.playerBeans.add(playerVideoBean);
                        }

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }
}
