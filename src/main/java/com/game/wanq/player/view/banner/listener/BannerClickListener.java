/*
 * A single callback that takes the position of a clicked item.
 */
package com.game.wanq.player.view.banner.listener;

public interface BannerClickListener {

    void onBannerClick(int position);
}
