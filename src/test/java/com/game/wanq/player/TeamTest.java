/*
 * Robolectric tests that drive the team screens of the app against the in-process Backend tables,
 * with one test per user flow. Each test first resets Backend through logIn or matchTab, puts a
 * user id and team id into PreferenceHelper, and starts an activity. It then taps views through
 * Ui, waits with Ui.until for the answers that land on the main looper, and checks toasts, view
 * text and Backend rows. The static helpers find popup rows and the match tab's nested fragments,
 * whose views and lists are only there once their fragments are attached.
 */
package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.game.wanq.player.newwork.activity.IndexMatchAddElectricFragment;
import com.game.wanq.player.newwork.activity.IndexMatchElectricListFragment;
import com.game.wanq.player.newwork.activity.IndexMatchFragment;
import com.game.wanq.player.newwork.activity.IndexMatchFriendFragment;
import com.game.wanq.player.newwork.activity.IndexMatchJoinDetailActivity;
import com.game.wanq.player.newwork.activity.IndexMatchJoinElectricFragment;
import com.game.wanq.player.newwork.activity.IndexMatchSkillLevelActivity;
import com.game.wanq.player.newwork.activity.MainActivity;
import com.game.wanq.player.newwork.activity.RoleInfoActivity;
import com.game.wanq.player.newwork.activity.TeamInfoActivity;
import com.game.wanq.player.newwork.bean.InitTeamBean;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.TwoXxiZXActivity;
import com.game.wanq.player.view.XiaoXiZxActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Backend;

/** Teams: create/edit, invitations, level, rankings, makers and clubs, match sign-up. */
@RunWith(AppTestRunner.class)
public class TeamTest {

    /**
     * Resetting Backend before logging in gives every test the same starting tables. The team id
     * is then cleared, so the user is teamless unless the caller writes a team id afterwards, as
     * matchTab and several tests do.
     */
    private static PreferenceHelper logIn(String userId) {
        Backend.reset();
        PreferenceHelper prefs = Ui.logIn(userId);
        prefs.putEncodedString(prefs.teamId, "");
        return prefs;
    }

    /** Picks the row of the popup list that the screen has just shown. */
    private static void pick(Activity screen, int position) {
        // The popup is added straight to the window manager, not to the activity's content, so its
        // root is taken as the last view the shadow window manager holds. This only finds the
        // right popup if that popup was the most recent window added.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        RecyclerView list = windows.get(windows.size() - 1).findViewById(R.id.recyclerView);
        // Rows are bound after the popup shows, so waiting for more children than the position
        // keeps getChildAt from returning null; picking position 1, for example, needs at least 2
        // children.
        Ui.until("the popup list", () -> list.getChildCount() > position);
        Ui.click(list.getChildAt(position));
    }

    /** A user without a team fills the form, picks club and game, and the team is created; saving the roster, then the form, keeps the other. */
    @Test
    public void createMyTeam() {
        // This user id is logged in with no team, and the empty InitTeamBean makes the form start
        // blank, as for a new team.
        PreferenceHelper prefs = logIn("4028b8816c3a5e2f016c3a5e2f000004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamInfoActivity.class);
        intent.putExtra("team_bean", new InitTeamBean());
        TeamInfoActivity screen = Robolectric.buildActivity(TeamInfoActivity.class, intent).setup().get();
        RecyclerView questions = screen.findViewById(R.id.recyclerView);
        Ui.until("the questions", () -> questions.getChildCount() > 0);
        Ui.click(screen.findViewById(R.id.saveFF));
        // Each save reports the first missing field in turn: the name, then the city club, then
        // the game type, as the next saves show.
        assertEquals("战队名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.teamNameEt)).setText("闪电战队");
        ((EditText) screen.findViewById(R.id.superValueEt1)).setText("Momo");
        Ui.click(screen.findViewById(R.id.saveFF));
        assertEquals("请选择城市俱乐部", ShadowToast.getTextOfLatestToast());
        Ui.click(screen.findViewById(R.id.valueE2));
        // Row 1 of the club popup is picked; the saved row below expects it to be the club 重庆.
        pick(screen, 1);
        Ui.click(screen.findViewById(R.id.saveFF));
        assertEquals("请选择游戏类型", ShadowToast.getTextOfLatestToast());
        Ui.settle(); // the game button opens nothing until the screen's games have loaded
        Ui.click(screen.findViewById(R.id.addGameBtn));
        pick(screen, 0);
        // every question row is there at once, inside the form's scrolling; each gets an answer
        assertEquals(11, questions.getChildCount());
        // Each question row is answered by its kind: a row with valueEt gets typed text, a row
        // with radioGroup gets its second radio button, and any other row opens a picker popup and
        // takes its row 1. For example, i = 3 with a text field gets "答3", while row 0 gets the
        // team's display name.
        for (int i = 0; i < 11; i++) {
            View row = questions.getChildAt(i);
            if (row.findViewById(R.id.valueEt) != null) {
                ((EditText) row.findViewById(R.id.valueEt)).setText(i == 0 ? "星耀战队" : "答" + i);
            } else if (row.findViewById(R.id.radioGroup) != null) {
                Ui.click(row.findViewById(R.id.radioBtn2));
            } else {
                Ui.click(row.findViewById(R.id.valueTv));
                pick(screen, 1);
            }
        }
        Ui.click(screen.findViewById(R.id.saveFF));
        // The create call answers asynchronously, and the new team id is written to the
        // preferences only then, so the test polls the preferences instead of the toast.
        Ui.until("the new team", () -> !prefs.getEncodedString(prefs.teamId, "").isEmpty());
        Map<String, Object> team = Ui.row("teams", "teamName", "闪电战队");
        assertEquals("重庆", team.get("cityClub"));
        assertEquals("game01", team.get("matchGamePid"));
        assertEquals("4028b8816c3a5e2f016c3a5e2f000004", team.get("teamLeader"));
        assertTrue(team.get("question").toString().contains("星耀战队"));
        // The answers are stored in the team row as one JSON string of objects. Gson parses it
        // back into maps so that all 11 answers can be checked for a non-empty value.
        List<Map<String, Object>> answers = new Gson().fromJson(team.get("question").toString(),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        assertEquals(11, answers.size());
        assertTrue(answers.stream().allMatch(a -> a.get("value") != null && !a.get("value").toString().isEmpty()));
        // The values chosen through the picker popups and the radio buttons are expected among the
        // stored answers.
        assertTrue(answers.stream().anyMatch(a -> "电子邮箱".equals(a.get("value"))));
        assertTrue(answers.stream().anyMatch(a -> "女".equals(a.get("value"))));
        // The id kept on the phone must equal the server row's pid, which the later roster and
        // form saves depend on.
        assertEquals(team.get("pid"), prefs.getEncodedString(prefs.teamId, ""));

        // saving the roster keeps the answers; saving the form again keeps the roster
        Ui.settle();
        // addRoleBtn is expected to be visible only after the created team has come back, hence
        // the settle before checking it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addRoleBtn).getVisibility());
        Ui.click(screen.findViewById(R.id.addRoleBtn));
        // Ui.next starts the Intent that the tap built and asserts that it targets the roster
        // screen.
        RoleInfoActivity roster = Ui.next(screen, RoleInfoActivity.class);
        RecyclerView members = roster.findViewById(R.id.recyclerView);
        ((EditText) members.getChildAt(0).findViewById(R.id.sumPlayerNameEt)).setText("王五");
        Ui.click(roster.findViewById(R.id.checkboxCh));
        Ui.click(roster.findViewById(R.id.submitBtn));
        // The roster save goes to the server, so the teams row is polled until its teamMember
        // field holds the typed name.
        Ui.until("the roster saved", () -> Ui.row("teams", "teamName", "闪电战队").get("teamMember").toString().contains("王五"));
        // Saving the roster must leave the question JSON exactly as the form saved it.
        assertEquals(team.get("question"), Ui.row("teams", "teamName", "闪电战队").get("question"));
        // Saving the form a second time is an edit, answered by 修改成功, and must keep both the
        // roster and all 11 answers.
        Ui.click(screen.findViewById(R.id.saveFF));
        Ui.until("the form saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = Ui.row("teams", "teamName", "闪电战队");
        assertTrue(saved.get("teamMember").toString().contains("王五"));
        assertEquals(11, new Gson().fromJson(saved.get("question").toString(), List.class).size());
    }

    /** The leader finds a user and invites them; the invitee agrees in the message centre and joins. */
    @Test
    public void inviteIntoMyTeamAndAccept() {
        // The leader logs in and is given team01, so the invite button acts for that team.
        PreferenceHelper prefs = logIn("4028b8816c3a5e2f016c3a5e2f000001");
        prefs.putEncodedString(prefs.teamId, "team01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.player_layout));
        // addFriendLl opens the user search as a dialog, which ShadowDialog returns as the latest
        // one shown.
        Ui.click(main.findViewById(R.id.addFriendLl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView users = dialog.findViewById(R.id.recyclerView);
        Ui.until("some users", () -> users.getChildCount() > 0);
        ((EditText) dialog.findViewById(R.id.searchEt)).setText("老K");
        Ui.click(dialog.findViewById(R.id.searchBtn));
        // The search replaces the first page of users asynchronously, so the wait needs both one
        // adapter item and one laid-out row carrying the searched name.
        Ui.until("the user found", () -> users.getAdapter().getItemCount() == 1 && users.getChildCount() == 1
                && "老K".equals(((TextView) users.getChildAt(0).findViewById(R.id.userNameTv)).getText().toString()));
        Ui.click(users.getChildAt(0).findViewById(R.id.invitationBtn));
        Ui.until("the invitation answer", () -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));

        // The test switches to the invitee, who has no team. The old message screens read the user
        // id from PrefsHelper, so the id is written to both stores.
        prefs.putEncodedString(prefs.userId, "4028b8816c3a5e2f016c3a5e2f000005");
        prefs.putEncodedString(prefs.teamId, "");
        PrefsHelper old = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        old.put(old.userIdKey, "4028b8816c3a5e2f016c3a5e2f000005");
        Intent centreIntent = new Intent(RuntimeEnvironment.getApplication(), XiaoXiZxActivity.class).putExtra("pid", "4028b8816c3a5e2f016c3a5e2f000005");
        XiaoXiZxActivity centre = Robolectric.buildActivity(XiaoXiZxActivity.class, centreIntent).setup().get();
        ListView notices = centre.findViewById(R.id.xiaoxiTzList);
        Ui.until("my notices", () -> notices.getAdapter().getCount() > 0);
        // performItemClick on a freshly built row fires the list's click listener. The screen it
        // opens is then started from the Intent recorded by the shadow.
        notices.performItemClick(notices.getAdapter().getView(0, null, notices), 0, 0);
        Intent listIntent = shadowOf(centre).getNextStartedActivity();
        TwoXxiZXActivity list = Robolectric.buildActivity(TwoXxiZXActivity.class, listIntent).setup().get();
        ListView all = list.findViewById(R.id.xiaoxiTzList);
        // The invitee is expected to have exactly two notices in the full list.
        Ui.until("all notices", () -> all.getAdapter().getCount() == 2);
        View invitation = null;
        // The invitation is taken to be the row whose agree area is visible; with more than one
        // such row, the last one is used.
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            View row = all.getAdapter().getView(i, null, all);
            if (row.findViewById(R.id.agreenLL).getVisibility() == View.VISIBLE) {
                invitation = row;
            }
        }
        Ui.click(invitation.findViewById(R.id.agreenBtn));
        Ui.until("the join answer", () -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // Agreeing writes team01 into the invitee's preferences and adds a teamMembers row for the
        // invitee.
        assertEquals("team01", prefs.getEncodedString(prefs.teamId, ""));
        assertTrue(Backend.rows("teamMembers").stream().anyMatch(r -> "team01".equals(r.get("teamId")) && "4028b8816c3a5e2f016c3a5e2f000005".equals(r.get("uid"))));
    }

    /** The match tab shows my team's name and members; the skill entry shows its level, matches and heroes. */
    @Test
    public void teamLevelAndSkillProgress() {
        PreferenceHelper prefs = logIn("4028b8816c3a5e2f016c3a5e2f000001");
        prefs.putEncodedString(prefs.teamId, "team01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.player_layout));
        TextView members = main.findViewById(R.id.teamNameMemberTv);
        // The summary line combines the leader's name and the member count, and it fills in only
        // after the team has loaded.
        Ui.until("my team", () -> "队长:星河  战队成员2人".equals(members.getText().toString()));
        assertEquals("星耀战队", ((TextView) main.findViewById(R.id.teamNameTv)).getText().toString());
        Ui.click(main.findViewById(R.id.skillLL));
        Intent open = shadowOf(main).getNextStartedActivity();
        IndexMatchSkillLevelActivity skill = Robolectric.buildActivity(IndexMatchSkillLevelActivity.class, open).setup().get();
        TextView level = skill.findViewById(R.id.levelTitleTv);
        RecyclerView matches = skill.findViewById(R.id.electricTotalRecyclerView);
        RecyclerView heroes = skill.findViewById(R.id.electricTotalHeroRecyclerView);
        Ui.until("the skill detail", () -> "黄金".equals(level.getText().toString())  // each list has a header row
                && matches.getAdapter().getItemCount() == 3 && heroes.getAdapter().getItemCount() == 3);
        // The tip text reports how many matches are left before the next level.
        assertEquals("完成 5 场比赛升级", ((TextView) skill.findViewById(R.id.levelTipTv)).getText().toString());

        // Without a team, tapping the skill entry opens TeamInfoActivity to create one instead of
        // the skill screen.
        prefs.putEncodedString(prefs.teamId, "");
        prefs.putEncodedString(prefs.userId, "4028b8816c3a5e2f016c3a5e2f000004");
        MainActivity teamless = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(teamless.findViewById(R.id.player_layout));
        Ui.click(teamless.findViewById(R.id.skillLL));
        assertEquals(TeamInfoActivity.class.getName(), shadowOf(teamless).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Logs in, which also resets Backend, sets the team, starts MainActivity and taps
     * player_layout so the match tab with its child tabs is shown.
     */
    private static MainActivity matchTab(String userId, String teamId) {
        PreferenceHelper prefs = logIn(userId);
        prefs.putEncodedString(prefs.teamId, teamId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.player_layout));
        return main;
    }

    /**
     * IndexMatchFragment sits in the child manager of the activity's first fragment, so this
     * relies on the tab host being at index 0. It returns null when no match fragment is attached.
     */
    private static IndexMatchFragment matchFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof IndexMatchFragment) {
                return (IndexMatchFragment) f;
            }
        }
        return null;
    }

    /**
     * Every match tab names its list recyclerView; getView is null until the tab's view has been
     * created.
     */
    private static RecyclerView listOf(Fragment tab) {
        return tab.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Returns the first visible fragment of the type among the match fragment's children, or null.
     * findMatchAndSignUp polls on that null until the tab has been shown.
     */
    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : matchFragment(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The rankings tab lists the teams of the first game by score; picking another game lists its teams. */
    @Test
    public void teamRankingsPerGame() {
        MainActivity main = matchTab("4028b8816c3a5e2f016c3a5e2f000001", "team01");
        Ui.click(main.findViewById(R.id.electricListIv));
        IndexMatchElectricListFragment rankings = tab(main, IndexMatchElectricListFragment.class);
        RecyclerView list = listOf(rankings);
        // The two ranked teams must be counted and at least one row laid out before row 0 is read;
        // the top row is expected to be team01's team.
        Ui.until("the rankings", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertEquals("星耀战队", ((TextView) list.getChildAt(0).findViewById(R.id.userNameTv)).getText().toString());
        // yueduLL opens the game picker popup; its row 1 is a game with no ranked teams, so the
        // list empties.
        Ui.click(rankings.getView().findViewById(R.id.yueduLL));
        pick(main, 1);
        Ui.until("the other game's rankings", () -> list.getAdapter().getItemCount() == 0);
    }

    /** The makers are shown first; the arrows switch to the clubs and back. */
    @Test
    public void gameMakersAndClubs() {
        MainActivity main = matchTab("4028b8816c3a5e2f016c3a5e2f000001", "team01");
        // electricFriendIv shows the makers and clubs tab, which lists the makers first.
        Ui.click(main.findViewById(R.id.electricFriendIv));
        IndexMatchFriendFragment friends = tab(main, IndexMatchFriendFragment.class);
        RecyclerView grid = listOf(friends);
        Ui.until("the makers", () -> grid.getAdapter().getItemCount() == 2);
        TextView title = friends.getView().findViewById(R.id.showTv);
        // The arrow does nothing until the clubs, loaded beside the makers, have come back.
        Ui.until("the clubs", () -> {
            // The tap sits inside the poll so it is repeated each round until the clubs title
            // shows, and it stops once the title has changed.
            Ui.click(friends.getView().findViewById(R.id.nextImageViewIv));
            return "推荐的俱乐部".equals(title.getText().toString());
        });
        assertEquals(2, grid.getAdapter().getItemCount());
        // The back arrow returns to the makers without a new load, so the title and the two items
        // are checked at once.
        Ui.click(friends.getView().findViewById(R.id.preImageViewIv));
        assertEquals("推荐的厂商", title.getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /** A game's match card opens its detail; the leader signs the team up once, and signs up solo. */
    @Test
    public void findMatchAndSignUp() {
        MainActivity main = matchTab("4028b8816c3a5e2f016c3a5e2f000001", "team01");
        // The games tab is the one shown first when the match tab opens.
        RecyclerView games = listOf(tab(main, IndexMatchAddElectricFragment.class));
        Ui.until("the match games", () -> games.getChildCount() > 0);
        Ui.click(games.getChildAt(0));
        // Tapping a game switches to the join tab through a fragment change, so the tab may still
        // be null; both its presence and its single card are polled.
        Ui.until("the match cards", () -> tab(main, IndexMatchJoinElectricFragment.class) != null
                && listOf(tab(main, IndexMatchJoinElectricFragment.class)).getChildCount() == 1);
        Ui.click(listOf(tab(main, IndexMatchJoinElectricFragment.class)).getChildAt(0));
        Intent open = shadowOf(main).getNextStartedActivity();
        IndexMatchJoinDetailActivity detail = Robolectric.buildActivity(IndexMatchJoinDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.titleTv);
        RecyclerView signed = detail.findViewById(R.id.recyclerView);
        // The detail is ready once the match title and the one signed-up entry are both in.
        Ui.until("the match detail", () -> "城市联赛 秋季赛".equals(title.getText().toString())
                && signed.getAdapter().getItemCount() == 1);
        assertEquals("1", ((TextView) detail.findViewById(R.id.textView1)).getText().toString());
        Ui.click(detail.findViewById(R.id.registerMatchTeamBtn));
        Ui.until("the team sign-up", () -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second team sign-up for the same match is refused with 战队已报名.
        Ui.click(detail.findViewById(R.id.registerMatchTeamBtn));
        Ui.until("the repeated sign-up", () -> "战队已报名".equals(ShadowToast.getTextOfLatestToast()));
        Ui.click(detail.findViewById(R.id.registerMatchSingleBtn));
        Ui.until("the solo sign-up", () -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        // A team sign-up row carries team01, while a solo sign-up row carries an empty teamId and
        // the user's uid.
        assertTrue(Backend.rows("signups").stream().anyMatch(r -> "into01".equals(r.get("matchIntoId")) && "team01".equals(r.get("teamId"))));
        assertTrue(Backend.rows("signups").stream().anyMatch(r -> "into01".equals(r.get("matchIntoId")) && "".equals(r.get("teamId"))
                && "4028b8816c3a5e2f016c3a5e2f000001".equals(r.get("uid"))));
    }
}
