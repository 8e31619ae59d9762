package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.game.wanq.player.newwork.activity.MainActivity;
import com.game.wanq.player.newwork.activity.VideoDetail3DActivity;
import com.game.wanq.player.newwork.activity.VideoDetail3DFragment;
import com.game.wanq.player.view.TShuActivity;
import com.game.wanq.player.view.WalletActivity;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Backend;

/** Short videos: browse, praise, comment, reward, share, complain. */
@RunWith(AppTestRunner.class)
public class VideoTest {

    /** The home feed of a logged-in user, once the recommended videos are in. */
    private static MainActivity home(String uid) {
        Backend.reset();
        Ui.logIn(uid);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager feed = home.findViewById(R.id.verticalViewPager);
        Ui.until("the feed", () -> feed.getAdapter() != null && feed.getAdapter().getCount() > 0);
        return home;
    }

    /** Taps the playing home video and opens the full-screen pager with the Intent the tap built. */
    private static VideoDetail3DActivity openDetail(MainActivity home) {
        Ui.click(home.findViewById(R.id.txCloudView));
        return Ui.next(home, VideoDetail3DActivity.class);
    }

    /** The video page the user sees. */
    private static View shown(VideoDetail3DActivity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoDetail3DFragment && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no video shown");
    }

    private static VideoDetail3DActivity detail(String uid) {
        return openDetail(home(uid));
    }

    private static Dialog tap(VideoDetail3DActivity detail, int button) {
        Ui.click(shown(detail).findViewById(button));
        return ShadowDialog.getLatestDialog();
    }

    /** The feed's own view of that id (the friend strip above it holds views of the same id). */
    private static View ownChild(ViewGroup screen, int id) {
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == id) {
                return screen.getChildAt(i);
            }
        }
        throw new AssertionError("no view " + id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The feed shows the author of the playing video; the full-screen pager opens there and hands its page back. */
    @Test
    public void browseVideos() {
        MainActivity home = home("4028b8816c3a5e2f016c3a5e2f000001");
        ViewPager feed = home.findViewById(R.id.verticalViewPager);
        TextView author = ownChild((ViewGroup) feed.getParent(), R.id.userLL).findViewById(R.id.userNameTv);
        String firstAuthor = author.getText().toString();
        assertFalse(firstAuthor.isEmpty());

        VideoDetail3DActivity detail = openDetail(home);
        assertEquals(firstAuthor, Ui.text(shown(detail), R.id.userName));
        ViewPager pager = detail.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        Ui.until("the second video", () -> !Ui.text(shown(detail), R.id.userName).equals(firstAuthor));
        String secondAuthor = Ui.text(shown(detail), R.id.userName);

        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Ui.until("the feed to follow", () -> feed.getCurrentItem() == 1);
        assertEquals(secondAuthor, author.getText().toString());
    }

    /** Reaching the last video of the pager loads more. */
    @Test
    public void lastVideoLoadsMore() {
        VideoDetail3DActivity detail = detail("4028b8816c3a5e2f016c3a5e2f000001");
        ViewPager pager = detail.findViewById(R.id.viewPager);
        int count = pager.getAdapter().getCount();
        pager.setCurrentItem(count - 1);
        Ui.until("more videos", () -> pager.getAdapter().getCount() > count);
    }

    /** A first tap praises the video on the server, a second takes the praise back. */
    @Test
    public void praiseToggles() {
        VideoDetail3DActivity detail = detail("4028b8816c3a5e2f016c3a5e2f000001");
        Ui.click(shown(detail).findViewById(R.id.praiseImg));
        Ui.until("the praise", () -> "点赞成功".equals(toast()));
        List<Map<String, Object>> praise = Backend.rows("praise");
        assertTrue(praise.stream().anyMatch(p -> "4028b8816c3a5e2f016c3a5e2f000001".equals(p.get("uid"))));
        Ui.click(shown(detail).findViewById(R.id.praiseImg));
        Ui.until("the praise taken back", () -> "已取消点赞".equals(toast()));
        assertEquals(praise.size() - 1, Backend.rows("praise").size());
    }

    /**
     * An empty comment is refused on the phone; the comment typed is posted, and the list and
     * both counts show it. The program opens CommentDialog, of which CommentPopupWindow is an unused twin.
     */
    @Test
    public void writeComment() {
        VideoDetail3DActivity detail = detail("4028b8816c3a5e2f016c3a5e2f000001");
        Dialog comments = tap(detail, R.id.commentImg);
        Ui.until("the comments", () -> Ui.text(comments.getWindow().getDecorView(), R.id.commentTitleNumTv).endsWith("条评论"));
        int before = Backend.rows("comments").size();
        EditText input = comments.findViewById(R.id.comment_edt);
        input.setText("   ");
        Ui.click(comments.findViewById(R.id.send_btn));
        assertEquals("内容不能为空!", toast());
        input.setText("好操作");
        Ui.click(comments.findViewById(R.id.send_btn));
        Ui.until("the comment", () -> "1条评论".equals(Ui.text(comments.getWindow().getDecorView(), R.id.commentTitleNumTv)));
        assertEquals("评论成功", toast());
        assertEquals(1, ((RecyclerView) comments.findViewById(R.id.commentRecyclerView)).getAdapter().getItemCount());
        assertTrue(Ui.text(shown(detail), R.id.commentNumerTv).endsWith("· 1 条评论"));
        assertEquals(before + 1, Backend.rows("comments").size());
        assertTrue(Backend.rows("comments").stream().anyMatch(c -> "好操作".equals(c.get("content")) && "4028b8816c3a5e2f016c3a5e2f000001".equals(c.get("uid"))));
    }

    /** A chosen tier is paid from the viewer's coins to the video's author. */
    @Test
    public void rewardAuthor() {
        VideoDetail3DActivity detail = detail("4028b8816c3a5e2f016c3a5e2f000001");
        Backend.credit("4028b8816c3a5e2f016c3a5e2f000001", 200);
        Dialog reward = tap(detail, R.id.rewordImg);
        Ui.until("the balance", () -> "200.0".equals(Ui.text(reward.getWindow().getDecorView(), R.id.dashangYueText)));
        Ui.click(reward.findViewById(R.id.dashangJEJia1));
        assertEquals("1", Ui.text(reward.getWindow().getDecorView(), R.id.dashangJEtext1));
        assertEquals("195.0", Ui.text(reward.getWindow().getDecorView(), R.id.dashangYueText));
        Ui.click(reward.findViewById(R.id.dashangImage));
        Ui.until("the reward", () -> !reward.isShowing());
        assertEquals("打赏成功", toast());
        Map<String, Object> paid = Backend.rows("rewards").get(Backend.rows("rewards").size() - 1);
        assertEquals("4028b8816c3a5e2f016c3a5e2f000001", paid.get("uid"));
        assertEquals(5.0, ((Number) paid.get("money")).doubleValue(), 0);
    }

    /** With too few coins no tier can be chosen, nothing is sent, and recharging opens the wallet. */
    @Test
    public void tooFewCoins() {
        VideoDetail3DActivity detail = detail("4028b8816c3a5e2f016c3a5e2f000004");
        Dialog reward = tap(detail, R.id.rewordImg);
        Ui.until("the balance", () -> "0.0".equals(Ui.text(reward.getWindow().getDecorView(), R.id.dashangYueText)));
        Ui.click(reward.findViewById(R.id.dashangJEJia));
        assertEquals("余额不足!", toast());
        assertEquals("0", Ui.text(reward.getWindow().getDecorView(), R.id.dashangJEtext));
        Ui.click(reward.findViewById(R.id.dashangImage));
        assertEquals("小主请先选择打赏金额哟~", toast());
        Ui.click(reward.findViewById(R.id.dashangChongzhi));
        assertEquals(WalletActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picking a platform closes the sheet; the share SDK cannot share, so no share is recorded. */
    @Test
    public void shareIsNotRecordedWhenItFails() {
        VideoDetail3DActivity detail = detail("4028b8816c3a5e2f016c3a5e2f000001");
        int before = Backend.rows("shares").size();
        Dialog share = tap(detail, R.id.weChatSharImg);
        assertTrue(share.isShowing());
        Ui.click(share.findViewById(R.id.weixinHy));
        assertFalse(share.isShowing());
        assertEquals(before, Backend.rows("shares").size());
    }

    private static PopupWindow more(VideoDetail3DActivity detail) {
        Ui.click(shown(detail).findViewById(R.id.moreImg));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * A complaint with the chosen reason and text reaches the server and the screen closes.
     * The program opens ComplaintPopupWindow, of which ChatMorePopupWindow is an unused twin.
     */
    @Test
    public void complainAboutVideo() {
        VideoDetail3DActivity detail = detail("4028b8816c3a5e2f016c3a5e2f000001");
        Ui.click(more(detail).getContentView().findViewById(R.id.tousuTv));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TShuActivity.class.getName(), intent.getComponent().getClassName());
        TShuActivity complaint = Robolectric.buildActivity(TShuActivity.class, intent).setup().get();
        ((EditText) complaint.findViewById(R.id.tscontenttext)).setText("画面不适"); // sent with the option shown selected
        Ui.click(complaint.findViewById(R.id.btnts));
        Ui.until("the answer", complaint::isFinishing);
        assertEquals("举报成功", toast());
        Map<String, Object> row = Backend.rows("complaints").get(Backend.rows("complaints").size() - 1);
        assertEquals(Ui.text(complaint.getWindow().getDecorView(), R.id.ts1), row.get("complaintTitle"));
        assertEquals("画面不适", row.get("complaintContent"));
        assertEquals("4028b8816c3a5e2f016c3a5e2f000001", row.get("uid"));
    }

    /** A report needs written content; "not interested" takes the video out of the pager. */
    @Test
    public void reportNeedsContentAndHideRemovesVideo() {
        VideoDetail3DActivity detail = detail("4028b8816c3a5e2f016c3a5e2f000001");
        Ui.click(more(detail).getContentView().findViewById(R.id.jubaoTv));
        TShuActivity report = Robolectric.buildActivity(TShuActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        int before = Backend.rows("complaints").size();
        Ui.click(report.findViewById(R.id.btnts));
        assertEquals("举报内容不能为空!", toast());
        assertFalse(report.isFinishing());
        assertEquals(before, Backend.rows("complaints").size());

        ViewPager pager = detail.findViewById(R.id.viewPager);
        int count = pager.getAdapter().getCount();
        Ui.click(more(detail).getContentView().findViewById(R.id.bgxqTv));
        assertEquals(count - 1, pager.getAdapter().getCount());
    }
}
