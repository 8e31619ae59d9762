/*
 * Tests one-to-one chat under Robolectric: ChatActivity with a partner whose profile loads,
 * ChatActivity with a partner whose profile does not load, and the block switch on
 * ChatMoreActivity. The chat() helper resets Backend, logs the user into both the app and the
 * EMClient IM session, and waits for the partner's name, so each test that uses it starts from the
 * same state. Checks read the message list adapter, the last message of the EMClient conversation,
 * toasts, started Intents and Backend rows.
 */
package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.game.wanq.player.newwork.activity.ChatActivity;
import com.game.wanq.player.newwork.activity.ChatMoreActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.wanq.create.player.R;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** One-to-one chat and blocking. */
@RunWith(AppTestRunner.class)
public class ChatTest {

    /** The chat with 4028b8816c3a5e2f016c3a5e2f000002 as the video detail page opens it, for 4028b8816c3a5e2f016c3a5e2f000001 logged in (app and IM). */
    private static ChatActivity chat() {
        // Each test that calls this helper gets a fresh Backend and a fresh login, so the order of
        // the tests does not matter.
        Backend.reset();
        Ui.logIn("4028b8816c3a5e2f016c3a5e2f000001");
        // The IM login callback ignores its outcome; readiness is judged later by the partner
        // name.
        EMClient.getInstance().login("4028b8816c3a5e2f016c3a5e2f000001user", "123456", new com.hyphenate.EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        // to_user_name takes the IM user name, which is the app user id followed by user.
        intent.putExtra("to_user_name", "4028b8816c3a5e2f016c3a5e2f000002user");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        TextView peer = chat.findViewById(R.id.userNameTv);
        // The partner's name shows only after the profile request answers, which marks the screen
        // as ready.
        Ui.until("the partner", () -> "Aurora".equals(peer.getText().toString()));
        return chat;
    }

    /** The partner's name heads the chat; a sent text shows in the list; an empty one is refused; a held voice button records and sends a voice message; a picked picture goes to the crop screen, which may write its output, and is sent as a picture. */
    @Test
    public void sendText() throws Exception {
        ChatActivity chat = chat();
        RecyclerView list = chat.findViewById(R.id.messageRecyclerView);
        // Counts are taken relative to the items already in the list, so the checks do not depend
        // on earlier conversation history.
        int before = list.getAdapter().getItemCount();
        EditText input = chat.findViewById(R.id.messageEt);
        input.setText("晚上开黑吗");
        // With text in the input, chatAddImg sends it and clears the box.
        Ui.click(chat.findViewById(R.id.chatAddImg));
        Ui.until("the message", () -> list.getAdapter().getItemCount() == before + 1);
        assertEquals("", input.getText().toString());
        // A forced measure and layout at 1000 by 2000 gives the new row a view to read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView shown = list.getLayoutManager().findViewByPosition(before).findViewById(R.id.messageTv);
        assertEquals("晚上开黑吗", shown.getText().toString());

        // The send emptied the input, so a second tap must be refused with a toast and add
        // nothing.
        Ui.click(chat.findViewById(R.id.chatAddImg));
        assertEquals("消息内容为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, list.getAdapter().getItemCount());

        // chatVodImg switches to voice input. A press at 0 ms and a release at 100 ms on the
        // record button record one voice message and send it.
        Ui.click(chat.findViewById(R.id.chatVodImg));
        View record = chat.findViewById(R.id.recordBtn);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 0, 0, 0));
        Ui.until("the voice message", () -> list.getAdapter().getItemCount() == before + 2);
        assertTrue(EMClient.getInstance().chatManager().getConversation("4028b8816c3a5e2f016c3a5e2f000002user").getLastMessage()
                .getBody() instanceof EMVoiceMessageBody);

        // A gallery activity is registered for the image pick Intent so that the pick resolves
        // under Robolectric.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(chat.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        Ui.click(chat.findViewById(R.id.chatPictrueImg));
        // The pick result hands back a media content Uri, and the screen must answer it by
        // starting a crop Intent.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(chat).getNextStartedActivity();
        // The crop output must be a content Uri, given both as EXTRA_OUTPUT and as clip data with
        // write permission, so that the crop app can write to it.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(output, crop.getClipData().getItemAt(0).getUri());
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // A 4 by 4 JPEG is written to the output Uri where the crop app would write. The result
        // then carries the Uri string as its Intent action.
        try (OutputStream out = chat.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(chat).receiveResult(crop, Activity.RESULT_OK, new Intent(output.toString()));
        assertTrue(EMClient.getInstance().chatManager().getConversation("4028b8816c3a5e2f016c3a5e2f000002user").getLastMessage()
                .getBody() instanceof EMImageMessageBody);
    }

    /** A text to a partner whose profile does not load still shows in the chat. */
    @Test
    public void sendTextWithoutPartnerProfile() {
        Backend.reset();
        Ui.logIn("4028b8816c3a5e2f016c3a5e2f000001");
        // The partner user99user has a profile that does not load, and this test skips the IM
        // login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("to_user_name", "user99user");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The wait is for exactly one profile answer; Ui.settle then lets the screen handle that
        // answer before anything is sent.
        Ui.until("the profile answer", () -> Backend.answered("api/tusersApi/findUserData") == 1);
        Ui.settle();
        ((EditText) chat.findViewById(R.id.messageEt)).setText("在吗");
        Ui.click(chat.findViewById(R.id.chatAddImg));
        // The list was empty before, so its one item is the sent text.
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.messageRecyclerView)).getAdapter().getItemCount());
    }

    /** The more screen opened from the chat blocks the partner on the server, and unblocks. */
    @Test
    public void blockAndUnblock() {
        ChatActivity chat = chat();
        // gongnengImg opens the more screen. Its Intent is reused below to build a second
        // instance.
        Ui.click(chat.findViewById(R.id.gongnengImg));
        Intent intent = shadowOf(chat).getNextStartedActivity();
        ChatMoreActivity more = Robolectric.buildActivity(ChatMoreActivity.class, intent).setup().get();
        // The switch state is read only after the isBlacklist query has been answered once.
        Ui.until("the blacklist state", () -> Backend.answered("api/tusersblacklistApi/isBlacklist") == 1);
        Ui.settle();
        Ui.click(more.findViewById(R.id.kaiguan2));
        Ui.until("the block", () -> more.findViewById(R.id.kaiguan2).isSelected());
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
        // The stored row holds the partner's app id, without the IM user suffix.
        assertEquals("4028b8816c3a5e2f016c3a5e2f000002", Backend.rows("blacklist").get(0).get("toUid"));

        // A fresh screen must load the blocked state; unblocking from it must then empty the
        // blacklist rows.
        ChatMoreActivity again = Robolectric.buildActivity(ChatMoreActivity.class, intent).setup().get();
        Ui.until("the blocked state", () -> again.findViewById(R.id.kaiguan2).isSelected());
        Ui.click(again.findViewById(R.id.kaiguan2));
        Ui.until("the unblock", () -> !again.findViewById(R.id.kaiguan2).isSelected());
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.rows("blacklist").isEmpty());
    }
}
