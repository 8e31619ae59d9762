/*
 * Gives a ViewPager a practically endless run of pages, building a fresh VideoFragment for each
 * page and mapping positions onto items by modulo. instantiateItem and destroyItem only queue adds
 * and removes on one lazily opened FragmentTransaction. finishUpdate, which the pager calls after
 * each batch, commits that transaction. setPrimaryItem moves the menu-visibility and user-visible
 * flags to whichever fragment is current.
 */
package com.game.wanq.player.model;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.game.wanq.player.model.bean.ItemData;
import com.game.wanq.player.view.VideoFragment;

import java.util.List;

public class VerticalViewPagerAdapter extends PagerAdapter {


    private FragmentManager fragmentManager;
    /**
     * Holds the pending batch; it is null between finishUpdate and the next add or remove.
     */
    private FragmentTransaction transaction;
    private Fragment currentFragment;
    private List<ItemData> items;

    public VerticalViewPagerAdapter(FragmentManager fragmentManager, List<ItemData> items) {
        this.fragmentManager = fragmentManager;
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        VideoFragment fragment = new VideoFragment();

        // With a null or empty list, the fragment is added with no arguments.
        if (items != null && items.size() > 0) {
            Bundle bundle = new Bundle();

            // Wraps large positions back into the list. For example, with 5 items, position 12
            // gets item 12 % 5 = 2.
            if (position >= items.size()) {
                bundle.putSerializable("objecBean", items.get(position % items.size()));
            } else {
                bundle.putSerializable("objecBean", items.get(position));
            }

            fragment.setArguments(bundle);
        }

        // The tag joins container id and position with no separator; container 7 at position 12
        // gives "android:switcher:712".
        transaction.add(container.getId(),
                fragment,
                makeFragmentTag(container.getId(), position));

        // Every new page starts out marked visible; setPrimaryItem later clears the flag on pages
        // that are not current.
        fragment.setUserVisibleHint(true);
        return fragment;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        // Both operations are queued and only take effect when finishUpdate commits.
        transaction.detach((Fragment) object);
        transaction.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        Fragment fragment = (Fragment) object;

        // A fragment's view exists only after its add has been committed in finishUpdate.
        return fragment.getView() == view;
    }

    private String makeFragmentTag(int containerId, int id) {
        return "android:switcher:" + containerId + id;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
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
            // Committing now, rather than later, makes fragment views exist before the pager
            // matches them in isViewFromObject. It is also allowed after state has been saved.
            // Clearing the field lets the next batch open a new transaction.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public int getCount() {

        // The page count never runs out; the modulo in instantiateItem repeats the items.
        return Integer.MAX_VALUE;
    }
}
