/*
 * Fourth detail tab; it overrides no onCreateView, so the default null view leaves its page empty.
 */
package com.game.wanq.player.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class GrenJfenWchengFragment extends Fragment {

    public GrenJfenWchengFragment newInstance() {
        return new GrenJfenWchengFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
