/*
 * Robolectric tests of the wallet and order screens against the in-process Backend. Each test
 * starts with Backend.reset and a login through both Ui helpers. Balances and order states are
 * read straight from Backend.rows through field, and RecyclerView cells through row. Because row
 * needs a laid-out cell, each test first waits for a view holder. The order tests share the order
 * with pid order01 between the buyer ending in 001 and the player ending in 005, switching the
 * login between them to see both sides.
 */
package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.game.wanq.player.view.DingDTuidingActivity;
import com.game.wanq.player.view.DingdanZxActivity;
import com.game.wanq.player.view.JdanFragment;
import com.game.wanq.player.view.QianBaoMxzxActivity;
import com.game.wanq.player.view.WalletActivity;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

/** Recharge, coin history and accompany-play orders. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RechargeAndOrdersTest {

    /**
     * Returns the named field of the first row in table whose pid equals pid. It returns null when
     * no row matches or the row lacks that field, and pid must not be null since equals is called
     * on it.
     */
    private static Object field(String table, String pid, String field) {
        for (Map<String, Object> row : Backend.rows(table)) {
            if (pid.equals(row.get("pid"))) {
                return row.get(field);
            }
        }
        return null;
    }

    private static WalletActivity wallet() {
        // setup runs the wallet through create, start and resume, so it is on screen before the
        // test taps anything.
        return Robolectric.buildActivity(WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)).setup().get();
    }

    private static View row(RecyclerView list, int position, int viewId) {
        // findViewHolderForAdapterPosition returns null for a position not yet laid out, which
        // would throw here; callers first wait until the holder at that position exists.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static RecyclerView received(DingdanZxActivity screen) {
        // Scans the activity's fragments for the received-orders tab. If that tab was never added,
        // the AssertionError fails the test with a readable message instead of returning null.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JdanFragment) {
                return fragment.getView().findViewById(R.id.orderRycView);
            }
        }
        throw new AssertionError("no received-orders tab");
    }

    /** No tier chosen is refused; a chosen tier is paid for, the payment fails and no coins are added. */
    @Test
    public void rechargeFailsAndLeavesBalance() {
        Backend.reset();
        Ui.logIn("4028b8816c3a5e2f016c3a5e2f000001");
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000001");
        // The balance is captured before any tap, so the last check compares against whatever the
        // backend held, even null.
        Object before = field("users", "4028b8816c3a5e2f016c3a5e2f000001", "money");
        WalletActivity screen = wallet();
        Ui.click(screen.findViewById(R.id.species_value_tv));
        Ui.click(screen.findViewById(R.id.recharge_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before a tier is picked must be refused with the choose-amount toast.
        Ui.click(dialog.findViewById(R.id.dialog_root_ly_ok_btn));
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        GridView tiers = dialog.findViewById(R.id.recharge_gv);
        assertEquals(6, tiers.getAdapter().getCount());
        // Position 1 of the six tiers is picked with a null view, so the tier handler works from
        // the position alone. The dialog title then shows 1800 coins for ¥18.
        tiers.performItemClick(null, 1, 1);
        assertEquals("充值1800 售价￥18元", ((TextView) dialog.findViewById(R.id.dialog_root_ly_title_tv)).getText().toString());
        Ui.click(dialog.findViewById(R.id.dialog_root_ly_ok_btn));
        // The wait ends when the toast changes away from the earlier refusal, so it stops on
        // whatever the payment call answers. That answer must be the channel-not-open message.
        Ui.until("the payment answer", () -> !"请选择充值金额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付通道未开通", ShadowToast.getTextOfLatestToast());
        assertEquals(before, field("users", "4028b8816c3a5e2f016c3a5e2f000001", "money"));
    }

    /** The wallet's detail entry lists the coin history the server holds for the user. */
    @Test
    public void coinHistoryIsListed() {
        Backend.reset();
        // Crediting 200 coins must produce exactly one history entry, and the list has to show it
        // as a recharge.
        Backend.credit("4028b8816c3a5e2f016c3a5e2f000001", 200);
        Ui.logIn("4028b8816c3a5e2f016c3a5e2f000001");
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000001");
        WalletActivity wallet = wallet();
        Ui.click(wallet.findViewById(R.id.qianbaoMinxi));
        QianBaoMxzxActivity screen = Ui.next(wallet, QianBaoMxzxActivity.class);
        RecyclerView list = screen.findViewById(R.id.qianbaoRycView);
        Ui.until("the coin history", () -> list.getAdapter().getItemCount() == 1);
        // The item count and the laid-out holder are awaited separately, since the adapter can
        // report one item before the RecyclerView has built its view.
        Ui.until("the rows", () -> list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(((TextView) row(list, 0, R.id.jingbizhuangtai)).getText().toString().contains("充值"));
    }

    /** An unpaid order I placed is paid with coins, a second tap is refused, then a refund is asked for; back from it the order is listed once. */
    @Test
    public void placedOrderIsPaidThenRefunded() {
        Backend.reset();
        Backend.credit("4028b8816c3a5e2f016c3a5e2f000001", 200);
        Ui.logIn("4028b8816c3a5e2f016c3a5e2f000001");
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000001");
        WalletActivity wallet = wallet();
        Ui.click(wallet.findViewById(R.id.dingDanZhongx));
        DingdanZxActivity screen = Ui.next(wallet, DingdanZxActivity.class);
        RecyclerView list = screen.findViewById(R.id.orderRycView);
        Ui.until("my orders", () -> list.findViewHolderForAdapterPosition(0) != null);
        // The unpaid order's row offers to continue paying 30.0 yuan, which the 200 credited coins
        // cover.
        assertEquals("继续支付30.0元", ((TextView) row(list, 0, R.id.orderZfType)).getText().toString());
        Ui.click(row(list, 0, R.id.orderZaiCiZhifu));
        Ui.until("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // Paying moves 30 coins: the buyer goes from 200 to 170, and the player ending in 005 then
        // holds 30.
        assertEquals(170.0, ((Number) field("users", "4028b8816c3a5e2f016c3a5e2f000001", "money")).doubleValue(), 0);
        assertEquals(30.0, ((Number) field("users", "4028b8816c3a5e2f016c3a5e2f000005", "money")).doubleValue(), 0);
        Ui.click(row(list, 0, R.id.orderZaiCiZhifu));
        // A second pay tap on the same row must be refused and leave the buyer at 170, so the
        // order cannot be paid twice.
        Ui.until("the refusal", () -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(170.0, ((Number) field("users", "4028b8816c3a5e2f016c3a5e2f000001", "money")).doubleValue(), 0);

        // A second DingdanZxActivity stands for the orders screen after coming back. It is kept as
        // a controller so it can be paused and resumed later.
        ActivityController<DingdanZxActivity> back = Robolectric.buildActivity(DingdanZxActivity.class).setup();
        RecyclerView paid = back.get().findViewById(R.id.orderRycView);
        Ui.until("the paid order", () -> paid.findViewHolderForAdapterPosition(0) != null);
        assertEquals("待接单", ((TextView) row(paid, 0, R.id.orderDType)).getText().toString());
        Ui.click(row(paid, 0, R.id.orderSqingTk));
        // The refund intent is taken from the application's shadow and used to build
        // DingDTuidingActivity with whatever extras it carries.
        Intent refundIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DingDTuidingActivity refund = Robolectric.buildActivity(DingDTuidingActivity.class, refundIntent).setup().get();
        Ui.click(refund.findViewById(R.id.tuidingSubmit));
        // Submitting with no reason is refused. Once a reason is typed, submit finishes the screen
        // and order01's state becomes 4.
        assertEquals("请填写退款原因", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.tuidingReasonTitle)).setText("临时有事");
        Ui.click(refund.findViewById(R.id.tuidingSubmit));
        Ui.until("the refund answer", refund::isFinishing);
        assertEquals(4L, ((Number) field("orders", "order01", "state")).longValue());
        // Pausing and resuming the earlier screen gives it a chance to reload; the order must
        // still be listed once, not added again beside the old row.
        back.pause().resume();
        Ui.settle();
        assertEquals(1, paid.getAdapter().getItemCount());
    }

    /** The player who received a paid order sees it once in the received tab and accepts it; the buyer's row then offers to start. */
    @Test
    public void receivedOrderIsAccepted() {
        Backend.reset();
        Backend.credit("4028b8816c3a5e2f016c3a5e2f000001", 200);
        Ui.logIn("4028b8816c3a5e2f016c3a5e2f000001");
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000001");
        ActivityController<DingdanZxActivity> buyer = Robolectric.buildActivity(DingdanZxActivity.class).setup();
        RecyclerView placed = buyer.get().findViewById(R.id.orderRycView);
        Ui.until("my orders", () -> placed.findViewHolderForAdapterPosition(0) != null);
        Ui.click(row(placed, 0, R.id.orderZaiCiZhifu));
        Ui.until("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The buyer's screen is paused and resumed so its row shows the paid state, 待接单, before
        // the login switches.
        buyer.pause().resume();
        Ui.until("the paid order", () -> placed.findViewHolderForAdapterPosition(0) != null && "待接单".equals(((TextView) row(placed, 0, R.id.orderDType)).getText().toString()));

        // Logged in as the player ending in 005, the same order is seen from the receiving side.
        Ui.logIn("4028b8816c3a5e2f016c3a5e2f000005");
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000005");
        DingdanZxActivity screen = Robolectric.buildActivity(DingdanZxActivity.class).setup().get();
        Ui.click(screen.findViewById(R.id.llJdingdLayout));
        RecyclerView list = received(screen);
        Ui.until("the received orders", () -> list.findViewHolderForAdapterPosition(0) != null);
        // Settling after the first holder appears lets any duplicate answer arrive, so the count
        // of one below is checked on the final list.
        Ui.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("接单30.0元", ((TextView) row(list, 0, R.id.orderZfType)).getText().toString());
        Ui.click(row(list, 0, R.id.orderJdan));
        // Accepting moves order01 to state 2 in the backend.
        Ui.until("the state change", () -> ((Number) field("orders", "order01", "state")).intValue() == 2);

        Ui.logIn("4028b8816c3a5e2f016c3a5e2f000001");
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000001");
        // Back as the buyer, a pause and resume refreshes the row, which must now show the
        // start-play label and the orderWchengDD control.
        buyer.pause().resume();
        Ui.until("the accepted order", () -> placed.findViewHolderForAdapterPosition(0) != null && "开始约玩".equals(((TextView) row(placed, 0, R.id.orderDType)).getText().toString()));
        assertEquals(View.VISIBLE, row(placed, 0, R.id.orderWchengDD).getVisibility());
    }
}
