/*
 * A fragment page that shows one video whose data arrives as a JSON string, and handles taps for
 * like, reward, comment, share, follow, report, private chat and play or pause. newInstance packs
 * the JSON and a type number into the arguments. initListeners parses them and creates the request
 * and prefs helpers, and initViews then fills the uploader or game header, title, intro and count
 * line, asks the server for the like state and loads or creates a local view-count row. The top
 * and bottom bars fade with fadeView, and a five-second RxJava timer fades them out again after a
 * tap or a seek. Hiding the page bumps the stored view count, and a like tap updates the screen at
 * once and rolls it back if the request fails.
 */
package com.game.wanq.player.newwork.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.game.wanq.player.newwork.request.CommentRepository;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.wanq.player.newwork.activity.view.CommentDialog;
import com.game.wanq.player.newwork.activity.view.ComplaintPopupWindow;
import com.game.wanq.player.newwork.activity.view.RewardDialog;
import com.game.wanq.player.newwork.activity.view.SharedDialog;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.EventBusBean;
import com.game.wanq.player.newwork.bean.FollowUserVideoBean;
import com.game.wanq.player.newwork.bean.GameBean;
import com.game.wanq.player.newwork.bean.PraiseBean;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.bean.VideoNumberCountBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.utils.ImageOptions;
import com.game.wanq.player.newwork.utils.LoginUtils;
import com.game.wanq.player.newwork.media.VideoPlayer;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.utils.DateUtil;
import com.game.wanq.player.utils.LoveTols;
import com.game.wanq.player.view.GameXqingActivity;
import com.game.wanq.player.view.whget.FloatingWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;

/**
 * Play, pause and seek go through VideoPlayer.getInstance() rather than a player held in a field
 * here; in the code shown, the TXCloudVideoView only serves as a tap target that brings the bars
 * back.
 */
public class NewVideoPlayerFragment extends BaseFragment {

    @BindView(R.id.badgeFl)
    FrameLayout badgeFl;

    // 按钮区域
    @BindView(R.id.dashangjinbiDa)
    AppCompatImageView dashangjinbiDa;       // 打赏飞出的金币动画

    @BindView(R.id.dianzanshiti)
    AppCompatImageView dianzanshiti;         // 点赞飞出实体动画

    /**
     * Top bar; setControlsVisible fades it together with bottomLL.
     */
    @BindView(R.id.topLL)
    LinearLayout topLL;

    @BindView(R.id.userLayoutLL)
    LinearLayout userLayoutLL;

    @BindView(R.id.userImage)
    CircleImageView userImage;               // 用户头像

    // 用户名称
    @BindView(R.id.userName)
    AppCompatTextView userName;

    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.gameLl)
    LinearLayout gameLl;

    @BindView(R.id.gameImg)
    AppCompatImageView gameImg;

    @BindView(R.id.gameNameTv)
    AppCompatTextView gameNameTv;

    @BindView(R.id.browseLL)
    LinearLayout browseLL;                   // 返回

    @BindView(R.id.moreImg)
    AppCompatImageView moreImg;              // 查看更多

    /**
     * When a navigation bar is present, initViews raises its bottom margin to 80 dp.
     */
    @BindView(R.id.bottomLL)
    LinearLayout bottomLL;                   // 当前视频标题(底部栏)

    @BindView(R.id.titleTv)
    AppCompatTextView titleTv;               // 视频标题

    @BindView(R.id.commentImg)
    AppCompatImageView commentImg;

    @BindView(R.id.toolBarLl)
    LinearLayout toolBarLl;

    @BindView(R.id.weChatSharedImg)
    AppCompatImageView weChatSharedImg;      // 分享按钮

    @BindView(R.id.rewordImg)
    AppCompatImageView rewordImg;            // 打赏

    /**
     * Its tag holds the like state as the string "1" or "0", and stays null until loadPraiseState
     * replies.
     */
    @BindView(R.id.praiseImg)
    AppCompatImageView praiseImg;            // 点赞功能

    @BindView(R.id.talkPrivateImg)
    AppCompatImageView talkPrivateImg;       // 用户私聊

    /**
     * followUser relabels this view and enables or disables it according to the server's reply
     * message.
     */
    @BindView(R.id.followTv)
    AppCompatTextView followTv;              // 添加关注

    // 视频视图区域
    @BindView(R.id.txCloudView)
    TXCloudVideoView txCloudView;

    @BindView(R.id.timeSeekBar)
    SeekBar timeSeekBar;                     // 时间进度条

    @BindView(R.id.totalTimeTv)
    AppCompatTextView totalTimeTv;           // 总的播放时间

    @BindView(R.id.downLoadLL)
    LinearLayout downLoadLL;                 // 下载线性布局

    @BindView(R.id.loadImg)
    GifImageView loadImg;                    // 加载图片

    @BindView(R.id.controlPlayImg)
    AppCompatImageView controlPlayImg;       // 播放图片

    @BindView(R.id.placeHolderImg)
    AppCompatImageView placeHolderImg;       // 占位图

    /**
     * Its visibility also serves as the expanded or collapsed state that TitleToggleSpan reads and
     * flips.
     */
    @BindView(R.id.commentNumberTv)
    AppCompatTextView commentNumberTv;       // 显示播放、评论、点赞的个数

    @BindView(R.id.introTv)
    AppCompatTextView introTv;

    /**
     * Read from the arguments; initViews handles 3, 1 and any other value differently.
     */
    private int videoType;                                // 视频类型

    // 需要播放视频的内容
    private VideoBean video = new VideoBean();

    /**
     * Created in initListeners; it supplies the current user id and stores the page-active flag.
     */
    private PrefsHelper prefs;
    // 定时隐藏的订阅
    private Disposable disposable;
    // 关注请求的订阅
    private Disposable followDisposable;

    // 视屏的播放次数
    private VideoNumberCountBean numberCount;

    // 网络的请求对象
    private CommentRepository interactApi;

    @Override
    protected int getLayoutId() {
        return R.layout.new_video_player_fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * Parses the arguments and creates interactApi and prefs; initViews and the click handler read
     * both fields, so they must be set before either runs.
     */
    @Override
    protected void initListeners() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key must match the one written by newInstance; a missing string makes Gson
            // return null, and initViews guards against a null video.
            String data = bundle.getString("video_data");
            video = (new Gson()).fromJson(data, new TypeToken<VideoBean>() {
            }.getType());
            // A missing key gives 0, which initViews treats like any type other than 1 or 3 and
            // hides the loading image.
            videoType = bundle.getInt("video_type_activity");
        }
        // 初始化网络请求
        interactApi = new CommentRepository(getActivity());
        prefs = PrefsHelper.getInstance(getActivity());
    }

    /**
     * ButterKnife routes taps on all eleven listed views here, and the switch chooses the action
     * by view id.
     */
    @OnClick({
            R.id.rewordImg, R.id.praiseImg, R.id.talkPrivateImg, R.id.gameLl, R.id.controlPlayImg,
            R.id.browseLL, R.id.moreImg, R.id.weChatSharedImg, R.id.followTv, R.id.userImage, R.id.commentImg
    })
    public void onClicked(View view) {
        switch (view.getId()) {
            // 用户头像
            case R.id.userImage:
                // A video without a user makes this tap a no-op.
                UserInfoBean user = video.getUser();
                if (user != null) {
                    Intent intent = new Intent(getActivity(), OtherCentersActivity.class);
                    intent.putExtra("uid", user.getPid());
                    getActivity().startActivity(intent);
                }
                break;
            // 点击评论
            case R.id.commentImg:
                // 评论
                CommentDialog commentDialog = new CommentDialog(getActivity(), video, interactApi);
                // The dialog reports the new comment total; it is stored on the video and the
                // count line is rebuilt, so a later like tap shows the same number.
                commentDialog.setCommentCountListener(number -> {
                    video.setPlNumber(number);
                    commentNumberTv.setText(String.format("%s 次播放 · %s 条评论 · %s 赞", numberCount.getVideoTotalNumber(), number, video.getZanCount()));
                });
                commentDialog.show();
                break;
            case R.id.gameLl:
                GameBean game = video.getGame();
                // Returning here has the same effect as break, because nothing follows the switch.
                if (game == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), GameXqingActivity.class);
                intent.putExtra("gameid", game.getPid());
                getActivity().startActivity(intent);
                break;
            case R.id.followTv:
                // Follow, private chat, report, reward and like all stop here if needLogin returns
                // true.
                if (LoginUtils.needLogin(getActivity())) {
                    return;
                }
                if (video != null) {
                    // The uploader's id and the current user's id from prefs are sent.
                    String uid = prefs.getString(prefs.userIdKey, "");
                    // The first argument is the uploader's id and the second is the current user's
                    // id; followUser sends them in that order.
                    followUser(video.getUserId(), uid);
                }
                break;
            case R.id.talkPrivateImg:
                if (LoginUtils.needLogin(getActivity())) {
                    return;
                }
                Intent contactsIntent = new Intent(getActivity(), ContactsListActivity.class);
                getActivity().startActivity(contactsIntent);
                break;
            case R.id.moreImg:
                // 举报内容
                if (LoginUtils.needLogin(getActivity())) {
                    return;
                }
                ComplaintPopupWindow complaintPopupWindow = new ComplaintPopupWindow(getActivity(), video);
                // The semi-transparent dark background is set before measuring and showing the
                // window.
                complaintPopupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
                // The content is measured first so that its height is known before the window is
                // shown.
                complaintPopupWindow.getContentView().measure(complaintPopupWindow.getMeasureSpec(complaintPopupWindow.getWidth()),
                        complaintPopupWindow.getMeasureSpec(complaintPopupWindow.getHeight()));
                // showAsDropDown places the window below the anchor, so this offset lifts it over
                // the button. For example, content 300 px tall and a button 60 px tall give y =
                // -360, so the window's bottom edge meets the button's top edge.
                int y = -(complaintPopupWindow.getContentView().getMeasuredHeight() + moreImg.getHeight());
                PopupWindowCompat.showAsDropDown(complaintPopupWindow, moreImg, 0, y, Gravity.END);
                break;
            case R.id.browseLL:
                getActivity().finish();
                break;
            case R.id.controlPlayImg:
                // 视频播放事件
                VideoPlayer manager = VideoPlayer.getInstance();
                // The icon shows the action that the next tap will take: play while paused, stop
                // while playing.
                if (manager.isPlaying()) {
                    manager.pause();
                    controlPlayImg.setImageResource(R.drawable.icon_play);
                } else {
                    manager.start();
                    controlPlayImg.setImageResource(R.drawable.icon_stop);
                }
                break;
            case R.id.weChatSharedImg:
                // 分享
                SharedDialog sharedDialog = new SharedDialog(getActivity(), video);
                sharedDialog.show();
                break;
            case R.id.rewordImg:
                // 打赏
                if (LoginUtils.needLogin(getActivity())) {
                    return;
                }
                // Unlike the like button, the reward button changes no count here; it only plays
                // the coin animation once the dialog reports success.
                RewardDialog rewardDialog = new RewardDialog(getActivity(), video, interactApi);
                rewardDialog.setRewardListener(new RewardDialog.RewardListener() {
                    @Override
                    public void onRewardSuccess() {
                        playPraiseAnimation(dashangjinbiDa);
                    }
                });
                rewardDialog.show();
                break;
            case R.id.praiseImg:
                // 用户点赞事件
                if (LoginUtils.needLogin(getActivity())) {
                    return;
                }
                // The count and tag from before the tap are kept so that onFail can restore them
                // exactly.
                final int previousZanCount = video.getZanCount();
                final Object previousTag = praiseImg.getTag();
                // The tag "1" means liked. It is set by loadPraiseState in initViews. Until that reply
                // arrives the tag is null, so a tap counts as a new like.
                if ("1".equals(((String) praiseImg.getTag()))) {
                    // Unliking clamps at zero, so a count of 0 stays 0 rather than going negative.
                    int zanCount = video.getZanCount() > 0 ? video.getZanCount() - 1 : 0;
                    video.setZanCount(zanCount);
                    praiseImg.setTag("0");
                    praiseImg.setImageResource(R.drawable.icon_white_before_praise);
                } else {
                    video.setZanCount(video.getZanCount() + 1);
                    praiseImg.setTag("1");
                    praiseImg.setImageResource(R.drawable.icon_after_praise2);
                    playPraiseAnimation(dianzanshiti);
                }
                // The screen changes before the request is sent; for example, 5 likes with tag "1"
                // shows 4 at once.
                commentNumberTv.setText(String.format("%s 次播放 · %s 条评论 · %s 赞", numberCount.getVideoTotalNumber(), video.getPlNumber(), video.getZanCount()));

                // The same request is sent for liking and unliking; the server decides which one
                // applies, and the local tag is just flipped to match.
                interactApi.updatePraise(video.getPid(), 1, new ICallback<String>() {
                    @Override
                    protected void onSuccess(int code, String message, String data) {
                        // Only code 0 posts the event and shows the toast; any other code leaves
                        // the optimistic change on screen.
                        switch (code) {
                            case 0:
                                EventBusBean eventBusBean2 = new EventBusBean<>();
                                // The event carries the new like count and the video pid under the
                                // message string "61022", so subscribers elsewhere can update
                                // their copy of this video.
                                eventBusBean2.setMsg("61022");
                                eventBusBean2.setData(video.getZanCount());
                                eventBusBean2.setId(video.getPid());
                                EventBus.getDefault().post(eventBusBean2);
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    protected void onFail(Call<ResponseModel<String>> call, Throwable throwable) {
                        // A network failure restores the earlier count, tag and icon; for example,
                        // 4 with tag "0" returns to 5 with tag "1".
                        video.setZanCount(previousZanCount);
                        praiseImg.setTag(previousTag);
                        praiseImg.setImageResource("1".equals(previousTag) ? R.drawable.icon_after_praise2 : R.drawable.icon_white_before_praise);
                        commentNumberTv.setText(String.format("%s 次播放 · %s 条评论 · %s 赞", numberCount.getVideoTotalNumber(), video.getPlNumber(), video.getZanCount()));

                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the auto-hide timer stored last and the follow request.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (followDisposable != null && !followDisposable.isDisposed()) {
            followDisposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page-active flag in prefs is false while paused and true while resumed; onResume
        // also hides the floating window.
        prefs.put(prefs.videoPageActiveKey, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        prefs.put(prefs.videoPageActiveKey, true);
        FloatingWindow.hide();
    }

    /**
     * The hint comes from a pager. Showing the page only arms the hide timer, while hiding it
     * counts a finished view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing is done until the view is created. Before then numberCount and the views may not
        // be set.
        if (getView() != null) {
            // The same five-second timer as scheduleAutoHide; it overwrites disposable with the
            // new subscription.
            if (isVisibleToUser) {
                // 轮询隐藏顶部和底部栏
                disposable = Observable.timer(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            setControlsVisible(true);
                        });
            } else {
                // 添加播放次数显示
                numberCount.setVideoNumber(numberCount.getVideoNumber() + 1);
                // Both the per-device count and the displayed total go up by one each time the
                // page is hidden.
                numberCount.setVideoTotalNumber(numberCount.getVideoTotalNumber() + 1);
                // Writes the raised counts to every row with this pid; for example, a stored total
                // of 120 becomes 121, and the line reads "121 次播放".
                numberCount.updateAll("pid = ?", video.getPid());
                // The view checks and the catch keep a view that is being torn down from crashing
                // this callback.
                try {
                    if (commentNumberTv != null) {
                        commentNumberTv.setText(String.format("%s 次播放 · %s 条评论 · %s 赞", numberCount.getVideoTotalNumber(), video.getPlNumber(), video.getZanCount()));
                    }
                    if (placeHolderImg != null) {
                        placeHolderImg.setVisibility(View.VISIBLE);   // 显示占位符
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 创建视频播放页
     */
    public static NewVideoPlayerFragment newInstance(String data, int videoTypeActivity) {
        // The keys must match those that initListeners reads back.
        NewVideoPlayerFragment fragment = new NewVideoPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_data", data);
        bundle.putInt("video_type_activity", videoTypeActivity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // 有虚拟导航栏时抬高底部栏
        if (DensityUtils.getNavigationBarHeight(getActivity()) > 0) {
            // Runs only when DensityUtils reports a navigation bar; if no params are set, it uses
            // new ones with MATCH_PARENT width and WRAP_CONTENT height.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLL.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.bottomMargin = DensityUtils.dp2px(getActivity(), 80);
            bottomLL.setLayoutParams(layoutParams);
        }

        // Everything below needs the parsed video; a null video leaves numberCount unset.
        if (video != null) {
            // Type 3 records that the current user opened this video; the record is only saved if
            // no row exists yet for this user and pid, so the first open's date is kept.
            if (videoType == 3) {
                String uid = prefs.getString(prefs.userIdKey, "");
                FollowUserVideoBean followUserVideoBean =
                        LitePal.where("currentUid = ? and videoPid = ?", uid, video.getPid()).findFirst(FollowUserVideoBean.class);
                if (followUserVideoBean == null) {
                    followUserVideoBean = new FollowUserVideoBean();
                    followUserVideoBean.setCurrentUid(uid);
                    followUserVideoBean.setVideoPid(video.getPid());
                    followUserVideoBean.setCurrentDate(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
                    followUserVideoBean.save();
                }
            } else if (videoType == 1) {
                // Type 1 shows the loading image, and every other type hides it.
                loadImg.setVisibility(View.VISIBLE);
            } else {
                loadImg.setVisibility(View.GONE);
            }
            UserInfoBean user = video.getUser();
            if (user != null) {
                userName.setText(user.getNickName());
                // A placeholder image is shown while the avatar loads.
                DrawableRequestBuilder requestBuilder = Glide.with(getActivity()).load(user.getIcon());
                requestBuilder.placeholder(ImageOptions.getDefault());
                requestBuilder.into(userImage);
            }

            GameBean game = video.getGame();
            // A video tied to a game shows the game row instead of the uploader row; the divider
            // line is hidden in both cases.
            if (game != null) {
                gameLl.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
                userLayoutLL.setVisibility(View.GONE);
                gameNameTv.setText(game.getName());
                Glide.with(getActivity()).load(game.getIcon()).into(gameImg);
            } else {
                userLayoutLL.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
                gameLl.setVisibility(View.GONE);
            }
            // The cover image stays over the video view, and setUserVisibleHint shows it again
            // when the page is hidden.
            Glide.with(getActivity()).load(video.getImage())
                    .into(placeHolderImg);
            if (!StringUtil.isEmpty(video.getTitle())) {
                // The space and asterisk add a last character that the arrow image replaces; a
                // title "Hi" becomes "Hi *", and both spans cover index 3 up to 4.
                SpannableString spannableString = new SpannableString(video.getTitle() + " *");
                ArrowImageSpan arrowImageSpan = new ArrowImageSpan(getActivity(), R.drawable.icon_arrow_up);
                // The arrow starts pointing up, which matches the starting state where the count
                // line and toolbar are visible and the intro is hidden.
                spannableString.setSpan(arrowImageSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                TitleToggleSpan titleToggleSpan = new TitleToggleSpan(video);
                // The clickable span sits on the same character as the image, and
                // LinkMovementMethod is needed so the tap reaches onClick.
                spannableString.setSpan(titleToggleSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                titleTv.setMovementMethod(LinkMovementMethod.getInstance());
                titleTv.setText(spannableString);
            }

            introTv.setText(video.getIntro());

            // The seek bar only handles drags here; nothing in this class sets its progress or
            // maximum.
            timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                // Dragging pauses playback and fades the bars in, so they stay visible while the
                // user seeks.
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // 暂停视频的播放
                    VideoPlayer.getInstance().pause();
                    // 显示顶部和底部栏
                    setControlsVisible(false);
                }

                // The raw progress value goes to seekTo, playback resumes, and the five-second
                // hide timer starts again.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // 继续播放
                    VideoPlayer.getInstance().seekTo(seekBar.getProgress());
                    VideoPlayer.getInstance().start();
                    // 添加自动隐藏事件
                    scheduleAutoHide();
                }
            });

            // A tap on the video fades the bars in and starts a new five-second hide.
            txCloudView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 显示顶部和底部栏
                    setControlsVisible(false);
                    // 添加自动隐藏事件
                    scheduleAutoHide();
                }
            });

            // 获取当前视频是否点赞
            interactApi.loadPraiseState(1, video.getPid(), new ICallback<PraiseBean>() {
                @Override
                protected void onSuccess(int code, String message, PraiseBean data) {
                    // With code 0, a non-null body means the current user has liked this video,
                    // and an empty body means they have not.
                    switch (code) {
                        case 0:
                            if (data != null) {
                                praiseImg.setTag("1");
                                praiseImg.setImageResource(R.drawable.icon_after_praise2);
                            } else {
                                praiseImg.setTag("0");
                                praiseImg.setImageResource(R.drawable.icon_white_before_praise);
                            }
                            break;
                    }
                }

                // A failed lookup leaves the tag null, so the first tap counts as a new like.
                @Override
                protected void onFail(Call<ResponseModel<PraiseBean>> call, Throwable throwable) {

                }
            });

            // 显示播放次数
            numberCount = LitePal.where("pid = ?", video.getPid()).findFirst(VideoNumberCountBean.class);
            // The first visit creates a row whose total starts from the server's showNumber and
            // whose local count starts at 0.
            if (numberCount == null) {
                numberCount = new VideoNumberCountBean();
                numberCount.setPid(video.getPid());
                numberCount.setVideoTotalNumber(video.getShowNumber());
                numberCount.setVideoNumber(0);
                numberCount.save();
            }
            // Format of the line is plays, then comments, then likes; the same pattern is rebuilt
            // by each action that changes a number.
            commentNumberTv.setText(String.format("%s 次播放 · %s 条评论 · %s 赞", numberCount.getVideoTotalNumber(), video.getPlNumber(), video.getZanCount()));
        }
    }

    /**
     * True fades both bars out, going from alpha 1 to 0; false fades them in, going from 0 to 1.
     */
    private void setControlsVisible(boolean isShow) {
        fadeView(topLL, isShow);
        fadeView(bottomLL, isShow);
    }

    private void fadeView(View view, boolean isShow) {
        if (view == null) {
            return;
        }
        // The tag is set to "show" on every call, whichever way the view fades.
        view.setTag("show");
        float start;
        if (isShow) {
            start = 1;
        } else {
            start = 0;
        }
        float end;
        if (isShow) {
            end = 0;
        } else {
            end = 1;
        }
        // Three keyframes with the last two equal: the alpha changes during the first 750 ms of
        // the 1500 ms run and then holds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", start, end, end);
        animator.setDuration(1500);
        animator.start();
    }

    /**
     * Each call replaces disposable with a new timer; once it fires, the bars fade out.
     */
    private void scheduleAutoHide() {
        disposable = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    setControlsVisible(true);
                });
    }

    // 点赞/打赏图标的弹出动画
    private void playPraiseAnimation(final ImageView imageView) {
        // The image is made visible for the duration of the animation only; the end listener hides
        // it again.
        imageView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // All child animators start together, so their own delays set the timing of the pop, the
        // settle and the final fade.
        set.play(LoveTols.scale(imageView, "scaleX", 2, 0.9f, 100, 0))
                .with(LoveTols.scale(imageView, "scaleY", 2, 0.9f, 100, 0))
                .with(LoveTols.rotation(imageView, 0, 0, 0))
                .with(LoveTols.alpha(imageView, 0, 1, 700, 0))
                .with(LoveTols.scale(imageView, "scaleX", 0.9f, 1f, 50, 150))
                .with(LoveTols.scale(imageView, "scaleY", 0.9f, 1f, 50, 150))
                .with(LoveTols.alpha(imageView, 1, 0, 300, 400))
                .with(LoveTols.scale(imageView, "scaleX", 1, 1.5f, 100, 400))
                .with(LoveTols.scale(imageView, "scaleY", 1, 1.5f, 100, 400));
        // Each child animation keeps its own duration and its start delay of 0, 150 or 400.
        set.start();

        // The listener is added after start(), and it still receives the end, which comes on later
        // frames; it hides the image again.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageView.setVisibility(View.GONE);
            }
        });
    }

    // 点击标题箭头展开或收起简介
    private class TitleToggleSpan extends ClickableSpan {

        /**
         * The span keeps the video it was built with and reads only its title.
         */
        private VideoBean video;

        TitleToggleSpan(VideoBean video) {
            this.video = video;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // A hidden count line means the intro is showing; this branch collapses back to the
            // counts, the toolbar and an up arrow.
            if (commentNumberTv.getVisibility() == View.GONE) {
                if (!StringUtil.isEmpty(video.getTitle())) {
                    SpannableString spannableString = new SpannableString(video.getTitle() + " *");
                    ArrowImageSpan arrowImageSpan = new ArrowImageSpan(getActivity(), R.drawable.icon_arrow_up);
                    spannableString.setSpan(arrowImageSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    TitleToggleSpan titleToggleSpan = new TitleToggleSpan(video);
                    spannableString.setSpan(titleToggleSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    titleTv.setMovementMethod(LinkMovementMethod.getInstance());
                    titleTv.setText(spannableString);
                }
                commentNumberTv.setVisibility(View.VISIBLE);
                toolBarLl.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
                introTv.setVisibility(View.GONE);
            } else {
                // Expanding rebuilds the title with a down arrow, hides the counts and toolbar,
                // and shows the intro and divider; each branch installs a new span in place of the
                // one tapped.
                if (!StringUtil.isEmpty(video.getTitle())) {
                    SpannableString spannableString = new SpannableString(video.getTitle() + " *");
                    ArrowImageSpan arrowImageSpan = new ArrowImageSpan(getActivity(), R.drawable.icon_arrow_down);
                    spannableString.setSpan(arrowImageSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    TitleToggleSpan titleToggleSpan = new TitleToggleSpan(video);
                    spannableString.setSpan(titleToggleSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    titleTv.setMovementMethod(LinkMovementMethod.getInstance());
                    titleTv.setText(spannableString);
                }
                commentNumberTv.setVisibility(View.GONE);
                toolBarLl.setVisibility(View.GONE);
                viewLine.setVisibility(View.VISIBLE);
                introTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Draws the arrow centred on the text line and shrinks the line metrics it reports, so the
     * image does not make the line taller.
     */
    public class ArrowImageSpan extends ImageSpan {

        ArrowImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            // Integer maths centres the drawable in the line; for example, top 0, bottom 40 and a
            // drawable 24 px tall give an offset of (40 - 24) / 2 = 8.
            canvas.translate(x, (bottom - top - drawable.getBounds().bottom) / 2 + top);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            // The metrics are only rewritten when the layout asks for them, which it signals by
            // passing a non-null fm.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // The drawable's middle with a quarter of the font height either side; font height
                // 40 and drawable height 24 give top 2 and bottom 22, so ascent becomes -22 and
                // descent 2.
                int top = drHeight / 2 - (fontHeight / 4);
                int bottom = drHeight / 2 + (fontHeight / 4);
                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            // The reported width is the drawable's right bound, which equals its width when its
            // left bound is 0.
            return rect.right;
        }
    }

    /**
     * The subscription is stored in followDisposable so onDestroy can dispose it.
     */
    private void followUser(final String uid, String currentUid) {
        // The request runs on the io scheduler and the result is handled on the main thread; only
        // result 0 with a non-empty message changes the button.
        followDisposable = HttpUtils.getInstance().getHttp().setUserFollowNew(uid, currentUid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    if (baseResponse.getResult() == 0) {
                        String attentionMsg = baseResponse.getMsg();
                        if (!StringUtil.isEmpty(attentionMsg)) {
                            // The server's message is shown as a toast, and then its text picks
                            // the branch: a message containing 删除 restores the follow button with
                            // its icon.
                            Toast.makeText(getActivity(), attentionMsg, Toast.LENGTH_SHORT).show();
                            // 关注或取消关注
                            if (attentionMsg.contains("删除")) {
                                // 取消关注
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_video);
                                // setCompoundDrawables uses the bounds as set, so they are given
                                // the drawable's intrinsic size here.
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                followTv.setText("关注");
                                followTv.setCompoundDrawables(drawable, null, null, null);
                                followTv.setEnabled(true);
                            } else {
                                // Any other message marks the user as followed and disables the
                                // button, so it cannot be tapped again on this page.
                                followTv.setText("已关注");
                                followTv.setCompoundDrawables(null, null, null, null);
                                followTv.setEnabled(false);
                            }
                        }
                    }
                }, throwable -> {
                });
    }
}
