/*
 * Exercises registration, login and logout across the new and the older account screens under
 * Robolectric with the app's test runner. Each test first resets the backend and the stored
 * account through loggedInAs, drives a screen through its views, and then checks the outcome in
 * toasts, started activities, broadcasts, preferences and backend rows. Helpers hold the steps
 * that repeat: the SMS code dialog, moving to the next started screen, entering a password twice
 * and checking push registration.
 */
package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.game.wanq.player.newwork.activity.IndexFragment;
import com.game.wanq.player.newwork.activity.LoginActivity;
import com.game.wanq.player.newwork.activity.MainActivity;
import com.game.wanq.player.newwork.activity.PCenterFragment;
import com.game.wanq.player.newwork.activity.SZHIActivity;
import com.game.wanq.player.newwork.activity.SetUpPrdActivity;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.GrenActivity;
import com.game.wanq.player.view.GrenPrdActivity;
import com.wanq.create.player.R;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

/** Register, log in and log out. */
@RunWith(AppTestRunner.class)
public class AccountTest {

    /** The app's preferences outlive a test (PreferenceHelper keeps the first one): start logged out or as this user. */
    private static PreferenceHelper loggedInAs(String userId) {
        // The backend is reset first, so rows and SMS codes from an earlier test are gone before
        // the new login state is written.
        Backend.reset();
        PreferenceHelper prefs = Ui.logIn(userId);
        // An empty id stands for logged out and gets an empty team id too; any other user is put
        // in team01.
        prefs.putEncodedString(prefs.teamId, userId.isEmpty() ? "" : "team01");
        return prefs;
    }

    /** Waits for the SMS code dialog and types the code the server sent to this phone. */
    private static void typeSmsCode(String phone) {
        // The dialog is taken as the latest one shown that holds vCodeView. Every EditText in it
        // receives the code the backend recorded for this phone, and the dialog must then close
        // once the code is typed.
        Ui.until("the code dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.vCodeView) != null);
        ViewGroup codeView = ShadowDialog.getLatestDialog().findViewById(R.id.vCodeView);
        for (int i = 0; i < codeView.getChildCount(); i++) {
            if (codeView.getChildAt(i) instanceof EditText) {
                ((EditText) codeView.getChildAt(i)).setText(Backend.smsCode(phone));
            }
        }
        Ui.until("the code screen to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static Intent nextStarted(Activity screen, Class<?> expected) {
        // Takes the next queued start of this screen, checks that it targets the expected class
        // and that the package manager resolves it, and returns the intent so the caller can build
        // that activity with its extras.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertNotNull(screen.getPackageManager().resolveActivity(next, 0));
        return next;
    }

    /** The login registered this device's push id under this user's id. */
    private static void assertPushRegistered(String userId) {
        Ui.until("the push registration", () -> Ui.row("pushIds", "uid", userId) != null);
        // The stored registration id must be the one the push library reports for this test
        // application.
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()),
                Ui.row("pushIds", "uid", userId).get("registrationId"));
    }

    private static void setPasswords(Activity screen, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.prd1)).setText(password);
        ((EditText) screen.findViewById(R.id.prd2)).setText(confirm);
        Ui.click(screen.findViewById(R.id.reBtn));
    }

    /** A wrong password is refused with the server's message; with the right one the user the server knows is kept and the screen closes. */
    @Test
    public void logInWithAccountAndPassword() {
        PreferenceHelper prefs = loggedInAs("");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // userLogin switches the screen to account-and-password mode before the fields are filled;
        // logInWithSmsCode skips this click and so stays in phone mode.
        Ui.click(screen.findViewById(R.id.userLogin));
        ((EditText) screen.findViewById(R.id.LoginPhone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.Loginprd)).setText("wrong");
        Ui.click(screen.findViewById(R.id.LoginBtn));
        Ui.until("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("", prefs.getEncodedString(prefs.userId, ""));
        ((EditText) screen.findViewById(R.id.Loginprd)).setText("123456");
        Ui.click(screen.findViewById(R.id.LoginBtn));
        Ui.until("the login answer", screen::isFinishing);
        // The id and nickname are the ones the backend holds for 13800000001, not values typed on
        // the screen.
        assertEquals("4028b8816c3a5e2f016c3a5e2f000001", prefs.getEncodedString(prefs.userId, ""));
        assertEquals("星河", prefs.getEncodedString(prefs.nickname, ""));
        assertPushRegistered("4028b8816c3a5e2f016c3a5e2f000001");
    }

    /** From the record page, a new phone gets a code, sets a password, and is registered and logged in. */
    @Test
    public void registerWithPhoneCodeAndPassword() {
        PreferenceHelper prefs = loggedInAs("");
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.regtextPhone)).setText("13900000001");
        Ui.click(home.findViewById(R.id.regBtn));
        typeSmsCode("13900000001");
        // The register button must start SetUpPrdActivity, and its intent, with the extras it
        // carries, builds the password screen.
        Activity setPassword = Robolectric.buildActivity(SetUpPrdActivity.class, nextStarted(home, SetUpPrdActivity.class)).setup().get();
        setPasswords(setPassword, "abc123", "abc123");
        Ui.until("register and login", setPassword::isFinishing);
        Map<String, Object> row = Ui.row("users", "phone", "13900000001");
        assertEquals("abc123", row.get("password"));
        // The locally stored id must equal the new row's pid, and the first broadcast of the test
        // must be the login one, with a user name of that pid followed by user.
        assertEquals(row.get("pid"), prefs.getEncodedString(prefs.userId, ""));
        Intent loggedIn = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.game.wanq.player.newwork.config.login_success", loggedIn.getAction());
        assertEquals(row.get("pid") + "user", loggedIn.getStringExtra("user_name"));
        assertPushRegistered((String) row.get("pid"));
    }

    /** An empty or malformed phone, unequal passwords and a wrong code are each refused; nobody is registered. */
    @Test
    public void registrationRefusals() {
        loggedInAs("");
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView warning = home.findViewById(R.id.textJgao);
        // With the phone field empty the warning text is set. With five digits it changes, and the
        // backend must hold no code for that number, so no SMS was requested.
        Ui.click(home.findViewById(R.id.regBtn));
        assertEquals("请输入手机号", warning.getText().toString());
        ((EditText) home.findViewById(R.id.regtextPhone)).setText("12345");
        Ui.click(home.findViewById(R.id.regBtn));
        assertEquals("手机号错误", warning.getText().toString());
        assertNull(Backend.smsCode("12345"));

        // The password screen is built directly, with a phone and a code of 000000 that the
        // backend never sent, so matching passwords reach the server only to be refused.
        Intent intent = new Intent(home, SetUpPrdActivity.class).putExtra("phone", "13900000002").putExtra("yzm", "000000");
        Activity setPassword = Robolectric.buildActivity(SetUpPrdActivity.class, intent).setup().get();
        setPasswords(setPassword, "abc123", "abc124");
        // Unequal passwords are refused on the screen itself, so the toast is checked at once,
        // with no wait.
        assertEquals("确认密码有误", ShadowToast.getTextOfLatestToast());
        setPasswords(setPassword, "abc123", "abc123");
        Ui.until("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(setPassword.isFinishing());
        assertNull(Ui.row("users", "phone", "13900000002"));
    }

    /** The phone mode sends a login code; typing it logs the user in. */
    @Test
    public void logInWithSmsCode() {
        PreferenceHelper prefs = loggedInAs("");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.LoginPhone)).setText("13800000002");
        // Without a mode switch, the login button asks for a code for the phone, and typing that
        // code completes the login.
        Ui.click(screen.findViewById(R.id.LoginBtn));
        typeSmsCode("13800000002");
        Ui.until("the login answer", screen::isFinishing);
        assertEquals("4028b8816c3a5e2f016c3a5e2f000002", prefs.getEncodedString(prefs.userId, ""));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /** Logged out, settings' account security opens the legacy register path, which registers and logs in the user the home page then shows. */
    @Test
    public void registerThroughTheLegacyScreens() {
        loggedInAs("");
        Activity settings = Robolectric.buildActivity(SZHIActivity.class).setup().get();
        // While logged out, the logout button opens no confirmation dialog.
        Ui.click(settings.findViewById(R.id.loginOutBtn));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Account security must start GrenActivity, the older register screen.
        Ui.click(settings.findViewById(R.id.shezhianquan));
        Activity register = Robolectric.buildActivity(GrenActivity.class, nextStarted(settings, GrenActivity.class)).setup().get();
        ((EditText) register.findViewById(R.id.regtextPhone)).setText("13900000003");
        Ui.click(register.findViewById(R.id.regBtn));
        typeSmsCode("13900000003");
        Activity setPassword = Robolectric.buildActivity(GrenPrdActivity.class, nextStarted(register, GrenPrdActivity.class)).setup().get();
        setPasswords(setPassword, "pass99", "pass99");
        Ui.until("register and login", setPassword::isFinishing);
        // The older screens keep the user in PrefsHelper rather than PreferenceHelper, so the id
        // and phone are read from there.
        PrefsHelper legacy = PrefsHelper.getInstance(setPassword);
        assertEquals(Ui.row("users", "phone", "13900000003").get("pid"), legacy.getString(legacy.userIdKey, ""));
        assertEquals("13900000003", legacy.getString(legacy.phoneKey, ""));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new home page, opened on my_layout, must show the new user's profile name from the
        // server.
        Ui.click(Ui.find(home.getSupportFragmentManager(), IndexFragment.class).getView().findViewById(R.id.my_layout));
        Ui.until("my centre", () -> Ui.find(home.getSupportFragmentManager(), PCenterFragment.class) != null);
        View centre = Ui.find(home.getSupportFragmentManager(), PCenterFragment.class).getView();
        Ui.until("my profile", () -> Ui.text(centre, R.id.pinformation_username).equals("玩家0003"));
    }

    /** Settings show the user's id; confirming log out clears the user and tells the home page. */
    @Test
    public void logOutFromSettings() {
        PreferenceHelper prefs = loggedInAs("4028b8816c3a5e2f016c3a5e2f000001");
        Activity settings = Robolectric.buildActivity(SZHIActivity.class).setup().get();
        assertEquals("ID:4028b8816c3a5e2f016c3a5e2f000001", ((TextView) settings.findViewById(R.id.shezhiuserid)).getText().toString());
        Ui.click(settings.findViewById(R.id.loginOutBtn));
        // The positive button clears both the user id and the team id that loggedInAs set,
        // finishes the screen, and sends login_out as the first broadcast.
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("", prefs.getEncodedString(prefs.userId, ""));
        assertEquals("", prefs.getEncodedString(prefs.teamId, ""));
        assertTrue(settings.isFinishing());
        assertEquals("com.game.wanq.player.newwork.config.login_out",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    /** The older settings screen, opened from the login screen's title, logs out too. */
    @Test
    public void logOutFromTheOlderSettings() {
        PreferenceHelper prefs = loggedInAs("4028b8816c3a5e2f016c3a5e2f000001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen's title starts the SZHIActivity of the view package, which shares its
        // name with the imported newwork one, hence the full class names.
        Ui.click(login.findViewById(R.id.titleRLayout));
        Activity settings = Robolectric.buildActivity(com.game.wanq.player.view.SZHIActivity.class,
                nextStarted(login, com.game.wanq.player.view.SZHIActivity.class)).setup().get();
        Ui.click(settings.findViewById(R.id.loginOutBtn));
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("", prefs.getEncodedString(prefs.userId, ""));
        // After logout the older screen still shows its label, now with an empty id.
        assertEquals("ID:", ((TextView) settings.findViewById(R.id.shezhiuserid)).getText().toString());
    }
}
