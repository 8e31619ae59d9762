/*
 * Pages a list of videos in a ViewPager, one VideoDetail3DFragment per page. instantiateItem and
 * destroyItem record their adds and removals in one shared FragmentTransaction, which either of
 * them opens lazily. finishUpdate commits that transaction and clears it for the next pass.
 * setPrimaryItem keeps a single fragment marked visible as the current page changes.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.game.wanq.player.newwork.activity.VideoDetail3DFragment;
import com.game.wanq.player.newwork.bean.VideoBean;

import java.util.List;

public class VideoDetail3DAdapter extends PagerAdapter {
    private Fragment currentFragment = null;
    private FragmentManager fragmentManager;
    /**
     * The pending transaction between instantiateItem/destroyItem and finishUpdate; null when none
     * is open.
     */
    private FragmentTransaction transaction;
    private List<VideoBean> videos;

    public VideoDetail3DAdapter(FragmentManager fragmentManager, List<VideoBean> videos) {
        this.fragmentManager = fragmentManager;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's view is its fragment's root view, which exists only after the transaction has
        // been committed.
        return ((Fragment) object).getView() == view;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        VideoDetail3DFragment details = VideoDetail3DFragment.newInstance(videos.get(position));
        // The tag joins container id and position with no separator, e.g. container 100 and
        // position 5 give "android:switcher:1005".
        transaction.add(container.getId(), details, makeFragmentTag(container.getId(), position));
        // New pages start hidden; setPrimaryItem marks the current one visible.
        details.setUserVisibleHint(false);
        return details;
    }

    private String makeFragmentTag(int containId, int pos) {
        return "android:switcher:" + containId + pos;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // The fragment is detached and then removed, so it is destroyed, not kept for reuse.
        transaction.detach((Fragment) object);
        transaction.remove((Fragment) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all live pages.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Repeated calls for the same page do nothing; otherwise the old page is hidden before the
        // new one is shown.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // The synchronous commit creates the fragments' views before the pager matches them.
            // Allowing state loss keeps a commit after the state is saved from throwing.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }
}
