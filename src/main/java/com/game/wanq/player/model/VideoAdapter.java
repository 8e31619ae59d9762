/*
 * Binds a feed of posts into full-width RecyclerView rows that show a cover image or auto-playing
 * video, the author, an optional linked game and four counters, and wires each row's buttons to
 * server requests. Follow, like, reward, share and yue taps go through HttpClient; each callback
 * parses the JSON reply, stops on result 1 (or, for rewards, balance and yue, on any result other
 * than 0), and posts a Message to UiHandler, which updates the views on its looper. Because one
 * handler serves every row, the adapter parks the target views, counters and records in shared
 * pending fields before a request, and the handler reads them back, so the most recent request of
 * a kind decides which views a reply touches. Successful rewards and completed shares, like yue
 * taps, then go on to clickYue, which raises the matching counter in the model and on screen.
 */
package com.game.wanq.player.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.ItemData;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.TUsersYueNumber;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.LoveTols;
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

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Every bound row shares this one adapter instance, so all reply handling passes through the same
 * handler and pending fields below.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private PrefsHelper prefsHelper;
    private Context context;
    private List<ItemData> items;
    private AppUtils navigator;
    /**
     * Created in the constructor with the no-argument Handler constructor, so it is bound to the
     * looper of the thread that builds the adapter; server callbacks hand their view updates to it
     * through Message.what codes 1 to 7.
     */
    private UiHandler handler;
    /**
     * View that a follow or like request acts on; set just before the request and read by handler
     * cases 4 and 7 to flip its selected state.
     */
    private View pendingView;
    /**
     * Counter text moved by one when a like reply arrives, and passed on to clickYue after a
     * reward; cases 4 and 7 clear it after use so one reply changes it only once, and followUser
     * sets it to null so a follow reply moves no count.
     */
    private TextView pendingCountText;
    /**
     * Counter text that handler case 5 raises by one; clickYue sets it in its callback just before
     * sending the message.
     */
    private TextView pendingCountView;
    /**
     * Type of the latest clickYue call; case 5 reads it when the reply is handled, not when the
     * request was made, and opens the chat screen only when it is 1.
     */
    private int clickType;
    /**
     * Coin image of the row whose reward succeeded; case 2 plays the pop animation on it.
     */
    private ImageView rewardCoinIcon;
    /**
     * Icon that case 7 animates after a like reply; updateForumAttitude points it at the row's
     * rechargeIcon.
     */
    private ImageView pendingLikeIcon;
    /**
     * Number record and author saved by rewardUser so that case 2 can pass them on to clickYue
     * type 2.
     */
    private TUsersYueNumber pendingNumber;
    private TUsers pendingUser;
    /**
     * The open reward sheet, kept so case 2 can dismiss it after a successful reward.
     */
    private Dialog rewardDialog;
    /**
     * Reward sheet views, looked up again each time showRewardDialog runs; the three amount texts
     * hold the unit price of each tier and the three count texts how many units of that tier are
     * chosen.
     */
    private TextView amountText1;
    private TextView amountText2;
    private TextView amountText3;
    private ImageView minusIcon1;
    private ImageView minusIcon2;
    private ImageView minusIcon3;
    private TextView countText1;
    private TextView countText2;
    private TextView countText3;
    private ImageView plusIcon1;
    private ImageView plusIcon2;
    private ImageView plusIcon3;
    /**
     * Shows the balance left after the chosen tiers; written by handler case 1 and by every plus
     * and minus button.
     */
    private TextView totalText;
    private TextView rechargeButton;
    private ImageView submitRewardButton;
    /**
     * Post that the latest reward request belongs to; case 2 takes its pid for the follow-up
     * clickYue.
     */
    private ItemData currentItem;

    /**
     * Fetches the preference and app-utility singletons once and creates the handler, so the
     * thread that builds the adapter is the one whose looper later runs the view updates.
     */
    public VideoAdapter(Context context, List<ItemData> items) {
        this.context = context;
        this.items = items;
        prefsHelper = PrefsHelper.getInstance(context);
        navigator = AppUtils.getInstance(context);
        handler = new UiHandler();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoAdapter.ViewHolder holder, int position) {
        // Delegates to bindItem, which does all per-row work.
        VideoAdapter.this.bindItem(holder, position);
    }

    @Override
    @NonNull
    public VideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return VideoAdapter.this.inflateViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the parent supply layout params while leaving the
        // attach to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.wanq_shouye_image_items_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();//获取RecyclerView已经设置好的布局管理器
        // Only a GridLayoutManager is changed; any other manager keeps its own layout.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Each position takes the whole span count, so the grid shows one post per
                    // row; with 3 spans every item still fills all 3.
                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    /**
     * Fills one row from items[position] and reinstalls every click listener, since a recycled
     * holder still carries the listeners and state of the post it showed before. A null entry
     * returns at once, leaving the views and listeners of the earlier post in place.
     */
    public void bindItem(@NonNull ViewHolder holder, int position) {
        ItemData itemData = items.get(position);
        if (itemData == null) {
            return;
        }
        Glide.with(context).load(itemData.image).into(holder.cover);
        // Counter texts are written only when the post has a number record; without one they are
        // left untouched.
        final TUsersYueNumber userNumber = itemData.userNumber;
        if (userNumber != null) {
            holder.yueCount.setText(String.valueOf(userNumber.numberYue));
            holder.likeCount.setText(String.valueOf(userNumber.numberZan));
            holder.rewardCount.setText(String.valueOf(userNumber.numberShang));
            holder.shareCount.setText(String.valueOf(userNumber.numberShare));
        }
        final TUsers user = itemData.user;
        if (user != null) {
            holder.nickName.setText(user.nickName);
            // An empty intro falls back to the title, so intro "" with title "Boss run" shows
            // "Boss run".
            if (!TextUtils.isEmpty(itemData.intro)) {
                holder.intro.setText(itemData.intro);
            } else {
                holder.intro.setText(itemData.title);
            }
            Glide.with(context).load(user.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .centerCrop().into(holder.userIcon);
            // Resets the button to the not-following state right away; the server reply may switch
            // it to following later.
            checkFollowState(user.pid, holder.followText);
            holder.followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is read from the stored user ID: an empty ID sends the user to
                    // GrenActivity, and tapping one's own post shows a toast instead of sending a
                    // request.
                    String userId = prefsHelper.getString(prefsHelper.userIdKey, "");
                    if (!TextUtils.isEmpty(userId)) {
                        if (!userId.equals(user.pid)) {
                            // State 0 is passed every time; the reply text decides in handler case
                            // 4 whether the button shows a follow or an unfollow.
                            followUser(0, user.pid, holder.followText);
                        } else {
                            Toast.makeText(context, "不能给自己操作~", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                    }
                }
            });
            holder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = prefsHelper.getString(prefsHelper.userIdKey, "");
                    if (!TextUtils.isEmpty(userId)) {
                        if (!userId.equals(user.pid)) {
                            // Another user's avatar opens LoginCGActivity with that user's pid
                            // under the uid extra.
                            Intent intent = new Intent(context, LoginCGActivity.class);
                            intent.putExtra("uid", user.pid);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "不能给自己操作~", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                    }
                }
            });
            holder.yueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = prefsHelper.getString(prefsHelper.userIdKey, "");
                    if (!TextUtils.isEmpty(userId)) {
                        if (!userId.equals(user.pid)) {
                            // firstData is true only when the yue count is known to be zero; a
                            // missing number record counts as not first.
                            if (userNumber != null && userNumber.numberYue == 0) {
                                // Type 1 marks a yue tap: on success clickYue raises numberYue and
                                // opens the chat screen, and on a refused request it opens the
                                // author's page.
                                clickYue(holder.yueCount, user, itemData.pid, 1, true, userNumber, itemData);
                            } else {
                                clickYue(holder.yueCount, user, itemData.pid, 1, false, userNumber, itemData);
                            }
                        } else {
                            Toast.makeText(context, "不能给自己操作~", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                    }
                }
            });
        }

        final TGame game = itemData.game;
        // The game strip is hidden when the post has no game, so a recycled row never shows the
        // previous post's game.
        if (game != null) {
            holder.gameLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(game.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .centerCrop().into(holder.gameIcon);
            holder.gameName.setText(game.name + "            ");
            holder.gameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GameXqingActivity.class);
                    // The game's pid travels under the gameid extra.
                    intent.putExtra("gameid", game.pid);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.gameLayout.setVisibility(View.GONE);
        }

        String imageall = itemData.imageAll;
        if (!TextUtils.isEmpty(imageall)) {
            // Only an imageAll string containing .mp4 starts a video; anything else leaves the
            // cover image as the only media.
            if (imageall.contains(".mp4")) {
                holder.videoView.showLog(false);
                // A new player is built on every bind of a video row and stored on the holder,
                // replacing whatever player that field held before.
                holder.player = new TXVodPlayer(context);
                holder.player.setPlayerView(holder.videoView);
                holder.player.setVodListener(new ITXVodPlayListener() {
                    @Override
                    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                        // Event 2006 resumes the view and the player the same way the play-begin
                        // branch below does.
                        if (event == 2006) {
                            holder.videoView.onResume();
                            holder.player.resume();
                        }
                        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                            holder.player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
                            // The threshold is half the screen height in pixels: on a 1920 px tall
                            // screen it is 960, so a 1280 px tall video is drawn in full-fill mode
                            // and a 720 px tall one in adjust-resolution mode.
                            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(outMetrics);
                            int heightPixels = outMetrics.heightPixels / 2;
                            if (holder.player.getHeight() > heightPixels) {
                                holder.player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                            } else {
                                holder.player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                            }
                            // The cover fades out over 200 ms once playback begins, uncovering the
                            // video view beneath it.
                            holder.cover.animate().alpha(0).setDuration(200).start();
                            holder.videoView.onResume();
                            holder.player.resume();
                        }
                    }

                    @Override
                    public void onNetStatus(TXVodPlayer player, Bundle status) {

                    }
                });
                // Software decoding is chosen, and with autoplay on, startPlay alone begins
                // playback of the full imageAll string as the source.
                holder.player.enableHardwareDecode(false);
                holder.player.setAutoPlay(true);
                holder.player.startPlay(imageall);
            }
        }

        // The like icon is cleared before the async attitude check, since a recycled row would
        // otherwise show the previous post's like.
        holder.likeIcon.setSelected(false);
        if (itemData.type != 4) {
            // The server check may mark the icon as liked later through handler case 6.
            checkAttitude(itemData.pid, holder.likeIcon);
            holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = prefsHelper.getString(prefsHelper.userIdKey, "");
                    if (!TextUtils.isEmpty(userId)) {
                        // Unlike the other buttons, a post with no author can still be liked; only
                        // a post by the logged-in user is refused.
                        if (user == null || !userId.equals(user.pid)) {
                            updateForumAttitude(holder, itemData.pid, holder.likeIcon, holder.likeCount, userNumber, itemData);
                        } else {
                            Toast.makeText(context, "不能给自己操作~", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                    }
                }
            });
        } else {
            holder.likeLayout.setOnClickListener(null); // 类型4不能点赞，复用的视图去掉上一条的点赞
        }
        // Rewarding needs both a login and an author; if either is missing the tap does nothing
        // and there is no redirect to the login screen.
        holder.rewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = prefsHelper.getString(prefsHelper.userIdKey, "");
                if (!TextUtils.isEmpty(userId) && user != null) { // 没有作者时无人可赏
                    if (!userId.equals(user.pid)) {
                        showRewardDialog(holder, userNumber, holder.rewardCount, user, itemData);
                    } else {
                        Toast.makeText(context, "不能给自己操作~", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link carries the post pid, the sharer's user ID (empty when logged
                // out), the post type and the form=app marker as query parameters.
                String url = "http://api.server.example/static/app/web-app/share.html" + "?dataId=" + itemData.pid + "&userId=" + prefsHelper.getString(prefsHelper.userIdKey, "") + "&type=" + itemData.type + "&form=app";
                // A missing author gives an empty icon URL rather than null.
                showShareDialog(itemData.title, itemData.intro, url, user == null ? "" : user.icon, userNumber, holder.shareCount, user, itemData);
            }
        });
    }

    /**
     * Shows a bottom sheet of share channels; each of the four channel buttons passes its platform
     * NAME to shareContent and then closes the sheet, and the remaining button only closes it.
     */
    private void showShareDialog(final String title, final String intro, final String url, final String iconUrl, final TUsersYueNumber userNumber, final TextView countView, final TUsers user, final ItemData itemData) {
        final Dialog dialog = new Dialog(context, R.style._dialog);
        View shareDialogView = LayoutInflater.from(context).inflate(R.layout.wanq_share_layout, null);
        dialog.setContentView(shareDialogView);
        LinearLayout weixinFx = shareDialogView.findViewById(R.id.weixinHy);
        weixinFx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareContent(Wechat.NAME, title, intro, url, iconUrl, userNumber, countView, user, itemData);
                dialog.dismiss();
            }
        });
        LinearLayout weixinPyq = shareDialogView.findViewById(R.id.weixinPyq);
        weixinPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareContent(WechatMoments.NAME, title, intro, url, iconUrl, userNumber, countView, user, itemData);
                dialog.dismiss();
            }
        });
        LinearLayout qqHY = shareDialogView.findViewById(R.id.qq);
        qqHY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareContent(QQ.NAME, title, intro, url, iconUrl, userNumber, countView, user, itemData);
                dialog.dismiss();
            }
        });
        LinearLayout qqKJ = shareDialogView.findViewById(R.id.qqKJ);
        qqKJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareContent(QZone.NAME, title, intro, url, iconUrl, userNumber, countView, user, itemData);
                dialog.dismiss();
            }
        });
        LinearLayout weiboFx = shareDialogView.findViewById(R.id.weibofx);
        weiboFx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // setContentView must run first, because the inflated view has no layout params until the
        // dialog adds it; the width is then stretched to the full screen width.
        ViewGroup.LayoutParams lp = shareDialogView.getLayoutParams();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        shareDialogView.setLayoutParams(lp);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity docks the sheet to the lower edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp2 = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp2);
        dialog.show();
    }

    /**
     * Configures a one-key share with the given title, intro text, icon and link and opens it; the
     * share count is raised only when the platform reports completion.
     */
    private void shareContent(String chanelName, final String title, final String intro, final String url, String iconUrl, final TUsersYueNumber userNumber, final TextView countView, final TUsers user, final ItemData itemData) {
        OnekeyShare oks = new OnekeyShare();
        if (chanelName != null) {
            oks.setPlatform(chanelName);
        }
        oks.disableSSOWhenAuthorize();// 分享到两微一博时，关闭SSO授权。
        oks.setTitle(title);
        oks.setText(intro);
        oks.setImageUrl(iconUrl);
        oks.setUrl(url);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Type 3 tells clickYue to count a share; its success raises numberShare and the
                // share counter text.
                if (userNumber != null && userNumber.numberShang == 0) {
                    clickYue(countView, user, itemData.pid, 3, true, userNumber, itemData);
                } else {
                    clickYue(countView, user, itemData.pid, 3, false, userNumber, itemData);
                }
            }

            // Errors and cancels are ignored, so neither changes any counter.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
// 启动分享GUI
        oks.show(context);
    }

    /**
     * Makes the icon visible and starts nine animators at once, since every one is joined with
     * with(); the scale, rotation and alpha steps overlap according to the timing arguments given
     * to LoveTols. When the set ends the icon is hidden again, so it is visible only while the
     * animation runs.
     */
    private void playLikeAnimation(final ImageView likeIcon) {
        likeIcon.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.play(LoveTols.scale(likeIcon, "scaleX", 2f, 0.9f, 100, 0))
                .with(LoveTols.scale(likeIcon, "scaleY", 2f, 0.9f, 100, 0))
                .with(LoveTols.rotation(likeIcon, 0L, 0, 0f))
                .with(LoveTols.alpha(likeIcon, 0f, 1f, 700, 0))
                .with(LoveTols.scale(likeIcon, "scaleX", 0.9f, 1f, 50, 150))
                .with(LoveTols.scale(likeIcon, "scaleY", 0.9f, 1f, 50, 150))
                .with(LoveTols.alpha(likeIcon, 1f, 0f, 300, 400))
                .with(LoveTols.scale(likeIcon, "scaleX", 1f, 1.5f, 100, 400))
                .with(LoveTols.scale(likeIcon, "scaleY", 1f, 1.5f, 100, 400));
        set.start();
        // Adding the listener after start still works, because the end callback fires only when
        // the set finishes later.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                likeIcon.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the ID, so an ID names a slot in the list rather than a
        // particular post.
        return position;
    }

    /**
     * Runs every view update on the handler's looper; msg.what picks the action, and msg.obj
     * carries the server text, the balance, the target view or the user, depending on the code.
     */
    private class UiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Case 1 shows the balance: a zero balance arrives as 0.0 and is shown as 0,
                    // while other values keep their decimal, so 12.5 stays 12.5 and 50 shows as
                    // 50.0.
                    String total = msg.obj.toString();
                    if (total.equals("0.0")) {
                        total = "0";
                    }
                    totalText.setText("  " + total);
                    break;
                case 2:
                    // Case 2 follows a successful reward: it animates the coin, shows the server
                    // text, records the reward through clickYue type 2 and closes the sheet.
                    playLikeAnimation(rewardCoinIcon);
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    // firstData is true when the stored reward count is zero; a missing number
                    // record passes false.
                    if (pendingNumber != null && pendingNumber.numberShang == 0) {
                        clickYue(pendingCountText, pendingUser, currentItem.pid, 2, true, pendingNumber, currentItem);
                    } else {
                        clickYue(pendingCountText, pendingUser, currentItem.pid, 2, false, pendingNumber, currentItem);
                    }
                    if (rewardDialog != null) {
                        rewardDialog.dismiss();
                    }
                    break;
                case 3:
                    ((TextView) msg.obj).setSelected(true);
                    ((TextView) msg.obj).setText("已添加");
                    break;
                case 4:
                    // Case 4 handles a follow reply: text containing 取消 is read as an unfollow and
                    // resets the button, and any other text marks it as following.
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    if (msg.obj.toString().contains("取消")) {
                        pendingView.setSelected(false);
                        ((TextView) pendingView).setText("+好友");
                        if (pendingCountText != null) {
                            // The counter is parsed from its own text, so "8" becomes "7"; the
                            // field is then cleared so that one reply adjusts it only once.
                            pendingCountText.setText((Integer.parseInt(pendingCountText.getText().toString().trim()) - 1) + "");
                            pendingCountText = null;
                        }
                    } else {
                        pendingView.setSelected(true);
                        ((TextView) pendingView).setText("已添加");
                        if (pendingCountText != null) {
                            pendingCountText.setText((Integer.parseInt(pendingCountText.getText().toString().trim()) + 1) + "");
                            pendingCountText = null;
                        }
                    }
                    break;
                case 5:
                    // Case 5 adds one to the counter of the last successful clickYue, turning "12"
                    // into "13", and for a yue tap also opens the chat screen with the user from
                    // msg.obj.
                    pendingCountView.setText(String.valueOf(Integer.parseInt(pendingCountView.getText().toString().trim()) + 1));
                    if (clickType == 1) {
                        Intent intent = new Intent(context, DLiaoWebActivity.class);
                        intent.putExtra("tUsers", (TUsers) msg.obj);
                        // NEW_TASK lets the start succeed even when the context is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                case 6:
                    ((ImageView) msg.obj).setSelected(true);
                    break;
                case 7:
                    // Case 7 handles a like reply the way case 4 handles follows: it animates the
                    // stored icon and shows the text; a 取消 message unselects the icon and lowers
                    // the counter, and any other message selects it and raises the counter.
                    playLikeAnimation(pendingLikeIcon);
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    if (msg.obj.toString().contains("取消")) {
                        pendingView.setSelected(false);
                        if (pendingCountText != null) {
                            pendingCountText.setText((Integer.parseInt(pendingCountText.getText().toString().trim()) - 1) + "");
                            pendingCountText = null;
                        }
                    } else {
                        pendingView.setSelected(true);
                        if (pendingCountText != null) {
                            pendingCountText.setText((Integer.parseInt(pendingCountText.getText().toString().trim()) + 1) + "");
                            pendingCountText = null;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends a follow toggle for otherUserId, first storing view in pendingView and clearing
     * pendingCountText, so the reply in case 4 flips only the button and touches no counter.
     */
    private void followUser(final int state, String otherUserId, final View view) {
        try {
            pendingView = view;
            pendingCountText = null;
            HttpClient.getInstance(context).get("http://api.server.example/api/tusersApi/updateUserRel", RequestParams.getInstance(context).userRelParams(state, otherUserId), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Result 1 ends the callback with no UI change; any other result passes
                        // the server text on to case 4.
                        if (object.getInt("result") == 1) {
                            return;
                        }
                        Message msg = Message.obtain();
                        msg.what = 4;
                        msg.obj = object.getString("msg");
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String response) {
                }
            });
        } catch (Exception e) {
            // Errors thrown while building or sending the request are printed and otherwise
            // ignored.
            e.printStackTrace();
        }
    }

    /**
     * Resets the follow button to not following at once, then asks the server for the relation;
     * only a reply whose message differs from 未关注 sends case 3, which marks the button as
     * following.
     */
    private void checkFollowState(String otherUserId, final View view) {
        view.setSelected(false);
        ((TextView) view).setText("+好友");
        try {
            HttpClient.getInstance(context).get("http://api.server.example/api/tusersApi/findUserRelState", RequestParams.getInstance(context).userRelParams(0, otherUserId), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getInt("result") == 1) {
                            return;
                        }
                        if (!object.getString("msg").equals("未关注")) {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            msg.obj = view;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String response) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the current user's reaction to the post; a reply with a result other than 1 and a
     * message other than 未表态 sends case 6 to select the icon. Parse and request errors are
     * swallowed, leaving the icon unselected.
     */
    private void checkAttitude(String forumId, final ImageView likeIcon) {
        try {
            HttpClient.getInstance(context).get("http://api.server.example/api/tforumdetailApi/findUsersForumDetailAttitude", RequestParams.getInstance(context).attitudeParams("", forumId), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getInt("result") == 1) {
                            return;
                        }
                        if (!object.getString("msg").equals("未表态")) {
                            Message msg = Message.obtain();
                            msg.what = 6;
                            msg.obj = likeIcon;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String response) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Posts a like toggle with attitude "1" for the post, first parking the icon and counter in
     * the pending fields so case 7 knows what to update. On any result other than 1 it raises
     * numberZan in the model, writes the number record back to the item, points the animation at
     * the row's rechargeIcon and forwards the server text.
     */
    private void updateForumAttitude(final VideoAdapter.ViewHolder holder, String forumId, final ImageView view, TextView countView, final TUsersYueNumber userNumber, final ItemData itemData) {
        try {
            pendingView = view;
            pendingCountText = countView;
            HttpClient.getInstance(context).post("http://api.server.example/api/tforumdetailApi/updateUsersForumDetailAttitude", RequestParams.getInstance(context).attitudeParams("1", forumId), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getInt("result") == 1) {
                            return;
                        }
                        if (userNumber != null) {
                            userNumber.numberZan = userNumber.numberZan + 1;
                        }
                        itemData.userNumber = userNumber;
                        pendingLikeIcon = holder.rechargeIcon;
                        Message msg = Message.obtain();
                        msg.what = 7;
                        msg.obj = object.getString("msg");
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        // A JSON error is routed to onFailure, which shows the generic
                        // server-trouble toast.
                        onFailure(e.toString());
                    }
                }

                @Override
                public void onFailure(String response) {
                    Toast.makeText(context, "服务器开小差", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds the reward sheet anew on each call and starts loading the balance before its views
     * are looked up; the balance lands in totalText when handler case 1 runs. Each plus button
     * adds one unit of its tier and takes its price off the shown balance, each minus button does
     * the reverse but stops at zero units, and submit turns the chosen units into a whole-number
     * amount.
     */
    private void showRewardDialog(final VideoAdapter.ViewHolder holder, final TUsersYueNumber userNumber, final TextView countView, final TUsers user, final ItemData itemData) {
        loadMoneyTotal();
        rewardDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View rewardDialogView = LayoutInflater.from(context).inflate(R.layout.wanq_dashang_layout, null);

        amountText1 = rewardDialogView.findViewById(R.id.dashangJEnum);
        amountText2 = rewardDialogView.findViewById(R.id.dashangJEnum1);
        amountText3 = rewardDialogView.findViewById(R.id.dashangJEnum2);

        minusIcon1 = rewardDialogView.findViewById(R.id.dashangJEJian);
        minusIcon2 = rewardDialogView.findViewById(R.id.dashangJEJian1);
        minusIcon3 = rewardDialogView.findViewById(R.id.dashangJEJian2);

        countText1 = rewardDialogView.findViewById(R.id.dashangJEtext);
        countText2 = rewardDialogView.findViewById(R.id.dashangJEtext1);
        countText3 = rewardDialogView.findViewById(R.id.dashangJEtext2);

        plusIcon1 = rewardDialogView.findViewById(R.id.dashangJEJia);
        plusIcon2 = rewardDialogView.findViewById(R.id.dashangJEJia1);
        plusIcon3 = rewardDialogView.findViewById(R.id.dashangJEJia2);

        totalText = rewardDialogView.findViewById(R.id.dashangYueText);
        rechargeButton = rewardDialogView.findViewById(R.id.dashangChongzhi);
        submitRewardButton = rewardDialogView.findViewById(R.id.dashangImage);

        rewardDialog.setContentView(rewardDialogView);
        ViewGroup.LayoutParams lp = rewardDialogView.getLayoutParams();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        rewardDialogView.setLayoutParams(lp);
        Window dialogWindow = rewardDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp2 = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp2);
        rewardDialog.show();

        // Tier prices are read once from the layout text, after the sheet is shown; that text must
        // be numeric or parseDouble throws.
        final Double unitAmount1 = Double.parseDouble(amountText1.getText().toString().trim());
        final Double unitAmount2 = Double.parseDouble(amountText2.getText().toString().trim());
        final Double unitAmount3 = Double.parseDouble(amountText3.getText().toString().trim());

        // Minus acts only above zero units and gives the price back to the balance: with balance
        // 40.0, price 5 and count 2, a tap leaves count 1 and balance 45.0.
        minusIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(countText1.getText().toString().trim());
                if (count > 0) {
                    countText1.setText((count - 1) + "");
                    Double target = Double.parseDouble(totalText.getText().toString().trim());
                    target = target + unitAmount1;
                    totalText.setText("  " + target);
                }
            }
        });

        // Plus reads the balance text before raising the count: a balance of 50.0 with price 5
        // becomes 45.0 while the count goes from 0 to 1.
        plusIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double target = Double.parseDouble(totalText.getText().toString().trim());
                int count = Integer.parseInt(countText1.getText().toString().trim());
                countText1.setText((count + 1) + "");
                target = target - unitAmount1;
                totalText.setText("  " + target);
            }
        });

        // Tiers two and three repeat the same steps with their own count and price texts.
        minusIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(countText2.getText().toString().trim());
                if (count > 0) {
                    countText2.setText((count - 1) + "");
                    Double target = Double.parseDouble(totalText.getText().toString().trim());
                    target = target + unitAmount2;
                    totalText.setText("  " + target);
                }
            }
        });

        plusIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double target = Double.parseDouble(totalText.getText().toString().trim());
                int count = Integer.parseInt(countText2.getText().toString().trim());
                countText2.setText((count + 1) + "");
                target = target - unitAmount2;
                totalText.setText("  " + target);
            }
        });

        minusIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(countText3.getText().toString().trim());
                if (count > 0) {
                    countText3.setText((count - 1) + "");
                    Double target = Double.parseDouble(totalText.getText().toString().trim());
                    target = target + unitAmount3;
                    totalText.setText("  " + target);
                }
            }
        });

        plusIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double target = Double.parseDouble(totalText.getText().toString().trim());
                int count = Integer.parseInt(countText3.getText().toString().trim());
                countText3.setText((count + 1) + "");
                target = target - unitAmount3;
                totalText.setText("  " + target);
            }
        });

        // Recharge opens the wallet screen and leaves the sheet open.
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance(context).startActivity2(QianBaoActivity.class);
            }
        });

        submitRewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count1 = Integer.parseInt(countText1.getText().toString().trim());
                int count2 = Integer.parseInt(countText2.getText().toString().trim());
                int count3 = Integer.parseInt(countText3.getText().toString().trim());
                // The amount is recomputed from the texts with parseInt, so tier prices must be
                // whole numbers here; prices 1, 5 and 10 with counts 2, 1 and 0 give 2 + 5 + 0 =
                // 7.
                Integer amount = Integer.parseInt(amountText1.getText().toString().trim()) * count1 + Integer.parseInt(amountText2.getText().toString().trim()) * count2 + Integer.parseInt(amountText3.getText().toString().trim()) * count3;
                if (amount <= 0) {
                    Toast.makeText(context, "小主请先选择打赏金额哟~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (user != null) {
                    // The author's pid is the payee, the amount is sent as a double, and -1 goes
                    // as the icon argument.
                    rewardUser(holder, userNumber, countView, user, itemData, user.pid, Double.parseDouble(amount + ""), -1);
                }
            }
        });
    }

    /**
     * Stores the counter, author, number record and post in the pending fields before sending the
     * reward, because handler case 2 reads them back when the reply arrives. Only result 0 goes
     * on: the row's coin image becomes the animation target and the server text goes to case 2;
     * any other result, a JSON error or a failure leaves the sheet open with no message.
     */
    private void rewardUser(final VideoAdapter.ViewHolder holder, TUsersYueNumber userNumber, TextView countView, TUsers user, ItemData itemData, String userId, double price, Integer icon) {
        try {
            pendingNumber = userNumber;
            pendingUser = user;
            pendingCountText = countView;
            currentItem = itemData;
            HttpClient.getInstance(context).post("http://api.server.example/api/tusersmoneyApi/userReward", RequestParams.getInstance(context).rewardParams(userId, price, icon), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getInt("result") == 0) {
                            String msg = object.getString("msg");
                            rewardCoinIcon = holder.rewardImage;
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = msg;
                            handler.sendMessage(message);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String response) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the user's balance and, on result 0, sends the datas field as a Double to case 1;
     * any other result or parse error leaves the shown balance unchanged.
     */
    private void loadMoneyTotal() {
        try {
            HttpClient.getInstance(context).get("http://api.server.example/api/tusersmoneyApi/moneyAll", RequestParams.getInstance(context).balanceParams(), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getInt("result") == 0) {
                            Double total = object.getDouble("datas");
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = total;
                            handler.sendMessage(message);
                            return;
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String response) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a yue (type 1, numberYue), reward (2, numberShang), share (3, numberShare) or type-4
     * (numberZan) action for the post and its author. clickType is stored before sending; on
     * result 0 the matching counter in the number record is raised, the record is written back to
     * the item and case 5 raises the on-screen counter, while any other result for type 1 opens
     * the author's page instead. A null user makes user.pid throw inside the outer try, so nothing
     * is sent and the exception is swallowed.
     */
    private void clickYue(final TextView countView, final TUsers user, String fromId, final int type, boolean firstData, final TUsersYueNumber userNumber, final ItemData itemData) {
        try {
            clickType = type;
            HttpClient.getInstance(context).post("http://api.server.example/api/im/clickYue", RequestParams.getInstance(context).clickYueParams(fromId, type, user.pid, firstData), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getInt("result") == 0) {
                            if (type == 1) {
                                if (userNumber != null) {
                                    userNumber.numberYue = userNumber.numberYue + 1;
                                }
                            } else if (type == 2) {
                                if (userNumber != null) {
                                    userNumber.numberShang = userNumber.numberShang + 1;
                                }
                            } else if (type == 3) {
                                if (userNumber != null) {
                                    userNumber.numberShare = userNumber.numberShare + 1;
                                }
                            } else if (type == 4) {
                                if (userNumber != null) {
                                    userNumber.numberZan = userNumber.numberZan + 1;
                                }
                            }
                            itemData.userNumber = userNumber;
                            // countView is parked in pendingCountView just before the message, so
                            // case 5 updates the view of the call whose reply came last.
                            pendingCountView = countView;
                            Message msg = new Message();
                            msg.what = 5;
                            msg.obj = user;
                            handler.sendMessage(msg);
                        } else {
                            if (type == 1) {
                                Intent intent = new Intent(context, LoginCGActivity.class);
                                intent.putExtra("uid", user.pid);
                                context.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String response) {

                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Looks up every view of the row once at creation so bindItem can reuse them on each rebind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TXCloudVideoView videoView;
        public ImageView playLayout;
        public TextView nickName;
        public TextView intro;
        public RelativeLayout gameLayout;
        public ImageView gameIcon;
        public MarqueeText gameName;
        public CircleImageView userIcon;
        public TextView followText;
        public LinearLayout likeLayout;
        public ImageView likeIcon;
        public TextView likeCount;
        public LinearLayout yueLayout;
        public ImageView yueIcon;
        public TextView yueCount;
        public ImageView shareIcon;
        public TextView shareCount;
        public LinearLayout rewardLayout;
        public TextView rewardCount;
        public ImageView rewardLikeIcon;
        public ImageView rewardImage;
        public ImageView rechargeIcon;
        public LinearLayout flLayout;
        public ImageView flIcon;
        public TextView flText;
        public ImageView flReplyIcon;
        public LinearLayout notifyLayout;
        public CircleImageView userAvatar;
        public TextView userNameText;
        /**
         * Set by bindItem only for .mp4 posts; the constructor leaves it null, and a later bind
         * without video leaves the earlier player in place.
         */
        public TXVodPlayer player;

        public ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.syImageO);
            videoView = itemView.findViewById(R.id.video_view);
            playLayout = itemView.findViewById(R.id.img_play);
            nickName = itemView.findViewById(R.id.syText);
            intro = itemView.findViewById(R.id.syTextIntext);
            gameLayout = itemView.findViewById(R.id.syeGameLyouat);
            gameIcon = itemView.findViewById(R.id.gameSyIcon);
            gameName = itemView.findViewById(R.id.syegameName);
            userIcon = itemView.findViewById(R.id.syegrenIconImage);
            followText = itemView.findViewById(R.id.syegrenJiaH);
            likeLayout = itemView.findViewById(R.id.DzanLayout);
            likeIcon = itemView.findViewById(R.id.syImgeODzan);
            likeCount = itemView.findViewById(R.id.syDzanText);
            yueLayout = itemView.findViewById(R.id.YUELyout);
            yueIcon = itemView.findViewById(R.id.syImgeOYUE);
            yueCount = itemView.findViewById(R.id.syYUEText);
            shareIcon = itemView.findViewById(R.id.syImgeOFxiang);
            shareCount = itemView.findViewById(R.id.syFxiangText);
            rewardLayout = itemView.findViewById(R.id.DSLayout);
            rewardCount = itemView.findViewById(R.id.syDsangText);
            rewardLikeIcon = itemView.findViewById(R.id.DSImgeODzan);
            rewardImage = itemView.findViewById(R.id.dashangjinbiDa);
            rechargeIcon = itemView.findViewById(R.id.dianzanshiti);
            flLayout = itemView.findViewById(R.id.FlLyout);
            flIcon = itemView.findViewById(R.id.syImgeOFl);
            flText = itemView.findViewById(R.id.syFlText);
            flReplyIcon = itemView.findViewById(R.id.imageFLhf);
            notifyLayout = itemView.findViewById(R.id.diazanTongzhi);
            userAvatar = itemView.findViewById(R.id.tRuserIcon);
            userNameText = itemView.findViewById(R.id.tRuserNmae);
        }
    }
}
