/*
 * Shows a grid of video entries for one user. newInstance stores the user id, initListeners reads
 * it, and every onResume calls lazyLoad, whose callback creates a fresh VideoAdapter2 over the
 * returned list and sets it on the grid.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.game.wanq.player.newwork.adapter.VideoAdapter2;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.view.MyGridView;
import com.wanq.create.player.R;

import java.util.List;

import retrofit2.Call;

public class VRecordFragment extends BaseFragment {

    @BindView(R.id.vrecordGridview)
    MyGridView vrecordGridview;

    /**
     * Replaced by a new instance on every successful load rather than updated.
     */
    VideoAdapter2 adapter;
    private String userId;

    public static VRecordFragment newInstance(String userId) {

        Bundle args = new Bundle();

        VRecordFragment fragment = new VRecordFragment();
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
        userId = getArguments().getString("user_id");
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Stops the grid from taking focus when the layout is shown.
        vrecordGridview.setFocusable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vedio_record_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on each resume refreshes the grid whenever the fragment comes back to the
        // foreground, and sends a new request every time.
        lazyLoad();
    }

    private void lazyLoad() {
        // Always asks for the first 10 entries.
        int pageNo = 0, pageSize = 10;
        HttpUtils.getInstance().getHttp().getPostscriptDatas(pageNo, pageSize, userId).enqueue(new ICallback() {
            @Override
            protected void onSuccess(int code, String msg, Object object) {
                List<VideoBean> postscriptBeans = (List<VideoBean>) object;
                onPostscriptsLoaded(code, msg, postscriptBeans);
            }

            @Override
            protected void onFail(Call call, Throwable e) {
            }

            protected void onPostscriptsLoaded(int code, String msg, List<VideoBean> postscriptBeans) {
                // Only a zero code with a list replaces the adapter; other results and onFail
                // leave the grid as it was.
                if (code == 0 && postscriptBeans != null) {
                    adapter = new VideoAdapter2(getActivity(), postscriptBeans);
                    vrecordGridview.setAdapter(adapter);
                }
            }
        });
    }
}
