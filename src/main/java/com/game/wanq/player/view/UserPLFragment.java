/*
 * Fragment that only inflates its fixed layout without attaching it to the container, because the
 * fragment manager attaches the returned view itself.
 */
package com.game.wanq.player.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wanq.create.player.R;

public class UserPLFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wanq_gren_szhitiezi_layout, container, false);
    }
}
