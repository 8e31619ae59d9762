/*
 * Video list screen with a horizontal menu of player types above a container. The container always
 * holds a `PlayerVideoFragment` for the current type, and picking a menu item replaces it with a
 * new instance for that type. The initial load uses an empty type, and the menu entries are then
 * fetched from `PlayerRepository`. Changes in visibility, pause and resume are passed to the video
 * fragments: going hidden calls `lazyLoad`, and becoming shown calls `resumePlayer`.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.game.wanq.player.newwork.adapter.TopMenuAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.UsersPlayerTypeBean;
import com.game.wanq.player.newwork.request.PlayerRepository;
import com.game.wanq.player.newwork.http.ICallback;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @desc  直播列表Fragment
 */
public class GameFragment extends BaseFragment {

    @BindView(R.id.statusBarV)
    View statusBarV;
    @BindView(R.id.topMenuRecyclerView)
    RecyclerView topMenuRecyclerView;
    @BindView(R.id.addContainerFl)
    FrameLayout addContainerFl;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    private TopMenuAdapter topMenuAdapter;

    private PlayerRepository presenter;

    /**
     * Set only in `loadVideo`. `dispatchVisibility` reads it, so it relies on `initViews` having
     * already called `loadVideo`.
     */
    private FragmentManager childFragmentManager;

    private List<UsersPlayerTypeBean> playerTypes = new ArrayList<>();

    @Override
    protected void initListeners() {
        super.initListeners();
        presenter = new PlayerRepository(getActivity());
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // The status-bar placeholder view is resized through the base class's `adjustViewHeight`.
        adjustViewHeight(statusBarV);

        LinearLayoutManager menuLayoutManager = new LinearLayoutManager(getActivity());
        menuLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topMenuRecyclerView.setLayoutManager(menuLayoutManager);
        topMenuRecyclerView.setNestedScrollingEnabled(false);

        topMenuAdapter = new TopMenuAdapter(getActivity(), playerTypes);
        topMenuAdapter.setOnItemClickListener(new TopMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UsersPlayerTypeBean playerTypeBean) {
                String typeId = playerTypeBean.getPid();
                // 默认类型以空字符串加载
                typeId = "8a2896d969715792016974e9e4380001".equals(typeId) ? "" : typeId;
                // Each tap creates a fresh video fragment, even for the type already shown.
                loadVideo(typeId);
            }
        });
        topMenuRecyclerView.setAdapter(topMenuAdapter);

        //默认加载所有视频列表
        loadVideo("");

        // The menu request starts after the adapter is attached, so its success callback can
        // refresh the adapter.
        lazyLoad();
    }

    private void loadVideo(String typeId) {
        childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.addContainerFl, PlayerVideoFragment.newInstance(typeId));
        transaction.commit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility(hidden);
    }

    /**
     * Sends the state to every `PlayerVideoFragment` in the child manager. After a `replace` that
     * is normally the current one.
     */
    public void dispatchVisibility(boolean hidden){
        //获取总的Fragment集合
        List<Fragment> fragments = childFragmentManager.getFragments();
        //遍历Fragment集合
        for(Fragment fragment :  fragments){
            //判断Fragment是否是PlayerVideoFragment
            if(fragment instanceof PlayerVideoFragment){
                if(hidden){
                    ((PlayerVideoFragment) fragment).lazyLoad();
                }else{
                    ((PlayerVideoFragment) fragment).resumePlayer();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back is passed on to the video fragments as shown.
        dispatchVisibility(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing is treated the same as being hidden.
        dispatchVisibility(true);
    }


    @Override
    protected void initData() {

    }

    /**
     * @desc  初始化数据，比如请求完服务器加载菜单
     */
    private void lazyLoad() {
        // Cleared before the request. The adapter is refreshed only when the reply has code 0.
        playerTypes.clear();
        presenter.loadPlayerTypes(new ICallback() {
            @Override
            protected void onSuccess(int code, String msg, Object bean) {
                List<UsersPlayerTypeBean> list = (List<UsersPlayerTypeBean>) bean;
                handlePlayerTypes(code, msg, list);
            }

            protected void handlePlayerTypes(int code, String msg, List<UsersPlayerTypeBean> list) {
                if (code == 0) {
                    if (list != null) {
                        playerTypes.addAll(list);
                    }

                    // The adapter is checked for null before use, in case this callback runs when
                    // no adapter has been set.
                    if (topMenuAdapter != null) {
                        topMenuAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onFail(Call call, Throwable error) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.game_fragment;
    }
}
