/*
 * Robolectric tests that drive the personal-centre screens against the in-process Backend. Each
 * test that reaches the server first calls Backend.reset, logs in through Ui with a fixed uid,
 * builds a real activity, and then reads back both the views and Backend.rows. myCentre and
 * otherCentre produce the PCenterFragment under test, and dataTab switches it to the game-data
 * child fragment. From there, tapRadar picks a further child tab by a synthetic touch on the radar
 * chart. gameRowWithoutLabels is the one test that builds an adapter directly, with no server and
 * no login.
 */
package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.game.wanq.player.newwork.activity.GameDataFragment;
import com.game.wanq.player.newwork.activity.GamesFragment;
import com.game.wanq.player.newwork.activity.GrenXGActivity;
import com.game.wanq.player.newwork.activity.IndexFragment;
import com.game.wanq.player.newwork.activity.InterestFragment;
import com.game.wanq.player.newwork.activity.MainActivity;
import com.game.wanq.player.newwork.activity.MatchFragment;
import com.game.wanq.player.newwork.activity.OtherCentersActivity;
import com.game.wanq.player.newwork.activity.PCenterFragment;
import com.game.wanq.player.newwork.activity.UserRelFragment;
import com.game.wanq.player.newwork.activity.VRecordFragment;
import com.game.wanq.player.newwork.activity.VideoDetail3DActivity;
import com.game.wanq.player.newwork.activity.view.InterestDialog;
import com.game.wanq.player.newwork.adapter.GameLikeAdapter;
import com.game.wanq.player.newwork.bean.TGameShowUser;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.view.StarPlayerTwoFragment;
import com.google.gson.Gson;
import com.yuyh.library.imgsel.ui.ISListActivity;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import backend.Backend;

/** My personal centre, other users' profiles, my profile, game data, interests and videos. */
@RunWith(AppTestRunner.class)
public class ProfileTest {

    /** The "我的" tab of the home page, as a logged-in user opens it. */
    private static PCenterFragment myCentre(String uid) {
        // Both login helpers run before the activity is built, so the home screen starts already
        // logged in as uid.
        Ui.logIn(uid);
        Ui.logInOld(uid);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the tab by tapping my_layout follows the same path a user takes. The fragment is
        // looked up only after the wait below has seen it, since the tap may add it later.
        Ui.click(Ui.find(home.getSupportFragmentManager(), IndexFragment.class).getView().findViewById(R.id.my_layout));
        Ui.until("my centre", () -> Ui.find(home.getSupportFragmentManager(), PCenterFragment.class) != null);
        return Ui.find(home.getSupportFragmentManager(), PCenterFragment.class);
    }

    private static PCenterFragment otherCentre(String me, String uid) {
        Ui.logIn(me);
        Ui.logInOld(me);
        // The profile owner travels as the "uid" extra while me is the logged-in user. Unlike
        // myCentre, nothing is awaited here: the fragment is taken straight after setup, so
        // callers wait on its views themselves.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherCentersActivity.class).putExtra("uid", uid);
        FragmentActivity screen = Robolectric.buildActivity(OtherCentersActivity.class, intent).setup().get();
        return Ui.find(screen.getSupportFragmentManager(), PCenterFragment.class);
    }

    /** Opens one tab of the game-data radar by tapping its vertex (1 games, 2 interests, 3 relations), as a finger does. */
    private static void tapRadar(View data, int vertex) {
        View radar = data.findViewById(R.id.radarCobView);
        // measure(0, 0) passes an UNSPECIFIED spec on both axes, so the radar reports its own
        // preferred size. The width is then used for both sides, laying the radar out as a square
        // at the origin.
        radar.measure(0, 0);
        int size = radar.getMeasuredWidth();
        radar.layout(0, 0, size, size);
        // Drawing once into a throwaway bitmap of that size gives the view a full draw pass before
        // any touch arrives, as it would have on screen.
        radar.draw(new Canvas(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)));
        // The targets follow a five-vertex layout: step is 72 degrees, c is the centre and r is
        // 70% of half the side. For a 200 px radar c=100 and r=70, so after the fixed nudges
        // vertex 1 lands near (196.6, 88.4), vertex 2 near (136.1, 181.6) and vertex 3 near (8.9,
        // 181.6). size / 2 is integer division, so a 201 px side still gives c=100.
        double step = Math.PI * 2 / 5;
        float c = size / 2;
        float r = size / 2 * 0.7f;
        // Any vertex other than 1 or 2 takes the -1 branch, so 3 and any unexpected value aim at
        // the lower-left target.
        float x = vertex == 1 ? (float) (c + r * Math.sin(step)) + 30
                : (float) (c + (vertex == 2 ? 1 : -1) * r * Math.sin(step / 2)) + (vertex == 2 ? -5 : -50);
        float y = vertex == 1 ? (float) (c - r * Math.cos(step)) + 10 : (float) (c + r * Math.cos(step / 2)) + 25;
        // Only ACTION_DOWN is dispatched, with no matching up event, so the tab switch must follow
        // from the press alone.
        radar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        Ui.until("the tab", () -> true);
    }

    private static View dataTab(PCenterFragment centre) {
        // Returns the data fragment's root view; callers wait on its text themselves, since the
        // ratings come from the server.
        Ui.click(centre.getView().findViewById(R.id.shujujilu_llyout));
        return Ui.find(centre.getChildFragmentManager(), GameDataFragment.class).getView();
    }

    /** My centre shows my name, intro, counters and my team; the suggestions panel opens on the first tap. */
    @Test
    public void myCentreShowsMyProfileAndTeam() {
        Backend.reset();
        View centre = myCentre("4028b8816c3a5e2f016c3a5e2f000001").getView();
        // The name is the first thing awaited; once it reads 星河, the intro and the three counters
        // are asserted directly with no further wait.
        Ui.until("my profile", () -> Ui.text(centre, R.id.pinformation_username).equals("星河"));
        assertEquals("王者荣耀打野", Ui.text(centre, R.id.pinformation_content));
        assertEquals("1", Ui.text(centre, R.id.GoodendNums));
        assertEquals("2", Ui.text(centre, R.id.FansNums));
        assertEquals("1", Ui.text(centre, R.id.PostNums));
        Ui.until("my team", () -> Ui.text(centre, R.id.teamNameMemberTv).equals("战队成员2人"));
        assertEquals("编辑资料", Ui.text(centre, R.id.addText));
        assertEquals(View.GONE, centre.findViewById(R.id.commendLL).getVisibility());
        Ui.click(centre.findViewById(R.id.showRecommendLL));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.commendLL).getVisibility());
    }

    /** Another user's profile offers "+好友" when I don't follow them; tapping it follows, and their profile then offers a message. */
    @Test
    public void followAnotherUser() {
        Backend.reset();
        View centre = otherCentre("4028b8816c3a5e2f016c3a5e2f000001", "40afe69ac239dd389ef4ec2c6761f148").getView();
        // With no follow from me to this user, the button reads +好友. The name is awaited as well,
        // so the click below lands on a loaded profile.
        Ui.until("the follow state", () -> Ui.text(centre, R.id.addText).equals("+好友"));
        Ui.until("the profile", () -> Ui.text(centre, R.id.pinformation_username).equals("北辰"));
        Ui.click(centre.findViewById(R.id.addText));
        Ui.until("the follow answer", () -> centre.findViewById(R.id.sendMessageTvW).getVisibility() == View.VISIBLE);
        assertEquals("添加关注成功", ShadowToast.getTextOfLatestToast());
        // Exactly one follows row must link fansUid me to followUid the other user. A tap that
        // wrote the row twice would fail here, as would one that wrote none.
        assertEquals(1, Backend.rows("follows").stream()
                .filter(r -> "4028b8816c3a5e2f016c3a5e2f000001".equals(r.get("fansUid")) && "40afe69ac239dd389ef4ec2c6761f148".equals(r.get("followUid"))).count());
        // A fresh activity shows that the follow is read back from the backend, not only shown by
        // the screen that was tapped: addText is hidden and the message entry is visible.
        View again = otherCentre("4028b8816c3a5e2f016c3a5e2f000001", "40afe69ac239dd389ef4ec2c6761f148").getView();
        Ui.until("the followed state", () -> again.findViewById(R.id.addText).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.sendMessageTvW).getVisibility());
    }

    /** "编辑资料" opens the editor for me; a picture chosen in the album is sent and becomes my icon. */
    @Test
    public void editMyPicture() throws Exception {
        Backend.reset();
        PCenterFragment centre = myCentre("4028b8816c3a5e2f016c3a5e2f000001");
        Ui.until("my profile", () -> Ui.text(centre.getView(), R.id.pinformation_username).equals("星河"));
        Ui.click(centre.getView().findViewById(R.id.addText));
        // On my own centre, addText starts an activity. Its intent is taken from the shadow and
        // used to build the editor, so whatever extras it carries reach GrenXGActivity.
        Intent opened = org.robolectric.Shadows.shadowOf(centre.getActivity()).getNextStartedActivity();
        GrenXGActivity editor = Robolectric.buildActivity(GrenXGActivity.class, opened).setup().get();
        Ui.click(editor.findViewById(R.id.myClubChooseLl));
        Intent picker = org.robolectric.Shadows.shadowOf(editor).getNextStartedActivity();
        assertEquals(ISListActivity.class.getName(), picker.getComponent().getClassName());
        // A three-byte temp file is enough for the chosen picture: the test checks where the
        // upload ends up, not the image itself.
        File picture = File.createTempFile("icon", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        // The picker's answer is delivered as RESULT_OK, with the file path in a one-item "result"
        // string list.
        org.robolectric.Shadows.shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        Ui.click(editor.findViewById(R.id.xgaiRgist));
        // The editor finishing marks the end of the save; only then are the toast and the stored
        // rows checked.
        Ui.until("the update answer", editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // findFirst().get() throws if no users row has my pid, which fails the test. The stored
        // icon must sit under /files/ and keep the .jpg ending.
        String icon = (String) Backend.rows("users").stream().filter(u -> "4028b8816c3a5e2f016c3a5e2f000001".equals(u.get("pid"))).findFirst().get().get("icon");
        assertTrue(icon.contains("/files/") && icon.endsWith(".jpg"));
        PreferenceHelper prefs = PreferenceHelper.getInstance(editor);
        // The same URL must also be stored in the iconUrl preference, so the screen and the server
        // hold the same picture.
        assertEquals(icon, prefs.getEncodedString(prefs.iconUrl, ""));
    }

    /** The game data tab rates each area and names the best; the games vertex shows online, download and review counts. */
    @Test
    public void gameDataAndGames() {
        Backend.reset();
        PCenterFragment centre = myCentre("4028b8816c3a5e2f016c3a5e2f000002");
        View data = dataTab(centre);
        // The best-area title is awaited first. The overall score and the e-sports score are then
        // asserted as two-decimal strings, 28.75 and 40.00.
        Ui.until("the ratings", () -> Ui.text(data, R.id.lectricTitleText).equals("擅长电竞"));
        assertEquals("28.75", Ui.text(data, R.id.scoreText));
        assertEquals("40.00", Ui.text(data, R.id.lectricCText));
        // Vertex 1 switches to the games child fragment, which must then be the visible one.
        tapRadar(data, 1);
        GamesFragment games = Ui.find(centre.getChildFragmentManager(), GamesFragment.class);
        assertTrue(games.isVisible());
        View page = games.getView();
        // zCshu and VHighNum both read 共 1 下载 and normalNum reads 0 online, while gameCnumText
        // carries the bare count.
        Ui.until("the game counts", () -> Ui.text(page, R.id.zCshu).equals("共 1 下载"));
        assertEquals("共 1 下载", Ui.text(page, R.id.VHighNum));
        assertEquals("共 0 在线", Ui.text(page, R.id.normalNum));
        assertEquals("1", Ui.text(page, R.id.gameCnumText));
    }

    /** On a device whose decimal mark is a comma, the data tab averages the win rate over the heroes played, and the relations vertex shows the fans' share. */
    @Test
    public void gameDataWithDecimalComma() {
        Backend.reset();
        // The default locale is global to the JVM, so the old one is kept and restored in finally.
        // Without that, every later test would format numbers with a comma.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            PCenterFragment centre = myCentre("4028b8816c3a5e2f016c3a5e2f000001");
            View data = dataTab(centre);
            // The match fragment is found without any tap, so it is already attached when the data
            // tab opens.
            View match = Ui.find(centre.getChildFragmentManager(), MatchFragment.class).getView();
            Ui.until("the win rate", () -> !Ui.text(match, R.id.zSlText).isEmpty());
            // Under GERMANY the win rate reads 0,58 with a comma, while the relations share below
            // must still read 66.67 with a dot; the test pins both formats.
            assertEquals("0,58", Ui.text(match, R.id.zSlText));
            // The fans count is awaited first, so the relations tab is opened only after my
            // counters show.
            Ui.until("my counts", () -> Ui.text(centre.getView(), R.id.FansNums).equals("2"));
            tapRadar(data, 3);
            View relations = Ui.find(centre.getChildFragmentManager(), UserRelFragment.class).getView();
            assertEquals("66.67", Ui.text(relations, R.id.normalGL));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** A played game without labels shows none in a row that showed a labelled game before (a list reuses its rows). */
    @Test
    public void gameRowWithoutLabels() {
        // Gson's fromJson reads leniently, so the unquoted keys and single quotes parse. The first
        // bean gets one label named MOBA, and the second, built from {}, has no labelList at all.
        Gson gson = new Gson();
        GameLikeAdapter games = new GameLikeAdapter(Robolectric.buildActivity(Activity.class).setup().get(), Arrays.asList(
                gson.fromJson("{labelList: [{name: 'MOBA'}]}", TGameShowUser.class), gson.fromJson("{}", TGameShowUser.class)));
        // Passing null as convertView builds a fresh row for position 0. Handing that same row
        // back for position 1 makes the adapter reuse it, and its label must then be cleared to an
        // empty string.
        View row = games.getView(0, null, null);
        assertEquals("MOBA", Ui.text(row, R.id.gameType));
        assertEquals("", Ui.text(games.getView(1, row, null), R.id.gameType));
    }

    /** My interests are saved only as three player types; fewer are refused with the dialog's warning. */
    @Test
    public void editMyInterests() {
        Backend.reset();
        PCenterFragment centre = myCentre("40afe69ac239dd389ef4ec2c6761f148");
        // Vertex 2 of the radar opens the interests child fragment.
        tapRadar(dataTab(centre), 2);
        InterestFragment interests = Ui.find(centre.getChildFragmentManager(), InterestFragment.class);
        assertTrue(interests.isVisible());
        Ui.click(interests.getView().findViewById(R.id.zJBSaiCkText));
        Ui.until("the interest dialog", () -> ShadowDialog.getLatestDialog() instanceof InterestDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AdapterView<?> grid = dialog.findViewById(R.id.interestGrid);
        // The dialog's grid must offer one cell for every playerTypes row.
        assertEquals(Backend.rows("playerTypes").size(), grid.getAdapter().getCount());
        // Only positions 0 and 1 are picked, each through a fresh cell view from the adapter, with
        // the id equal to the position.
        for (int i = 0; i < 2; i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        Ui.click(dialog.findViewById(R.id.conmitBtn));
        // Submitting two picks must show this toast and write no interests row for the user.
        assertEquals("小主添加不能超过三个!", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.rows("interests").stream().noneMatch(r -> "40afe69ac239dd389ef4ec2c6761f148".equals(r.get("uid"))));
        // A third pick at position 2 makes three. The same button now saves: the dialog closes and
        // exactly three rows exist.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Ui.click(dialog.findViewById(R.id.conmitBtn));
        Ui.until("the saved interests", () -> !dialog.isShowing());
        assertEquals(3, Backend.rows("interests").stream().filter(r -> "40afe69ac239dd389ef4ec2c6761f148".equals(r.get("uid"))).count());
        // The interests page itself must reload afterwards, with highText showing 休闲玩家.
        Ui.until("the refreshed interests", () -> Ui.text(interests.getView(), R.id.highText).equals("休闲玩家"));
    }

    /** My uploaded videos are listed with their length; an approved one opens in the player. */
    @Test
    public void myVideosOpenInThePlayer() {
        Backend.reset();
        PCenterFragment centre = myCentre("4028b8816c3a5e2f016c3a5e2f000002");
        VRecordFragment videos = Ui.find(centre.getChildFragmentManager(), VRecordFragment.class);
        AdapterView<?> grid = videos.getView().findViewById(R.id.vrecordGridview);
        // The adapter can still be null when the grid is first reached, so that is checked before
        // counting two items.
        Ui.until("my videos", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        View item = grid.getAdapter().getView(0, null, grid);
        // The length is shown as mm:ss, here 00:15.
        assertEquals("00:15", Ui.text(item, R.id.vdeioTlongT));
        Ui.click(item.findViewById(R.id.vdeioImage));
        Intent player = org.robolectric.Shadows.shadowOf(centre.getActivity()).getNextStartedActivity();
        assertEquals(VideoDetail3DActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the tapped position as video_data_position. The -1 default makes a
        // missing extra fail the assert.
        assertEquals(0, player.getIntExtra("video_data_position", -1));
    }

    /** The legacy tab lists the games I played, the ones I collected, and my comments. */
    @Test
    public void legacyTabListsPlaysCollectionsAndComments() {
        Backend.reset();
        PCenterFragment centre = myCentre("4028b8816c3a5e2f016c3a5e2f000001");
        // yxijilu_llyout switches the centre to StarPlayerTwoFragment, whose one grid serves both
        // the played games and the collections.
        Ui.click(centre.getView().findViewById(R.id.yxijilu_llyout));
        View tab = Ui.find(centre.getChildFragmentManager(), StarPlayerTwoFragment.class).getView();
        AdapterView<?> grid = tab.findViewById(R.id.wanguoSouChangGrid);
        Ui.until("the games I played", () -> grid.getAdapter().getCount() == 1);
        assertEquals("王者荣耀", Ui.text(grid.getAdapter().getView(0, null, grid), R.id.shoucganmename));
        Ui.click(tab.findViewById(R.id.shouchang));
        // After switching to collections, the same grid must hold exactly one item, 跳一跳, in place
        // of the played game.
        Ui.until("my collections", () -> grid.getAdapter().getCount() == 1
                && Ui.text(grid.getAdapter().getView(0, null, grid), R.id.shoucganmename).equals("跳一跳"));
        // a tab left before its answer arrives adds nothing to the next tab's list
        tab.findViewById(R.id.shouchang).performClick();
        tab.findViewById(R.id.wanguo).performClick();
        Ui.settle();
        // After settling, the grid must hold only the one played game; a late collections answer
        // appended here would make the count two.
        assertEquals(1, grid.getAdapter().getCount());
        Ui.click(tab.findViewById(R.id.pinglun));
        AdapterView<?> comments = tab.findViewById(R.id.grenyxpl);
        // The comments use a separate grid, grenyxpl, which must show two entries.
        Ui.until("my comments", () -> comments.getAdapter().getCount() == 2);
    }
}
