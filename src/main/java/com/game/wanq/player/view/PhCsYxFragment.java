/*
 * Shows the games from PHangCshangActivity's static list in a MyListView through a
 * GameListAdapter; the adapter is public so other code can reach it.
 */
package com.game.wanq.player.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.wanq.player.model.GameListAdapter;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

/**
 * Description:厂商详情--游戏列表
 */
public class PhCsYxFragment extends Fragment {
    private MyListView listView;
    public GameListAdapter rankAdapter;

    public PhCsYxFragment newInstance() {
        PhCsYxFragment phCsYxFragment = new PhCsYxFragment();
        return phCsYxFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wanq_phbangcsyx_layout, container, false);

        listView = (MyListView) view.findViewById(R.id.phangListView);
        // Hands the activity's static game list itself to the adapter, so the list must be filled
        // before this view is created.
        rankAdapter = new GameListAdapter(getActivity(), PHangCshangActivity.games);
        listView.setAdapter(rankAdapter);
        return view;
    }

}
