/*
 * Abstract base activity that fixes the setup order for subclasses and adds shared window and chat
 * helpers. prepare() runs before the platform onCreate. The window is then kept awake, the layout
 * from getLayoutId() is inflated and set, the activity is added to ActivityStack, ButterKnife
 * binds views, and initListeners, initViews and initData run in that order. startActivity,
 * startActivityForResult(Intent, int) and finish add fixed transition animations. A private chat
 * message listener forwards each EMClient callback to an overridable ...2 method, but only after a
 * subclass calls registerMessageListener.
 */
package com.game.wanq.player.newwork.base.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.game.wanq.player.newwork.utils.ActivityStack;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.wanq.create.player.R;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder butterKnifeUnbinder;    // ButterKnife的Unbinder解绑

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so whatever a subclass does here happens before the platform
        // restores state or any content view exists.
        prepare();
        super.onCreate(savedInstanceState);
        // The screen stays on for as long as this activity's window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Inflated with a null parent, so the layout_ size attributes on the XML root are not
        // applied; setContentView(View) then fills the window.
        View root = View.inflate(this, getLayoutId(), null);
        setContentView(root);
        // Records this activity in the shared ActivityStack singleton.
        ActivityStack.getInstance().addActivity(this);
        // Must follow setContentView, because ButterKnife looks the views up in the content just
        // set; the Unbinder is kept so onDestroy can release the bindings.
        butterKnifeUnbinder = ButterKnife.bind(this);
        // Subclass hooks run after binding, so bound fields are already usable in them; initData
        // comes last and receives the saved state.
        initListeners();
        initViews();
        initData(savedInstanceState);
    }

    /**
     * 注册消息监听器
     */
    protected void registerMessageListener() {
        // Until a subclass calls this, none of the ...2 callbacks fire. Pair it with
        // unregisterMessageListener, which removes the same listener instance.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * 移除消息监听器
     */
    protected void unregisterMessageListener() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * Empty hook called before super.onCreate, while no view exists yet.
     */
    protected void prepare() {
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected void initListeners() {
    }

    protected void initViews() {
    }

    /**
     * Layout resource that onCreate inflates as the whole content view.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        // The null check and the reset turn a second pass into a no-op; unbinding clears the bound
        // view references before teardown.
        if (null != butterKnifeUnbinder) {
            butterKnifeUnbinder.unbind();
            butterKnifeUnbinder = null;
        }
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The animations take effect only when applied right after the start call, which is why
        // they follow super.
        overridePendingTransition(R.anim.anim_1, R.anim.anim_2);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.anim_1, R.anim.anim_2);
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animations are applied right after finishing, so every finish() call through this
        // class gets them.
        overridePendingTransition(R.anim.anim_3, R.anim.anim_4);
    }

    /**
     * Only on Android 5.0 (API 21) and later; on older versions nothing happens and the call is
     * silently ignored.
     */
    protected void setStatusBarColor2(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.setStatusBarColor(color);
        }
    }

    /**
     * Sizes v to the status bar height, for example as a spacer under a translucent bar. The
     * existing params are cast to LinearLayout params, so v's parent should be a LinearLayout. A
     * view with no params gets new MATCH_PARENT by WRAP_CONTENT ones.
     */
    protected void adjustViewHeight(View v) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);

        // When 0 is reported, the height falls back to 25 dp, for example 75 px at density 3.0;
        // otherwise the reported pixel height is used unchanged.
        params.height = statusBarHeight == 0 ?
                DensityUtils.dp2px(this, 25) :
                statusBarHeight;
        v.setLayoutParams(params);
    }

    protected void clearViewPadding(View v) {
        setViewPadding(v, 0, 0, 0, 0);
    }

    /**
     * Applies the given padding but adds DensityUtils' navigation bar height to the bottom. As a
     * result, clearViewPadding still leaves that much room at the bottom.
     */
    protected void setViewPadding(View v, int left, int top, int right, int bottom) {
        int statusBarHeight = DensityUtils.getNavigationBarHeight(this);
        v.setPadding(left, top, right, bottom + statusBarHeight);
    }

    /**
     * From Android 4.4 (API 19), lets the window lay out over the full screen, including the
     * system bar areas. When a navigation bar is detected, the decor view gets a white background
     * and bottom padding equal to the bar height, so content stays above the bar. The padding is
     * skipped for one device brand, matched by Build.BRAND.
     */
    protected void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            int navigationBarHeight = getNavigationBarHeight(
                    getWindowManager());
            if (navigationBarHeight > 0) {
                View decorView = getWindow().getDecorView();
                decorView.setBackgroundColor(getResources().getColor(R.color.white));
                if (!"Xiaomi".equals(Build.BRAND)) {
                    decorView.setPadding(0, 0, 0, navigationBarHeight);
                }
            }
        }
    }

    /**
     * On API 21 and later, clears the translucent bar flags and sets layout flags so content draws
     * behind both bars, then makes both bars fully transparent. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
     * is what lets the two color calls take effect.
     */
    protected void setFullTransparentBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Estimates the navigation bar size as the gap between the real screen metrics and the usable
     * display metrics. For example, a real height of 2340 and a display height of 2210 give 130.
     * If the heights match, as with a side bar in landscape, the width gap is returned instead;
     * when neither dimension differs the result is 0.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight(WindowManager windowManager) {
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return realHeight > displayHeight ?
                realHeight - displayHeight :
                realWidth - displayWidth;
    }

    /**
     * 消息监听回调
     */
    private EMMessageListener messageListener = new EMMessageListener() {


        // Each callback only passes its arguments on to the matching ...2 method, so subclasses
        // override those methods instead of building their own listener.
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            onMessageReceived2(messages);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            onCmdMessageReceived2(messages);
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
            onMessageRead2(messages);
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
            onMessageDelivered2(message);
        }
        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息被撤回
            onMessageRecalled2(messages);
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
            onMessageChanged2(message, change);
        }
    };


    /**
     * Empty defaults, so a subclass overrides only the events it needs; none of them is called
     * unless registerMessageListener was called first.
     */
    public void onMessageReceived2(List<EMMessage> messages){

    }

    public void onCmdMessageReceived2(List<EMMessage> messages){

    }

    public void onMessageRead2(List<EMMessage> messages){

    }

    public void onMessageDelivered2(List<EMMessage> messages){

    }

    public void onMessageRecalled2(List<EMMessage> messages){

    }

    public void onMessageChanged2(EMMessage message, Object change){

    }


}
