/*
 * Order center with two tabs, each a fragment in flContainer. Tapping a tab row changes which
 * fragment is visible, and the back row finishes the screen. Fragments are created lazily and
 * kept, so switching hides one and shows the other instead of replacing them, and each keeps its
 * state.
 */
package com.game.wanq.player.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.wanq.create.player.R;

/**
 * 订单中心
 */
public class DingdanZxActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout anlifanhui;//返回
    private LinearLayout llXdingdLayout, llJdingdLayout;//订单布局
    private TextView tvXdingdText, tvJdingdText;//订单
    /**
     * Null until its tab is first shown, unless the fragment manager restored it.
     */
    private XdanFragment xdanFragment;
    private JdanFragment jdanFragment;

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wanq_dingdanzx_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        anlifanhui = findViewById(R.id.huifufanhui);
        anlifanhui.setOnClickListener(this);
        llXdingdLayout = findViewById(R.id.llXdingdLayout);
        llXdingdLayout.setOnClickListener(this);
        llJdingdLayout = findViewById(R.id.llJdingdLayout);
        llJdingdLayout.setOnClickListener(this);
        tvXdingdText = findViewById(R.id.tvXdingdText);
        tvJdingdText = findViewById(R.id.tvJdingdText);
        // After re-creation the fragment manager already holds the fragments added earlier.
        // Looking them up by tag reuses them, so showOrderTab does not add a second copy.
        xdanFragment = (XdanFragment) getSupportFragmentManager().findFragmentByTag("xdanFragment");
        jdanFragment = (JdanFragment) getSupportFragmentManager().findFragmentByTag("jdanFragment");
        // The screen opens on the first tab.
        showOrderTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.huifufanhui:
                finish();
                break;
            case R.id.llXdingdLayout:
                showOrderTab(0);
                break;
            case R.id.llJdingdLayout:
                showOrderTab(1);
                break;
        }
    }

    /**
     * 显示订单页
     */
    private void showOrderTab(int index) {
        //开启事务
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //隐藏所有fragment
        hideFragments(fragmentTransaction);
        // Every call first hides both fragments in the same transaction, then adds the chosen
        // fragment if it does not exist yet and shows it. An index other than 0 or 1 only hides
        // both.
        switch (index) {
            case 0:
                if (xdanFragment == null) {
                    xdanFragment = new XdanFragment();
                    // The tag must match the one read in initData, or a restored fragment would
                    // not be found.
                    fragmentTransaction.add(R.id.flContainer, xdanFragment, "xdanFragment");
                }
                fragmentTransaction.show(xdanFragment);//显示xdanFragment
                break;
            case 1:
                if (jdanFragment == null) {
                    jdanFragment = new JdanFragment();
                    fragmentTransaction.add(R.id.flContainer, jdanFragment, "jdanFragment");
                }
                fragmentTransaction.show(jdanFragment);//显示jdanFragment
                break;
        }
        fragmentTransaction.commit();//提交事务
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // A null fragment has not been added yet, so there is nothing to hide.
        if (xdanFragment != null) {
            fragmentTransaction.hide(xdanFragment);
        }
        if (jdanFragment != null) {
            fragmentTransaction.hide(jdanFragment);
        }
    }
}
