/*
 * Hosts a two-tab screen whose pages are two fragments in a ViewPager, with a back control and a
 * title bar fitted to a fully transparent status bar. initData looks up the views, builds the
 * fragments in page order 0 and 1, and installs the adapter. Tapping a tab header jumps the pager
 * and restyles both headers. Swiping reaches onPageSelected instead, which applies the same
 * styling for the selected index. The selected header gets colorPrimaryCHS text and a visible
 * indicator, and the other gets colorPrimaryBS text and an invisible one.
 */
package com.game.wanq.player.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.game.wanq.player.model.ViewPagerFragmentAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.utils.AppUtils;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

public class HdongZxActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;

    private LinearLayout contentLayout;

    private TextView contentText;

    private View contentIndicator;

    private RelativeLayout titleBar;

    private LinearLayout giftLayout;

    private TextView giftText;

    private View giftIndicator;

    private ViewPager viewPager;

    private ViewPagerFragmentAdapter pagerAdapter;

    /**
     * Page list handed to the adapter. Its order fixes the page indices, so index 0 must be the
     * HDNR fragment and index 1 the HDSN one to match onClick and onPageSelected.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Filled by the generated HdongZxActivity_ViewBinding. initData uses it at once, so it must
     * already be bound when initData runs.
     */
    @BindView(R.id.statusBarV)
    View statusBarV;

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);
        backLayout  = (LinearLayout) findViewById(R.id.huifufanhui);
        backLayout.setOnClickListener(this);
        contentLayout  = (LinearLayout) findViewById(R.id.huodongneirLyout);
        contentText  = (TextView) findViewById(R.id.huodongneirText);
        contentIndicator  = findViewById(R.id.huodongneirView);
        contentLayout.setOnClickListener(this);
        titleBar = (RelativeLayout) findViewById(R.id.huodongYmL);
        giftLayout  = (LinearLayout) findViewById(R.id.lipingshounaLyout);
        giftText  = (TextView) findViewById(R.id.lipingshounaText);
        giftIndicator  = findViewById(R.id.lipingshounaView);
        giftLayout.setOnClickListener(this);
        AppUtils.adaptStatusBar(this, titleBar);
        viewPager  = (ViewPager) findViewById(R.id.huodongzzVPager);
        // Each fragment receives the pager and its own page index, which must agree with its
        // position in fragments.
        HDNRFragment HDNRfragment = new HDNRFragment(viewPager, 0);
        HDSNFragment HDSNFragment = new HDSNFragment(viewPager, 1);
        fragments.add(HDNRfragment);
        fragments.add(HDSNFragment);
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setFocusable(false);
        // Swipes never go through onClick, so this listener is what keeps the tab headers in step
        // with the visible page.
        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.huifufanhui:
                finish();
                break;
            case R.id.huodongneirLyout:
                // Jumps to page 0 and styles the headers directly with the same colors and
                // visibility that onPageSelected applies for index 0.
                viewPager.setCurrentItem(0);
                contentText.setTextColor(getResources().getColor(R.color.colorPrimaryCHS));
                contentIndicator.setVisibility(View.VISIBLE);
                giftText.setTextColor(getResources().getColor(R.color.colorPrimaryBS));
                giftIndicator.setVisibility(View.INVISIBLE);
                break;
            case R.id.lipingshounaLyout:
                viewPager.setCurrentItem(1);
                contentText.setTextColor(getResources().getColor(R.color.colorPrimaryBS));
                contentIndicator.setVisibility(View.INVISIBLE);
                giftText.setTextColor(getResources().getColor(R.color.colorPrimaryCHS));
                giftIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        /**
         * Only indices 0 and 1 are handled. Any other value leaves both headers as they were.
         */
        @Override
        public void onPageSelected(int i) {
            if (i == 0) {
                contentText.setTextColor(getResources().getColor(R.color.colorPrimaryCHS));
                contentIndicator.setVisibility(View.VISIBLE);
                giftText.setTextColor(getResources().getColor(R.color.colorPrimaryBS));
                giftIndicator.setVisibility(View.INVISIBLE);
            } else if (i == 1) {
                contentText.setTextColor(getResources().getColor(R.color.colorPrimaryBS));
                contentIndicator.setVisibility(View.INVISIBLE);
                giftText.setTextColor(getResources().getColor(R.color.colorPrimaryCHS));
                giftIndicator.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain statusBarV and every id looked up in initData, or those lookups
        // return null.
        return R.layout.wanq_hdongzx_layout;
    }

}
