/*
 * A FragmentPagerAdapter whose instantiateItem first looks for a fragment already added under the
 * tag "android:switcher:<container id>:<item id>". If none is found, it takes the list's fragment
 * at that position. It then adds the fragment in one pending transaction that is reused across
 * calls. getCount reports 0 when there is no list, and destroyItem does nothing, so pages are
 * never removed or detached here.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

public class VideoViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private List<Fragment> fragments;

    protected VideoViewPagerFragmentAdapter() {
        super(null);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (fragmentTransaction == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
        }
        long itemId = getItemId(position);
        // With the default item id equal to the position, container id 100 and position 2 give
        // "android:switcher:100:2".
        String tag = buildFragmentTag(container.getId(),itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
        }

        fragmentTransaction.add(container.getId(), fragment,
                buildFragmentTag(container.getId(),itemId));
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    private static String buildFragmentTag(int viewId, long id) {
        return "android:switcher:"+ viewId +":"+id;
    }
}
