/*
 * Robolectric tests that reach the short-video recorder from two entry points: the record page's
 * button and the publish dialog on the index page. They check the intent each one starts. home
 * logs in through Ui.logIn only and builds MainActivity. The started intent is read from the
 * activity's shadow, and in the first test it is used to build the recorder itself.
 */
package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.game.wanq.player.newwork.activity.IndexFragment;
import com.game.wanq.player.newwork.activity.MainActivity;
import com.game.wanq.player.newwork.activity.RecordingScreenFragment;
import com.game.wanq.player.view.GrenActivity;
import com.game.wanq.player.view.TcVedio.TCVideoRecordActivity;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Record a short video: the recorder opens with the configuration its callers build. */
@RunWith(AppTestRunner.class)
public class RecordTest {

    private static MainActivity home(String uid) {
        Ui.logIn(uid);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The record page's button opens the recorder for 5–15 s clips that go on to the editor. */
    @Test
    public void recordButtonOpensTheRecorder() {
        MainActivity home = home("4028b8816c3a5e2f016c3a5e2f000001");
        Fragment page = Ui.find(home.getSupportFragmentManager(), RecordingScreenFragment.class);
        Ui.click(page.getView().findViewById(R.id.compose_record_btn));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TCVideoRecordActivity.class.getName(), opened.getComponent().getClassName());
        // record_config_go_editer must be true, and a recorder built with that exact intent must
        // show the 5s - 15s range.
        assertTrue(opened.getBooleanExtra("record_config_go_editer", false));
        TCVideoRecordActivity recorder = Robolectric.buildActivity(TCVideoRecordActivity.class, opened).setup().get();
        assertEquals("5s - 15s", ((TextView) recorder.findViewById(R.id.recordDurationTv)).getText().toString());
        Ui.click(recorder.findViewById(R.id.back_ll));
        assertTrue(recorder.isFinishing());
    }

    /** The publish dialog's short-video entry records when logged in, and asks a logged-out user to log in. */
    @Test
    public void publishDialogRecordsOnlyWhenLoggedIn() {
        // There are two passes, one with a real uid and one with an empty uid; the empty pass
        // expects GrenActivity instead of the recorder.
        for (String uid : new String[] {"4028b8816c3a5e2f016c3a5e2f000001", ""}) {
            MainActivity home = home(uid);
            Ui.click(Ui.find(home.getSupportFragmentManager(), IndexFragment.class).getView().findViewById(R.id.i_center_img));
            // The short-video entry sits in the latest dialog shown, the one the centre-image tap
            // opened.
            Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.duanshipLayout));
            Intent opened = shadowOf(home).getNextStartedActivity();
            Class<?> expected = uid.isEmpty() ? GrenActivity.class : TCVideoRecordActivity.class;
            assertEquals(expected.getName(), opened.getComponent().getClassName());
        }
    }
}
