/*
 * Declares a BroadcastReceiver with a public no-argument constructor, the form Android needs to
 * create a receiver declared in the manifest.
 */
package com.game.wanq.player.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyVReceiver extends BroadcastReceiver {

    public MyVReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
