package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;

import com.game.wanq.player.model.ItemTextAdapter;

/**
 * Windowed horizontal strip (game strip above the player and team lists): the strip of {@link FxgdHorizontalScrollView} fed by a ItemTextAdapter.
 */
public class PWWanCKGDHorizontalScrollView extends FxgdHorizontalScrollView {

    public interface CardClickListener extends OnItemClickListener {
    }

    public PWWanCKGDHorizontalScrollView(Context context) {
        super(context);
    }

    public PWWanCKGDHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 将外部适配器绑定到HorizontalScrollView中并设置初始条目数目
     */
    public void setAdapter(ItemTextAdapter adapter, int windowSize) {
        bindSource(adapter::getCount, adapter::getView, windowSize);
    }
}
