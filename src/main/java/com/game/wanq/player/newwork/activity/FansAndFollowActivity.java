/*
 * Shows one user's fans or followed users as a list with two tabs, and lets the viewer follow,
 * unfollow or remove a fan from that list. Opening or switching a tab hides the list.
 * loadUserRelList then fetches the rows in one request, replaces the contents of userRelList (the
 * list object handed to the adapter) and shows the list again. Row buttons report back through the
 * adapter's OperationClickListener callbacks, which either call sendFollowRequest directly or
 * first show a confirmation dialog that calls it. Intent extras read in initListeners supply the
 * user id, starting tab and title, and the viewer's own id comes from PrefsHelper.
 */
package com.game.wanq.player.newwork.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.dialogui.DialogUIUtils;
import com.game.wanq.player.newwork.adapter.FansAndFollowAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserRelBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.utils.ImageOptions;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.vise.log.ViseLog;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.game.wanq.player.net.LoadingDialog;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝和关注界面
 */

public class FansAndFollowActivity extends BaseActivity implements FansAndFollowAdapter.OperationClickListener {


    /**
     * Set by the matching view binding class and nulled again by its unbind, so these are only
     * valid between those two calls.
     */
    TextView titleTv;
    AppCompatTextView fansTv;
    AppCompatTextView followTv;
    RecyclerView recyclerView;
    RelativeLayout dataBindRl;
    View viewLine;
    View statusBarV;

    /**
     * Holds whichever subscription was started last, by either the list load or a follow request.
     * onDestroy disposes only that one.
     */
    private Disposable disposable;

    /**
     * Id of the latest list request. Responses from earlier list requests are ignored.
     */
    private int loadRequestId;

    private String userId;

    /**
     * 1：粉丝 0：关注
     */
    private int showType;

    /**
     * 用户昵称
     */
    private String userNickName;
    private PrefsHelper prefs;

    private FansAndFollowAdapter adapter;
    /**
     * Shared with the adapter from initViews on. It is cleared and refilled in place rather than
     * replaced, and sendFollowRequest removes rows from it.
     */
    private List<UserRelBean> userRelList = new ArrayList<>();

    private int offset = 0;
    /**
     * With offset fixed at 0 and a page size of 9999, each load asks for up to 9999 rows in a
     * single page. Nothing in this class changes offset.
     */
    private int pageSize = 9999;

    /**
     * Bumping loadRequestId before subscribing makes this call the only one whose response is
     * applied.
     */
    private void loadUserRelList(int showType) {

        // The subscriber clears the old rows on the main thread before it appends the new ones,
        // so a reload replaces the list instead of adding to it. The second subscribeOn sets
        // the thread for doOnSubscribe, and the first sets the thread for the request itself.
        final int requestId = ++loadRequestId;
        disposable = HttpUtils.getInstance().getHttp().findUserRelListNew(offset, pageSize, userId, 0, showType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(subscription -> LoadingDialog.getInstance(this).show())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResponseModel -> {
                    // Example: tapping the fans tab (id 2) and then the follow tab (id 3) before
                    // the first reply arrives. Reply 2 sees loadRequestId 3 and is dropped without
                    // touching the rows or the loading dialog, which reply 3 then dismisses.
                    if (requestId != loadRequestId) {
                        return;
                    }
                    LoadingDialog.getInstance(this).dismiss();
                    // Apart from a stale response, the method returns early only when the result
                    // is non-zero and no data came back. In that case recyclerView stays GONE.
                    if (listResponseModel.getResult() != 0 && listResponseModel.getDatas() == null) {
                        return;
                    }
                    userRelList.clear();
                    recyclerView.setVisibility(View.VISIBLE);
                    // A result of 0 with no data falls through to here and shows an empty, visible
                    // list.
                    List<UserRelBean> list = listResponseModel.getDatas() != null ? listResponseModel.getDatas() : new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Rows are tagged with the tab they were loaded for, taken from the
                        // parameter rather than the field. The click callbacks and the cancel
                        // dialog branch on this tag.
                        list.get(i).setShowType(showType);
                    }
                    userRelList.addAll(list);

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                }, throwable -> {
                    // On failure the dialog is closed, but the rows and the hidden list are left
                    // as they were, whether or not this was the latest request.
                    ViseLog.e(throwable);
                    LoadingDialog.getInstance(this).dismiss();
                });
    }

    @Override
    protected void initViews() {
        adjustViewHeight(statusBarV);
        titleTv.setText(userNickName);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // The adapter gets the same list object that loadUserRelList later refills.
        adapter = new FansAndFollowAdapter(this, userRelList);
        adapter.setOnOperationClickListener(this);
        recyclerView.setAdapter(adapter);

        // Both branches hide the list until the first load answers. showType 1 opens on the fans
        // tab with the contacts banner hidden, and any other value opens on the follow tab with
        // the banner shown.
        if (showType == 1) {
            dataBindRl.setVisibility(View.GONE);
            viewLine.setVisibility(View.INVISIBLE);
            fansTv.setTextColor(Color.BLACK);
            followTv.setTextColor(Color.parseColor("#666666"));
            fansTv.setSelected(true);
            followTv.setSelected(false);
            recyclerView.setVisibility(View.GONE);
        } else {
            dataBindRl.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            followTv.setTextColor(Color.BLACK);
            fansTv.setTextColor(Color.parseColor("#666666"));
            fansTv.setSelected(false);
            followTv.setSelected(true);
            recyclerView.setVisibility(View.GONE);
        }
        loadUserRelList(showType);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fans_follow_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.bindBtn:
                View rootView = LayoutInflater.from(this).inflate(R.layout.fans_follow_contacts_dialog, null, false);
                Dialog dialog = DialogUIUtils.showCustomAlert(this, rootView).show();
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                // The dialog is as wide as the screen minus 80dp. For example, if 80dp comes to
                // 240px on a 1080px-wide screen, the dialog is 840px wide.
                params.width = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 80.0F);
                window.setAttributes(params);
                AppCompatTextView startTv = rootView.findViewById(R.id.startTv);
                AppCompatTextView closeTv = rootView.findViewById(R.id.closeTv);
                closeTv.setOnClickListener(v -> {
                    dialog.dismiss();
                });

                startTv.setOnClickListener(v -> {
                    dialog.dismiss();
                    startActivity(new Intent(this, PhoneContactsActivity.class));
                });
                break;
            case R.id.closeImg:
                // Hides the banner only until the follow tab is chosen again, which shows it anew.
                dataBindRl.setVisibility(View.GONE);
                viewLine.setVisibility(View.INVISIBLE);
                break;
            case R.id.fansTv:
                dataBindRl.setVisibility(View.GONE);
                viewLine.setVisibility(View.INVISIBLE);
                fansTv.setTextColor(Color.BLACK);
                followTv.setTextColor(Color.parseColor("#666666"));
                recyclerView.setVisibility(View.GONE);
                fansTv.setSelected(true);
                followTv.setSelected(false);
                // The tab's type is passed explicitly, and the showType field keeps its starting
                // value from the intent.
                loadUserRelList(1);
                break;
            case R.id.followTv:
                dataBindRl.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                followTv.setTextColor(Color.BLACK);
                fansTv.setTextColor(Color.parseColor("#666666"));
                recyclerView.setVisibility(View.GONE);
                fansTv.setSelected(false);
                followTv.setSelected(true);
                loadUserRelList(0);
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        //获取当前页面用户ID值
        userId = getIntent().getStringExtra("user_id");

        // Without the extra the screen opens on the fans tab.
        showType = getIntent().getIntExtra("show_type", 1);
        userNickName = getIntent().getStringExtra("user_nick_name");

        prefs = PrefsHelper.getInstance(this);
    }

    @Override
    public void onFollowClick(UserRelBean bean, AppCompatButton button) {
        // Despite the name, this is the viewer's own id from preferences, or an empty string when
        // none is stored.
        String followUid = prefs.getString(prefs.userIdKey, "");

        // Fans rows send the request at once and pass the button so its label can change. Other
        // rows ask for confirmation first, and the 1 passed along makes a confirmed success remove
        // the row.
        if (bean.getShowType() == 1) {
            sendFollowRequest(bean.getFollowUid(), followUid, null, bean, button, 0);
        } else {
            showCancelDialog(bean, bean.getFollowUid(), followUid, 1);
        }
    }

    @Override
    public void onMoreClick(UserRelBean bean) {
        String followUid = prefs.getString(prefs.userIdKey, "");
        // Only rows loaded on the fans tab react, and for other rows the tap does nothing.
        if (bean.getShowType() == 1) {
            showCancelDialog(bean, followUid, bean.getFollowUid(), 1);
        }
    }

    /**
     * 显示取消（关注、粉丝）弹窗
     */
    private void showCancelDialog(UserRelBean bean, String myUserId, String followUId, int showType) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.cancel_fans_follow_dialog, null, false);
        Dialog dialog = DialogUIUtils.showCustomAlert(this, rootView).show();
        AppCompatTextView titleTv = rootView.findViewById(R.id.titleTv);
        // The wording follows the row's own tag, not the showType argument. That argument only
        // decides whether the row is removed after success.
        titleTv.setText(String.format("你要取消%s?", bean.getShowType() == 1 ? "粉丝" : "关注"));
        CircleImageView userImg = rootView.findViewById(R.id.userImg);
        DrawableRequestBuilder request = Glide.with(this).load(bean.getFollowUidIcon());
        request.placeholder(ImageOptions.getDefault());
        request.dontAnimate();
        request.into(userImg);
        AppCompatTextView messageTv = rootView.findViewById(R.id.messageTv);
        String userName = bean.getFollowUidName();
        // With an empty name, the message view keeps whatever text the layout gives it.
        if (!StringUtil.isEmpty(userName)) {
            String message = (bean.getShowType() == 1 ? "你将 @" + userName + " 从粉丝名单中移除后" : "你将取消关注 @" + userName + " 后") + "\n创造玩家不会通知对方";

            SpannableString span = new SpannableString(message);
            // Enlarges the @name part by 1.2 times. The first @ is always the inserted one,
            // because neither prefix contains another. For the name Tom in the fans wording, @ is
            // at index 3 and the span ends at 3 + 3 + 1 = 7, covering exactly @Tom.
            span.setSpan(new RelativeSizeSpan(1.2f), message.indexOf("@"), message.indexOf("@") + userName.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            messageTv.setText(span);
        }

        AppCompatTextView cancelTv = rootView.findViewById(R.id.cancelTv);
        cancelTv.setOnClickListener(view -> dialog.dismiss());
        AppCompatTextView confirmTv = rootView.findViewById(R.id.confirmTv);
        // The dialog is passed so the request can close it. No button is passed, so no button
        // label changes from this path.
        confirmTv.setOnClickListener(view -> sendFollowRequest(myUserId, followUId, dialog, bean, null, showType));
    }

    private void sendFollowRequest(String myUserId, String followUId, Dialog dialog, UserRelBean bean, AppCompatButton button, int showType) {
        disposable = HttpUtils.getInstance().getHttp().setUserFollowNew(myUserId, followUId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringResponseModel -> {
                    // A non-zero result does nothing at all: no toast is shown, and an open
                    // confirmation dialog stays open.
                    if (stringResponseModel.getResult() == 0) {
                        String message = stringResponseModel.getMsg();
                        Toast.makeText(FansAndFollowActivity.this, message, Toast.LENGTH_SHORT).show();
                        // An empty message still shows a toast and closes the dialog below, but
                        // skips both the button change and the row removal.
                        if (!StringUtil.isEmpty(message)) {
                            if (bean.getShowType() == 1) {
                                if (button != null) {
                                    // Whether the server message contains 添加 decides the button's
                                    // look: the followed style with the text 已关注, or otherwise the
                                    // plain 关注 style.
                                    if (message.contains("添加")) {
                                        button.setTextColor(Color.BLACK);
                                        button.setText("已关注");
                                        button.setBackgroundResource(R.drawable.send_message_border);
                                    } else {
                                        button.setTextColor(Color.WHITE);
                                        button.setText("关注");
                                        button.setBackgroundResource(R.drawable.ease_btn_blue_normal_shape);
                                    }
                                }
                            }
                            if (showType == 1) {
                                // contains and remove depend on how UserRelBean defines equality.
                                // The adapter is refreshed only when a row was actually removed.
                                if (userRelList.contains(bean)) {
                                    userRelList.remove(bean);
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }, throwable -> {
                    ViseLog.e(throwable);
                    // On error the dialog is closed, but the list and the button stay unchanged.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
    }
}
