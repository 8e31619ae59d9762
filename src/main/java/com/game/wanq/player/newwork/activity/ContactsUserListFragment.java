/*
 * Shows the logged-in user's friends as a list grouped by first letter, with a letter side bar,
 * plus a list of recommended users when there are no friends or no login. The stored user id picks
 * the first layout: empty shows the empty layout, otherwise loadFriendList fetches friends. It
 * gives each friend a letter from its nickname's pinyin, sorts by that letter, refills the shared
 * friendList and then notifies the adapter. loadRecommendUsers runs separately and only reveals
 * the recommendation list while friendList is empty. Two EventBus messages, registered in onStart
 * and dropped in onDestroyView, reload the friends or filter the adapter, and network
 * subscriptions are disposed with the view.
 */
package com.game.wanq.player.newwork.activity;

import com.game.wanq.player.net.LoadingDialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.game.wanq.player.newwork.adapter.ContactsUserListAdapter;
import com.game.wanq.player.newwork.adapter.RecommendUserListAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.EventBusBean;
import com.game.wanq.player.newwork.bean.TUserFriend;
import com.game.wanq.player.newwork.bean.UserRecommendBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.utils.LoginUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.view.PinnedHeaderDecoration;
import com.game.wanq.player.newwork.view.WaveSideBarView;
import com.github.promeg.pinyinhelper.Pinyin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wanq.create.player.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录用户
 */

public class ContactsUserListFragment extends BaseFragment
        implements OnRefreshListener, OnLoadMoreListener
        , ContactsUserListAdapter.OnItemClickListener {

    SwipeMenuRecyclerView recyclerView;

    WaveSideBarView sideView;

    SmartRefreshLayout smartRefreshLayout;
    LinearLayout contactsEmptyLl;


    private ContactsUserListAdapter contactsAdapter;

    private PrefsHelper preferenceHelper;
    private String userId;

    /**
     * loadFriendList stores its subscription here. Each call replaces the previous one, so
     * onDestroyView disposes only the most recent request.
     */
    private Disposable disposable;
    /**
     * Collects every recommendation request; onDestroyView clears it, which disposes pending
     * requests but still accepts new adds if the view is built again.
     */
    private final CompositeDisposable recommendDisposables = new CompositeDisposable();
    /**
     * The same list object is handed to the adapter and the pinned header decoration in initViews;
     * loadFriendList clears and refills it in place and then notifies the adapter.
     */
    private List<TUserFriend> friendList = new ArrayList<>();
    /**
     * Only ever set to 0 here; loadFriendList's parameter of the same name shadows it, and 0 makes
     * the response replace the list rather than append to it.
     */
    private int offset = 0;
    /**
     * One request asks for up to 9999 friends, so a single call is meant to return the whole list.
     */
    private int pageSize = 9999;

    /**
     * Start and page size are never changed in this class, so each call asks for the first 50
     * recommendations.
     */
    private int recommendStart = 0;
    private int recommendPageSize = 50;



    AppCompatTextView recommendTv;
    RecyclerView recommendRecyclerView;

    private List<UserRecommendBean> recommendList = new ArrayList<>();

    private RecommendUserListAdapter recommendAdapter;

    /**
     * Fetches recommendations for the given id, which may be empty, showing the loading dialog on
     * subscribe and dismissing it on success and on error. Only a result of 0 with non-null data
     * replaces recommendList; any other response leaves the old entries.
     */
    private void loadRecommendUsers(String emlUserId) {
        // The second subscribeOn(mainThread) sits below doOnSubscribe, so showing the dialog runs
        // on the main thread while the request itself is still subscribed on io.
        recommendDisposables.add(HttpUtils.getInstance().getHttp()
                .getUserRecommendNew(recommendStart, recommendPageSize, false, emlUserId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(upstream -> LoadingDialog.getInstance(getActivity()).show())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    LoadingDialog.getInstance(getActivity()).dismiss();
                    if (model.getResult() == 0) {
                        if (model.getDatas() != null) {
                            recommendList.clear();
                            recommendList.addAll(model.getDatas());
                            // This only reveals the list, never hides it; loadFriendList hides it
                            // once friends exist, so with friends it ends hidden whichever
                            // response arrives first.
                            if (recommendList.size() > 0 && friendList.size() == 0) {
                                recommendRecyclerView.setVisibility(View.VISIBLE);
                            }
                            if (recommendAdapter != null) {
                                recommendAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, throwable -> LoadingDialog.getInstance(getActivity()).dismiss()));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.contacts_user_list_fragment;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        preferenceHelper = PrefsHelper.getInstance(getActivity());
        // Holds an empty string when nothing is stored. Empty is treated as logged out in initViews
        // and onResume.
        userId = preferenceHelper.getString(preferenceHelper.userIdKey, "");

    }

    /**
     * Bound to invitationBtn. Returns without opening PhoneContactsActivity when
     * LoginUtils.needLogin is true.
     */
    public void onClicked() {
        if (LoginUtils.needLogin(getActivity())) {
            return;
        }
        startActivity(new Intent(getActivity(), PhoneContactsActivity.class));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        recommendDisposables.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a login or logout made on another screen changes which
        // layout is shown.
        userId = preferenceHelper.getString(preferenceHelper.userIdKey, "");
        loadRecommendUsers(preferenceHelper.getString(preferenceHelper.userIdKey, ""));
        if (StringUtil.isEmpty(userId)) {
            contactsEmptyLl.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        } else {
            // Reset so the response replaces friendList instead of appending to it.
            offset = 0;
            loadFriendList(offset, pageSize);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects registering the same subscriber twice, so the check lets onStart run
        // again after a stop without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageAddFriend(String event) {
        // Empty strings and any value other than "300011" are ignored; "300011" refetches the
        // whole friend list from offset 0.
        if (!StringUtil.isEmpty(event)) {
            if (event.equals("300011")) {
                offset = 0;
                loadFriendList(offset, pageSize);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageContactsFilter(EventBusBean<String> event) {
        if (event != null) {
            // Only messages whose msg is "71002" are handled; their data string is passed to the
            // adapter's filter.
            if ("71002".equals(event.getMsg())) {
                if (contactsAdapter != null) {
                    contactsAdapter.getFilter().filter(event.getData());
                }
            }
        }
    }

    @Override
    protected void initViews(View view, Bundle bundle) {
        // userId here is the value read in initListeners; it decides the first layout before any
        // friend data arrives.
        if (StringUtil.isEmpty(userId)) {
            contactsEmptyLl.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        } else {
            contactsEmptyLl.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        contactsAdapter = new ContactsUserListAdapter(getActivity(), friendList);
        contactsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(contactsAdapter);
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration(getActivity(), friendList);
        recyclerView.addItemDecoration(decoration);
        recyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#80F2F2F2"), 0, 2, -1));
        //右边字母
        sideView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // The -1 check skips letters that have no matching position, so the list stays
                // where it is.
                int position = contactsAdapter.getPositionForLetter(letter.charAt(0));
                if (position != -1) {
                    recyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Offset 0 puts the letter's first friend at the top; scrollToPosition alone
                    // only brings it into view. The cast holds because a LinearLayoutManager was
                    // set above.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendRecyclerView.setHasFixedSize(true);
        recommendRecyclerView.setNestedScrollingEnabled(true);
        recommendRecyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#80F2F2F2"), 0, 2, -1));
        recommendAdapter = new RecommendUserListAdapter(getActivity(), recommendList);
        recommendRecyclerView.setAdapter(recommendAdapter);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Recommendations load whether or not a user is logged in; an empty stored id is passed as
        // it is.
        loadRecommendUsers(preferenceHelper.getString(preferenceHelper.userIdKey, ""));
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Nothing is loaded here; the callback only calls finishLoadMore() on the layout.
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Ends the pull-to-refresh at once; friends and recommendations are not reloaded here.
        refreshlayout.finishRefresh();
    }

    /**
     * Fetches friends of userId from offset and rebuilds the grouped list on the main thread, with
     * the loading dialog handled as in loadRecommendUsers. A non-zero result or null data at
     * offset 0 switches to the empty layout with recommendations; a thrown error only dismisses
     * the dialog and leaves the views as they were.
     */
    private void loadFriendList(int offset, int pageSize) {
        disposable = HttpUtils.getInstance().getHttp()
                .findUserFriendList(userId, offset, pageSize)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(upstream -> LoadingDialog.getInstance(getActivity()).show())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    LoadingDialog.getInstance(getActivity()).dismiss();
                    if (model.getResult() == 0 && model.getDatas() != null) {
                        // Offset 0 is a fresh load and replaces the list; any other offset appends
                        // to it.
                        if (offset == 0) {
                            friendList.clear();
                        }
                        // group friends by the first letter of the nickname's pinyin
                        for (TUserFriend friends : model.getDatas()) {
                            String firstSpell = Pinyin.toPinyin(friends.getFriendNickName(), "");
                            // A nickname whose converted form is empty is grouped under "#".
                            // A lowercase start is upper-cased, so "abc" gives "A".
                            String first = firstSpell.isEmpty() ? "#" : firstSpell.substring(0, 1).toUpperCase();
                            // Digits and symbols fail this test and go under "#"; for example a
                            // converted form starting with "7" gives "7", which is grouped as "#".
                            if (first.matches("[A-Z]")) {
                                friends.setLetters(first.toUpperCase());
                            } else {
                                friends.setLetters("#");
                            }
                        }
                        // Sorts only this response by the char value of the letter, so "#" comes
                        // before 'A' and A to Z follow. Collections.sort is stable, so friends
                        // that share a letter keep the server's order.
                        Collections.sort(model.getDatas(), new Comparator<TUserFriend>() {
                            @Override
                            public int compare(TUserFriend o1, TUserFriend o2) {
                                if (o1.getLetters().charAt(0) > o2.getLetters().charAt(0)) {
                                    return 1;
                                } else if (o1.getLetters().charAt(0) < o2.getLetters().charAt(0)) {
                                    return -1;
                                }
                                return 0;
                            }
                        });
                        friendList.addAll(model.getDatas());


                        // With no friends the empty layout and the recommendation list are shown
                        // and recommendTv stays hidden; with friends only the grouped list is
                        // visible.
                        if (friendList.size() == 0) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            contactsEmptyLl.setVisibility(View.VISIBLE);
                            recommendTv.setVisibility(View.GONE);
                            recommendRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            contactsEmptyLl.setVisibility(View.GONE);
                            recommendTv.setVisibility(View.GONE);
                            recommendRecyclerView.setVisibility(View.GONE);
                        }
                        if (contactsAdapter != null) {
                            contactsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A failed later page leaves the current list on screen; only a fresh load
                        // falls back to the empty layout.
                        if (offset == 0) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            contactsEmptyLl.setVisibility(View.VISIBLE);
                            recommendTv.setVisibility(View.GONE);
                            recommendRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                }, throwable -> LoadingDialog.getInstance(getActivity()).dismiss());
    }

    //item点击
    @Override
    public void onItemClick(View view, int position, TUserFriend model) {
        // Read again here instead of using the field, so the current login state decides between
        // chat and the login screen.
        String userId = preferenceHelper.getString(preferenceHelper.userIdKey, "");
        if (!StringUtil.isEmpty(userId)) {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            // The chat target is the friend id with "user" appended, so id 42 gives "42user".
            intent.putExtra("to_user_name", model.getFriendId() + "user");
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), ValideLoginActivity.class));
        }
    }
}
