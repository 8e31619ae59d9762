/*
 * Lists the current user's competition forum entries in a two-column grid. initData reads the
 * stored user id, attaches an adapter over detailList and calls loadDetails once; the loadDetails
 * callback appends the server's list and refreshes the adapter. A non-zero code changes nothing,
 * while a failed request shows a short "加载失败" toast.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.game.wanq.player.newwork.adapter.ElectricContestDetailAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.ForumDetailBean;
import com.game.wanq.player.newwork.request.VideoForumRepository;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 电竞：我的活动
 */

public class ElectricContestDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ElectricContestDetailAdapter adapter;
    private String userId;
    private VideoForumRepository request;
    private List<ForumDetailBean> detailList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.electric_contest_detail_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
        // A missing id is read as the empty string, and that value is still sent to
        // loadCompetitionForums.
        userId = preferenceHelper.getEncodedString(preferenceHelper.userId, "");
        request = new VideoForumRepository(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        //创建适配器
        adapter = new ElectricContestDetailAdapter(this, detailList);
        recyclerView.setAdapter(adapter);
        loadDetails();
    }

    private void loadDetails() {
        request.loadCompetitionForums(userId, new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object result) {
                handleDetails(code, message, (List) result);
            }

            protected void handleDetails(int code, String message, List<ForumDetailBean> forumDetailList) {
                if (code == 0) {
                    if (forumDetailList != null) {
                        // Items are appended without clearing, which fits loadDetails being called
                        // only from initData; a second call would add the same entries again.
                        detailList.addAll(forumDetailList);
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            protected void onFail(Call call, Throwable t) {
                Toast.makeText(ElectricContestDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
