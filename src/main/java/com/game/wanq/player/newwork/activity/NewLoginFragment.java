/*
 * Shows a four-page intro carousel with four dot indicators, plus buttons that open the
 * registration, password-login and agreement screens. initViews inflates the pages into pageViews,
 * passes them to NewIndexViewPagerAdapter and selects the first dot. The fragment is also the
 * pager's page listener, so onPageSelected keeps the dots and autoScrollPosition in step.
 * Auto-scroll is not started in initViews: setUserVisibleHint starts it, a shared Handler reposts
 * the runnable every 3000 ms, and onDestroyView removes it. NewLoginFragment_ViewBinding assigns
 * the view fields.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.game.wanq.player.newwork.adapter.NewIndexViewPagerAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

public class NewLoginFragment extends BaseFragment implements ViewPager.OnPageChangeListener {


    /**
     * These fields are package-private because NewLoginFragment_ViewBinding writes them directly,
     * and it sets them back to null in unbind.
     */
    ViewPager viewPager;
    Button registerBtn;
    Button loginBtn;
    View dotView1;
    View dotView2;
    View dotView3;
    View dotView4;
    private LayoutInflater inflater;
    private List<View> pageViews = new ArrayList<>();
    /**
     * Counts auto-scroll ticks. Only its value modulo the page count is used as a page index, so
     * with four pages a count of 5 shows page 1.
     */
    private int autoScrollPosition;

    /**
     * Positions 0 to 3 select exactly one dot, and any other position leaves all four unselected.
     */
    private void selectDot(int position) {
        dotView1.setSelected(position == 0);
        dotView2.setSelected(position == 1);
        dotView3.setSelected(position == 2);
        dotView4.setSelected(position == 3);
    }

    /**
     * The list is cleared first so a repeated call still leaves four pages, not eight. Passing
     * viewPager as parent with attachToRoot false resolves the layout params without attaching the
     * views.
     */
    private void initPages() {
        pageViews.clear();
        View view1 = inflater.inflate(R.layout.new_index_show_1, viewPager, false);
        View view2 = inflater.inflate(R.layout.new_index_show_2, viewPager, false);
        View view3 = inflater.inflate(R.layout.new_index_show_3, viewPager, false);
        View view4 = inflater.inflate(R.layout.new_index_show_4, viewPager, false);
        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);
        pageViews.add(view4);
    }

    private Handler handler = new Handler();

    /**
     * The next tick is posted before the page moves, so an exception from setCurrentItem still
     * leaves the loop running. Every page change, a manual swipe too, sets the counter to the page
     * shown, so the next tick moves on from there.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                autoScrollPosition++;
                handler.postDelayed(this, 3000);
                viewPager.setCurrentItem(autoScrollPosition % pageViews.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing pending ticks here keeps the runnable from calling setCurrentItem after the
        // fragment's view is gone.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_login_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // This must run before initPages, which inflates every page with this inflater.
        inflater = LayoutInflater.from(getActivity());

        initPages();
        viewPager.addOnPageChangeListener(this);
        NewIndexViewPagerAdapter adapter = new NewIndexViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        // Marks the first dot so the indicator matches the starting page before any page change
        // has been reported.
        selectDot(0);
	}


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        autoScrollPosition = position;
        selectDot(position);
    }

    /**
     * Dispatches on the clicked view's id, and an id with no case does nothing. Registration and
     * password login are both started for result with request code 10010.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.registerBtn:
                // Only the registration screen gets the "login_register_str" extra, set to true.
                startActivityForResult(new Intent(getActivity(), UsePhoneRegisterActivity.class)
                        .putExtra("login_register_str", true), 10010);
                break;
            case R.id.loginBtn:
                //密码登录
                startActivityForResult(new Intent(getActivity(), NewNewPassLoginActivity.class), 10010);
                break;
            case R.id.protocolTv:
                //用户协议
                startActivity(new Intent(getActivity(), SharedWebActivity.class)
                        .putExtra("url_s",
                        "http://agreement.example/static/agreement/regist.html?tdsourcetag=s_pcqq_aiomsg"));
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //ViewPager的生命周期
        //fragment增加到ViewPager里时,isVisibleToUser==false
        //滑动到该fragment位置,isVisibleToUser==true;
        //fragment移除出ViewPager,isVisibleToUser==false
        if (isVisibleToUser) {
            // Removing before posting keeps at most one tick pending, so becoming visible several
            // times does not speed up the carousel.
            if (handler != null) {
                handler.removeCallbacks(runnable);
                // The first tick fires 3000 ms after the fragment becomes visible. A false hint
                // does not cancel the loop; only onDestroyView does.
                handler.postDelayed(runnable, 3000);
            }
        }
    }


}
