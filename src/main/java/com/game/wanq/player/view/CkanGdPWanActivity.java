/*
 * Shows a list of players for a chosen game, under a strip of game tabs. onCreate requests the
 * game list first. Its callback fills gameList and posts message 1 to GameListHandler. The handler
 * then builds the tabs and requests players for the first game, and tapping a tab requests players
 * for that game. Each player request refills accompanyList and posts message 2, which refreshes
 * the list adapter and closes the loading dialog that onCreate opened. Tapping a player starts
 * LoginCGActivity with that player's pid.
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
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.CkGDRecycleAdapter;
import com.game.wanq.player.model.ItemTextAdapter;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.ckgdBean;
import com.game.wanq.player.model.bean.pwCkgeduoBean;
import com.game.wanq.player.view.whget.OnegoGridLayoutManager;
import com.game.wanq.player.view.whget.PWWanCKGDHorizontalScrollView;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查看更多陪玩页面
 */

public class CkanGdPWanActivity extends Activity implements View.OnClickListener {

    private LinearLayout backButton; //返回按钮
    private PWWanCKGDHorizontalScrollView gameScrollView; //游戏水平条;
    private RecyclerView recyclerView;  //列表View

    /**
     * Tab positions index into this list, so the order of the server's "datas" array decides which
     * pid each tab requests.
     */
    private List<ckgdBean> gameList;  //游戏数据源
    /**
     * This list is passed to the adapter in onCreate and is never reassigned. It is only cleared
     * and refilled in place before notifyDataSetChanged is called.
     */
    private List<pwCkgeduoBean> accompanyList; //陪玩列表数据源

    /**
     * Built in onCreate, so it handles messages on the main thread, whatever thread the network
     * callbacks run on.
     */
    private GameListHandler handler;
    private CkGDRecycleAdapter adapter; //列表适配器
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameList = new ArrayList<>();
        accompanyList =new ArrayList<>();
        handler = new GameListHandler();
        // The dialog stays open until the handler gets message 2, or message 1 with an empty game
        // list.
        LoadingDialog.getInstance(this).show(); //启动加载对话框;
        setContentView(R.layout.wanq_chakangdwanjia_layout);
        backButton=findViewById(R.id.anlifanhui); //返回按钮
        recyclerView = findViewById(R.id.startrecyclerView);
        gameScrollView = findViewById(R.id.wanjiagengduoHorizontalView); //游戏tab

        backButton.setOnClickListener(this);
        // A span count of 1 in vertical orientation gives a single-column list.
        recyclerView.setLayoutManager(new OnegoGridLayoutManager(getApplicationContext(), 1, OnegoGridLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new CkGDRecycleAdapter(getApplicationContext(),accompanyList);
        recyclerView.setAdapter(adapter);
        // The clicked item is cast to pwCkgeduoBean, and its user's pid is sent as the "uid"
        // extra.
        adapter.setItemClickListener(new CkGDRecycleAdapter.UserItemListener() {
            @Override
            public void onSelected(Object userbean) {
                Intent intent = new Intent(getApplicationContext(),LoginCGActivity.class);
                intent.putExtra("uid",((pwCkgeduoBean)userbean).tUsers.pid);
                startActivity(intent);
            }
        });
        // Starts the request chain: game list, then handler, then player list.
        loadGameList();
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; any other view id does nothing.
        switch (view.getId()){
            case R.id.anlifanhui:
                finish();
                break;
        }
    }

    //请求游戏列表数据;
    private void loadGameList(){
        try {
            // Sent with no parameters. A usable reply has "result" 0 and a "datas" array of
            // objects with "pid" and "game".
            HttpClient.getInstance(this).post("http://app-server.example/api/tusersaccompanyApi/accompanyGame", null, new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        int resCode = resultJson.getInt("result");
                        if (resCode == 0){
                            // Cleared before refilling, so repeated loads replace the tabs instead
                            // of appending to them.
                            gameList.clear();
                            JSONArray resultArray = resultJson.getJSONArray("datas");

                            for (int index = 0;index < resultArray.length();index++){
                                JSONObject item = resultArray.getJSONObject(index);

                                // A missing or unreadable field becomes "", so one bad item still
                                // produces a tab instead of dropping the whole list.
                                String pid = "", game = "";
                                try { pid = item.getString("pid"); }catch (Exception e){}
                                try { game = item.getString("game"); }catch (Exception e){}
                                gameList.add(new ckgdBean(pid,game));
                            }

                            handler.sendEmptyMessage(1);
                        } else {
                            // A non-zero result, a parse error or a failure all post message 2,
                            // which refreshes the list and closes the dialog without building
                            // tabs.
                            handler.sendEmptyMessage(2);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }
                }

                @Override
                public void onFailure(String error) {
                    handler.sendEmptyMessage(2);
                }
            });
        }catch (Exception e){
            // An exception thrown while issuing the request is only logged; no message is posted.
            e.printStackTrace();
        }
    }

    //请求陪玩列表数据;
    private void loadAccompanyList(String gameId,int pageNum,int pageSize){
        try {
            HttpClient.getInstance(this).post("http://app-server.example/api/tusersaccompanyApi/accompanyListDefinedAll", RequestParams.getInstance(this).accompanyListParams(gameId, pageNum, pageSize), new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        int resCode = resultJson.getInt("result");
                        // A non-zero result returns without posting a message and leaves
                        // accompanyList unchanged.
                        if (resCode != 0) return;

                        JSONArray resArray = resultJson.getJSONArray("datas");
                        if (resArray == null) return;

                        // Clearing happens only after the result check passes, so a rejected reply
                        // keeps the previous game's rows on screen.
                        accompanyList.clear(); //清理陪玩列表数据
                        for (int index = 0;index < resArray.length();index++){
                            JSONObject item = resArray.getJSONObject(index);
                            JSONObject user = item.getJSONObject("user");

                            // Missing fields fall back to "" or 0. For example, an item without
                            // "reviceNum" shows "0" as its count, because the int is converted to
                            // a string.
                            String pid = "", nickname = "", icon = "", intro = "", loginName = "", pwd = "";
                            String goodAt = ""; int oneHour = 0, repCount = 0;
                            try { pid = user.getString("pid"); }catch (Exception e){}
                            try { nickname = user.getString("nickName"); }catch (Exception e){}
                            try { icon = user.getString("icon"); }catch (Exception e){}
                            try { intro = user.getString("intro"); }catch (Exception e){}
                            try { loginName = user.getString("loginName"); }catch (Exception e){}
                            try { pwd = user.getString("password"); }catch (Exception e){}
                            try { goodAt = item.getString("goodAt"); }catch (Exception e){}
                            try { oneHour = item.getInt("oneHour"); }catch (Exception e){}
                            try { repCount = item.getInt("reviceNum"); }catch (Exception e){}

                            TUsers tUsers = new TUsers(pid,nickname,icon,intro,loginName,pwd);
                            // The two 1 arguments are the same for every row; only the user,
                            // goodAt, oneHour and count come from the reply.
                            accompanyList.add(new pwCkgeduoBean(tUsers,goodAt,1,1,oneHour,String.valueOf(repCount)));
                        }

                        // Message 2 makes the handler refresh the adapter over the refilled list
                        // and close the dialog.
                        handler.sendEmptyMessage(2);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A failed request also posts message 2, so the dialog closes and the list
                    // keeps its previous rows.
                    handler.sendEmptyMessage(2);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Message 1 means gameList was filled; message 2 means the player list should be redrawn and
     * loading is over.
     */
    private class GameListHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // With no games, the handler only closes the dialog: no tabs are built and no
                    // player request is made.
                    if (!gameList.isEmpty()){
                        // Preloads the first game. If "datas" is [{"pid":"7"},{"pid":"9"}], this
                        // requests gameId "7", page 0, size 10. The dialog stays open until that
                        // request's message 2 arrives.
                        loadAccompanyList(gameList.get(0).pid,0,10);
                        final ItemTextAdapter itemAdapter = new ItemTextAdapter(getApplicationContext(),gameList);
                        // The tab count passed in is gameList.size(), the same length the adapter
                        // holds.
                        gameScrollView.setAdapter(itemAdapter,gameList.size());
                        gameScrollView.setOnItemClickListener(new PWWanCKGDHorizontalScrollView.CardClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // Only the tapped view's background is set here.
                                v.setBackground(getResources().getDrawable(R.drawable.dianjihouyanse_background));
                                // The tab position maps straight into gameList: tapping the second
                                // tab requests gameList.get(1).pid.
                                loadAccompanyList(gameList.get(position).pid,0,10);
                            }
                        });
                    } else {
                        LoadingDialog.getInstance(CkanGdPWanActivity.this).dismiss();
                    }
                    break;
                case 2:
                    // Runs after a successful refill and after a failure alike, so the list always
                    // shows the current contents of accompanyList.
                    adapter.notifyDataSetChanged();
                    LoadingDialog.getInstance(CkanGdPWanActivity.this).dismiss();
                    break;
            }
        }
    }
}
