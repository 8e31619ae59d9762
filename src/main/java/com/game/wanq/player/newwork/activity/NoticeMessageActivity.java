/*
 * Shows a paged list of notice messages for the signed-in user in a RecyclerView, with
 * pull-to-refresh and load-more. initViews reads the user id from preferences and the message type
 * from the intent, and initData sets up the list and asks for page 0. Each page arrives through
 * loadMessages on the main thread and is appended to notifyList, which the adapter displays. Its
 * items are also sent off to be marked read. Every request is added to a CompositeDisposable that
 * onDestroy disposes.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.game.wanq.player.newwork.adapter.NoticeMessageAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserNotifyBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class NoticeMessageActivity extends BaseActivity implements OnRefreshListener , OnLoadMoreListener {

    View statusBarV;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Most recent subscription; each new request overwrites it, while the composite below keeps
     * all of them.
     */
    private Disposable disposable;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Passed to the adapter; the code changes this list in place and then calls
     * notifyDataSetChanged.
     */
    private List<UserNotifyBean> notifyList = new ArrayList<>();

    private String userId;

    /**
     * Last page that came back with items; starts at 0 and is set back to 0 by onRefresh.
     */
    private int pageNo;

    private int pageSize = 20;

    private NoticeMessageAdapter adapter;

    /**
     * Message type sent with every list request; -1 when the intent has no message_title_type
     * extra.
     */
    private int messageType = -1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        adapter = new NoticeMessageAdapter(this ,notifyList);
        recyclerView.setAdapter(adapter);
        // The activity is both the refresh listener and the load-more listener.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // This relies on initViews having already set userId and messageType. pageNo is 0 here.
        loadMessages(userId ,pageNo ,pageSize);
    }

    /**
     * Only the back image id is acted on; clicks from any other view do nothing.
     */
    public void onClicked(View view){
        int id = view.getId();
        if (id == com.wanq.create.player.R.id.backImg) {
            finish();
        }
    }

    /**
     * Sends one markedRead request per message pid, merged with flatMap so the requests can
     * overlap. Responses and errors are both ignored. A null or empty list returns before any
     * request is made.
     */
    private void markRead(List<UserNotifyBean> list){
        if (list==null||list.size()==0){
            return;
        }
        disposable = Observable.fromIterable(list).map(UserNotifyBean::getPid).flatMap(s -> HttpUtils.getInstance().getHttp().markedRead(s)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {

        },e->{

        });
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every subscription started here is stopped.
        compositeDisposable.dispose();
        if (disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initViews() {
        super.initViews();
        PrefsHelper userPrefs = PrefsHelper.getInstance(this);
        // Falls back to an empty string when no user id is stored.
        userId = userPrefs.getString(userPrefs.userIdKey, "");
        messageType = getIntent().getIntExtra("message_title_type", -1);
    }

    @Override
    protected int getLayoutId() {
        return com.wanq.create.player.R.layout.notice_message_activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is cleared before the request, and the adapter is told at once.
        pageNo = 0;
        notifyList.clear();
        adapter.notifyDataSetChanged();
        // The refresh indicator is stopped at once, before the new page has arrived.
        refreshLayout.finishRefresh();
        loadMessages(userId ,pageNo ,pageSize);
    }

    /**
     * 加载消息列表
     */
    private void loadMessages(String userId ,int pageNo ,int pageSize){
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // notifyList and the adapter may be touched.
        disposable = HttpUtils.getInstance().getHttp().getContactsMessageList(userId ,pageNo ,pageSize ,messageType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                model->{
                    // Only result 0 counts as success; any other result, and any error, leaves the
                    // list unchanged.
                    if (model.getResult()==0){
                        List<UserNotifyBean> datas = model.getDatas();
                        if (datas!=null){
                            // The lambda's pageNo is the requested page, so this.pageNo advances
                            // only when that page has items. For example, if this.pageNo is 2 and
                            // a load-more for page 3 comes back empty, it stays 2 and the next
                            // load-more asks for page 3 again.
                            if (!datas.isEmpty()) this.pageNo = pageNo;
                            // Items are marked read as soon as they are received, before the
                            // adapter shows them.
                            markRead(datas);
                            notifyList.addAll(datas);
                            if (adapter!=null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                }
                ,e->{

                }
        );
        compositeDisposable.add(disposable);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is requested; pageNo moves on only when that page arrives with data.
        refreshLayout.finishLoadMore();
        loadMessages(userId ,pageNo + 1 ,pageSize);
    }
}
