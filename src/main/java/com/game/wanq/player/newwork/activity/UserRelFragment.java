/*
 * Shows a user's relation list and a fans-versus-follows breakdown. newInstance stores the user id
 * in the arguments, initListeners reads it into userId, and initViews attaches FriendAdapter to
 * relList and calls lazyLoad, whose callback refills relList in place and notifies the adapter.
 * Separately, each time the fragment becomes visible, onHiddenChanged reads counts from a
 * PCenterFragment two levels up and fills the count, percentage and circle-progress views through
 * formatPercent.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.game.wanq.player.newwork.adapter.FriendAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.UserRelBean;
import com.game.wanq.player.newwork.bean.UserRelNumberBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.view.CirclePgBar;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class UserRelFragment extends BaseFragment {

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
    @BindView(R.id.circlePbar)
    CirclePgBar circlePbar;
    @BindView(R.id.zslvTitleText)
    TextView zslvTitleText;
    @BindView(R.id.zSlText)
    TextView zSlText;
    @BindView(R.id.zCshu)
    TextView zCshu;


    /**
     * Backing list handed to the adapter in initViews; the load callback clears and refills this
     * same object, so the adapter sees the new rows.
     */
    private List<UserRelBean> relList = new ArrayList<>();
    private FriendAdapter adapter;
    private String userId;

    /**
     * Build instances through this factory so the id stored under "user_id" is there when
     * initListeners reads getArguments().
     */
    public static UserRelFragment newInstance(String userId) {

        Bundle args = new Bundle();

        UserRelFragment fragment = new UserRelFragment();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // userId must be set before lazyLoad builds its request, because the id is passed straight
        // into findUserRelList.
        userId = getArguments().getString("user_id");
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The adapter exists before the request goes out, so the callback's null check on adapter
        // normally passes and notifyDataSetChanged runs.
        adapter = new FriendAdapter(getContext(), relList);
        zjSsList.setAdapter(adapter);
        lazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.userrell_fraview_ayout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only on becoming visible; hiding the fragment leaves the views as they were.
        if (!hidden) {
            Fragment fragment = getParentFragment();
            if (fragment != null) {
                // The counts come from the grandparent fragment, not the direct parent; if that
                // ancestor is any other type, the views are left untouched.
                Fragment pFragments = fragment.getParentFragment();
                if (pFragments instanceof PCenterFragment) {
                    UserRelNumberBean pCilentCount = ((PCenterFragment) pFragments).getUserRelNumber();

                    if (pCilentCount != null) {
                        // Example: 1 fan and 2 follows give totalCount 3, a fans share of "33.33"
                        // and a follows share of "66.67".
                        int totalCount = pCilentCount.getFansNumber() + pCilentCount.getFollowNumber();
                        normalNum.setText(String.format("共 %s 个", pCilentCount.getFansNumber()));
                        normalGL.setText(String.format("%s", formatPercent(pCilentCount.getFansNumber(), totalCount)));
                        VHighNum.setText(String.format("共 %s 个", pCilentCount.getFollowNumber()));
                        vHighGl.setText(String.format("%s", formatPercent(pCilentCount.getFollowNumber(), totalCount)));
                        zCshu.setText(String.format("共 %s 个关注", totalCount));
                        zSlText.setText(String.format("%s", formatPercent(pCilentCount.getFansNumber(),
                                totalCount)));

                        String zFans = formatPercent(pCilentCount.getFansNumber(), totalCount);
                        // formatPercent always uses a point as the decimal separator, so
                        // parseFloat succeeds; "33.33" rounds to progress 33, and the zero case
                        // "0" gives 0.
                        circlePbar.setProgress(Math.round(Float.parseFloat(zFans)));
                    }
                }
            }
        }
    }

    /**
     * 查询关注列表【粉丝，好友】
     */
    private void lazyLoad() {
        // Always requests the first page of 10 entries; no further pages are fetched here.
        int pageNo = 0, pageSize = 10, direct = 0;
        HttpUtils.getInstance().getHttp().findUserRelList(pageNo, pageSize, userId, direct)
                .enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code, String msg, Object object) {
                        List<UserRelBean> relBeans = (List<UserRelBean>) object;
                        onRelListLoaded(code, msg, relBeans);
                    }

                    @Override
                    protected void onFail(Call call, Throwable e) {
                    }

                    protected void onRelListLoaded(int code, String msg, List<UserRelBean> relBeans) {
                        // A non-zero code or a null list leaves the current rows and count
                        // unchanged, and onFail does nothing either.
                        if (code == 0 && relBeans != null) {
                            gameCnumText.setText(String.valueOf(relBeans.size()));
                            relList.clear();
                            relList.addAll(relBeans);
                            gameCnumText.setText(String.valueOf(relBeans.size()));
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }


    /**
     * 格式化百分比
     *
     * @param number      --被除数
     * @param divdedNumer --除数
     */
    private String formatPercent(double number, double divdedNumer) {
        // Either value being zero returns "0" with no decimals, which also keeps a zero total from
        // being divided by.
        if (0 == number || 0 == divdedNumer)
            return "0";
        else {
            // Locale.US fixes the decimal separator to a point whatever the device locale; setting
            // both the minimum and maximum to 2 pins exactly two decimals.
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(2);
            String style = "0";
            double percent = number / divdedNumer;
            // Example: number 3 and divdedNumer 4 give 0.75, times 100 is 75, formatted as
            // "75.00".
            style = df.format(percent * 100);
            return style;
        }
    }
}
