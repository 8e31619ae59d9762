/*
 * Tests screens reached from the wallet, the message centre and the push receivers: the activity
 * centre and its prizes, message notices and sessions, push broadcasts, the rank pager, the
 * partner page and the user agreement. next() builds the screen from the Intent the application
 * last recorded. tapRow() clicks ListView rows through performItemClick, and recyclerRow() waits
 * for a RecyclerView row to be bound. Tests that read server data begin with Backend.reset(), and
 * most of them log in through both Ui.logIn and Ui.logInOld.
 */
package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.game.wanq.player.newwork.activity.AddPartnerActivity;
import com.game.wanq.player.newwork.activity.GvrpActivity;
import com.game.wanq.player.newwork.activity.PartnerActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.DLiaoWebActivity;
import com.game.wanq.player.view.DuanCenterActivity;
import com.game.wanq.player.view.HdongZxActivity;
import com.game.wanq.player.view.TwoXxiZXActivity;
import com.game.wanq.player.view.WalletActivity;
import com.game.wanq.player.view.XiaoXiZxActivity;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Activity centre, message centre, push, rank, partner page and user agreement. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MessagesTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the screen that the last tap asked for, with the Intent it built. */
    private static <T extends Activity> T next(Class<T> type) {
        // Intents are read from the application's shadow, so activities started by any screen or
        // receiver are found. The class name must match before the screen is built.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void tapRow(ListView list, int position) {
        // performItemClick needs a row view, so one is made by the adapter with no view to
        // recycle; the position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The condition already holds, so the test moves on after that one Ui.until call.
        Ui.until("the tap", () -> true);
    }

    private static View recyclerRow(RecyclerView list, int position) {
        // A view holder exists for a position only once the row is bound, so the wait comes before
        // reading its item view.
        Ui.until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The activity centre lists the events; a prize of mine is used once, and a second use is refused. */
    @Test
    public void activitiesAndPrizes() {
        Backend.reset();
        Ui.logIn("4028b8816c3a5e2f016c3a5e2f000001");
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000001");
        // The activity centre is reached from the wallet's huodongZhongxin entry.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        Ui.click(wallet.findViewById(R.id.huodongZhongxin));
        HdongZxActivity screen = next(HdongZxActivity.class);
        RecyclerView events = screen.findViewById(R.id.hdnrRLerView);
        Ui.until("the events", () -> events.getAdapter().getItemCount() == 1);
        Ui.click(screen.findViewById(R.id.lipingshounaLyout));
        RecyclerView prizes = screen.findViewById(R.id.hdsnRLerView);
        Ui.until("my prizes", () -> prizes.getAdapter().getItemCount() == 1);
        View prize = recyclerRow(prizes, 0);
        assertEquals("兑换 10 星币", ((TextView) prize.findViewById(R.id.hdsnText)).getText().toString());
        // The same prize is used twice. The first confirm must answer with the success toast and
        // the second with the already-used toast, and the stored isUse flag must end at 1.
        for (String answer : new String[] {"使用成功", "奖品已使用"}) {
            Ui.click(prize);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Ui.until(answer, () -> answer.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(1L, ((Number) Backend.rows("userGoods").get(0).get("isUse")).longValue());
        // turned, the screen is made again with its tabs
        RecyclerView again = Robolectric.buildActivity(HdongZxActivity.class).setup().recreate().get().findViewById(R.id.hdnrRLerView);
        // The screen is rebuilt by recreate(), and its list must load the one event again.
        Ui.until("the events again", () -> again.getAdapter().getItemCount() == 1);
    }

    /**
     * The message centre shows my notices and chat sessions; a next page of notices adds to them, a notice is marked
     * read, a chat opens, a session is removed.
     */
    @Test
    public void messageCentre() {
        Backend.reset();
        Ui.logIn("4028b8816c3a5e2f016c3a5e2f000001");
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000001");
        PrefsHelper prefs = PrefsHelper.getInstance(app());
        // Two unread notices are set first; reading one below must leave 1.
        prefs.put(prefs.unreadKey, 2);
        Intent intent = new Intent(app(), XiaoXiZxActivity.class).putExtra("pid", "4028b8816c3a5e2f016c3a5e2f000001");
        XiaoXiZxActivity centre = Robolectric.buildActivity(XiaoXiZxActivity.class, intent).setup().get();
        ListView notices = centre.findViewById(R.id.xiaoxiTzList);
        ListView chats = centre.findViewById(R.id.xiaoxizxList);
        // Notices are counted only after the sessions have arrived, and both notices from the
        // reset data are expected.
        Ui.until("the sessions", () -> chats.getAdapter().getCount() == 1);
        assertEquals(2, notices.getAdapter().getCount());

        tapRow(chats, 0);
        DLiaoWebActivity chat = next(DLiaoWebActivity.class);
        assertEquals("Aurora", ((TextView) chat.findViewById(R.id.CText)).getText().toString());
        // The chat is a web page whose URL carries the partner's app id as toUid.
        assertTrue(shadowOf((WebView) chat.findViewById(R.id.dliaoWeb)).getLastLoadedUrl().contains("toUid=4028b8816c3a5e2f016c3a5e2f000002"));

        tapRow(notices, 0);
        TwoXxiZXActivity list = next(TwoXxiZXActivity.class);
        ListView all = list.findViewById(R.id.xiaoxiTzList);
        Ui.until("all notices", () -> all.getAdapter().getCount() == 2);
        // The answer count taken before scrolling lets the wait detect exactly one more page
        // request.
        int asked = Backend.answered("api/tnotifyApi/findUserNotityData");
        all.scrollListBy(10 * all.getHeight()); // to its end, where a pull-up loads more
        Ui.swipeUp(list.findViewById(R.id.xiaoxi_view_frame));
        Ui.until("the next page", () -> Backend.answered("api/tnotifyApi/findUserNotityData") == asked + 1);
        assertEquals(2, all.getAdapter().getCount()); // an empty next page keeps the first
        tapRow(all, 0);
        Ui.until("the unread count", () -> prefs.getInt(prefs.unreadKey, 0) == 1);
        // isRead is summed over all notices, so exactly one notice may be marked read.
        long read = 0;
        for (Map<String, Object> row : Backend.rows("notifies")) {
            read += ((Number) row.get("isRead")).longValue();
        }
        assertEquals(1, read);

        // The remove button comes from a fresh row view of the session adapter. Its click must
        // delete the session on the server and empty the list.
        chats.getAdapter().getView(0, null, chats).findViewById(R.id.tv_remove).performClick();
        Ui.until("the removal", () -> Backend.rows("sessions").isEmpty());
        assertEquals(0, chats.getAdapter().getCount());
    }

    /** Tapping a push notification opens the message centre; a pushed message is passed on only while push notices are on; a rich push callback is taken. */
    @Test
    public void pushNotifications() {
        // The broadcast names the package and category so that the app's push receiver gets it.
        // Opening notification 7 must start the message centre with the same id.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.wanq.create.player")
                .setPackage(app().getPackageName()).putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        app().sendBroadcast(opened);
        Ui.until("the broadcast", () -> true);
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(XiaoXiZxActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));

        // Messages the receiver passes on are caught by a local receiver listening for the action
        // it sends.
        List<String> forwarded = new ArrayList<>();
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                forwarded.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("com.souye.jpushdemo.MESSAGE_RECEIVED_ACTION"));
        PrefsHelper prefs = PrefsHelper.getInstance(app());
        // The same message is sent once with push notices off and once with them on; only the
        // second, hello true, may be passed on.
        for (boolean on : new boolean[] {false, true}) {
            prefs.put(prefs.pushNoticeKey, on);
            app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory("com.wanq.create.player")
                    .setPackage(app().getPackageName()).putExtra("cn.jpush.android.MESSAGE", "hello " + on));
            Ui.until("the message", () -> true);
        }
        assertEquals(1, forwarded.size());
        assertEquals("hello true", forwarded.get(0));
        app().sendBroadcast(new Intent("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK").addCategory("com.wanq.create.player")
                .setPackage(app().getPackageName()).putExtra("cn.jpush.android.EXTRA", "{}"));
        // The rich push callback has no visible effect, so its handling is checked through a log
        // line under tag 6188JG.
        Ui.until("the rich push callback", () -> ShadowLog.getLogsForTag("6188JG").stream().anyMatch(l -> l.msg.contains("RICH PUSH")));
    }

    /** The rank page shows the experience of my own rank and a locked text for another. */
    @Test
    public void rankPage() throws Exception {
        Backend.reset();
        // The user bean is fetched synchronously through the app's own HTTP client, then handed to
        // the screen as tUsers.
        UserInfoBean me = HttpUtils.getInstance().getHttp().findUserData("4028b8816c3a5e2f016c3a5e2f000001", true).execute().body().getDatas();
        Intent intent = new Intent(app(), DuanCenterActivity.class).putExtra("tUsers", me);
        DuanCenterActivity screen = Robolectric.buildActivity(DuanCenterActivity.class, intent).setup().get();
        ViewPager ranks = screen.findViewById(R.id.dCenterHorizontalView);
        TextView exp = screen.findViewById(R.id.jyzJDText);
        // The pager opens on a locked rank. Two pages on is the user's own rank with 120 of 300
        // experience, and one page further is locked again.
        assertEquals("当前级别青铜未解锁", exp.getText().toString());
        ranks.setCurrentItem(ranks.getCurrentItem() + 2);
        assertEquals("经验之:120/300", exp.getText().toString());
        ranks.setCurrentItem(ranks.getCurrentItem() + 1);
        assertEquals("当前级别铂金未解锁", exp.getText().toString());
    }

    /** The partner page opens the application form and goes back. */
    @Test
    public void partnerPage() {
        PartnerActivity screen = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        // addPartnerBtn must start the application form, and backImg must finish the page.
        Ui.click(screen.findViewById(R.id.addPartnerBtn));
        assertEquals(AddPartnerActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Ui.click(screen.findViewById(R.id.backImg));
        assertTrue(screen.isFinishing());
    }

    /** The user agreement page loads the agreement, and its page can close it. */
    @Test
    public void userAgreement() {
        GvrpActivity screen = Robolectric.buildActivity(GvrpActivity.class).setup().get();
        WebView web = screen.findViewById(R.id.mWebView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The agreement is the first URL the WebView loads when the screen is set up.
        assertEquals("http://webapp.example/static/app/xy.html", url);
        // Calling ViewBack directly must finish the screen.
        screen.ViewBack();
        assertTrue(screen.isFinishing());
    }
}
