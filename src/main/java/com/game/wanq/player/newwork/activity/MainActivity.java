/*
 * Hosts a three-page swipe screen and connects account events to it. initData builds the fragment
 * list, hands it to the pager adapter and opens on the middle page. The back key and the login
 * broadcast both return to that middle page. The same method starts an app-version check and
 * registers a receiver for the login-success action, which onDestroy unregisters. When that
 * broadcast carries a user name and password, the activity waits ten seconds, signs them in to the
 * EMClient chat service, and reports the outcome with a toast on the main thread.
 */
package com.game.wanq.player.newwork.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;

import com.game.wanq.player.newwork.adapter.ViewPagerFragmentAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.AppVersionBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.whget.AppUpdater;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MainActivity extends BaseActivity {
    /**
     * Page list shared with the adapter; its order is the pager order, so index 0 is the record
     * page, index 1 is the home page and index 2 is contacts.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerFragmentAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private IndexFragment indexFragment;
    private ContactsListFragment contactsFragment;
    private MainRecordFragment recordFragment;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void prepare() {
        super.prepare();
        // Lets the layout draw under the status bar; it runs after the base preparation.
        setTranslucentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        prefs = PreferenceHelper.getInstance(MainActivity.this);
        // Stores the first-login flag as true each time this screen builds its views.
        prefs.putBoolean2(prefs.isFirstLogin, true);
        // Falls back to an empty string when nothing is stored under the key.
        userId = prefs.getEncodedString(prefs.userId, "");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initPager passes both the fragment list and the fragment manager to the adapter, so
        // these two calls must come before it.
        initFragments();
        fragmentManager = getSupportFragmentManager();
        //初始化ViewPager
        initPager();
        // The numeric version code is sent as a string, e.g. code 12 becomes "12".
        String version = AppUtils.getInstance(MainActivity.this).getVersionCode() + "";
        checkAppVersion(version);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.game.wanq.player.newwork.config.login_success");
        // Paired with unregisterReceiver in onDestroy; this action string must match the one
        // compared in loginReceiver.onReceive.
        registerReceiver(loginReceiver, filter);
    }

    /**
     * 初始化ViewPager
     */
    private void initPager() {
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        pagerAdapter = new ViewPagerFragmentAdapter(fragmentManager, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Opens on the home page at index 1 instead of the first page.
        mViewPager.setCurrentItem(1);
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Clearing first keeps the list at exactly three pages if this runs again.
        fragments.clear();
        recordFragment = new MainRecordFragment();
        indexFragment = new IndexFragment();
        contactsFragment = new ContactsListFragment();
        fragments.add(recordFragment);
        fragments.add(indexFragment);
        fragments.add(contactsFragment);
    }

    /**
     * Lets other code jump back to the home page at index 1.
     */
    public void showHomePage() {
        mViewPager.setCurrentItem(1);
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Re-selects the page the pager reports, then marks that page's fragment as the
            // primary item; get(position) picks the right fragment only while list indexes line up
            // with adapter positions.
            mViewPager.setCurrentItem(position);
            pagerAdapter.setPrimaryItem(mViewPager, position, fragments.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loginReceiver is assigned when the activity is constructed, so this removes the
        // registration made in initData.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }

    private PreferenceHelper prefs;
    private String userId;
    /**
     * Created on the first accepted version reply and reused afterwards, so a later reply shows
     * the same dialog instead of building another.
     */
    private AppUpdater versionDialog;
    private void checkAppVersion(final String version) {
        // The request is started from a task run through HttpUtils; enqueue returns at once and
        // the reply arrives later in the ICallback.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getAppVersion(version).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code, String msg, Object jsonResult) {
                        handleResult(code,msg, (AppVersionBean) jsonResult);
                    }
                    protected void handleResult(int code,String msg, AppVersionBean o) {
                        // Only a zero code with a parsed bean shows the update dialog; any other
                        // code, or a null bean, leaves the screen as it is.
                        if (code == 0 && o != null) {
                            if (null == versionDialog) {
                                versionDialog = new AppUpdater(MainActivity.this, o);
                            }
                            versionDialog.showUpdateDialog();
                        }
                    }

                    // A failed version request is dropped without any message to the user.
                    @Override
                    protected void onFail(Call call, Throwable t) {

                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On any page except home, back returns to page 1 and consumes the key; on the home page
        // it falls through to the default handling.
        int position = mViewPager.getCurrentItem();
        if (keyCode == KeyEvent.KEYCODE_BACK && position != 1) {
            mViewPager.setCurrentItem(1);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must be non-empty before it is compared with the login-success action.
            if (!StringUtil.isEmpty(intent.getAction())) {
                if (intent.getAction().equals("com.game.wanq.player.newwork.config.login_success")) {
                    mViewPager.setCurrentItem(1);
                    final String name = intent.getStringExtra("user_name");
                    final String pass = intent.getStringExtra("user_pass");
                    //登录IM系统
                    if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(pass)) {
                        // The Handler is made inside the receiver callback, which runs on the main
                        // thread, so loginChat starts 10 * 1000 = 10000 ms later on that thread;
                        // it is scheduled only when both name and password are non-empty.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loginChat(name, pass);
                            }
                        }, 10 * 1000);
                    }
                }
            }
        }
    };

    /**
     * Signs in to the chat service with the credentials from the broadcast. On success it loads
     * every group and conversation before telling the user; on error it only shows a failure
     * toast.
     */
    private void loginChat(String name,String pass) {
        EMClient.getInstance().login(name, pass, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // The SDK callback may arrive off the main thread, so the toast is posted through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "登录聊天系统成功！",
                                Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "登录聊天系统失败！",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
