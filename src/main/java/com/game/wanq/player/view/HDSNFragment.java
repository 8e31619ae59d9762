/*
 * Lists the user's reward goods in a paged single-column view and lets the user redeem one after a
 * confirmation dialog. onCreateView creates goodsList, the adapter over it and the pull-to-refresh
 * handler, which moves the page cursor and calls loadGoodsList. Each resume reloads page 0: a
 * non-empty first-page response replaces the list, and later pages append to it. Tapping a row
 * asks for confirmation, then useGoods sends the item's id, type and value with the stored token.
 * Both network paths report back through a handler: message 1 redraws the list, and message 2
 * shows the redemption result as a toast.
 */
package com.game.wanq.player.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.model.HDSNViewAdapter;
import com.game.wanq.player.model.bean.CActiveUserGoods;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.utils.CommonItemDecoration;
import com.wanq.create.player.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动商品
 */
@SuppressLint("ValidFragment")
public class HDSNFragment extends Fragment implements View.OnClickListener{
    private RecyclerView recyclerView;
    private HDSNViewAdapter adapter;
    private PtrClassicFrameLayout refreshLayout;
    private View rootView;
    /**
     * Zero-based page cursor: reset to 0 on every resume and pull-down, raised by pull-up, and
     * stepped back by a failed request.
     */
    private int page;

    /**
     * Shared by reference with the adapter, and row clicks read it by position, so it must match
     * what the adapter shows. Loads clear or append in place, then notify.
     */
    private List<CActiveUserGoods> goodsList;
    private ViewPager vPager;
    private int pageIndex = 0;
    /**
     * Holds the login token sent with each redemption. It is obtained in onCreateView.
     */
    private PrefsHelper userPrefs;
    public HDSNFragment(){
    }
    public HDSNFragment(ViewPager viewPager,int index){
        this.vPager = viewPager;
        this.pageIndex = index;
    }
    /**
     * what 1 redraws the list after a load. what 2 reports a redemption, with msg.obj holding the
     * server text or null.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // A response can arrive after the fragment has left its activity. With no
                    // context for a toast, the message is dropped.
                    if (getActivity() == null) {
                        break;
                    }
                    String message = (String) msg.obj;
                    // The success path passes the server msg, which is empty when absent, and the
                    // failure path sends no obj. Both cases fall to the fixed fallback text, so a
                    // failed request still shows a toast.
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "使用失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        };
    };

    public View onCreateView(LayoutInflater flater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = flater.inflate(R.layout.wanq_hdsn_layout, container, false);
        goodsList = new ArrayList<>();
        recyclerView = (RecyclerView)rootView.findViewById(R.id.hdsnRLerView);
        // One span in a vertical staggered grid gives a single-column list. GAP_HANDLING_NONE
        // below stops items moving between spans.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.invalidateSpanAssignments();
        userPrefs = PrefsHelper.getInstance(getActivity());
        recyclerView.setHasFixedSize(true);
        // Built before the click listener below is attached to it.
        adapter = new HDSNViewAdapter(getActivity(), goodsList);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        CommonItemDecoration decoration = new CommonItemDecoration(4, 4, 4, 4);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // Opens a yes/no dialog. Only the positive button sends the redemption, and the negative
        // one just dismisses.
        adapter.setOnItemClickListener(new HDSNViewAdapter.ItemClickListener() {
            @Override public void onItemClick(View view, final int position) {
                // Read once at click time and captured, so the dialog acts on the tapped item even
                // if the list reloads while it is open.
                final CActiveUserGoods good = goodsList.get(position);
               AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示:");
                builder.setMessage("是否使用优惠券");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty string when no token is stored. The request is sent either way.
                        String token = userPrefs.getString(userPrefs.tokenKey, "");
                        // type goes as text, and the item's goodValue fills the address argument
                        // of useGoods. The list is not reloaded here, so a later resume or pull
                        // shows any change.
                        useGoods(good.pid, token,good.type+"",good.goodValue);
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

            }
        });
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.hdsn_view_frame);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the RecyclerView rather than the content argument, so pull-down starts at
                // the list's top.
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // Same substitution for pull-up at the list's bottom.
                return super.checkCanDoLoadMore(frame, recyclerView, header);
            }

            // pull-up loads the next page
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Closes the indicator at once; results arrive later through the handler.
                refreshLayout.refreshComplete();
                // Raised before the call so onFailure can compare against it and undo the step.
                page++;
                loadGoodsList(page,10);
            }

            // pull-down reloads from the first page
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.refreshComplete();
                // The page-0 response also clears, but only when it has rows. This clear is what
                // empties the view when the server returns nothing.
                goodsList.clear();
                adapter.notifyDataSetChanged();
                page=0;
                loadGoodsList(page,10);
            }
        });
        // Pull tuning: resistance 1.7, trigger at 1.2 header heights, close in 1000 ms, fire on
        // release, and keep the header while refreshing.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 0. For example, returning after scrolling to page 2 (30
        // rows) replaces them with up to 10 first-page rows once the response arrives; old rows
        // stay until then.
        page = 0;
        loadGoodsList(page,10);
    }

    /**
     * Sends the redemption and reports its outcome through handler message 2. An exception while
     * building or posting the request is printed and shows no toast.
     */
    private void useGoods(String id,String token,String type,String address) {
        try {
            HttpClient.getInstance(getActivity()).post("http://api.example/api/cactivetimeconfigApi/userUseReword", RequestParams.getInstance(getActivity()).useGoodsParams(id,token,type,address),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optString gives an empty string when msg is absent, which the
                                // handler turns into fallback text.
                                String msg= jsonObject.optString("msg");
                                // obtainMessage takes a pooled Message already targeted at this
                                // handler.
                                Message message = handler.obtainMessage();
                                message.what = 2;
                                message.obj = msg;
                                handler.sendMessage(message);
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        @Override
                        public void onFailure(String result) {
                            // Carries no obj, so the handler shows the fallback text.
                            handler.sendEmptyMessage(2);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Requests one page. A non-empty page-0 response replaces the list, and later pages append to
     * it. The final page parameter shadows the field and records the requested page.
     */
    private void loadGoodsList(final int page,int size){
        try {
            HttpClient.getInstance(getActivity()).post("http://api.example/api/active/userGoodslist", RequestParams.getInstance(getActivity()).goodsListParams(page,size),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A missing or non-numeric result throws into the outer catch. A
                                // code of 1 leaves the list as it is.
                                int statusCode = jsonObject.getInt("result");
                                if (statusCode == 1) {
                                    return;
                                }
                                String pid,name,intro,uid,imei,getTime,overTime,goodsValue;
                                int type,isUse;
                                JSONArray datas= jsonObject.getJSONArray("datas");
                                if(datas!=null&&datas.length()>0){
                                    // Clearing waits until the page-0 response has rows, so an
                                    // empty or failed reload keeps the previous rows instead of
                                    // blanking the view. For example, 30 rows from three pages
                                    // become the first page's rows.
                                    if(page==0){
                                        goodsList.clear();
                                    }
                                    for(int i=0;i<datas.length();i++){
                                        JSONObject item = datas.getJSONObject(i);
                                        // Each field has its own try: a missing string key becomes
                                        // an empty string, and a missing number becomes 0, so one
                                        // bad key does not drop the item.
                                        try{
                                            pid = item.getString("pid");
                                        }catch (Exception e){
                                            pid = "";
                                        }
                                        try{
                                            name = item.getString("name");
                                        }catch (Exception e){
                                            name = "";
                                        }
                                        try{
                                            uid = item.getString("uid");
                                        }catch (Exception e){
                                            uid = "";
                                        }
                                        try{
                                            imei = item.getString("imei");
                                        }catch (Exception e){
                                            imei = "";
                                        }
                                        try{
                                            type = item.getInt("type");
                                        }catch (Exception e){
                                            type =0;
                                        }
                                        try{
                                            getTime = item.getString("getTime");
                                        }catch (Exception e){
                                            getTime = "";
                                        }
                                        try{
                                            intro = item.getString("intro");
                                        }catch (Exception e){
                                            intro = "";
                                        }
                                        try{
                                            overTime = item.getString("overTime");
                                        }catch (Exception e){
                                            overTime = "";
                                        }
                                        try{
                                            isUse = item.getInt("isUse");
                                        }catch (Exception e){
                                            isUse =0;
                                        }
                                        // Only JSONException is caught, which is what getString
                                        // throws for a missing key. It is printed and the value
                                        // becomes an empty string.
                                        try {
                                            goodsValue = item.getString("goodsValue");
                                        }catch (JSONException e){
                                            goodsValue="";
                                            e.printStackTrace();
                                        }
                                        // Constructor order differs from read order: pid, name,
                                        // uid, imei, type, getTime, intro, overTime, isUse,
                                        // goodsValue.
                                        goodsList.add(new CActiveUserGoods(pid,name,uid,imei,type,getTime,intro,overTime,isUse,goodsValue));
                                    }
                                    // One redraw per non-empty page, sent after all its rows are
                                    // added.
                                    handler.sendEmptyMessage(1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Rolls back only if no later gesture moved the cursor. A failed page
                            // 2 with page still 2 leaves page at 1, so the next pull-up retries 2.
                            // A resume that reset page to 0 is left alone.
                            if (page > 0 && HDSNFragment.this.page == page) HDSNFragment.this.page--;
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
