/*
 * Shows three entry actions for a user with no team: create a team, join a team, or go straight to
 * matches. Each action first passes a login check, then asks the parent IndexMatchParentFragment
 * to swap its child via switchFragment, and does nothing when the fragment is hosted elsewhere.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.view.View;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.utils.LoginUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

public class IndexMatchNoRegisterPlanFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.index_match_noregister_plan_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.createTeamLL:
                // When needLogin returns true, the click stops here and no fragment is switched.
                if (LoginUtils.needLogin(getActivity())) {
                    return;
                }
                // The instanceof check makes the click do nothing when this fragment is not hosted
                // by IndexMatchParentFragment.
                if (getParentFragment() instanceof IndexMatchParentFragment) {
                    ((IndexMatchParentFragment) getParentFragment()).switchFragment(new NewCreateTeamFragment());
                }
                break;
            case R.id.addTeamLL:
                if (LoginUtils.needLogin(getActivity())) {
                    return;
                }
                if (getParentFragment() instanceof IndexMatchParentFragment) {
                    ((IndexMatchParentFragment) getParentFragment()).switchFragment(new NewAddTeamFragment());
                }
                break;
            case R.id.immediatelyTv:
                if(LoginUtils.needLogin(getActivity())){
                    return;
                }
                if (getParentFragment() instanceof IndexMatchParentFragment) {
                    PrefsHelper prefs=PrefsHelper.getInstance(getActivity());
                    // Storing true makes the parent's showCurrentFragment pick the match fragment
                    // on later reloads, even with no team pid; the parent's initViews resets it to
                    // false when no team pid is stored.
                    prefs.put(prefs.keyEnterMatch,true);
                    ((IndexMatchParentFragment) getParentFragment()).switchFragment(IndexMatchFragment.newInstance());
                }
                break;
        }
    }
}
