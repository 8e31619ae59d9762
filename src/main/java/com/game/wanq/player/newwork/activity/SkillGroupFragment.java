/*
 * Shows a tournament bracket for one match entry. It first fetches the list of groups, then
 * fetches the rounds of the selected group and draws them as side-by-side columns of team cells.
 * loadMatchIntoGroups loads the first group's detail straight away, and adds one selector button
 * per group only when there are two or more groups. Clicking a button reloads the detail for that
 * group's pid. renderGroups calls computeHeight first, which fills groupSizes, the
 * vsId-to-team-count map that renderGroups and addVsLines then read as layout weights.
 */
package com.game.wanq.player.newwork.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.GroupsBean;
import com.game.wanq.player.newwork.bean.GroupsBeanX;
import com.game.wanq.player.newwork.bean.MatchIntoGroupBean;
import com.game.wanq.player.newwork.bean.SkillGroupBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.utils.ImageOptions;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

import retrofit2.Call;

public class SkillGroupFragment extends BaseFragment {

    /**
     * Read from the arguments in initListeners and passed to loadMatchIntoGroups in initViews. It
     * stays null if the fragment was created without newInstance, or if initViews runs before
     * initListeners.
     */
    private String matchIntoId;

    /**
     * Storing the id in the arguments Bundle keeps it across fragment re-creation, under the same
     * key that initListeners reads back.
     */
    public static SkillGroupFragment newInstance(String matchIntoId) {
        SkillGroupFragment fragment = new SkillGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_into_id", matchIntoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Maps each vsId to its team count. Keys from an earlier load are overwritten per vsId but not
     * removed. A vsId that is absent reads as 0 from SparseIntArray.get, which would give that box
     * a layout weight of 0.
     */
    private SparseIntArray groupSizes = new SparseIntArray();

    // Records the team count of every vs group and sizes the columns by the teams of the first round.
    private int computeHeight(List<SkillGroupBean> groups) {
        int totals = 0;
        for (int i = 0; i < groups.size(); i++) {
            SkillGroupBean groupBean = groups.get(i);
            List<GroupsBeanX> groupsBeanXES = groupBean.getGroups();
            for (int j = 0; j < groupsBeanXES.size(); j++) {
                GroupsBeanX groupsBeanX = groupsBeanXES.get(j);
                List<GroupsBean> groupsBeans = groupsBeanX.getGroups();
                // Filled for every round, not only the first, because renderGroups and addVsLines
                // look up vsIds from later rounds too.
                groupSizes.put(groupsBeanX.getVsId(), groupsBeans.size());
                for (int k = 0; k < groupsBeans.size(); k++) {
                    // Only the teams of round 0 add to totals; later rounds only fill groupSizes.
                    if (i == 0) {
                        totals++;
                    }
                }
            }
        }
        // The result is in dp: 80 per first-round team plus 40. Example: four vs groups of two
        // teams give 8 teams, so 8 * 80 + 40 = 680 dp. With no rounds, or an empty first round,
        // the result is 40.
        return totals * 80 + 40;
    }

    /**
     * Converts dp to pixels against the hosting activity's display metrics.
     */
    private int dpToPx(int dp) {
        return DensityUtils.dp2px(getActivity(), dp);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        Bundle bundle = getArguments();
        // Arguments are absent when the fragment was built without newInstance, which leaves
        // matchIntoId null.
        if (bundle != null) {
            matchIntoId = bundle.getString("match_into_id");
        }
    }

    LinearLayout groupLL;

    private void buildGroupButtons(List<MatchIntoGroupBean> groups) {
        // Cleared first so a repeated call does not append a second row of buttons.
        groupLL.removeAllViews();
        for (int i = 0; i < groups.size(); i++) {
            MatchIntoGroupBean groupBean = groups.get(i);
            Button button = new Button(getActivity());
            button.setBackgroundResource(R.drawable.skill_group_selector);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Weight 1 on every button splits the row's free space evenly among the groups.
            params.weight = 1;
            // The first button starts selected because loadMatchIntoGroups already loads the first
            // group's detail.
            if (i == 0) {
                button.setSelected(true);
            } else {
                button.setSelected(false);
            }
            button.setText(groupBean.getGroupName());
            button.setTextColor(Color.BLACK);
            button.setTag(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single-choice selection: every sibling is cleared, then the clicked one is
                    // marked, so only one button shows the selected state of the selector
                    // drawable.
                    int count = groupLL.getChildCount();
                    for (int i = 0; i < count; i++) {
                        groupLL.getChildAt(i).setSelected(false);
                    }
                    v.setSelected(true);
                    // groupBean is this iteration's own local, so each button reloads its own
                    // group's pid.
                    loadGroupDetail(groupBean.getPid());
                }
            });
            groupLL.addView(button, params);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.skill_group_fragment;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        loadMatchIntoGroups(matchIntoId);
    }

    private void loadGroupDetail(final String pid) {

        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getMatchIntoGroupDetail(pid).enqueue(new ICallback<List<SkillGroupBean>>() {
                    @Override
                    protected void onSuccess(int result, String msg, List<SkillGroupBean> data) {
                        // Only a result code of 0 with a non-null list is drawn. Otherwise the
                        // previous bracket is cleared, so an old group is not left under the newly
                        // selected button, and the server message is shown.
                        if (result == 0 && data != null) {
                            renderGroups(data);
                        } else {
                            containerLL.removeAllViews();
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(Call<ResponseModel<List<SkillGroupBean>>> call, Throwable t) {

                    }
                });
            }
        });
    }

    private void loadMatchIntoGroups(final String matchId) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getMatchIntoGroup(matchId).enqueue(
                        new ICallback<List<MatchIntoGroupBean>>() {
                            @Override
                            protected void onSuccess(int result, String msg, List<MatchIntoGroupBean> data) {
                                if (result == 0 && data != null) {
                                    // The first group's detail is requested at once, so a bracket
                                    // appears without any click.
                                    if (!data.isEmpty()) {
                                        loadGroupDetail(data.get(0).getPid());
                                    }
                                    // With a single group no selector buttons are added.
                                    if (data.size() > 1) {
                                        buildGroupButtons(data);
                                    }
                                } else {
                                    // Reached when the result code is non-zero or the list is
                                    // null.
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            protected void onFail(Call<ResponseModel<List<MatchIntoGroupBean>>> call, Throwable t) {

                            }
                        }
                );
            }
        });
    }


    /**
     * Receives one column per round, with a connector column between each pair of rounds.
     */
    LinearLayout containerLL;

    private void renderGroups(List<SkillGroupBean> groups) {
        // Cleared first so each load replaces the previous bracket instead of appending to it.
        containerLL.removeAllViews();
        // Must run before any box is built, because it fills groupSizes, which the weights below
        // and addVsLines read. Despite the variable name, the value is a height in dp.
        int totals = computeHeight(groups);
        for (int i = 0; i < groups.size(); i++) {
            SkillGroupBean groupBean = groups.get(i);
            List<GroupsBeanX> groupsBeanXES = groupBean.getGroups();
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // All round columns share weight 1 and the same dpToPx(totals) height, so they are
            // equally tall and their weighted boxes line up across rounds.
            params.weight = 1;
            params.height = dpToPx(totals);
            params.gravity = Gravity.CENTER;
            for (int j = 0; j < groupsBeanXES.size(); j++) {
                GroupsBeanX groupsBeanX = groupsBeanXES.get(j);
                List<GroupsBean> groupsBeans = groupsBeanX.getGroups();
                LinearLayout groupInnerLL = new LinearLayout(getActivity());
                groupInnerLL.setOrientation(LinearLayout.VERTICAL);
                groupInnerLL.setGravity(Gravity.CENTER);
                groupInnerLL.setBackgroundResource(R.drawable.group_border);
                LinearLayout.LayoutParams paramsGroup = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // The box's weight is its team count, so in the fixed column height a vs group
                // with 3 teams gets 3/5 of the space next to one with 2.
                paramsGroup.weight = groupSizes.get(groupsBeanX.getVsId());
                paramsGroup.gravity = Gravity.CENTER;
                paramsGroup.topMargin = dpToPx(10);
                for (int k = 0; k < groupsBeans.size(); k++) {
                    GroupsBean teamBean = groupsBeans.get(k);
                    LinearLayout linearLayout1 = new LinearLayout(getActivity());
                    linearLayout1.setGravity(Gravity.CENTER);
                    linearLayout1.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Each team cell has weight 1, so the teams split their box evenly.
                    params1.weight = 1;
                    params1.gravity = Gravity.CENTER;
                    params1.leftMargin = dpToPx(10);
                    params1.rightMargin = dpToPx(10);
                    CircleImageView teamIconImage = new CircleImageView(getActivity());
                    DrawableRequestBuilder request = Glide.with(getActivity()).
                            load(teamBean.getTeamIcon());
                    // The placeholder shows until the icon loads; dontAnimate turns off Glide's
                    // transition into the view.
                    request.placeholder(ImageOptions.getDefault());
                    request.dontAnimate();
                    request.into(teamIconImage);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params2.width = dpToPx(40);
                    params2.height = dpToPx(40);
                    params2.gravity = Gravity.CENTER;
                    linearLayout1.addView(teamIconImage, params2);
                    AppCompatTextView textTv = new AppCompatTextView(getActivity());
                    textTv.setText(teamBean.getTeamName());
                    textTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);
                    textTv.setMaxLines(1);
                    textTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    linearLayout1.addView(textTv, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
                    groupInnerLL.addView(linearLayout1, params1);
                }
                linearLayout.addView(groupInnerLL, paramsGroup);
            }
            containerLL.addView(linearLayout, params);
            // Connectors go only between rounds, not after the last one. Their count and weights
            // come from the next round's vs groups.
            if (i + 1 < groups.size()) {
                List<GroupsBeanX> beanXList = groups.get(i + 1).getGroups();
                addVsLines(beanXList.size(), beanXList, containerLL);
            }
        }
    }

    /**
     * totals must not exceed beanXES.size(), since each index up to it is read; the caller passes
     * exactly that size. MATCH_PARENT height makes the column as tall as the container, and each
     * line image gets a slot weighted by its vs group's team count. Example: a next round of two
     * groups with 2 teams each gives two slots of weight 2, each half the column.
     */
    private void addVsLines(int totals, List<GroupsBeanX> beanXES, LinearLayout containerLL) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        for (int i = 0; i < totals; i++) {
            GroupsBeanX beanX = beanXES.get(i);
            LinearLayout horizontalLL = new LinearLayout(getActivity());
            horizontalLL.setOrientation(LinearLayout.VERTICAL);
            horizontalLL.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.weight = groupSizes.get(beanX.getVsId());
            params.gravity = Gravity.CENTER;
            ImageView lineImage = new ImageView(getActivity());
            lineImage.setImageResource(R.drawable.icon_vs_line);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params1.gravity = Gravity.CENTER;
            horizontalLL.addView(lineImage, params1);
            linearLayout.addView(horizontalLL, params);
        }
        containerLL.addView(linearLayout, lineParams);
    }
}
