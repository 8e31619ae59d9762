package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;

import com.game.wanq.player.model.TeamAdapter;

/**
 * Windowed horizontal strip (team strip of the forum list): the strip of {@link FxgdHorizontalScrollView} fed by a TeamAdapter.
 */
public class YiQWanzzdwHorizontalScrollView extends FxgdHorizontalScrollView {

    public YiQWanzzdwHorizontalScrollView(Context context) {
        super(context);
    }

    public YiQWanzzdwHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 将外部适配器绑定到HorizontalScrollView中并设置初始条目数目
     */
    public void setAdapter(TeamAdapter adapter, int windowSize) {
        bindSource(adapter::getCount, adapter::getView, windowSize);
    }
}
