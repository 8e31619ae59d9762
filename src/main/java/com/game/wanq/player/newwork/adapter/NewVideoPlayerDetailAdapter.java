/*
 * Pages a ViewPager through a list of VideoBean. For each one it creates a
 * NewVideoPlayerDetailFragment from the bean and the type given to the constructor. Pages are
 * recreated on every refresh, and the saved state keeps no per-page fragment state.
 */
package com.game.wanq.player.newwork.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.game.wanq.player.newwork.activity.NewVideoPlayerDetailFragment;
import com.game.wanq.player.newwork.bean.VideoBean;

import java.util.List;

public class NewVideoPlayerDetailAdapter extends FragmentStatePagerAdapter {
    /**
     * Passed unchanged to every page that getItem creates.
     */
    private int type;
    private List<VideoBean> videos;

    public NewVideoPlayerDetailAdapter(FragmentManager manager, List<VideoBean> videos, int type) {
        super(manager);
        this.videos = videos;
        this.type = type;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {

        VideoBean bean = videos.get(i);
        if (bean != null) {
            // Makes a new fragment on each call; the base class calls this only when the page has
            // no live fragment.
            return NewVideoPlayerDetailFragment.newInstance(bean, type);
        }

        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes notifyDataSetChanged rebuild all pages, so edits to videos appear.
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
