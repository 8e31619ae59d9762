/*
 * Keeps the pages of a ViewPager in step with a TabLayout whose tabs show a title and a count
 * badge. addFragment appends to three parallel lists, so one index names the same page in
 * fragments, titles and badgeCounts; getItem, getPageTitle and createTabView all read them by that
 * index. setupTabs replaces each tab's custom view with one from createTabView. bindPager keeps
 * every page alive and passes page changes to CustomViewPager.updateForPage. setupTabs expects the
 * TabLayout to already hold one tab per fragment.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.view.whget.BadgeView;
import com.game.wanq.player.view.whget.CustomViewPager;
import com.wanq.create.player.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 这是一个FragmentPagerAdapter。管理Fragment及其Tab标题和角标数量
 */
public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private List<Integer> badgeCounts;

    private Context context;

    public MyFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragments = new LinkedList<>();
        this.titles = new LinkedList<>();
        this.badgeCounts = new LinkedList<>();
    }

    /**
     * All three lists grow together, which keeps their indexes aligned; count must be non-null
     * because createTabView unboxes it.
     */
    public void addFragment(Fragment fragment, String title, Integer count) {
        this.titles.add(title);
        this.fragments.add(fragment);
        this.badgeCounts.add(count);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // 设置Tab的自定义样式，用以展示角标数量
    public View createTabView(int position) {
        View tabView = LayoutInflater.from(this.context).inflate(R.layout.wanq_tab_layout_item, null);
        ((TextView) tabView.findViewById(R.id.textview)).setText(this.titles.get(position));

        View bV = tabView.findViewById(R.id.badgeview_target);
        BadgeView badgeView = new BadgeView(this.context);
        badgeView.setTargetView(bV);
        badgeView.setEllipsize(TextUtils.TruncateAt.END);
        badgeView.setSingleLine(true);
        badgeView.setBadgeMargin(0, 3, 3, 0);
        badgeView.setTextSize(10);

        String str = "";
        Integer count = this.badgeCounts.get(position);
        // Counts of 10000 or more become a capped label: 15000 gives 1万+, 25000 gives 2万+, and any
        // count from 30000 up gives 3万+. Smaller counts show as the plain number, e.g. 42 shows as
        // 42.
        if (count >= 10000 && count < 20000) {
            str = "1万+";
        } else if (count >= 20000 && count < 30000) {
            str = "2万+";
        } else if (count >= 30000) {
            str = "3万+";
        } else {
            str = Integer.toString(this.badgeCounts.get(position));
        }
        badgeView.setText(str);

        // A zero count hides the badge's target view instead of showing 0.
        if (this.badgeCounts.get(position) == 0) {
            bV.setVisibility(View.GONE);
        } else {
            bV.setVisibility(View.VISIBLE);
        }
        return tabView;
    }

    // 设置FragmentTabs
    public void setupTabs(TabLayout tabLayout) {
        // Treats the TabLayout's first child as the LinearLayout that holds the tab views, so that
        // middle dividers can be drawn between tabs.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this.context, R.drawable.layout_divider_vertical));
        for (int i = 0; i < this.fragments.size(); i++) {
            // getTabAt returns null past the last tab, so the TabLayout needs at least as many
            // tabs as fragments.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = tab.getCustomView();
            // 先从原父布局中移除旧的自定义View
            if (tabView != null) {
                ViewParent tabParent = tabView.getParent();
                if (tabParent != null) {
                    ((ViewGroup) tabParent).removeView(tabView);
                }
            }
            tab.setCustomView(this.createTabView(i));
        }
        // New custom views start unselected, so the tab that is already selected is marked here to
        // show its selected state.
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        tab.getCustomView().setSelected(true);
    }

    // 绑定viewPager
    public void bindPager(final CustomViewPager pager) {
        // A limit equal to the page count keeps every fragment alive off-screen instead of
        // destroying and recreating it on swipe.
        pager.setOffscreenPageLimit(this.fragments.size());
        // setOnPageChangeListener replaces any listener set earlier this way; both scrolling and
        // selection pass the current page index to updateForPage.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pager.updateForPage(position);
            }

            @Override
            public void onPageSelected(int position) {
                pager.updateForPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
