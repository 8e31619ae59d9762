/*
 * Stand-in for LoopView (com.weigan.loopview.OnItemSelectedListener), which no registry serves.
 */
package com.weigan.loopview;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
