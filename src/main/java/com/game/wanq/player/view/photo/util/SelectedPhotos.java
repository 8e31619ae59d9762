package com.game.wanq.player.view.photo.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures chosen so far, shared by the screens of the photo flow.
 */
public class SelectedPhotos {

    public static List<PhotoItem> items = new ArrayList<>();

    /**
     * How many of the items the grid has already shown.
     */
    public static int shownCount = 0;
}
