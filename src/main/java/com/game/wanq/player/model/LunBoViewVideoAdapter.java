/*
 * Shows forum posts as full-height list items and handles the actions on each one. For every post
 * it fills in the cover image, author, text and linked game, and it starts a TXVodPlayer when the
 * media string contains ".mp4". It also wires the follow, profile, yue, like and reward buttons.
 * Each button starts an asynchronous HttpClient request, and the response callbacks post Messages
 * with codes 1 to 7 to one MessageHandler, which changes the views. A callback does not know which
 * row it came from, so the request methods first store the views and data to update in shared
 * fields. The handler then acts on whatever was stored last. A reward goes through
 * showRewardDialog, then sendReward, then sendYueClick with type 2 through message 2, and finally
 * message 5.
 */
package com.game.wanq.player.model;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.bean.TForumDetail;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.TUsersYueNumber;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.DLiaoWebActivity;
import com.game.wanq.player.view.GameXqingActivity;
import com.game.wanq.player.view.GrenActivity;
import com.game.wanq.player.view.LoginCGActivity;
import com.game.wanq.player.view.QianBaoActivity;
import com.game.wanq.player.view.whget.MarqueeText;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

/**
 * Binds a list of TForumDetail posts. The list is used as given, so changes to it need a notify
 * call from the owner before they show.
 */
public class LunBoViewVideoAdapter extends RecyclerView.Adapter{
    /**
     * Looks up every child view once by id from the item layout, so binding does no lookups. The
     * player field is the only part whose value changes per bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TXCloudVideoView videoView;
        public ImageView playButton;
        public ImageView coverImage;
        public TextView nameText, contentText;
        //动态关联游戏
        public RelativeLayout gameLayout;
        public ImageView gameIcon;
        public MarqueeText gameName;
        //头像
        public CircleImageView userAvatar;
        public TextView followText;
        //点赞约玩打赏分享
        public LinearLayout likeLayout, yueLayout, rewardLayout;
        public ImageView likeIcon, yueIcon, shareIcon, rewardIcon;
        public TextView likeCount, yueText, shareText, rewardText;

        /**
         * Stays null until a bind finds an .mp4 media string. Each such bind then assigns a new
         * player to this holder.
         */
        public TXVodPlayer player;
        public ViewHolder(View v) {
            super(v);
            coverImage = (ImageView) v.findViewById(R.id.syImageO);
            videoView = (TXCloudVideoView) v.findViewById(R.id.video_view);
            playButton = (ImageView) v.findViewById(R.id.img_play);

            nameText = (TextView) v.findViewById(R.id.syText);
            contentText = (TextView) v.findViewById(R.id.syTextIntext);

            gameLayout = (RelativeLayout) v.findViewById(R.id.syeGameLyouat);
            gameIcon = (ImageView) v.findViewById(R.id.gameSyIcon);
            gameName = (MarqueeText) v.findViewById(R.id.syegameName);

            userAvatar = (CircleImageView) v.findViewById(R.id.syegrenIconImage);
            followText = (TextView) v.findViewById(R.id.syegrenJiaH);

            likeLayout = (LinearLayout) v.findViewById(R.id.DzanLayout);
            likeIcon = (ImageView) v.findViewById(R.id.syImgeODzan);
            likeCount = (TextView) v.findViewById(R.id.syDzanText);

            yueLayout = (LinearLayout) v.findViewById(R.id.YUELyout);
            yueIcon = (ImageView) v.findViewById(R.id.syImgeOYUE);
            yueText = (TextView) v.findViewById(R.id.syYUEText);

            shareIcon = (ImageView) v.findViewById(R.id.syImgeOFxiang);
            shareText = (TextView) v.findViewById(R.id.syFxiangText);

            rewardLayout = (LinearLayout) v.findViewById(R.id.DSLayout);
            rewardText = (TextView) v.findViewById(R.id.syDsangText);
            rewardIcon = (ImageView) v.findViewById(R.id.DSImgeODzan);
        }
    }

    /**
     * Used for inflation, Glide, system services and starting activities. Intents without
     * FLAG_ACTIVITY_NEW_TASK assume this context can start activities directly.
     */
    private Context context;
    private List<TForumDetail> forumList;
    private int viewType;
    private PrefsHelper preferences;
    private AppUtils navigator;
    /**
     * Created in the constructor, so messages run on the looper of the thread that built the
     * adapter. Every network callback reaches the views only through this handler.
     */
    private MessageHandler handler;
    // 打赏自定义弹窗
    private Dialog rewardDialog;
    /**
     * Reassigned each time showRewardDialog runs. Handler case 1 writes into balanceView, so the
     * balance goes to the most recently opened dialog.
     */
    private TextView rewardAmountView1, rewardAmountView2, rewardAmountView3;
    private ImageView reduceButton1, reduceButton2, reduceButton3;
    private TextView countView1, countView2, countView3;
    private ImageView addButton1, addButton2, addButton3;
    private TextView balanceView, rechargeView;
    private ImageView rewardImage;
    // 声明全局变量
    private TUsersYueNumber yueNumber;
    private TUsers targetUser;  // 打赏对象
    /**
     * The count TextView that the next like or reward response should change. updateAttitude and
     * sendReward set it, updateFollow clears it, and handler cases 4 and 7 set it back to null
     * after changing it once.
     */
    private TextView friendCountView;  // 点击区域显示值
    private TForumDetail forumDetail;  // 视频.帖子
    // 点击需要改变状态的视图控件
    private View pendingView;
    /**
     * Set in sendYueClick just before message 5, which adds 1 to this view's number.
     */
    private TextView pendingCountView;
    /**
     * Set when a sendYueClick request starts. Case 5 opens the chat screen only when it is 1.
     */
    private int pendingType;  // 区分约玩/打赏/分享/点赞类型

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return forumList == null ? 0 : forumList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots and not posts.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one item layout, so the viewType argument does not change what is
        // inflated.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public LunBoViewVideoAdapter(Context context, int viewType, List<TForumDetail> forumList) {
        this.context = context;
        this.viewType = viewType;
        this.forumList = forumList;
        this.preferences = PrefsHelper.getInstance(this.context);
        this.navigator = AppUtils.getInstance(this.context);
        handler = new MessageHandler();
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.wanq_shouye_image_items_layout, parent, false));
    }

    public void bindViewHolder(@NonNull final ViewHolder holder, int position) {
        // A null entry skips all of the binding below, so a reused holder keeps the views and
        // listeners of its previous row.
        TForumDetail forum = forumList.get(position);

        if (forum != null) {
            // 自定义视频封面图
            Glide.with(this.context).load(forum.videoImage).into(holder.coverImage);

            // Appending "" turns the int into text, so the CharSequence overload of setText is
            // used and not the string-resource-id overload.
            holder.likeCount.setText(forum.zanCount + "");
            /** 帖子作者 */
            final TUsers user = new TUsers(forum.userid, forum.userNickname, forum.userIcon, "", "", "");
            holder.nameText.setText(user.nickName);
            // Shows the intro text when it is present. A null or empty intro falls back to the
            // post title.
            String testContent = forum.contentIntroText;
            if (!TextUtils.isEmpty(testContent)) {
                holder.contentText.setText(testContent);
            } else {
                holder.contentText.setText(forum.title);
            }

            // Loads the avatar with full disk caching and high priority, center-cropped into the
            // circular view.
            Glide.with(this.context)
                    .load(user.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .into(holder.userAvatar);
            // 设置互相关注状态
            checkFollowState(user.pid, holder.followText);

            // 添加或取消关注状态
            holder.followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty stored user id means nobody is logged in. Each action listener then
                    // opens GrenActivity instead of doing the action.
                    if (!TextUtils.isEmpty(preferences.getString(preferences.userIdKey, ""))) {
                        // 添加或取消好友
                        updateFollow(0, user.pid, holder.followText);
                    } else {
                        AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                    }
                }
            });
            // 个人主页
            holder.userAvatar.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (!TextUtils.isEmpty(preferences.getString(preferences.userIdKey, ""))) {
                        // Opens the author's page, with the author's pid passed as the "uid"
                        // extra.
                        Intent intent = new Intent(context, LoginCGActivity.class);
                        intent.putExtra("uid", user.pid);
                        context.startActivity(intent);
                    } else {
                        AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                    }
                }
            });

            // 点击约玩图标
            holder.yueLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Sends a type 1 yue click with the isGood flag true. A success leads to
                    // message 5, which raises the yue count and opens the chat.
                    if (!TextUtils.isEmpty(preferences.getString(preferences.userIdKey, ""))) {
                        // 点击约玩
                        sendYueClick(holder.yueText, user, forum.pid, 1, true, yueNumber);
                    } else {
                        AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                    }
                }
            });

            // The visibility is set in both branches because holders are reused. Without the GONE
            // branch, a post with no game would show the previous row's game.
            TGame game = forum.game;
            if (game != null) {
                holder.gameLayout.setVisibility(View.VISIBLE);
                Glide.with(this.context)
                        .load(game.icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .centerCrop()
                        .into(holder.gameIcon);
                // 游戏标题
                holder.gameName.setText(game.name);
                // 点击进入到游戏详情
                holder.gameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(context, GameXqingActivity.class);
                        // Passes the linked game's pid to the detail screen as "gameid".
                        intent.putExtra("gameid", game.pid);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.gameLayout.setVisibility(View.GONE);
            }

            // 播放动态视频
            final String videoTest = forum.contentIntroMedia;
            // Media must be non-empty and contain ".mp4". Otherwise no player is created in this
            // bind and the cover image stays as the only visual.
            if (!TextUtils.isEmpty(videoTest) && videoTest.contains(".mp4")) {
                // 不显示调试日志
                holder.videoView.showLog(false);
                // Places the player's debug log overlay, although showLog(false) keeps it hidden.
                holder.videoView.setLogMargin(12, 12, 110, 60);
                // 创建播放器Player
                holder.player = new TXVodPlayer(context);
                // Ties the new player to this holder's video view so frames render in this row.
                holder.player.setPlayerView(holder.videoView);
                holder.player.setVodListener(new ITXVodPlayListener() {
                    // Runs for every player event. It handles only the two event codes checked
                    // below and ignores the rest.
                    @Override public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
                        // 手动重复播放
                        int EVT_PLAY_END = 2006;
                        if (event == EVT_PLAY_END) {
                            holder.player.resume();
                        }
                        // 监听视频正常播放状态
                        int EVT_PLAY_BEGIN = TXLiveConstants.PLAY_EVT_PLAY_BEGIN;
                        // On the play-begin event, it sets portrait rotation, fades the cover out
                        // over 200 ms to show the first frame, and picks a render mode.
                        if (event == EVT_PLAY_BEGIN) {
                            holder.player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
                            // 取消第一帧设置的封面图
                            holder.coverImage.animate().alpha(0).setDuration(200).start();
                            // 屏幕高度的一半
                            WindowManager wm = (WindowManager)
                                    context.getSystemService(Context.WINDOW_SERVICE);
                            DisplayMetrics dm = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(dm);
                            // Half the display height in pixels, used as the cut-off for choosing
                            // the render mode.
                            int screenHeight = dm.heightPixels/2;
                            // 视频原生高度
                            int videoHeight = holder.player.getHeight();
                            // For a 1920 px tall display the cut-off is 960. A video 1080 px high
                            // fills the screen, while a video 720 px high uses the
                            // adjust-resolution mode.
                            if (videoHeight > screenHeight) {
                                // 填充模式
                                holder.player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                            } else {
                                // 适应模式
                                holder.player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                            }
                        }
                    }
                    // Network status updates from the player are ignored.
                    @Override public void onNetStatus(TXVodPlayer player, Bundle bundle) { }
                });
                // 不开启硬件解码
                holder.player.enableHardwareDecode(false);
                // 设置自动播放视频
                holder.player.setAutoPlay(true);
                // 开始播放
                holder.player.startPlay(videoTest);
            }

            // Clears any like state left by a reused holder before the asynchronous check. Message
            // 6 may select it again when the server reports a reaction.
            holder.likeIcon.setSelected(false);
            int type = forum.type;
            // Type 4 posts get neither the like check nor a like listener.
            if (type != 4) {
                // 是否被点赞
                checkAttitudeState(forum.pid, holder.likeIcon);
                // 监听添加点赞
                holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        if (!TextUtils.isEmpty(preferences.getString(preferences.userIdKey, ""))) {
                            // 通知接口点赞
                            updateAttitude(forum.pid, holder.likeIcon, holder.likeCount);
                        } else {
                            AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                        }
                    }
                });
            } else {
                holder.likeLayout.setOnClickListener(null); // 类型4不能点赞，复用的视图去掉上一条的点赞
            }
            // 监听打赏金额
            holder.rewardLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Passes the shared yueNumber field, read at click time, together with the
                    // row's count view, author and post to the reward dialog.
                    showRewardDialog(yueNumber, holder.rewardText, user, forum);
                }
            });

        }
    }

    private class MessageHandler extends Handler {
        /**
         * Runs every response on the handler's looper. The codes mean: 1 wallet balance, 2 reward
         * sent, 3 already following, 4 follow toggled, 5 yue click counted, 6 already liked, 7
         * like toggled.
         */
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 钱包余额
                    String balance = msg.obj.toString();
                    String valueTest = balance;
                    // A balance of 0.0 is shown as "0". Any other value keeps Double's text form,
                    // so 12.5 shows as "  12.5".
                    if (balance.equals("0.0")) {
                        valueTest = "0";
                    }
                    // The two leading spaces are for layout. Every parser of balanceView calls
                    // trim() first.
                    balanceView.setText("  " + valueTest);
                    break;
                case 2:
                    // 打赏成功回调
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    // The reward is reported through sendYueClick with type 2. The isGood flag is
                    // true only when yueNumber exists and its numberShang is 0; a null yueNumber
                    // sends false.
                    if (yueNumber != null && yueNumber.numberShang == 0) {
                        // 监听打赏
                        sendYueClick(friendCountView, targetUser, forumDetail.pid, 2, true, yueNumber);
                    } else{
                        sendYueClick(friendCountView, targetUser, forumDetail.pid, 2, false, yueNumber);
                    }
                    break;
                case 3:
                    ((TextView) msg.obj).setSelected(true);
                    ((TextView) msg.obj).setText("已添加");
                    break;
                case 4:
                    // 添加好友成功回调
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    // The server message is shown, and if it contains "取消" the follow was removed.
                    // Otherwise it was added.
                    if (msg.obj.toString().contains("取消")) {
                        // 取消添加后恢复状态
                        pendingView.setSelected(false);
                        ((TextView)pendingView).setText("+好友");
                        // 减去1
                        if (friendCountView != null) {
                            int f = Integer.parseInt(friendCountView.getText().toString().trim());
                            friendCountView.setText((f-1) + "");
                            friendCountView = null;
                        }
                    } else {
                        pendingView.setSelected(true);
                        ((TextView)pendingView).setText("已添加");
                        // 添加1
                        if (friendCountView != null) {
                            int f = Integer.parseInt(friendCountView.getText().toString().trim());
                            friendCountView.setText((f+1) + "");
                            friendCountView = null;
                        }
                    }
                    break;
                case 5:
                    // 点击次数加1
                    pendingCountView.setText(String.valueOf(Integer.parseInt(pendingCountView.getText().toString().trim())+1));
                    // 跳转聊天
                    if (pendingType == 1) {
                        Intent intent = new Intent(context, DLiaoWebActivity.class);
                        intent.putExtra("tUsers", (TUsers)msg.obj);
                        // NEW_TASK lets the activity start even when the context is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                case 6:
                    ((ImageView) msg.obj).setSelected(true);
                    break;
                case 7:
                    // 点赞成功回调
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    // The server message is shown, and if it contains "取消" the like was removed.
                    // Either way the stored count moves by one, so "12" becomes 11 or 13, and the
                    // stored view is then released.
                    if (msg.obj.toString().contains("取消")) {
                        // 取消点赞
                        pendingView.setSelected(false);
                        // 减去1
                        if (friendCountView != null) {
                            int p = Integer.parseInt(friendCountView.getText().toString().trim());
                            friendCountView.setText((p-1) + "");
                            friendCountView = null;
                        }
                    } else {
                        pendingView.setSelected(true);
                        // 添加1
                        if (friendCountView != null) {
                            int p = Integer.parseInt(friendCountView.getText().toString().trim());
                            friendCountView.setText((p+1) + "");
                            friendCountView = null;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * ------------------- 添加或取消关注 -----------------
     */
    private void updateFollow(final int type, String uid, View numberView) {
        // Sends a follow toggle for the given user id. The bind path always passes type 0. The
        // server message is then handled by case 4.
        try{
            // 赋值
            pendingView = numberView;
            // Cleared so that case 4 does not change a like or reward count left over from an
            // earlier request.
            friendCountView = null;
            HttpClient.getInstance(context).get("http://api.example/api/tusersApi/updateUserRel",
                    RequestParams.getInstance(context).userRelParams(type, uid), new ResponseCallback() {
                @Override public void onFailure(String result) { }
                @Override public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int state = json.getInt("result");
                        // A result of 1 leaves the view unchanged. Any other result forwards the
                        // server's message to case 4.
                        if (state == 1) {

                        } else {
                            String msg = json.getString("msg");
                            Message message = Message.obtain();
                            message.what = 4;
                            message.obj = msg;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 判断查看好友状态
     */
    private void checkFollowState(String uid, View numberView) {
        // Resets the button to its not-following look before the request, so a reused holder does
        // not show the previous row's state.
        numberView.setSelected(false);
        ((TextView) numberView).setText("+好友");
        try{
            HttpClient.getInstance(context).get("http://api.example/api/tusersApi/findUserRelState",
                    RequestParams.getInstance(context).userRelParams(0, uid), new ResponseCallback() {
                @Override public void onFailure(String result) { }
                @Override public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int state = json.getInt("result");
                        if (state == 1) {

                        } else {
                            String msg = json.getString("msg");
                            // Any message other than "未关注" marks the button as already added,
                            // through case 3.
                            if (!msg.equals("未关注")) {
                                Message message = Message.obtain();
                                message.obj = numberView;
                                message.what = 3;
                                handler.sendMessage(message);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ------------------- 判断当前用户是否对当前帖子表态 -----------------
     */
    private void checkAttitudeState(String forumID, ImageView likeView) {
        try{
            // Sends an empty first argument to attitudeParams, while updateAttitude sends "1".
            HttpClient.getInstance(context).get("http://api.example/api/tforumdetailApi/findUsersForumDetailAttitude",
                    RequestParams.getInstance(context).attitudeParams("", forumID), new ResponseCallback() {
                @Override public void onFailure(String result) {

                }
                @Override public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int state = json.getInt("result");
                        if (state == 1) {

                        } else {
                            String msg = json.getString("msg");
                            // Any message other than "未表态" selects the like icon, through case 6.
                            // Errors are swallowed, so the icon stays unselected.
                            if (!msg.equals("未表态")) {
                                Message message = Message.obtain();
                                message.obj = likeView;
                                message.what = 6;
                                handler.sendMessage(message);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * ------------------- 添加或取消点赞 -----------------
     */
    private void updateAttitude(String forumID, ImageView likeView, TextView likeNumber){
        // Toggles the like for a post. The icon and count are stored before the request so that
        // case 7 can update them.
        try{
            // 赋值
            pendingView = likeView;
            // Overwrites any count view stored by an earlier reward or like that has not been
            // handled yet.
            friendCountView = likeNumber;
            HttpClient.getInstance(context).get("http://api.example/api/tforumdetailApi/updateUsersForumDetailAttitude",
                    RequestParams.getInstance(context).attitudeParams("1", forumID), new ResponseCallback() {
                @Override public void onFailure(String result) {
                    // Shows a toast when the request fails.
                    Toast.makeText(context, "服务器开小差", Toast.LENGTH_SHORT).show();
                }
                @Override public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int state = json.getInt("result");
                        if (state == 1) {

                        } else {
                            String msg = json.getString("msg");
                            Message message = Message.obtain();
                            message.what = 7;
                            message.obj = msg;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        // A response that cannot be parsed is sent to onFailure, so it shows the
                        // same toast as a failed request.
                        onFailure(e.toString());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     ****************************** 打赏弹窗以及回调 ************************************
     */
    private void showRewardDialog(final TUsersYueNumber yueNumber, final TextView countText, final TUsers user, final TForumDetail forum) {
        // The three unit prices are read from the dialog layout's text after show(). The click
        // listeners below capture them as final values.
        final Double RewardAmount1, RewardAmount2, RewardAmount3;

        // 设置打赏余额
        loadWalletBalance();

        // 创建dialog
        rewardDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // Inflated with no parent. The view gets layout params only when setContentView attaches
        // it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.wanq_dashang_layout, null);

        // 金额值
        rewardAmountView1 = (TextView) contentView.findViewById(R.id.dashangJEnum);
        rewardAmountView2 = (TextView) contentView.findViewById(R.id.dashangJEnum1);
        rewardAmountView3 = (TextView) contentView.findViewById(R.id.dashangJEnum2);
        // 减按钮
        reduceButton1 = (ImageView) contentView.findViewById(R.id.dashangJEJian);
        reduceButton2 = (ImageView) contentView.findViewById(R.id.dashangJEJian1);
        reduceButton3 = (ImageView) contentView.findViewById(R.id.dashangJEJian2);
        // 数量
        countView1 = (TextView) contentView.findViewById(R.id.dashangJEtext);
        countView2 = (TextView) contentView.findViewById(R.id.dashangJEtext1);
        countView3 = (TextView) contentView.findViewById(R.id.dashangJEtext2);
        // 加按钮
        addButton1 = (ImageView) contentView.findViewById(R.id.dashangJEJia);
        addButton2 = (ImageView) contentView.findViewById(R.id.dashangJEJia1);
        addButton3 = (ImageView) contentView.findViewById(R.id.dashangJEJia2);
        // 余额
        balanceView = (TextView) contentView.findViewById(R.id.dashangYueText);
        // 充值按钮
        rechargeView = (TextView) contentView.findViewById(R.id.dashangChongzhi);
        // 立即打赏按钮
        rewardImage = (ImageView) contentView.findViewById(R.id.dashangImage);

        rewardDialog.setContentView(contentView);
        // Read after setContentView, which gives the view match-parent params in the dialog
        // window. Before that call this would be null.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // 宽度
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);

        // 显示窗体
        Window bottomDialog = rewardDialog.getWindow();
        // Anchors the dialog to the bottom edge. The attributes are then applied again to the
        // window.
        bottomDialog.setGravity(Gravity.BOTTOM);
        bottomDialog.setAttributes(bottomDialog.getAttributes());

        rewardDialog.show();
        // 各个选项
        RewardAmount1 = Double.parseDouble(rewardAmountView1.getText().toString().trim());
        RewardAmount2 = Double.parseDouble(rewardAmountView2.getText().toString().trim());
        RewardAmount3 = Double.parseDouble(rewardAmountView3.getText().toString().trim());

        // 打赏金额逻辑-减额度
        reduceButton1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                int countS = Integer.parseInt(countView1.getText().toString().trim());
                if (countS > 0) {
                    countView1.setText((countS-1) + "");
                    Double accial = Double.parseDouble(balanceView.getText().toString().trim());
                    accial = accial + RewardAmount1;
                    balanceView.setText("  " + accial);
                }
            }
        });
        // 打赏金额逻辑-加额度
        addButton1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Double accial = Double.parseDouble(balanceView.getText().toString().trim());
                int countS = Integer.parseInt(countView1.getText().toString().trim());
                countView1.setText((countS+1) + "");
                accial = accial - RewardAmount1;
                balanceView.setText("  " + accial);
            }
        });
        // 打赏金额逻辑-减额度
        reduceButton2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                int countS = Integer.parseInt(countView2.getText().toString().trim());
                if (countS > 0) {
                    countView2.setText((countS-1) + "");
                    Double accial = Double.parseDouble(balanceView.getText().toString().trim());
                    accial = accial + RewardAmount2;
                    balanceView.setText("  " + accial);
                }
            }
        });
        // 打赏金额逻辑-加额度
        addButton2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Double accial = Double.parseDouble(balanceView.getText().toString().trim());
                int countS = Integer.parseInt(countView2.getText().toString().trim());
                countView2.setText((countS+1) + "");
                accial = accial - RewardAmount2;
                balanceView.setText("  " + accial);
            }
        });
        // 打赏金额逻辑-减额度
        reduceButton3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                int countS = Integer.parseInt(countView3.getText().toString().trim());
                if (countS > 0) {
                    countView3.setText((countS-1) + "");
                    Double accial = Double.parseDouble(balanceView.getText().toString().trim());
                    accial = accial + RewardAmount3;
                    balanceView.setText("  " + accial);
                }
            }
        });
        // 打赏金额逻辑-加额度
        addButton3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Double accial = Double.parseDouble(balanceView.getText().toString().trim());
                int countS = Integer.parseInt(countView3.getText().toString().trim());
                countView3.setText((countS+1) + "");
                accial = accial - RewardAmount3;
                balanceView.setText("  " + accial);
            }
        });
        // 设置充值钱包
        rechargeView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // 跳转钱包界面
                AppUtils.getInstance(context).startActivity2(QianBaoActivity.class);

            }
        });
        // 打赏
        rewardImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // 计算总打赏金额
                int count1 = Integer.parseInt(countView1.getText().toString().trim());
                int count2 = Integer.parseInt(countView2.getText().toString().trim());
                int count3 = Integer.parseInt(countView3.getText().toString().trim());
                // The total is the sum of price times count, with prices parsed as integers.
                // Prices 1, 5 and 10 with counts 2, 0 and 1 give 2 + 0 + 10 = 12.
                Integer amount = Integer.parseInt(rewardAmountView1.getText().toString().trim()) * count1 + Integer.parseInt(rewardAmountView2.getText().toString().trim()) * count2 + Integer.parseInt(rewardAmountView3.getText().toString().trim()) * count3;

                // A total of 0 shows a hint and keeps the dialog open. A positive total sends the
                // reward and closes the dialog.
                if (amount > 0) {
                    // 请求打赏接口
                    if (user != null) {
                        // Sends the total as a double and passes -1 as imgId.
                        sendReward(yueNumber, countText, user, forum, user.pid, Double.parseDouble(amount + ""), -1);
                    }
                    // 关闭窗口
                    if (rewardDialog != null) {
                        rewardDialog.dismiss();
                    }
                } else {
                    Toast.makeText(context, "小主请先选择打赏金额哟~", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 发送打赏
     */
    private void sendReward(TUsersYueNumber yueNumber, TextView countText, TUsers user, TForumDetail forum, String uid, double amount, final Integer imgId){
        // Stores the yue counters, target user, count view and post in fields because case 2 needs
        // them when the response arrives.
        try{
            // 赋值
            this.yueNumber = yueNumber;
            this.targetUser = user;
            this.friendCountView = countText;
            this.forumDetail = forum;

            HttpClient.getInstance(context).post("http://api.example/api/tusersmoneyApi/userReward",
                    RequestParams.getInstance(context).rewardParams(uid, amount, imgId), new ResponseCallback() {
                @Override public void onFailure(String s) {

                }
                @Override public void onSuccess(String result) {
                    Log.i("6188", "--打赏-->>" + result);
                    try{
                        JSONObject jsonObject = new JSONObject(result);
                        int state = jsonObject.getInt("result");
                        // Only result 0 counts as success. It passes the server message to case 2,
                        // and other results are ignored.
                        if (state == 0) {
                            String datas = jsonObject.getString("msg");
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = datas;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    // 钱包金额
    private void loadWalletBalance() {
        // Fetches the wallet total. The dialog's balance shows the layout's default text until
        // case 1 arrives.
        try{
            HttpClient.getInstance(context).get("http://api.example/api/tusersmoneyApi/moneyAll",
                    RequestParams.getInstance(context).balanceParams(), new ResponseCallback() {
                @Override public void onFailure(String s) {
                }

                @Override public void onSuccess(String result) {
                    Log.i("6188", "--钱包余额-->>" + result);
                    try{
                        JSONObject jsonObject = new JSONObject(result);
                        int state = jsonObject.getInt("result");
                        // On result 0, "datas" is read as a double and passed to case 1 for
                        // display.
                        if (state == 0) {
                            Double datas = jsonObject.getDouble("datas");
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = datas;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 约玩点击事件
     * type=1 约玩 tpye=2打赏 tpye=3分享 type=4点赞
     */
    private void sendYueClick(TextView countText, TUsers user, String forumID, int type, boolean isGood, TUsersYueNumber yueNumber){
        // Reports a yue, reward, share or like click. type selects the counter: 1 yue, 2 reward, 3
        // share, 4 like. isGood is passed on to the server as it is.
        try{
            // Written when the request starts, so a later click can change it before case 5 reads
            // it.
            pendingType = type;
            HttpClient.getInstance(context).post("http://api.example/api/im/clickYue",
                    RequestParams.getInstance(context).clickYueParams(forumID, type, user.pid, isGood), new ResponseCallback() {
                @Override
                public void onFailure(String s) {

                }

                @Override
                public void onSuccess(String result) {
                    try{
                        JSONObject json = new JSONObject(result);
                        // Every parsed response dismisses the shared loading dialog, whatever its
                        // result.
                        int state = json.getInt("result");

                        // 每次点击都关闭
                        LoadingDialog.getInstance(context).dismiss();
                        // On result 0, the counter matching type goes up by one, but only when
                        // yueNumber is non-null. countText is then stored for case 5.
                        if (state == 0) {
                            // 操作次数加1
                            if (yueNumber != null && type == 1)
                            {
                                yueNumber.numberYue = yueNumber.numberYue + 1;
                            } else if (yueNumber != null && type == 2)
                            {
                                yueNumber.numberShang = yueNumber.numberShang + 1;
                            } else if (yueNumber != null && type == 3)
                            {
                                yueNumber.numberShare = yueNumber.numberShare + 1;
                            } else if (yueNumber != null && type == 4)
                            {
                                yueNumber.numberZan = yueNumber.numberZan + 1;
                            }
                            // 点击字段+1
                            pendingCountView = countText;
                            // 成功后进入聊天界面
                            Message message = new Message();
                            // Case 5 adds 1 to the stored count view and opens the chat with this
                            // user when the type is 1.
                            message.what = 5;
                            message.obj = user;
                            handler.sendMessage(message);
                        } else {
                            // When a yue click does not succeed, the target user's page opens
                            // instead of the chat.
                            if (type == 1) {
                                // 约玩失败时打开用户主页
                                Intent intent = new Intent(context, LoginCGActivity.class);
                                intent.putExtra("uid", user.pid);
                                context.startActivity(intent);
                            }
                        }
                    } catch (Exception e){

                    }
                }
            });
        } catch (Exception e){

        }
    }

}
