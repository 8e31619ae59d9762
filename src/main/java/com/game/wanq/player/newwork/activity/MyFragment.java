/*
 * Shows the user's own tab: a register screen when no user id is stored, otherwise the
 * personal-center screen for that id. initViews builds both child fragments and caches the child
 * fragment manager, and initListeners fetches the preference helper. onResume reads the stored id
 * and swaps the container's content, so it relies on those three fields already being set.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

public class MyFragment extends BaseFragment {

    private View statusBarView;

    private FragmentTransaction transaction;
    private FragmentManager childFragmentManager;

    private boolean notLoggedIn;
    private String uid;
    private PreferenceHelper prefs;
    private RegisterFragment registerFragment;
    private PCenterFragment pCenterFragment;

    @Override
    protected void initListeners() {
        super.initListeners();

        prefs = PreferenceHelper.getInstance(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The empty-string default means a missing id counts as not logged in through the isEmpty
        // check below.
        uid = prefs.getEncodedString(prefs.userId, "");
        notLoggedIn = StringUtil.isEmpty(uid);

        // This runs on every resume, so a login or logout done elsewhere takes effect when the
        // user comes back to this tab.
        transaction = childFragmentManager.beginTransaction();
        if (notLoggedIn) {
            transaction.replace(R.id.mYFLayout, registerFragment);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            // The personal-center fragment reads the id from its arguments under the key "uid".
            pCenterFragment.setArguments(bundle);
            transaction.replace(R.id.mYFLayout, pCenterFragment);
        }
        transaction.commit();
    }

    @Override
    public void initViews(View handleView, Bundle savedInstanceState) {
        statusBarView = handleView.findViewById(R.id.statusBarV);
        adjustViewHeight(statusBarView);

        registerFragment = new RegisterFragment();
        pCenterFragment = new PCenterFragment();
        childFragmentManager = getChildFragmentManager();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.my_fragment;
    }
}
