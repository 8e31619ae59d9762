/*
 * Fragment pager that serves fragments and tab titles from two caller-supplied lists indexed by
 * page. The page count comes from fragments alone, so pageTitles needs an entry for every fragment
 * position.
 */
package com.game.wanq.player.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class GrenzhongxFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> pageTitles;
    private List<Fragment> fragments;

    @Override public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }

    @Override public int getCount() {
        return fragments.size();
    }

    public GrenzhongxFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> pageTitles) {
        super(fm);
        this.fragments = fragments;
        this.pageTitles = pageTitles;
    }
}
