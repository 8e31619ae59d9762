/*
 * Shows the users returned by a phone-or-ID search, in a two-column grid inside a pull-to-refresh
 * layout. The search name comes from the launching intent. initData sets up the grid, adapter and
 * refresh listeners, then starts the first request, and onRefresh repeats it. loadUsers keeps a
 * single Disposable, so starting a new request cancels any pending one, and onDestroy disposes it.
 * Results refill userList in place, so notifyDataSetChanged is enough to redraw the grid.
 */
package com.game.wanq.player.newwork.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.game.wanq.player.newwork.adapter.FindUserOfPhoneIdAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wanq.create.player.R;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists users matching searchName in a two-column grid. The list is filled when the view is set up
 * and again on pull-to-refresh.
 */
public class FindUserOfPhoneIdActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    View statusBarV;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;


    private FindUserOfPhoneIdAdapter adapter;

    /**
     * This is never reassigned. loadUsers clears and refills this instance, so the reference
     * handed to the adapter stays the one being updated.
     */
    private List<UserInfoBean> userList = new ArrayList<>();
    private String searchName;
    /**
     * Holds the latest search request so the next loadUsers call or onDestroy can cancel it. It is
     * null before the first request.
     */
    private Disposable disposable;

    @Override
    protected void initViews() {
        super.initViews();
        // This is null if the intent has no "search_name" extra. It is passed unchanged to the
        // search call.
        searchName = getIntent().getStringExtra("search_name");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#80F2F2F2"), 0, 2, -1));

        adapter = new FindUserOfPhoneIdAdapter(this, userList);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        loadUsers();
    }


    /**
     * onLoadMore does not reload data; onRefresh reruns loadUsers. userList only changes inside loadUsers.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadUsers();
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.find_user_of_phone_activity;
    }

    private void loadUsers() {
        // Cancelling a request still in flight stops an older, slower response from overwriting
        // the list after a newer search has started.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The network call runs on the io scheduler. The result arrives on the main thread, where
        // changing userList and notifying the adapter is allowed.
        disposable = HttpUtils.getInstance().getHttp().findUserOfPhoneOrID(searchName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // The list is replaced only when getResult() is 0 and datas is non-null, and
                    // any other response keeps the current users. An empty datas list empties the
                    // grid.
                    if (model.getResult() == 0 && model.getDatas() != null) {
                        userList.clear();
                        userList.addAll(model.getDatas());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, throwable -> {
                    // On failure the list keeps its previous contents, and a toast asks the user
                    // to pull down to retry.
                    Toast.makeText(this, "搜索失败，请下拉重试", Toast.LENGTH_SHORT).show();
                });
    }

    public void onViewClicked(View view) {
        if (view.getId()==R.id.backImg){
            finish();
        }
    }

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
