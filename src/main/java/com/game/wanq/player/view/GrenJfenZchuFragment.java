/*
 * Third detail tab; it overrides no onCreateView, so the default null view leaves its page empty.
 */
package com.game.wanq.player.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class GrenJfenZchuFragment extends Fragment {

    public GrenJfenZchuFragment newInstance() {
        return new GrenJfenZchuFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
