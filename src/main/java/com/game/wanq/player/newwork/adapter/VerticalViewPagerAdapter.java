/*
 * Supplies a ViewPager with one IndexVideoFragment page per video and manages the fragments
 * itself. instantiateItem and destroyItem only queue add, detach and remove operations on one
 * shared transaction. finishUpdate commits that transaction at once and then clears it, so the
 * code relies on the pager's order of instantiate/destroy calls followed by finish-update.
 * setPrimaryItem tracks the current page and gives it the visible hint and the menu.
 */
package com.game.wanq.player.newwork.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.game.wanq.player.newwork.activity.IndexVideoFragment;
import com.game.wanq.player.newwork.bean.VideoBean;

import java.io.Serializable;
import java.util.List;

public class VerticalViewPagerAdapter extends PagerAdapter {

  private List<VideoBean> videos;
  private Fragment currentPrimaryItem;
  /**
   * Opened by the first instantiate or destroy in an update pass, and null again after
   * finishUpdate.
   */
  private FragmentTransaction currentTransaction;
  private FragmentManager fragmentManager;

  public VerticalViewPagerAdapter(FragmentManager fragmentManager, List<VideoBean> videos) {
    currentPrimaryItem = null;
    this.fragmentManager = fragmentManager;
    this.videos = videos;
  }


  @Override
  public int getCount() {
    return videos != null ? videos.size() : 0;
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    if (currentTransaction == null) {
      currentTransaction = fragmentManager.beginTransaction();
    }

    // A new fragment is built on every instantiation; none is looked up by tag and reused.
    IndexVideoFragment fragment = new IndexVideoFragment();
    if (videos != null && videos.size() > 0) {
      Bundle bundle = new Bundle();
      bundle.putInt("video_data_position", position);
      bundle.putSerializable("video_url", videos.get(position));
      bundle.putSerializable("video_data_list", (Serializable) videos);
      fragment.setArguments(bundle);
    }
    currentTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), position));
    // Pages start hidden, and only setPrimaryItem marks one as visible.
    fragment.setUserVisibleHint(false);
    return fragment;

  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    if (currentTransaction == null) {
      currentTransaction = fragmentManager.beginTransaction();
    }
    currentTransaction.detach((Fragment) object);
    currentTransaction.remove((Fragment) object);
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
    // getView stays null until the queued add is committed in finishUpdate, so no view matches its
    // fragment before then.
    return ((Fragment) o).getView() == view;
  }

  private static String makeFragmentName(int viewId, int index) {
    // viewId and index are appended with no separator, so container 12 at position 3 gives
    // "android:switcher:123".
    return (new StringBuilder()).append("android:switcher:").append(viewId).append(index).toString();
  }

  @Override
  public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    Fragment fragment = (Fragment) object;
    if (fragment != currentPrimaryItem) {
      if (currentPrimaryItem != null) {
        currentPrimaryItem.setMenuVisibility(false);
        currentPrimaryItem.setUserVisibleHint(false);
      }
      fragment.setMenuVisibility(true);
      fragment.setUserVisibleHint(true);
      currentPrimaryItem = fragment;
    }
  }

  @Override
  public void finishUpdate(@NonNull ViewGroup container) {
    if (currentTransaction != null) {
      // Committing now, with state loss allowed, makes the added fragments' views exist before the
      // pager looks for them; a plain commit would run only later.
      currentTransaction.commitNowAllowingStateLoss();
      currentTransaction = null;
    }
  }
}
