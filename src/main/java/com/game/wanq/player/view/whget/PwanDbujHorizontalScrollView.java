package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;

import com.game.wanq.player.model.AccompanyAdapter;

/**
 * Windowed horizontal strip (game strip of the accompany page): the strip of {@link FxgdHorizontalScrollView} fed by a AccompanyAdapter.
 */
public class PwanDbujHorizontalScrollView extends FxgdHorizontalScrollView {

    public interface GameItemClickListener extends OnItemClickListener {
    }

    public PwanDbujHorizontalScrollView(Context context) {
        super(context);
    }

    public PwanDbujHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 将外部适配器绑定到HorizontalScrollView中并设置初始条目数目
     */
    public void setAdapter(AccompanyAdapter adapter, int windowSize) {
        bindSource(adapter::getCount, adapter::getView, windowSize);
    }
}
