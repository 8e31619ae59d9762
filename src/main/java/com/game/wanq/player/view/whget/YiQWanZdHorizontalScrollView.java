package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;

import com.game.wanq.player.model.TeamMemberAdapter;

/**
 * Windowed horizontal strip (team member strip): the strip of {@link FxgdHorizontalScrollView} fed by a TeamMemberAdapter.
 */
public class YiQWanZdHorizontalScrollView extends FxgdHorizontalScrollView {

    public interface ItemClickListener extends OnItemClickListener {
    }

    public YiQWanZdHorizontalScrollView(Context context) {
        super(context);
    }

    public YiQWanZdHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 将外部适配器绑定到HorizontalScrollView中并设置初始条目数目
     */
    public void setAdapter(TeamMemberAdapter adapter, int windowSize) {
        bindSource(adapter::getCount, adapter::getView, windowSize);
    }
}
