/*
 * Pages through a list of fragments in a ViewPager and manages the fragment transactions itself.
 * instantiateItem adds a page's fragment and destroyItem detaches and removes it. Both write into
 * one transaction that is opened lazily and committed at once in finishUpdate, which the ViewPager
 * calls after each batch of such calls. setPrimaryItem remembers the current fragment so that only
 * it has its menu shown and its user-visible hint set.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager的Fragment适配器
 */
public class ViewPagerFragmentAdapter extends PagerAdapter {
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * The page most recently made primary; null until setPrimaryItem first runs.
     */
    private Fragment currentFragment = null;
    private List<Fragment> fragments;
    public ViewPagerFragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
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
        Fragment fragment =  fragments.get(position);
        fragmentTransaction.add(container.getId(),fragment,
               buildFragmentTag(container.getId(),position));
        // A new page starts with the hint off; setPrimaryItem turns it on only for the current
        // page.
        fragment.setUserVisibleHint(false);
        return fragment;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (fragmentTransaction == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
        }
        //detach 缺点：销毁页面的视图层次
        fragmentTransaction.detach((Fragment) object);
        // The fragment leaves the manager but stays in the list, so scrolling back adds the same
        // instance again.
        fragmentTransaction.remove((Fragment) object);
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Until a fragment has created its view, getView returns null, so that fragment matches no
        // page view.
        return ((Fragment)object).getView()==view;
    }

    private String buildFragmentTag(int container,int position){
        return "android:switcher:"+container+position;

    }
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment currentFragment = (Fragment) object;
        // Acts only when the primary page changes; the old page is switched off before the new one
        // is switched on.
        if (currentFragment != this.currentFragment) {
            if (this.currentFragment != null) {
                this.currentFragment.setMenuVisibility(false);
                this.currentFragment.setUserVisibleHint(false); // 用户可见设置
            }
            currentFragment.setMenuVisibility(true);
            currentFragment.setUserVisibleHint(true);// 对用户可见
            this.currentFragment = currentFragment;
        }


    }
    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // 提交事物
        if (fragmentTransaction != null) {
            // Runs the transaction immediately and does not throw if state was already saved.
            // Clearing the field makes the next batch open a new transaction.
            fragmentTransaction.commitNowAllowingStateLoss();
            fragmentTransaction = null;
        }
    }
}
