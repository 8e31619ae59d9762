/*
 * Adapts an AccompanyGalleryAdapter to the windowed strip of FxgdHorizontalScrollView: setAdapter
 * passes the adapter's count and view methods, with the window size, to the inherited bindSource.
 * AccompanyItemClickListener only gives the parent's OnItemClickListener another name.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;

import com.game.wanq.player.model.AccompanyGalleryAdapter;

/**
 * Windowed horizontal strip (accompany gallery strip): the strip of {@link FxgdHorizontalScrollView} fed by a AccompanyGalleryAdapter.
 */
public class PwanHorizontalScrollView extends FxgdHorizontalScrollView {

    public interface AccompanyItemClickListener extends OnItemClickListener {
    }

    public PwanHorizontalScrollView(Context context) {
        super(context);
    }

    public PwanHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 将外部适配器绑定到HorizontalScrollView中并设置初始条目数目
     */
    public void setAdapter(AccompanyGalleryAdapter adapter, int windowSize) {
        bindSource(adapter::getCount, adapter::getView, windowSize);
    }
}
