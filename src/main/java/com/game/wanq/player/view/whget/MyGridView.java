/*
 * A grid that measures tall enough to show every row, for use inside a scrolling parent that
 * supplies the scrolling instead.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 用于当嵌套使用ScrollView
 */
public class MyGridView extends GridView {

	/**
	 * True between a measure pass and the layout that follows it.
	 */
	public boolean measuring = false;

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 设置不滚动 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, since its top two bits
		// store the mode; AT_MOST with it lets the grid take its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		measuring = true ;
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		measuring = false ;
		super.onLayout(changed, l, t, r, b);
	}
}
