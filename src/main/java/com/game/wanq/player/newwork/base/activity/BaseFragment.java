/*
 * Abstract base fragment that inflates its layout once and reuses it, and defers initData until
 * the view exists and the fragment is visible. The dataLoaded flag makes initData run only once,
 * unless a subclass resets the flag. Visibility comes from setUserVisibleHint inside pagers, from
 * onActivityCreated for fragments placed directly, and from onHiddenChanged for show and hide;
 * lazyLoad checks both viewCreated and visibleToUser. ButterKnife is bound on each view creation
 * and released in onDestroyView.
 */
package com.game.wanq.player.newwork.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.game.wanq.player.newwork.utils.DensityUtils;
import com.wanq.create.player.R;

public abstract class BaseFragment extends Fragment {
    private View rootView;
    public boolean visibleToUser;

    private Unbinder unbinder;

    private boolean viewCreated;
    protected boolean dataLoaded;

    public BaseFragment() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint can arrive before onCreateView; lazyLoad then does nothing because viewCreated is
        // still false, and onActivityCreated tries again. After data has loaded, even a true hint
        // sets visibleToUser to false.
        if (isVisibleToUser && !dataLoaded) {
            this.visibleToUser = true;
            lazyLoad();
        } else {
            this.visibleToUser = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated follows onCreateView, so viewCreated is already true when this runs.
        if (getUserVisibleHint() && !dataLoaded) {
            // a fragment outside a pager gets no visibility hint: it is visible unless hidden
            visibleToUser = !isHidden();
            lazyLoad();
        }
    }


    /**
     * 根布局只创建一次，之后复用
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the root is reused, a view returning from the back stack keeps its old state,
        // yet ButterKnife rebinds and initListeners and initViews run again on every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        viewCreated = true;
        initListeners();
        initViews(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only records visibility and never calls lazyLoad. A fragment that was hidden during
        // onActivityCreated therefore does not load when it is shown later.
        visibleToUser = !hidden;
    }

    /**
     * Returns null when the fragment is detached or when the host is not a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        if (getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        }
        return null;
    }

    /**
     * Searches only the retained root view; returns null before onCreateView has run or when no
     * view has the id.
     */
    public View findViewById2(int id) {
        View v = null;
        if (null != rootView) {
            v = rootView.findViewById(id);
        }
        return v;
    }

    /**
     * Same sizing as the activity version: 25 dp when the reported status bar height is 0. It
     * needs an attached fragment and LinearLayout params on v.
     */
    protected void adjustViewHeight(View v) {
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams)
                v.getLayoutParams();
        if (params == null) {
            params = new android.widget.LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int statusBarHeight = DensityUtils.getStatusBarHeight(getActivity());

        params.height = statusBarHeight == 0 ?
                DensityUtils.dp2px(getActivity(), 25) :
                statusBarHeight;
        v.setLayoutParams(params);
    }

    protected abstract int getLayoutId();

    protected void initListeners() {
    }

    protected abstract void initViews(View view, Bundle savedInstanceState);

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // getActivity() is dereferenced, so the fragment must be attached when it starts an
        // activity.
        getActivity().overridePendingTransition(R.anim.anim_1, R.anim.anim_2);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.anim_1, R.anim.anim_2);
    }

    protected abstract void initData();

    /**
     * Both flags are required: without the view, initData would touch unbound views; without
     * visibility, off-screen pager pages would load early.
     */
    private void lazyLoad() {
        if (viewCreated && visibleToUser) {
            initData();
            dataLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root view outlives this call so it can be reused, but the bindings are released here
        // and recreated in the next onCreateView.
        if(null != unbinder){
            unbinder.unbind();
            unbinder = null;
        }
    }
}
