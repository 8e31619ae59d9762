/*
 * Hosts either IndexMatchNoRegisterPlanFragment or IndexMatchFragment in containerFl, choosing
 * between them from the register_fragment argument and stored prefs. showCurrentFragment runs from
 * initViews, from onResume after a pause, and whenever the fragment becomes visible after
 * initViews. The two child instances are created once and reused, so switchFragment's identity
 * check can skip a replace when the chosen child is already shown. Child fragments can also call
 * switchFragment directly to show other screens.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

public class IndexMatchParentFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance; any instance's onPause sets it, and the next
     * onResume that sees it reloads and resets it.
     */
    public static boolean needReload=false;

    private IndexMatchNoRegisterPlanFragment noRegisterFragment;
    private IndexMatchFragment matchFragment;

    private PrefsHelper prefs;
    /**
     * False until initViews has run, so a visibility hint arriving earlier does nothing.
     */
    private boolean initialized = false;

    @Override
    protected int getLayoutId() {
        return R.layout.index_match_parent_fragment;
    }

    /**
     * A registerState of 1 forces the match fragment; any other value leaves the choice to prefs
     * in showCurrentFragment.
     */
    public static IndexMatchParentFragment newInstance(int registerState) {
        IndexMatchParentFragment fragment = new IndexMatchParentFragment();
        Bundle args = new Bundle();
        args.putInt("register_fragment", registerState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initialized = true;
        prefs = PrefsHelper.getInstance(getActivity());
        // With no stored team pid, keyEnterMatch is reset so a user without a team sees the entry
        // screen again, unless the argument forces the match fragment.
        if (StringUtil.isEmpty(prefs.getString(prefs.teamPidKey, ""))) {
            prefs.put(prefs.keyEnterMatch, false);
        }
        showCurrentFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        needReload=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(needReload) {
            needReload=false;
            showCurrentFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view exists, and the initialized guard keeps
        // showCurrentFragment from running then.
        if (initialized && isVisibleToUser) {
            showCurrentFragment();
        }
    }

    /**
     * Example: argument 0, keyEnterMatch false and an empty team pid select noRegisterFragment;
     * the same case with a stored team pid, or with keyEnterMatch true, selects matchFragment.
     */
    private void showCurrentFragment() {
        Bundle bundle = getArguments();
        int registerFragment = 0;
        if (bundle != null) {
            registerFragment = bundle.getInt("register_fragment", 0);
        }
        // Re-read on every call because this method can run from setUserVisibleHint or onResume.
        prefs = PrefsHelper.getInstance(getActivity());
        //没有用户ID时清空战队ID
        if (StringUtil.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
            prefs.put(prefs.teamPidKey, "");
        }
        if (noRegisterFragment == null) {
            noRegisterFragment = new IndexMatchNoRegisterPlanFragment();
        }

        if (matchFragment == null) {
            matchFragment = IndexMatchFragment.newInstance();
        }

        String userFactionId = prefs.getString(prefs.teamPidKey, "");
        if (registerFragment == 1) {
            switchFragment(matchFragment);
        } else {
            if (prefs.getBoolean(prefs.keyEnterMatch, false)) {
                switchFragment(matchFragment);
            } else {
                if (StringUtil.isEmpty(userFactionId)) {
                    switchFragment(noRegisterFragment);
                } else {
                    //有战队,默认为赛事
                    switchFragment(matchFragment);
                }
            }
        }
    }

    public void switchFragment(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The comparison is by identity, so a freshly built fragment never matches, and only a
        // repeated switch to one of the reused instances returns early.
        if (fragmentManager.findFragmentById(R.id.containerFl) == fragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each switch to a different child adds a back-stack entry;
        // commitAllowingStateLoss lets a switch from onResume or a visibility hint go through even
        // after state is saved, and such a transaction can be lost on restore.
        transaction.replace(R.id.containerFl, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


}
