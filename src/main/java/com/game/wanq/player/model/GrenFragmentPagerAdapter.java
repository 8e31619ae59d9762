/*
 * Pager adapter over page views supplied one at a time through addPage, which appends to three
 * parallel lists so that index i in pageViews, pageTitles and badgeCounts all describe page i. The
 * pager inserts and removes those same view objects. createTabView builds a custom tab for a
 * position from its title and numeric badge.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.wanq.player.view.whget.BadgeView;
import com.wanq.create.player.R;

import java.util.LinkedList;
import java.util.List;

public class GrenFragmentPagerAdapter extends PagerAdapter {

    // Tab Titles
    public List<String> pageTitles;
    public List<Integer> badgeCounts;
    public List<View> pageViews;

    private Context context;

    public GrenFragmentPagerAdapter(Context context) {
        this.context = context;
        pageViews = new LinkedList<>();
        pageTitles = new LinkedList<>();
        badgeCounts = new LinkedList<>();
    }

    public void addPage(View pageView, String title, int badgeCount) {
        pageViews.add(pageView);
        pageTitles.add(title);
        badgeCounts.add(badgeCount);
    }

    @Override public int getCount() {
        return pageViews.size();
    }

    @Override public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so the key object and the view are
        // compared by identity.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pageViews.get(position).setLayoutParams(params);
        // The same view instance is added on every instantiation, so it has to be detached by
        // destroyItem before the pager adds it again.
        container.addView(pageViews.get(position), 0);
        return pageViews.get(position);
    }

    public View createTabView(int position) {
        View tab = LayoutInflater.from(context).inflate(R.layout.wanq_tab_layout_item, null);
        TextView tv = (TextView) tab.findViewById(R.id.textview);
        tv.setText(pageTitles.get(position));
        View target_view = tab.findViewById(R.id.badgeview_target);
        BadgeView bv = new BadgeView(context);
        bv.setTargetView(target_view);
        bv.setEllipsize(TextUtils.TruncateAt.END);
        bv.setSingleLine(true);
        bv.setBadgeMargin(0, 6, 6, 0);
        bv.setTextSize(10);
        bv.setText(Integer.toString(badgeCounts.get(position)));
        // A badge count of 0 hides the whole badge target view; any other count, for example 3,
        // shows it with the text "3".
        if (badgeCounts.get(position) == 0)
            target_view.setVisibility(View.GONE);
        else
            target_view.setVisibility(View.VISIBLE);
        return tab;
    }
}
