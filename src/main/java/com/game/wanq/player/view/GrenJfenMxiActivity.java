/*
 * Sets up a back button and a tabbed pager of four fragments titled all, income, spending and
 * completed. onCreate registers each fragment with its tab title in TabPagerAdapter, then gives
 * the adapter to the pager and ties the tab strip to the pager, so tabs appear in the order pages
 * were added.
 */
package com.game.wanq.player.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import com.game.wanq.player.view.whget.CustomViewPager;
import com.wanq.create.player.R;

import java.util.LinkedList;
import java.util.List;

public class GrenJfenMxiActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * detailButton gets this listener, but onClick has a case only for the back button, so its
     * taps do nothing here.
     */
    private LinearLayout backButton, detailButton;

    private CustomViewPager viewPager;
    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_jfendhuanmingx_layout);
        backButton = (LinearLayout) findViewById(R.id.dhuanmxifanhui);
        backButton.setOnClickListener(this);
        detailButton = (LinearLayout) findViewById(R.id.gerendhuanmingxi);
        detailButton.setOnClickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (CustomViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        // The order of addPage calls fixes tab order and positions; newInstance is an instance
        // method, so each line builds one fragment only to obtain another.
        pagerAdapter.addPage(new GrenJfenQBuFragment().newInstance(), "全部");
        pagerAdapter.addPage(new GrenJfenSRuFragment().newInstance(), "收入");
        pagerAdapter.addPage(new GrenJfenZchuFragment().newInstance(), "支出");
        pagerAdapter.addPage(new GrenJfenWchengFragment().newInstance(), "完成");
        viewPager.setAdapter(pagerAdapter);
        // Tabs are built from the adapter's getCount and getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dhuanmxifanhui:
                finish();
                break;
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists; addPage appends to both, so index i in
     * each refers to the same page.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles = new LinkedList<>();
        private List<Fragment> fragments = new LinkedList<>();
        private Context context;

        public TabPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }

        public void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
