/*
 * Opens a profile screen for the user id passed in the launching intent's "uid" extra, using the
 * same layout as MyFragment. initData gives the container to a FragmentSwitcher, registers two
 * tags alongside the two fragment classes, and then shows the personal center when an id is
 * present, otherwise the register screen.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.utils.FragmentSwitcher;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

/**
 * des:查看其它人信息
 */
public class OtherCentersActivity extends BaseActivity {
    /**
     * These tags are the keys later given to switchTo, listed in the same order as the fragment
     * classes.
     */
    private String registerTag = "RegisterFragment";
    private String pCenterTag = "PCenterFragment";
    @BindView(R.id.mYFLayout)
    FrameLayout mYFLayout;
    @BindView(R.id.statusBarV)
    View statusBarV;

    private FragmentSwitcher switcher;
    private String uid;


    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        clearViewPadding(statusBarV);
        uid = getIntent().getStringExtra("uid");

        switcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.mYFLayout);
        switcher.setTags(registerTag, pCenterTag);
        switcher.setFragmentClasses(RegisterFragment.class, PCenterFragment.class);
        if (!StringUtil.isEmpty(uid)) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            // Both fragments get the same bundle holding the id; when there is no id, no arguments
            // are set.
            switcher.setArguments(bundle, bundle);
            switcher.switchTo(pCenterTag);
        } else {
            switcher.switchTo(registerTag);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_fragment;
    }
}
