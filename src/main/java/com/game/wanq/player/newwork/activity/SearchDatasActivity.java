/*
 * Runs a paged search from two intent extras and shows the results in a two-column grid. Each page
 * returned by SearchDataModel is appended to items. After each page, the whole list is scanned
 * again and its type-2 entries are converted into VideoBean objects for the adapter.
 * Pull-to-refresh resets to page 0 and clears the list. Load-more advances the page, and a failed
 * request takes that step back.
 */
package com.game.wanq.player.newwork.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.game.wanq.player.newwork.adapter.SearchDataAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.SItemBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wanq.create.player.R;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import com.game.wanq.player.newwork.request.SearchDataModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Shows paged search results in a two-column grid. It is its own refresh and load-more listener for
 * refreshLayout and reads the query from the "search_name" and "search_type" extras.
 */
public class SearchDatasActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

  /**
   * Package-private so SearchDatasActivity_ViewBinding can assign these fields directly.
   */
  View statusBarV;
  RecyclerView recyclerView;
  SmartRefreshLayout refreshLayout;

  private SearchDataModel presenter;

  private SearchDataAdapter adapter;
  private List<SItemBean> items = new ArrayList<>();

  /**
   * pageIndex is zero-based and goes up one per load-more. Every request asks for pageSize (10)
   * rows.
   */
  private int pageIndex = 0;
  private int pageSize = 10;

  private String searchName;
  private String searchType;

  @Override
  protected int getLayoutId() {
    return R.layout.search_game_activity;
  }

  private void loadData() {
    // Captures the page this request asked for, so that onFail can tell whether pageIndex has
    // moved since the request was sent.
    final int requestedPage = pageIndex;
    presenter.searchData(pageIndex, pageSize, searchName, searchType, new ICallback<List<SItemBean>>() {
      @Override
      protected void onSuccess(int code, String msg, List<SItemBean> listData) {
        // Both finish calls run whatever the result code is, which stops whichever of the refresh
        // or load-more indicators is active.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A non-zero code appends nothing and leaves pageIndex where it is. Only a transport
        // failure in onFail rolls the page back.
        if (code == 0) {
          if (listData != null) {
            // items keeps growing across pages, and the loop below rescans all of it. For example,
            // after pages 0 and 1 with 10 rows each, 20 entries are checked and the adapter gets
            // every type-2 entry among them.
            items.addAll(listData);
            if (adapter != null) {
              // only video items (type 2) are handed to the adapter
              List<VideoBean> videoBeanList = new ArrayList<>();
              for (int i = 0; i < items.size(); i++) {
                SItemBean itemBean = items.get(i);
                if (itemBean.getType() == 2) {
                  VideoBean videoBean = new VideoBean();
                  videoBean.setPid(itemBean.getId());
                  videoBean.setTitle(itemBean.getName());
                  videoBean.setImage(itemBean.getImage());
                  videoBean.setImageAll(itemBean.getMediaUrl());
                  videoBean.setVideoLength(itemBean.getMediaLength());
                  videoBean.setUserId(itemBean.getUserId());
                  videoBean.setUser(itemBean.getUser());
                  videoBean.setUserNumber(itemBean.getUserNumber());
                  videoBean.setPlNumber(itemBean.getPlNumber());
                  videoBean.setShowNumber(itemBean.getShowNumber());
                  videoBeanList.add(videoBean);
                }
              }
              // The adapter's video list is replaced as a whole and then fully redrawn, rather
              // than updated with a ranged insert.
              adapter.setVideoList(videoBeanList);
              adapter.notifyDataSetChanged();
            }
          }
        }
      }

      @Override
      protected void onFail(Call<ResponseModel<List<SItemBean>>> call, Throwable t) {
        // Example: load-more moves pageIndex from 0 to 1 and the request fails, so pageIndex goes
        // back to 0 and the next load-more asks for page 1 again. If a refresh has reset pageIndex
        // to 0 in the meantime, the two values differ and nothing changes. A failed page 0 is
        // never decremented.
        if (requestedPage > 0 && pageIndex == requestedPage) {
          pageIndex--;
        }
        if (refreshLayout != null) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadMore();
        }
      }
    });
  }


  /**
   * Only backImg is handled. Ids of any other views are ignored.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.backImg:
        finish();
        break;
    }
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    // Either extra may be null if the intent did not supply it, and the values go unchanged into
    // every searchData call.
    searchName = getIntent().getStringExtra("search_name");
    searchType = getIntent().getStringExtra("search_type");
  }

  @Override
  protected void initViews() {
    adjustViewHeight(statusBarV);
    presenter = new SearchDataModel(this);
    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    recyclerView.setHasFixedSize(true);
    // Comparing the constant against searchType means a null type simply skips the divider
    // decoration. This check only sees the value if initListeners has already run.
    if ("3".equals(searchType)) {
      recyclerView.addItemDecoration(
          new DefaultItemDecoration(Color.parseColor("#80F2F2F2"), 0, 2, -1));
    }
    // The adapter receives the same items list that loadData appends to and onRefresh clears.
    adapter = new SearchDataAdapter(this, items);
    recyclerView.setAdapter(adapter);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);

    // Starts the first page right away, with pageIndex at 0, without waiting for a pull gesture.
    loadData();
  }

  // pull to refresh: restart from the first page
  @Override
  public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    pageIndex = 0;
    // Clearing before the request makes the refreshed page replace the old results instead of
    // being appended. The adapter's video list still shows the old videos until the response
    // arrives.
    items.clear();
    loadData();
  }

  // load more: fetch the next page
  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    // The page is advanced before the request is sent. onFail undoes the step if that same page
    // fails.
    pageIndex++;
    loadData();
  }
}
