/*
 * Shows a header video above a two-column grid of videos for one label type. initData builds the
 * grid around the shared videoList, creates the player and calls loadVideos. The loadVideos
 * callback puts the first result into the header through showVideoInfo and the rest into the grid,
 * and it also collects the type-3 results for the 3D detail screen that opens when the video is
 * tapped. The lifecycle callbacks pause, resume and stop the player along with the activity, and
 * onPlayEvent resumes playback on start events.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.adapter.ElectricContestAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.request.VideoForumRepository;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.view.whget.MyRecyclerView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ElectricContestActivity extends BaseActivity implements ITXVodPlayListener {

    @BindView(R.id.closeImgIv)
    ImageView closeImgIv;
    @BindView(R.id.searchImgIv)
    ImageView searchImgIv;
    @BindView(R.id.addImgTv)
    ImageView addImgTv;
    @BindView(R.id.userImgIv)
    CircleImageView userImgIv;
    @BindView(R.id.contentIntroTv)
    TextView contentIntroTv;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.playNumberTv)
    TextView playNumberTv;
    @BindView(R.id.myActiveLL)
    LinearLayout myActiveLL;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.video_view)
    TXCloudVideoView txCloudVideoView;
    @BindView(R.id.myActiveTv)
    TextView myActiveTv;
    @BindView(R.id.numTv)
    TextView numTv;
    private TXVodPlayer player;
    private ElectricContestAdapter adapter;
    private String labelTypeId;

    /**
     * Comes from the "menu_type_name" extra, with 2 used when the extra is absent; only the value
     * 1 shows myActiveLL.
     */
    private int menuType = 2;
    /**
     * The first item of the latest response; it fills the header and is passed to the 3D detail
     * screen, and it stays null until a non-empty response arrives.
     */
    private VideoBean headVideo;
    private VideoForumRepository contestRequest;

    /**
     * The adapter holds this same list instance, so the list is only cleared and refilled in
     * place, never reassigned, and the fill is followed by notifyDataSetChanged.
     */
    private List<VideoBean> videoList = new ArrayList<>();

    /**
     * Every response item whose getType() is 3, including the header item when it matches; it is
     * sent as the list for the 3D detail screen.
     */
    private List<VideoBean> typeThreeVideos = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.electric_contest_layout;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setFullTransparentBar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // initData reads menuType and labelTypeId, so both extras must be read here before any
        // data is loaded.
        menuType = getIntent().getIntExtra("menu_type_name", 2);
        labelTypeId = getIntent().getStringExtra("label_type_id");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contestRequest = new VideoForumRepository(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        //创建适配器
        adapter = new ElectricContestAdapter(ElectricContestActivity.this, videoList);
        recyclerView.setAdapter(adapter);
        // myActiveLL opens the user's own activity list, and it is shown only for menuType 1.
        if (menuType == 1) {
            myActiveLL.setVisibility(View.VISIBLE);
        } else {
            myActiveLL.setVisibility(View.GONE);
        }
        //视频播放器创建
        player = new TXVodPlayer(this);

        loadVideos();
    }


    @OnClick({R.id.closeImgIv, R.id.myActiveLL, R.id.video_view})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.closeImgIv:
                finish();
                break;
            case R.id.myActiveLL:
                startActivity(new Intent(ElectricContestActivity.this, ElectricContestDetailActivity.class));
                break;
            case R.id.video_view:
                Intent intent = new Intent(ElectricContestActivity.this, VideoDetail3DActivity.class);
                // Always starts at position 0 with headVideo; if the load has not finished yet,
                // headVideo is null and the list is empty. The field holds an ArrayList, which is
                // Serializable, so the cast holds.
                intent.putExtra("video_data_position", 0);
                intent.putExtra("video_data", headVideo);
                intent.putExtra("video_data_list", (Serializable) typeThreeVideos);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
        if (txCloudVideoView != null) {
            txCloudVideoView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
        if (txCloudVideoView != null) {
            txCloudVideoView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stopPlay(true); // true 代表清除最后一帧画面
        }
        if (txCloudVideoView != null) {
            txCloudVideoView.onDestroy();
        }
    }


    /**
     * Fills the header from one video: the avatar and nickname only when the user object is
     * present, then the title and the play count as "· N 次播放". Playback starts only when
     * getImageAll() is non-empty and contains ".mp4"; for any other value the text is shown but
     * nothing plays.
     */
    private void showVideoInfo(VideoBean video) {
        if (video != null) {
            UserInfoBean userInfo = video.getUser();
            if (userInfo != null) {
                Glide.with(this).load(userInfo.getIcon()).into(userImgIv);
                userNameTv.setText(userInfo.getNickName());
            }

            //视频标题
            contentIntroTv.setText(video.getTitle());
            //视频播放次数
            playNumberTv.setText(String.format("· %s 次播放", video.getShowNumber()));

            //播放视频文件
            String videoFilePath = video.getImageAll();
            if (!TextUtils.isEmpty(videoFilePath)) {
                if (videoFilePath.contains(".mp4")) {
                    // The view and the listener are attached before startPlay, so rendering and
                    // onPlayEvent apply to this playback; autoplay starts it without a separate
                    // call.
                    player.setPlayerView(txCloudVideoView);
                    player.setVodListener(this);
                    player.setAutoPlay(true);
                    player.startPlay(videoFilePath);
                }
            }
        }

    }

    //请求数据源
    private void loadVideos() {
        // Both lists are emptied before the request, so an empty response leaves both the grid
        // data and the 3D list empty.
        videoList.clear();
        typeThreeVideos.clear();
        contestRequest.loadLabelTypeVideos(0, 9, labelTypeId, false, new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object result) {
                handleVideos(code, message, (List) result);
            }

            // This parameter shadows the videoList field, which is why the code below reaches the
            // field as ElectricContestActivity.this.videoList.
            protected void handleVideos(int code, String message, List<VideoBean> videoList) {
                if (code == 0) {
                    if (videoList != null && !videoList.isEmpty()) {
                        headVideo = videoList.get(0);
                        //收集类型为3的视频
                        for (int j = 0; j < videoList.size(); j++) {
                            VideoBean vb = videoList.get(j);
                            if (vb.getType() == 3) {
                                typeThreeVideos.add(vb);
                            }
                        }

                        showVideoInfo(headVideo);
                        //清理掉头布局部分数据：目标是不同布局加载
                        ElectricContestActivity.this.videoList.addAll(videoList);
                        //拿走第一条数据
                        ElectricContestActivity.this.videoList.remove(headVideo);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Non-zero codes show the server's message as a long toast.
                    Toast.makeText(ElectricContestActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected void onFail(Call call, Throwable t) {

            }
        });
    }


    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Resumes the player when the event is 2006 or PLAY_EVT_PLAY_BEGIN; every other event is
        // ignored, and so is every onNetStatus report.
        if (event == 2006
                || event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            player.resume();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }
}
