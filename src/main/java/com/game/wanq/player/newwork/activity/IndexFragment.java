/*
 * Hosts a bottom tab bar in which each of four tabs maps to a child fragment kept in one
 * container; switchTab lazily creates the selected fragment, hides the others and shows it, so
 * each tab keeps its state while switching. The centre image opens a publish dialog instead of a
 * tab. A logout broadcast, registered on the host activity in initViews and unregistered in
 * onDestroyView, returns the bar to the first tab. onAttachFragment refills the fragment fields
 * when children are re-attached, and setUserVisibleHint passes visibility changes on to two of the
 * children.
 */
package com.game.wanq.player.newwork.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.wanq.player.newwork.activity.view.PublishDialog;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

public class IndexFragment extends BaseFragment {

    /**
     * Assigned on each switchTab call and null until the first one, which is why
     * setUserVisibleHint checks it before walking the children.
     */
    private FragmentManager fragmentManager;
    @BindView(R.id.index_layout)
    LinearLayout indexLayout;
    @BindView(R.id.player_layout)
    LinearLayout playerLayout;
    @BindView(R.id.game_layout)
    LinearLayout gameLayout;
    @BindView(R.id.my_layout)
    LinearLayout myLayout;
    @BindView(R.id.i_center_img)
    ImageView iCenterLayout;
    /**
     * One cached instance per tab; null means the tab has not been created or re-attached yet, and
     * hideFragments skips null entries.
     */
    private IndexIndexFragment indexFragment;
    private IndexMatchFragment matchFragment;
    private GameFragment gameFragment ;
    private MyFragment myFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.index_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        // Shows the first tab as soon as the views exist, so the container never starts empty.
        switchTab(0);


        IntentFilter filter = new IntentFilter();
        filter.addAction("com.game.wanq.player.newwork.config.login_out");
        getBaseActivity().registerReceiver(receiver, filter);
    }


    @OnClick({R.id.index_layout, R.id.player_layout, R.id.game_layout, R.id.my_layout, R.id.i_center_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.index_layout:
                switchTab(0);
                break;
            case R.id.player_layout:
                switchTab(1);
                break;
            case R.id.game_layout:
                switchTab(2);
                break;
            case R.id.my_layout:
                switchTab(3);
                break;
            case R.id.i_center_img:
                PublishDialog dialog = new PublishDialog(getBaseActivity());
                dialog.show();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes the negation of isVisibleToUser, and only to IndexIndexFragment and GameFragment
        // children; the other tabs get nothing here.
        if(null!=fragmentManager){
            for (Fragment f : fragmentManager.getFragments()){
                if(f instanceof IndexIndexFragment){
                    ((IndexIndexFragment)f).dispatchVisibility(!isVisibleToUser);
                }else if(f instanceof GameFragment) {
                    ((GameFragment)f).dispatchVisibility(!isVisibleToUser);
                }
            }
        }
    }


    /**
     * Hides every tab fragment created so far in the given transaction, so only the one switchTab
     * shows next is visible.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (indexFragment != null)
            fragmentTransaction.hide(indexFragment);
        if (matchFragment != null)
            fragmentTransaction.hide(matchFragment);
        if (gameFragment != null)
            fragmentTransaction.hide(gameFragment);
        if (myFragment != null)
            fragmentTransaction.hide(myFragment);
    }

    /**
     * Handles the logout action registered in initViews; the empty check covers an intent with no
     * action before the string comparison.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!StringUtil.isEmpty(intent.getAction())) {
                if (intent.getAction().equals("com.game.wanq.player.newwork.config.login_out")) {
                    switchTab(0);
                }
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            // Pairs with the registration in initViews; both go through the host activity, so each
            // view creation registers once and each view destruction unregisters once.
            getBaseActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Example: the first switchTab(2) hides only indexFragment, creates GameFragment, adds it to
     * addContainerFl and shows it; a later switchTab(2) skips creation and only shows it again. An
     * index outside 0..3 hides all tabs and shows none.
     */
    private void switchTab(int i) {
        fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (i) {
            case 0:
                if (indexFragment == null) {
                    indexFragment = new IndexIndexFragment();
                    transaction.add(R.id.addContainerFl, indexFragment);
                }
                transaction.show(indexFragment);
                break;
            case 1:
                if (matchFragment == null) {
                    matchFragment = new IndexMatchFragment();
                    transaction.add(R.id.addContainerFl, matchFragment);
                }
                // Only the match tab is told it is visible each time it is selected.
                matchFragment.setUserVisibleHint(true);
                transaction.show(matchFragment);
                break;
            case 2:
                if (gameFragment == null) {
                    gameFragment = new GameFragment();
                    transaction.add(R.id.addContainerFl, gameFragment);
                }
                transaction.show(gameFragment);
                break;
            case 3:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.addContainerFl, myFragment);
                }
                transaction.show(myFragment);
                break;
        }
        // Permits the commit even after the host state was saved, for example when the logout
        // broadcast arrives while the screen is in the background, at the cost of that change not
        // being part of the saved state.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        // Children re-attached by the child manager on restore are not created by switchTab, so
        // capturing them here keeps switchTab from adding a second copy of the same tab. Only an
        // empty field is filled, so an instance switchTab already created is kept.
        if(indexFragment==null&&childFragment instanceof IndexIndexFragment){
            indexFragment = (IndexIndexFragment)childFragment;
        }else  if(matchFragment==null&&childFragment instanceof IndexMatchFragment){
            matchFragment = (IndexMatchFragment)childFragment;
        }else  if(gameFragment==null&&childFragment instanceof GameFragment){
            gameFragment = (GameFragment)childFragment;
        }else  if(myFragment==null&&childFragment instanceof MyFragment){
            myFragment = (MyFragment)childFragment;
        }
    }
}
