/*
 * Builds the signed-in user's message history screen: one list that merges server notifications,
 * group chats and one-to-one chats, and above it a horizontal strip of videos from followed users.
 * loadHistoryList zips the three row sources, applies the pins stored in LitePal, sorts the rows
 * and replaces userRelList, which historyAdapter renders by reference. Live updates arrive in two
 * ways: the parent ContactsListFragment calls onLoadMessage, which reloads conversations and sends
 * them over EventBus to setTextViewValue, and a sticky MessageEvent of type 12012 refreshes the
 * badge counts held in badgeViews. Row actions from the swipe menu and the action dialog (open,
 * pin, mark unread, delete, block) write LitePal records and chat SDK state, then either reload
 * the list or edit it in place. Every request stores its subscription in the one disposable field.
 * prefs is set in initListeners, and EventBus registration runs from onStart to onDestroy.
 */
package com.game.wanq.player.newwork.activity;

import com.game.wanq.player.net.LoadingDialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.listener.DialogUIListener;
import com.game.wanq.player.newwork.activity.view.VideoDialog;
import com.game.wanq.player.newwork.adapter.HistoryMessageAdapter;
import com.game.wanq.player.newwork.adapter.MessageFollowAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.FollowUserVideoBean;
import com.game.wanq.player.newwork.bean.MarkedUnreadBean;
import com.game.wanq.player.newwork.bean.MessageEvent;
import com.game.wanq.player.newwork.bean.NotifyBean;
import com.game.wanq.player.newwork.bean.RoofPlaceMentBean;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.UserNotifyBean;
import com.game.wanq.player.newwork.bean.UserRelBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.HttpException;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.utils.LoginUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.newwork.utils.DateUtil;
import com.game.wanq.player.newwork.view.CustomLinearLayoutManager;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.NewNewLoginActivity;
import com.game.wanq.player.view.TcVedio.TCVideoRecordActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wanq.create.player.R;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import q.rorbin.badgeview.Badge;

/**
 * Serves as the row tap target (onItemClick), as the listener the parent ContactsListFragment
 * calls when chat messages arrive (onLoadMessage), and as the pull-to-refresh handler (onRefresh).
 */
public class HistoryMessageFragment extends BaseFragment implements
        SwipeItemClickListener,
        ContactsListFragment.OnLoadMessageListener,
        OnRefreshListener {

    /**
     * ButterKnife-bound views. initViews, onResume and loadHistoryList show and hide
     * historyEmptyLl, userEmpty and smartRefreshLayout together to switch between the empty state
     * and the list.
     */
    @BindView(R.id.emptyMessageTv)
    AppCompatTextView emptyMessageTv;
    @BindView(R.id.emptyTitleTv)
    AppCompatTextView emptyTitleTv;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.userEmpty)
    LinearLayout userEmpty;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.topLl)
    LinearLayout topLl;
    @BindView(R.id.historyEmptyLl)
    LinearLayout historyEmptyLl;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds only the most recent subscription, because every load or action method overwrites it.
     * onDestroy can therefore dispose only the last one, which is why onResume copies each
     * subscription it starts into resumeDisposables right after starting it.
     */
    private Disposable disposable;
    /**
     * Collects the history and video subscriptions started in onResume. After onDestroy disposes
     * it, anything added later is disposed at once, as CompositeDisposable does after disposal.
     */
    private final CompositeDisposable resumeDisposables = new CompositeDisposable();
    /**
     * Signed-in user id read from prefs; an empty string means nobody is signed in. It is re-read
     * in initViews, on resume, in onEventMessage and before each video page, and it scopes the
     * LitePal queries for pins, unread marks and followed videos.
     */
    private String currentUid;
    private PrefsHelper prefs;
    /**
     * Horizontal strip of videos. videoList is handed to topAdapter itself, so loadFollowVideos
     * changes the list in place and then notifies the adapter.
     */
    private MessageFollowAdapter topAdapter;
    private List<VideoBean> videoList = new ArrayList<>();
    /**
     * Rows of the history list, shared by reference with historyAdapter. A row's kind is its
     * layoutType: 2 is a one-to-one chat, 3 a group chat and 4 a server notification.
     * loadHistoryList also puts the placeholder row 6, and the optional row 7, at the top.
     */
    private HistoryMessageAdapter historyAdapter;
    private List<UserRelBean> userRelList = new ArrayList<>();
    /**
     * Page number of the video strip. It is reset to 0 on each resume and incremented by the
     * scroll listener when the strip stops at its last item after a rightward drag; each page asks
     * for pageSize (20) videos.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Badge views reported by historyAdapter through OnBadgeCallback, keyed by the pid string the
     * adapter sends. onEventMessage looks them up by notification title type, and the unread
     * action looks them up by followUid.
     */
    private Map<String, Badge> badgeViews = new HashMap<>();
    /**
     * Handles taps on the right-hand swipe menu built in initSwipeMenu. Item 1 asks to delete the
     * conversation; any other item opens the action dialog.
     */
    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first, so the row is back in place before a dialog appears or the
            // list changes.
            menuBridge.closeMenu();
            final int direction = menuBridge.getDirection();
            final int position = menuBridge.getAdapterPosition();
            final int menuPosition = menuBridge.getPosition();
            // The adapter position indexes userRelList directly, placeholder rows included,
            // because historyAdapter is built over this same list.
            final UserRelBean userRelBean = userRelList.get(position);
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                if (menuPosition == 1) {
                    BuildBean dialogUtils = DialogUIUtils.showMdAlert(getActivity(), "是否删除整个对话？",
                            "删除对话的副本后，将无法恢复。", new DialogUIListener() {
                                @Override
                                public void onPositive() {
                                    // Group conversations are keyed by the group id. One-to-one
                                    // conversations append "user" to the other person's id, the
                                    // same form used when listing and opening those chats.
                                    if (userRelBean.getLayoutType() == 3) {
                                        EMClient.getInstance().chatManager().deleteConversation(userRelBean.getFollowUid(), true);
                                    } else {
                                        EMClient.getInstance().chatManager().deleteConversation(userRelBean.getFollowUid() + "user", true);
                                    }
                                    // The pin record for this contact is removed too, so a later
                                    // loadHistoryList does not pin a row that no longer exists. A
                                    // missing record is simply skipped.
                                    RoofPlaceMentBean placementBean = LitePal.where("currentUid = ? and userId = ?", currentUid, userRelBean.getFollowUid()).findFirst(RoofPlaceMentBean.class);
                                    if (placementBean != null) {
                                        placementBean.delete();
                                    }
                                    // Only the local row is removed and the list redrawn; nothing
                                    // is reloaded from the server.
                                    userRelList.remove(userRelBean);
                                    historyAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onNegative() {

                                }
                            });

                    // Labels the buttons Delete and Cancel and gives all three button slots the
                    // same color before the dialog is shown.
                    dialogUtils.setBtnText("删除", "取消");
                    dialogUtils.setBtnColor(R.color.dialog_btn_color, R.color.dialog_btn_color, R.color.dialog_btn_color);
                    dialogUtils.show();
                } else {
                    // A centered custom dialog over message_menu_layout. bindMenuActions wires its
                    // options to this row and to the dialog, so each option can close it.
                    View bottomSheetView = LayoutInflater.from(getActivity()).inflate(R.layout.message_menu_layout, null);
                    Dialog dialog = DialogUIUtils.showCustomAlert(getActivity(), bottomSheetView, Gravity.CENTER).show();
                    bindMenuActions(bottomSheetView, dialog, userRelBean.getLayoutType() == 3, userRelBean);
                }
            }
        }
    };

    /**
     * Returns true only for a signed-in user whose nickname, icon or phone is empty, or whose icon
     * is the fixed default icon address. A signed-out user (empty uid) always gets false. Example:
     * uid and nickname set, icon custom, phone empty gives true. loadHistoryList uses the result
     * to decide whether to add the type 7 row.
     */
    private boolean isProfileIncomplete() {
        String uid = prefs.getString(prefs.userIdKey, "");
        String nickName = prefs.getString(prefs.nickNameKey, "");
        String icon = prefs.getString(prefs.iconKey, "");
        String phone = prefs.getString(prefs.phoneKey, "");
        if (!StringUtil.isEmpty(uid)) {
            if (StringUtil.isEmpty(nickName) || StringUtil.isEmpty(icon) || ("http://media.example/user/icon/default.jpg".equals(icon)) || StringUtil.isEmpty(phone)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Has the chat SDK load every stored conversation into memory, then returns its map from
     * conversation id to conversation. The call blocks, so every caller here runs it inside an
     * io-thread source.
     */
    private Map<String, EMConversation> loadAllConversations2() {
        EMClient.getInstance().chatManager().loadAllConversations();
        return EMClient.getInstance().chatManager().getAllConversations();
    }

    /**
     * Reloads conversations off the main thread and posts the map on EventBus from the main
     * thread. setTextViewValue receives it and updates the existing rows without rebuilding or
     * re-sorting the list.
     */
    private void refreshConversations() {
        disposable = Observable.create(new ObservableOnSubscribe<Map<String, EMConversation>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, EMConversation>> e) throws Exception {
                Map<String, EMConversation> data = loadAllConversations2();
                // A null map becomes an empty one, because RxJava 2 rejects null items in onNext.
                e.onNext(data == null ? new HashMap<>() : data);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, EMConversation>>() {
            @Override
            public void accept(Map<String, EMConversation> map) throws Exception {
                // The map is posted as a plain event object; this fragment only receives it while
                // registered, which is from onStart until onDestroy.
                EventBus.getDefault().post(map);
            }
        }, com.vise.log.ViseLog::e);
    }

    /**
     * prefs is assigned only here and every other method dereferences it; currentUid also gets its
     * first value here.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        prefs = PrefsHelper.getInstance(getActivity());
        currentUid = prefs.getString(prefs.userIdKey, "");
    }

    /**
     * Opens the video recorder for a signed-in user and the login screen otherwise. Recording is
     * at least 5 s, and the maximum depends on the stored level: 2 and 3 give 30 s, 4 gives 60 s,
     * 5 gives 90 s, 6 gives 120 s, and any other level, including the default 0, keeps 15 s.
     * Example: level 3 passes 30 * 1000 = 30000 ms.
     */
    public void onClicked() {
        if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
            Intent intent = new Intent(getActivity(), TCVideoRecordActivity.class);
            intent.putExtra("record_config_min_duration", 5 * 1000);
            int userLevel = prefs.getInt(prefs.levelKey, 0);
            int maxDuration = 15;
            if (userLevel >= 2 && userLevel < 4) {
                maxDuration = 30;
            } else if (userLevel == 4) {
                maxDuration = 60;
            } else if (userLevel == 5) {
                maxDuration = 90;
            } else if (userLevel == 6) {
                maxDuration = 120;
            }
            intent.putExtra("record_config_max_duration", maxDuration * 1000);
            intent.putExtra("record_config_aspect_ratio", 0);
            intent.putExtra("record_config_recommend_quality", 1);
            intent.putExtra("record_config_home_orientation", 1);
            intent.putExtra("record_config_touch_focus", true);
            intent.putExtra("record_config_go_editer", true);
            getActivity().startActivity(intent);
        } else {
            AppUtils.getInstance(getActivity()).startActivity2(NewNewLoginActivity.class);
        }
    }

    /**
     * welcomeRl shows a VideoDialog. invitationBtn returns at once when LoginUtils.needLogin
     * reports that login is needed; otherwise it opens PhoneContactsActivity.
     */
    @OnClick({R.id.welcomeRl, R.id.invitationBtn})
    public void onClicked2(View view) {
        switch (view.getId()) {
            case R.id.welcomeRl: {
                VideoDialog dialog = new VideoDialog(getActivity());
                dialog.show();
            }
            break;
            case R.id.invitationBtn: {
                if (LoginUtils.needLogin(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), PhoneContactsActivity.class));
            }
            break;
        }

    }

    /**
     * Disposes the last stored subscription and everything collected in onResume, then unregisters
     * from EventBus. The isRegistered check stops unregister from running for a fragment that is
     * not registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        resumeDisposables.dispose();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles sticky MessageEvents, including the one the unread action posts; only type 12012 is
     * acted on. It fetches per-notification unread counts and sets the badge keyed by each
     * notification's title type. Example: a notify with titleType 3 and notRead 5 sets
     * badgeViews.get("3") to 5.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        if (event != null) {
            if (event.getMessage_type() == 12012) {
                // currentUid is re-read because a sticky event is delivered as soon as onStart
                // registers, which is before onResume refreshes the field.
                currentUid = prefs.getString(prefs.userIdKey, "");
                disposable = HttpUtils.getInstance().getHttp()
                        .findUserNotityIm(currentUid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseModel<List<UserNotifyBean>>>() {
                            @Override
                            public void accept(ResponseModel<List<UserNotifyBean>> userNotifyBeanResponseModel) throws Exception {
                                // Result 0 means success. Any other result, or missing data,
                                // leaves every badge unchanged; entries without a notify object,
                                // or without a matching badge, are skipped.
                                if (userNotifyBeanResponseModel.getResult() == 0
                                        && userNotifyBeanResponseModel.getDatas() != null) {
                                    for (UserNotifyBean data : userNotifyBeanResponseModel.getDatas()) {
                                        if (data.getNotify() != null) {
                                            int messageType = data.getNotify().getTitleType();
                                            Badge badgeView = badgeViews.get(String.valueOf(messageType));
                                            if (badgeView != null) {
                                                badgeView.setBadgeNumber(data.getNotRead());
                                            }
                                        }
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                com.vise.log.ViseLog.e(throwable);
                            }
                        });
                // The sticky event is removed once the request starts, so a later registration,
                // such as the next onStart, does not deliver it again.
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    /**
     * Re-checks sign-in on every resume. When signed out, it shows the empty state and hides both
     * lists. When signed in, it reloads the history and the first video page.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentUid = prefs.getString(prefs.userIdKey, "");
        if (StringUtil.isEmpty(currentUid)) {
            historyEmptyLl.setVisibility(View.VISIBLE);
            userEmpty.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            topRecyclerView.setVisibility(View.GONE);
        } else {
            // Starting at page 0 makes loadFollowVideos replace the strip instead of appending to
            // it.
            pageIndex = 0;
            loadHistoryList(currentUid);
            // Each add must directly follow its own load call, because each load replaces the
            // disposable field. Adding only after both calls would keep just the video
            // subscription.
            resumeDisposables.add(disposable);
            loadFollowVideos(pageIndex, pageSize);
            resumeDisposables.add(disposable);
        }
    }

    /**
     * Registering in onStart delivers pending sticky events as the fragment starts. The check
     * avoids a second register, which EventBus rejects with an exception.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Updates rows in place from a conversation map. Type 3 rows look up their group id and type 2
     * rows their id plus "user". A row's order time becomes the last message time when there is
     * one, and its conversation is replaced, even with null. Nothing is re-sorted, so the order
     * only changes on the next loadHistoryList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTextViewValue(Map<String, EMConversation> map) {
        if (map != null) {
            if (userRelList != null) {
                for (UserRelBean data : userRelList) {
                    if (data.getLayoutType() == 3) {
                        EMConversation conversation = map.get(data.getFollowUid());
                        if (conversation != null && conversation.getLastMessage() != null) {
                            data.setOrderTime(conversation.getLastMessage().getMsgTime());
                        }
                        data.setConversation(conversation);
                    } else if (data.getLayoutType() == 2) {
                        EMConversation conversation = map.get(data.getFollowUid() + "user");
                        if (conversation != null && conversation.getLastMessage() != null) {
                            data.setOrderTime(conversation.getLastMessage().getMsgTime());
                        }
                        data.setConversation(conversation);
                    }
                }
            }
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For groups, blocking runs inside the stream, and the conversation is deleted only after that
     * step returns. For users, the blacklist entry uses the id plus "user", the key form that
     * loadHistoryList filters on; it is added in the background and the row is removed only once
     * it succeeds, while a failure is printed. The caller removes group rows itself.
     */
    private void blockUser(final boolean isGroup, final UserRelBean userRelBean) {
        if (isGroup) {
            disposable = Observable.just(userRelBean.getFollowUid())
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String gId) throws Exception {
                            // If blockGroupMessage throws, the stream ends in ViseLog.e and the
                            // conversation is not deleted.
                            EMClient.getInstance().groupManager().blockGroupMessage(gId);
                            return "success";
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            EMClient.getInstance().chatManager().deleteConversation(userRelBean.getFollowUid(), true);
                        }
                    }, com.vise.log.ViseLog::e);
        } else {
            disposable = Observable.just(userRelBean.getFollowUid() + "user")
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String userName) throws Exception {
                            try {
                                EMClient.getInstance().contactManager().addUserToBlackList(userName, true);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                                // Rethrowing after the print routes the error to ViseLog.e, so the
                                // row stays when the blacklist call fails.
                                throw e;
                            }
                            return "success";
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            userRelList.remove(userRelBean);
                            historyAdapter.notifyDataSetChanged();
                        }
                    }, com.vise.log.ViseLog::e);
        }
    }

    /**
     * Builds the whole history list by zipping three sources: server notifications, group
     * conversations from the chat SDK, and one-to-one conversations not on the blacklist, enriched
     * with server user info. The combiner applies local pins; the subscriber sorts the rows, adds
     * the top rows and replaces userRelList. It is called from onResume, pull to refresh and the
     * pin action.
     */
    private void loadHistoryList(final String currentUid) {
        disposable = Observable.zip(HttpUtils.getInstance().getHttp().findUserNotityIm(currentUid)
                        .map(new Function<ResponseModel<List<UserNotifyBean>>, List<UserRelBean>>() {
                            @Override
                            public List<UserRelBean> apply(ResponseModel<List<UserNotifyBean>> userRelBeanResponseModel) throws Exception {
                                List<UserRelBean> notifyList = new ArrayList<>();
                                List<UserNotifyBean> notifyBeans = userRelBeanResponseModel.getDatas();
                                // A non-zero result or null data yields an empty list rather than
                                // an error, so the zip still emits with the other two sources.
                                if (userRelBeanResponseModel.getResult() == 0 && notifyBeans != null) {
                                    int size = notifyBeans.size();
                                    for (int i = 0; i < size; i++) {
                                        UserNotifyBean notifyBean = notifyBeans.get(i);
                                        UserRelBean relBean = new UserRelBean();
                                        relBean.setFollowUid(notifyBean.getPid());
                                        relBean.setLayoutType(4);
                                        relBean.setUserNotifyBeanLists(notifyBean);
                                        relBean.setForumNum(notifyBean.getNotRead());
                                        relBean.setOrderTime(DateUtil.toTimeMillis(notifyBean.getCreatedAt(), "yyyy-MM-dd HH:mm:ss"));
                                        notifyList.add(relBean);
                                    }
                                }
                                return notifyList;
                            }
                        }).subscribeOn(Schedulers.io()),
                Observable.create(new ObservableOnSubscribe<Map<String, EMConversation>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, EMConversation>> e) throws Exception {
                        Map<String, EMConversation> data = loadAllConversations2();
                        // Same empty-map guard as in refreshConversations. The two conversation
                        // sources each load the conversations on their own.
                        e.onNext(data == null ? new HashMap<>() : data);
                    }
                }).map(new Function<Map<String, EMConversation>, List<UserRelBean>>() {
                    @Override
                    public List<UserRelBean> apply(Map<String, EMConversation> stringEMConversationMap) throws Exception {
                        // Keeps ids without "user" that are not "admin" as type 3 rows. The order
                        // time is the last message time, or stays at its default when there is no
                        // message.
                        List<UserRelBean> groupList = new ArrayList<>();
                        for (Map.Entry<String, EMConversation> data : stringEMConversationMap.entrySet()) {
                            String key = data.getKey();
                            if (!key.contains("user") && !"admin".equals(key)) {
                                UserRelBean relBean = new UserRelBean();
                                relBean.setFollowUid(key);
                                relBean.setUserNotifyBeanLists(null);
                                relBean.setLayoutType(3);
                                EMConversation conversation = data.getValue();
                                relBean.setConversation(conversation);
                                if (conversation != null) {
                                    EMMessage message = conversation.getLastMessage();
                                    if (message != null) {
                                        relBean.setOrderTime(message.getMsgTime());
                                    }
                                }
                                groupList.add(relBean);
                            }
                        }
                        return groupList;
                    }
                }).subscribeOn(Schedulers.io()),
                Observable.create(new ObservableOnSubscribe<Map<String, EMConversation>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, EMConversation>> e) throws Exception {
                        Map<String, EMConversation> data = loadAllConversations2();
                        e.onNext(data == null ? new HashMap<>() : data);
                    }
                }).map(new Function<Map<String, EMConversation>, List<String>>() {
                    @Override
                    public List<String> apply(Map<String, EMConversation> stringEMConversationMap) throws Exception {
                        List<String> uidList;
                        // The blacklist is fetched from the server inside this step; a null result
                        // is treated as an empty list.
                        List<String> blockList = EMClient.getInstance().contactManager().getBlackListFromServer();
                        if (blockList == null) {
                            blockList = new ArrayList<>();
                        }
                        uidList = new ArrayList<>();
                        for (Map.Entry<String, EMConversation> data : stringEMConversationMap.entrySet()) {
                            String key = data.getKey();
                            // Only ids containing "user" are one-to-one chats. Those whose full
                            // id, suffix included, is on the blacklist are dropped, which matches
                            // the form blockUser adds.
                            if (key.contains("user")) {
                                //黑名单移除
                                if (!blockList.contains(key)) {
                                    uidList.add(key);
                                }
                            }
                        }
                        uidList.removeAll(blockList);
                        return uidList;
                    }
                }).map(new Function<List<String>, String>() {
                    @Override
                    public String apply(List<String> list) throws Exception {
                        // Joins the ids with commas after removing each "user" from every id.
                        // Example: [u1user, u2user] gives "u1,u2". An empty list gives an empty
                        // string, which is still sent to findUserListData.
                        StringBuilder iDs = new StringBuilder();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            String u = list.get(i);
                            if (i == 0) {
                                iDs.append(u.replace("user", ""));
                            } else {
                                iDs.append(",");
                                iDs.append(u.replace("user", ""));
                            }
                        }
                        return iDs.toString();
                    }
                }).flatMap(new Function<String, ObservableSource<ResponseModel<List<UserInfoBean>>>>() {
                    @Override
                    public ObservableSource<ResponseModel<List<UserInfoBean>>> apply(String s) throws Exception {
                        return HttpUtils.getInstance().getHttp().findUserListData(s);
                    }
                }).map(new Function<ResponseModel<List<UserInfoBean>>, List<UserRelBean>>() {
                    // Each returned user becomes a type 2 row through toUserRel. Null entries are
                    // skipped, and a non-zero result yields no rows.
                    @Override
                    public List<UserRelBean> apply(ResponseModel<List<UserInfoBean>> userInfoBeanResponseModel) throws Exception {
                        List<UserRelBean> userRelBeans = new ArrayList<>();
                        if (userInfoBeanResponseModel.getResult() == 0 && userInfoBeanResponseModel.getDatas() != null) {
                            for (UserInfoBean userInfoBean : userInfoBeanResponseModel.getDatas()) {
                                if (userInfoBean == null) {
                                    continue;
                                }
                                UserRelBean rel = toUserRel(userInfoBean);
                                userRelBeans.add(rel);
                            }
                        }
                        return userRelBeans;
                    }
                }).subscribeOn(Schedulers.io()),
                new Function3<List<UserRelBean>, List<UserRelBean>, List<UserRelBean>, List<UserRelBean>>() {
                    @Override
                    public List<UserRelBean> apply(List<UserRelBean> userNotifyBeans, List<UserRelBean> stringList, List<UserRelBean> userRelBeans) throws Exception {
                        List<UserRelBean> userRels = new ArrayList<>();
                        if (userNotifyBeans != null) {
                            userRels.addAll(userNotifyBeans);
                        }
                        if (stringList != null) {
                            userRels.addAll(stringList);
                        }
                        if (userRelBeans != null) {
                            userRels.addAll(userRelBeans);
                        }

                        // Pins are the RoofPlaceMentBean rows for the field currentUid, which must
                        // be qualified because the method parameter shadows it. With no pins, the
                        // merged list is returned unchanged.
                        List<RoofPlaceMentBean> listPid = LitePal.where("currentUid = ?", HistoryMessageFragment.this.currentUid).find(RoofPlaceMentBean.class);
                        if (listPid == null || listPid.size() == 0) {
                            return userRels;
                        }
                        List<UserRelBean> removeRels = new ArrayList<>();
                        for (int i = 0; i < userRels.size(); i++) {
                            UserRelBean rel = userRels.get(i);
                            for (int j = 0; j < listPid.size(); j++) {
                                RoofPlaceMentBean placeMentBean = listPid.get(j);
                                // A row or pin with an empty id never matches, so such a row is
                                // never pinned.
                                if (StringUtil.isEmpty(rel.getFollowUid()) ||
                                        StringUtil.isEmpty(placeMentBean.getUserId())) {
                                    continue;
                                }

                                if (rel.getFollowUid().equals(placeMentBean.getUserId())) {
                                    removeRels.add(rel);
                                }
                            }
                        }

                        // Matches are removed first and then reinserted at index 1 (index 0 if the
                        // list is empty), with orderRoof 1. Example: [A, B, C] with C pinned
                        // becomes [A, B] and then [A, C, B]; the subscriber's sort then moves C to
                        // the front.
                        for (UserRelBean rel : removeRels) {
                            userRels.remove(rel);
                        }

                        for (UserRelBean rel : removeRels) {
                            rel.setOrderRoof(1);
                            userRels.add(Math.min(1, userRels.size()), rel);
                        }

                        return userRels;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        LoadingDialog.getInstance(getActivity()).show();
                    }
                })
                .subscribe(new Consumer<List<UserRelBean>>() {
                    @Override
                    public void accept(final List<UserRelBean> userRelBeans) throws Exception {
                        LoadingDialog.getInstance(getActivity()).dismiss();

                        // Old rows are dropped only when the new list arrives, so an error leaves
                        // the previous list on screen.
                        userRelList.clear();

                        // Puts pinned rows (higher orderRoof) first, then orders by time, newest
                        // first. Example: unpinned rows at 1000 and 2000 ms come out as 2000 then
                        // 1000; a pinned row precedes both, whatever its time.
                        Collections.sort(userRelBeans, new Comparator<UserRelBean>() {
                            @Override
                            public int compare(UserRelBean o1, UserRelBean o2) {
                                int comparLong = o2.getOrderRoof() - o1.getOrderRoof();
                                if (comparLong == 0) {
                                    return Long.compare(o2.getOrderTime(), o1.getOrderTime());
                                } else {
                                    return comparLong;
                                }
                            }
                        });

                        userRelList.addAll(userRelBeans);
                        // The type 6 row always goes to index 0, and the type 7 row goes before it
                        // when the profile is incomplete, so real rows start at index 1 or 2.
                        UserRelBean emptyBean = new UserRelBean();
                        emptyBean.setLayoutType(6);
                        userRelList.add(0, emptyBean);
                        if (isProfileIncomplete()) {
                            UserRelBean userRelBean = new UserRelBean();
                            userRelBean.setLayoutType(7);
                            userRelList.add(0, userRelBean);
                        }
                        // With only the type 6 row, the empty views are shown. Once the type 7 row
                        // is added the size is at least 2, so the empty views stay hidden even
                        // with no conversations.
                        if (userRelList.size() <= 1) {
                            historyEmptyLl.setVisibility(View.VISIBLE);
                            userEmpty.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            historyEmptyLl.setVisibility(View.GONE);
                            userEmpty.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        if (historyAdapter != null) {
                            historyAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors go to HttpException for reporting and the loading dialog is
                        // dismissed; userRelList is left as it was.
                        new HttpException().accept(throwable);
                        LoadingDialog.getInstance(getActivity()).dismiss();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.history_message_fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets up both lists. A signed-out user gets the empty state with its title and text; the top
     * strip is made visible in either case.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        currentUid = prefs.getString(prefs.userIdKey, "");
        if (StringUtil.isEmpty(currentUid)) {
            historyEmptyLl.setVisibility(View.VISIBLE);
            userEmpty.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            emptyTitleTv.setText("目前没有任何消息");

            String render = "玩家向您发送消息时或者消息提醒\n会显示在这里，邀请更多好友加入\nProduce Player。";
            emptyMessageTv.setText(render);
        }

        topLl.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        topRecyclerView.setLayoutManager(layoutManager);
        topRecyclerView.setHasFixedSize(true);
        topAdapter = new MessageFollowAdapter(getActivity(), videoList);
        topRecyclerView.setAdapter(topAdapter);
        // Pages the video strip. When scrolling stops with the last item fully visible and the
        // last movement was rightward, the next page is requested. Example: with 20 videos loaded,
        // stopping with position 19 fully visible asks for page 1.
        topRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Direction of the latest onScrolled call. A stop after a leftward or zero move does
            // not load a page.
            boolean scrollRight = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 滚动状态改变时回调
                // RecyclerView.SCROLL_STATE_IDLE : 初始状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                    //刷新时如果滑动到了最后一位就加载更多
                    if (scrollRight) {
                        pageIndex++;
                        loadFollowVideos(pageIndex, pageSize);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dx > 0) {
                    // 大于0表示，正在向右滚动
                    scrollRight = true;
                } else {
                    // 小于等于0 表示停止或向左滚动
                    scrollRight = false;
                }
            }
        });
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.loadMoreFinish(false, false);
        recyclerView.setNestedScrollingEnabled(true);
        // Row taps come back to onItemClick in this class, and swiping whole rows away is turned
        // off while the right-hand menus still open.
        recyclerView.setSwipeItemClickListener(this);
        recyclerView.setItemViewSwipeEnabled(false);// 关闭侧滑
        initSwipeMenu(recyclerView);
        recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        DefaultItemDecoration dividerDecoration = new DefaultItemDecoration(Color.parseColor("#80F2F2F2"), 0, 2, -1);
        recyclerView.addItemDecoration(dividerDecoration);
        // historyAdapter works on userRelList itself, so every change elsewhere is followed by
        // notifyDataSetChanged.
        historyAdapter = new HistoryMessageAdapter(getActivity(), userRelList, true);
        // Badges are reported as rows are bound. Only the first badge for each key is kept; later
        // ones for the same key are ignored.
        historyAdapter.setOnBadgeCallback(new HistoryMessageAdapter.OnBadgeCallback() {
            @Override
            public void send(String pid, Badge badgeView) {
                if (!badgeViews.containsKey(pid)) {
                    badgeViews.put(pid, badgeView);
                }
            }
        });
        recyclerView.setAdapter(historyAdapter);

        // Registers with the parent so its new-message callback reaches onLoadMessage; under any
        // other parent, no updates arrive this way.
        if (getParentFragment() instanceof ContactsListFragment) {
            ContactsListFragment listFragment = (ContactsListFragment) getParentFragment();
            listFragment.setOnLoadMessageListener(this);
        }
        smartRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Called by the parent when chat messages arrive. A null list does nothing; otherwise
     * conversations are reloaded and reach setTextViewValue through EventBus.
     */
    @Override
    public void onLoadMessage(List<EMMessage> messages) {
        if (messages != null && badgeViews != null) {
            refreshConversations();
        }
    }

    /**
     * Only view types 3 and 4 get a right-hand menu, with two 50 dp items: index 0 is the menu
     * icon and index 1 the delete icon, matching the menuPosition check in
     * swipeMenuItemClickListener.
     */
    private void initSwipeMenu(SwipeMenuRecyclerView recyclerView) {
        // 设置菜单创建器。
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            int dimension = getResources().getDimensionPixelSize(R.dimen.dp_50);
            if (viewType == 3 || viewType == 4) {
                SwipeMenuItem moreItem = new SwipeMenuItem(getActivity());
                moreItem.setImage(R.drawable.icon_message_menu);
                moreItem.setWidth(dimension);
                moreItem.setBackgroundColor(Color.WHITE);
                SwipeMenuItem homePageItem = new SwipeMenuItem(getActivity());
                homePageItem.setWidth(dimension);
                homePageItem.setBackgroundColor(Color.WHITE);
                homePageItem.setImage(R.drawable.icon_message_delete);
                rightMenu.addMenuItem(moreItem);
                rightMenu.addMenuItem(homePageItem);
            }
        }); // 右侧添加菜单。
    }

    /**
     * Opens the screen for the tapped row by layoutType. Type 2 checks friendship first (or asks
     * to log in), type 4 opens the notice list for the notification's title type, and type 3 opens
     * the group chat. Types 0 and 1 do nothing, and other types, such as the top rows 6 and 7,
     * match no case.
     */
    @Override
    public void onItemClick(View view, int adapterPosition) {
        if (userRelList != null && userRelList.size() > 0) {
            UserRelBean relBean = userRelList.get(adapterPosition);
            if (relBean == null) {
                return;
            }
            int viewType = relBean.getLayoutType();
            switch (viewType) {
                case 0:
                case 1: {

                }
                break;
                case 2: {
                    String uid = prefs.getString(prefs.userIdKey, "");

                    if (!StringUtil.isEmpty(uid)) {
                        checkFriendStatus(uid, relBean.getFollowUid());
                    } else {
                        startActivity(new Intent(getActivity(), ValideLoginActivity.class));
                    }
                }
                break;
                case 4: {
                    // Notification rows carry the UserNotifyBean set in loadHistoryList; a row
                    // whose bean has no notify object does nothing.
                    NotifyBean notify = relBean.getUserNotifyBeanLists().getNotify();
                    if (notify == null) {
                        return;
                    }

                    startActivity(new Intent(getActivity(), NoticeMessageActivity.class)
                            .putExtra("message_title_type", notify.getTitleType()));
                }
                break;
                case 3: {
                    // The group comes from the chat SDK's local group data. The title shows the
                    // name and member count in full-width brackets; for example, a group named
                    // Team with 12 members gets "Team（12）".
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(relBean.getFollowUid());
                    Intent intent = new Intent(getActivity(), com.game.wanq.player.newwork.activity.group.ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    // 会话id
                    intent.putExtra("userId", group.getGroupId());
                    // 聊天窗口标题
                    intent.putExtra("toChatTitle", String.format("%s（%s）", group.getGroupName(), group.getMemberCount()));
                    // 跳转到聊天界面

                    startActivity(intent);
                }
                break;
            }

        }
    }

    /**
     * Wires the five options of the action dialog to one DialogClickListener that holds the dialog
     * and the row. The block option is hidden for groups, so only one-to-one rows reach blockUser
     * from here.
     */
    private void bindMenuActions(View view, Dialog dialog, boolean isGroup, UserRelBean relBean) {
        TextView dialogueTv = view.findViewById(R.id.dialogueTv);
        TextView rootPlacementTv = view.findViewById(R.id.rootPlacementTv);
        TextView unReadTv = view.findViewById(R.id.unReadTv);
        TextView deleteChatTv = view.findViewById(R.id.deleteChatTv);
        TextView pullBlackTv = view.findViewById(R.id.pullBlackTv);
        if (isGroup) {
            pullBlackTv.setVisibility(View.GONE);
        } else {
            pullBlackTv.setVisibility(View.VISIBLE);
        }

        DialogClickListener listener = new DialogClickListener(dialog, relBean);
        dialogueTv.setOnClickListener(listener);
        rootPlacementTv.setOnClickListener(listener);
        unReadTv.setOnClickListener(listener);
        deleteChatTv.setOnClickListener(listener);
        pullBlackTv.setOnClickListener(listener);
    }

    /**
     * Opens a chat from the action dialog. Groups open as a tapped group row does. One-to-one rows
     * go straight to ChatActivity with the id plus "user", without the friend check that
     * onItemClick makes. Signed-out users go to ValideLoginActivity.
     */
    private void openChat(boolean isGroup, UserRelBean relBean) {
        if (isGroup) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(relBean.getFollowUid());
            Intent intent = new Intent(getActivity(), com.game.wanq.player.newwork.activity.group.ChatActivity.class);
            intent.putExtra("chatType", 2);
            // 会话id
            intent.putExtra("userId", group.getGroupId());
            // 聊天窗口标题
            intent.putExtra("toChatTitle", String.format("%s（%s）", group.getGroupName(), group.getMemberCount()));
            // 跳转到聊天界面
            startActivity(intent);
        } else {
            String uid = prefs.getString(prefs.userIdKey, "");
            if (!StringUtil.isEmpty(uid)) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("to_user_name", relBean.getFollowUid() + "user");
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), ValideLoginActivity.class));
            }
        }
    }

    /**
     * Ends the pull indicator at once and reloads; the LoadingDialog of loadHistoryList shows the
     * progress instead.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        loadHistoryList(currentUid);
    }

    /**
     * Asks the server for the friendship status before chatting. A non-zero result shows the
     * server message. Status 1 opens the chat, and so do the two fixed ids below, whatever their
     * status. Otherwise status 0 gives the pending-request tip and any other status the
     * must-add-friend tip, and both offer to send a request through showAddFriendDialog.
     */
    private void checkFriendStatus(final String uid, final String followUid) {
        disposable = HttpUtils.getInstance().getHttp()
                .findUserAndFriendStatus2(uid, followUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<Integer>>() {
                    @Override
                    public void accept(ResponseModel<Integer> model) throws Exception {
                        if (model.getResult() != 0) {
                            DialogUIUtils.showToast(model.getMsg());
                            return;
                        }
                        Integer status = model.getDatas();
                        if (status == 1) {
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("to_user_name", followUid + "user");
                            startActivity(intent);
                        } else if ("8a2896d96c948b84016ca26f26280345".equals(followUid)||"8a2896d96c18643b016c1cc2daf50069".equals(followUid)) {
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("to_user_name", followUid + "user");
                            startActivity(intent);
                        }else {
                            String tips;
                            if (status == 0) {
                                tips = "已发送好友请求，等待对方通过!";
                            } else {
                                tips = "你需要添加对方为好友,才能给对方发送会话消息!";
                            }
                            showAddFriendDialog(uid, followUid, tips);
                        }
                    }
                }, HttpException.getInstance());
    }

    /**
     * Builds a type 2 row from server user info: id, icon and name, plus the local conversation
     * keyed by the id plus "user". Its last message time becomes the order time; with no
     * conversation or message, the default is kept.
     */
    private UserRelBean toUserRel(UserInfoBean userInfoBean) {
        UserRelBean rel = new UserRelBean();
        rel.setFollowUid(userInfoBean.getPid());
        rel.setFollowUidIcon(userInfoBean.getIcon());
        rel.setFollowUidName(userInfoBean.getNickName());
        rel.setUserNotifyBeanLists(null);
        rel.setLayoutType(2);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(
                userInfoBean.getPid() + "user");

        rel.setConversation(conversation);
        if (conversation != null) {
            EMMessage message = conversation.getLastMessage();
            if (message != null) {
                rel.setOrderTime(message.getMsgTime());
            }
        }
        return rel;
    }


    /**
     * Loads one page of videos for the current user. Videos that already have a
     * FollowUserVideoBean record for this user and video pid are left out. Page 0 replaces the
     * strip and later pages append; on failure nothing changes.
     */
    private void loadFollowVideos(int pageNum, int pageSize) {
        currentUid = prefs.getString(prefs.userIdKey, "");
        disposable = HttpUtils.getInstance().getHttp().findOfUserFollow(currentUid,
                pageNum, pageSize)
                .map(new Function<ResponseModel<List<VideoBean>>, List<VideoBean>>() {
                    @Override
                    public List<VideoBean> apply(ResponseModel<List<VideoBean>> responseModel) throws Exception {
                        List<VideoBean> videoBeans = new ArrayList<>();
                        if (responseModel.getResult() == 0 && responseModel.getDatas() != null) {
                            List<VideoBean> beans = responseModel.getDatas();
                            int size = beans.size();
                            for (int i = 0; i < size; i++) {
                                VideoBean videoBean = beans.get(i);
                                // One local query per video in the page, keyed by the current user
                                // and the video pid.
                                FollowUserVideoBean followUserVideoBean = LitePal.where("currentUid = ? and videoPid = ?",
                                        currentUid, videoBean.getPid())
                                        .findFirst(FollowUserVideoBean.class);
                                if (followUserVideoBean == null) {
                                    videoBeans.add(videoBean);
                                }
                            }
                        }
                        return videoBeans;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VideoBean>>() {
                    @Override
                    public void accept(List<VideoBean> videoBeans) throws Exception {
                        if (pageNum == 0) {
                            videoList.clear();
                        }
                        videoList.addAll(videoBeans);
                        if (topAdapter != null) {
                            topAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * Shows the tip with confirm and cancel buttons; only the positive button sends the friend
     * request.
     */
    private void showAddFriendDialog(String uid, String followUid, String tip) {
        DialogUIUtils.showMdAlert(getActivity(), "提示", tip, new DialogUIListener() {
            @Override
            public void onPositive() {
                applyAddFriend2(uid, followUid);
            }

            @Override
            public void onNegative() {

            }
        }).show();
    }

    /**
     * The request text is the stored nickname followed by a fixed phrase asking to be added as a
     * friend. The server message is toasted, or a single space when it is empty, so the toast
     * still appears.
     */
    private void applyAddFriend2(String uid, String followUid) {
        String friendHint = prefs.getString(prefs.nickNameKey, "") + " 请求添加您为好友";
        disposable = HttpUtils.getInstance().getHttp()
                .applyAddFriend(uid, followUid, friendHint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    Toast.makeText(getActivity(), StringUtil.isEmpty(model.getMsg()) ? " " : model.getMsg(), Toast.LENGTH_SHORT).show();
                }, HttpException.getInstance());
    }

    /**
     * Runs one of the five dialog options for its row, then dismisses the dialog. The unread
     * option returns before the dismiss when the badge already shows a count, so in that case the
     * dialog stays open.
     */
    private class DialogClickListener implements View.OnClickListener {

        private Dialog dialog;
        private UserRelBean bean;

        DialogClickListener(Dialog dialog, UserRelBean relBean) {
            this.dialog = dialog;
            this.bean = relBean;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialogueTv: {
                    openChat(bean.getLayoutType() == 3, bean);
                }
                break;
                case R.id.rootPlacementTv: {
                    // Any existing pin is deleted and a new one saved with the current time, so
                    // this option re-pins rather than unpins. The list is then reloaded so the
                    // combiner in loadHistoryList applies the pin.
                    RoofPlaceMentBean placementBean = LitePal.where("currentUid = ? and userId = ?", currentUid, bean.getFollowUid()).findFirst(RoofPlaceMentBean.class);
                    if (placementBean == null) {
                        placementBean = new RoofPlaceMentBean();
                        placementBean.setCurrentUid(currentUid);
                        placementBean.setUserId(bean.getFollowUid());
                        placementBean.setCurrentDate(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
                        placementBean.save();
                    } else {
                        LitePal.delete(RoofPlaceMentBean.class, placementBean.getId());
                        placementBean = new RoofPlaceMentBean();
                        placementBean.setCurrentUid(currentUid);
                        placementBean.setUserId(bean.getFollowUid());
                        placementBean.setCurrentDate(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
                        placementBean.save();
                    }
                    loadHistoryList(currentUid);
                }
                break;
                case R.id.unReadTv: {
                    // Acts only when the row's badge shows no count. It stores an unread mark once
                    // per user and contact, sets the badge to 1, and posts a sticky 12012
                    // MessageEvent with count 0, which onEventMessage receives.
                    Badge badgeView = badgeViews.get(bean.getFollowUid());
                    if (badgeView.getBadgeNumber() > 0) {
                        return;
                    }
                    MarkedUnreadBean unReadBean = LitePal.where("currentUid = ? and userId = ?", currentUid, bean.getFollowUid()).
                            findFirst(MarkedUnreadBean.class);
                    if (unReadBean == null) {
                        unReadBean = new MarkedUnreadBean();
                        unReadBean.setCurrentUid(currentUid);
                        unReadBean.setUserId(bean.getFollowUid());
                        unReadBean.setCurrentDate(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
                        unReadBean.save();
                    }
                    badgeViews.get(bean.getFollowUid()).setBadgeNumber(1);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setMessage_type(12012);
                    messageEvent.setMessageCount(0);
                    EventBus.getDefault().postSticky(messageEvent);
                }
                break;
                case R.id.deleteChatTv: {
                    // Same confirm-then-delete flow as item 1 of the swipe menu: the conversation
                    // and pin record are deleted and the row removed locally.
                    BuildBean dialogUtils = DialogUIUtils.showMdAlert(getActivity(), "是否删除整个对话？",
                            "删除对话的副本后，将无法恢复。", new DialogUIListener() {
                                @Override
                                public void onPositive() {
                                    if (bean.getLayoutType() == 3) {
                                        EMClient.getInstance().chatManager().deleteConversation(bean.getFollowUid(), true);
                                    } else {
                                        EMClient.getInstance().chatManager().deleteConversation(bean.getFollowUid() + "user", true);
                                    }
                                    RoofPlaceMentBean placementBean = LitePal.where("currentUid = ? and userId = ?", currentUid, bean.getFollowUid()).findFirst(RoofPlaceMentBean.class);
                                    if (placementBean != null) {
                                        placementBean.delete();
                                    }
                                    userRelList.remove(bean);
                                    historyAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onNegative() {

                                }
                            });

                    dialogUtils.setBtnText("删除", "取消");
                    dialogUtils.setBtnColor(R.color.dialog_btn_color, R.color.dialog_btn_color, R.color.dialog_btn_color);
                    dialogUtils.show();
                }
                break;
                case R.id.pullBlackTv: {
                    // Group rows are removed right away, and blocking and deleting the
                    // conversation finish later in blockUser. User rows are removed by blockUser
                    // once the blacklist entry is added.
                    blockUser(bean.getLayoutType() == 3, bean);
                    if (bean.getLayoutType() == 3) {
                        userRelList.remove(bean);
                        historyAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            dialog.dismiss();
        }
    }


}
