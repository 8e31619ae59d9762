package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;

import com.game.wanq.player.model.PhangTagAdapter;

/**
 * Windowed horizontal strip (tag strip of the ranking page): the strip of {@link FxgdHorizontalScrollView} fed by a PhangTagAdapter.
 */
public class PhHorizontalScrollView extends FxgdHorizontalScrollView {

    public interface TagClickListener extends OnItemClickListener {
    }

    public PhHorizontalScrollView(Context context) {
        super(context);
    }

    public PhHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 将外部适配器绑定到HorizontalScrollView中并设置初始条目数目
     */
    public void setAdapter(PhangTagAdapter adapter, int windowSize) {
        bindSource(adapter::getCount, adapter::getView, windowSize);
    }
}
