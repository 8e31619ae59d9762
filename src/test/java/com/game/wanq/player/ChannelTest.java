/*
 * Runs three user flows under Robolectric against the Backend test server, each starting with
 * Backend.reset() and Ui.logIn for the same user id: the game tab's player-type video channel, the
 * e-sports channel with one of my competition posts, and the sign-in entry on my page. Each test
 * builds real activities and waits with Ui.until for content that loads asynchronously. It then
 * checks views, the Intents that were started, toasts and the rows Backend holds. Expected counts,
 * titles and ids all come from the data Backend holds after reset.
 */
package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.game.wanq.player.newwork.activity.ElectricContestActivity;
import com.game.wanq.player.newwork.activity.ElectricContestDetailActivity;
import com.game.wanq.player.newwork.activity.ElectricContestDetailDetailActivity;
import com.game.wanq.player.newwork.activity.GameFragment;
import com.game.wanq.player.newwork.activity.MainActivity;
import com.game.wanq.player.newwork.activity.PlayerVideoFragment;
import com.game.wanq.player.newwork.activity.VideoDetail3DActivity;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.QdrwActivity;
import com.tencent.rtmp.TXVodPlayer;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/** Video channels by player type, the e-sports channel, daily sign-in. */
@RunWith(AppTestRunner.class)
public class ChannelTest {

    /**
     * Returns the first child fragment of parent that is an instance of type, or null while none
     * is attached. Callers run it again inside Ui.until because the child fragments change as the
     * tab loads and switches types.
     */
    private static <T extends Fragment> T find(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * The game tab lists the player types, and its head video pauses while the screen is away; picking a type shows its
     * videos in two sections, also when its view is created again; a tap opens the video.
     */
    @Test
    public void browseVideoChannelByPlayerType() {
        Backend.reset();
        Ui.logIn("4028b8816c3a5e2f016c3a5e2f000001");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        Ui.click(main.findViewById(R.id.game_layout));
        RecyclerView menu = main.findViewById(R.id.topMenuRecyclerView);
        // The menu counts as ready only when the adapter holds one item per playerTypes row and at
        // least two rows exist, because the second row is tapped below.
        Ui.until("the player types", () -> menu.getAdapter().getItemCount() == Backend.rows("playerTypes").size() && menu.getChildCount() > 1);
        // The game fragment is a child of the first top-level fragment, so it is found through
        // that fragment's child manager. get() fails the test if it is absent.
        GameFragment game = (GameFragment) main.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof GameFragment)
                .findFirst().get();
        // The private player field is read by reflection. The head fragment counts as loaded only
        // once that field is set.
        Ui.until("the head video", () -> find(game, PlayerVideoFragment.class) != null
                && ReflectionHelpers.getField(find(game, PlayerVideoFragment.class), "player") != null);
        TXVodPlayer head = ReflectionHelpers.getField(find(game, PlayerVideoFragment.class), "player");
        assertTrue(head.isPlaying());
        // Pausing and then resuming the controller must stop and restart the same player instance.
        screen.pause();
        assertFalse(head.isPlaying());
        screen.resume();
        assertTrue(head.isPlaying());
        // Tapping the second menu row picks the type whose id must be ptype02 in the reset data.
        Ui.click(menu.getChildAt(1));
        Ui.until("the videos of the type", () -> {
            PlayerVideoFragment videos = find(game, PlayerVideoFragment.class);
            // The fragment found may still be the head video one, so the wait also checks its
            // label_type_id argument and that its list has rows.
            return videos != null && "ptype02".equals(videos.getArguments().getString("label_type_id"))
                    && videos.getView() != null
                    && ((RecyclerView) videos.getView().findViewById(R.id.recyclerView)).getChildCount() > 0;
        });
        PlayerVideoFragment videos = find(game, PlayerVideoFragment.class);
        // Detaching and attaching tears down and recreates the fragment view, which checks that
        // the videos come back when the view is made again.
        game.getChildFragmentManager().beginTransaction().detach(videos).attach(videos).commitNow();
        Ui.settle();
        // Two adapter items stand for the two sections that the type's videos are shown in.
        assertEquals(2, ((RecyclerView) videos.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        View first = videos.getView().findViewById(R.id.gameImageIv1);
        Ui.click(first);
        // The tap must start the 3D detail screen with the tapped video stored as a serialized
        // VideoBean under video_data.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetail3DActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("video05", ((VideoBean) next.getSerializableExtra("video_data")).getPid());
    }

    /** The e-sports channel shows its head video and grid; my competition post opens and takes a comment. */
    @Test
    public void electricChannelAndMyCompetitionPosts() {
        Backend.reset();
        Ui.logIn("4028b8816c3a5e2f016c3a5e2f000001");
        // The channel Intent carries the label type id and a menu_type_name of 2, the extras this
        // screen reads from its caller.
        Intent channel = new Intent(RuntimeEnvironment.getApplication(), ElectricContestActivity.class);
        channel.putExtra("label_type_id", "8a2896d96a24e1d2016a25118c140005");
        channel.putExtra("menu_type_name", 2);
        ElectricContestActivity contest = Robolectric.buildActivity(ElectricContestActivity.class, channel).setup().get();
        TextView headTitle = contest.findViewById(R.id.contentIntroTv);
        // The head title is filled only after the head video has loaded, so its text serves as the
        // loading signal.
        Ui.until("the head video", () -> "战队训练赛".equals(headTitle.getText().toString()));
        assertEquals(1, ((RecyclerView) contest.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // With the reset data the grid holds one item and the my-activity section stays hidden.
        assertEquals(View.GONE, contest.findViewById(R.id.myActiveLL).getVisibility());

        // Built without extras, this screen lists the logged-in user's own competition posts.
        ElectricContestDetailActivity mine = Robolectric.buildActivity(ElectricContestDetailActivity.class).setup().get();
        RecyclerView posts = mine.findViewById(R.id.recyclerView);
        Ui.until("my competition posts", () -> posts.getChildCount() == 1);
        Ui.click(posts.getChildAt(0));
        Intent open = shadowOf(mine).getNextStartedActivity();
        // The post screen is built from the exact Intent that the tapped row started.
        ElectricContestDetailDetailActivity post = Robolectric.buildActivity(ElectricContestDetailDetailActivity.class, open)
                .setup().get();
        assertEquals("五杀集锦", ((TextView) post.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(View.VISIBLE, post.findViewById(R.id.competitionResultLL).getVisibility());
        // Sending while the comment box is empty must be refused with a toast.
        Ui.click(post.findViewById(R.id.send_btn));
        assertEquals("评论消息为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.comment_edt)).setText("打得漂亮");
        Ui.click(post.findViewById(R.id.send_btn));
        TextView count = post.findViewById(R.id.playTotalNumberTv);
        // After a send the post reloads its comments; a counter ending in 3 comments shows the new
        // one was counted.
        Ui.until("the reloaded comments", () -> count.getText().toString().endsWith("· 3 条评论"));
        // The stored comment must carry the text, the post's object id video01 and the logged-in
        // user id.
        assertTrue(Backend.rows("comments").stream().anyMatch(c -> "打得漂亮".equals(c.get("content"))
                && "video01".equals(c.get("typeObjid")) && "4028b8816c3a5e2f016c3a5e2f000001".equals(c.get("uid"))));
    }

    /** The sign-in entry of my page reports my used time and opens the task page with my level. */
    @Test
    public void dailySignInOpensTaskPage() {
        Backend.reset();
        Ui.logIn("4028b8816c3a5e2f016c3a5e2f000001");
        // The PrefsHelper store is filled by hand with the user id, the nickname and 90 used
        // seconds, which my page and the sign-in step read.
        PrefsHelper old = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        old.put(old.userIdKey, "4028b8816c3a5e2f016c3a5e2f000001");
        old.put(old.nickNameKey, "星河");
        old.put(old.KEY_USED_SECONDS, 90L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.my_layout));
        Ui.until("my page", () -> main.findViewById(R.id.pinformation_username) != null
                && "星河".equals(((TextView) main.findViewById(R.id.pinformation_username)).getText().toString()));
        // Tapping the sign-in entry starts the task page and also reports the stored used time.
        Ui.click(main.findViewById(R.id.pformation_qdao_llayout));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(QdrwActivity.class.getName(), open.getComponent().getClassName());
        // The stored counter drops from 90 to 0 once the time has been reported; the user's row
        // must then hold useTime 90.
        Ui.until("the used time reported", () -> old.getLong(old.KEY_USED_SECONDS, -1) == 0);
        assertEquals("90", String.valueOf(Backend.rows("users").stream()
                .filter(u -> "4028b8816c3a5e2f016c3a5e2f000001".equals(u.get("pid"))).findFirst().get().get("useTime")));
        QdrwActivity tasks = Robolectric.buildActivity(QdrwActivity.class, open).setup().get();
        // The task page is a WebView, so the check reads the URL it last loaded.
        String url = shadowOf((WebView) tasks.findViewById(R.id.rwzhongxinWeb)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://portal.example/static/app/StarPlay-app/task.html?userid=4028b8816c3a5e2f016c3a5e2f000001&"));
        // The nickname must appear URL-encoded as UTF-8, followed by the level, experience and
        // maximum experience from the user's reset data.
        assertTrue(url, url.contains("niceName=%E6%98%9F%E6%B2%B3&level=3&exp=120&maxExp=300"));
    }
}
