/*
 * Tests the friend list on the home screen's contacts page and the recommended-user list reached
 * from it. home() logs in, stores the login name and builds MainActivity. contactsPage() finds the
 * contacts fragment's view, and listOf() lays out its recycler view so that rows exist to read and
 * click. Each test waits for the adapter count that the reset Backend data gives, then checks row
 * texts and the chat Intent a row starts.
 */
package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.game.wanq.player.newwork.activity.ChatActivity;
import com.game.wanq.player.newwork.activity.ContactsListFragment;
import com.game.wanq.player.newwork.activity.MainActivity;
import com.game.wanq.player.newwork.activity.RecommendUserListActivity;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import backend.Backend;

/** Friends with their last message, and recommended users to chat with. */
@RunWith(AppTestRunner.class)
public class FriendsTest {

    /**
     * Besides the login, the login name is stored encoded under the userName key of the
     * PreferenceHelper that Ui.logIn returns.
     */
    private static MainActivity home(String uid, String loginName) {
        PreferenceHelper prefs = Ui.logIn(uid);
        prefs.putEncodedString(prefs.userName, loginName);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Fails the test when no top-level fragment is a ContactsListFragment.
     */
    private static View contactsPage(MainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContactsListFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no contacts page");
    }

    /**
     * Measuring and laying out at a fixed 1080 by 1920 gives the list room to create its row
     * views.
     */
    private static RecyclerView listOf(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The people I follow are listed with the last message I sent them; a row opens the chat. */
    @Test
    public void friendsShowTheirLastMessage() {
        Backend.reset();
        // The text is sent through the IM client before the home screen starts, so it becomes the
        // last message of that conversation.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("今晚开黑", "4028b8816c3a5e2f016c3a5e2f000002user"));
        MainActivity home = home("4028b8816c3a5e2f016c3a5e2f000001", "13800000001");
        RecyclerView list = listOf(contactsPage(home));
        Ui.until("the friend list", () -> list.getAdapter().getItemCount() == 1);
        // Layout runs again after loading so that rows bound after the first pass get views.
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Aurora", ((TextView) row.findViewById(R.id.userNameTv)).getText().toString());
        assertEquals("今晚开黑", ((TextView) row.findViewById(R.id.messageTv)).getText().toString());
        Ui.click(row);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The Intent must resolve to an activity the package declares.
        assertNotNull(home.getPackageManager().resolveActivity(chat, 0));
        assertEquals("4028b8816c3a5e2f016c3a5e2f000002user", chat.getStringExtra("to_user_name"));
    }

    /** "Add friend" on the contacts page lists the recommended users but me; a row opens the chat. */
    @Test
    public void recommendedUsersOpenAChat() {
        Backend.reset();
        MainActivity home = home("4028b8816c3a5e2f016c3a5e2f000001", "13800000001");
        Ui.click(contactsPage(home).findViewById(R.id.addFriendImg));
        Intent opened = shadowOf(home).getNextStartedActivity();
        RecommendUserListActivity screen = Robolectric.buildActivity(RecommendUserListActivity.class, opened).setup().get();
        RecyclerView list = listOf(screen.getWindow().getDecorView());
        // Four users are recommended, with the logged-in user left out.
        Ui.until("the recommended users", () -> list.getAdapter().getItemCount() == 4);
        list.layout(0, 0, 1080, 1920);
        Ui.click(list.getChildAt(0));
        String peer = shadowOf(screen).getNextStartedActivity().getStringExtra("to_user_name");
        // The row order is not fixed, so any of the users ending 0002 to 0005 is accepted.
        assertTrue(peer.matches("4028b8816c3a5e2f016c3a5e2f00000[2-5]user"));
    }
}
