/*
 * Shows one game's detail screen. onCreate reads the "gameid" extra, binds the header views and
 * calls loadGameDetail. That method posts the id and, when "result" is 0, maps "datas" to a TGame
 * kept in the game field and calls showGame. showGame fills the title, name, intro and icon, then
 * builds the pager: a 详情 page always, a 福利 page only when stagesNum is non-zero, and a 评论 page
 * last, and ties the pager to the tabs. downloadGame uploads a download record and reads the same
 * game field, so it stores nothing locally until the detail has loaded.
 */
package com.game.wanq.player.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game.wanq.player.database.DatabaseManager;
import com.game.wanq.player.model.MyFragmentPagerAdapter;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.download.DownloadInfo;
import com.game.wanq.player.view.whget.CustomViewPager;
import com.game.wanq.player.view.whget.MyScrollView;
import com.google.gson.Gson;
import com.wanq.create.player.R;

import org.json.JSONObject;

/**
 * 游戏详情: loads the game named by the "gameid" extra and shows it in its pages
 * (详情 XQFragment, 福利 FQFragment where the game has stages, 评论 PLFragment).
 */
public class GameXqingActivity extends FragmentActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleText, nameText, introText;
    private ImageView iconImage;
    private MyScrollView scrollView;
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private MyFragmentPagerAdapter pagerAdapter;
    private String gameId;
    /**
     * Null until the detail request succeeds; showGame and the local save in downloadGame both
     * depend on it.
     */
    private TGame game;
    /**
     * Local store of download records, written only by downloadGame.
     */
    private DatabaseManager recordStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_game_xqing_layout);
        gameId = getIntent().getStringExtra("gameid");
        recordStore = DatabaseManager.getInstance(this);
        backLayout = (LinearLayout) findViewById(R.id.fanhui);
        titleText = (TextView) findViewById(R.id.CText);
        iconImage = (ImageView) findViewById(R.id.gameXqIcon);
        nameText = (TextView) findViewById(R.id.gameXqName);
        introText = (TextView) findViewById(R.id.gameXqIntro);
        scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        tabLayout = (TabLayout) findViewById(R.id.tad);
        viewPager = (CustomViewPager) findViewById(R.id.pager);
        backLayout.setOnClickListener(this);
        loadGameDetail();
    }

    /**
     * 加载游戏详情
     */
    private void loadGameDetail() {
        try {
            HttpClient.getInstance(this).post("http://api.example/api/tgameApi/findGameDetail",
                    RequestParams.getInstance(this).gameIdParams(gameId), new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // Any other result code, or a parse error, leaves the header empty
                                // and builds no pages.
                                if (json.getInt("result") == 0) {
                                    game = new Gson().fromJson(json.getJSONObject("datas").toString(), TGame.class);
                                    showGame();
                                }
                            } catch (Exception e) {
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

    private void showGame() {
        titleText.setText(game.name);
        nameText.setText(game.name);
        introText.setText(game.intro);
        // Glide is bound to the application context here, so the icon load is not tied to this
        // activity's lifecycle.
        Glide.with(getApplicationContext()).load(game.icon).into(iconImage);
        pagerAdapter = new MyFragmentPagerAdapter(this, getSupportFragmentManager());
        // The order of the addFragment calls sets the tab order.
        pagerAdapter.addFragment(XQFragment.newInstance(game, viewPager), "详情", 0);
        // XQFragment and PLFragment count the 评论 page as 2 with stages, 1 without
        if (game.stagesNum != 0) {
            pagerAdapter.addFragment(FQFragment.newInstance(this, game), "福利", 0);
        }
        pagerAdapter.addFragment(PLFragment.newInstance(scrollView, viewPager, game), "评论", 0);
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's pages and titles. setupTabs and bindPager run afterwards, so they see those
        // tabs.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter.setupTabs(tabLayout);
        pagerAdapter.bindPager(viewPager);
    }

    /**
     * Uploads the download record; unless silent, stores it locally as a download of this game.
     */
    public void downloadGame(int type, String cid, String taskId, final boolean silent, boolean isCallback) {
        try {
            // All five arguments go to uploadDataParams. silent is final so the callback can read
            // it.
            HttpClient.getInstance(this).post("http://server.example/api/tdownloadApi/uploadData", RequestParams.getInstance(this)
                    .uploadDataParams(type, cid, taskId, silent, isCallback), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // A result of 1 ends here and nothing is stored; any other code goes on.
                        if (json.getInt("result") == 1) {
                            return;
                        }
                        // No local record is kept when silent is set or when the game detail has
                        // not loaded yet.
                        if (!silent && game != null) {
                            // The stored record takes its task id from the server's "datas" pid,
                            // not from the taskId argument.
                            String jsonTaskId = json.getJSONObject("datas").getString("pid");
                            // Fields come from the loaded game. The score becomes text by
                            // concatenation, so 4.5 becomes "4.5".
                            recordStore.saveGame(new DownloadInfo(game.pid, 1, 1, game.icon, game.name, game.score + "",
                                    game.url, game.pkgname, "", jsonTaskId));
                        }
                    } catch (Exception e) {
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
    public void onClick(View view) {
        // Only the back area has this activity as its listener, so it is the only case handled.
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
        }
    }
}
