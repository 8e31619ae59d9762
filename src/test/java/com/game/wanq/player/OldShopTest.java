package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.game.wanq.player.view.FatieSJiemianActivity;
import com.game.wanq.player.view.FenQiFragment;
import com.game.wanq.player.view.FtieTypeActivity;
import com.game.wanq.player.view.GrenDhuanActivity;
import com.game.wanq.player.view.JfdhDatasActivity;
import com.game.wanq.player.view.TianJActivity;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.Backend;

/** Forum posts, the points shop, the score test and game labels. */
@RunWith(AppTestRunner.class)
public class OldShopTest {

    /** A text post typed on the post screen is stored with its title. */
    @Test
    public void forumPost() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        // nothing in the app opens FtieTypeActivity: the test starts it
        FtieTypeActivity type = Robolectric.buildActivity(FtieTypeActivity.class).setup().get();
        Ui.click(type.findViewById(R.id.zhiyemianwenzhang));
        Intent next = shadowOf(type).getNextStartedActivity();
        FatieSJiemianActivity post = Robolectric.buildActivity(FatieSJiemianActivity.class, next).setup().get();
        Ui.click(post.findViewById(R.id.fatieText));
        Ui.click(post.findViewById(R.id.fabuLayout));
        assertEquals("请设置标题!", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.biaotifatieText)).setText("今晚开黑");
        int before = Backend.rows("videos").size();
        Ui.click(post.findViewById(R.id.fabuLayout));
        Ui.until("the post stored", () -> Backend.rows("videos").size() == before + 1);
        Map<String, Object> stored = Backend.rows("videos").get(before);
        assertEquals("今晚开黑", stored.get("title"));
        assertEquals("8a2896d96707233201670725a34d0000", stored.get("gid"));
        assertEquals("4028b8816c3a5e2f016c3a5e2f000001", stored.get("userId"));
    }

    /** The points shop shows the user's points and the goods on sale, each type with its own; a goods page asks for its spec (选择规格) and offers its options. */
    @Test
    public void pointsShop() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        // nothing in the app opens GrenDhuanActivity: the test starts it
        GrenDhuanActivity shop = Robolectric.buildActivity(GrenDhuanActivity.class).setup().get();
        TextView points = shop.findViewById(R.id.userjifen);
        Ui.until("the points", () -> points.getText().length() > 0);
        assertEquals("300积分", points.getText().toString());
        assertTrue(Backend.lastUrl("api/tintegralexchangedetailApi/findUserIntegral").startsWith("https:"));
        ListView goods = shop.findViewById(R.id.jifenhomeList);
        Ui.until("the goods", () -> goods.getAdapter().getCount() > 0);
        RecyclerView items = goods.getAdapter().getView(0, null, goods).findViewById(R.id.jifendhuanRecyc);
        assertEquals(1, items.getAdapter().getItemCount()); // only its own type's goods
        Ui.click(Ui.item(items, 0));
        JfdhDatasActivity detail = Ui.next(shop, JfdhDatasActivity.class);
        Ui.until("the goods detail", () -> Ui.text(detail.getWindow().getDecorView(), R.id.shangpquanhao).startsWith("产品群"));
        assertEquals("选择规格", Ui.text(detail.getWindow().getDecorView(), R.id.shangpguige));
        Ui.click(detail.findViewById(R.id.shangpqduihuan)); // 兑换 with no spec chosen asks for one
        View options = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("颜色", Ui.text(options, R.id.shangpleixinone));
        assertEquals("尺码", Ui.text(options, R.id.shangpleixintwo));
    }

    /** The score test lists the games, and a game with an amount gets its score, which the user finds again. */
    @Test
    public void scoreTest() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        Activity host = scoreTestPage();
        Spinner games = host.findViewById(R.id.spinner);
        Ui.until("the games", () -> games.getAdapter() != null && games.getAdapter().getCount() > 0);
        EditText amount = host.findViewById(R.id.fenqijine);
        amount.setText("");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        amount.setText("00");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("无法分期", ShadowToast.getTextOfLatestToast());
        amount.setText("1000");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Ui.until("the score stored", () -> Backend.rows("scoreTests").size() > 0);
        String score = Backend.rows("scoreTests").get(0).get("score") + ".00";
        TextView shown = scoreTestPage().findViewById(R.id.fanqiedutext);
        Ui.until("my score again", () -> score.equals(shown.getText().toString()));
    }

    private static Activity scoreTestPage() {
        // nothing in the app opens FenQiFragment: the test hosts it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new FenQiFragment()).commitNow();
        return host;
    }

    /** A label tapped in the label square is added to the user's labels. */
    @Test
    public void gameLabels() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TianJActivity.class);
        intent.putExtra("pid", "4028b8816c3a5e2f016c3a5e2f000001");
        intent.putExtra("name", "我的标签");
        // nothing in the app opens TianJActivity: the test starts it
        TianJActivity screen = Robolectric.buildActivity(TianJActivity.class, intent).setup().get();
        ViewGroup mine = screen.findViewById(R.id.gyxbqlayout);
        ViewGroup square = screen.findViewById(R.id.wdbqlayout);
        Ui.until("the labels", () -> mine.getChildCount() == 1 && square.getChildCount() == Backend.rows("labels").size());
        Ui.click(square.getChildAt(1));
        Ui.until("the label added", () -> Backend.rows("userLabels").stream()
                .anyMatch(l -> "4028b8816c3a5e2f016c3a5e2f000001".equals(l.get("uid")) && "label02".equals(l.get("labelId"))));
        assertEquals(2, mine.getChildCount());
        assertTrue(((TextView) mine.getChildAt(1)).getText().length() > 0);
    }
}
