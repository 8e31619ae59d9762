/*
 * Hosts three pages in a ViewPager: a record page, the 3D video detail page built from the Intent
 * extras, and a contacts list, opening on the middle one. The three extras are forwarded unchanged
 * to NewVideoDetail3DFragment.newInstance. Back on a side page returns to the middle page; back on
 * the middle page first asks the detail fragment to broadcast its position and list, then falls
 * through to default handling.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.game.wanq.player.newwork.adapter.ViewPagerFragmentAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

public class NewVideoDetailActivity extends BaseActivity {
    ViewPager mViewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private MainRecordFragment recordFragment;
    private NewVideoDetail3DFragment detail3DFragment;
    private ContactsListFragment contactsFragment;
    private ViewPagerFragmentAdapter pagerAdapter;

    private int position;
    private boolean isActivityType;
    private String videoListStr;

    @Override
    protected void initViews() {
        super.initViews();
        position = getIntent().getIntExtra("video_data_position", 0);
        isActivityType = getIntent().getBooleanExtra("video_type_activity", false);
        videoListStr = getIntent().getStringExtra("video_data_list_str");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_video_detail_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initFragments();
        initViewPager();
    }

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    //页面change监听
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Re-selects the page and marks its fragment as the adapter's primary item.
            mViewPager.setCurrentItem(position);
            pagerAdapter.setPrimaryItem(mViewPager, position, fragments.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    //初始化页面
    private void initFragments() {
        // Clearing first keeps exactly three pages if this runs again; the add order puts record
        // at 0, detail at 1 and contacts at 2.
        fragments.clear();
        recordFragment = new MainRecordFragment();
        detail3DFragment = NewVideoDetail3DFragment.newInstance(position, isActivityType, videoListStr);
        contactsFragment = new ContactsListFragment();
        Bundle bundle = new Bundle();
        // The contacts page is given is_contacts false and is_hide_back true.
        bundle.putBoolean("is_contacts", false);
        bundle.putBoolean("is_hide_back", true);
        contactsFragment.setArguments(bundle);
        fragments.add(recordFragment);
        fragments.add(detail3DFragment);
        fragments.add(contactsFragment);
    }

    //设置ViewPager
    private void initViewPager() {
        // A limit of 3 keeps all three pages alive at once.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Opens on the detail page at index 1.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mViewPager.getCurrentItem() != 1) {
                mViewPager.setCurrentItem(1);
                return true;
            } else {
                if (null != detail3DFragment) {
                    detail3DFragment.postPositionUpdate();
                }
            }
        }
        // Returning super lets default back handling run after the position broadcast.
        return super.onKeyDown(keyCode, event);
    }
}
