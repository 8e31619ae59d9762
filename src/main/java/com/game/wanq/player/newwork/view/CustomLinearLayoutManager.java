package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical linear layout manager of the message history list.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
