/*
 * Base fragment that works out whether it is really on screen by combining its hidden flag, the
 * user-visible hint set by pagers, resume and pause, and whether a lazy-loading parent is visible.
 * Every such signal ends in dispatchVisible, which acts only on changes, runs onFirstVisible once
 * per created view, then onVisible or onInvisible, and passes the change on to visible child
 * fragments. Subclasses give a layout id and fill initData and initView, which run in that order
 * after ButterKnife binds the view.
 */
package com.game.wanq.player.newwork.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

public abstract class BaseLazyLoadingFragment extends Fragment {

    private Unbinder unbinder;
    protected View rootView;
    private boolean viewCreated = false;
    /**
     * Stays true until the first visible dispatch, and is set back to true in onDestroyView so a
     * rebuilt view gets onFirstVisible again.
     */
    private boolean firstLoad = true;
    private boolean visibleToUser = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An already inflated view is returned again instead of inflating a new one.
        if(rootView == null){
            rootView = inflater.inflate(getLayoutId(),container,false);
        }
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView(View view);

    protected void onFirstVisible(){

    }

    protected void onVisible(){

    }

    protected void onInvisible(){

    }

    private void dispatchVisibilityToChildren(boolean visible) {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseLazyLoadingFragment && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                ((BaseLazyLoadingFragment) fragment).dispatchVisible(visible);
            }
        }
    }

    private boolean isParentHidden() {
        final Fragment parent = getParentFragment();
        if (parent instanceof BaseLazyLoadingFragment) {
            // A lazy parent blocks a child while the parent is not visible; any other parent, or
            // none, never blocks.
            return !((BaseLazyLoadingFragment) parent).visibleToUser;
        }
        return false;
    }

    private void resetLoadState() {
        viewCreated = false;
        firstLoad = true;
    }

    // Updates the visibility state and propagates it to visible child fragments
    void dispatchVisible(boolean visible) {
        if(visible) {
            if (visible && isParentHidden()) {
                return;
            }
        }
        // Repeated calls with the current value return here, so the callbacks fire only on a
        // change.
        if (visible == visibleToUser) {
            return;
        }
        visibleToUser = visible;
        if(visible) {
            if (firstLoad){
                firstLoad = false;
                onFirstVisible();
            }
            onVisible();
            dispatchVisibilityToChildren(true);
        }else {
            onInvisible();
            dispatchVisibilityToChildren(false);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null != unbinder){
            unbinder.unbind();
        }
        resetLoadState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchVisible(false);
        } else {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(visibleToUser && getUserVisibleHint()){
            dispatchVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstLoad guards this so the first show comes from onViewCreated; later resumes re-show
        // a fragment that onPause marked invisible.
        if (!firstLoad && !isHidden() && !visibleToUser && getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        initData(savedInstanceState);
        initView(view);
        // Set only after initData and initView, so hint changes before or during setup are left
        // for the check below.
        viewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreated) {
            if (visibleToUser && !isVisibleToUser) {
                dispatchVisible(false);
            } else if (!visibleToUser && isVisibleToUser) {
                dispatchVisible(true);
            }
        }
    }
}
