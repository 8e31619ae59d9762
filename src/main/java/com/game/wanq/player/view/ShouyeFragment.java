/*
 * Drives the home tab: a vertical, one-page-at-a-time video feed filled from a paged
 * recommendation request, plus a timed giveaway of goods. onCreateView builds the pager and starts
 * two asynchronous requests. Their callbacks hand results to MainHandler by message code, which
 * refreshes the feed (1), starts the giveaway when the current time falls inside the activity
 * window (2), and opens and closes each claim window (3 and 4). updateGiftStates, countdownTask
 * and MainHandler form a loop: a countdown to the next reward time ends in message 3, which
 * schedules message 4 ten seconds later, which drops that reward time and restarts the countdown.
 * Static fields hold the player and notice views of whichever page was bound last, so the
 * lifecycle methods and the static showLikeNotice act on that page.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.FLIRecycleAdapter;
import com.game.wanq.player.model.VideoAdapter;
import com.game.wanq.player.model.bean.CActiveGoods;
import com.game.wanq.player.model.bean.ItemData;
import com.game.wanq.player.model.bean.RewardTime;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.TUsersYueNumber;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.DateRangeUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.ReminderScheduler;
import com.game.wanq.player.view.popup.PopupScheduler;
import com.game.wanq.player.view.whget.OnegoGridLayoutManager;
import com.game.wanq.player.view.whget.PagerLayoutManager;
import com.game.wanq.player.view.whget.UseTimeReporter;
import com.game.wanq.player.view.whget.ViewActionListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import com.game.wanq.player.newwork.activity.SearchActivity;

/**
 * Serves as the click listener for the title views wired in onCreateView, and as the owner of the
 * feed pager and the giveaway dialog.
 */
public class ShouyeFragment extends Fragment implements View.OnClickListener {

    private FrameLayout rootLayout;
    private TextView moreText, followText;
    private ImageView likeIcon, rewardIcon, searchIcon;
    private TextView fansCountText;
    // 闪烁提醒
    private static TranslateAnimation notifyAnimation;
    /**
     * These point at the notice views of the page bound most recently: bindHolder sets them and
     * releaseHolder sets them to null. They are static so that showLikeNotice can be called
     * without a fragment reference.
     */
    private static LinearLayout notifyLayout;
    private static CircleImageView notifyAvatar;
    private static TextView notifyText;
    /**
     * Context used by Glide inside the static showLikeNotice; it is set in onCreateView.
     */
    private static Context appContext;

    private RecyclerView recyclerView;
    /**
     * The player, video view and play overlay of the current page, copied in bindHolder. onResume,
     * onPause and message 1 pause, resume or stop whatever these point at.
     */
    public static TXVodPlayer player;
    public static TXCloudVideoView videoView;
    public static ImageView coverLayout;
    private VideoAdapter videoAdapter;
    /**
     * The same list instance is passed to VideoAdapter, so rows that parseRecommend appends appear
     * once message 1 calls notifyDataSetChanged.
     */
    private List<ItemData> itemList;
    private PagerLayoutManager pagerLayoutManager;
    private PrefsHelper prefs;
    /**
     * Guards against overlapping recommendation requests. loadRecommend sets it, and it is cleared
     * when the server returns a nonzero result, on failure before a retry, and in message cases 1
     * and 5.
     */
    private boolean requesting;
    /**
     * Decremented on each failed or unparsable recommendation response. Starting at 3, three
     * failed requests take it to 0, and the next loadRecommend call shows the give-up toast
     * instead of sending a fourth request.
     */
    private int retryCount = 3;

    // 时间处理
    private FLIRecycleAdapter giftAdapter;
    /**
     * Countdown digits inside the gift dialog. They stay null until showGiftDialog runs, which is
     * why countdownTask checks each one before writing.
     */
    private TextView startHourText, startMinuteText, endSecondText, endMillisText;
    /**
     * Used both to format the device clock and to parse the server's startTime and endTime, so all
     * three values are compared in this pattern at whole-second precision.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String startTime, endTime;
    /**
     * Server clock in milliseconds, taken from the config response and passed to ReminderScheduler
     * and to the year check in showGiftDialog.
     */
    private long sysTime;
    private int fansCount;
    /**
     * remainingMillis is the time left until the next reward time, set by updateGiftStates; the
     * other four fields are its display parts, recomputed on every tick.
     */
    private long countdownHours, countdownMinutes, countdownSeconds, countdownMillis, remainingMillis;
    private  List<CActiveGoods> activeGoodsList;// 活动商品列表
    private List<RewardTime> rewardTimeList;// 奖品时间列表
    /**
     * True only between message 3 and message 4, which is the ten-second claim window set by
     * scheduleRewardCheck.
     */
    private boolean rewardActive; // 是否奖励时间激活
    // 设置每15分钟激活一次奖品
    private int intervalMinutes = 15;
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the fragment; it only runs countdownTask.
     */
    private Handler handler = new Handler();
    private ReminderScheduler timeManager; // 奖励时间逻辑类
    /**
     * One countdown tick. It subtracts the repost delay from remainingMillis, splits the remainder
     * into hours, minutes, seconds and milliseconds for the dialog, and either reposts itself or,
     * once the time runs out, sends message 3 to open the claim window.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {

            // Subtracting the same 101 ms used as the repost delay keeps the display roughly in
            // step with real time, although a late handler can make it drift.
            remainingMillis = remainingMillis - 101;

            // Example: 3,723,456 ms gives 3723 s, so hours = 1, minutes = 62 % 60 = 2, seconds =
            // 3723 % 60 = 3 and millis = 456.
            countdownHours = remainingMillis / 1000 / 60 / 60 % 60;
            countdownMinutes = remainingMillis / 1000 / 60 % 60;
            countdownSeconds = remainingMillis / 1000 % 60;
            countdownMillis = remainingMillis % 1000;

            // Values below 10 get a leading zero, so 7 shows as "07" and 12 shows as "12".
            if (startHourText != null)
                startHourText.setText(String.valueOf(countdownHours > 9 ? countdownHours : "0" + countdownHours));
            if (startMinuteText != null)
                startMinuteText.setText(String.valueOf(countdownMinutes > 9 ? countdownMinutes : "0" + countdownMinutes));
            if (endSecondText != null)
                endSecondText.setText(String.valueOf(countdownSeconds > 9 ? countdownSeconds : "0" + countdownSeconds));
            if (endMillisText != null) {
                // The last tick can push remainingMillis below zero, for example to -50, which
                // would give -50 here; it is clamped to show zeros.
                if (countdownMillis < 0)
                    countdownMillis = 0;
                String millis = String.valueOf(countdownMillis);
                // A three-digit value keeps its first two digits, so 456 shows "45". A two-digit
                // value keeps only its last digit behind a zero, so 45 shows "05". Any single
                // digit shows "00".
                if (millis.length() > 2)
                    millis = millis.substring(0, 2); // 毫秒只取两位数
                else if (millis.length() == 2)
                    millis = "0" + millis.substring(1, 2); // 毫秒只取一位数
                else
                    millis = "00"; // 不足两位显示00
                endMillisText.setText(millis);
            }

            // Reposting stops once the time reaches zero, so each updateGiftStates call starts one
            // countdown that ends in exactly one message 3.
            if (remainingMillis > 0)
                handler.postDelayed(this, 101); // 每101毫秒更新一次
            else
                mainHandler.sendEmptyMessage(3); // 通知激活奖励
        }
    };

    /**
     * Bound to the main looper so that the results of network callbacks are applied to views on
     * the UI thread; each case is selected by a message code from 1 to 5.
     */
    private MainHandler mainHandler;

    /**
     * The handler and the item list are created before the adapter and the requests, because the
     * request callbacks post to mainHandler and parseRecommend appends to itemList.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainHandler = new MainHandler(getActivity().getMainLooper());
        itemList = new ArrayList<>();
        View view = inflater.inflate(R.layout.wanq_souye_layout, container, false);
        initAnimations();
        // prefs must be set before any click or page binding, since both read the login id and
        // guide flags from it.
        prefs = PrefsHelper.getInstance(getActivity());
        appContext = getActivity();

        rootLayout = (FrameLayout)view.findViewById(R.id.mRlall);
        moreText = (TextView)view.findViewById(R.id.gengduo);
        followText = (TextView) view.findViewById(R.id.guanzhuLayout);
        // Both title texts load the same font from assets on every view creation.
        moreText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "HYYakuHei-65W.ttf"));
        followText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "HYYakuHei-65W.ttf"));
        searchIcon = view.findViewById(R.id.homesousuo);
        // moreText starts at the larger title size; the guanzhuLayout click case switches the two
        // sizes.
        float wy = getResources().getDimension(R.dimen.titleTextSize);
        moreText.setTextSize(TypedValue.COMPLEX_UNIT_PX,wy);
        moreText.setOnClickListener(this);
        followText.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        // 初始化数据
        recyclerView = (RecyclerView) view.findViewById(R.id.binder);
        // 关闭嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        // The pager layout manager shows one full-height page at a time and reports page changes
        // through the listener below.
        pagerLayoutManager = new PagerLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(pagerLayoutManager);
        recyclerView.setHasFixedSize(true);
        videoAdapter = new VideoAdapter(getActivity(), itemList);
        recyclerView.setAdapter(videoAdapter);
        //监听
        pagerLayoutManager.setOnViewPagerListener(new ViewActionListener() {
            @Override
            public void onViewAction(View view) {
                bindHolder(view);
            }

            @Override
            public void onToggleAction(boolean isNext, int position, View view) {
                releaseHolder(view);
            }

            // 到底部时加载更多
            @Override
            public void onItemAction(int position, boolean isBottom, View view) {

                // Reaching the last page triggers the next recommendation page, unless a request
                // is already running.
                if (isBottom && !requesting)
                    loadRecommend();
                bindHolder(view);
            }
        });
        // Pads the root layout for the status bar of the hosting activity.
        AppUtils.adaptStatusBar(getActivity(), rootLayout);
        //初始化数据
        itemList.clear();
        // 加载活动配置信息
        loadActiveConfig();
        //网络拉取数据
        loadRecommend();
        // 提示当前为省流量模式
        Toast.makeText(getActivity(), "已进入省流量模式", Toast.LENGTH_SHORT).show();
        return view;
    }


    /**
     * Stops and destroys the leaving page's player and video view, fades its cover back in, and
     * hides the play overlay and its text. The static notice references are cleared so that
     * showLikeNotice no longer targets this page.
     */
    private void releaseHolder(View v) {// 释放视图
        VideoAdapter.ViewHolder holder = (VideoAdapter.ViewHolder) recyclerView.getChildViewHolder(v);
        if (holder.player != null)
            holder.player.stopPlay(true);
        if (holder.videoView != null)
            holder.videoView.onDestroy();
        if (holder.videoView != null)
            holder.cover.animate().alpha(1f).start();
        if (holder.playLayout.animate() != null)
            holder.playLayout.animate().alpha(0f).start();
        holder.itemView.findViewById(R.id.img_playText).animate().alpha(0f).start();
        notifyLayout = null;
        notifyAvatar = null;
        notifyText = null;
    }

    /**
     * Makes this page the current target for the static fields, resumes its player, and wires a
     * tap-to-pause toggle and the gift dialog. It then copies the giveaway state onto this page's
     * icons and, after that, either runs the first-use guide or schedules the welfare popup.
     */
    private void bindHolder(View v) {// 绑定视图
        VideoAdapter.ViewHolder holder = (VideoAdapter.ViewHolder) recyclerView.getChildViewHolder(v);
        player = holder.player;
        videoView = holder.videoView;
        coverLayout = holder.playLayout;
        notifyLayout = holder.notifyLayout;
        notifyAvatar = holder.userAvatar;
        notifyText = holder.userNameText;
        if (holder.player != null)
            holder.player.resume();
        if (holder.playLayout != null) {
            // Tapping the overlay switches between paused with the overlay shown and playing with
            // it hidden. detailShown is a fragment field, so its value carries over from one page
            // to the next.
            holder.playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!detailShown) {
                        holder.playLayout.animate().alpha(1f).start();
                        holder.itemView.findViewById(R.id.img_playText).animate().alpha(1f).start();
                        if (holder.player != null)
                            holder.player.pause();
                        detailShown = true;
                    } else {
                        if (holder.player != null)
                            holder.player.resume();
                        holder.playLayout.animate().alpha(0f).start();
                        holder.itemView.findViewById(R.id.img_playText).animate().alpha(0f).start();
                        detailShown = false;
                    }
                }
            });
        }
        likeIcon = holder.flIcon;
        rewardIcon = holder.flReplyIcon;
        fansCountText = holder.flText;
        // fansCount is 0 until the config response arrives; message 2 later writes the real number
        // into whichever text view is current.
        fansCountText.setText("" + fansCount);

        // A page bound during an open claim window shows the reward icon straight away. Closing
        // the window is handled by message 4, and only for the icons of the page bound at that
        // time.
        if (rewardActive) {
            if (rewardIcon != null)
                rewardIcon.setVisibility(View.VISIBLE);
            if (likeIcon != null)
                likeIcon.setSelected(true);
        }
        if (holder.flLayout != null) {
            holder.flLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        showGiftDialog();// 显示福利界面
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // 引导
        if (!prefs.getBoolean(prefs.keyGuideShown, false))  // 是否引导
            showGuide(holder.flIcon, holder.yueIcon, holder.rewardLikeIcon);
        else
            PopupScheduler.getInstance(getActivity()).schedule((10 + new Random().nextInt(10)) * 60 * 1000); // 弹窗提醒逛逛福利
    }

    /**
     * Pause state of the tap-to-pause toggle in bindHolder; true while the overlay is shown and
     * the player is paused.
     */
    private boolean detailShown;

    // 显示点赞通知
    public static void showLikeNotice(String userJson) {
        Log.i("6188", "--点赞--" + userJson);
        if (TextUtils.isEmpty(userJson))
            return;
        try {
            // When no page is bound, notifyLayout is null, so this call throws; the outer catch
            // logs it and no banner is shown.
            notifyLayout.setVisibility(View.VISIBLE);
            JSONObject object = new JSONObject(userJson);
            if (object.getInt("type") == 2) {
                JSONObject notify = object.getJSONObject("notify");
                // Each notice field falls back to an empty string when it is absent, so a partial
                // notify object still produces a banner.
                String content = "";
                try {
                    content = notify.getString("content");
                } catch (Exception e) {
                }

                String name = "";
                try {
                    name = notify.getString("senderName");
                } catch (Exception e) {
                }

                String img = "";
                try {
                    img = notify.getString("senderImage");
                } catch (Exception e) {
                }

                String targetName = "";
                try {
                    targetName = notify.getString("targetName");
                } catch (Exception e) {
                }
                if (notifyAvatar != null)
                    Glide.with(appContext)
                            .load(img)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .centerCrop()
                            .into(notifyAvatar);
                if (notifyText != null) {
                    // The three parts are joined without separators, so the server strings must
                    // carry any spacing themselves.
                    notifyText.setText(name + content + targetName);
                }
            }
            if (notifyLayout != null)
                notifyLayout.startAnimation(notifyAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the home page as visible, resumes the current page's player unless the auto-resume
     * preference (default true) is off, and hides its overlay. It also registers the receiver and
     * starts the usage timer.
     */
    @Override
    public void onResume() {
        super.onResume();
        prefs.put(prefs.keyHomeVisible, true);
        if (player != null && prefs.getBoolean(prefs.keyAutoResume, true)) {
            player.resume();
            if (coverLayout != null)
                coverLayout.animate().alpha(0f).start();
            if (coverLayout != null)
                ((View) coverLayout.getParent()).findViewById(R.id.img_playText).animate().alpha(0f).start();
        }
        // A receiver is registered on each resume and unregistered in onPause, so at most one is
        // registered at a time.
        registerReceiver();
        prefs.put(prefs.keyPageActive, true);
        UseTimeReporter.getInstance(getActivity()).startTimer();
    }

    /**
     * Pauses the current player and clears both visibility flags. Unregistering and nulling the
     * receiver here pairs with the registration in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null)
            player.pause();
        prefs.put(prefs.keyHomeVisible, false);
        prefs.put(prefs.keyPageActive, false);
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }

    /**
     * Removes the pending countdown tick and every queued mainHandler message, including a delayed
     * message 4, so neither touches views after they are destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(countdownTask);
        if (mainHandler != null)
            mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the notice animation: it slides the banner from one of its own heights below its
     * place up to its place over 800 ms. Its end listener then hides the banner, so each notice
     * rises once and disappears.
     */
    public void initAnimations() {
        notifyAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        notifyAnimation.setDuration(800);
        notifyAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (notifyLayout != null)
                    notifyLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    //    推送状态
    public class MessageReceiver extends BroadcastReceiver {
        private Activity activity;

        /**
         * The constructor is private, so only registerReceiver in this fragment creates instances.
         */
        private MessageReceiver(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("com.souye.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    String messge = intent.getStringExtra("message");
                    String extras = intent.getStringExtra("extras");
                }
            } catch (Exception e) {
            }
        }
    }

    private MessageReceiver messageReceiver;

    // 注册推送
    public void registerReceiver() {
        messageReceiver = new MessageReceiver(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.souye.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, filter);
    }

    /**
     * Dispatches title clicks by view id. Logged-in state is judged only by a non-empty stored
     * user id. Of the three views given this listener in onCreateView, moreText has no case here,
     * so its clicks fall through the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homexiaoxi:
                // With a stored user id this opens the message center; without one it opens
                // GrenActivity, which the code marks as login.
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) // 消息中心
                    AppUtils.getInstance(getActivity()).startActivity2(XiaoXiZxActivity.class);
                else
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class); // 登录
                break;
            case R.id.homelogin:
                // This is the reverse of the message-center test: with no user id it opens
                // GrenActivity, and otherwise it passes the id as "uid" to LoginCGActivity.
                if (TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) // 个人中心
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                else {
                    Intent loveIntent = new Intent(getActivity(), LoginCGActivity.class);
                    loveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    loveIntent.putExtra("uid", prefs.getString(prefs.userIdKey, ""));
                    startActivity(loveIntent);
                }
                break;
            case R.id.homexiazai: // 下载界面
                AppUtils.getInstance(getActivity()).startActivity2(DownListActivity.class);
                break;
            case R.id.homesousuo: // 搜索界面
                AppUtils.getInstance(getActivity()).startActivity2(SearchActivity.class);
                break;
            case R.id.titleLimage: // 个人界面
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    Intent loveIntent = new Intent(getActivity(), LoginCGActivity.class);
                    loveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    loveIntent.putExtra("uid", prefs.getString(prefs.userIdKey, ""));
                    startActivity(loveIntent);
                } else {
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }
                break;
            case R.id.guanzhuLayout:
                // The larger title size goes to followText while the web page with type 0 is
                // started. The sizes are then switched back at once, so moreText ends up enlarged
                // again.
                float size = getResources().getDimension(R.dimen.titleTextSize);
                float no = getResources().getDimension(R.dimen.homeoneitemTextSize);
                moreText.setTextSize(TypedValue.COMPLEX_UNIT_PX,no);
                followText.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
                Intent webIntent = new Intent(getActivity(), GDuoWebActivity.class);
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webIntent.putExtra("type",0);
                startActivity(webIntent);
                moreText.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
                followText.setTextSize(TypedValue.COMPLEX_UNIT_PX,no);
                break;
        }
    }

    /**
     * Opens the bottom gift dialog only when the config has loaded, the device's year matches the
     * server's year, and the current time lies within the activity window. Its two-column grid
     * lists the goods, and a tap on one claims it through receiveReward.
     */
    private void showGiftDialog() throws ParseException {
        // activeGoodsList stays null until a config response with result 0 arrives.
        if (activeGoodsList == null) {
            Toast.makeText(getActivity(), "暂时没有相关福利", Toast.LENGTH_SHORT).show();
            return;
        }

        // 初始化
        final Dialog dialog = new Dialog(getActivity(), R.style._dialog);
        final View dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.wanq_fuli_dialog_layout, null);
        dialog.setContentView(dialog_view);
        // Binding these fields makes countdownTask write into this dialog; the views of any
        // earlier dialog are no longer updated.
        startHourText = dialog_view.findViewById(R.id.kaishiTimexs);
        startMinuteText = dialog_view.findViewById(R.id.kaishiTimefz);
        endSecondText = dialog_view.findViewById(R.id.jieshuTimexs);
        endMillisText = dialog_view.findViewById(R.id.jieshuTimefz);
        // 时间检测
        long currentMillis = System.currentTimeMillis();
        String currentYear = dateFormat.format(currentMillis).substring(0, 4);
        if (!dateFormat.format(sysTime).substring(0, 4).equals(currentYear)) {
            Toast.makeText(getActivity(), "请确认当前日期.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The current time is formatted and parsed again, so milliseconds are dropped before
        // DateRangeUtils compares it with startTime and endTime.
        if (!DateRangeUtils.isWithinRange(dateFormat.parse(dateFormat.format(System.currentTimeMillis())),
                dateFormat.parse(startTime), dateFormat.parse(endTime))) {
            Toast.makeText(getActivity(), "福利还未开始发放,请关注!", Toast.LENGTH_SHORT).show();
            return;
        }

        RecyclerView recycle = dialog_view.findViewById(R.id.fulidialogRecyc);
        // The goods grid has two columns and scrolls vertically.
        GridLayoutManager manager = new OnegoGridLayoutManager(getActivity(), 2, OrientationHelper.VERTICAL, false);
        recycle.setLayoutManager(manager);
        recycle.setHasFixedSize(true);
        // 初始化数据
        giftAdapter = new FLIRecycleAdapter(getActivity(), activeGoodsList);
        recycle.setAdapter(giftAdapter);
        // 设置
        giftAdapter.setOnItemClickListener(new FLIRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object cgoods, int position) throws ParseException {
                if (!DateRangeUtils.isWithinRange(dateFormat.parse(dateFormat.format(System.currentTimeMillis())),
                        dateFormat.parse(startTime), dateFormat.parse(endTime))) {
                    Toast.makeText(getActivity(), "福利还未开始发放,请关注!", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (activeGoodsList.get(position).isLingqu) {
                    Toast.makeText(getActivity(), "你已经领取过了~", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!rewardActive || activeGoodsList.get(position).isClick) {
                    Toast.makeText(getActivity(), "请稍后~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class); // 登录
                    return;
                }
                // 初始化
                for (int i = 0; i < activeGoodsList.size(); i++) {
                    activeGoodsList.get(i).isClick = true;
                }

                activeGoodsList.get(position).isLingqu = true; // 已领取

                giftAdapter.notifyDataSetChanged();
                // The good's pid is sent as the id to claim; any response is handled in
                // receiveReward.
                receiveReward(((CActiveGoods) cgoods).pid);
            }
        });

        // The dialog view is stretched to the full screen width and placed at the bottom of the
        // window.
        ViewGroup.LayoutParams paraent = dialog_view.getLayoutParams();
        paraent.width = getResources().getDisplayMetrics().widthPixels;
        dialog_view.setLayoutParams(paraent);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(dialogWindow.getAttributes());
        dialog.show();
    }

    /**
     * Runs three guide layers one after another, each highlighting one of the three views with a
     * dashed circle. Each next layer is built in the onRemoved callback of the one before it, and
     * the last removal stores the guide-shown flag and schedules the welfare popup.
     */
    private void showGuide(View v1, View v2, View v3) {
        // 高亮区域绘制虚线圆圈
        final HighlightOptions options = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        // A new Paint is created for each highlight drawing; the stroke is 10 px
                        // wide, with dashes 30 px on and 30 px off.
                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(10);
                        paint.setPathEffect(new DashPathEffect(new float[]{30, 30}, 0));
                        // The radius is half the highlight width plus 10 px, so a 100 px wide
                        // highlight gets a 60 px circle drawn just outside it.
                        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2 + 10, paint);
                    }
                }).build();
        // The first layer is created with alwaysShow(false) and the two later layers with
        // alwaysShow(true).
        NewbieGuide.with(getActivity())
                .setLabel("福利")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(v1, HighLight.Shape.CIRCLE, options)
                        .setLayoutRes(R.layout.wanq_sy_yd_fl_layout, new int[0]))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    // 上一层引导移除后显示下一层
                    @Override
                    public void onRemoved(Controller controller) {
                        NewbieGuide.with(getActivity())
                                .setLabel("约玩")
                                .alwaysShow(true)
                                .addGuidePage(GuidePage.newInstance()
                                        .addHighLight(v2, HighLight.Shape.CIRCLE, options)
                                        .setLayoutRes(R.layout.wanq_sy_yd_lt_layout, new int[0]))
                                .setOnGuideChangedListener(new OnGuideChangedListener() {
                                    @Override
                                    public void onShowed(Controller controller) {

                                    }

                                    @Override
                                    public void onRemoved(Controller controller) {
                                        NewbieGuide.with(getActivity())
                                                .setLabel("打赏") //设置引导层标示id
                                                .alwaysShow(true)
                                                .addGuidePage(GuidePage.newInstance()
                                                        .addHighLight(v3, HighLight.Shape.CIRCLE, options)
                                                        .setLayoutRes(R.layout.wanq_sy_yd_ds_layout, new int[0]))
                                                .setOnGuideChangedListener(new OnGuideChangedListener() {
                                                    @Override
                                                    public void onShowed(Controller controller) {

                                                    }

                                                    @Override
                                                    public void onRemoved(Controller controller) {
                                                        // Once the flag is stored, bindHolder stops showing
                                                        // the guide. The popup comes after 35 s if the
                                                        // welfare page has not been visited, and otherwise
                                                        // after 10 to 19 minutes.
                                                        prefs.put(prefs.keyGuideShown, true);
                                                        if (!prefs.getBoolean(prefs.keyWelfareVisited, false))
                                                            PopupScheduler.getInstance(getActivity()).schedule(35000L); // 弹窗提醒逛逛福利
                                                        else
                                                            PopupScheduler.getInstance(getActivity()).schedule((10 + new Random().nextInt(10)) * 60 * 1000); // 弹窗提醒逛逛福利
                                                    }
                                                }).show();
                                    }
                                })
                                .show();
                    }
                })
                .show();
    }

    /**
     * Asks ReminderScheduler for the reward times between startTime and endTime, spaced
     * intervalMinutes apart from sysTime, and starts a countdown to the next one. It then sets
     * which goods can be claimed: isClick false means claimable, and true means blocked, which
     * shows the "please wait" toast.
     */
    private void updateGiftStates() {
        timeManager = ReminderScheduler.getInstance();
        if (timeManager != null)
            timeManager.scheduleReminders(sysTime, startTime, endTime, intervalMinutes);
        if (timeManager != null)
            remainingMillis = timeManager.getNextCountdown();
        // Each call starts a new countdown chain; message 4 calls this only after the previous
        // chain has ended with message 3.
        handler.postDelayed(countdownTask, 101);
        // 下一个奖励时间点
        Long reminders = timeManager.reminderTimes.get(0); // 第一个
        // 根据当前奖励时间点设置可领取的商品, 遇到已领取的商品即停止
        if (rewardTimeList != null && rewardTimeList.size() > 0){
            for (int i = 0; i < rewardTimeList.size(); i++) {
                // The Long is unboxed, so this compares millisecond values and not references.
                if (reminders == Long.parseLong(rewardTimeList.get(i).showTimeMs)) {
                    String goodsId = rewardTimeList.get(i).goodsId;
                    for (int j = 0; j < activeGoodsList.size(); j++) {
                        if (!activeGoodsList.get(j).isLingqu) {
                            if (goodsId.equals(activeGoodsList.get(j).pid)) {
                                activeGoodsList.get(j).isClick = false;
                                continue;
                            }
                            activeGoodsList.get(j).isClick = true;
                        } else
                            break;
                    }
                    break;
                }else if(i == rewardTimeList.size()-1) {
                    for (int j = 0; j < activeGoodsList.size(); j++) {
                        if (!activeGoodsList.get(j).isLingqu) {
                            if (j == 0) {
                                activeGoodsList.get(j).isClick = false;
                                continue;
                            }
                            activeGoodsList.get(j).isClick = true;
                        } else
                            break;
                    }
                }
            }
        }else{
            // Without configured reward times, only index 0 is made claimable, and only if it is
            // not claimed; a claimed first good ends the loop at once, leaving every good as it
            // was.
            for (int j = 0; j < activeGoodsList.size(); j++) {
                if (!activeGoodsList.get(j).isLingqu) {
                    if (j == 0) {
                        activeGoodsList.get(j).isClick = false;
                        continue;
                    }
                    activeGoodsList.get(j).isClick = true;
                } else
                    break;
            }
        }
        if (giftAdapter != null)
            giftAdapter.notifyDataSetChanged();
    }

    /**
     * Message 4 closes the claim window 10,000 ms after message 3 opened it.
     */
    private void scheduleRewardCheck() {
        Message msg = mainHandler.obtainMessage();
        msg.what = 4;
        mainHandler.sendMessageDelayed(msg, 10000);
    }

    // 加载奖品活动配置信息
    private void loadActiveConfig() {
        try {
            HttpClient.getInstance(getActivity()).post("http://api.example/api/cactivetimeconfigApi/findConfig"
                    , RequestParams.getInstance(getActivity()).configParams(), new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject objs = new JSONObject(response);
                                // A nonzero result leaves every giveaway field as it was, null on
                                // the first load.
                                if (objs.getInt("result") != 0)
                                    return;
                                // The lists are replaced before parsing, so after any result-0
                                // response showGiftDialog no longer reports that no welfare
                                // exists, even if the goods fail to parse.
                                activeGoodsList = new ArrayList<>();
                                rewardTimeList = new ArrayList<>();
                                JSONObject datas = objs.getJSONObject("datas");
                                // 解析当前系统时间
                                sysTime = datas.getLong("sysTime");
                                fansCount = datas.getInt("number");
                                // 奖品配置
                                JSONObject configs = datas.getJSONObject("config");
                                String pid = "";
                                try {
                                    pid = configs.getString("pid");
                                } catch (Exception e) {
                                }
                                // 活动开始时间
                                try {
                                    startTime = configs.getString("startTime");
                                } catch (Exception e) {
                                }
                                // 活动结束时间
                                try {
                                    endTime = configs.getString("endTime");
                                } catch (Exception e) {
                                }
                                // 每次间隔分钟数
                                try {
                                    // When intervalMin is absent, the value already held is kept,
                                    // 15 on first load.
                                    intervalMinutes = configs.getInt("intervalMin");
                                } catch (Exception e) {
                                }
                                JSONArray timeArrays = null;
                                try {
                                    timeArrays = datas.getJSONArray("rewardTime");
                                } catch (Exception e) {
                                }
                                // 奖品时间段配置
                                if (timeArrays != null && timeArrays.length() > 0) {
                                    rewardTimeList.clear(); // 清空
                                    for (int j = 0; j < timeArrays.length(); j++) {
                                        JSONObject jsonObject = timeArrays.getJSONObject(j);
                                        // 商品pid
                                        String goodsId = "";
                                        try {
                                            goodsId = jsonObject.getString("goodsId");
                                        } catch (Exception e) {
                                        }
                                        // 商品时间
                                        String timed = "";
                                        try {
                                            timed = jsonObject.getString("showTimeMs");
                                        } catch (Exception e) {
                                        }
                                        rewardTimeList.add(new RewardTime(goodsId, timed));
                                    }
                                }
                                // 商品列表
                                JSONArray goods = datas.getJSONArray("goods");
                                if (goods != null && goods.length() > 0) {
                                    activeGoodsList.clear(); // 清空
                                    for (int i = 0; i < goods.length(); i++) {
                                        JSONObject jsonObject = goods.getJSONObject(i);
                                        // 商品pid
                                        String goodsId = "";
                                        try {
                                            goodsId = jsonObject.getString("pid");
                                        } catch (Exception e) {
                                        }
                                        // 商品name
                                        String goodsName = "";
                                        try {
                                            goodsName = jsonObject.getString("name");
                                        } catch (Exception e) {
                                        }
                                        // 商品图片
                                        String goodsImg = "";
                                        try {
                                            goodsImg = jsonObject.getString("image");
                                        } catch (Exception e) {
                                        }
                                        // 商品介绍
                                        String goodsInfo = "";
                                        try {
                                            goodsInfo = jsonObject.getString("intro");
                                        } catch (Exception e) {
                                        }
                                        String goodsNumber = "";
                                        try {
                                            goodsNumber = jsonObject.getString("goodsValue");
                                        } catch (Exception e) {
                                        }
                                        // 商品类别
                                        String goodsType = "";
                                        try {
                                            goodsType = jsonObject.getString("typeId");
                                        } catch (Exception e) {
                                        }
                                        //添加
                                        activeGoodsList.add(new CActiveGoods(goodsId, goodsName, goodsImg, goodsInfo, goodsNumber, goodsType, true, false));
                                    }

                                    // Message 2 is sent only when the goods array has at least one
                                    // entry.
                                    mainHandler.sendEmptyMessage(2); // 通知
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 领取活动奖品
    private void receiveReward(final String goodId) {
        try {
            HttpClient.getInstance(getActivity()).post("http://api.example/api/cactivetimeconfigApi/receiveReword"
                    , RequestParams.getInstance(getActivity()).rewardParams(goodId), new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject objs = new JSONObject(response);// 提示
                                String msg = objs.getString("msg");

                                // handleMessage is called directly with code 5 rather than sent
                                // through the queue; case 5 also clears requesting.
                                Message msgs = new Message();
                                msgs.what = 5;
                                msgs.obj = objs.getString("msg");
                                mainHandler.handleMessage(msgs);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // The rollback is posted to mainHandler so that the list and adapter
                            // change on the main thread.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (CActiveGoods goods : activeGoodsList) {
                                        if (goodId.equals(goods.pid)) {
                                            goods.isLingqu = false;
                                            goods.isClick = false;
                                        }
                                    }
                                    if (giftAdapter != null)
                                        giftAdapter.notifyDataSetChanged();
                                    Toast.makeText(getActivity(), "领取失败,请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies request results and countdown events on the main looper, keyed by msg.what: 1 feed
     * loaded, 2 config loaded, 3 claim window opens, 4 claim window closes, 5 show a text toast.
     */
    private class MainHandler extends Handler {

        public MainHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The current player is stopped before the adapter rebinds rows. The stored page
                // number then goes up by one, for example 0 to 1, so the next loadRecommend asks
                // for the following page.
                case 1: // 解析完成
                    //播放结束
                    if (player != null)
                        player.stopPlay(true);
                    if (videoView != null)
                        videoView.onDestroy();
                    if (videoAdapter != null)
                        videoAdapter.notifyDataSetChanged();
                    prefs.put(prefs.keyRecommendPage, prefs.getInt(prefs.keyRecommendPage, 0) + 1);
                    requesting = false;
                    break;
                // The fan count is written first. updateGiftStates runs only while the current
                // time is inside the activity window; a parse error skips it quietly.
                case 2: // 显示数据
                    if (fansCountText != null)
                        fansCountText.setText("" + fansCount);
                    try {
                        if (DateRangeUtils.isWithinRange(dateFormat.parse(dateFormat.format(System.currentTimeMillis())),
                                dateFormat.parse(startTime), dateFormat.parse(endTime)))// 判断系统时间是否在活动时间内
                            updateGiftStates();
                    } catch (ParseException e) {
                    }

                    break;
                // Opens the claim window: the current page's icons switch to their reward state
                // and the close is scheduled ten seconds later.
                case 3: // 激活奖励
                    rewardActive = true;
                    if (rewardIcon != null)
                        rewardIcon.setVisibility(View.VISIBLE);
                    if (likeIcon != null)
                        likeIcon.setSelected(true);
                    scheduleRewardCheck();
                    break;
                // Removing the first reminder makes the next updateGiftStates count down to the
                // following reward time and recompute which good is claimable.
                case 4: // 关闭奖励
                    rewardActive = false;
                    timeManager.removeFirstReminder();
                    if (rewardIcon != null)
                        rewardIcon.setVisibility(View.GONE);
                    if (likeIcon != null)
                        likeIcon.setSelected(false);
                    updateGiftStates();
                    break;
                // Shows msg.obj as a toast; loadRecommend's give-up path and receiveReward's
                // success path both use it.
                case 5: // 提示接口
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    requesting = false;
                    break;
            }
        }
    }

    /**
     * Sends one recommendation request at a time for the stored page. On success the rows are
     * parsed and message 1 is sent. Each failure or unparsable reply spends one retry and calls
     * itself again, until retryCount is used up.
     */
    private synchronized void loadRecommend() {
        try {
            if (requesting)
                return;
            requesting = true;
            // Having run out of retries, it shows the fixed message through case 5, which also
            // clears requesting.
            if (retryCount < 1) {
                Message msgs = new Message();
                msgs.what = 5;
                msgs.obj = "连续三次请求数据异常,请联系客服!";
                mainHandler.handleMessage(msgs);
                return;
            }
            // The page number comes from prefs, so it carries over from one fragment instance to
            // the next.
            HttpClient.getInstance(getActivity()).post("http://api.example/api/userRecommend/recommend"
                    , RequestParams.getInstance(getActivity()).recommendParams(true, prefs.getInt(prefs.keyRecommendPage, 0)),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject objs = new JSONObject(response);
                                // A nonzero result ends the attempt without spending a retry or
                                // sending message 1.
                                if (objs.getInt("result") != 0) {
                                    requesting = false;
                                    return;
                                }
                                parseRecommend(objs.getString("datas"));
                                mainHandler.sendEmptyMessage(1); // 通知
                            } catch (Exception e) {
                                // A reply that cannot be parsed resets the stored page to 0 before
                                // retrying, so the retry starts from the first page.
                                retryCount--;
                                prefs.put(prefs.keyRecommendPage, 0);
                                requesting = false;
                                loadRecommend();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A network failure retries the same page and spends one of the
                            // retries.
                            retryCount--;
                            requesting = false;
                            loadRecommend();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the recommendation JSON array into ItemData rows appended to itemList. Missing scalar
     * fields fall back to empty strings or zero, and missing game, user or userNumber objects
     * leave those parts null.
     */
    private void parseRecommend(String jsonObject) {
        // Empty text, "[]" and "{}" add nothing, and message 1 still follows in loadRecommend.
        if (TextUtils.isEmpty(jsonObject) || jsonObject.equals("[]") || jsonObject.equals("{}"))
            return;
        try {
            JSONArray array = new JSONArray(jsonObject);
            for (int i = 0; i < array.length(); i++) {
                JSONObject objects = array.getJSONObject(i);
                String pid = "";
                try {
                    pid = objects.getString("pid");
                } catch (Exception e) {
                }
                int type = 0;
                try {
                    type = objects.getInt("type");
                } catch (Exception e) {
                }
                String title = "";
                try {
                    title = objects.getString("title");
                } catch (Exception e) {
                }
                String gid = "";
                try {
                    gid = objects.getString("gid");
                } catch (Exception e) {
                }
                String gname = "";
                try {
                    gname = objects.getString("gname");
                } catch (Exception e) {
                }
                String gicon = "";
                try {
                    gicon = objects.getString("gicon");
                } catch (Exception e) {
                }
                String gvideo = "";
                try {
                    gvideo = objects.getString("gvideo");
                } catch (Exception e) {
                }
                String image = "";
                try {
                    image = objects.getString("image");
                } catch (Exception e) {
                }
                String imageAll = "";
                try {
                    imageAll = objects.getString("imageAll");
                } catch (Exception e) {
                }
                String intro = "";
                try {
                    intro = objects.getString("intro").trim();
                } catch (Exception e) {
                }
                int zanCount = 0;
                try {
                    zanCount = objects.getInt("zanCount");
                } catch (Exception e) {
                }
                String userId = "";
                try {
                    userId = objects.getString("userId");
                } catch (Exception e) {
                }
                int plNumber = 0;
                try {
                    plNumber = objects.getInt("plNumber");
                } catch (Exception e) {
                }

                double gscore = 0;
                try {
                    gscore = objects.getDouble("gscore");
                } catch (Exception e) {
                }

                // If the nested object is absent, getJSONObject throws, the catch swallows it, and
                // the row gets a null value for that part.
                TGame tGame = null;
                try {
                    JSONObject json = objects.getJSONObject("game");
                    String pids = "";
                    try {
                        pids = json.getString("pid");
                    } catch (Exception e) {
                    }

                    String names = "";
                    try {
                        names = json.getString("name");
                    } catch (Exception e) {
                    }

                    String icon = "";
                    try {
                        icon = json.getString("icon");
                    } catch (Exception e) {
                    }
                    tGame = new TGame(pids, names, icon);
                } catch (Exception e) {
                }

                TUsers tUsers = null;
                try {
                    JSONObject json = objects.getJSONObject("user");
                    String pids = "";
                    try {
                        pids = json.getString("pid");
                    } catch (Exception e) {
                    }

                    String intros = "";
                    try {
                        intros = json.getString("intro");
                    } catch (Exception e) {
                    }
                    String nickName = "";
                    try {
                        nickName = json.getString("nickName");
                    } catch (Exception e) {
                    }

                    String icon = "";
                    try {
                        icon = json.getString("icon");
                    } catch (Exception e) {
                    }
                    String loginName = "";
                    try {
                        loginName = json.getString("loginName");
                    } catch (Exception e) {
                    }

                    String password = "";
                    try {
                        password = json.getString("password");
                    } catch (Exception e) {
                    }
                    tUsers = new TUsers(pids, nickName, icon, intros, loginName, password);
                } catch (Exception e) {
                }

                TUsersYueNumber tUsersYueNumber = null;
                try {
                    JSONObject json = objects.getJSONObject("userNumber");
                    String userid = "";
                    try {
                        userid = json.getString("userid");
                    } catch (Exception e) {
                    }
                    Integer yue = 0;
                    try {
                        yue = json.getInt("numberYue");
                    } catch (Exception e) {
                    }
                    Integer shang = 0;
                    try {
                        shang = json.getInt("numberShang");
                    } catch (Exception e) {
                    }
                    Integer share = 0;
                    try {
                        share = json.getInt("numberShare");
                    } catch (Exception e) {
                    }
                    Integer zan = 0;
                    try {
                        zan = json.getInt("numberZan");
                    } catch (Exception e) {
                    }

                    tUsersYueNumber = new TUsersYueNumber(userid, yue, shang, share, zan);
                } catch (Exception e) {
                }
                // Rows are only appended here; the adapter is notified in message case 1, so they
                // stay unseen until that message is handled.
                itemList.add(new ItemData(pid, type, title, gid, gname, gicon, gscore, gvideo, image, imageAll, intro, zanCount, tUsersYueNumber, userId, plNumber, "", tGame, tUsers));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
