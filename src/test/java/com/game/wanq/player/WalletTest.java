/*
 * Robolectric tests of the wallet screen against the in-process backend. Each test resets the
 * backend, logs a seeded user in, builds the activity and waits for the create value before
 * tapping anything. One user holds 120 and converts it all into 120 coins. The other holds 50, is
 * refused with a toast, and their stored value stays 50.
 */
package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.game.wanq.player.view.WalletActivity;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The wallet: create value and coins, converting create value to coins. */
@RunWith(AppTestRunner.class)
public class WalletTest {

    /**
     * Resetting first gives every test the same seeded rows. The wait on surplus_tv is needed
     * because the text is filled after setup returns, so an immediate read could see it empty.
     */
    private static WalletActivity openWallet(String userId) {
        Backend.reset();
        Ui.logIn(userId);
        WalletActivity screen = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView surplus = screen.findViewById(R.id.surplus_tv);
        Ui.until("the create value", () -> surplus.getText().length() > 0);
        return screen;
    }

    private static void tapExchange(WalletActivity screen) {
        ListView list = screen.findViewById(R.id.kaitong_listview);
        // Row 0 is the exchange entry; its view is built from the adapter so performItemClick
        // reaches the list's item listener.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    /** The create value the server holds is shown; exchanging it all turns it into coins. */
    @Test
    public void exchangeCreateValueForCoins() {
        // This user's seeded create value is 120.0, as the next assertion checks.
        WalletActivity screen = openWallet("4028b8816c3a5e2f016c3a5e2f000002");
        assertEquals("120.0", ((TextView) screen.findViewById(R.id.surplus_tv)).getText().toString());
        tapExchange(screen);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Nothing is exchanged until the positive button of the confirmation dialog is clicked.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.until("the exchange answer", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView surplus = screen.findViewById(R.id.surplus_tv);
        Ui.until("the new balance", () -> "0.0".equals(surplus.getText().toString()));
        // Tapping species_value_tv switches the display to coins, so the 120.0 create value should
        // now read as 120 coins.
        Ui.click(screen.findViewById(R.id.species_value_tv));
        TextView price = screen.findViewById(R.id.create_price);
        Ui.until("the coins", () -> "120".equals(price.getText().toString()));
        assertEquals("余额", ((TextView) screen.findViewById(R.id.create_tip)).getText().toString());
    }

    /** Below 100 create value the exchange is refused before anything is sent; other ways are not open. */
    @Test
    public void exchangeNeedsAtLeastHundred() {
        WalletActivity screen = openWallet("4028b8816c3a5e2f016c3a5e2f000001");
        tapExchange(screen);
        assertEquals("创造值最低100", ShadowToast.getTextOfLatestToast());
        // A null latest dialog shows the confirmation never opened, so no request was sent.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ListView list = screen.findViewById(R.id.kaitong_listview);
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        assertEquals("暂未开通!", ShadowToast.getTextOfLatestToast());
        // replace(".0", "") lets a stored 50 or 50.0 both compare as "50", proving the refused
        // exchange left the backend row unchanged.
        assertEquals("50", Backend.rows("users").stream().filter(u -> "4028b8816c3a5e2f016c3a5e2f000001".equals(u.get("pid")))
                .findFirst().get().get("createValue").toString().replace(".0", ""));
    }
}
