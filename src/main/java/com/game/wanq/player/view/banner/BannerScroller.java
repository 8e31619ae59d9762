package com.game.wanq.player.view.banner;

import android.content.Context;
import android.widget.Scroller;

/**
 * The Banner pager's scroller: every page change it animates takes the duration given to
 * setDuration, whatever the pager asks for.
 */
public class BannerScroller extends Scroller {

    private int duration;

    public BannerScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
