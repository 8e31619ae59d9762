/*
 * Shows one of two child screens in the container addContainerFl, choosing again on every resume
 * by whether a user id is stored. With no id it shows RegisterFragment and the status-bar spacer.
 * With an id it hides the spacer and shows RecordingScreenFragment. Both children are created once
 * in initViews and reused by each replacement.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

/**
 * 战绩
 */

public class MainRecordFragment extends BaseFragment {
    @BindView(R.id.statusBarV)
    View statusBarV;

    private RegisterFragment registerFragment;
    private RecordingScreenFragment recordingFragment;
    private FragmentManager childFragmentManager;
    private String userId;
    private boolean notLoggedIn;
    private PreferenceHelper prefs;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);
        statusBarV = view.findViewById(R.id.statusBarV);
        adjustViewHeight(statusBarV);
        registerFragment = new RegisterFragment();
        recordingFragment = new RecordingScreenFragment();
        childFragmentManager = getChildFragmentManager();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // onResume reads prefs, so this assignment must happen before the first resume.
        prefs = PreferenceHelper.getInstance(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = prefs.getEncodedString(prefs.userId, "");
        // An empty stored id, which is also the default when none is saved, counts as logged out.
        notLoggedIn = StringUtil.isEmpty(userId);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (notLoggedIn) {
            statusBarV.setVisibility(View.VISIBLE);
            transaction.replace(R.id.addContainerFl, registerFragment);
        } else {
            statusBarV.setVisibility(View.GONE);
            // Marks the recording child as visible before it is attached.
            recordingFragment.setUserVisibleHint(true);
            transaction.replace(R.id.addContainerFl, recordingFragment);
        }
        // Permits the commit even after the host's state is saved, where a plain commit would
        // throw; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_record_fragment;
    }

    @Override
    protected void initData() {

    }
}
