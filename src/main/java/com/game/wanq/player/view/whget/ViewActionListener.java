/*
 * Callbacks through which a view reports a child's action, item action or toggle state.
 */
package com.game.wanq.player.view.whget;

import android.view.View;

public interface ViewActionListener {

    void onViewAction(View child);
    void onItemAction(int toDo, boolean checked, View child);
    void onToggleAction(boolean checked, int toDo, View child);

}
