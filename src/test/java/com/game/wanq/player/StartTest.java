package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.game.wanq.player.newwork.activity.AddGFriendActivity;
import com.game.wanq.player.newwork.activity.MainActivity;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.wanq.create.player.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

/** The start: the launcher, picking popular players, the version check. */
@RunWith(AppTestRunner.class)
public class StartTest {

    /** The app's preferences outlive a test (PreferenceHelper keeps the first one): a first run starts clean. */
    private static void firstRun() {
        Backend.reset();
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean2(prefs.isFirstLogin, false);
        prefs.putEncodedString(prefs.addFriendSwitch, "");
    }

    private static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(AddGFriendActivity.class, intent).setup().get();
    }

    /** The add button of a card the pager has built that is not picked yet, or null. */
    private static TextView unpickedButton(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView button = pager.getChildAt(i).findViewById(R.id.addFriendBtn);
            if ("加好友".contentEquals(button.getText())) {
                return button;
            }
        }
        return null;
    }

    /** A first run shows the server's popular players; a pick can be taken back; the fifth pick is kept and opens home. */
    @Test
    public void pickFivePlayersToEnterHome() {
        firstRun();
        Activity screen = launch();
        ViewPager pager = screen.findViewById(R.id.dCenterHorizontalView);
        TextView title = screen.findViewById(R.id.showTitle);
        Ui.until("the popular players", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        TextView button = unpickedButton(pager);
        Ui.click(button);
        assertEquals("已添加", button.getText().toString());
        assertEquals("选择4个热门玩家进入首页", title.getText().toString());
        Ui.click(button);
        assertEquals("加好友", button.getText().toString());
        assertEquals("选择5个热门玩家进入首页", title.getText().toString());
        PreferenceHelper prefs = PreferenceHelper.getInstance(screen);
        assertEquals("", prefs.getEncodedString(prefs.addFriendSwitch, ""));
        for (int picked = 0; picked < 5; picked++) {
            pager.setCurrentItem(picked, false);
            Ui.click(unpickedButton(pager));
        }
        assertEquals("选择0个热门玩家进入首页", title.getText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        String picks = prefs.getEncodedString(prefs.addFriendSwitch, "");
        for (String name : new String[] {"星河", "Aurora", "北辰", "Momo", "老K"}) {
            assertTrue(picks, picks.contains(name));
        }
    }

    /** Tapping a card's picture (after the first tap) takes the player out; under three left, the next page of players is added, not the first again. */
    @Test
    public void cardsTakenOutAreRefilledFromTheNextPage() {
        firstRun();
        Activity screen = launch();
        ViewPager pager = screen.findViewById(R.id.dCenterHorizontalView);
        Ui.until("the popular players", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        for (int tap = 0; tap < 4; tap++) {
            Ui.click(pager.getChildAt(0).findViewById(R.id.imageViewLL));
            Ui.settle();
        }
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, Backend.answered("api/tuserssuperApi/list"));
    }

    /** Once home has opened, the launcher goes straight on to home, without asking for popular players. */
    @Test
    public void laterRunsGoStraightHome() {
        firstRun();
        Robolectric.buildActivity(MainActivity.class).setup();
        Ui.settle();
        int asked = Backend.answered("api/tuserssuperApi/list");
        Activity screen = launch();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Ui.settle();
        assertEquals(asked, Backend.answered("api/tuserssuperApi/list"));
    }

    /** An app older than the server's newest version offers the update with the server's notes, downloads it to the app's own folder, and lets the installer read it through the FileProvider. */
    @Test
    public void olderAppIsOfferedTheUpdate() {
        Backend.reset();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.until("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("检测到新版本！", shadowOf(dialog).getTitle().toString());
        assertEquals("首个版本", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.until("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent installer = shadowOf(main).getNextStartedActivity();
        File apk = new File(main.getExternalFilesDir(null) + "/AutoUpdate/UpdateA.apk");
        assertEquals(FileProvider.getUriForFile(main, "com.wanq.create.player.fileprovider", apk), installer.getData());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
