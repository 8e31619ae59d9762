/*
 * Pages through a caller-supplied list of ready-made fragments using FragmentStatePagerAdapter.
 * Off-screen pages have their state saved and their fragments torn down. A null list gives zero
 * pages.
 */
package com.game.wanq.player.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {

        // Returns the list's own instance, so position must be below the list size.
        return fragments.get(position);
    }

    @Override
    public int getCount() {

        return fragments != null ? fragments.size() : 0;
    }
}
