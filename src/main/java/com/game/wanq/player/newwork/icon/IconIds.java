/*
 * Returns the seven built-in icon mipmap ids in a fixed order. Each call builds a new array, so
 * callers can change theirs freely.
 */
package com.game.wanq.player.newwork.icon;

import com.wanq.create.player.R;

public class IconIds {
    /**
     * Mipmap ids of the built-in icons.
     */
    public static  int[] getIconIds() {
        return new int[]{
                R.mipmap.icon_ciwei,
                R.mipmap.icon_dog,
                R.mipmap.icon_monkey,
                R.mipmap.icon_niu,
                R.mipmap.icon_qinwa,
                R.mipmap.icon_se,
                R.mipmap.icon_yang
        };
    }
}
