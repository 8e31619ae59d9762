/*
 * Shows a user's game activity as a list of entries plus counts and percentages for three
 * categories. newInstance stores the user id in the arguments, initListeners reads it back, and
 * initViews attaches the list adapter and starts the requests. The requests are chained: lazyLoad
 * fetches the list, and both of its callbacks then call loadGamesCount, so the counts load even
 * when the list request fails. The callbacks write into the bound views and into gameList, which
 * backs the adapter.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.game.wanq.player.newwork.adapter.GameLikeAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.TGameShowUser;
import com.game.wanq.player.newwork.bean.UserGamesCount;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.view.CirclePgBar;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GamesFragment extends BaseFragment {

    @BindView(R.id.gameBsTitle)
    TextView gameBsTitle;

    @BindView(R.id.balckLLayout)
    LinearLayout balckLLayout;

    @BindView(R.id.gameLsenText)
    TextView gameLsenText;

    @BindView(R.id.gameCnumText)
    TextView gameCnumText;

    @BindView(R.id.changText)
    TextView changText;

    @BindView(R.id.bisaiGameText)
    TextView bisaiGameText;

    @BindView(R.id.bisaiGameJgText)
    TextView bisaiGameJgText;

    @BindView(R.id.bisaiGameTimeText)
    TextView bisaiGameTimeText;

    @BindView(R.id.bisaiGameKdaText)
    TextView bisaiGameKdaText;

    @BindView(R.id.zjYXTITLELLyout)
    LinearLayout zjYXTITLELLyout;

    @BindView(R.id.zjSsList)
    MyListView zjSsList;

    @BindView(R.id.zJBSaiCkText)
    TextView zJBSaiCkText;

    @BindView(R.id.normalNum)
    TextView normalNum;

    @BindView(R.id.normalText)
    TextView normalText;

    @BindView(R.id.normalGL)
    TextView normalGL;

    @BindView(R.id.normalSltext)
    TextView normalSltext;

    @BindView(R.id.VHighNum)
    TextView VHighNum;

    @BindView(R.id.vhighText)
    TextView vhighText;

    @BindView(R.id.vHighGl)
    TextView vHighGl;

    @BindView(R.id.vHighSltext)
    TextView vHighSltext;

    @BindView(R.id.vhllayout)
    LinearLayout vhllayout;

    @BindView(R.id.highNum)
    TextView highNum;

    @BindView(R.id.highText)
    TextView highText;

    @BindView(R.id.highGl)
    TextView highGl;

    @BindView(R.id.highSltext)
    TextView highSltext;

    @BindView(R.id.zGlLLyout)
    LinearLayout zGlLLyout;

    @BindView(R.id.circlePbar)
    CirclePgBar circlePbar;

    @BindView(R.id.zslvTitleText)
    TextView zslvTitleText;

    @BindView(R.id.zSlText)
    TextView zSlText;

    @BindView(R.id.zCshu)
    TextView zCshu;


    /**
     * Set from the arguments in initListeners and sent with both requests, so it has to be set
     * before initViews starts lazyLoad.
     */
    private String userId;

    /**
     * Starts empty and is only cleared and refilled, never reassigned, because this same object is
     * handed to the adapter in initViews.
     */
    private List<TGameShowUser> gameList = new ArrayList<>();

    private GameLikeAdapter adapter;

    // 用于给Fragment传递参数
    public static GamesFragment newInstance(String userId) {
        GamesFragment fragment = new GamesFragment();
        Bundle args = new Bundle();
        // This key must match the one read in initListeners; a mismatch leaves userId null.
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        Bundle bundle = getArguments();
        // getArguments returns null for a fragment not built through newInstance, and this line
        // would then throw.
        userId = bundle.getString("user_id");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.game_fraview_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        adapter = new GameLikeAdapter(getContext(), gameList);
        zjSsList.setAdapter(adapter);
        lazyLoad();
    }


    private void lazyLoad() {
        // Asks for the user's list with the literal arguments 0 and 5; the reply comes back
        // asynchronously through ICallback.
        HttpUtils.getInstance().getHttp().play(userId, 0, 5).enqueue(new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object data) {
                List<TGameShowUser> games = (List<TGameShowUser>) data;
                handleGameList(code, message, games);
            }

            protected void handleGameList(int code, String message, List<TGameShowUser> data) {
                // Runs first and regardless of the code, so the counts request always follows a
                // completed list request.
                loadGamesCount();
                // A nonzero code or a null list leaves the count text and gameList as they were.
                if (code == 0) {
                    if (data != null) {
                        gameCnumText.setText(String.valueOf(data.size()));
                        // This replaces the list's contents. The count text shows this
                        // response's size.
                        gameList.clear();
                        gameList.addAll(data);
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onFail(Call call, Throwable t) {
                // A failed list request still triggers the counts request, so that part of the
                // screen can fill in.
                loadGamesCount();
            }
        });
    }

    private void loadGamesCount() {
        HttpUtils.getInstance().getHttp().findUserGamesCount(userId).enqueue(new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object data) {
                UserGamesCount usrgames = (UserGamesCount) data;
                handleGamesCount(code, message, usrgames);
            }

            protected void handleGamesCount(int code, String message, UserGamesCount data) {
                if (code == 0) {
                    if (data != null) {
                        int smallGame = data.getSmallGame();
                        int downGame = data.getDownGame();
                        int subGame = data.getSubGame();
                        // The total is the sum of the three counts and the base for every
                        // percentage; with counts 2, 3 and 5 it is 10.
                        int zcrt = smallGame + subGame + downGame;
                        // Each label puts its count into the single %s of a fixed template; the
                        // total label uses the same template as the download label.
                        normalNum.setText(String.format("\u5171 %s \u5728\u7ebf", smallGame));
                        VHighNum.setText(String.format("\u5171 %s \u4e0b\u8f7d", downGame));
                        highNum.setText(String.format("\u5171 %s \u6d4b\u8bc4", subGame));
                        zCshu.setText(String.format("\u5171 %s \u4e0b\u8f7d", zcrt));
                        // With 2, 3 and 5 of 10, the three shares read 20.00, 30.00 and 50.00, and
                        // zSlText repeats the download share.
                        normalGL.setText(String.format("%s", formatPercent(smallGame, zcrt)));
                        vHighGl.setText(String.format("%s", formatPercent(downGame, zcrt)));
                        highGl.setText(String.format("%s", formatPercent(subGame, zcrt)));
                        zSlText.setText(String.format("%s", formatPercent(downGame, zcrt)));
                        // The ring shows the same percentage as an int, computed from the counts.
                        // 30.0 rounds to 30, and a zero part or zero total gives 0.
                        float zqt= zcrt == 0 ? 0f : downGame * 100f / zcrt;
                        int per=Math.round(zqt);
                        circlePbar.setProgress(per);
                    }
                }
            }

            @Override
            protected void onFail(Call call, Throwable t) {

            }
        });
    }

    /**
     * Returns stepNum as a percentage of stepGoal with exactly two decimals, so 1 of 3 gives
     * 33.33. A zero on either side returns the bare string 0 instead, which also avoids dividing
     * by zero. Separators follow the default locale, since the DecimalFormat is built without one.
     */
    private String formatPercent(double stepNum, double stepGoal) {
        if (stepNum == 0 || stepGoal == 0) {
            return "0";
        }
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        return df.format(stepNum / stepGoal * 100);
    }

}
