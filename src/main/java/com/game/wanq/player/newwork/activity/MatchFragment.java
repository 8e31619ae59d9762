/*
 * Shows a user's match history, most-played heroes and match counts per tier, all fetched for the
 * id passed to newInstance. initViews attaches the two list adapters and starts a chain of three
 * requests: the match list, then the heroes, then the per-tier counts. Each step starts the next
 * one whether it succeeded or failed. The loading dialog shown at the start is dismissed by the
 * last step or by a failure. Results fill the shared lists, the average win percentage with its
 * ring, and the per-tier totals and shares.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.newwork.adapter.HeroAdapter;
import com.game.wanq.player.newwork.adapter.MatchAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.MatchBean;
import com.game.wanq.player.newwork.bean.TUsersMatchGameCount;
import com.game.wanq.player.newwork.bean.TUsersMatchHero;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.view.CirclePgBar;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MatchFragment extends BaseFragment {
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
    @BindView(R.id.bisaiGameDjText)
    TextView bisaiGameDjText;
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
    @BindView(R.id.gameCYYXTitle)
    TextView gameCYYXTitle;
    @BindView(R.id.cyYXList)
    MyListView cyYXList;
    @BindView(R.id.cyyxLLayout)
    LinearLayout cyyxLLayout;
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

    private String userId;
    private List<MatchBean> matchList = new ArrayList<>();
    private List<TUsersMatchHero> heroList = new ArrayList<>();
    private MatchAdapter matchAdapter;
    private HeroAdapter heroAdapter;

    /**
     * Stores the id under the "user_id" key that initListeners reads back, so the fragment needs
     * to be built here to have an id.
     */
    public static MatchFragment newInstance(String userId) {
        MatchFragment fragment = new MatchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Relies on the arguments set by newInstance; without them getArguments() is null and this
        // line throws.
        userId = getArguments().getString("user_id");
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The adapters hold the same list objects that the callbacks fill later, so adding to
        // matchList or heroList and then notifying is enough to refresh them.
        matchAdapter = new MatchAdapter(getContext(), matchList);
        zjSsList.setAdapter(matchAdapter);
        heroAdapter = new HeroAdapter(getContext(), heroList);
        cyYXList.setAdapter(heroAdapter);
        // Requests start only after both adapters exist, because the callbacks notify them.
        lazyLoad();
    }

    private void lazyLoad() {
        // Shown here and dismissed only at the end of the chain or when a step fails.
        LoadingDialog.getInstance(getBaseActivity()).show();
        HttpUtils.getInstance().getHttp().gettmatchlist(userId).enqueue(new ICallback() {
            @Override
            protected void onSuccess(int code, String msg, Object jsonResult) {
                handleResult(code, msg, (List<MatchBean>) jsonResult);
            }

            protected void handleResult(int code, String msg, List<MatchBean> o) {
                // The hero request starts before the reply is checked, so it also runs when the
                // match reply carries a non-zero code.
                loadHeroes();
                if (code == 0 && o != null) {
                    // The match count shown is the size of this reply, e.g. 7 matches gives "7".
                    gameCnumText.setText(String.valueOf(o.size()));
                    matchList.addAll(o);
                    if (matchAdapter != null) {
                        matchAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onFail(Call call, Throwable t) {
                LoadingDialog.getInstance(getBaseActivity()).dismiss();
                loadHeroes();
            }
        });
    }

    private void loadHeroes() {
        HttpUtils.getInstance().getHttp().findUserHeros(0, 5, userId).enqueue(new ICallback() {
            @Override
            protected void onSuccess(int code, String msg, Object jsonResult) {
                handleResult(code, msg, (List<TUsersMatchHero>) jsonResult);
            }

            protected void handleResult(int code, String msg, List<TUsersMatchHero> o) {
                // Same pattern as the match step: the count request starts before this reply is
                // checked.
                loadMatchCount();
                if (code == 0 && o != null) {
                    heroList.addAll(o);
                    for (TUsersMatchHero hero : o) {
                        // totalWinPercent starts at 0 and each hero in this reply adds its win
                        // percentage to it.
                        totalWinPercent += hero.getWinPercent();
                    }

                    //设置保留小数的位数
                    DecimalFormat df = new DecimalFormat();
                    df.setMaximumFractionDigits(2);//保留两位小数
                    df.setMinimumFractionDigits(2);//不足两位小数就补0
                    // Dividing by at least 1 keeps an empty reply from dividing by zero. Example:
                    // heroes at 50 and 61 sum to 111, giving an average of 55.5, shown as "55.50",
                    // and the ring gets Math.round(55.5f) = 56.
                    float avgWinPercent = totalWinPercent / Math.max(o.size(), 1);
                    String s = df.format(avgWinPercent);
                    zSlText.setText(String.format("%s", s));
                    circlePbar.setProgress(Math.round(avgWinPercent));
                    if (heroAdapter != null) {
                        heroAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onFail(Call call, Throwable t) {
                LoadingDialog.getInstance(getBaseActivity()).dismiss();
                loadMatchCount();
            }
        });
    }

    /**
     * Running sum of hero win percentages that loadHeroes averages.
     */
    private float totalWinPercent = 0f;

    private void loadMatchCount() {
        HttpUtils.getInstance().getHttp().findTMatchCount(userId).enqueue(new ICallback() {
            @Override
            protected void onSuccess(int code, String msg, Object jsonResult) {
                handleResult(code, msg, (TUsersMatchGameCount) jsonResult);
            }

            protected void handleResult(int code, String msg, TUsersMatchGameCount o) {
                // This is the last step of the chain, so the loading dialog closes here whatever
                // the reply code.
                LoadingDialog.getInstance(getBaseActivity()).dismiss();
                if (code == 0 && o != null) {
                    int normal = o.getNormal();//普通场
                    int highq = o.getHigh();//高端场
                    int highH = o.getVeryHigh();//超高端场
                    // Total across the three tiers, used both for the overall count and as the
                    // denominator of each tier's share.
                    int sum = normal + highq + highH;
                    normalNum.setText(String.format("共 %s 场", normal));
                    VHighNum.setText(String.format("共 %s 场", highH));
                    highNum.setText(String.format("共 %s 场", highq));
                    zCshu.setText(String.format("共 %s 场", sum));
                    // Example: normal 3, high 6 and very high 3 give a sum of 12 and shares of
                    // "25.00", "50.00" and "25.00".
                    normalGL.setText(String.format("%s", formatPercent(normal, sum)));
                    vHighGl.setText(String.format("%s", formatPercent(highH, sum)));
                    highGl.setText(String.format("%s", formatPercent(highq, sum)));
                }
            }

            @Override
            protected void onFail(Call call, Throwable t) {
                LoadingDialog.getInstance(getBaseActivity()).dismiss();
            }
        });
    }

    /**
     * 转成几率
     */
    private String formatPercent(double count, double sum) {
        // A zero count or a zero total returns a bare "0" with no decimals; this also avoids
        // dividing by zero.
        if (count != 0 && sum != 0) {
            double c = count / sum;
            // Example: a count of 1 out of 3 gives 33.333…, formatted as "33.33".
            double d = c * 100;
            // Two decimals are set as both minimum and maximum, so 25 prints as "25.00"; the
            // separator follows the default locale.
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);//保留两位小数
            df.setMinimumFractionDigits(2);//不足两位小数就补0
            return df.format(d);
        } else {
            return "0";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fraview_layout;
    }

    @Override
    protected void initData() {

    }
}
