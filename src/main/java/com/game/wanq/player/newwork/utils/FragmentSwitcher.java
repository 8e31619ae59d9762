/*
 * Shows one fragment at a time in a single container. Each fragment is created on first use; after
 * that the existing instances are hidden and shown rather than replaced. setTags and
 * setFragmentClasses must be called before switchTo, in matching order, because a tag's index
 * picks its class and optional arguments. The fragment shown last is tracked so the next switch
 * can hide it.
 */
package com.game.wanq.player.newwork.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

public class FragmentSwitcher {

    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private int containerId;
    /**
     * tags, fragmentClasses and arguments are parallel arrays indexed the same way.
     */
    private String[] tags;
    private Class<? extends Fragment>[] fragmentClasses;
    private Bundle[] arguments;

    public FragmentSwitcher(FragmentManager manager, int containerId) {
        fragmentManager = manager;
        this.containerId = containerId;
    }

   /**
     * 保存所有切换的fragment的TAG。用于创建fragment
     */
    public void setTags(String... tags) {
        this.tags = tags;
    }

    /**
     * 切换的fragment的class的集合。用于创建fragment
     */
    public void setFragmentClasses(Class<? extends Fragment>... classes) {
        fragmentClasses = classes;
    }

    /**
     * 切换的fragment传递的参数集合
     */
    public void setArguments(Bundle... argumentsArr) {
        arguments = argumentsArr;
    }


    public void switchTo(String tag) {
        // Empty tags and tags not passed to setTags are ignored, and nothing is committed.
        if (TextUtils.isEmpty(tag)) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        int index = -1;
        for (int i = 0; i < tags.length; i++) {
            if (tag.equals(tags[i])) {
                index = i;
                break;
            }
        }
        //未登记的TAG不做切换
        if (index == -1) return;
        // The fragment is not in the manager yet. It is built through its no-argument constructor,
        // given the matching arguments, and added under its tag so findFragmentByTag finds it next
        // time.
        if (fragment == null) {//create fragment
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            try {
                fragment = fragmentClasses[index].newInstance();
                if (arguments != null && arguments[index] != null) {
                    fragment.setArguments(arguments[index]);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            transaction.add(containerId, fragment, tags[index]);
        } else {
            // Switching to the fragment already shown changes nothing.
            if (fragment != currentFragment) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.show(fragment);
            }
        }
        transaction.commit();
        currentFragment = fragment;
    }
}
