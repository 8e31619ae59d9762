/*
 * Hosts a ContactsListFragment in containerFl under a transparent status bar; the fragment does
 * all the listing and loading.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.wanq.create.player.R;

public class ContactsListActivity extends BaseActivity {

    @BindView(R.id.containerFl)
    FrameLayout containerFl;
    /**
     * Both are kept as fields but are used only inside initData.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_activity;
    }

    @Override
    protected void prepare() {
        super.prepare();

        setFullTransparentBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // After the activity is recreated, the fragment manager restores the earlier fragment in
        // containerFl; the check below stops a second copy being stacked on top of it.
        fragmentManager = getSupportFragmentManager();
        // A new fragment is added into containerFl only when none is already there.
        if (fragmentManager.findFragmentById(R.id.containerFl) == null) {
            transaction = fragmentManager.beginTransaction();
            ContactsListFragment fragment = new ContactsListFragment();
            transaction.add(R.id.containerFl, fragment);
            // commit schedules the add, so the fragment is attached after initData returns, not
            // during it.
            transaction.commit();
        }
    }
}
