package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;

import com.game.wanq.player.model.PlayerAdapter;

/**
 * Windowed horizontal strip (player strip of the forum list): the strip of {@link FxgdHorizontalScrollView} fed by a PlayerAdapter.
 */
public class YiQWanwjHorizontalScrollView extends FxgdHorizontalScrollView {

    public YiQWanwjHorizontalScrollView(Context context) {
        super(context);
    }

    public YiQWanwjHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 将外部适配器绑定到HorizontalScrollView中并设置初始条目数目
     */
    public void setAdapter(PlayerAdapter adapter, int windowSize) {
        bindSource(adapter::getCount, adapter::getView, windowSize);
    }
}
