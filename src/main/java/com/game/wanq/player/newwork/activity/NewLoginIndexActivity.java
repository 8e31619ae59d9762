/*
 * Opens MainActivity straight away when a stored token exists. Otherwise it shows the same
 * four-page dotted carousel as NewLoginFragment, with buttons to continue, register, log in or
 * read the agreement. initData reads preferences, builds the pages, sets the adapter and starts a
 * 3000 ms auto-scroll loop on a Handler. onPageSelected keeps the dots and the counter in step,
 * and onDestroy stops the loop. Register and login start with request code 10010, and a RESULT_OK
 * for that code finishes this activity.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.game.wanq.player.newwork.adapter.NewIndexViewPagerAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

public class NewLoginIndexActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * NewLoginIndexActivity_ViewBinding assigns these fields, so they are package-private.
     */
    Button continueBtn;
    ViewPager viewPager;
    Button registerBtn;
    Button loginBtn;
    View dotView1;
    View dotView2;
    View dotView3;
    View dotView4;
    private LayoutInflater inflater;
    private List<View> pageViews = new ArrayList<>();
    private int autoScrollPosition;

    private void selectDot(int position) {
        dotView1.setSelected(position == 0);
        dotView2.setSelected(position == 1);
        dotView3.setSelected(position == 2);
        dotView4.setSelected(position == 3);
    }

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
     * Starting from page 0, successive ticks show pages 1, 2, 3 and then 0, because the counter is
     * taken modulo the page count. The next tick is posted before the modulo, so an empty
     * pageViews throws inside the try and the loop still continues.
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from a screen started with 10010 closes this one. Cancelling returns
        // the user here.
        if (requestCode == 10010 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the loop keeps the runnable, which references this activity, from running after
        // destruction.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_login_index_activity;
    }

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        PrefsHelper shared = PrefsHelper.getInstance(this);
        // The empty default makes a missing token count as logged out.
        String userToken = shared.getString(shared.tokenKey, "");

        // mainIndexKey defaults to 1 when unset and is forwarded unchanged as the "f_key_indexs"
        // extra.
        int isAttackPermission = shared.getInt(shared.mainIndexKey, 1);

        // 已登录时直接进入首页
        if (!StringUtil.isEmpty(userToken)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("f_key_indexs", isAttackPermission);
            startActivity(intent);
            // finish() does not return from this method, so the pages, adapter and auto-scroll
            // below are still set up.
            finish();
        }
        inflater = LayoutInflater.from(this);

        initPages();
        viewPager.addOnPageChangeListener(this);
        NewIndexViewPagerAdapter adapter = new NewIndexViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        selectDot(0);
        // The first tick comes 3000 ms after setup and moves the pager to page 1.
        handler.postDelayed(runnable, 3000);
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
     * Continue opens MainActivity with "f_key_indexs" 2 and closes this screen without any login.
     * Register and login wait for a result under code 10010.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.continueBtn:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("f_key_indexs", 2);
                startActivity(intent);
                finish();
                break;
            case R.id.registerBtn:
                startActivityForResult(new Intent(this, NewNotPassLoginActivity.class)
                        .putExtra("login_register_str", true), 10010);
                break;
            case R.id.loginBtn:
                //密码登录
                startActivityForResult(new Intent(this, NewPassLoginActivity.class), 10010);
                break;
            case R.id.protocolTv:
                //用户协议
                startActivity(new Intent(this, SharedWebActivity.class)
                        .putExtra("url_s",
                        "http://agreement.example/static/agreement/regist.html?tdsourcetag=s_pcqq_aiomsg"));
                break;
        }
    }
}
