/*
 * Shows a paged, single-column list of activities fetched from the server, with pull-down to
 * reload from page 0 and pull-up to fetch the next page of 10. onCreateView builds the list, its
 * adapter over the shared cActiveLists, and the pull-to-refresh handler, and onResume starts the
 * first load while the list is empty. loadActiveList posts a page request, appends the parsed
 * entries to cActiveLists and signals the handler, which tells the adapter to redraw. The page
 * field is the cursor they share: gestures move it, and a failed request can roll it back.
 */
package com.game.wanq.player.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.model.HDNRViewAdapter;
import com.game.wanq.player.model.bean.CActiveList;
import com.game.wanq.player.newwork.utils.CommonItemDecoration;
import com.wanq.create.player.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动内容
 */
@SuppressLint("ValidFragment")
public class HDNRFragment extends Fragment implements View.OnClickListener{
    private RecyclerView recyclerView;
    private HDNRViewAdapter adapter;
    private PtrClassicFrameLayout refreshLayout;
    private View rootView;
    /**
     * Zero-based page cursor for the next request: pull-up raises it, pull-down resets it to 0,
     * and a failed request may step it back by one.
     */
    private int page;

    /**
     * Shared by reference with the adapter, so loads change it in place and then only need to
     * notify. It is created in onCreateView, so it is null before the view exists.
     */
    private List<CActiveList> cActiveLists;
    private ViewPager vPager;
    private int currentIndex = 0;

    public HDNRFragment(){
    }

    public HDNRFragment(ViewPager viewPager,int index){
        this.vPager = viewPager;
        this.currentIndex = index;
    }
    /**
     * Carries load results to the adapter, where what 1 means rows were added. As a field built
     * with no arguments, it binds to the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                Log.i("6188",cActiveLists+"--cActiveLists-->>"+cActiveLists.size());
              // adapter is only assigned in onCreateView, so this guards a message that arrives
              // before the view is built.
              if(adapter!=null){
                  adapter.notifyDataSetChanged();
              }
            }
        };
    };

    public View onCreateView(LayoutInflater flater, ViewGroup container,
                             Bundle savedInstanceState) {
        cActiveLists = new ArrayList<>();
        rootView = flater.inflate(R.layout.wanq_nhnr_layout, container, false);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.hdnrRLerView);
        // One span in a vertical staggered grid gives a single-column list. GAP_HANDLING_NONE
        // below stops the manager from moving items between spans to close gaps.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.invalidateSpanAssignments();
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        CommonItemDecoration decoration = new CommonItemDecoration(4, 4, 4, 4);
        recyclerView.addItemDecoration(decoration);
        adapter = new HDNRViewAdapter(getActivity(), cActiveLists);
        recyclerView.setAdapter(adapter);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.hdnr_view_frame);
        // Ties the header's last-update time to this fragment.
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes the RecyclerView instead of the content argument, so the default
                // scroll-edge check runs on the list itself and pull-down starts only when the
                // list is at its top.
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // Same substitution for pull-up, so loading more is checked against the list's
                // bottom edge.
                return super.checkCanDoLoadMore(frame, recyclerView, header);
            }

            // pull-up loads the next page
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Closes the indicator at once instead of waiting for the response, which arrives
                // later through the handler.
                refreshLayout.refreshComplete();
                // Raised before the call so the field already names the requested page, which
                // onFailure compares against to undo the step.
                page++;
                loadActiveList(page,10);
            }

            // pull-down reloads from the first page
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.refreshComplete();
                // onSuccess appends without clearing, so emptying here is what keeps a refresh
                // from duplicating rows. Notifying at once removes the stale rows before the
                // response comes.
                cActiveLists.clear();
                adapter.notifyDataSetChanged();
                page=0;
                loadActiveList(page,10);
            }
        });
        // Pull tuning: resistance 1.7 makes the header move less than the finger, a pull of 1.2
        // times the header height triggers, closing takes 1000 ms, the refresh fires on release,
        // and the header stays shown while refreshing.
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
        // Loads only when nothing is shown, so returning to the fragment keeps pages already
        // loaded. page is whatever the last gesture left, 0 on first display.
        if (cActiveLists.isEmpty()) {
            loadActiveList(page,10);
        }
    }

    /**
     * Requests one page of size items. On success it appends to cActiveLists and leaves the cursor
     * alone. The final page parameter shadows the field and records which page this call asked
     * for.
     */
    private void loadActiveList(final int page,int size){
        try {
            HttpClient.getInstance(getActivity()).post("http://api.example/api/active/activelist", RequestParams.getInstance(getActivity()).activeListParams(page,size),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A missing or non-numeric result makes getInt throw into the
                                // outer catch, leaving the list untouched. A code of 1 is treated
                                // as nothing to add.
                                int statusCode = jsonObject.getInt("result");
                                if (statusCode == 1) {
                                    return;
                                }
                                String pid,title,image,intro,startTime,endTime;
                                // getJSONArray throws when datas is absent or not an array, which
                                // also ends in the outer catch. An empty array adds nothing and
                                // sends no message.
                                JSONArray datas= jsonObject.getJSONArray("datas");
                                if(datas!=null&&datas.length()>0){
                                  for(int i=0;i<datas.length();i++){
                                      JSONObject item = datas.getJSONObject(i);
                                      // Each field is read in its own try, so a missing key
                                      // becomes an empty string instead of dropping the whole
                                      // item.
                                      try{
                                          pid = item.getString("pid");
                                      }catch (Exception e){
                                          pid = "";
                                      }
                                      try{
                                          title = item.getString("title");
                                      }catch (Exception e){
                                          title = "";
                                      }
                                      try{
                                          image = item.getString("image");
                                      }catch (Exception e){
                                          image = "";
                                      }
                                      try{
                                          intro = item.getString("intro");
                                      }catch (Exception e){
                                          intro = "";
                                      }

                                      try{
                                          startTime = item.getString("startTime");
                                      }catch (Exception e){
                                          startTime = "";
                                      }
                                      try{
                                          endTime = item.getString("endTime");
                                      }catch (Exception e){
                                          endTime = "";
                                      }
                                      cActiveLists.add(new CActiveList(pid,title,image,intro,startTime,endTime));
                                  }
                                 // Sent once per non-empty page, after all its rows are added, so
                                 // the adapter redraws once per page.
                                 handler.sendEmptyMessage(1);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Rolls the cursor back only if no later gesture moved it. If page 2
                            // fails while page is still 2, page becomes 1 and the next pull-up
                            // asks for 2 again. If a refresh already reset page to 0, it stays as
                            // is. A failed page 0 is never rolled back.
                            if (page > 0 && HDNRFragment.this.page == page) HDNRFragment.this.page--;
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
