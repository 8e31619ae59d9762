/*
 * Robolectric tests drive the social screens through their views. Each test resets the backend,
 * logs a user in, then starts or hosts a screen and clicks through it with the Ui helpers. It then
 * checks toasts, started intents, rows stored by the backend and the chat client's state. Screens
 * are built directly with Robolectric, and a fragment is hosted in a bare AppCompatActivity.
 * Checks that depend on a server answer are passed to Ui.until as lambdas, so they can be
 * evaluated again rather than read once. Refusals decided on the device are asserted straight
 * after the click.
 */
package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.game.wanq.player.newwork.activity.AboutAppActivity;
import com.game.wanq.player.newwork.activity.FansAndFollowActivity;
import com.game.wanq.player.newwork.activity.GroupInitActivity;
import com.game.wanq.player.newwork.activity.HistoryMessageFragment;
import com.game.wanq.player.newwork.activity.NoticeMessageActivity;
import com.game.wanq.player.newwork.activity.PhoneContactsActivity;
import com.game.wanq.player.newwork.activity.SearchActivity;
import com.game.wanq.player.newwork.activity.SearchDatasActivity;
import com.game.wanq.player.newwork.activity.SharedWebActivity;
import com.game.wanq.player.newwork.activity.UserApplyListActivity;
import com.game.wanq.player.newwork.activity.group.GroupSimpleDetailActivity;
import com.game.wanq.player.newwork.activity.group.PublicGroupsSeachActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.EMCallBack;
import com.com.hyphenate.easeui.widget.TipDialog;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** The newer message tab, friends, fans and follows, search, group chat and about page. */
@RunWith(AppTestRunner.class)
public class NewSocialTest {

    /** The message tab lists notices by type and my chat; a type opens its notices, which are then marked read. */
    @Test
    public void messageTabOpensNoticesAndMarksThemRead() {
        // The row counts asserted later are measured against the backend's state after this reset,
        // so the reset comes before the login.
        Backend.reset();
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000001");
        // The message is sent before the tab exists, which gives the tab a conversation with the
        // other user to list; chatRow later looks for that row by name.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("今晚开黑", "4028b8816c3a5e2f016c3a5e2f000002user"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // nothing in the app opens HistoryMessageFragment: the test hosts it
        HistoryMessageFragment tab = new HistoryMessageFragment();
        // commitNow attaches the fragment synchronously, so getView() on the next line already
        // returns its inflated view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // Waits only for a minimum, because the number of notice types listed is not asserted.
        Ui.until("the notice rows", () -> list.getAdapter().getItemCount() >= 2);
        Ui.until("my chat with Aurora", () -> chatRow(list) >= 0);
        Intent opened = null;
        // The loop stops at the first row whose click starts an intent of notice type 3. chatRow
        // is recomputed on each pass because rows may still be arriving.
        for (int i = 0; i < list.getAdapter().getItemCount() && opened == null; i++) {
            if (i == chatRow(list)) {
                continue; // the chat row opens a chat once the friendship check answers, not notices
            }
            // a swipe row holds the list's own row in its middle frame
            ViewGroup content = (ViewGroup) ((ViewGroup) Ui.item(list, i)).getChildAt(1);
            Ui.click(content.getChildAt(0));
            // getNextStartedActivity removes the intent it returns, so a rejected intent does not
            // linger for the next row's check.
            opened = shadowOf(host).getNextStartedActivity();
            // Only type 3 is kept. An intent without the extra reads as -1 and is dropped the same
            // way, so the loop goes on to the next row.
            if (opened != null && opened.getIntExtra("message_title_type", -1) != 3) {
                opened = null;
            }
        }
        assertNotNull(opened);
        // Robolectric does not launch started activities itself, so the captured intent is
        // replayed to build the notice screen with the same extras.
        NoticeMessageActivity notices = Robolectric.buildActivity(NoticeMessageActivity.class, opened).setup().get();
        RecyclerView rows = notices.findViewById(R.id.recyclerView);
        Ui.until("the friend-request notice", () -> rows.getAdapter().getItemCount() == 1);
        // Exactly one read notice is expected for this user, so a second notice marked read would
        // also fail the test.
        Ui.until("marked read", () -> Ui.count("notifies", "userId", "4028b8816c3a5e2f016c3a5e2f000001", "isRead", "1") == 1);
    }

    /** The position of my chat with Aurora in the message tab, or -1. */
    private static int chatRow(RecyclerView list) {
        // Notice rows have no nameTv and give null, so only chat rows are compared. contentEquals
        // is used because getText returns a CharSequence, and the first match wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = Ui.item(list, i).findViewById(R.id.nameTv);
            if (name != null && "Aurora".contentEquals(name.getText())) {
                return i;
            }
        }
        return -1;
    }

    /** A friend request is listed and accepting it makes both friends and opens a chat with the applicant; invite opens the phone book. */
    @Test
    public void acceptFriendRequest() {
        Backend.reset();
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000001");
        // nothing in the app opens UserApplyListActivity: the test starts it
        UserApplyListActivity screen = Robolectric.buildActivity(UserApplyListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Ui.until("the request", () -> list.getAdapter().getItemCount() == 1);
        // The list holds exactly one request, so position 0 is that applicant.
        Ui.click(Ui.item(list, 0).findViewById(R.id.confirmBtn));
        Ui.until("the answer", screen::isFinishing);
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());
        // The friendship is checked in both directions, each row with status 1.
        assertEquals(1, Ui.count("friends", "userId", "4028b8816c3a5e2f016c3a5e2f000003", "friendId", "4028b8816c3a5e2f016c3a5e2f000001", "status", "1"));
        assertEquals(1, Ui.count("friends", "userId", "4028b8816c3a5e2f016c3a5e2f000001", "friendId", "4028b8816c3a5e2f016c3a5e2f000003", "status", "1"));
        // The chat target is the applicant's id with a "user" suffix, the same form used for chat
        // accounts at the message send and the chat login in this file.
        assertEquals("4028b8816c3a5e2f016c3a5e2f000003user", shadowOf(screen).getNextStartedActivity().getStringExtra("to_user_name"));
        Ui.click(screen.findViewById(R.id.invitationBtn));
        PhoneContactsActivity contacts = Ui.next(screen, PhoneContactsActivity.class);
        // The phone book opens empty, and that is shown by its empty-state view becoming visible.
        Ui.until("the empty phone book", () -> contacts.findViewById(R.id.emptyTv).getVisibility() == View.VISIBLE);
    }

    /** My fans are listed by name; following one back is stored, the follows tab lists whom I follow. */
    @Test
    public void fansAndFollows() {
        Backend.reset();
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000001");
        // The extras choose whose lists are shown. The first list waited on below holds this
        // user's two fans.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansAndFollowActivity.class)
                .putExtra("user_id", "4028b8816c3a5e2f016c3a5e2f000001").putExtra("show_type", 1).putExtra("user_nick_name", "星河");
        // nothing in the app opens FansAndFollowActivity: the test starts it
        FansAndFollowActivity screen = Robolectric.buildActivity(FansAndFollowActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Ui.until("my two fans", () -> list.getAdapter().getItemCount() == 2);
        View fan = null;
        // Both rows are scanned because their order is not fixed; if several rows matched, the
        // last would win.
        for (int i = 0; i < 2; i++) {
            View row = Ui.item(list, i);
            if ("北辰".equals(((android.widget.TextView) row.findViewById(R.id.userNameTv)).getText().toString())) {
                fan = row;
            }
        }
        assertNotNull(fan);
        // The button label is read before the click, so the test also covers the state shown
        // before following back.
        assertEquals("关注", ((Button) fan.findViewById(R.id.followBtn)).getText().toString());
        Ui.click(fan.findViewById(R.id.followBtn));
        // The follow is stored in the fan-to-followed direction, with this user as fansUid.
        Ui.until("the follow", () -> Ui.count("follows", "fansUid", "4028b8816c3a5e2f016c3a5e2f000001", "followUid", "4028b8816c3a5e2f016c3a5e2f000003") == 1);
        // The follows tab reuses the same RecyclerView, so the next wait reads the same adapter
        // after it is swapped or refilled.
        Ui.click(screen.findViewById(R.id.followTv));
        // Two entries are expected, one of them the user just followed back.
        Ui.until("whom I follow", () -> list.getAdapter().getItemCount() == 2);
    }

    /** A team search sends the words typed and lists the teams the server finds; an empty search is refused. */
    @Test
    public void searchTeams() {
        Backend.reset();
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000004");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Ui.click(search.findViewById(R.id.searchTeamTv));
        // The refusal toast is checked right after the click, with no wait, because the empty
        // field is rejected on the device.
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.searchEditText)).setText("熊猫");
        Ui.click(search.findViewById(R.id.searchTeamTv));
        SearchDatasActivity results = Ui.next(search, SearchDatasActivity.class);
        RecyclerView list = results.findViewById(R.id.recyclerView);
        Ui.until("the team", () -> list.getAdapter().getItemCount() == 1);
        View row = Ui.item(list, 0);
        assertEquals("熊猫战队", ((android.widget.TextView) row.findViewById(R.id.teamNameTv)).getText().toString());
        assertEquals("120", ((android.widget.TextView) row.findViewById(R.id.scoreTv)).getText().toString());
        Ui.click(row.findViewById(R.id.addTeamBtn));
        // The label is read from the row view captured earlier, so this passes only if that same
        // view is updated in place.
        Ui.until("the join request", () -> "已申请".equals(((Button) row.findViewById(R.id.addTeamBtn)).getText().toString()));
        // Exactly one application row links this user to team02.
        assertEquals(1, Ui.count("applications", "teamId", "team02", "uid", "4028b8816c3a5e2f016c3a5e2f000004"));
    }

    /** Saving with nobody picked is refused; picking a followed user and saving creates a group, whose chat opens and which a search finds. */
    @Test
    public void createGroupChat() {
        Backend.reset();
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000001");
        // Logs the chat client in as this user's chat account. All three callbacks are empty, so a
        // failed login would only surface through the later group checks.
        EMClient.getInstance().login("4028b8816c3a5e2f016c3a5e2f000001user", "123456", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        GroupInitActivity screen = Robolectric.buildActivity(GroupInitActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.userRecyclerView);
        Ui.until("whom I follow", () -> list.getAdapter().getItemCount() == 1);
        Ui.click(screen.findViewById(R.id.saveBtn));
        // With nobody picked, saving shows a TipDialog at once instead of sending anything.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipDialog);
        Ui.click(Ui.item(list, 0));
        // The save label counts the picked users: one click gives a count of 1.
        assertEquals("确定(1)", ((Button) screen.findViewById(R.id.saveBtn)).getText().toString());
        Ui.click(screen.findViewById(R.id.saveBtn));
        Ui.until("the group chat", screen::isFinishing);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        // The group id travels under the userId extra, which the following lines reuse to look the
        // group up.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        // The 2 in the title matches the creator plus the one user picked.
        assertEquals("Aurora（2）", chat.getStringExtra("toChatTitle"));
        assertEquals("Aurora", EMClient.getInstance().groupManager().getGroup(chat.getStringExtra("userId")).getGroupName());
        com.game.wanq.player.newwork.activity.group.ChatActivity room =
                Robolectric.buildActivity(com.game.wanq.player.newwork.activity.group.ChatActivity.class, chat).setup().get();
        // The title view may not exist until the chat part is set up, hence the null check in the
        // wait.
        Ui.until("the group's chat", () -> room.findViewById(R.id.chatTitleTv) != null);
        assertEquals("Aurora（2）", ((TextView) room.findViewById(R.id.chatTitleTv)).getText().toString());
        // nothing in the app opens PublicGroupsSeachActivity: the test starts it
        PublicGroupsSeachActivity search = Robolectric.buildActivity(PublicGroupsSeachActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_id)).setText(chat.getStringExtra("userId"));
        // searchGroup is called directly with a null View, as its click handler would be, so the
        // search must not depend on the clicked view.
        search.searchGroup(null);
        // The result layout only becomes visible once the search finds the group.
        Ui.until("the group found", () -> search.findViewById(R.id.rl_searched_group).getVisibility() == View.VISIBLE);
        Ui.click(search.findViewById(R.id.rl_searched_group));
        assertEquals("Aurora", ((TextView) Ui.next(search, GroupSimpleDetailActivity.class).findViewById(R.id.groupNameTv)).getText().toString());
    }

    /** The about page opens the user agreement in the shared web page. */
    @Test
    public void aboutOpensAgreement() {
        // nothing in the app opens AboutAppActivity: the test starts it
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        Ui.click(about.findViewById(R.id.userProtocolTv));
        SharedWebActivity web = Ui.next(about, SharedWebActivity.class);
        WebView page = web.findViewById(R.id.webview);
        // The shadow WebView records the URL it was asked to load without fetching it, so only the
        // address is compared.
        assertEquals("http://app.example/static/agreement/user.html", shadowOf(page).getLastLoadedUrl());
    }
}
