/*
 * Shows the signed-in user's history records as a vertical list and reloads them from the server
 * each time the fragment resumes. onCreateView builds the list, the handler and the preference
 * helper, so it must run before onResume uses them. The adapter is built on the same list that the
 * network callback clears and refills in place, so the fragment never hands it a new list. After
 * parsing, the callback sends message 1 to a main-looper handler, and only that handler tells the
 * adapter to redraw. The root view is also registered with the enclosing pager at the position
 * given to the constructor.
 */
package com.game.wanq.player.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.JiluRecycleAdapter;
import com.game.wanq.player.model.bean.TUsersHistory;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.view.MyViewpager;
import com.game.wanq.player.view.whget.MyRecyclerView;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 历史记录Fragment
 */
@SuppressLint("ValidFragment")
public class JiLuFragment extends Fragment{

    private View rootView;
    /**
     * Page index under which the root view is registered with the pager.
     */
    private int position = 0;
    private MyRecyclerView recyclerView;
    /**
     * The adapter holds this same instance, so it is only cleared and added to, never reassigned.
     */
    private List<TUsersHistory> histories;
    private RefreshHandler refreshHandler;
    private JiluRecycleAdapter adapter;
    private String userId = "";
    /**
     * Sent as the page index of the history request, with a fixed page size of 10; as an int field
     * it starts at 0.
     */
    private int page;
    private PreferenceHelper prefs;
    private MyViewpager viewPager;

    /**
     * Takes constructor arguments instead of a no-argument constructor, which is why the class
     * suppresses the ValidFragment lint check.
     */
    public JiLuFragment(MyViewpager viewPager, int position){
        this.viewPager = viewPager;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because it is returned to the framework, which attaches
        // it.
        rootView = inflater.inflate(R.layout.wanq_jilu_layout,container,false);
        if(viewPager!=null){
            viewPager.addPageView(rootView,position);
        }
        // Bound to the main looper so that notifyDataSetChanged runs on the UI thread, whatever
        // thread the network callback uses.
        refreshHandler = new RefreshHandler(getActivity().getMainLooper());
        prefs = PreferenceHelper.getInstance(getActivity());
        histories = new ArrayList<>();
        adapter = new JiluRecycleAdapter(getActivity(),histories);

        recyclerView = (MyRecyclerView) rootView.findViewById(R.id.jilurecyclerView);
        recyclerView.setFocusable(false);
        // With nested scrolling off, the list does not pass nested scroll events to its parents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static login id is used first; TextUtils.isEmpty treats both null and "" as missing,
        // and only then is the stored encoded id read.
        userId = LoginCGActivity.uid;
        if(TextUtils.isEmpty(userId)){
            userId = prefs.getEncodedString(prefs.userId,"");
        }
        // Runs on every resume, so coming back to the page always refetches the first request
        // page.
        loadHistory(userId);
    }

    private void loadHistory(String userId) {
        try {
            HttpClient.getInstance(getActivity()).post("http://service.example/api/tusersApi/findUserHistory", RequestParams.getInstance(getActivity()).pageRequest(page, 10, userId), new ResponseCallback() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject js = new JSONObject(s);
                        // Only result 0 is handled; any other value leaves the current list and
                        // display unchanged.
                        if (js.getInt("result") == 0) {
                            // Cleared before refilling so that repeated resumes replace the
                            // records instead of appending duplicates.
                            histories.clear();
                            try {
                                // The array is read as a string and re-parsed; if either step
                                // throws, the catch below logs it and no refresh message is sent.
                                JSONArray ja = new JSONArray(js.getString("datas"));
                                for (int i = 0; i<ja.length(); i++){
                                    JSONObject jo = ja.getJSONObject(i);
                                    // Each field has its own try with a default, so one missing or
                                    // mistyped field does not drop the record; for example
                                    // {"pid":"a","type":"x"} still yields a record with pid "a"
                                    // and type 0.
                                    String pid = "";
                                    try {
                                        pid = jo.getString("pid");
                                    }catch (Exception e){}
                                    int type = 0;
                                    try {
                                        type = jo.getInt("type");
                                    }catch (Exception e){}
                                    String uid = "";
                                    try {
                                        uid = jo.getString("uid");
                                    }catch (Exception e){}
                                    String toPid = "";
                                    try {
                                        toPid = jo.getString("toPid");
                                    }catch (Exception e){}
                                    String toPname = "";
                                    try {
                                        toPname = jo.getString("toPname");
                                    }catch (Exception e){}
                                    String toImage = "";
                                    try {
                                        toImage = jo.getString("toImage");
                                    }catch (Exception e){}
                                    String time = "";
                                    try {
                                        time = jo.getString("time");
                                    }catch (Exception e){}
                                    histories.add(new TUsersHistory(pid,type,uid,toPid,toPname,toImage,time));
                                }
                                // Sent once after the whole array is added, so the adapter redraws
                                // once per response.
                                refreshHandler.sendEmptyMessage(1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String s) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class RefreshHandler extends Handler{
        public RefreshHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 triggers a redraw, and only if the adapter has been created.
            if(msg.what == 1){
                if(adapter!=null)
                    adapter.notifyDataSetChanged();
            }
        }
    }

}
