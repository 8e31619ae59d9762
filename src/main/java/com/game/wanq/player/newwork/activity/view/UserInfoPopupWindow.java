/*
 * Shows a profile's more-actions sheet for the user userId, with follow or unfollow, block or
 * unblock, copy link and help rows. Construction can hide the follow and block rows, sizes the
 * container, then starts three async loads on the io scheduler whose results land on the main
 * thread: the follow label, the IM block-list state kept in blackListTv's tag, and the friend
 * status kept in relState. onClicked reads that shared state, so what a click does depends on
 * which loads have finished. IM account names are the id with "user" appended.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dou361.dialogui.DialogUIUtils;
import com.game.wanq.player.newwork.activity.SharedWebActivity;
import com.game.wanq.player.newwork.http.HttpException;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.wanq.create.player.R;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 描述：个人中心用户信息PopupWindow
 */
public class UserInfoPopupWindow extends BasePopupWindow {

    LinearLayout containerLl, userFollowLl, userPullBlackLl, userCopyUrlLl, userHelpLl;
    AppCompatTextView followTv, blackListTv;

    /**
     * The bound views are used right after super(), so they must already be bound by then.
     * onCreateContentView() is where that binding happens.
     */
    public UserInfoPopupWindow(Context context, boolean action, int width, int height, String userId) {
        super(context, width, height);
        this.context = context;
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        // When action is true, only the copy link and help rows stay visible.
        if (action) {//隐藏关注和拉黑
            userFollowLl.setVisibility(View.GONE);
            userPullBlackLl.setVisibility(View.GONE);
        }
        // The container gets exactly the width and height passed in; new params are made only when
        // it has none yet, and both sizes are overwritten either way.
        ViewGroup.LayoutParams layoutParams = containerLl.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = width;
        layoutParams.height = height;
        containerLl.setLayoutParams(layoutParams);
        this.userId = userId;
        this.currentUserId = prefs.getString(prefs.userIdKey, "");

        // The three requests start together with no order between them, and each result updates
        // only its own view or field.
        loadFollowState(userId, currentUserId);
        loadBlackState(userId);
        loadFriendState(this.currentUserId, userId);
    }

    private Context context;
    /**
     * relState is -1 until the friend status loads. Only 1 allows blocking.
     */
    private int relState = -1;
    private final String currentUserId;
    private final String userId;

    @Override
    public BasePopupWindow setPopupAnimationStyle(int animStyle) {
        super.setPopupAnimationStyle(R.style.ActionSheetDialogAnimation);
        return this;
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.user_more_operation_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Each case acts on one row and every path ends in dismiss(), except a refused block, which
     * returns early and leaves the sheet open.
     */
    public void onClicked(View view) {


        switch (view.getId()) {

            case R.id.userFollowLl://关注
                setFollow(userId, currentUserId);
                break;
            case R.id.userPullBlackLl://拉黑
                try {
                    // Blocking requires relState 1; unblocking does not.
                    if (relState != 1 && !"1".equals(blackListTv.getTag())) {
                        DialogUIUtils.showToast("对方不是你的好友，无法拉黑!");
                        return;
                    }
                    String tag = (String) blackListTv.getTag();
                    if ("1".equals(tag)) {//已在黑名单中
                        // Tag "1", set by loadBlackState, means the account is already blocked, so
                        // this lifts the IM block; no friend record is restored.
                        EMClient.getInstance().contactManager().removeUserFromBlackList(userId + "user");
                    } else {
                        //拉黑成功后删除好友
                        EMClient.getInstance().contactManager().addUserToBlackList(userId + "user", true);
                        // Runs only if addUserToBlackList returned without throwing; a
                        // HyphenateException skips it and shows the failure toast instead.
                        deleteFriend(currentUserId, userId);
                    }
                    // The wording comes from the tag read before the call. The tag itself is not
                    // updated, but the sheet is dismissed right after.
                    Toast.makeText(context, ("1".equals(tag) ? "移除" : "拉黑") + "成功", Toast.LENGTH_SHORT).show();

                } catch (HyphenateException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.userCopyUrlLl://复制链接
                Toast.makeText(context, "待开放...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.userHelpLl://帮助
                Intent intent = new Intent(context, SharedWebActivity.class);
                intent.putExtra("url_s", "http://app.example/static/help/help.html");
                intent.putExtra("help_s", true);
                context.startActivity(intent);
                break;
        }
        dismiss();
    }

    /**
     * Type 0 asks for the follow relation. On result 0, a message of exactly "未添加" means not
     * following and any other message counts as following; request errors are dropped and leave
     * the layout's label.
     */
    private void loadFollowState(String userId, String currentUserId) {
        HttpUtils.getInstance().getHttp().findUserRelStateNew(userId, currentUserId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    String msg = model.getMsg();
                    if (model.getResult() != 0) {//请求错误
                        Toast.makeText(context, model.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!StringUtil.isEmpty(msg) && "未添加".equals(msg))
                            followTv.setText("关注");
                        else
                            followTv.setText("已经关注");
                    }
                }, e -> {

                });
    }

    /**
     * The server toggles the follow and its message gives the direction: text containing "删除"
     * means the follow was removed, so the listener hears that the fan count dropped; otherwise it
     * rose. A non-zero result or an empty message changes nothing, and errors go to HttpException.
     */
    private void setFollow(String userId, String currentUserId) {
        HttpUtils.getInstance().getHttp().setUserFollowNew(userId, currentUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getResult() == 0) {
                        String msg = model.getMsg();
                        if (!StringUtil.isEmpty(msg)) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            if (msg.contains("删除")) {
                                if (fansListener != null)
                                    fansListener.onFansNumberChanged(false);
                                followTv.setText("关注");
                            } else {
                                if (fansListener != null)
                                    fansListener.onFansNumberChanged(true);
                                followTv.setText("已关注");
                            }


                        }
                    }
                }, HttpException.getInstance());
    }

    /**
     * Optional; both follow outcomes check it for null before calling it.
     */
    private OnFansNumberListener fansListener;

    public void setOnUpdateFansNumberListener(OnFansNumberListener fansListener) {//更新粉丝数量
        this.fansListener = fansListener;
    }

    public interface OnFansNumberListener {
        void onFansNumberChanged(boolean isAdd);//true 表示粉丝数量add,false表示delete
    }

    /**
     * The mapped value is ignored: the whole block list is fetched from the IM server on the io
     * scheduler and searched for this account. The tag becomes "1" when it is blocked and "2"
     * otherwise; if the fetch fails the tag stays null, which onClicked treats like "2".
     */
    private void loadBlackState(final String userId) {
        Observable.just(userId + "user")
                .map(mid -> EMClient.getInstance().contactManager().getBlackListFromServer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(members -> {
                    if (members.contains(userId + "user")) {
                        blackListTv.setText("从黑名单移除");
                        blackListTv.setTag("1");
                    } else {
                        blackListTv.setText("拉黑");
                        blackListTv.setTag("2");
                    }
                }, e -> {

                });

    }

    /**
     * On result 0, relState takes the returned number. A non-zero result shows the message and
     * leaves relState at its starting -1, so blocking stays refused.
     */
    private void loadFriendState(String currentUserId, String userId) {
        HttpUtils.getInstance().getHttp().findUserAndFriendStatus2(currentUserId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getResult() != 0) {
                        DialogUIUtils.showToast(model.getMsg());
                        return;
                    }
                    relState = model.getDatas().intValue();
                }, HttpException.getInstance());
    }

    /**
     * Called after a block. For any non-null reply it shows the server message and posts the
     * string "300010" on the default EventBus to its subscribers.
     */
    private void deleteFriend(String currentUserId, String userId) {
        HttpUtils.getInstance().getHttp().deleteUserFriendNew(currentUserId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model != null) {
                        DialogUIUtils.showToast(model.getMsg());
                        EventBus.getDefault().post("300010");

                    }
                }, e -> {

                });
    }
}
