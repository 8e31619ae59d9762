/*
 * A single callback, onItemClick, that takes a clicked item's position.
 */
package com.game.wanq.player.view.banner.listener;

public interface LegacyItemClickListener {

    void onItemClick(int position);
}
