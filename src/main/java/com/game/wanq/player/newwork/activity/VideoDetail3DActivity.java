/*
 * Pages through a list of videos with a 3D rotating transition. initViews takes the start position
 * and list from the launching intent, and initData builds the pager, the adapter and a receiver
 * for update broadcasts. Reaching the last page fetches more videos and appends them; an update
 * broadcast removes the video with the given pid; pressing back broadcasts the current page and
 * the whole list. videoList is the one list shared by the adapter, the receiver and the loader.
 */
package com.game.wanq.player.newwork.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;

import com.game.wanq.player.newwork.adapter.VideoDetail3DAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.newwork.view.ViewPagerTransformer.PageTransformer3D;
import com.wanq.create.player.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class VideoDetail3DActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private VideoDetail3DAdapter adapter;

    private int position;
    private PreferenceHelper prefs;
    private String cachedUserId;

    private List<VideoBean> videoList = new ArrayList<>();

    /**
     * Registered in initData and unregistered in onDestroy, so it acts only while the activity
     * exists.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtil.isEmpty(intent.getAction())) {
                return;
            }
            // Example: pids [a, b, c] and a broadcast carrying b leave [a, c]; every entry whose
            // pid matches is dropped.
            if (intent.getAction().equals("com.game.wanq.player.newwork.config.update_video")) {
                VideoBean lvideoBean = (VideoBean) intent.getSerializableExtra("lvideoBean");

                List<VideoBean> searchVideos = new ArrayList<>();
                if (videoList != null && videoList.size() > 0) {
                    for (int i = 0; i < videoList.size(); i++) {
                        VideoBean temp = videoList.get(i);
                        if (lvideoBean.getPid().equals(temp.getPid())) {
                        } else {
                            searchVideos.add(temp);
                        }
                    }
                }
                // Refills videoList in place rather than assigning a new list, so the object
                // handed to the adapter in initData is the one that changes.
                videoList.clear();
                videoList.addAll(searchVideos);
                adapter.notifyDataSetChanged();

            }
        }
    };


    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        prefs = PreferenceHelper.getInstance(this);
        // The user id for paging requests is read once here and reused by every later load.
        cachedUserId = prefs.getEncodedString(prefs.userId, "");

        // Position falls back to 0 when absent; the list extra is copied into videoList, so it
        // must be present.
        position = getIntent().getIntExtra("video_data_position", 0);
        List<VideoBean> list = (List<VideoBean>) getIntent().getSerializableExtra("video_data_list");
        videoList.addAll(list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);

        final PageTransformer3D transformer = new PageTransformer3D();
        // Caps each page's tilt during a swipe at 30 degrees.
        transformer.setMaxRotation(30.0F);
        viewPager.setPageTransformer(true, transformer);
        viewPager.addOnPageChangeListener(this);

        adapter = new VideoDetail3DAdapter(getSupportFragmentManager(), videoList);
        viewPager.setAdapter(adapter);
        // Set after the adapter so the position refers to the list just loaded.
        viewPager.setCurrentItem(position);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.game.wanq.player.newwork.config.update_video");
        registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_detail_3d_layout;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Example: with 5 videos, selecting index 4 triggers a load, and each later selection of
        // the last index loads again.
        if (i == videoList.size() - 1) {
            loadVideos(cachedUserId, true, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int currentItem = viewPager.getCurrentItem();
            Intent intent = new Intent();
            intent.setAction("com.game.wanq.player.newwork.config.update_video_position");
            intent.putExtra("position", currentItem);
            // The list is sent whole, so whoever receives this broadcast also gets any pages
            // appended or removed here.
            intent.putExtra("dataList", (Serializable) videoList);
            sendBroadcast(intent);
        }
        // Back keeps its default handling after the broadcast.
        return super.onKeyDown(keyCode, event);
    }

    // 在后台任务中加载更多视频并追加到列表
    private synchronized void loadVideos(final String userId, final boolean queryFollow, final int lastUpdateTime) {

        // The task only enqueues the request; results arrive later in onVideosLoaded.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getVideoData(userId, queryFollow, lastUpdateTime)
                        .enqueue(new ICallback() {
                            @Override
                            protected void onSuccess(int code, String msg, Object object) {
                                List<VideoBean> list = (List<VideoBean>) object;
                                onVideosLoaded(code, msg, list);
                            }

                            protected void onVideosLoaded(int code, String msg, List<VideoBean> list) {
                                // New videos go to the end of videoList; failures and non-zero
                                // codes add nothing.
                                if (code == 0 && list != null) {
                                    videoList.addAll(list);
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }


                            @Override
                            protected void onFail(Call call, Throwable e) {
                            }
                        });
            }
        });
    }
}
