/*
 * Shows users recommended for the current account in a vertical list. prepare turns on the
 * transparent bar, then initData sizes the status bar spacer, builds the list around userList and
 * starts one request through HttpUtils. The request's callback appends the result to userList and
 * refreshes the adapter.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.wanq.player.newwork.adapter.RecommendUserListAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserRecommendBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RecommendUserListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.statusBarV)
    View statusBarV;

    private List<UserRecommendBean> userList = new ArrayList<>();
    private RecommendUserListAdapter adapter;

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // With the bar transparent, statusBarV is sized to the status bar area, and
        // clearViewPadding is applied to the list.
        adjustViewHeight(statusBarV);
        clearViewPadding(recyclerView);
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
        // The id is read from preferences under the userName key, with an empty string as the
        // default argument, and is passed unchanged to the request.
        final String userId = preferenceHelper.getEncodedString(preferenceHelper.userName, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new RecommendUserListAdapter(this, userList);
        recyclerView.setAdapter(adapter);
        loadRecommendUsers(userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recommend_user_list_activity;
    }

    @OnClick(R.id.backImg)
    public void onClicked(View v) {
        // Only backImg is bound to this method, so the id check always passes for calls coming
        // from the binding.
        if (v.getId() == R.id.backImg) {
            finish();
        }
    }

    private void loadRecommendUsers(final String userId) {
        // The task runnable only enqueues the Retrofit call; the response arrives later through
        // ICallback.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getUserRecommend(0,
                        20, true, userId).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int responseType, String username, Object obj) {
                        List<UserRecommendBean> loadedUserList = (List<UserRecommendBean>) obj;
                        onUsersLoaded(responseType, username, loadedUserList);
                    }

                    @Override
                    protected void onFail(Call call, Throwable throwable) {

                    }

                    protected void onUsersLoaded(int responseType, String username, List<UserRecommendBean> userRecommendBeans) {
                        if (responseType == 0 && userRecommendBeans != null) {
                            // Results are appended without clearing earlier entries; each initData
                            // call makes one request.
                            userList.addAll(userRecommendBeans);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
    }
}
