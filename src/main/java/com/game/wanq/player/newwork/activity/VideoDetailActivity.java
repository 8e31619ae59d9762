/*
 * Shows a horizontally paged list of videos and plays whichever page is snapped into view through
 * one shared player instance. The list arrives in the launching intent, and the first video to
 * play is chosen from an intent position. Settling on a new page stops the player and prepares the
 * new item's source on that page's texture view. The page's control overlay is animated after
 * three seconds by a timer. More items are fetched when the user reaches the second-to-last page.
 * Every call to playSnapView rebinds the player listener and click handlers to the page's view
 * holder, so all callbacks act on the page currently shown.
 */
package com.game.wanq.player.newwork.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;

import com.game.wanq.player.newwork.adapter.VideoDetailAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.GameBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.media.VideoPlayer;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.newwork.view.ScaleLayoutManager;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.GameXqingActivity;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class VideoDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private boolean destroyed;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    /**
     * Root view of the page the player is bound to; null after a playback error, which makes the
     * next idle scroll treat any snapped page as new.
     */
    private View currentView;
    private VideoDetailAdapter adapter;
    private VideoPlayer videoPlayer;
    private Timer hideTimer;
    private TimerTask hideTask;
    /**
     * Adapter index of the snapped page, updated on every playSnapView call and read by the scroll
     * listener to decide when to fetch more items.
     */
    private int currentPosition = 0;
    private PrefsHelper prefs;
    /**
     * Type value read from preferences with an empty default; it is passed unchanged as the type
     * argument when fetching more videos.
     */
    private String prefValue;
    /**
     * Page to show first, taken from the intent extra and defaulting to 0.
     */
    private int startPosition;
    private List<VideoBean> videoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.video_detail_activity;
    }

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        prefs = PrefsHelper.getInstance(this);
        prefValue = prefs.getString(prefs.typeKey, "");
        startPosition = getIntent().getIntExtra("video_data_position", 0);
        // The intent must carry this list, because addAll on a null collection throws
        // NullPointerException.
        List<VideoBean> data = (List<VideoBean>) getIntent().getSerializableExtra("video_data_list");
        videoList.addAll(data);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        videoPlayer = VideoPlayer.getInstance();

        // Nested scrolling is turned off so the horizontal pager scrolls on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        if (layoutManager == null) {
            layoutManager = new ScaleLayoutManager(this, LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
        }
        mRecyclerView.setHasFixedSize(true);

        // Only posts work to the view's queue, so it runs after the layout manager, snap helper
        // and adapter below are set.
        scrollToCurrent();

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        adapter = new VideoDetailAdapter(this, videoList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // This runs only once the pager has settled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    cancelHideTimer();
                    // A different snapped page starts fresh playback; settling back on the same
                    // page leaves the player running.
                    if (snapHelper.findSnapView(layoutManager) != currentView) {
                        playSnapView(false);
                    }
                    if (currentPosition > 0){
                        // With 10 items the fetch fires on settling at index 8; a list of 2 or
                        // fewer never fetches, and index 0 is excluded by the check above.
                        if (videoList.size() > 2 && currentPosition == (videoList.size() - 2)){
                            loadVideoList(prefValue, true, 1);
                        }
                    }

                }
            }
        });
    }

    private void scrollToCurrent() {
        // Posting delays the scroll until the view has been laid out, and the further 300 ms delay
        // gives the list time to reach the start page before the snap view is looked up.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.scrollToPosition(startPosition);
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playSnapView(false);
                    }
                }, 300);
            }
        });

    }

    /**
     * With resumePlay false the player is stopped, reset, given this item's source and prepared on
     * a new surface; with true it keeps its state and only the surface and listeners move to this
     * page.
     */
    private void playSnapView(boolean resumePlay) {
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) return;
        final int position = layoutManager.getPosition(snapView);
        if (position < 0) return;
        if (mRecyclerView == null) return;
        currentPosition = position;
        if (!resumePlay) videoPlayer.stop();
        currentView = snapView;
        final VideoBean bean = videoList.get(position);
        if (bean == null) return;
        // The cast holds because the adapter creates all pages with its own ViewHolder type.
        final VideoDetailAdapter.ViewHolder viewHolder = (VideoDetailAdapter.ViewHolder) mRecyclerView.getChildViewHolder(currentView);
        if (resumePlay) {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.placeHolderImg.setVisibility(View.GONE);
        } else {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.placeHolderImg.setVisibility(View.VISIBLE);
            videoPlayer.reset();
            String imageAll = bean.getImageAll();
            videoPlayer.setDataSource(imageAll);
        }
        videoPlayer.setVolume(1.0f);

        // The listeners below are reassigned on each call, so they only hold the view holder and
        // item of the latest snapped page.
        viewHolder.playTextureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentView == null) return;
                VideoDetailAdapter.ViewHolder holder = (VideoDetailAdapter.ViewHolder) mRecyclerView.getChildViewHolder(currentView);
                if (holder == null) return;
                if (holder.topLL != null) {
                    String s = (String) holder.topLL.getTag();
                    // Acts only when the top bar carries the "show" tag, which animateAlpha sets
                    // on every animation.
                    if (!StringUtil.isEmpty(s) && s.equals("show")) {
                        setControlsVisible(false, currentView);
                        scheduleHide(currentView);
                    }
                }
            }
        });


        viewHolder.downLoadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameBean game = bean.getGame();
                if (game == null) {
                    Toast.makeText(VideoDetailActivity.this, "游戏不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(VideoDetailActivity.this, GameXqingActivity.class);
                intent.putExtra("gameid", game.getPid());
                startActivity(intent);
            }
        });
        viewHolder.controlPlayImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                    viewHolder.controlPlayImg.setImageResource(R.mipmap.icon_play);
                } else {
                    videoPlayer.start();
                    viewHolder.controlPlayImg.setImageResource(R.mipmap.icon_stop);
                }
            }
        });

        viewHolder.timeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                cancelHideTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                scheduleHide(currentView);
                // Casting to long before multiplying keeps the product from overflowing int:
                // duration 200000 ms at progress 50 of max 100 seeks to 100000 ms.
                videoPlayer.seekTo((int) (videoPlayer.getDuration() * (long) seekBar.getProgress() / seekBar.getMax()));
            }
        });
        videoPlayer.setPlayerListener(new VideoPlayer.PlayerListener() {
            @Override
            public void onPrepared() {
                updateTotalTime(viewHolder);
                viewHolder.progressBar.setVisibility(View.GONE);
                scheduleHide(currentView);
            }

            @Override
            public void onRotationChanged(int width) {
                viewHolder.playTextureView.setRotation(width);
            }

            @Override
            public void onError() {
                viewHolder.progressBar.setVisibility(View.GONE);
                currentView = null;
                cancelHideTimer();
            }

            @Override
            public void onCompletion() {
                // On completion the same page is set up again, resuming its surface when the
                // player loops and restarting from its source otherwise.
                playSnapView(videoPlayer.isLooping());
            }

            @Override
            public void onProgress(long playTime) {
                // Playback position as a percentage of duration: 30000 ms of 120000 ms gives 25.
                float percent = ((playTime * 1f / videoPlayer.getDuration()) * 100);
                viewHolder.timeSeekbar.setProgress((int) percent);
            }

            @Override
            public void onPositionUpdate(int currentPosition) {

            }

        });

        if (resumePlay) {
            // Resuming reattaches the player's existing texture so playback keeps its frames
            // instead of being prepared again.
            viewHolder.playTextureView.replaceSurface(videoPlayer.getSurfaceTexture());
            videoPlayer.setTextureView(viewHolder.playTextureView);
            viewHolder.playTextureView.postInvalidate();
        } else {
            viewHolder.playTextureView.resetSurface();
            videoPlayer.setTextureView(viewHolder.playTextureView);
            videoPlayer.setSurfaceTexture(viewHolder.playTextureView.getSurfaceTexture());
            videoPlayer.prepare();
        }
    }

    private void updateTotalTime(VideoDetailAdapter.ViewHolder viewHolder) {
        // Duration is in milliseconds and shown as two-digit minutes, a dot, then seconds: 125000
        // ms gives 125 s, 2 min 5 s, and the text "02.05".
        long longValue = videoPlayer.getDuration() / 1000;
        long minute = longValue / 60;
        long second = longValue % 60;
        String minUnit;
        if (minute < 10) {
            minUnit = "0" + minute;
        } else {
            minUnit = "" + minute;
        }
        String secondStr;
        if (second < 10) {
            secondStr = minUnit + ".0" + second;
        } else {
            secondStr = minUnit + "." + second;
        }
        viewHolder.totalTimeTv.setText(secondStr);
    }

    /**
     * Any pending timer is cancelled first, so only the most recent call fires, 3000 ms later.
     */
    private void scheduleHide(final View v) {
        cancelHideTimer();
        hideTimer = new Timer();
        hideTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the view change is posted
                // back to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setControlsVisible(true, v);
                    }
                });
            }
        };

        hideTimer.schedule(hideTask, 3000);
    }

    /**
     * Both fields are nulled so repeated calls, including from onDestroy, do nothing.
     */
    private void cancelHideTimer() {
        if (hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    private void setControlsVisible(boolean visible, View v) {
        if (v == null) return;
        // The view must still be attached to this RecyclerView for its view holder to be found.
        VideoDetailAdapter.ViewHolder viewHolder = (VideoDetailAdapter.ViewHolder) mRecyclerView.getChildViewHolder(v);
        animateAlpha(viewHolder.topLL, visible);
        animateAlpha(viewHolder.bottomLL, visible);
    }

    private void animateAlpha(View target, boolean show) {
        target.setTag("show");
        // With show true the alpha goes 1 to 0 and stays 0; with show false it goes 0 to 1 and
        // stays 1, over 3000 ms in both cases.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", show ? 1f : 0, show ? 0f : 1f, show ? 0f : 1f);
        alpha.setDuration(3000);
        alpha.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the background an idle player is stopped and prepared again from the
        // snapped page's source.
        if (videoPlayer != null && !videoPlayer.isPlaying()) {
            playSnapView(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            if (!destroyed) videoPlayer.stop();
            else {
                // Once destroyed is set, playback stops only when the snapped page is not the
                // first one.
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView != null) {
                    int position = layoutManager.getPosition(snapView);
                    if (position != 0) {
                        videoPlayer.stop();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelHideTimer();
        // Set after cleanup so later onPause logic can tell that the activity has been destroyed.
        destroyed = true;
    }

    /**
     * Asks for page 1 of the given type and appends whatever comes back to the list; nothing
     * happens on failure.
     */
    private synchronized void loadVideoList(String stype, boolean isclear, int curPage) {
        HttpUtils.getInstance().getHttp().getVideoData(stype, isclear, curPage).enqueue(new ICallback<List<VideoBean>>() {
            @Override
            protected void onSuccess(int count, String msg, List<VideoBean> data) {
                // Items are appended, never replacing existing entries, so positions already shown
                // keep their indices.
                videoList.addAll(data);
                // 刷新列表
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(Call call, Throwable t) {

            }
        });

    }

}
