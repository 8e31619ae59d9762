package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.utils.StringUtils;
import com.game.wanq.player.newwork.utils.UserPrefs;
import com.wanq.create.player.R;

public class IndexMatchParentFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance: any instance's onPause makes the next onResume of
     * any instance re-run showCurrentFragment.
     */
    public static boolean needReload=false;

    private IndexMatchNoRegisterPlanFragment noRegisterFragment;
    private IndexMatchFragment matchFragment;

    private UserPrefs prefs;
    /**
     * False until initView has run, so a visibility hint arriving earlier does nothing.
     */
    private boolean initialized = false;

    @Override
    protected int getLayoutId() {
        return R.layout.index_match_parent_fragment;
    }

    public static IndexMatchParentFragment newInstance(int registerState) {
        IndexMatchParentFragment fragment = new IndexMatchParentFragment();
        Bundle args = new Bundle();
        args.putInt("register_fragment", registerState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        initialized = true;
        prefs = UserPrefs.getInstance(getHostActivity());
        // Without a team pid the match flag is reset, so the no-register screen shows unless
        // "register_fragment" is 1.
        if (StringUtils.isEmpty(prefs.getString(prefs.keyTeamPid, ""))) {
            prefs.putBoolean(prefs.keyEnterMatch, false);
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
        if (initialized && isVisibleToUser) {
            showCurrentFragment();
        }
    }

    private void showCurrentFragment() {
        Bundle bundle = getArguments();
        // A "register_fragment" of 1 always shows the match fragment; missing arguments or any
        // other value fall back to the stored prefs.
        int registerFragment = 0;
        if (bundle != null) {
            registerFragment = bundle.getInt("register_fragment", 0);
        }
        prefs = UserPrefs.getInstance(getHostActivity());
        //没有用户ID时清空战队ID
        if (StringUtils.isEmpty(prefs.getString(prefs.keyUserPid, ""))) {
            prefs.putString(prefs.keyTeamPid, "");
        }
        // Both children are created once and reused by every later switch.
        if (noRegisterFragment == null) {
            noRegisterFragment = new IndexMatchNoRegisterPlanFragment();
        }

        if (matchFragment == null) {
            matchFragment = IndexMatchFragment.newInstance();
        }

        String userFactionId = prefs.getString(prefs.keyTeamPid, "");
        if (registerFragment == 1) {
            switchFragment(matchFragment);
        } else {
            if (prefs.getBoolean(prefs.keyEnterMatch, false)) {
                switchFragment(matchFragment);
            } else {
                if (StringUtils.isEmpty(userFactionId)) {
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
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each switch adds a back-stack entry, so repeated reloads stack entries;
        // commitAllowingStateLoss lets a switch from onResume or a visibility hint go through even
        // after state is saved, and such a transaction can be lost on restore.
        transaction.replace(R.id.containerFl, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


}
