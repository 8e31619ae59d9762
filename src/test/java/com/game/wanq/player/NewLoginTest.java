/*
 * Robolectric tests drive the entry carousel, SMS registration, password login, password setting
 * and the onboarding steps against the in-process Backend, then check its rows and the stored
 * preferences. Each test calls Backend.reset first, so seeded users and row counts do not carry
 * over from other tests. Ui helpers click views, take the activity a screen started, and poll with
 * until while the app's requests finish. Onboarding tests build NewElectricTargetActivity directly
 * and read the current step from the fragment in containerFl through step, while user and rows
 * read back server and list state.
 */
package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.game.wanq.player.newwork.activity.MainActivity;
import com.game.wanq.player.newwork.activity.NewAddTeamFragment;
import com.game.wanq.player.newwork.activity.NewElectricIndexFragment;
import com.game.wanq.player.newwork.activity.NewElectricTargetActivity;
import com.game.wanq.player.newwork.activity.NewImmediatelyFragment;
import com.game.wanq.player.newwork.activity.NewLoginIndexActivity;
import com.game.wanq.player.newwork.activity.NewMakeGameFragment;
import com.game.wanq.player.newwork.activity.NewNotPassLoginActivity;
import com.game.wanq.player.newwork.activity.NewPassLoginActivity;
import com.game.wanq.player.newwork.activity.NewUpdatePassActivity;
import com.game.wanq.player.newwork.activity.NewValidateActivity;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Map;

import backend.Backend;

/** The newer entry carousel, login, register and onboarding. */
@RunWith(AppTestRunner.class)
public class NewLoginTest {

    /**
     * Scans the Backend users rows in order and compares String.valueOf of the field, so a numeric
     * pid or phone matches its text form. It returns the first match, or null when none matches,
     * so a caller that calls get on the result fails with a NullPointerException if the expected
     * row was never created.
     */
    private static Map<String, Object> user(String field, String value) {
        for (Map<String, Object> row : Backend.rows("users")) {
            if (value.equals(String.valueOf(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    /** Register from the carousel: phone, SMS code (a wrong one refused), then onboarding opens. */
    @Test
    public void registerFromCarousel() {
        // Restores the seed rows so the new phone number is not left over as registered from
        // another test.
        Backend.reset();
        Ui.logInOld("");
        // nothing in the app opens NewLoginIndexActivity: the test starts it
        NewLoginIndexActivity index = Robolectric.buildActivity(NewLoginIndexActivity.class).setup().get();
        Ui.click(index.findViewById(R.id.registerBtn));
        // The register button must start the phone screen; Ui.next gives that started activity,
        // typed as the class named.
        NewNotPassLoginActivity phone = Ui.next(index, NewNotPassLoginActivity.class);
        ((EditText) phone.findViewById(R.id.editText)).setText("13900000077");
        Ui.click(phone.findViewById(R.id.loginBtn));
        // Sending the phone number is asynchronous, so the test waits until the phone screen has
        // started something before taking it as the code screen.
        Ui.until("the code screen", () -> shadowOf(phone).peekNextStartedActivity() != null);
        NewValidateActivity validate = Ui.next(phone, NewValidateActivity.class);
        // The code box is a group, and the test types into its second child.
        EditText code = (EditText) ((ViewGroup) validate.findViewById(R.id.vCodeView)).getChildAt(1);
        // Picks a code that cannot be right: if the issued code happens to be 000000 it types
        // 111111, otherwise 000000; for an issued 482915 the box gets 000000.
        code.setText("000000".equals(Backend.smsCode("13900000077")) ? "111111" : "000000");
        Ui.click(validate.findViewById(R.id.confirmBtn));
        // A wrong code must be refused with this toast and must not move on.
        assertEquals("请输入正确的验证码!", ShadowToast.getTextOfLatestToast());
        code.setText(Backend.smsCode("13900000077"));
        Ui.click(validate.findViewById(R.id.confirmBtn));
        // Confirming a right code registers and logs in; the screen finishing marks the end, after
        // which the started activity must be onboarding.
        Ui.until("the login after registering", validate::isFinishing);
        assertEquals(NewElectricTargetActivity.class.getName(),
                shadowOf(validate).getNextStartedActivity().getComponent().getClassName());
        PrefsHelper prefs = PrefsHelper.getInstance(validate);
        // The stored user id must be the pid of the row the server created for this phone.
        assertEquals(user("phone", "13900000077").get("pid"), prefs.getString(prefs.userIdKey, ""));
        // Registration through SMS must send no password parameter in its URL.
        assertFalse(Backend.lastUrl("api/tusersApi/register").contains("password"));
    }

    /**
     * Password login from the carousel: a wrong password shows the server's refusal, the right one opens home and
     * registers the user for push.
     */
    @Test
    public void passwordLoginFromCarousel() {
        Backend.reset();
        Ui.logInOld("");
        // nothing in the app opens NewLoginIndexActivity: the test starts it
        NewLoginIndexActivity index = Robolectric.buildActivity(NewLoginIndexActivity.class).setup().get();
        Ui.click(index.findViewById(R.id.loginBtn));
        NewPassLoginActivity login = Ui.next(index, NewPassLoginActivity.class);
        ((EditText) login.findViewById(R.id.userAccountEt)).setText("13800000002");
        ((EditText) login.findViewById(R.id.userPassEt)).setText("bad");
        Ui.click(login.findViewById(R.id.loginBtn));
        // Login answers asynchronously, so the test polls the latest toast for the server's
        // refusal text.
        Ui.until("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the login screen open.
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.userPassEt)).setText("123456");
        Ui.click(login.findViewById(R.id.loginBtn));
        Ui.until("home", login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        PrefsHelper prefs = PrefsHelper.getInstance(login);
        // These are the seeded pid and nickname of the user with phone 13800000002.
        assertEquals("4028b8816c3a5e2f016c3a5e2f000002", prefs.getString(prefs.userIdKey, ""));
        assertEquals("Aurora", prefs.getString(prefs.nickNameKey, ""));
        // The typed password must not appear in the login request URL.
        assertFalse(Backend.lastUrl("api/tusersApi/login").contains("123456"));
        // Push registration can arrive after home opens, so the test polls until exactly one
        // pushIds row holds this uid.
        Ui.until("the push registration", () -> Ui.count("pushIds", "uid", "4028b8816c3a5e2f016c3a5e2f000002") == 1);
    }

    /** A password set after the SMS code signs the user in and registers this install's push id for that user. */
    @Test
    public void setPasswordRegistersPush() throws Exception {
        Backend.reset();
        Ui.logInOld("");
        // Requests a code from the sendmsg endpoint first, so that Backend.smsCode returns one for
        // this phone to pass as the screen's extra.
        new URL("http://api.example/api/tusersApi/sendmsg?phone=13800000002").openStream().close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewUpdatePassActivity.class)
                .putExtra("phone_number", "13800000002").putExtra("phone_number_code", Backend.smsCode("13800000002"));
        NewUpdatePassActivity screen = Robolectric.buildActivity(NewUpdatePassActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.userAccountEt)).setText("654321");
        ((EditText) screen.findViewById(R.id.userPassEt)).setText("654321");
        Ui.click(screen.findViewById(R.id.loginBtn));
        // The pid waited for is the seeded user of the phone number put in the intent.
        Ui.until("the push registration", () -> Ui.count("pushIds", "uid", "4028b8816c3a5e2f016c3a5e2f000002") == 1);
    }

    /**
     * Logs in as uid, then builds the onboarding host through setup so its first step is already
     * in place.
     */
    private static NewElectricTargetActivity onboarding(String uid) {
        Ui.logInOld(uid);
        return Robolectric.buildActivity(NewElectricTargetActivity.class).setup().get();
    }

    /**
     * The current onboarding step is whichever fragment the manager holds in containerFl; before
     * any step is added this is null.
     */
    private static Fragment step(NewElectricTargetActivity host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.containerFl);
    }

    /** Onboarding: the name typed is sent, create value is granted, and "make friends" opens home. */
    @Test
    public void onboardingNameAndGoal() {
        Backend.reset();
        NewElectricTargetActivity host = onboarding("4028b8816c3a5e2f016c3a5e2f000003");
        ((EditText) host.findViewById(R.id.userNameEt)).setText("新名字");
        Ui.click(host.findViewById(R.id.newNextBtn));
        Ui.until("the next step", () -> step(host) instanceof NewImmediatelyFragment);
        // The name typed on the first step is written to the user row by the time the next step
        // shows.
        assertEquals("新名字", user("pid", "4028b8816c3a5e2f016c3a5e2f000003").get("nickName"));
        // The value is read before the second click so the grant can be checked as a difference.
        Object before = user("pid", "4028b8816c3a5e2f016c3a5e2f000003").get("createValue");
        Ui.click(step(host).getView().findViewById(R.id.newNextBtn));
        Ui.until("the goal step", () -> step(host) instanceof NewElectricIndexFragment);
        // Both values are parsed as doubles because the stored value may be a number or text; a
        // seeded 50 must read 51.0 after the step.
        assertEquals(Double.parseDouble(before.toString()) + 1,
                Double.parseDouble(user("pid", "4028b8816c3a5e2f016c3a5e2f000003").get("createValue").toString()), 0.001);
        Ui.click(step(host).getView().findViewById(R.id.makeFriendTv));
        Ui.click(step(host).getView().findViewById(R.id.newNextBtn));
        // Choosing make friends and pressing next finishes the host at once, without waiting on
        // the server.
        assertTrue(host.isFinishing());
    }

    /** Interests need exactly three picks; the three picked are stored for the user. */
    @Test
    public void onboardingInterestsNeedThree() {
        Backend.reset();
        NewElectricTargetActivity host = onboarding("4028b8816c3a5e2f016c3a5e2f000004");
        // only the unopened NewCreatesSexFragment opens NewMakeGameFragment: the test switches to it
        host.switchFragment(new NewMakeGameFragment());
        // Waits until the grid's adapter holds one item per playerTypes row, so items 0 to 2 exist
        // before they are clicked.
        Ui.until("the interest grid", () -> step(host) instanceof NewMakeGameFragment
                && ((RecyclerView) step(host).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == Backend.rows("playerTypes").size());
        RecyclerView grid = step(host).getView().findViewById(R.id.recyclerView);
        Ui.click(Ui.item(grid, 0));
        Ui.click(Ui.item(grid, 1));
        Ui.click(step(host).getView().findViewById(R.id.newNextBtn));
        // Two picks are refused with this toast and the host stays open.
        assertEquals("请先选择游戏或兴趣", ShadowToast.getTextOfLatestToast());
        Ui.click(Ui.item(grid, 2));
        Ui.click(step(host).getView().findViewById(R.id.newNextBtn));
        Ui.until("home", host::isFinishing);
        // Counts interest rows stored for this uid; exactly three must exist, one per pick.
        long mine = Backend.rows("interests").stream().filter(r -> "4028b8816c3a5e2f016c3a5e2f000004".equals(r.get("uid"))).count();
        assertEquals(3, mine);
    }

    /**
     * Item count of the recycler view in the current step; it throws if the step has no view or no
     * such list.
     */
    private static int rows(NewElectricTargetActivity host) {
        return ((RecyclerView) step(host).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** Back from a later step, the team list and the interest grid show each entry once. */
    @Test
    public void onboardingListsOnceAfterBack() {
        Backend.reset();
        NewElectricTargetActivity host = onboarding("4028b8816c3a5e2f016c3a5e2f000004");
        host.switchFragment(new NewMakeGameFragment());
        // Each switch is followed by settle so the step's loading finishes before the next switch.
        Ui.settle();
        host.switchFragment(new NewAddTeamFragment());
        Ui.until("the teams", () -> step(host) instanceof NewAddTeamFragment && rows(host) > 0);
        Ui.settle();
        int teams = rows(host);
        host.switchFragment(new NewImmediatelyFragment());
        Ui.settle();
        host.onBackPressed();
        Ui.settle();
        // Coming back must not append the list again: with three teams loaded before, the list
        // still shows three, not six.
        assertEquals(teams, rows(host));
        host.onBackPressed();
        Ui.settle();
        // A second back returns to the interest grid, which must again hold one item per
        // playerTypes row.
        assertEquals(Backend.rows("playerTypes").size(), rows(host));
    }

    /** Asking to join a listed team stores the application and leaves the app without a team. */
    @Test
    public void onboardingAskToJoinTeam() {
        Backend.reset();
        NewElectricTargetActivity host = onboarding("4028b8816c3a5e2f016c3a5e2f000004");
        host.switchFragment(new NewAddTeamFragment());
        Ui.until("the teams", () -> step(host) instanceof NewAddTeamFragment && rows(host) > 0);
        // The join button of the first listed team.
        Button ask = Ui.item(step(host).getView().findViewById(R.id.recyclerView), 0).findViewById(R.id.addTeamBtn);
        Ui.click(ask);
        // The button text turning to 已申请 marks that the server accepted the application.
        Ui.until("the application", () -> "已申请".equals(ask.getText().toString()));
        PrefsHelper prefs = PrefsHelper.getInstance(host);
        // An application does not make the user a member, so no team pid is stored.
        assertEquals("", prefs.getString(prefs.teamPidKey, ""));
        assertEquals(1, Ui.count("applications", "uid", "4028b8816c3a5e2f016c3a5e2f000004"));
    }
}
