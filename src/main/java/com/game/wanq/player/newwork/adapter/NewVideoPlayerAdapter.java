/*
 * Pages a ViewPager through a fixed list of NewVideoPlayerFragment instances. Each page is the
 * list entry at its index, and every page is treated as changed on refresh. Saved adapter state
 * leaves out per-page fragment state.
 */
package com.game.wanq.player.newwork.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.game.wanq.player.newwork.activity.NewVideoPlayerFragment;

import java.util.List;

public class NewVideoPlayerAdapter extends FragmentStatePagerAdapter {

    private List<NewVideoPlayerFragment> fragments;

    public NewVideoPlayerAdapter(FragmentManager fragmentManager, List<NewVideoPlayerFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        if (fragments != null) {
            return fragments.size();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the caller's own instance and throws if i is outside the list.
        return fragments.get(i);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and re-add every page on notifyDataSetChanged, so
        // changes to the list show up.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // The base class returns a Bundle, or null when there is nothing to save.
        Bundle state = (Bundle) super.saveState();
        if (state != null) {
            // 不保存各页面的状态
            state.putParcelableArray("states", null);
        }
        return state;
    }

}
