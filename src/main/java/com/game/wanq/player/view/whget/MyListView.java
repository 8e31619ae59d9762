/*
 * A list that measures tall enough to show every row, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 用于当嵌套使用ScrollView
 * 
 */
public class MyListView extends ListView {
	/**
	 * Cleared at the start of each layout pass.
	 */
	public boolean layoutPending ;
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 设置不滚动 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can carry, lets the
		// list take the height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutPending = false ;
		super.onLayout(changed, l, t, r, b);
	}
}
