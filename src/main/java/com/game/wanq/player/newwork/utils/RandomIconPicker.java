/*
 * Returns a uniformly random entry of IconIds.getIconIds(); an empty array makes nextInt throw
 * IllegalArgumentException.
 */
package com.game.wanq.player.newwork.utils;

import com.game.wanq.player.newwork.icon.IconIds;

import java.util.Random;

public class RandomIconPicker {

    public static int randomIconRes(){
        int[] iconArray = IconIds.getIconIds();
        int index = new Random().nextInt(iconArray.length);
        return iconArray[index];
    }
}
