/*
 * Lists the orders the user has received in a RecyclerView, loaded ten rows at a time from the
 * server and shown under a pull-to-refresh layout that also supports pulling up for more. onResume
 * and a pull-down both clear the shared orders list and set page back to 0, while a pull-up moves
 * page forward. Every path ends in loadOrders, whose callback parses the JSON reply, appends to
 * orders and posts message 0 or 1 to RefreshHandler. That handler closes the loading dialog, and
 * message 1 also tells the adapter to redraw, because the adapter was built over this same list
 * instance. A failed request moves page back, so the same page is asked for again.
 */
package com.game.wanq.player.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.game.wanq.player.model.OrderJieRecyclerVAdapter;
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

/**
 * 接的单
 */

public class JdanFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Built once in initViews over the orders list, and told of changes only through
     * notifyDataSetChanged, from the pull-down callback and from message 1.
     */
    private OrderJieRecyclerVAdapter adapter;
    /**
     * Carries callback results to RefreshHandler; it is constructed with no Looper argument, so it
     * binds to the looper of the thread running initViews.
     */
    private RefreshHandler handler;

    /**
     * 刷新
     */
    private PtrClassicFrameLayout refreshLayout;
    /**
     * 内容
     */
    private RecyclerView recyclerView;
    /**
     * 订单数据
     */
    private List<TUsersAccompanyOrders> orders;

    /**
     * Zero-based index of the last page requested. loadOrders takes a parameter with the same
     * name, so its callback reaches this field only as JdanFragment.this.page.
     */
    private  int page=0;
    /**
     * Message 0 follows a non-zero result or a network failure; it closes the dialog and leaves
     * the list untouched. Message 1 follows any parsed reply, with rows, without rows or cut short
     * by a parse error; it closes the dialog and redraws from orders.
     */
    private class RefreshHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    LoadingDialog.getInstance(getActivity()).dismiss();
                break;
                case 1:
                    LoadingDialog.getInstance(getActivity()).dismiss();
                    // Redraws so the rows the callback appended become visible, including rows
                    // added before a parse error stopped the loop.
                    adapter.notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.wanq_jieandingdan_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        orders=new ArrayList<>();
        handler=new RefreshHandler();
        recyclerView= (RecyclerView)v.findViewById(R.id.orderRycView);
        final OnegoGridLayoutManager onegoGridLayoutManager=new OnegoGridLayoutManager(getActivity(),
                1,1,false);

        recyclerView.setLayoutManager(onegoGridLayoutManager);
                // Declares that adapter changes never change the RecyclerView's own size, so a
                // content update does not force a relayout of its parent.
                recyclerView.setHasFixedSize(true);
        adapter=new OrderJieRecyclerVAdapter(getActivity(),orders);
        recyclerView.setAdapter(adapter);

        refreshLayout= (PtrClassicFrameLayout) v.findViewById(R.id.rotate_header_grid_view_frame);
        // Keys the header's last-update record to this fragment.
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {

            // Both checks hand recyclerView to the default handler in place of the content view
            // they receive, so the default scroll tests run against the list itself.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return  super.checkCanDoLoadMore(frame,recyclerView,header);
            }
            //下拉刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Closes the header at once rather than when the reply arrives; from then on
                // progress shows only as the list empties and refills.
                refreshLayout.refreshComplete();
                // Clears and redraws before the request is sent, so the old rows are gone while
                // page 0 is fetched again.
                orders.clear();
                adapter.notifyDataSetChanged();
                page=0;
                loadOrders(page,10);

            }

            //上拉加载
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                refreshLayout.refreshComplete();
                // This request asks for 10 rows, the same as the initial and reset loads.
                page=page+1;
                loadOrders(page,10);
            }
        });

        // With resistance 1.7 the header moves more slowly than the finger. The pull must reach
        // 1.2 times the header height to count, and closing animates over 1000 ms.
        refreshLayout.setResistance(1.7F);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2F);
        refreshLayout.setDurationToClose(1000);
        // With pull-to-refresh off, the refresh starts on release past that distance rather than
        // as soon as the distance is reached, and the header stays shown while it runs.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This empties the list and reloads page 0 with 10 rows (the first display too), and
        // shows the dialog, which message 0 or 1 dismisses.
        orders.clear();
        page=0;
        loadOrders(page,10);
        LoadingDialog.getInstance(getActivity()).show();
    }

    /**
     * Sends page and rows as a POST built by RequestParams.receivedOrders. The callback appends to
     * orders directly, and only the dialog and the redraw go through handler messages. If building
     * or sending the request throws, the exception is printed and no message is sent.
     */
    private void loadOrders(int page,int rows){
        try {
            HttpClient.getInstance(getActivity()).post("http://server.example/api/tusersaccompanyordersApi/findReviceUsersOrderList",
                    RequestParams.getInstance(getActivity()).receivedOrders(page, rows), new ResponseCallback() {
                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject object=new JSONObject(value);
                                // A missing result key throws into the catch below, which sends 1.
                                // A non-zero result sends 0, so the dialog closes and nothing is
                                // added or redrawn.
                                int result=object.getInt("result");
                                if (result!=0){
                                    handler.sendEmptyMessage(0);
                                    return;
                                }
                                // getJSONArray throws when datas is absent or is not an array, so
                                // that case also lands in the catch and sends 1 with no rows
                                // added. An empty array sends 1 as well.
                                JSONArray jsonArray=object.getJSONArray("datas");
                                if(jsonArray==null){
                                    handler.sendEmptyMessage(1);
                                    return;
                                }
                                if (jsonArray.length()<=0){
                                    handler.sendEmptyMessage(1);
                                    return;
                                }

                                // Each field is read in its own try, so a missing or mistyped
                                // field falls back to a default ("" for strings, number 1, prices
                                // 0.00, state 0) instead of dropping the order. getJSONObject(i)
                                // is not guarded: a non-object entry ends the loop, orders added
                                // before it stay, and message 1 is sent from the catch.
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject ob=jsonArray.getJSONObject(i);
                                    String pid="";
                                    try {
                                        pid=ob.getString("pid");
                                    }catch (Exception e){

                                    }
                                    String aid="";
                                    try {
                                        aid=ob.getString("aid");
                                    }catch (Exception e){

                                    }
                                    String title="";
                                    try {
                                        title=ob.getString("title");
                                    }catch (Exception e){

                                    }
                                    String bespokeTime="";
                                    try {
                                        bespokeTime=ob.getString("bespokeTime");
                                    }catch (Exception e){

                                    }
                                    Integer number=1;
                                    try {
                                        number=ob.getInt("number");
                                    }catch (Exception e){

                                    }
                                   Double unitPrice=0.00;
                                    try {
                                        unitPrice=ob.getDouble("unitPrice");
                                    }catch (Exception e){

                                    }
                                    Double allPrice=0.00;
                                    try {
                                        allPrice=ob.getDouble("allPrice");
                                    }catch (Exception e){

                                    }
                                    String downUid="";
                                    try {
                                        downUid=ob.getString("downUid");
                                    }catch (Exception e){

                                    }
                                    String reviceUid="";
                                    try {
                                        reviceUid=ob.getString("reviceUid");
                                    }catch (Exception e){

                                    }
                                    String createTime="";
                                    try {
                                        createTime=ob.getString("createTime");
                                    }catch (Exception e){

                                    }
                                    Integer state=0;
                                    try {
                                        state=ob.getInt("state");
                                    }catch (Exception e){

                                    }
                                    String downIcon="";
                                    try {
                                        downIcon=ob.getString("downIcon");
                                    }catch (Exception e){

                                    }
                                    String reviceIcon="";
                                    try {
                                        reviceIcon=ob.getString("reviceIcon");
                                    }catch (Exception e){

                                    }
                                    // The fifth constructor argument is always the empty string;
                                    // it is not read from the reply.
                                    TUsersAccompanyOrders order=new TUsersAccompanyOrders(pid,
                                            aid,title,bespokeTime,"",number,unitPrice,allPrice,downUid,
                                            reviceUid,createTime,state,downIcon,reviceIcon);
                                    // Rows are appended after the ones already held, which is how
                                    // later pages extend the list. Only onResume and
                                    // onRefreshBegin empty it.
                                    orders.add(order);


                                }
                                handler.sendEmptyMessage(1);

                            }catch (Exception e){
                                e.printStackTrace();
                                handler.sendEmptyMessage(1);
                            }

                        }

                        @Override
                        public void onFailure(String e) {
                                // Moves page back only when the request was for a page above 0 and
                                // the field still equals that page. Example: a failed page 2
                                // request turns page 2 back into 1, but if a pull-down has
                                // meanwhile reset the field to 0, it stays 0.
                                if (page > 0 && JdanFragment.this.page == page) JdanFragment.this.page--;
                                handler.sendEmptyMessage(0);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
