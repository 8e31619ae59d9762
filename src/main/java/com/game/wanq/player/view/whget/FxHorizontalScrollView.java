package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;

import com.game.wanq.player.model.LabelBeanAdapter;

/**
 * Windowed horizontal strip (label strip of the discover page): the strip of {@link FxgdHorizontalScrollView} fed by a LabelBeanAdapter.
 */
public class FxHorizontalScrollView extends FxgdHorizontalScrollView {

    public interface ItemClickListener extends OnItemClickListener {
    }

    public FxHorizontalScrollView(Context context) {
        super(context);
    }

    public FxHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 将外部适配器绑定到HorizontalScrollView中并设置初始条目数目
     */
    public void initDatas(LabelBeanAdapter adapter, int windowSize) {
        bindSource(adapter::getCount, adapter::getView, windowSize);
    }
}
