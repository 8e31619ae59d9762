/*
 * Hosts a group chat screen. initData reads the group id from the intent extras, deletes the
 * current user's stored unread mark for that group, and calls loadGroupMembers. That method pages
 * the group's member ids from the EMClient group manager off the main thread and joins the owner
 * and the members into one comma-separated string. It then asks the server for their user data,
 * and on success attaches a ChatFragment whose arguments carry that list. The static instance
 * refers to the live activity between initData and onDestroy, and onNewIntent restarts the screen
 * when a different group id arrives.
 */
package com.game.wanq.player.newwork.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.R;
import android.text.TextUtils;

import com.game.wanq.player.newwork.activity.MainActivity;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.MarkedUnreadBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.huanxin.permission.PermissionHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.util.EasyUtils;
import com.vise.log.ViseLog;

import com.game.wanq.player.net.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import com.com.hyphenate.easeui.ui.EaseChatFragment;
import com.game.wanq.player.view.huanxin.view.ChatFragment;

/**
 * 聊天页面
 *
 */
public class ChatActivity extends BaseActivity {

    String chatUserId;

    private EaseChatFragment chatFragment;
    /**
     * Set in initData and cleared in onDestroy, so it is null while no ChatActivity is alive.
     */
    public static ChatActivity instance;
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        // The layout is named through the app's full R path because the R imported in this file is
        // the support design library's.
        return com.wanq.create.player.R.layout.em_activity_chat;
    }

    /**
     * 加载群成员
     */
    private void loadGroupMembers() {
        // Runs inside Observable.create so the blocking SDK calls execute on the io scheduler set
        // further down the chain.
        disposable = Observable.create(emitter -> {
            List<String> strings = new ArrayList<>();
            EMCursorResult<String> result = null;
            final int pageSize = 2000;
            // Each pass requests up to 2000 ids, starting from the previous cursor, or from an
            // empty cursor on the first pass. The loop stops when a call returns null, the cursor
            // is empty, or a page has fewer than 2000 ids. For example, 2000 then 350 ids takes
            // two calls and collects 2350.
            do {
                result = EMClient.getInstance().groupManager().fetchGroupMembers(
                        chatUserId,
                        result != null ? result.getCursor() : "", pageSize);
                if (result != null) {
                    strings.addAll(result.getData());
                }
            } while (result != null && !TextUtils.isEmpty(result.getCursor())
                    && result.getData().size() == pageSize);
            // If the last fetch returned null, nothing is emitted, so the fragment is never added.
            if (result != null) {
                StringBuilder builder = new StringBuilder();
                //群主id
                String owner = EMClient.getInstance().groupManager().getGroupFromServer(chatUserId).getOwner();
                // The owner goes first, and "user" is removed from every id: owner "12user" with
                // members "34user" and "56user" gives "12,34,56".
                builder.append(owner.replace("user", "")).append(",");
                for (int i = 0; i < strings.size(); i++) {
                    String s = strings.get(i).replace("user", "");
                    if (i == 0) builder.append(s);
                    else builder.append(",").append(s);
                }
                emitter.onNext(builder.toString());
            }
        }).flatMap(
                o -> HttpUtils.getInstance().getHttp().findUserListData((String) o))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(v -> LoadingDialog.getInstance(this).show())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    LoadingDialog.getInstance(this).dismiss();
                    if (model.getResult() == 0 && model.getDatas() != null
                            && getSupportFragmentManager().findFragmentById(R.id.container) == null) {
                        // The fragment is added only on result 0 with data, and not over one restored
                        // with the activity. The user list travels to it through the intent extras
                        // under "to_chat_users".
                        chatFragment = new ChatFragment();
                        // getExtras returns a copy, so the list is written back into the intent
                        // and then read again as the fragment's arguments.
                        Bundle bundle = getIntent().getExtras();
                        bundle.putSerializable("to_chat_users", (java.io.Serializable) model.getDatas());
                        getIntent().putExtras(bundle);
                        chatFragment.setArguments(getIntent().getExtras());
                        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
                    }
                }, throwable -> {
                    LoadingDialog.getInstance(this).dismiss();
                    ViseLog.e(throwable);
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        instance = this;
        Bundle extras = getIntent().getExtras();
        //群组id
        chatUserId = extras.getString("userId");
        String toChatTitle = extras.getString("toChatTitle");
        PrefsHelper userUtils = PrefsHelper.getInstance(this);
        // Looks up the unread mark stored in the local LitePal database for this user and group;
        // the first match is deleted, so opening the chat clears it.
        MarkedUnreadBean unreadBean = LitePal.where("currentUid = ? and userId = ?",
                userUtils.getString(userUtils.userIdKey, ""), chatUserId)
                .findFirst(MarkedUnreadBean.class);
        if (unreadBean != null) {
            LitePal.delete(MarkedUnreadBean.class, unreadBean.getId());
        }
        loadGroupMembers();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the fragment once it exists; until the member load succeeds, the default
        // back handling runs.
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
        // When this is the only activity left in the task, MainActivity is started so that leaving
        // the chat does not leave the app.
        if (EasyUtils.isSingleActivity(this)) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so nothing reaches a destroyed activity through it.
        instance = null;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 不是当前会话时重新打开页面
        String username = intent.getStringExtra("userId");
        // A null or different userId fails this check, so the current chat closes and reopens with
        // the new intent; a matching id keeps the current screen.
        if (chatUserId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go only to PermissionHelper; super is not called.
        PermissionHelper.getInstance().onPermissionsResult(permissions, grantResults);
    }
}
