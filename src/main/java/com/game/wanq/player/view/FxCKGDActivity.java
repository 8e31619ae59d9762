/*
 * Lists the games of one label under that label's name. When the starting Intent carries a list of
 * discover-page details, each detail is turned into a TGame and shown without a request. Otherwise
 * loadLabelGames posts one request for the label and appends the parsed games. Both paths fill the
 * games list that was handed to the GameListAdapter and then call notifyDataSetChanged, so the
 * ListView is set up before either path runs.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.game.wanq.player.model.GameListAdapter;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TGameFindDetail;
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
 * 查看更多: the games of label "bqianPID" titled "bqianName". From the discover page ("faxian") the
 * games come with the Intent as "objectList"; otherwise they are loaded for the label.
 */
public class FxCKGDActivity extends Activity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleText;
    private ListView gameList;
    private GameListAdapter adapter;
    private List<TGame> games = new ArrayList<>();
    /**
     * The "bqianPID" extra, read once in onCreate and sent as the label in the list request.
     */
    private String labelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_fxckgd_layout);
        labelId = getIntent().getStringExtra("bqianPID");
        backLayout = (LinearLayout) findViewById(R.id.fanhui);
        titleText = (TextView) findViewById(R.id.CText);
        gameList = (ListView) findViewById(R.id.fxckgdList);
        backLayout.setOnClickListener(this);
        titleText.setText(getIntent().getStringExtra("bqianName"));
        adapter = new GameListAdapter(this, games);
        gameList.setAdapter(adapter);
        // Unchecked cast of the serialized extra. Only null selects loading, so a non-null but
        // empty list shows an empty page and sends no request.
        List<TGameFindDetail> details = (List<TGameFindDetail>) getIntent().getSerializableExtra("objectList");
        if (details != null) {
            for (TGameFindDetail detail : details) {
                // Only detail fields are mapped. The fourth and last constructor arguments are
                // empty strings, and the score, which the constructor does not take, is set just
                // after.
                TGame game = new TGame(detail.typeObjid, detail.typeObjname, detail.typeObjicon, "", detail.image,
                        detail.pkgname, detail.typeObjurl, detail.title, "");
                game.score = detail.typeObjscore;
                games.add(game);
            }
            adapter.notifyDataSetChanged();
        } else {
            loadLabelGames();
        }
    }

    /**
     * 加载标签下的游戏
     */
    private void loadLabelGames() {
        try {
            // Passes 0, 20 and the label id to gameListParams. An exception thrown while building
            // or sending the request is printed, and the list stays as it is.
            HttpClient.getInstance(this).post("http://api.service.example/api/tgameApi/list",
                    RequestParams.getInstance(this).gameListParams(0, 20, labelId), new ResponseCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                // Games are parsed only when "result" is anything but 1. "datas"
                                // is read as a string and then parsed again as a JSONArray.
                                if (obj.getInt("result") != 1) {
                                    JSONArray array = new JSONArray(obj.getString("datas"));
                                    Gson gson = new Gson();
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each element is turned back into JSON text so Gson can
                                        // map it onto TGame. Items are appended after any already
                                        // in the list.
                                        games.add(gson.fromJson(array.getJSONObject(i).toString(), TGame.class));
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                // A parse error stops the loop; games added before it stay in the
                                // list.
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
        if (v.getId() == R.id.fanhui) {
            finish();
        }
    }
}
