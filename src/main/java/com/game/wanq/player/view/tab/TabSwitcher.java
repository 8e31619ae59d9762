/*
 * Switches fragments in one container as tab views are clicked, creating each tab's fragment on
 * first use and afterwards only hiding and showing it. Callers pass the fragment manager and
 * container id to the constructor. They then call setup with the fragment classes, bindTabs with
 * the tab views and addTabGroup once per tab, all in the same order, because selectTab reads
 * fragmentClasses, tabViews and tabGroups at one shared index. Each selection also saves the tab's
 * id in preferences and pauses or resumes shared static web views and a player, depending on the
 * tab.
 */
package com.game.wanq.player.view.tab;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.game.wanq.player.model.WebViewHolder;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.ShouyeFragment;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

public class TabSwitcher implements View.OnClickListener {
    private Context context;
    private PrefsHelper prefs;
    private LinearLayout container;
    private Class<? extends Fragment>[] fragmentClasses;
    private Bundle[] fragmentArgs;
    /**
     * One array of views per tab, in tab order; all views of a tab's group are marked selected
     * together when that tab is chosen.
     */
    private List<View[]> tabGroups;
    /**
     * currentFragment and currentTabs are updated together on each selection and describe the tab
     * now shown.
     */
    private Fragment currentFragment;
    private View[] currentTabs;
    private View[] tabViews;
    private FragmentManager fragmentManager;
    private int containerId;
    private boolean animationEnabled = false;

    public TabSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Every bound view routes its clicks to this instance, which passes them to selectTab.
     */
    public void bindTabs(View... views) {
        this.tabViews = views;
        for (View view : tabViews) {
            view.setOnClickListener(this);
        }
    }

    public TabSwitcher addTabGroup(View... views) {
        if (tabGroups == null) {
            tabGroups = new ArrayList<>();
        }
        tabGroups.add(views);
        return this;
    }

    public void setup(Context context, PrefsHelper prefs, LinearLayout container, Class<? extends Fragment>... fragmentClasses) {
        this.context = context;
        this.prefs = prefs;
        this.container = container;
        this.fragmentClasses = fragmentClasses;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        selectTab(v);
    }

    public void selectTab(View v) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments are tagged with their tab view's id, so a tab that was clicked before finds
        // its existing fragment here.
        Fragment fragment = fragmentManager.findFragmentByTag(String.valueOf(v.getId()));
        // Finds the clicked view's index among tabViews. If the view is not bound, nothing is
        // committed and no state changes.
        for (int i = 0; i < tabViews.length; i++) {
            View tab = tabViews[i];
            if (v.getId() == tab.getId()) {
                if (animationEnabled) {
                    int indexOf = tabGroups.indexOf(currentTabs);
                    if (i > indexOf) {
                        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
                    } else if (i < indexOf) {
                        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
                    }
                }
                if (fragment == null) {
                    if (currentFragment != null) {
                        transaction.hide(currentFragment);
                        for (View view : currentTabs) {
                            view.setSelected(false);
                        }
                    }
                    try {
                        // newInstance needs an accessible no-argument constructor; a failure is
                        // only printed and leaves fragment null.
                        fragment = fragmentClasses[i].newInstance();
                        if (fragmentArgs != null && fragmentArgs[i] != null) {
                            fragment.setArguments(fragmentArgs[i]);
                        }
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Adding under the tab id is what lets later clicks find this fragment instead
                    // of creating another.
                    transaction.add(containerId, fragment, String.valueOf(tabViews[i].getId()));
                } else if (fragment != currentFragment) {
                    if (currentFragment != null) {
                        transaction.hide(currentFragment);
                    }
                    if (currentTabs != null) {
                        for (View view : currentTabs) {
                            view.setSelected(false);
                        }
                    }
                    transaction.show(fragment);
                }
                transaction.commit();
                currentFragment = fragment;
                // tabGroups must hold an entry at this index, or get throws
                // IndexOutOfBoundsException.
                View[] buttons = tabGroups.get(i);
                for (View tabButton : buttons) {
                    tabButton.setSelected(true);
                }
                currentTabs = tabGroups.get(i);
                for (View view : tabViews) {
                    if (view.getId() == tabViews[i].getId()) {
                        // Choosing llGren resumes the cached web view; choosing any other tab
                        // pauses it.
                        if (view.getId() == R.id.llGren) {
                            if (WebViewHolder.cacheWebView != null)
                                WebViewHolder.cacheWebView.onResume();
                        } else {
                            if (WebViewHolder.cacheWebView != null)
                                WebViewHolder.cacheWebView.onPause();
                        }
                        view.setSelected(true);
                        // The chosen tab's id is saved under tabIdKey on every selection.
                        prefs.put(prefs.tabIdKey, view.getId());
                        // Choosing llFenqi reloads the other shared web view and clears
                        // fenqiEnabledKey, which the non-llShouye branch below clears again.
                        if (view.getId() == R.id.llFenqi) {
                            if (WebViewHolder.webView != null) {
                                WebViewHolder.webView.reload();
                            }
                            prefs.put(prefs.fenqiEnabledKey, false);
                        }

                        // Choosing any tab but llShouye pauses the player and writes false to all
                        // three flags; choosing llShouye resumes the player and writes true to
                        // them.
                        if (view.getId() != R.id.llShouye) {
                            if (ShouyeFragment.player != null) {
                                ShouyeFragment.player.pause();
                            }
                            prefs.put(prefs.shouyeEnabledKey, false);
                            prefs.put(prefs.fenqiEnabledKey, false);
                            prefs.put(prefs.tabEnabledKey, false);
                        } else {
                            if (ShouyeFragment.player != null) {
                                ShouyeFragment.player.resume();
                            }
                            prefs.put(prefs.shouyeEnabledKey, true);
                            prefs.put(prefs.fenqiEnabledKey, true);
                            prefs.put(prefs.tabEnabledKey, true);
                        }
                    } else {
                        view.setSelected(false);
                    }
                }
                break;
            }
        }
    }
}
