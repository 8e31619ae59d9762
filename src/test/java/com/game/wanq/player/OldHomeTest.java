package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.game.wanq.player.model.VideoAdapter;
import com.game.wanq.player.model.bean.ItemData;
import com.game.wanq.player.model.bean.TComment;
import com.game.wanq.player.model.bean.TForumDetail;
import com.game.wanq.player.model.bean.UserImageBean;
import com.game.wanq.player.newwork.bean.GameFindTitleBean;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.view.ContentActivity;
import com.game.wanq.player.view.DLiaoWebActivity;
import com.game.wanq.player.view.DownListActivity;
import com.game.wanq.player.view.FPLActivity;
import com.game.wanq.player.view.FaxianFragment;
import com.game.wanq.player.view.FenQFwxieyActivity;
import com.game.wanq.player.view.FxCKGDActivity;
import com.game.wanq.player.view.GDuoWebActivity;
import com.game.wanq.player.view.GameXqingActivity;
import com.game.wanq.player.view.GrenPeiWanBjActivity;
import com.game.wanq.player.view.HFActivity;
import com.game.wanq.player.view.HomeTwoActivity;
import com.game.wanq.player.view.LunBoView2Activity;
import com.game.wanq.player.view.MainActivity;
import com.game.wanq.player.view.PHangCshangActivity;
import com.game.wanq.player.view.PhbangFragment;
import com.game.wanq.player.view.SpingGdActivity;
import com.game.wanq.player.view.StarPlayerFragment;
import com.game.wanq.player.view.StarPlayerWActivity;
import com.game.wanq.player.view.SyVidieoViewActivity;
import com.game.wanq.player.view.YuwanWebFragment;
import com.game.wanq.player.view.whget.MyScrollView;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.IntStream;

import backend.Backend;

/** The older home and what hangs on it. */
@RunWith(AppTestRunner.class)
public class OldHomeTest {

    private static MainActivity home() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        // nothing in the app opens view.MainActivity: the test starts it
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The home feed shows the recommended videos with their authors; a tip chosen in the tip dialog is paid to the author; a date asked for counts as a date, not a share. */
    @Test
    public void homeFeed() {
        Context app = RuntimeEnvironment.getApplication();
        assertNotNull(app.getPackageManager().resolveActivity(new Intent(app, MainActivity.class), 0));
        MainActivity home = home();
        RecyclerView feed = home.findViewById(R.id.binder);
        Ui.until("the recommended videos", () -> feed.getAdapter().getItemCount() > 0);
        assertEquals(Math.min(10, Backend.rows("videos").size()), feed.getAdapter().getItemCount());
        Ui.until("the first video shown", () -> feed.getChildCount() > 0);
        TextView author = feed.getChildAt(0).findViewById(R.id.syText);
        assertTrue(author.getText().length() > 0);
        Backend.credit("4028b8816c3a5e2f016c3a5e2f000001", 200);
        Ui.click(feed.getChildAt(0).findViewById(R.id.DSLayout));
        Dialog tip = ShadowDialog.getLatestDialog();
        Ui.until("the balance", () -> Ui.text(tip.getWindow().getDecorView(), R.id.dashangYueText).trim().equals("200.0"));
        Ui.click(tip.findViewById(R.id.dashangJEJia1));
        Ui.click(tip.findViewById(R.id.dashangImage));
        Ui.until("the tip", () -> !tip.isShowing());
        assertEquals("4028b8816c3a5e2f016c3a5e2f000001", Backend.rows("rewards").get(0).get("uid"));
        assertEquals(5.0, ((Number) Backend.rows("rewards").get(0).get("money")).doubleValue(), 0);
        Ui.settle(); // the tip is counted too, through the same counter view field that a date click sets

        TextView dates = feed.getChildAt(0).findViewById(R.id.syYUEText);
        Ui.click(feed.getChildAt(0).findViewById(R.id.YUELyout));
        Ui.until("the date counted", () -> "1".equals(dates.getText().toString()));

        RecyclerView again = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.binder);
        Ui.until("the videos again", () -> again.getAdapter().getItemCount() > 0);
        for (int i = 0; i < again.getAdapter().getItemCount(); i++) {
            View row = Ui.item(again, i);
            if ("1".equals(Ui.text(row, R.id.syYUEText))) {
                assertEquals("0", Ui.text(row, R.id.syFxiangText));
                return;
            }
        }
        throw new AssertionError("no video with the date");
    }

    /**
     * The discover tab lists the game titles with a row of players; a title's "more" opens the ranking, whose tabs
     * put first the most downloaded, the most subscribed and the newest game; a maker's page shows that maker, its 评论
     * tab all its comment rows, and a pull-up the next comments.
     */
    @Test
    public void discoverGames() {
        MainActivity home = home();
        Ui.click(home.findViewById(R.id.llFaxian));
        ListView list = home.findViewById(R.id.milst);
        Ui.until("the discover list", () -> list.getAdapter().getCount() > 1);
        assertEquals(Backend.rows("findTitles").size() + 1, list.getAdapter().getCount());
        Ui.click(list.getAdapter().getView(1, null, list).findViewById(R.id.yxchakangd));
        PhbangFragment ranking = Ui.next(home, PhbangFragment.class);
        RecyclerView games = ranking.findViewById(R.id.paihangbtemrecyclerView);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ranking.findViewById(R.id.phHorizontalView)).getChildAt(0);
        String[] firsts = {"消消乐", "和平精英", "跳一跳"};
        for (int tab = 0; tab < firsts.length; tab++) {
            if (tab > 0) {
                Ui.click(tabs.getChildAt(tab));
            }
            String first = firsts[tab];
            Ui.until("the tab's first game", () -> games.getAdapter().getItemCount() > 0
                    && first.equals(Ui.text(Ui.item(games, 0), R.id.phangname)));
        }

        Intent maker = new Intent(home, PHangCshangActivity.class).putExtra("cshangid", "maker01");
        PHangCshangActivity page = Robolectric.buildActivity(PHangCshangActivity.class, maker).setup().get();
        TextView title = page.findViewById(R.id.title_phang).findViewById(R.id.CText);
        Ui.until("the maker's page", () -> "星游工作室".equals(title.getText().toString()));
        // the 评论 tab: the pager takes the height of its whole list, and a pull-up adds the next comments
        ViewPager pager = page.findViewById(R.id.pager);
        TabLayout makerTabs = page.findViewById(R.id.tad);
        Ui.until("the maker's tabs, made when its ranking answers", () -> makerTabs.getTabCount() == 2);
        Ui.click(((ViewGroup) makerTabs.getChildAt(0)).getChildAt(1));
        ListView comments = page.findViewById(R.id.tabplListView);
        Ui.until("the maker's first comments", () -> comments.getAdapter().getCount() == 5);
        Ui.settle();
        assertTrue(pager.getHeight() >= comments.getBottom());
        page.findViewById(R.id.scroll_view).scrollTo(0, Integer.MAX_VALUE);
        Ui.swipeUp(page.findViewById(R.id.rotate_header_grid_view_frame));
        Ui.until("the next comments", () -> comments.getAdapter().getCount() == 10);
    }

    /**
     * In the more-videos pager the first tap on a page pauses its video, also after the page before was paused; a page
     * reused for another video drops the like of the one before; a video without its author can be liked.
     */
    @Test
    public void videoPagesPauseOnFirstTap() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        ArrayList<ItemData> videos = new ArrayList<>();
        for (String pid : Arrays.asList("video01", "video02", "video03")) {
            videos.add(new ItemData(pid, 1, "", "game01", "", "", 9.0, "", "", "http://media.example/video/" + pid + ".mp4",
                    "", 0, null, "4028b8816c3a5e2f016c3a5e2f000001", 0, "", null, null));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpingGdActivity.class).putExtra("listObject", videos).putExtra("position", 0);
        RecyclerView pages = Robolectric.buildActivity(SpingGdActivity.class, intent).setup().get().findViewById(R.id.binder);
        for (int page = 0; page < 2; page++) {
            pages.smoothScrollToPosition(page);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            VideoAdapter.ViewHolder shown = (VideoAdapter.ViewHolder) pages.findViewHolderForAdapterPosition(page);
            assertTrue(shown.player.isPlaying());
            Ui.click(shown.playLayout);
            assertFalse(shown.player.isPlaying());
        }
        VideoAdapter.ViewHolder row = (VideoAdapter.ViewHolder) pages.findViewHolderForAdapterPosition(1);
        Ui.until("the like I gave", row.likeIcon::isSelected);
        pages.getAdapter().onBindViewHolder(row, 2); // the row reused for a post I have not liked
        assertFalse(row.likeIcon.isSelected());
        Ui.click(row.likeLayout); // a video without its author
        Ui.until("the like", () -> Backend.answered("api/tforumdetailApi/updateUsersForumDetailAttitude") == 1);
    }

    /** On a carousel post the play-invite counts the tap and opens the chat with the post's author. */
    @Test
    public void carouselInviteOpensChat() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        ArrayList<TForumDetail> posts = new ArrayList<>();
        posts.add(new TForumDetail("forum01", "4028b8816c3a5e2f016c3a5e2f000002", 0, 0, 0, 0, 0, 1, "", 0, "", 1, "", "", "", "", "",
                "", "", "", 0, 0, 0, 0, 0, "", "", "Aurora", null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LunBoView2Activity.class).putExtra("listObject", posts).putExtra("position", 0);
        LunBoView2Activity carousel = Robolectric.buildActivity(LunBoView2Activity.class, intent).setup().get();
        View post = Ui.item(carousel.findViewById(R.id.recycler), 0);
        Ui.click(post.findViewById(R.id.YUELyout));
        Ui.until("the chat", () -> shadowOf(carousel).peekNextStartedActivity() != null);
        assertEquals(DLiaoWebActivity.class.getName(), shadowOf(carousel).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", Ui.text(post, R.id.syYUEText));
    }

    /** Runs a pull or a return on the discover tab, and waits for the player-row request that ends each games answer. */
    private static void discover(Runnable pull) {
        int before = Backend.answered("api/tusersplayermainApi/list");
        pull.run();
        Ui.until("the games answer", () -> Backend.answered("api/tusersplayermainApi/list") == before + 1);
        Ui.settle();
    }

    /**
     * More games (two pull-ups) bring no second player row; back on the tab, and loading more
     * after a refresh, the games start again from the first page. The stand-in numbers pages from 1,
     * so the app's pages 0 and 1 both hold the first games, and its page 2 none.
     */
    @Test
    public void discoverMoreReturnAndRefresh() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        // nothing in the app opens view.MainActivity: the test starts it
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        Ui.click(home.findViewById(R.id.llFaxian));
        ListView list = home.findViewById(R.id.milst);
        int firstPage = Backend.rows("findTitles").size() + 1;
        Ui.until("the discover list", () -> list.getAdapter().getCount() == firstPage);
        FaxianFragment tab = Ui.find(home.getSupportFragmentManager(), FaxianFragment.class);
        discover(tab::onLoadMore);
        discover(tab::onLoadMore);
        assertEquals(1, IntStream.range(0, list.getAdapter().getCount())
                .filter(i -> ((GameFindTitleBean) list.getAdapter().getItem(i)).getStatus() == 2).count());
        discover(() -> controller.pause().resume());
        assertEquals(firstPage, list.getAdapter().getCount());
        discover(tab::onLoadMore);
        discover(tab::onRefresh);
        discover(tab::onLoadMore);
        assertEquals(2 * firstPage - 1, list.getAdapter().getCount());
    }

    /**
     * The game detail page shows the game the caller names with its downloads and stages; its comment, terms and
     * new-comment pages open with it.
     */
    @Test
    public void gameDetail() {
        GameXqingActivity screen = gameDetailPage("game01");
        assertEquals("王者荣耀", ((TextView) screen.findViewById(R.id.gameXqName)).getText().toString());
        assertEquals("3.1", ((TextView) screen.findViewById(R.id.yxbanben)).getText().toString());
        assertEquals("1次下载", ((TextView) screen.findViewById(R.id.xiazainum)).getText().toString());
        ListView stages = screen.findViewById(R.id.xqfenqilist);
        Ui.until("the game's stages", () -> stages.getAdapter().getCount() == 1);
        ListView comments = screen.findViewById(R.id.plListView);
        Ui.click(comments.getAdapter().getView(0, null, comments).findViewById(R.id.gamepltext));
        HFActivity reply = Ui.next(screen, HFActivity.class);
        assertEquals("好玩", ((TextView) reply.findViewById(R.id.hfComment)).getText().toString());
        Ui.click(screen.findViewById(R.id.fenqifuwuxieyi));
        WebView terms = Ui.next(screen, FenQFwxieyActivity.class).findViewById(R.id.fenqWeb);
        assertTrue(shadowOf(terms).getLastLoadedUrl().endsWith("fenqi.html"));
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(2);
        Ui.click(screen.findViewById(R.id.fpllayout));
        assertEquals("王者荣耀", ((TextView) Ui.next(screen, FPLActivity.class).findViewById(R.id.fplName)).getText().toString());
    }

    /** The detail page of a game, as a logged-in user opens it, once its game has loaded. */
    private static GameXqingActivity gameDetailPage(String gameId) {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameXqingActivity.class);
        intent.putExtra("gameid", gameId);
        GameXqingActivity screen = Robolectric.buildActivity(GameXqingActivity.class, intent).setup().get();
        Ui.until("the game", () -> ((TextView) screen.findViewById(R.id.gameXqName)).length() > 0);
        return screen;
    }

    /**
     * On a game without stages the 评论 link opens the comment page, whose rows all show and whose end brings the
     * next comments; five stars given there are stored as 10 of 10 and show as five stars; 五星 lists only those, and 全部
     * then all of them again, page by page.
     */
    @Test
    public void fiveStarComment() {
        GameXqingActivity screen = gameDetailPage("game02");
        Ui.click(screen.findViewById(R.id.plLayout));
        TabLayout tabs = screen.findViewById(R.id.tad);
        assertEquals("评论", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        ListView comments = screen.findViewById(R.id.tabplListView);
        Ui.until("the first 10 of the game's 12 comments", () -> comments.getAdapter().getCount() == 10);
        MyScrollView page = screen.findViewById(R.id.scroll_view);
        page.scrollTo(0, page.getChildAt(0).getHeight());
        Ui.until("the next page of comments", () -> comments.getAdapter().getCount() == 12);
        Ui.settle();
        ViewPager pager = screen.findViewById(R.id.pager);
        assertTrue(comments.getChildCount() == 12 && pager.getHeight() >= comments.getBottom());
        assertEquals(12, IntStream.range(0, 12).mapToObj(i -> ((TComment) comments.getAdapter().getItem(i)).content).distinct().count());
        View stars = screen.findViewById(R.id.plfenshu);
        stars.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        stars.layout(0, 0, stars.getMeasuredWidth(), stars.getMeasuredHeight());
        stars.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, stars.getHeight() / 2f, 0));
        FPLActivity write = Ui.next(screen, FPLActivity.class);
        ((TextView) write.findViewById(R.id.fplContent)).setText("五星好评");
        Ui.click(write.findViewById(R.id.fplSend));
        Ui.until("the comment stored", () -> Ui.count("comments", "content", "五星好评") == 1);
        assertEquals("10", String.valueOf(Ui.row("comments", "content", "五星好评").get("score")));

        Ui.click(screen.findViewById(R.id.textSxuan));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.wxin));
        Ui.settle();
        assertEquals(3, comments.getAdapter().getCount());
        View row = comments.getAdapter().getView(0, null, comments);
        assertEquals("五星好评", Ui.text(row, R.id.gamepltext));
        assertEquals(5f, (float) ReflectionHelpers.getField(row.findViewById(R.id.gameplbarview), "starMark"), 0f);
        // 全部 lists every comment again, and the end of the page brings the rest of them, not the next five-star page
        Ui.click(screen.findViewById(R.id.textSxuan));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.quanbupl));
        Ui.until("the first 10 comments again", () -> comments.getAdapter().getCount() == 10);
        page.scrollTo(0, 0);
        page.scrollTo(0, page.getChildAt(0).getHeight());
        Ui.until("all 13 comments", () -> comments.getAdapter().getCount() == 13);
        assertEquals(13, IntStream.range(0, 13).mapToObj(i -> ((TComment) comments.getAdapter().getItem(i)).content).distinct().count());
    }

    /** Tapping download on a labelled game reports it and opens its detail page; the download list fetches its package and hands it to the installer. */
    @Test
    public void downloadGame() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FxCKGDActivity.class);
        intent.putExtra("bqianName", "MOBA");
        intent.putExtra("bqianPID", "label01");
        FxCKGDActivity screen = Robolectric.buildActivity(FxCKGDActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.fxckgdList);
        Ui.until("the games", () -> list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        int before = Backend.rows("plays").size();
        Ui.click(row.findViewById(R.id.xiazai));
        Ui.until("the download report", () -> Backend.rows("plays").size() == before + 1);
        Ui.until("the detail page opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GameXqingActivity.class.getName(), next.getComponent().getClassName());

        DownListActivity downloads = Robolectric.buildActivity(DownListActivity.class).setup().get();
        View download = Ui.item(downloads.findViewById(R.id.downrecyclerView), 0);
        Ui.until("the package fetched", () -> download.findViewById(R.id.downBtnType).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, download.findViewById(R.id.downXzJdu).getVisibility());
        Ui.click(download.findViewById(R.id.downBtnType));
        assertEquals("content", shadowOf(downloads).getNextStartedActivity().getData().getScheme());
    }

    /**
     * The players tab shows the players grid; its fifth cell is the recommended-users strip
     * (the list in the layout of the unused RecommendDialog): three users but me, the most
     * followed first, and "加好友" on the second, whom I don't follow yet, follows them.
     */
    @Test
    public void playersTab() {
        MainActivity home = home();
        PreferenceHelper prefs = Ui.logIn("4028b8816c3a5e2f016c3a5e2f000001");
        prefs.putEncodedString(prefs.userName, "13800000001");
        Ui.click(home.findViewById(R.id.llFenqi));
        RecyclerView grid = home.findViewById(R.id.wanjGridView);
        Ui.until("the players", () -> grid.getAdapter().getItemCount() == Backend.rows("playerTypes").size());
        RecyclerView strip = Ui.item(grid, 4).findViewById(R.id.recyclerView);
        assertEquals(3, strip.getAdapter().getItemCount());
        long before = Ui.count("follows", "fansUid", "4028b8816c3a5e2f016c3a5e2f000001");
        Button add = Ui.item(strip, 1).findViewById(R.id.followBtn);
        Ui.click(add);
        Ui.until("the follow answer", () -> "已添加".equals(add.getText().toString()));
        assertEquals(before + 1, Ui.count("follows", "fansUid", "4028b8816c3a5e2f016c3a5e2f000001"));
    }

    /**
     * The players' ranking (玩家榜) shows its first listed player in the big row, also when the
     * first player has removed their only image on the accompany page and is left out.
     * StarPlayerFragment, the same list that nothing opens, is hosted here directly.
     */
    @Test
    public void playerRankingFirstRowIsBig() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), GrenPeiWanBjActivity.class).putExtra("obsVedio", new ArrayList<>())
                .putExtra("obs", new ArrayList<>(Arrays.asList(new UserImageBean((String) Ui.row("userImages", "uid", "4028b8816c3a5e2f016c3a5e2f000001").get("pid"), ""))));
        Ui.click(Robolectric.buildActivity(GrenPeiWanBjActivity.class, edit).setup().get().findViewById(R.id.clossImage1));
        Ui.until("the image removed", () -> Ui.count("userImages", "uid", "4028b8816c3a5e2f016c3a5e2f000001") == 0);
        RecyclerView ranking = Robolectric.buildActivity(StarPlayerWActivity.class).setup().get().findViewById(R.id.startrecyclerView);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StarPlayerFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.startrecyclerView);
        for (RecyclerView players : Arrays.asList(ranking, list)) {
            Ui.until("the players", () -> players.getAdapter().getItemCount() == 3);
            assertNotEquals(players.getAdapter().getItemViewType(1), players.getAdapter().getItemViewType(0));
        }
    }

    /** The centre menu lists the games and opens a game that is not installed. */
    @Test
    public void gamesFromCentreMenu() {
        MainActivity home = home();
        Ui.click(home.findViewById(R.id.llPhbang));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.youxiLayout));
        Ui.until("the game list", () -> ShadowDialog.getLatestDialog().findViewById(R.id.homeYouxiRecyc) != null);
        Dialog games = ShadowDialog.getLatestDialog();
        RecyclerView list = games.findViewById(R.id.homeYouxiRecyc);
        assertEquals(Backend.rows("games").size(), list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        Ui.click(list.getChildAt(0).findViewById(R.id.downOpenImage));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GameXqingActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A content page opens the H5 page of its post and hands the page the user id; a game's page lists the game; the
     * 约玩 web page goes back a page when the page asks to.
     */
    @Test
    public void contentPage() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("pid", "video01");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContentActivity screen = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("content.html?pid=video01"));

        GDuoWebActivity hub = Robolectric.buildActivity(GDuoWebActivity.class).setup().get();
        assertTrue(shadowOf((WebView) hub.findViewById(R.id.gduoWeb)).getLastLoadedUrl().startsWith("https:"));
        hub.clickData("game01"); // what the hub's H5 page calls for a tapped game
        RecyclerView games = Ui.next(hub, HomeTwoActivity.class).findViewById(R.id.hometwoRecyc);
        Ui.until("the game's page", () -> games.getAdapter().getItemCount() == 1);
        assertEquals("王者荣耀", Ui.text(Ui.item(games, 0), R.id.twoHomeName));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YuwanWebFragment play = new YuwanWebFragment(); // nothing in the app shows it: the test hosts it
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, play).commitNow();
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) host.findViewById(R.id.yuewanWeb)).getView();
        shadowOf(page).pushEntryToHistory("https://host.example/static/app/app-v2.0/home.html");
        shadowOf(page).pushEntryToHistory("https://host.example/static/app/app-v2.0/next.html"); // the page went on
        play.ViewBack(); // what the page calls for its back button
        Ui.settle();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
    }

    /** The full-screen player plays the video it is given. */
    @Test
    public void fullScreenPlayer() {
        ItemData item = new ItemData("video01", 1, "", "game01", "", "", 9.0, "", "http://media.example/video/v01.jpg",
                "http://media.example/video/v01.mp4", "", 0, null, "4028b8816c3a5e2f016c3a5e2f000001", 0, "", null, null);
        // nothing in the app opens SyVidieoViewActivity: the test starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyVidieoViewActivity.class);
        intent.putExtra("datasItem", item);
        SyVidieoViewActivity screen = Robolectric.buildActivity(SyVidieoViewActivity.class, intent).setup().get();
        JZVideoPlayerStandard player = screen.findViewById(R.id.vidieoView);
        assertEquals("http://media.example/video/v01.mp4", player.getCurrentUrl());
    }
}
