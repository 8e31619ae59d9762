package com.game.wanq.player.newwork.activity;

import android.os.Bundle;

import com.game.wanq.player.newwork.adapter.NewVideoPlayerDetailAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.utils.DataCache;
import com.game.wanq.player.view.whget.VerticalViewPager;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager of videos, one NewVideoPlayerDetailFragment a page, swiped vertically. The
 * caller puts the list into DataCache under "video_data_list_str" and passes the page to open as
 * "video_data_position" and its own kind as "video_type_activity", which every page receives.
 */
public class NewVideoPlayerDetailActivity extends BaseActivity {

    VerticalViewPager mViewPager;

    private NewVideoPlayerDetailAdapter adapter;
    private List<VideoBean> videoList = new ArrayList<>();
    private int position;
    private int videoTypeActivity;

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_video_player_detail_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        position = getIntent().getIntExtra("video_data_position", 0);
        videoTypeActivity = getIntent().getIntExtra("video_type_activity", 0);
        List<VideoBean> cached = DataCache.getInstance().get("video_data_list_str");
        if (cached != null) {
            // A copy, so a caller that changes its own list later does not change these pages.
            videoList.addAll(cached);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mViewPager.setVertical(true);
        mViewPager.setOffscreenPageLimit(1);
        adapter = new NewVideoPlayerDetailAdapter(getSupportFragmentManager(), videoList, videoTypeActivity);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(position);
    }
}
