/*
 * Lets the user pick exactly three game or interest labels from a two-column grid and then submits
 * them. initViews creates NewMakeGameAdapter over the shared players list. Its item-click callback
 * adds or removes label pids in selectedIds and enables newNextBtn only when three are chosen.
 * initViews then calls loadGameLabels, which fetches the labels with the stored token and refills
 * players in place. onClicked joins the chosen pids with commas, and submitInterests sends them
 * with the uid from the host NewElectricTargetActivity; on code 0 it opens MainActivity with
 * "f_key_indexs" 1 and finishes the host.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.adapter.NewMakeGameAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.UsersPlayerTypeBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NewMakeGameFragment extends BaseFragment {
    /**
     * The adapter is built over this same list, so loads fill it in place rather than replacing
     * it.
     */
    private List<UsersPlayerTypeBean> players = new ArrayList<>();
    TextView newElectricTopTv;
    RecyclerView recyclerView;
    Button newNextBtn;

    private NewMakeGameAdapter adapter;
    /**
     * Holds the chosen label pids in the order they were picked, never more than three.
     */
    private List<String> selectedIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.new_make_game_fragment;
    }

    @Override
    protected void initData() {

    }

    public void loadGameLabels() {
        PrefsHelper shared = PrefsHelper.getInstance(getActivity());
        // The token is read before the task runs and captured for the request; an empty default
        // means no token was stored.
        String token = shared.getString(shared.tokenKey, "");
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // Each successful load replaces players, so calling this twice lists every label
                // once.
                HttpUtils.getInstance().getHttp().getGameLabelType(token).enqueue(new ICallback<List<UsersPlayerTypeBean>>() {
                    @Override
                    protected void onSuccess(int code, String message, List<UsersPlayerTypeBean> result) {
                        // A non-zero code or a null result leaves the current list and grid
                        // unchanged.
                        if (code == 0 && result != null) {
                            players.clear();
                            players.addAll(result);
                            // The adapter is only notified if initViews has already created it.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                        }

                    }

                    // A failed load leaves the list as it was and shows the user nothing.
                    @Override
                    protected void onFail(Call<ResponseModel<List<UsersPlayerTypeBean>>> call, Throwable t) {
                    }
                });
            }
        });

    }

    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.newNextBtn) {
            // With fewer than three picks this only shows a toast and sends nothing.
            if (selectedIds == null || selectedIds.size() < 3) {
                Toast.makeText(getActivity(), "请先选择游戏或兴趣", Toast.LENGTH_SHORT).show();
            } else {
                // The cast requires the host activity to be NewElectricTargetActivity; any other
                // host throws ClassCastException here.
                String uid = ((NewElectricTargetActivity) getActivity()).getUid();
                // The pids are joined in pick order with commas between them, so picks "3", "7"
                // and "12" give "3,7,12".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (i == 0) {
                        builder.append(selectedIds.get(i));
                    } else {
                        builder.append(",").append(selectedIds.get(i));
                    }
                }
                final String pids = builder.toString();
                submitInterests(uid, pids);
            }
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        newElectricTopTv.setText("你喜欢那种游戏或兴趣呢？");
        // The grid has two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new NewMakeGameAdapter(getActivity(), players);
        adapter.setOnclickListener(new NewMakeGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UsersPlayerTypeBean data, ImageView selectedIcon) {
                // Tapping a chosen label again removes it. The count then drops below three, so
                // the button is disabled.
                if (selectedIds.contains(data.getPid())) {
                    selectedIds.remove(data.getPid());
                    newNextBtn.setEnabled(false);
                    selectedIcon.setVisibility(View.GONE);
                } else {
                    // A fourth pick is refused with a toast, and the button stays enabled because
                    // three are still chosen.
                    if (selectedIds.size() < 3) {
                        selectedIds.add(data.getPid());
                        // The button is enabled only when this add brings the count to exactly
                        // three.
                        newNextBtn.setEnabled(selectedIds.size() == 3);
                        selectedIcon.setVisibility(View.VISIBLE);

                    } else {
                        Toast.makeText(getActivity(), "最多选取三个游戏或兴趣", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Labels are loaded after the adapter exists, so the success callback can notify it.
        loadGameLabels();
    }

    private void submitInterests(String uid, String pids) {
        HttpUtils.getInstance().getHttp().userAddInterest(uid, pids).enqueue(new ICallback<List<UsersPlayerTypeBean>>() {
            @Override
            protected void onSuccess(int code, String message, List<UsersPlayerTypeBean> result) {
                // Any non-zero code is ignored, and the user stays on this screen.
                if (code == 0) {
                    startActivity(new Intent(getActivity(), MainActivity.class)
                            .putExtra("f_key_indexs", 1));
                    // Finishing the host removes the whole selection flow from the back stack.
                    getActivity().finish();
                }
            }

            @Override
            protected void onFail(Call<ResponseModel<List<UsersPlayerTypeBean>>> call, Throwable t) {
                // The toast is skipped once the fragment is detached, since there is then no
                // activity to show it in.
                if (getActivity() == null)
                    return;
                Toast.makeText(getActivity(), "服务器开小差", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
