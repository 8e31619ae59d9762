/*
 * Shows one feed item (author, intro text, linked game, cover image and like count) in a fragment,
 * and wires its buttons to login checks, profile and game screens, follow and like requests, and a
 * bottom reward dialog. onCreateView reads the item from the arguments, finds the views and calls
 * bindData. bindData starts server checks that may mark the follow and like icons as selected.
 * Every network callback reports back by posting a Message to UiHandler with a code in what: 1
 * writes the wallet balance, 2 and 4 show a toast, 3 selects a view, and 5 bumps a counter and
 * opens another activity. Follow and like requests share pendingIcon and pendingCountText, so the
 * latest request decides which views a later code-4 message updates.
 */
package com.game.wanq.player.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.model.bean.ItemData;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.whget.MarqueeText;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

/**
 * Needs an arguments Bundle with a Serializable ItemData under "objecBean". onCreateView calls
 * getArguments without a null check, so the fragment must be created with arguments.
 */
public class VideoFragment extends Fragment {

    /**
     * The public view references are assigned only in onCreateView, so they are null until the
     * layout has been inflated.
     */
    public ImageView coverImage;
    public TXCloudVideoView videoView;
    public ImageView playButton;
    public TextView nicknameText;
    public TextView introText;
    public RelativeLayout gameLayout;
    public ImageView gameIconImage;
    public MarqueeText gameNameText;
    public CircleImageView avatarImage;
    public ImageView followButton;

    public LinearLayout likeLayout;
    public ImageView likeIcon;
    public TextView likeCountText;

    public LinearLayout rewardLayout;
    public ImageView rewardIcon;

    public LinearLayout monthlyVoteLayout;
    public ImageView monthlyVoteIcon;
    public TextView monthlyVoteText;

    public ImageView shareIcon;
    public TextView shareCountText;

    /**
     * Icon of the most recent follow or like request. Code-4 messages set its selected state, so a
     * second request sent before the first reply replaces it.
     */
    private ImageView pendingIcon;
    /**
     * Like counter waiting for a reply. Only updateLike sets it, and the handler clears it after
     * adjusting it once.
     */
    private TextView pendingCountText;

    // 打赏弹窗控件
    private Dialog rewardDialog;
    /**
     * Reward dialog views. showRewardDialog reassigns them each time it inflates a new layout, so
     * they always point at the newest dialog.
     */
    private TextView rewardPrice1, rewardPrice2, rewardPrice3;
    private ImageView rewardMinus1, rewardMinus2, rewardMinus3;
    /**
     * Each count text holds a whole number that is parsed again on every click, so the text itself
     * is the only store of the count.
     */
    private TextView rewardCount1, rewardCount2, rewardCount3;
    private ImageView rewardPlus1, rewardPlus2, rewardPlus3;
    /**
     * rewardTotalText holds a number with two leading spaces. Every reader trims it before
     * Double.parseDouble.
     */
    private TextView rewardTotalText, rechargeText;
    private ImageView rewardSubmitImage;
    private TextView messageCountText;

    /**
     * Created in onCreateView on the main thread, so it uses that thread's Looper. View changes
     * requested from network callbacks therefore run on the UI thread.
     */
    private UiHandler uiHandler;
    /**
     * A non-empty string under tokenKey counts as logged in. An empty or missing one sends the
     * user to GrenActivity instead of doing the action.
     */
    private PrefsHelper prefsHelper;
    private AppUtils navHelper;
    /**
     * Item bound by bindData. Its pid keys the like requests.
     */
    private ItemData itemData;

    // 懒加载
    private boolean viewCreated;
    /**
     * Set true on a visible hint only while nothing is loaded yet, and updated by onHiddenChanged.
     */
    private boolean visibleToUser;
    /**
     * Set by loadIfReady once the view exists and the page is visible.
     */
    private boolean dataLoaded;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set first, so any later loadIfReady call sees the view as created.
        viewCreated = true;
        uiHandler = new UiHandler();
        prefsHelper = PrefsHelper.getInstance(getActivity());
        navHelper = AppUtils.getInstance(getActivity());
        itemData = (ItemData) getArguments().getSerializable("objecBean");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.wanq_shouye_image_items_layout, container, false);
        coverImage = rootView.findViewById(R.id.syImageO);
        videoView = rootView.findViewById(R.id.video_view);
        playButton = rootView.findViewById(R.id.img_play);
        nicknameText = rootView.findViewById(R.id.syText);
        introText = rootView.findViewById(R.id.syTextIntext);
        gameLayout = rootView.findViewById(R.id.syeGameLyouat);
        gameIconImage = rootView.findViewById(R.id.gameSyIcon);
        gameNameText = rootView.findViewById(R.id.syegameName);
        avatarImage = rootView.findViewById(R.id.syegrenIconImage);
        followButton = rootView.findViewById(R.id.syegrenJiaH);
        likeLayout = rootView.findViewById(R.id.DzanLayout);
        likeIcon = rootView.findViewById(R.id.syImgeODzan);
        likeCountText = rootView.findViewById(R.id.syDzanText);
        monthlyVoteLayout = rootView.findViewById(R.id.YUELyout);
        monthlyVoteIcon = rootView.findViewById(R.id.syImgeOYUE);
        monthlyVoteText = rootView.findViewById(R.id.syYUEText);
        shareIcon = rootView.findViewById(R.id.syImgeOFxiang);
        shareCountText = rootView.findViewById(R.id.syFxiangText);
        rewardLayout = rootView.findViewById(R.id.DSLayout);
        rewardIcon = rootView.findViewById(R.id.DSImgeODzan);

        // Called only after every lookup above, because bindData writes into these fields and
        // installs listeners on them.
        bindData(itemData);
        return rootView;
    }

    /**
     * These overrides only forward to the superclass and add no lifecycle work.
     */
    @Override
    public void onResume() { super.onResume(); }
    @Override
    public void onPause() { super.onPause(); }
    @Override
    public void onDestroy() { super.onDestroy(); }
    @Override
    public void onAttach(Context context) { super.onAttach(context); }

    /**
     * When itemData is null, nothing is bound and the views keep their layout defaults. Author and
     * game are each optional: a null author skips the name, intro, avatar, follow and vote wiring,
     * and a null game hides the game row.
     */
    private void bindData(final ItemData itemData) {
        if (itemData != null) {
            // String concatenation turns the count into text, for example 7 into "7". UiHandler
            // later parses this text back to adjust it.
            likeCountText.setText(itemData.zanCount + "");


            final TUsers author = itemData.user;
            if (author != null) {
                nicknameText.setText("@" + author.nickName);

                // A non-empty intro wins. With an empty intro, for example "", the title is shown
                // instead.
                if (!TextUtils.isEmpty(itemData.intro)) {
                    introText.setText(itemData.intro);
                } else {
                    introText.setText(itemData.title);
                }

                // Glide caches every stage on disk, loads at high priority and centre-crops the
                // avatar to fill the circular view.
                Glide.with(getActivity())
                        .load(author.icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .centerCrop()
                        .into(avatarImage);

                // The check is asynchronous. The button is only marked selected later, through
                // code 3, if the server's reply says so.
                checkFollowState(author.pid, followButton);

                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String token = prefsHelper.getString(prefsHelper.tokenKey, "");
                        if (!TextUtils.isEmpty(token)) {
                            // Passes 0 as the attention type. checkFollowState sends the same
                            // value when asking for the state.
                            followUser(0, author.pid, followButton);
                        } else {
                            // A logged-out user is routed to GrenActivity instead of sending the
                            // follow request.
                            AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                        }
                    }
                });

                avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String token = prefsHelper.getString(prefsHelper.tokenKey, "");
                        if (!TextUtils.isEmpty(token)) {
                            // Opens LoginCGActivity with the author's pid under "uid". This
                            // happens only when a token is present.
                            Intent intent = new Intent(getActivity(), LoginCGActivity.class);
                            intent.putExtra("uid", author.pid);
                            startActivity(intent);
                        } else {
                            AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                        }
                    }
                });

                // Only the logged-out case has a branch here: it opens GrenActivity.
                monthlyVoteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String token = prefsHelper.getString(prefsHelper.tokenKey, "");
                        if (TextUtils.isEmpty(token)) {
                            AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                            return;
                        }
                    }
                });
            }

            // 游戏信息
            final TGame game = itemData.game;
            // With no game, the whole game row is hidden, so no click handler is needed.
            if (game != null) {
                Glide.with(getActivity())
                        .load(game.icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .centerCrop()
                        .into(gameIconImage);

                gameNameText.setText(game.name);
                gameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), GameXqingActivity.class);
                        intent.putExtra("gameid", game.pid);
                        startActivity(intent);
                    }
                });
            } else {
                gameLayout.setVisibility(View.GONE);
            }

            // 封面图
            String imageList = itemData.imageAll;
            // A cover is loaded only when imageAll is non-empty and contains ".mp4". For example,
            // "a.mp4" loads itemData.image into coverImage, while "a.jpg" leaves the cover
            // untouched.
            if (!TextUtils.isEmpty(imageList) && imageList.contains(".mp4")) {
                Glide.with(getActivity()).load(itemData.image).into(coverImage);
            }

            // 点赞
            if (itemData.type != 4) {
                // Items of type 4 get neither the like state check nor a like click handler, so
                // their like icon never changes.
                checkLikeState(itemData.pid, likeIcon);
                likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String token = prefsHelper.getString(prefsHelper.tokenKey, "");
                        if (!TextUtils.isEmpty(token)) {
                            // Passes the count text so that UiHandler can raise or lower the
                            // number once the reply arrives.
                            updateLike(itemData.pid, likeIcon, likeCountText);
                        } else {
                            AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                        }
                    }
                });
            }

            // 打赏
            rewardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // author may be null here. The dialog still opens, but its submit button sends
                    // nothing in that case.
                    showRewardDialog(author);
                }
            });
        }
    }

    /**
     * A reply with result 1 changes nothing. Any other result forwards the server's msg as code 4,
     * which shows it and sets pendingIcon's selected state from its wording.
     */
    private void followUser(int attentionType, String targetUserId, ImageView followImg) {
        try {
            // Stored before posting, because the handler reads pendingIcon when the code-4 reply
            // arrives.
            pendingIcon = followImg;
            HttpClient.getInstance(getActivity()).post(
                    "http://app.example/api/tusersApi/updateUserRel",
                    RequestParams.getInstance(getActivity()).userRelParams(attentionType, targetUserId),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("result") == 1) {
                                } else {
                                    String errMsg = json.getString("msg");
                                    Message msg = Message.obtain();
                                    msg.obj = errMsg;
                                    msg.what = 4;
                                    uiHandler.sendMessage(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(String errorMsg) {}
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result 1 leaves the view as it is. Otherwise the view is selected unless msg is exactly
     * "未关注". For example, that exact text keeps it unselected, while any other text selects it.
     */
    private void checkFollowState(String targetUserId, final View followView) {
        try {
            HttpClient.getInstance(getActivity()).post(
                    "http://app.example/api/tusersApi/findUserRelState",
                    RequestParams.getInstance(getActivity()).userRelParams(0, targetUserId),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("result") == 1) {
                                    return;
                                }
                                String errMsg = json.getString("msg");
                                // The comparison is exact, so extra spaces or a different text
                                // select the view.
                                if (!errMsg.equals("未关注")) {
                                    Message msg = Message.obtain();
                                    msg.obj = followView;
                                    msg.what = 3;
                                    uiHandler.sendMessage(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(String errorMsg) {}
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty attitude value, while updateLike sends "1". The reply is read like
     * checkFollowState's, but with the text "未表态".
     */
    private void checkLikeState(String pid, final ImageView likeView) {
        try {
            HttpClient.getInstance(getActivity()).post(
                    "http://app.example/api/tforumdetailApi/findUsersForumDetailAttitude",
                    RequestParams.getInstance(getActivity()).attitudeParams("", pid),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("result") == 1) {
                                    return;
                                }
                                String errMsg = json.getString("msg");
                                if (!errMsg.equals("未表态")) {
                                    Message msg = Message.obtain();
                                    msg.obj = likeView;
                                    msg.what = 3;
                                    uiHandler.sendMessage(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(String errorMsg) {
                            // Failures are only logged, so the icon keeps its unselected layout
                            // state.
                            Log.e("6188", "--点赞状态-->>" + errorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both views are stored before posting, so the code-4 handler can flip the icon and move the
     * count by one.
     */
    private void updateLike(String pid, ImageView likeImg, TextView likeCountText) {
        try {
            pendingIcon = likeImg;
            pendingCountText = likeCountText;
            HttpClient.getInstance(getActivity()).post(
                    "http://app.example/api/tforumdetailApi/updateUsersForumDetailAttitude",
                    RequestParams.getInstance(getActivity()).attitudeParams("1", pid),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("result") == 1) {
                                    return;
                                }
                                String errMsg = json.getString("msg");
                                Message msg = Message.obtain();
                                msg.obj = errMsg;
                                msg.what = 4;
                                uiHandler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A reply that cannot be parsed is routed to onFailure, which logs
                                // it and shows the same toast as a network failure.
                                onFailure(e.toString());
                            }
                        }
                        @Override
                        public void onFailure(String errorMsg) {
                            Log.e("6188", "--点赞-->>" + errorMsg);
                            // The reply may arrive after the fragment has left its activity. With
                            // no activity, the toast is skipped.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "服务器开小差", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call inflates a fresh dialog, reassigns the reward fields and installs new listeners.
     * Counts therefore start from the layout's values every time.
     */
    private void showRewardDialog(final TUsers targetUser) {
        // The balance request goes out first. Its code-1 message is handled on the main thread
        // after this method returns, by which time rewardTotalText points at the new dialog.
        loadWalletBalance();
        rewardDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View rootLayout = LayoutInflater.from(getActivity()).inflate(R.layout.wanq_dashang_layout, null);

        rewardPrice1 = rootLayout.findViewById(R.id.dashangJEnum);
        rewardPrice2 = rootLayout.findViewById(R.id.dashangJEnum1);
        rewardPrice3 = rootLayout.findViewById(R.id.dashangJEnum2);
        rewardMinus1 = rootLayout.findViewById(R.id.dashangJEJian);
        rewardMinus2 = rootLayout.findViewById(R.id.dashangJEJian1);
        rewardMinus3 = rootLayout.findViewById(R.id.dashangJEJian2);
        rewardCount1 = rootLayout.findViewById(R.id.dashangJEtext);
        rewardCount2 = rootLayout.findViewById(R.id.dashangJEtext1);
        rewardCount3 = rootLayout.findViewById(R.id.dashangJEtext2);
        rewardPlus1 = rootLayout.findViewById(R.id.dashangJEJia);
        rewardPlus2 = rootLayout.findViewById(R.id.dashangJEJia1);
        rewardPlus3 = rootLayout.findViewById(R.id.dashangJEJia2);
        rewardTotalText = rootLayout.findViewById(R.id.dashangYueText);
        rechargeText = rootLayout.findViewById(R.id.dashangChongzhi);
        rewardSubmitImage = rootLayout.findViewById(R.id.dashangImage);

        rewardDialog.setContentView(rootLayout);
        // Read after setContentView, which gives the root view layout params. A view inflated with
        // a null parent has none before that.
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        // Stretches the sheet to the full screen width, and the gravity below pins it to the
        // bottom edge.
        params.width = displayMetrics.widthPixels;
        rootLayout.setLayoutParams(params);

        Window window = rewardDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(window.getAttributes());
        rewardDialog.show();

        // The three prices are read once from the layout's text. Later clicks reuse these values
        // instead of re-reading the labels.
        final Double price1 = Double.parseDouble(rewardPrice1.getText().toString().trim());
        final Double price2 = Double.parseDouble(rewardPrice2.getText().toString().trim());
        final Double price3 = Double.parseDouble(rewardPrice3.getText().toString().trim());

        // Minus returns one unit's price to the shown balance. For example, count 2, balance 30
        // and price 10 become count 1 and balance 40.0. At count 0 nothing changes.
        rewardMinus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count1 = Integer.parseInt(rewardCount1.getText().toString().trim());
                if (count1 > 0) {
                    rewardCount1.setText(count1 - 1 + "");
                    Double total = Double.parseDouble(rewardTotalText.getText().toString().trim());
                    total += price1;
                    rewardTotalText.setText("  " + total);
                }
            }
        });

        // Plus works only while the shown balance is at least 50. It raises the count and
        // subtracts the price. For example, balance 120 with price 50 becomes count 1 and balance
        // 70.0, and a balance of 40 leaves everything unchanged.
        rewardPlus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double total = Double.parseDouble(rewardTotalText.getText().toString().trim());
                if (total >= 50) {
                    int count1 = Integer.parseInt(rewardCount1.getText().toString().trim());
                    rewardCount1.setText(count1 + 1 + "");
                    total -= price1;
                    rewardTotalText.setText("  " + total);
                }
            }
        });

        // The same as the first minus button, but with price2 and the second count.
        rewardMinus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count2 = Integer.parseInt(rewardCount2.getText().toString().trim());
                if (count2 > 0) {
                    rewardCount2.setText(count2 - 1 + "");
                    Double total = Double.parseDouble(rewardTotalText.getText().toString().trim());
                    total += price2;
                    rewardTotalText.setText("  " + total);
                }
            }
        });

        // The same as the first plus button, but the shown balance must be at least 250.
        rewardPlus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double total = Double.parseDouble(rewardTotalText.getText().toString().trim());
                if (total >= 250) {
                    int count2 = Integer.parseInt(rewardCount2.getText().toString().trim());
                    rewardCount2.setText(count2 + 1 + "");
                    total -= price2;
                    rewardTotalText.setText("  " + total);
                }
            }
        });

        // The same as the first minus button, but with price3 and the third count.
        rewardMinus3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count3 = Integer.parseInt(rewardCount3.getText().toString().trim());
                if (count3 > 0) {
                    rewardCount3.setText(count3 - 1 + "");
                    Double total = Double.parseDouble(rewardTotalText.getText().toString().trim());
                    total += price3;
                    rewardTotalText.setText("  " + total);
                }
            }
        });

        // The same as the first plus button, but the shown balance must be at least 500.
        rewardPlus3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double total = Double.parseDouble(rewardTotalText.getText().toString().trim());
                if (total >= 500) {
                    int count3 = Integer.parseInt(rewardCount3.getText().toString().trim());
                    rewardCount3.setText(count3 + 1 + "");
                    total -= price3;
                    rewardTotalText.setText("  " + total);
                }
            }
        });

        // Opens QianBaoActivity. The dialog stays open and shows the balance loaded earlier.
        rechargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance(getActivity()).startActivity2(QianBaoActivity.class);
            }
        });

        rewardSubmitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total is the sum of price times count. For example, prices 10, 50 and 100
                // with counts 2, 1 and 0 give 20 + 50 + 0 = 70.
                int count1 = Integer.parseInt(rewardCount1.getText().toString().trim());
                int count2 = Integer.parseInt(rewardCount2.getText().toString().trim());
                int count3 = Integer.parseInt(rewardCount3.getText().toString().trim());
                // The prices are parsed as int here, so this works only while the price labels
                // hold whole numbers.
                Integer total = Integer.parseInt(rewardPrice1.getText().toString().trim()) * count1
                        + Integer.parseInt(rewardPrice2.getText().toString().trim()) * count2
                        + Integer.parseInt(rewardPrice3.getText().toString().trim()) * count3;
                if (targetUser != null) {
                    // The int total is passed through a string into a double, for example 70 into
                    // 70.0, with -1 as the hongbao id.
                    sendReward(targetUser.pid, Double.parseDouble(total + ""), -1);
                }
                // The dialog closes whether or not a reward was sent.
                if (rewardDialog != null) {
                    rewardDialog.dismiss();
                }
            }
        });
    }

    /**
     * Only a reply with result 0 is shown, as a code-2 toast of its msg. Other results and
     * failures stay silent apart from the log line.
     */
    private void sendReward(String targetUserId, double amount, Integer hongbaoId) {
        try {
            HttpClient.getInstance(getActivity()).post(
                    "http://app.example/api/tusersmoneyApi/userReward",
                    RequestParams.getInstance(getActivity()).rewardParams(targetUserId, amount, hongbaoId),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Log.i("6188", "--打赏-->>" + response);
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("result") == 0) {
                                    String errMsg = json.getString("msg");
                                    Message msg = Message.obtain();
                                    msg.what = 2;
                                    msg.obj = errMsg;
                                    uiHandler.sendMessage(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(String errorMsg) {}
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On result 0, the double under "datas" is posted as code 1 and written into rewardTotalText.
     * Other replies leave the layout's default text.
     */
    private void loadWalletBalance() {
        try {
            HttpClient.getInstance(getActivity()).post(
                    "http://app.example/api/tusersmoneyApi/moneyAll",
                    RequestParams.getInstance(getActivity()).balanceParams(),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Log.i("6188", "--钱包余额-->>" + response);
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("result") == 0) {
                                    Double balance = json.getDouble("datas");
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    msg.obj = balance;
                                    uiHandler.sendMessage(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(String errorMsg) {}
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A visible hint before any load marks the page visible and tries loadIfReady. Every other
     * case, including becoming visible after dataLoaded is set, clears visibleToUser.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !dataLoaded) {
            visibleToUser = true;
            loadIfReady();
        } else {
            visibleToUser = false;
        }
    }

    /**
     * Covers a visible hint that arrived before onCreateView, when loadIfReady could not yet
     * succeed because viewCreated was still false.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && !dataLoaded) {
            loadIfReady();
        }
    }

    /**
     * Keeps visibleToUser in step with show and hide calls made through the fragment manager.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleToUser = !hidden;
    }

    /**
     * Needs both flags. For example, a visible hint before the view exists leaves dataLoaded false
     * until onActivityCreated retries.
     */
    private void loadIfReady() {
        if (viewCreated && visibleToUser) {
            dataLoaded = true;
        }
    }

    /**
     * Runs on the Looper of the thread that created it in onCreateView. That is why network
     * callbacks go through it instead of touching views directly.
     */
    private class UiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 钱包余额
                    String balanceStr = msg.obj.toString();
                    // Shows a zero balance as "0" instead of "0.0". Other values keep Double's
                    // string form, for example "12.5".
                    if (balanceStr.equals("0.0")) {
                        balanceStr = "0";
                    }
                    rewardTotalText.setText("  " + balanceStr);
                    break;
                case 2:
                    Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    ((ImageView) msg.obj).setSelected(true);
                    break;
                case 4:
                    Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    // Any msg containing "取消" counts as a cancel: the icon is deselected and the
                    // count goes down by one, for example "12" becoming "11". Any other msg
                    // selects the icon and adds one.
                    if (msg.obj.toString().contains("取消")) {
                        // 取消点赞
                        pendingIcon.setSelected(false);
                        if (pendingCountText != null) {
                            int newCount = Integer.parseInt(pendingCountText.getText().toString().trim()) - 1;
                            pendingCountText.setText(newCount + "");
                            // Cleared after one adjustment, so a later follow reply that reuses
                            // code 4 leaves this counter alone.
                            pendingCountText = null;
                        }
                    } else {
                        pendingIcon.setSelected(true);
                        if (pendingCountText != null) {
                            int newCount = Integer.parseInt(pendingCountText.getText().toString().trim()) + 1;
                            pendingCountText.setText(newCount + "");
                            pendingCountText = null;
                        }
                    }
                    break;
                case 5:
                    // Raises the message counter by one, then opens DLiaoWebActivity with the user
                    // under "tUsers".
                    TUsers targetUser = (TUsers) msg.obj;
                    messageCountText.setText(String.valueOf(Integer.parseInt(messageCountText.getText().toString().trim()) + 1));
                    Intent intent = new Intent(getActivity(), DLiaoWebActivity.class);
                    intent.putExtra("tUsers", targetUser);
                    // FLAG_ACTIVITY_NEW_TASK starts the activity in a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                    break;
            }
        }
    }

}
