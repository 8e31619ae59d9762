/*
 * Supplies the first detail tab by inflating a fixed layout, with no data of its own.
 */
package com.game.wanq.player.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wanq.create.player.R;

public class GrenJfenQBuFragment extends Fragment {

    public GrenJfenQBuFragment newInstance() {
        return new GrenJfenQBuFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view to its container itself.
        return inflater.inflate(R.layout.wanq_jfenqbu_layout, container, false);
    }
}
