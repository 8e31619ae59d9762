package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.game.wanq.player.newwork.activity.LoginActivity;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Register, log in and log out (jobs C3–C6). */
@RunWith(AppTestRunner.class)
public class AccountTest {

    private static LoginActivity accountLogin(String account, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity screen = controller.get();
        Ui.click(screen.findViewById(R.id.userLogin));
        ((EditText) screen.findViewById(R.id.LoginPhone)).setText(account);
        ((EditText) screen.findViewById(R.id.Loginprd)).setText(password);
        Ui.click(screen.findViewById(R.id.LoginBtn));
        return screen;
    }

    /** C4: the account and password typed are sent; the user the server knows is kept and the screen closes. */
    @Test
    public void logInWithAccountAndPassword() {
        Backend.reset();
        LoginActivity screen = accountLogin("13800000001", "123456");
        Ui.until("the login answer", screen::isFinishing);
        PreferenceHelper prefs = PreferenceHelper.getInstance(screen);
        assertEquals("user01", prefs.getEncodedString(prefs.userId, ""));
        assertEquals("星河", prefs.getEncodedString(prefs.nickname, ""));
    }

    /** C4: a wrong password is refused with the server's message and nobody is logged in. */
    @Test
    public void wrongPasswordIsRefused() {
        Backend.reset();
        LoginActivity screen = accountLogin("13800000002", "wrong");
        Ui.until("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(Backend.rows("users").size() > 1);
    }
}
