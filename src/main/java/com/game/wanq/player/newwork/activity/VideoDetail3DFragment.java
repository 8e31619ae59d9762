/*
 * Shows one video from a VideoBean passed in the arguments. A TXVodPlayer streams it in a loop
 * while the page fills in the author or game row, the title, the counts and the intro, and wires
 * the action buttons. The bean is read in initListeners, and initViews builds everything only when
 * it is present; otherwise the player stays null, so every lifecycle hook checks for that.
 * Playback follows setUserVisibleHint, onResume and onPause. The top and bottom bars fade out
 * three seconds after a tap on the video or a seek, using one Timer and TimerTask pair that
 * cancelAutoHide clears before each new schedule and when the view is destroyed.
 */
package com.game.wanq.player.newwork.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.PopupWindowCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.activity.view.CommentDialog;
import com.game.wanq.player.newwork.activity.view.ComplaintPopupWindow;
import com.game.wanq.player.newwork.activity.view.RewardDialog;
import com.game.wanq.player.newwork.activity.view.SharedDialog;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.GameBean;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.request.CommentRepository;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.LoveTols;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class VideoDetail3DFragment extends BaseFragment {
    @BindView(R.id.videoView)
    TXCloudVideoView videoView;
    @BindView(R.id.placeHolderImg)
    ImageView placeHolderImg;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.userImage)
    CircleImageView userImage;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.createTimeTv)
    TextView createTimeTv;
    @BindView(R.id.userLayoutLL)
    LinearLayout userLayoutLL;
    @BindView(R.id.gameImg)
    ImageView gameImg;
    @BindView(R.id.gameNameTv)
    TextView gameNameTv;
    @BindView(R.id.downLoadLL)
    LinearLayout downLoadLL;
    @BindView(R.id.game_ll)
    LinearLayout gameLl;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.introTv)
    TextView introTv;
    @BindView(R.id.topLL)
    LinearLayout topLL;
    @BindView(R.id.commentNumerTv)
    TextView commentNumerTv;
    @BindView(R.id.praiseImg)
    ImageView praiseImg;
    @BindView(R.id.commentImg)
    ImageView commentImg;
    @BindView(R.id.rewordImg)
    ImageView rewordImg;
    @BindView(R.id.talkPrivateImg)
    ImageView talkPrivateImg;
    @BindView(R.id.weChatSharImg)
    ImageView weChatSharImg;
    @BindView(R.id.moreImg)
    ImageView moreImg;
    @BindView(R.id.toolBarLL)
    LinearLayout toolBarLL;
    @BindView(R.id.controlPlayImg)
    ImageView controlPlayImg;
    @BindView(R.id.totalTimeTv)
    TextView totalTimeTv;
    @BindView(R.id.timeSeekbar)
    SeekBar timeSeekbar;
    @BindView(R.id.bottomLL)
    LinearLayout bottomLL;
    @BindView(R.id.dianzanshiti)
    ImageView dianzanshiti;
    @BindView(R.id.dashangjinbiDa)
    ImageView dashangjinbiDa;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Created only in initViews when video is set, so it is null before that and whenever the bean
     * could not be read; each playback hook checks it for that reason.
     */
    private TXVodPlayer player;
    /**
     * Comes from getImageAll(), not getImage(); getImage() only feeds the cover placeholder.
     */
    private String videoUrl;
    private VideoBean video;

    /**
     * Passed to the comment and reward dialogs and used directly for praise, so all three go
     * through the same repository instance.
     */
    private CommentRepository videoService;

    /**
     * The key "video_url_bean" must match the one read back in initListeners, and VideoBean must
     * be Serializable for putSerializable to accept it.
     */
    public static VideoDetail3DFragment newInstance(VideoBean videoBean) {
        VideoDetail3DFragment videoDetailFragment = new VideoDetail3DFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("video_url_bean", videoBean);
        videoDetailFragment.setArguments(bundle);
        return videoDetailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_detail_3d_fragment;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Any exception is logged and swallowed; when the arguments or the bean are missing, video
        // stays null and initViews shows nothing.
        try {
            video = (VideoBean) getArguments().getSerializable("video_url_bean");
            videoUrl = video.getImageAll();
            videoService = new CommentRepository(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Everything below, the player included, depends on initListeners having set video
        // beforehand.
        if (video != null) {
            player = new TXVodPlayer(getBaseActivity());
            player.setPlayerView(videoView);
            // The listener receives the seek bar and the total-time label so each progress event
            // can update both.
            player.setVodListener(new VodPlayListener(timeSeekbar, totalTimeTv));
            player.setLoop(true);
            // startPlay runs either way, but autoplay is on only when the page is already visible;
            // a page created off screen waits for a later resume() from setUserVisibleHint or
            // onResume.
            player.setAutoPlay(getUserVisibleHint());
            player.startPlay(videoUrl);
            UserInfoBean user = video.getUser();
            if (user != null) {
                userName.setText(user.getNickName());
                Glide.with(getActivity()).load(user.getIcon()).into(userImage);
            }
            GameBean game = video.getGame();
            // A game takes precedence: its row replaces the user row, and without one the user row
            // is shown. The divider is hidden in both cases and only reappears when the title is
            // collapsed.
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
            // The tag holds the same address the player streams; it is kept under the view's id,
            // since Glide 3 keeps its own request in the plain tag of the views it loads into.
            placeHolderImg.setTag(R.id.placeHolderImg, video.getImageAll());
            // The cover stays in view until VodPlayListener sees PLAY_EVT_PLAY_BEGIN and hides it.
            Glide.with(getActivity()).load(video.getImage()).into(placeHolderImg);
            if (!StringUtil.isEmpty(video.getTitle())) {
                // A space and a placeholder character are appended so that the last character can
                // carry the arrow image and the click span. For the title "Hi" the text is "Hi *"
                // (length 4), and both spans cover index 3 to 4.
                SpannableString spannableString = new SpannableString(video.getTitle() + " *");
                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.icon_arrow_up);
                // ImageSpan draws with the drawable's bounds, so these are set explicitly to 32 by
                // 40 pixels.
                drawable.setBounds(0, 0, 32, 40);
                spannableString.setSpan(new ImageSpan(drawable), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TitleClickableSpan(video), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                titleTv.setMovementMethod(LinkMovementMethod.getInstance());
                titleTv.setText(spannableString);
            }
            // Shows the play count and then the comment count; the comment dialog's listener
            // rewrites this line in the same format when its count changes.
            commentNumerTv.setText(String.format("%s 次播放 · %s 条评论", video.getShowNumber(), video.getPlNumber()));
            createTimeTv.setText(video.getCreateTime());
            introTv.setText(video.getIntro());
            // One listener instance serves all seven buttons and dispatches on the clicked view's
            // id.
            VideoClickListener videoClickListener = new VideoClickListener(video);
            praiseImg.setOnClickListener(videoClickListener);
            commentImg.setOnClickListener(videoClickListener);
            rewordImg.setOnClickListener(videoClickListener);
            talkPrivateImg.setOnClickListener(videoClickListener);
            weChatSharImg.setOnClickListener(videoClickListener);
            controlPlayImg.setOnClickListener(videoClickListener);
            moreImg.setOnClickListener(videoClickListener);
            timeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Records whether playback was running when the drag began, so releasing the thumb
                // resumes only a video that was playing.
                private boolean wasPlaying;

                //当进度条发生变化会被回调
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                //进度条开始被拖动时会回调
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    wasPlaying = player.isPlaying();
                    // Cancelling the pending fade keeps the bars up for the whole drag.
                    player.pause();
                    cancelAutoHide();
                }

                //进度条停止被拖动时会回调
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The bar's max and progress are set from the player's own duration and
                    // progress values in VodPlayListener, and its value is passed straight back to
                    // seek.
                    player.seek(seekBar.getProgress());
                    if (wasPlaying) player.resume();
                    // Restarts the three-second countdown after which the bars fade out again.
                    lazyLoad();
                }
            });

            // A tap on the video only brings the bars back; it neither pauses nor resumes
            // playback.
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // false fades the bars in, and lazyLoad then schedules them to fade out again.
                    setControlsVisible(false);
                    lazyLoad();

                }
            });

        }

    }

    //3秒后自动淡出顶部和底部栏
    private void lazyLoad() {
        // Cancelling first keeps at most one fade pending, so repeated taps push the deadline back
        // instead of stacking timers.
        cancelAutoHide();
        progressTimer = new Timer();
        hideTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's background thread, so the animation is posted to
                // the UI thread.
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setControlsVisible(true);
                    }
                });
            }
        };
        // Runs once after 3000 ms; the Timer is not reused, and the next cancelAutoHide cancels
        // it.
        progressTimer.schedule(hideTask, 3000);
    }

    //自动隐藏控制栏的计时器
    private Timer progressTimer;

    //自动隐藏控制栏的任务
    private TimerTask hideTask;

    /**
     * Cancels and nulls both the task and the timer; it does nothing when nothing is pending, and
     * Timer.cancel also ends the timer's thread.
     */
    private void cancelAutoHide() {
        if (hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * 顶部和底部栏的透明度动画，参数为true时淡出，为false时淡入
     */
    private void setControlsVisible(boolean newVisibility) {
        animateViewAlpha(topLL, newVisibility);
        animateViewAlpha(bottomLL, newVisibility);
    }

    /**
     * 透明度动画，newAlphaVisible为true时由不透明变为透明，否则由透明变为不透明
     */
    private void animateViewAlpha(final View targetView, boolean newAlphaVisible) {
        // Returns quietly when the view is not bound.
        if (targetView == null) {
            return;
        }
        targetView.setTag("show");
        // Uses three keyframes over 1500 ms: true animates 1 → 0 → 0 and false animates 0 → 1 → 1.
        // The animation starts from the fixed first value rather than the view's current alpha, so
        // a repeated call restarts the fade from scratch.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", newAlphaVisible ? 1.0f : 0f,
                newAlphaVisible ? 0f : 1.0f, newAlphaVisible ? 0f : 1.0f);
        animator.setDuration(1500);
        animator.start();
    }


    @Override
    protected void initData() {
    }

    /**
     * Playback follows the host's visibility; this page's own visibility hint is left as it is.
     */
    public void setUserVisible(boolean userVisible) {
        // Does nothing before initViews has built a player, and unlike setUserVisibleHint it does
        // not restart the fade countdown.
        if (player == null) return;
        if (userVisible) {
            player.resume();
        } else {
            player.pause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before initViews creates the player; super still records the hint, which
        // initViews and onResume read later.
        if (player == null) return;
        if (isVisibleToUser) {
            lazyLoad();
            player.resume();
        } else {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            // Only a page whose hint says visible resumes, so pages kept alive off screen stay
            // paused when the host returns.
            if (getUserVisibleHint()) {
                lazyLoad();
                player.resume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            // The video view is destroyed after the player stops streaming into it, and the
            // pending fade is cancelled so no task fires once the view is torn down.
            player.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        cancelAutoHide();

    }

    /**
     * 视频播放的监听
     */
    private class VodPlayListener implements ITXVodPlayListener {
        private TextView timeText;
        private SeekBar seekBar;

        public VodPlayListener(SeekBar seekBar, TextView timeText) {
            this.seekBar = seekBar;
            this.timeText = timeText;
        }

        @Override
        public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
            if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                //开始播放
                placeHolderImg.setVisibility(View.GONE);
            } else if (event == 2006) {
                //播放结束
                txVodPlayer.resume();
            } else if (event == 2005) {
                //播放进度
                int totalTime = bundle.getInt("EVT_PLAY_DURATION");
                // The label and the bar's max are refreshed on every such event. Progress is
                // written after the max because SeekBar clamps progress to the current max.
                setTimeText(timeText, totalTime);
                seekBar.setMax(totalTime);
                int progress = bundle.getInt("EVT_PLAY_PROGRESS");
                seekBar.setProgress(progress);
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
        }
    }


    /**
     * Formats a count as minutes and seconds joined by a dot, each padded to two digits. 125 gives
     * "02.05" and 605 gives "10.05"; minutes are never folded into hours, so 3725 gives "62.05".
     */
    private void setTimeText(TextView textView, int totalTime) {
        long totalMinutes = totalTime / 60;
        long Seconds = totalTime % 60;
        String minute = "";
        if (totalMinutes < 10) {
            minute = "0" + totalMinutes;
        } else {
            minute = "" + totalMinutes;
        }
        if (Seconds < 10) {
            textView.setText(minute + ".0" + Seconds);

        } else {
            textView.setText(minute + "." + Seconds);
        }
    }

    /**
     * 视频操作按钮的点击监听
     */
    public class VideoClickListener implements View.OnClickListener {
        /**
         * The same bean as the fragment's own video field; the comment and chat branches read the
         * outer field directly.
         */
        private VideoBean video;

        public VideoClickListener(VideoBean video) {
            this.video = video;
        }

        /** Switches the praise tag and its icon to the other state. */
        private void flipPraise() {
            // The tag doubles as the praise state. "1" means praised, and anything else, a missing
            // tag included, counts as not praised, so the first tap always moves it to "1".
            if ("1".equals(praiseImg.getTag())) {
                praiseImg.setTag("0");
                praiseImg.setImageResource(R.mipmap.icon_white_before_praise);
            } else {
                praiseImg.setTag("1");
                praiseImg.setImageResource(R.mipmap.icon_after_praise);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.praiseImg:
                    // The icon changes before the request is sent, and the like animation plays
                    // only on a switch into the praised state.
                    flipPraise();
                    if ("1".equals(praiseImg.getTag())) {
                        playLikeAnimation(dianzanshiti);
                    }
                    // The second argument is 1 on every tap, whichever state the icon moved to.
                    videoService.updatePraise(video.getPid(), 1, new ICallback() {
                        @Override
                        protected void onSuccess(int code, String msg, Object data) {
                            showResult(code, msg, (String) data);
                        }

                        protected void showResult(int code, String msg, String data) {
                            // A toast appears only for code 0; other codes leave the icon as it
                            // was set above, and a failure turns it back.
                            if (code == 0) {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        protected void onFail(Call call, Throwable t) {
                            // A second flip undoes the one made before the request, restoring the
                            // tag and icon to their state before the tap.
                            flipPraise();
                        }

                    });
                    break;
                case R.id.commentImg:
                    CommentDialog commentDialog = new CommentDialog(getBaseActivity(), video, videoService);
                    // Combines the outer video's play count with the count reported by the dialog.
                    commentDialog.setCommentCountListener(new CommentDialog.CommentCountListener() {
                        @Override
                        public void onCountChanged(int count) {
                            commentNumerTv.setText(String.format("%s 次播放 · %s 条评论", VideoDetail3DFragment.this.video.getShowNumber(), count));
                        }
                    });
                    commentDialog.show();
                    break;
                case R.id.rewordImg:
                    RewardDialog rewardDialog = new RewardDialog(getBaseActivity(), video, videoService);
                    // The coin animation plays only after the dialog reports success.
                    rewardDialog.setRewardListener(new RewardDialog.RewardListener() {
                        @Override
                        public void onRewardSuccess() {
                            playLikeAnimation(dashangjinbiDa);
                        }
                    });
                    rewardDialog.show();
                    break;
                case R.id.talkPrivateImg:
                    if (VideoDetail3DFragment.this.video.getUser() == null) break;
                    Intent intent = new Intent(getBaseActivity(), ChatActivity.class);
                    // The chat target is the author's pid with "user" appended. Nothing happens
                    // when getUser() is null, as initViews also tolerates a missing user.
                    intent.putExtra("to_user_name", VideoDetail3DFragment.this.video.getUser().getPid() + "user");
                    getBaseActivity().startActivity(intent);
                    break;
                case R.id.moreImg:
                    // The pending fade is cancelled so the bars stay up while the popup is open;
                    // nothing in this branch restarts it.
                    cancelAutoHide();
                    ComplaintPopupWindow complaintPopupWindow = new ComplaintPopupWindow(getBaseActivity(), video);
                    complaintPopupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
                    // The content is measured before showing, using specs built from the popup's
                    // width and height, so that its height is known for the offset below.
                    complaintPopupWindow.getContentView().measure(complaintPopupWindow.getMeasureSpec(complaintPopupWindow.getWidth()), complaintPopupWindow.getMeasureSpec(complaintPopupWindow.getHeight()));
                    // A negative offset equal to the content height plus the anchor height places
                    // the popup above the more button instead of below it; a 300 px popup over a
                    // 48 px button gets -348.
                    int offsetY = -((complaintPopupWindow.getContentView().getMeasuredHeight() + moreImg.getHeight()));
                    // Gravity.END lines up the popup's end edge with the anchor's end edge.
                    PopupWindowCompat.showAsDropDown(complaintPopupWindow, moreImg, 0, offsetY, Gravity.END);
                    break;
                case R.id.weChatSharImg:
                    new SharedDialog(getBaseActivity(), video).show();
                    break;
                case R.id.controlPlayImg:
                    // The icon shows the action the next tap will take: play while paused, stop
                    // while playing.
                    if (player.isPlaying()) {
                        player.pause();
                        controlPlayImg.setImageResource(R.mipmap.icon_play);
                    } else {
                        player.resume();
                        controlPlayImg.setImageResource(R.mipmap.icon_stop);
                    }

                    break;
            }
        }


    }

    //播放飞出动画效果
    private void playLikeAnimation(final ImageView imageView) {
        // The view is made visible before the animators start and hidden again in onAnimationEnd,
        // so it shows only during the effect.
        imageView.setVisibility(View.VISIBLE);
        AnimatorSet likeAnimatorSet = new AnimatorSet();
        // All animators are joined with with(), so they begin together; any staging comes from the
        // timing arguments passed to LoveTols.
        likeAnimatorSet
                .play(LoveTols.scale(imageView, "scaleX", 2.0f, 0.9f, 100, 0))
                .with(LoveTols.scale(imageView, "scaleY", 2.0f, 0.9f, 100, 0))
                .with(LoveTols.rotation(imageView, 0, 0, 0))
                .with(LoveTols.alpha(imageView, 0, 1, 700, 0))
                .with(LoveTols.scale(imageView, "scaleX", 0.9f, 1.0f, 50, 150))
                .with(LoveTols.scale(imageView, "scaleY", 0.9f, 1.0f, 50, 150))
                .with(LoveTols.alpha(imageView, 1, 0, 300, 4 * 100))
                .with(LoveTols.scale(imageView, "scaleX", 1.0f, 1.5f, 100, 4 *100))
                .with(LoveTols.scale(imageView, "scaleY", 1.0f, 1.5f, 100, 4 * 100));
        likeAnimatorSet.start();
        likeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Toggles the title between expanded and collapsed, using commentNumerTv's visibility as the
     * state. Each branch rebuilds the title text with the matching arrow and a fresh span of this
     * class.
     */
    private class TitleClickableSpan extends ClickableSpan {
        private VideoBean video;

        public TitleClickableSpan(VideoBean video) {
            this.video = video;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // GONE means collapsed, so this tap expands: arrow up, the counts, toolbar and intro
            // shown, and the divider hidden.
            if (commentNumerTv.getVisibility() == View.GONE) {
                if (!StringUtil.isEmpty(video.getTitle())) {
                    SpannableString spannableString = new SpannableString(video.getTitle() + " *");
                    Drawable drawable = getBaseActivity().getResources().getDrawable(R.mipmap.icon_arrow_up);
                    drawable.setBounds(0, 0, 32, 40);
                    spannableString.setSpan(new ImageSpan(drawable), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // A new span is attached because setText replaces the whole Spannable, along
                    // with every span on it.
                    spannableString.setSpan(new TitleClickableSpan(video), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    titleTv.setMovementMethod(LinkMovementMethod.getInstance());
                    titleTv.setText(spannableString);
                }
                commentNumerTv.setVisibility(View.VISIBLE);
                toolBarLL.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
                introTv.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the title collapses: arrow down, the counts, toolbar and intro hidden,
                // and the divider shown in their place.
                if (!StringUtil.isEmpty(video.getTitle())) {
                    SpannableString spannableString = new SpannableString(video.getTitle() + " *");
                    Drawable drawable = getBaseActivity().getResources().getDrawable(R.mipmap.icon_arrow_down);
                    drawable.setBounds(0, 0, 32, 40);
                    spannableString.setSpan(new ImageSpan(drawable), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TitleClickableSpan(video), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    titleTv.setMovementMethod(LinkMovementMethod.getInstance());
                    titleTv.setText(spannableString);
                }
                commentNumerTv.setVisibility(View.GONE);
                toolBarLL.setVisibility(View.GONE);
                viewLine.setVisibility(View.VISIBLE);
                introTv.setVisibility(View.GONE);
            }

        }
    }
}
