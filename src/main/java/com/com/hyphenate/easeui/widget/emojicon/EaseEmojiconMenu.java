/*
 * Builds the emoji panel from one inflated layout holding a pager, a dot indicator and a tab bar,
 * reading the grid's columns and rows from styled attributes. setEmojiconGroups copies the groups
 * into a list, adds one tab per group and hands the list to the pager. The inner listener then
 * routes pager events: emoji and backspace taps go to the listener held by the base class, while
 * page and group changes drive the indicator's dots and the selected tab. A tab tap moves the
 * pager to that group. All three child views must exist in the layout.
 */
package com.com.hyphenate.easeui.widget.emojicon;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.com.hyphenate.easeui.domain.EmojiconEntity;
import com.com.hyphenate.easeui.domain.EmojiconGroupEntity;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情控件
 * EaseEmojiconMenuBase类的子类，setEmojiconGroups为表情的分组
 * 监听器有两个方法
 * {@link EmojiconMenuListener#onEmojiconClicked} 表情点击事件
 * {@link EmojiconMenuListener#onBackspaceClicked} 回退点击事件
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {

    //每行有多少个表情
    private int emojiconsPerRow;
    //多少行表情
    private int rows;
    //指示器的dot呈现及切换
    private EaseEmojiconIndicatorView indicatorView;
    //表情分页展示
    private EaseEmojiconPagerView pagerView;
    //表情分组
    private List<EmojiconGroupEntity> emojiconGroups = new ArrayList<>();
    //表情分类栏
    private EaseEmojiconScrollTabBar tabBar;

    public EaseEmojiconMenu(Context context) {
        super(context);
        init(context, null);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EaseEmojiconMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    //设置tab是否显示出来
    public void setTabBarVisibility(boolean show) {
        if (!show) {
            tabBar.setVisibility(GONE);
        } else {
            tabBar.setVisibility(VISIBLE);
        }
    }

    //初始化
    private void init(Context context, AttributeSet attrs) {
        // Inflating into this view makes the children available to findViewById below.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_emojicon, this);
        // When attrs is null, getInt falls back to its defaults, giving 7 columns and 4 rows.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseEmojiconMenu);
        //每行的表情数量（属性索引1）
        emojiconsPerRow = ta.getInt(R.styleable.EaseEmojiconMenu_emojiconColumns, 7);
        //行数（属性索引0）
        rows = ta.getInt(R.styleable.EaseEmojiconMenu_emojiconRows, 4);
        // The TypedArray is released once both values are read.
        ta.recycle();

        pagerView = (EaseEmojiconPagerView) findViewById(R.id.pager_view);
        indicatorView = (EaseEmojiconIndicatorView) findViewById(R.id.indicator_view);
        tabBar = (EaseEmojiconScrollTabBar) findViewById(R.id.tab_bar);
    }

    public void setEmojiconGroups(List<EmojiconGroupEntity> groups) {
        // A null or empty list leaves the menu untouched: no tabs, no pager listener and no tab
        // click handler.
        if (groups != null && groups.size() != 0) {
            for (EmojiconGroupEntity group : groups) {
                emojiconGroups.add(group);
                tabBar.addTab(group.getIcon());
            }
            // The listener is attached before init, so it is already in place while the pager is
            // built.
            pagerView.setPagerViewListener(new PagerListener());
            pagerView.init(emojiconGroups, emojiconsPerRow, rows);
            //tab item点击事件
            tabBar.setTabBarItemClickListener(new EaseEmojiconScrollTabBar.OnTabClickListener() {
                @Override
                public void onItemClick(int position) {
                    pagerView.setGroupPostion(position);
                }
            });
        }
    }

    /**
     * Appends to the same list, pager and tab bar, so tab order keeps matching group order.
     */
    public void addEmojiconGroup(EmojiconGroupEntity group) {
        emojiconGroups.add(group);
        pagerView.addEmojiconGroup(group, true);
        tabBar.addTab(group.getIcon());
    }

    /**
     * Translates pager callbacks into indicator, tab bar and menu listener updates.
     */
    private class PagerListener implements EaseEmojiconPagerView.PagerViewListener {

        @Override
        public void onEmojiconClicked(EmojiconEntity emojicon) {
            // With no menu listener set, taps are dropped.
            if (listener != null) {
                listener.onEmojiconClicked(emojicon);
            }
        }

        @Override
        public void onBackspaceClicked() {
            if (listener != null) {
                listener.onBackspaceClicked();
            }
        }

        @Override
        public void onScrolled(int oldPosition, int newPosition) {
            indicatorView.switchDot(oldPosition, newPosition);
        }

        @Override
        public void onGroupChanged(int position, int groupSize) {
            // Shows groupSize dots for the new group, then highlights that group's tab.
            indicatorView.updateVisibleDots(groupSize);
            tabBar.selectTab(position);
        }

        @Override
        public void onGroupStarted(int groupSize, int dotCount) {
            // Creates groupSize dots and then shows dotCount of them; with groupSize 5 and
            // dotCount 3, five dots exist and the last two are hidden.
            indicatorView.initDots(groupSize);
            indicatorView.updateVisibleDots(dotCount);
            tabBar.selectTab(0);
        }

        @Override
        public void onDotSelected(int selectPosition) {
            indicatorView.selectDot(selectPosition);
        }

        @Override
        public void onDotsCountChanged(int dotCount) {
            indicatorView.updateVisibleDots(dotCount);
        }

    }

}
