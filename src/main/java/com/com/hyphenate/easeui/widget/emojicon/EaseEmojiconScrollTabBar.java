/*
 * Holds a horizontal strip of icon tabs, built in code, inside a HorizontalScrollView. addTab
 * appends one tab whose click reports its index. selectTab highlights one tab and scrolls just far
 * enough to show it. Indexes follow the order of the addTab calls, and nothing here removes a tab.
 */
package com.com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情分类栏：每个分组一个图标tab，横向滚动，点击tab通知监听
 */
public class EaseEmojiconScrollTabBar extends LinearLayout {

    private HorizontalScrollView scrollView;
    private LinearLayout tabContainer;
    private List<ImageView> tabList = new ArrayList<>();
    private OnTabClickListener itemClickListener;
    private int tabWidth;

    public interface OnTabClickListener {
        void onItemClick(int position);
    }

    public EaseEmojiconScrollTabBar(Context context) {
        this(context, null);
    }

    public EaseEmojiconScrollTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Tabs are 60 dp wide and the bar is 40 dp high, so they keep the same physical size at
        // any screen density.
        tabWidth = (int) (60 * density);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(HORIZONTAL);
        scrollView.addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * density)));
    }

    /**
     * 添加一个tab，icon为图标资源id
     */
    public void addTab(int icon) {
        ImageView tab = new ImageView(getContext());
        tab.setImageResource(icon);
        tab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // A sixth of the tab width on every side, which is 10 dp at the 60 dp width.
        int padding = tabWidth / 6;
        tab.setPadding(padding, padding, padding, padding);
        // The index is fixed at the tab count before this add, so the first tab reports 0, the
        // next reports 1, and so on.
        final int position = tabList.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        tabContainer.addView(tab, new LayoutParams(tabWidth, LayoutParams.MATCH_PARENT));
        tabList.add(tab);
    }

    /**
     * 选中position处的tab并滚动到可见
     */
    public void selectTab(int position) {
        if (position < 0 || position >= tabList.size()) {
            return;
        }
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).setBackgroundColor(i == position ? Color.parseColor("#E5E5E5") : Color.TRANSPARENT);
        }
        ImageView selected = tabList.get(position);
        // These edges are relative to tabContainer, the scroll view's only child, so they compare
        // directly with getScrollX.
        int left = selected.getLeft();
        int right = selected.getRight();
        // Scrolls only when the tab is partly out of view. For example, in a 300 px wide view at
        // scrollX 0, a tab spanning 300 to 360 px scrolls the strip to 60.
        if (left < scrollView.getScrollX()) {
            scrollView.smoothScrollTo(left, 0);
        } else if (right > scrollView.getScrollX() + scrollView.getWidth()) {
            scrollView.smoothScrollTo(right - scrollView.getWidth(), 0);
        }
    }

    public void setTabBarItemClickListener(OnTabClickListener listener) {
        this.itemClickListener = listener;
    }
}
