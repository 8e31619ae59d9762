/*
 * Fetches the game list from the server once, when the screen opens, and shows it in a ListView
 * through GameListAdapter. The adapter is bound to the same games list that the response fills.
 * The back row closes the screen.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.game.wanq.player.model.GameListAdapter;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.google.gson.Gson;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 安利: the "more" page of every section of the home feed (mRecycleAdapter opens it whatever the
 * section, with no extras), so it lists the games of the game list, unfiltered.
 */
public class AnLiActivity extends Activity implements View.OnClickListener {

    private LinearLayout backLayout;
    private ListView gameList;
    private GameListAdapter adapter;
    /**
     * This list is shared with the adapter, so rows appear by adding to it and then calling
     * notifyDataSetChanged.
     */
    private List<TGame> games = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_anli_layout);
        backLayout = (LinearLayout) findViewById(R.id.anlifanhui);
        gameList = (ListView) findViewById(R.id.anliList);
        backLayout.setOnClickListener(this);
        adapter = new GameListAdapter(this, games);
        gameList.setAdapter(adapter);
        loadGames();
    }

    /**
     * 加载游戏列表
     */
    private void loadGames() {
        try {
            HttpClient.getInstance(this).post("http://api.service.example/api/tgameApi/list",
                    RequestParams.getInstance(this).gameListParams(0, 20), new ResponseCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                // Only a result of 0 fills the list; any other code, or a failed
                                // request, leaves it empty and shows the user no message.
                                if (obj.getInt("result") == 0) {
                                    // getString accepts datas whether it arrives as an array or as
                                    // JSON text, and the result is parsed as an array either way.
                                    JSONArray array = new JSONArray(obj.getString("datas"));
                                    Gson gson = new Gson();
                                    for (int i = 0; i < array.length(); i++) {
                                        // Gson maps each element onto TGame field by field. The
                                        // list is appended to, never cleared, which works because
                                        // loadGames runs once per screen.
                                        games.add(gson.fromJson(array.getJSONObject(i).toString(), TGame.class));
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                // A malformed response is only logged, and the list keeps whatever
                                // it already holds.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.anlifanhui) {
            finish();
        }
    }
}
