package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;

import com.game.wanq.player.model.GameIconAdapter;

/**
 * Windowed horizontal strip (game icon strip of a user page): the strip of {@link FxgdHorizontalScrollView} fed by a GameIconAdapter.
 */
public class WanguoHorizontalScrollView extends FxgdHorizontalScrollView {

    public WanguoHorizontalScrollView(Context context) {
        super(context);
    }

    public WanguoHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 将外部适配器绑定到HorizontalScrollView中并设置初始条目数目
     */
    public void setAdapter(GameIconAdapter adapter, int windowSize) {
        bindSource(adapter::getCount, adapter::getView, windowSize);
    }
}
