/*
 * Shows a list of teams under a strip of game tabs. onCreate requests the game list. On success
 * the callback fills gameList and posts message 1 to TeamListHandler; any exception or failure
 * posts message 0, which only closes the loading dialog. Message 1 with games present builds the
 * tabs, fills teamList with three WanJiaZuDuiBean rows built from literals in this class,
 * refreshes the adapter and closes the dialog. Tapping a tab swaps in a second literal set of
 * three rows. Selecting a team opens FangJianHActivity with the bean as an extra.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.CkGDZJuRecycleAdapter;
import com.game.wanq.player.model.ItemTextAdapter;
import com.game.wanq.player.model.bean.WanJiaZuDuiBean;
import com.game.wanq.player.model.bean.ckgdBean;
import com.game.wanq.player.view.whget.OnegoGridLayoutManager;
import com.game.wanq.player.view.whget.PWWanCKGDHorizontalScrollView;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CkanGdZhuduiActivity extends Activity implements View.OnClickListener{

    private LinearLayout backButton; //返回按钮
    private PWWanCKGDHorizontalScrollView gameScrollView; //游戏tab
    private RecyclerView recyclerView; //列表

    private CkGDZJuRecycleAdapter teamAdapter; //列表适配器
    /**
     * Re-created on every message 1 that finds games.
     */
    private ItemTextAdapter gameAdapter;

    private List<ckgdBean> gameList; //游戏列表
    /**
     * Shared with teamAdapter from onCreate on; it is cleared and refilled in place, never
     * reassigned.
     */
    private List<WanJiaZuDuiBean> teamList; //主队列表

    private TeamListHandler handler;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameList = new ArrayList<>();
        teamList = new ArrayList<>();
        handler = new TeamListHandler();
        // Dismissed by message 0, or by message 1 when gameList is not empty.
        LoadingDialog.getInstance(this).show(); //启动加载对话框;
        setContentView(R.layout.wanq_chakangdzhudui_layout); //查看更多主队
        backButton=findViewById(R.id.anlifanhui); //返回按钮
        backButton.setOnClickListener(this);

        gameScrollView = findViewById(R.id.wanjiagengduoHorizontalView); //游戏tab
        recyclerView = findViewById(R.id.startrecyclerView);//列表
        // This adapter gets the activity as its context, while the layout manager gets the
        // application context.
        teamAdapter = new CkGDZJuRecycleAdapter(this,teamList);
        recyclerView.setLayoutManager(new OnegoGridLayoutManager(getApplicationContext(), 1, OnegoGridLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(teamAdapter);
        teamAdapter.setItemClickListener(new CkGDZJuRecycleAdapter.ZduiItemListener() {
            @Override
            public void onSelected(Object object) {
                Intent teamIntent = new Intent(CkanGdZhuduiActivity.this,FangJianHActivity.class);
                // putExtra accepts the bean here, so WanJiaZuDuiBean must be Serializable or
                // Parcelable.
                teamIntent.putExtra("objectbean", (WanJiaZuDuiBean)object);
                // setFlags replaces any flags already on the intent with NEW_TASK alone.
                teamIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(teamIntent);
            }
        });
        loadGameList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.anlifanhui:
                finish();
                break;
        }
    }

    //请求游戏列表数据;
    private void loadGameList(){
        try {
            HttpClient.getInstance(this).post("http://app-server.example/api/tusersaccompanyApi/accompanyGame", null, new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        int resCode = resultJson.getInt("result");
                        // A non-zero result posts no message at all.
                        if (resCode == 0){
                            gameList.clear();
                            JSONArray resultArray = resultJson.getJSONArray("datas");

                            for (int index = 0;index < resultArray.length();index++){
                                JSONObject item = resultArray.getJSONObject(index);

                                String pid = "", game = "";
                                try { pid = item.getString("pid"); }catch (Exception e){}
                                try { game = item.getString("game"); }catch (Exception e){}
                                gameList.add(new ckgdBean(pid,game));
                            }

                            // Posted only when "result" is 0, after gameList has been rebuilt.
                            handler.sendEmptyMessage(1);

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // Parse errors, callback failures and exceptions while sending the request
                        // all post 0.
                        handler.sendEmptyMessage(0);
                    }
                }

                @Override
                public void onFailure(String error) {
                    handler.sendEmptyMessage(0);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }
    }

    private class TeamListHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 only closes the dialog; the tabs and list stay empty.
            if (msg.what == 0){
                LoadingDialog.getInstance(CkanGdZhuduiActivity.this).dismiss();
            }
            // Message 1 with an empty gameList matches neither branch.
            if (msg.what == 1 && !gameList.isEmpty()){
                gameAdapter = new ItemTextAdapter(CkanGdZhuduiActivity.this.getApplicationContext(),gameList);
                // Passes the list length as the tab count.
                gameScrollView.setAdapter(gameAdapter,gameList.size());

                gameScrollView.setOnItemClickListener(new PWWanCKGDHorizontalScrollView.CardClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        v.setBackground(getResources().getDrawable(R.drawable.dianjihouyanse_background));
                        // The position argument is never read, so every tab yields the same three
                        // rows; clearing first keeps the count at exactly three.
                        teamList.clear();
                        // The third argument is a JSON array string of exactly five member
                        // objects. Entries with pid "0", null miap and empty names fill the array
                        // to five; for example, the second team has one filled entry and four of
                        // these. pid appears as both a number and a string.
                        teamList.add(new WanJiaZuDuiBean("必赢大队,胜率百分九十","123号","[{\"pid\":1,\"miap\":2131558989,\"gameJianJ\":\"bbq\",\"gameName\":\"暴鸡\"},{\"pid\":\"2\",\"miap\":2131558981,\"gameJianJ\":\"CLASS\",\"gameName\":\"旋风小子\"},{\"pid\":\"3\",\"miap\":2131558985,\"gameJianJ\":\"MAIlIESIS\",\"gameName\":\"CherRaw\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"}]","微信大区/黄金车队"));
                        teamList.add(new WanJiaZuDuiBean("Adc,胜率百分4十","223号","[{\"pid\":\"2\",\"miap\":2131558981,\"gameJianJ\":\"哇咔咔\",\"gameName\":\"小鸡鸡\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"}]","白银宅子"));
                        teamList.add(new WanJiaZuDuiBean("战术演练,胜率百分六十","653号","[{\"pid\":\"2\",\"miap\":2131558987,\"gameJianJ\":\"MAIlIESIS\",\"gameName\":\"mapUser\"},{\"pid\":\"1\",\"miap\":2131558981,\"gameJianJ\":\"小姐姐\",\"gameName\":\"娱乐\"},{\"pid\":\"2\",\"miap\":2131558983,\"gameJianJ\":\"无敌小飞机\",\"gameName\":\"小熊SX\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"}]","戊戌变法"));
                        // Redraws the list after the in-place replacement.
                        teamAdapter.notifyDataSetChanged();
                    }
                });

                // The rows shown before any tap are built here; their texts differ from the set
                // used on a tab tap.
                teamList.clear();
                teamList.add(new WanJiaZuDuiBean("必赢大队,胜率百分九十","123号","[{\"pid\":1,\"miap\":2131558989,\"gameJianJ\":\"请叫我是段誉\",\"gameName\":\"无双暴鸡\"},{\"pid\":\"2\",\"miap\":2131558982,\"gameJianJ\":\"请假我爹\",\"gameName\":\"旋风小鸡鸡\"},{\"pid\":\"3\",\"miap\":2131558986,\"gameJianJ\":\"MAIlIESIS\",\"gameName\":\"CherRaw\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"}]","微信大区/黄金车队"));
                teamList.add(new WanJiaZuDuiBean("娱乐娱乐,胜率百分4十","223号","[{\"pid\":\"2\",\"miap\":2131558985,\"gameJianJ\":\"请假我爹\",\"gameName\":\"旋风小鸡鸡\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"}]","白银宅子"));
                teamList.add(new WanJiaZuDuiBean("战术演练,胜率百分六十","653号","[{\"pid\":\"2\",\"miap\":2131558987,\"gameJianJ\":\"MAIlIESIS\",\"gameName\":\"CherRaw\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"},{\"pid\":\"0\",\"miap\":null,\"gameJianJ\":\"\",\"gameName\":\"\"}]","戊戌变法"));

                teamAdapter.notifyDataSetChanged();

                // Closed only after the tabs and initial rows are in place.
                LoadingDialog.getInstance(CkanGdZhuduiActivity.this).dismiss();
            }
        }
    }
}
