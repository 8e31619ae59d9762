/*
 * Shows the wallet transaction history as a one-column RecyclerView backed by moneyList, which the
 * adapter holds by reference. Every resume and every pull-down clears the list and requests page
 * 0; pulling up advances page and requests the next page of 10. Each response parses the datas
 * array into TUsersMoney objects appended to that list, then the main-thread handler tells the
 * adapter to redraw. A failed page request steps the counter back so the next pull-up asks for the
 * same page again.
 */
package com.game.wanq.player.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.model.QianBXiaRecyclerVAdapter;
import com.game.wanq.player.model.bean.TUsersMoney;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.view.whget.OnegoGridLayoutManager;
import com.wanq.create.player.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 钱包明细
 */

public class QianBaoMxzxActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;//返回
    private RecyclerView recyclerView;//金额列表
    private QianBXiaRecyclerVAdapter adapter;
    private PtrClassicFrameLayout refreshLayout;//下拉刷新
    /**
     * Index of the last requested page, starting at 0; onLoadMoreBegin increments it before
     * requesting and onFailure may step it back.
     */
    private int page;//翻页

    private ListHandler listHandler;//通知列表刷新
    /**
     * The same instance is passed to the adapter, so adding or clearing here changes what it shows
     * once notifyDataSetChanged runs.
     */
    private List<TUsersMoney> moneyList;//列表数据

    @Override
    protected int getLayoutId() {
        return R.layout.wanq_qianbao_mingxi_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        listHandler = new ListHandler();
        moneyList = new ArrayList<>();
        backLayout = (LinearLayout) findViewById(R.id.huifufanhui);
        backLayout.setOnClickListener(this);//返回
        recyclerView = (RecyclerView) findViewById(R.id.qianbaoRycView);
        // Span count 1 with vertical orientation gives a single column of entries.
        recyclerView.setLayoutManager(new OnegoGridLayoutManager(this, 1, OnegoGridLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new QianBXiaRecyclerVAdapter(this, moneyList);
        recyclerView.setAdapter(adapter);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_grid_view_frame);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes recyclerView instead of content, so whether a pull may start depends on
                // the list's own scroll position.
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoLoadMore(frame, recyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Closes the footer at once; the page loads in the background and appears when
                // ListHandler notifies the adapter.
                refreshLayout.refreshComplete();
                // Example: after the initial page 0, the first pull-up requests page 1, the next
                // page 2.
                page++;
                loadMoneyList(page, 10);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.refreshComplete();
                // Clearing and notifying before the request empties the screen immediately;
                // resetting page makes the next pull-up ask for page 1.
                moneyList.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                loadMoneyList(page, 10);
            }
        });
        // Resistance 1.7 slows the header against the finger; the 1.2 ratio sets how far past the
        // header height a pull must go to count.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(1000);
        // With pullToRefresh false the refresh starts on release rather than as soon as the
        // threshold is crossed; the header stays visible while refreshing.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 on each resume, so returning to this screen shows fresh data instead
        // of appending the same items again.
        moneyList.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        loadMoneyList(page, 10);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.huifufanhui) {
            finish();
        }
    }

    /**
     * Created in initData, so notifications sent from the network callback run on the thread that
     * set up the views; only what == 1 is handled.
     */
    private class ListHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取交易列表
     *
     * @param page     页
     * @param pageSize 条/页
     */
    private void loadMoneyList(final int page, int pageSize) {
        // The parameter page is final and shadows the field; onFailure compares the two to decide
        // on a rollback.
        try {
            HttpClient.getInstance(this).post("https://api.example/api/tusersmoneyApi/moneyList", RequestParams.getInstance(this).pageParams(page, pageSize), new ResponseCallback() {
                @Override
                public void onSuccess(String res) {
                    try {
                        JSONObject data = new JSONObject(res);
                        int result = data.getInt("result");
                        if (result == 0) {
                            JSONArray moneys = data.getJSONArray("datas");
                            // An empty array adds nothing and sends no message, and the page
                            // counter keeps its advanced value.
                            if (null != moneys && moneys.length() > 0) {
                                JSONObject item = null;
                                for (int i = 0, len = moneys.length(); i < len; i++) {
                                    item = moneys.getJSONObject(i);
                                    // Each field is read in its own try, so a missing or mistyped
                                    // key keeps its default (empty string, 0, 0.0, or 1 for
                                    // getTask and payTask) and the rest of the item still loads.
                                    String pid = "";
                                    try {
                                        pid = item.getString("pid");
                                    } catch (Exception e) {
                                    }
                                    String uid = "";//账户ID
                                    try {
                                        uid = item.getString("uid");
                                    } catch (Exception e) {
                                    }
                                    Integer state = 0;//状态
                                    try {
                                        state = item.getInt("state");
                                    } catch (Exception e) {
                                    }
                                    String intro = "";//明细描述
                                    try {
                                        intro = item.getString("intro");
                                    } catch (Exception e) {
                                    }
                                    Double updateMoney = 0D;//改变的金额
                                    try {
                                        updateMoney = item.getDouble("updateMoney");
                                    } catch (Exception e) {
                                    }
                                    Double allMoney = 0D;//账户总金额
                                    try {
                                        allMoney = item.getDouble("allMoney");
                                    } catch (Exception e) {
                                    }
                                    String time = "";//交易时间
                                    try {
                                        time = item.getString("time");
                                    } catch (Exception e) {
                                    }
                                    String payWay = "";//支付方式
                                    try {
                                        payWay = item.getString("payWay");
                                    } catch (Exception e) {
                                    }
                                    String getWay = "";//提现方式
                                    try {
                                        getWay = item.getString("getWay");
                                    } catch (Exception e) {
                                    }
                                    String getAccount = "";//提现账户
                                    try {
                                        getAccount = item.getString("getAccount");
                                    } catch (Exception e) {
                                    }
                                    Integer getTask = 1;//提现状态
                                    try {
                                        getTask = item.getInt("getTask");
                                    } catch (Exception e) {
                                    }
                                    Integer payTask = 1;//支付状态
                                    try {
                                        payTask = item.getInt("payTask");
                                    } catch (Exception e) {
                                    }
                                    //创建金额对象 并添加进list
                                    TUsersMoney money = new TUsersMoney(pid, uid, state, intro, updateMoney, allMoney, time, payWay, getWay, getAccount, getTask, payTask);
                                    // Items are appended in the order the server returns them,
                                    // after any already loaded pages.
                                    moneyList.add(money);
                                }
                                // One notification per page, sent after every item of that page is
                                // added.
                                listHandler.sendEmptyMessage(1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String res) {
                    // Rolls back only if this request was a later page and no newer request has
                    // moved the counter: a failed page 3 sets page to 2, so the next pull-up asks
                    // for 3 again; page 0 is never decremented.
                    if (page > 0 && QianBaoMxzxActivity.this.page == page) QianBaoMxzxActivity.this.page--;
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or posting the request; the page counter is
            // not rolled back on this path.
            e.printStackTrace();
        }

    }
}
