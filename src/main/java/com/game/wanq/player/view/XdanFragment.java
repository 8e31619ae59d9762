/*
 * Shows a paged list of orders fetched from the server in a pull-to-refresh RecyclerView, ten rows
 * per page. onResume and a pull-down both clear orders, reset pageIndex to 0 and load again, while
 * a pull-up loads the next page and appends it. loadOrders fills orders from the JSON reply inside
 * the network callback, then posts to OrderMessageHandler. The handler closes the loading dialog
 * and, for message 1, redraws the adapter that shares the orders list.
 */
package com.game.wanq.player.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.game.wanq.player.model.OrderXiaRecyclerVAdapter;
import com.game.wanq.player.model.bean.TUsersAccompanyOrders;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.view.whget.OnegoGridLayoutManager;
import com.wanq.create.player.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class XdanFragment extends BaseFragment {
    /**
     * Zero-based index of the page requested last. A load-more raises it, and a failed load-more
     * lowers it again.
     */
    private int pageIndex = 0;
    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Shared by reference with orderAdapter, so any add or clear here shows on screen only after
     * notifyDataSetChanged.
     */
    private List<TUsersAccompanyOrders> orders;
    private OrderXiaRecyclerVAdapter orderAdapter;
    /**
     * Created in initViews. Callbacks post 0 or 1 to it, so the dialog and the adapter are handled
     * on the thread that created it.
     */
    private OrderMessageHandler handler;
    @Override
    protected int getLayoutId() {
        return R.layout.wanq_xiadandingdan_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        orders = new ArrayList<>();
        handler = new OrderMessageHandler();
        recyclerView = (RecyclerView) view.findViewById(R.id.orderRycView);
        // A single column of rows, vertical and not reversed.
        recyclerView.setLayoutManager(new OnegoGridLayoutManager(getActivity(), 1, OnegoGridLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        orderAdapter = new OrderXiaRecyclerVAdapter(getActivity(), orders);
        recyclerView.setAdapter(orderAdapter);
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_grid_view_frame);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            // Passes recyclerView in place of the content view it was given, so the library's
            // default check asks whether the list itself can still scroll.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame,
                        XdanFragment.this.recyclerView, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoLoadMore(frame, XdanFragment.this.recyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Moves to the next pageIndex and requests 10 rows, which are appended to orders.
                XdanFragment.this.refreshLayout.refreshComplete();
                pageIndex++;
                loadOrders(pageIndex, 10);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header closes at once instead of waiting for the reply; unlike onResume, a
                // pull refresh shows no dialog.
                XdanFragment.this.refreshLayout.refreshComplete();
                // Cleared and redrawn before the request, so old rows disappear even if the
                // request then fails.
                orders.clear();
                orderAdapter.notifyDataSetChanged();
                pageIndex = 0;
                loadOrders(pageIndex, 10);
            }
        });
        // Drag resistance 1.7, refresh at 1.2 header heights and a 1000 ms close. With
        // pull-to-refresh off, a refresh starts on release rather than on reaching that distance.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closed again by message 0 or 1 from loadOrders.
        LoadingDialog.getInstance(getActivity()).show();
        // Like a refresh, this empties orders and reloads from page 0, so the returned rows
        // replace those already listed.
        orders.clear();
        orderAdapter.notifyDataSetChanged();
        pageIndex = 0;
        loadOrders(pageIndex, 10);
    }

    @Override
    protected void initData() {

    }

    /**
     * position is the page index and size the row count; both go to orderListParams. Rows are only
     * ever appended, so callers clear orders first when they start over.
     */
    private void loadOrders(int position, int size) {
        try {
            HttpClient.getInstance(getActivity()).get(
                    "http://api.service.example/api/tusersaccompanyordersApi/findDownUsersOrderList",
                    RequestParams.getInstance(getActivity()).orderListParams(position, size),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                int mRest = obj.getInt("result");
                                // Any result other than 0 closes the dialog and adds nothing; only
                                // message 1 redraws the list.
                                if (mRest != 0) {
                                    handler.sendEmptyMessage(0);
                                    return;
                                }
                                JSONArray array = obj.getJSONArray("datas");
                                if (array != null) {
                                    if (array.length() > 0) {
                                        // Each field is read on its own, so a missing one keeps
                                        // its default: empty text, 0 or 0.0, and 1 for number.
                                        for (int idx = 0; idx < array.length(); idx++) {
                                            JSONObject item = array.getJSONObject(idx);
                                            String pid = "";
                                            try {
                                                pid = item.getString("pid");
                                            } catch (Exception e) {}

                                            String aid = "";
                                            try {
                                                aid = item.getString("aid");
                                            } catch (Exception e) {}

                                            String title = "";
                                            try {
                                                title = item.getString("title");
                                            } catch (Exception e) {}

                                            String bespokeTime = "";
                                            try {
                                                bespokeTime = item.getString("bespokeTime");
                                            } catch (Exception e) {}

                                            int number = 1;
                                            try {
                                                number = item.getInt("number");
                                            } catch (Exception e) {}

                                            double unitPrice = 0.0d;
                                            try {
                                                unitPrice = item.getDouble("unitPrice");
                                            } catch (Exception e) {}

                                            double allPrice = 0.0d;
                                            try {
                                                allPrice = item.getDouble("allPrice");
                                            } catch (Exception e) {}

                                            String downUid = "";
                                            try {
                                                downUid = item.getString("downUid");
                                            } catch (Exception e) {}

                                            String reviceUid = "";
                                            try {
                                                reviceUid = item.getString("reviceUid");
                                            } catch (Exception e) {}

                                            String createTime = "";
                                            try {
                                                createTime = item.getString("createTime");
                                            } catch (Exception e) {}

                                            int state = 0;
                                            try {
                                                state = item.getInt("state");
                                            } catch (Exception e) {}

                                            String downIcon = "";
                                            try {
                                                downIcon = item.getString("downIcon");
                                            } catch (Exception e) {}

                                            String reviceIcon = "";
                                            try {
                                                reviceIcon = item.getString("reviceIcon");
                                            } catch (Exception e) {}

                                            TUsersAccompanyOrders order = new TUsersAccompanyOrders(pid, aid, title, bespokeTime, "", number, unitPrice, allPrice, downUid, reviceUid, createTime, state, downIcon, reviceIcon);
                                            orders.add(order);
                                        }
                                    }
                                }
                                // Sent for an empty page too, so the loading dialog closes
                                handler.sendEmptyMessage(1);
                            } catch (Exception e) {
                                // An error partway through keeps the rows already added, and
                                // message 1 still shows them.
                                e.printStackTrace();
                                handler.sendEmptyMessage(1);
                            }
                        }

                        @Override
                        public void onFailure(String result) {
                            // A failed request puts back pageIndex, closes the dialog and leaves
                            // orders as it was.
                            if (position > 0 && pageIndex == position) pageIndex--;
                            handler.sendEmptyMessage(0);
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Message 0 only closes the dialog, while message 1 also redraws the list after new rows
     * arrive.
     */
    private class OrderMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    LoadingDialog.getInstance(getActivity()).dismiss();
                    break;
                case 1:
                    LoadingDialog.getInstance(getActivity()).dismiss();
                    orderAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
