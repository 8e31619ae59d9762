package com.game.wanq.player;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import backend.Backend;

/**
 * Robolectric runner of the app's tests: the backend stand-in (stubs/server) runs once per JVM,
 * outside the Robolectric sandbox, on the port that stubs/hosts points every host name of the code at.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        Backend.start(Integer.getInteger("backend.port", 80));
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return FreshProcess.class;
    }

    /**
     * Robolectric makes a new Application for each test, but static fields live as long as the
     * sandbox, which all test classes of the run share. Before each test (the new Application is
     * created by then) the static state that the app keeps for the life of its process is put back
     * to what a newly started process holds, so no test sees the Context, databases, preferences,
     * activities or IM session of an earlier one.
     */
    public static class FreshProcess extends DefaultTestLifecycle {

        /** Singletons and static references that a new process starts without. */
        private static final String[][] NULLED = {
                {"com.game.wanq.player.newwork.utils.PreferenceHelper", "instance"},
                {"com.game.wanq.player.utils.PrefsHelper", "instance"},
                {"com.game.wanq.player.newwork.http.HttpUtils", "instance"},
                {"com.game.wanq.player.newwork.http.OKHttpHelper", "sCache"},
                {"com.game.wanq.player.net.HttpClient", "instance"},
                {"com.game.wanq.player.net.RequestParams", "instance"},
                {"com.game.wanq.player.net.LoadingDialog", "instance"},
                {"com.game.wanq.player.database.DatabaseHelper", "instance"},
                {"com.game.wanq.player.database.DatabaseManager", "instance"},
                {"com.game.wanq.player.newwork.base.dialog.SmsCodeManager", "instance"},
                {"com.game.wanq.player.newwork.media.VideoPlayer", "instance"},
                {"com.game.wanq.player.newwork.utils.ActivityStack", "instance"},
                {"com.game.wanq.player.newwork.utils.AccountManager", "instance"},
                {"com.game.wanq.player.newwork.utils.DataCache", "instance"},
                {"com.game.wanq.player.newwork.utils.MusicPlayer", "instance"},
                {"com.game.wanq.player.utils.ReminderScheduler", "reminderScheduler"},
                {"com.game.wanq.player.utils.download.DownloadManager", "instance"},
                {"com.game.wanq.player.view.whget.UseTimeReporter", "instance"},
                {"com.game.wanq.player.view.popup.PopupScheduler", "instance"},
                {"com.game.wanq.player.view.helper.JPushCallbackHandler", "instance"},
                {"com.game.wanq.player.view.huanxin.permission.PermissionHelper", "instance"},
                {"com.com.hyphenate.easeui.EaseUI", "instance"},
                {"com.yuyh.library.imgsel.ISNav", "instance"},
                {"com.game.wanq.player.model.WebViewHolder", "cacheWebView"},
                {"com.game.wanq.player.model.WebViewHolder", "webView"},
                {"com.game.wanq.player.view.LTShiXQActivity", "instance"},
                {"com.game.wanq.player.newwork.activity.group.ChatActivity", "instance"},
                {"com.game.wanq.player.newwork.activity.group.PublicGroupsSeachActivity", "searchedGroup"},
                {"com.game.wanq.player.view.MainActivity", "fragmentSwitcher"},
                {"com.game.wanq.player.view.MainActivity", "grenLayout"},
                {"com.game.wanq.player.view.LoginCGActivity", "currentUser"},
                {"com.game.wanq.player.view.PHangCshangActivity", "manufacturerId"},
                {"com.game.wanq.player.view.PHangCshangActivity", "games"},
                {"com.game.wanq.player.view.PHangCshangActivity", "averageScore"},
                {"com.game.wanq.player.view.GrenSMRZActivity", "addPicBitmap"},
                {"com.game.wanq.player.view.ShouyeFragment", "notifyAnimation"},
                {"com.game.wanq.player.view.ShouyeFragment", "notifyLayout"},
                {"com.game.wanq.player.view.ShouyeFragment", "notifyAvatar"},
                {"com.game.wanq.player.view.ShouyeFragment", "notifyText"},
                {"com.game.wanq.player.view.ShouyeFragment", "appContext"},
                {"com.game.wanq.player.view.ShouyeFragment", "player"},
                {"com.game.wanq.player.view.ShouyeFragment", "videoView"},
                {"com.game.wanq.player.view.ShouyeFragment", "coverLayout"},
                {"com.game.wanq.player.view.whget.FloatingWindow", "floatView"},
                {"com.game.wanq.player.view.whget.FloatingWindow", "layoutParams"},
                {"com.game.wanq.player.view.whget.FloatingWindow", "windowManager"},
                // EventBus's default bus keeps the subscribers and sticky events of earlier tests.
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
        };

        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            try {
                for (String[] field : NULLED) {
                    set(field[0], field[1], null);
                }
                set("com.game.wanq.player.view.LoginCGActivity", "uid", "");
                set("com.game.wanq.player.view.whget.FloatingWindow", "isShowing", false);
                set("com.game.wanq.player.newwork.activity.IndexIndexFragment", "isActive", false);
                // FileProvider keeps the folders that it found first, under an earlier test's data dir.
                set("android.support.v4.content.FileProvider", "sCache", new HashMap<>());
                set("com.game.wanq.player.newwork.activity.IndexMatchParentFragment", "needReload", false);
                set("com.game.wanq.player.newwork.utils.click.FastClickUtils", "lastViewId", -1);
                set("com.game.wanq.player.newwork.utils.click.FastClickUtils", "lastClickTime", 0L);
                set("com.game.wanq.player.view.photo.util.SelectedPhotos", "items", new ArrayList<>());
                set("com.game.wanq.player.view.photo.util.SelectedPhotos", "shownCount", 0);
                set("com.game.wanq.player.newwork.utils.ActivityStack", "activities", new ArrayList<>());
                // ButterKnife's click debounce is one static flag, raised again by a runnable posted
                // to the clicked view; a click on a view that never reaches a window leaves it down.
                set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
                // The IM client is a static final instance: its account, conversations, groups and
                // listeners are put back to those of a new one.
                renew(get("com.hyphenate.chat.EMClient", "INSTANCE"));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError("resetting the app's static state", e);
            }
        }

        /**
         * Lets the requests and picture loads that the test started finish before Robolectric clears the
         * main looper, so that none of their answers lands in the next test, on views of this one.
         */
        @Override
        public void afterTest(Method method) {
            long end = System.currentTimeMillis() + 5_000;
            while (!Ui.quiet() && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
            }
            super.afterTest(method);
        }

        private Field field(String className, String name) throws ReflectiveOperationException {
            Field field = Class.forName(className, false, getClass().getClassLoader()).getDeclaredField(name);
            field.setAccessible(true);
            return field;
        }

        private Object get(String className, String name) throws ReflectiveOperationException {
            return field(className, name).get(null);
        }

        private void set(String className, String name, Object value) throws ReflectiveOperationException {
            field(className, name).set(null, value);
        }

        private static void renew(Object target) throws ReflectiveOperationException {
            Constructor<?> constructor = target.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object fresh = constructor.newInstance();
            for (Field field : target.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic() && !field.getName().startsWith("__")) {
                    field.setAccessible(true);
                    field.set(target, field.get(fresh));
                }
            }
        }
    }
}
