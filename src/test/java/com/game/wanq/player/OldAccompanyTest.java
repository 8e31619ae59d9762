/*
 * Robolectric tests cover the older accompany-play screens, the real-name forms, chat rooms, the
 * personal page and the wallet. Each test resets the backend, logs in with a token, then builds or
 * hosts a screen and clicks through it with the Ui helpers. Pickers and crop, camera and album
 * steps are driven by hand: dialogs are fetched with ShadowDialog.getLatestDialog and popups
 * through the application's shadow, and activity results are delivered by calling onActivityResult
 * or receiveResult. SelectedPhotos.items is static state shared between forms, so the tests clear
 * it before and after using it. Outcomes are read back from the backend's rows, toasts and started
 * intents.
 */
package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.game.wanq.player.model.bean.RzUserBean;
import com.game.wanq.player.view.CWPWanActivity;
import com.game.wanq.player.view.CropActivity;
import com.game.wanq.player.view.DingdanOrderPayActivity;
import com.game.wanq.player.view.DsanFangActivity;
import com.game.wanq.player.view.GrenPeiWanBjActivity;
import com.game.wanq.player.view.GrenYouxFragment;
import com.game.wanq.player.view.GrenSMRZActivity;
import com.game.wanq.player.view.LTShiActivity;
import com.game.wanq.player.view.LTShiXQActivity;
import com.game.wanq.player.view.LijiXdanActivity;
import com.game.wanq.player.view.LoginCGActivity;
import com.game.wanq.player.view.QianBaoActivity;
import com.game.wanq.player.view.RenZhengActivity;
import com.game.wanq.player.view.photo.activity.AlbumActivity;
import com.game.wanq.player.view.photo.activity.GalleryActivity;
import com.game.wanq.player.view.photo.util.PhotoItem;
import com.game.wanq.player.view.photo.util.SelectedPhotos;
import com.kevin.crop.UCrop;
import com.wanq.create.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import backend.Backend;

/** Accompany play, real-name check, chat rooms, the old personal page and wallet. */
@RunWith(AppTestRunner.class)
public class OldAccompanyTest {

    /**
     * Returns the current users row with this pid, read again on each call, so a balance read
     * before and after paying sees both values. Optional.get throws NoSuchElementException when no
     * row matches.
     */
    private static Map<String, Object> user(String pid) {
        return Backend.rows("users").stream().filter(u -> pid.equals(u.get("pid"))).findFirst().get();
    }

    /** The my-games tab of the old personal page lists my comments. */
    @Test
    public void myGamesTab() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // nothing in the app opens GrenYouxFragment: the test hosts it
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GrenYouxFragment()).commitNow();
        // The list is looked up through the host activity because the fragment's view sits in the
        // host's content frame.
        ListView comments = host.findViewById(R.id.grenyxpl);
        Ui.until("my comments", () -> comments.getAdapter().getCount() == 2);
    }

    /** On the page of a user with no offers, ordering asks for a game, and a cleared hour count counts up from 0. */
    @Test
    public void userWithoutOffers() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DsanFangActivity.class);
        intent.putExtra("uid", "4028b8816c3a5e2f016c3a5e2f000002");
        DsanFangActivity page = Robolectric.buildActivity(DsanFangActivity.class, intent).setup().get();
        // Settles pending work first, so the order click below meets a page whose data has loaded.
        Ui.settle();
        Ui.click(page.findViewById(R.id.lijixiadan));
        // No game is chosen on this page, so ordering is refused with a toast instead of opening
        // the order screen.
        assertEquals("请选择约玩游戏", ShadowToast.getTextOfLatestToast());
        Ui.click(page.findViewById(R.id.chakangengduoTime));
        Ui.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The hour field is emptied to test how the plus button reads blank text.
        EditText hours = picker.findViewById(R.id.peiwanshijianNum);
        hours.setText("");
        Ui.click(picker.findViewById(R.id.peiwanshijianJIA));
        // The empty text counts as 0, and one plus click makes it 1.
        assertEquals("1", hours.getText().toString());
    }

    /**
     * An accompany player's page shows their offer's rating; ordering them creates the order and pays it from the
     * wallet; submitting an offer shows its progress.
     */
    @Test
    public void orderAccompanyPlayer() {
        Backend.reset();
        // The credit leaves room for the 30 charged below.
        Backend.credit("4028b8816c3a5e2f016c3a5e2f000001", 200);
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginCGActivity.class);
        intent.putExtra("uid", "4028b8816c3a5e2f016c3a5e2f000005");
        LoginCGActivity page = Robolectric.buildActivity(LoginCGActivity.class, intent).setup().get();
        // The rating view may not be inflated yet, so the condition checks for null before reading
        // its text.
        Ui.until("the offer's rating", () -> page.findViewById(R.id.zhonghepf) != null
                && "4.8星".equals(((TextView) page.findViewById(R.id.zhonghepf)).getText().toString()));
        // The order button can appear after the first check, so the lambda clicks it on every pass
        // until an activity has been started. peek leaves that intent for Ui.next to take.
        Ui.until("the accompany offer", () -> {
            View button = page.findViewById(R.id.lijixiadan);
            if (button != null) {
                Ui.click(button);
            }
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        LijiXdanActivity order = Ui.next(page, LijiXdanActivity.class);
        // The order count is taken before the confirm click, so exactly one new order is expected.
        int before = Backend.rows("orders").size();
        Ui.click(order.findViewById(R.id.xiangqingquerenbtn));
        Ui.until("the new order", () -> Backend.rows("orders").size() == before + 1);
        // The create-order request must have been sent over HTTPS.
        assertTrue(Backend.lastUrl("api/tusersaccompanyordersApi/createUsersOrder").startsWith("https:"));
        Ui.until("the pay page opened", () -> shadowOf(order).peekNextStartedActivity() != null);
        DingdanOrderPayActivity pay = Ui.next(order, DingdanOrderPayActivity.class);
        // The balance is read after the pay page opens and before paying; a balance of 200 should
        // then drop to 170.
        double money = ((Number) user("4028b8816c3a5e2f016c3a5e2f000001").get("money")).doubleValue();
        // The pay click waits until the page shows the balance, that is until the order data has
        // arrived.
        Ui.until("the order shown", () -> ((TextView) pay.findViewById(R.id.zhanghuyuemonye)).getText().length() > 0);
        Ui.click(pay.findViewById(R.id.zhifudingdan));
        Ui.until("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // A delta of 0.001 absorbs floating-point error in the stored double balance.
        assertEquals(money - 30, ((Number) user("4028b8816c3a5e2f016c3a5e2f000001").get("money")).doubleValue(), 0.001);
        // Empty lists are passed for both media extras, so the offer form starts with no pictures
        // or videos.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), GrenPeiWanBjActivity.class)
                .putExtra("obsVedio", new ArrayList<>()).putExtra("obs", new ArrayList<>());
        GrenPeiWanBjActivity offer = Robolectric.buildActivity(GrenPeiWanBjActivity.class, edit).setup().get();
        Ui.click(offer.findViewById(R.id.gerenUserImage1)); // two picture slots in a row
        Ui.click(offer.findViewById(R.id.gerenUserImage2));
        Ui.click(offer.findViewById(R.id.conmteImages));
        // The progress fragment is looked up by its tag and checked straight after submitting,
        // while the submit is still pending.
        View progress = offer.getSupportFragmentManager().findFragmentByTag("progress_dialog").getView();
        assertEquals("提交中...", ((TextView) progress.findViewById(R.id.progressTitleTv)).getText().toString());
    }

    /** On my own page, opening the entertainment mode shows it opened with its entertainment badge. */
    @Test
    public void openEntertainmentMode() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginCGActivity.class);
        intent.putExtra("uid", "4028b8816c3a5e2f016c3a5e2f000001");
        LoginCGActivity page = Robolectric.buildActivity(LoginCGActivity.class, intent).setup().get();
        // The entertainment-mode block exists only once this user's own page has loaded, so its
        // presence is the signal to go on.
        Ui.until("my accompany page", () -> page.findViewById(R.id.ylwjInclude) != null);
        View mode = page.findViewById(R.id.ylwjInclude);
        Ui.click(mode.findViewById(R.id.yuleKtongBtn));
        // The toggle layout turning INVISIBLE marks the mode as opened.
        Ui.until("the mode opened", () -> mode.findViewById(R.id.yuleKtongLayout).getVisibility() == View.INVISIBLE);
        // Opening the mode shows one badge and keeps the other badge hidden.
        assertEquals(View.VISIBLE, mode.findViewById(R.id.yuleyuleImage).getVisibility());
        assertEquals(View.INVISIBLE, mode.findViewById(R.id.yuleDaVImage).getVisibility());
    }

    /** The real-name form sends what the user typed with the last cropped photo, then opens the offer form; the photo form opens the album and the gallery, saves a new record for a user without one and updates it on a second save. */
    @Test
    public void realNameCheck() throws IOException {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        RenZhengActivity screen = Robolectric.buildActivity(RenZhengActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.username)).setText("张三");
        ((EditText) screen.findViewById(R.id.weixinhaoma)).setText("wx123");
        ((EditText) screen.findViewById(R.id.shenfenzhaoma)).setText("110101199001011234");
        // The text fields are filled but no birthday is set, so the first submit is refused with a
        // toast.
        Ui.click(screen.findViewById(R.id.xiayibu));
        assertEquals("请选择真实出生年月日", ShadowToast.getTextOfLatestToast());
        Ui.click(screen.findViewById(R.id.shengri));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 0 is January.
        date.updateDate(1990, 0, 1);
        // The positive button's click is invoked directly to deliver the chosen date without
        // showing the dialog.
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        Ui.click(screen.findViewById(R.id.shenfzzp));
        File photo = new File(screen.getCacheDir(), "idcard.png");
        // A real 400 by 100 PNG is written to the cache so the crop screen has an image file it
        // can read.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked-file result is delivered by hand, and handling it starts the crop screen
        // taken below.
        screen.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CropActivity crop = Ui.next(screen, CropActivity.class);
        Ui.click(crop.findViewById(R.id.cropOk));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The same crop result is delivered twice. The single-image check below shows that a
        // second pick replaces the first photo instead of adding to it.
        for (int pick = 0; pick < 2; pick++) {
            screen.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        }
        Ui.click(screen.findViewById(R.id.xiayibu));
        Ui.until("the check sent", () -> Backend.rows("auths").size() == 1);
        assertEquals("张三", Backend.rows("auths").get(0).get("realName"));
        // No comma means the stored images hold a single photo.
        assertFalse(Backend.rows("auths").get(0).get("images").toString().contains(","));
        Ui.until("the next screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(CWPWanActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The grid builds its cells from the shared static photo list, so clearing it makes cell 0
        // the add-photo cell that opens the popup.
        SelectedPhotos.items.clear();
        GrenSMRZActivity form = Robolectric.buildActivity(GrenSMRZActivity.class).setup().get();
        GridView photos = form.findViewById(R.id.noScrollgridview);
        photos.performItemClick(null, 0, 0);
        // The popup is reached through the application shadow's latest popup window, and its photo
        // item opens the album.
        Ui.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo));
        assertEquals("完成(0)", ((TextView) Ui.next(form, AlbumActivity.class).findViewById(R.id.albumOk)).getText().toString());
        PhotoItem item = new PhotoItem();
        item.setBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // With one item in the shared list, cell 0 becomes that photo and opens the gallery, which
        // shows 1 of 1.
        SelectedPhotos.items.add(item);
        photos.performItemClick(null, 0, 0);
        assertEquals("1/1", ((TextView) Ui.next(form, GalleryActivity.class).findViewById(R.id.galleryIndex)).getText().toString());
        // Cleared again so the photo added here does not appear in the forms built below.
        SelectedPhotos.items.clear();

        // a user with no record yet saves the form; saving it again from the record updates that record
        String uid = "4028b8816c3a5e2f016c3a5e2f000004";
        Ui.logInWithToken(uid);
        // A null record opens the form for a user with no record, and sending it creates the first
        // row.
        GrenSMRZActivity first = realNameForm(null, "李四");
        Ui.until("the new user's record", first::isFinishing);
        Map<String, Object> record = Ui.row("auths", "uid", uid);
        assertEquals("李四", record.get("realName"));
        // The record is rebuilt with its stored pid, so the second send updates that row instead
        // of adding one.
        GrenSMRZActivity second = realNameForm(new RzUserBean(record.get("pid").toString(), uid, "李四", 1,
                "110101199001011234", "1990-01-01", 1, -1), "李小四");
        Ui.until("the record updated", second::isFinishing);
        // Still one row with the same pid, so the second save updated the record rather than
        // inserting another.
        assertEquals(1, Ui.count("auths", "uid", uid));
        assertEquals(record.get("pid"), Ui.row("auths", "uid", uid).get("pid"));
        assertEquals("李小四", Ui.row("auths", "uid", uid).get("realName"));
    }

    /** Fills and sends the real-name form (opened with the user's record, or none), with a photo from the camera. */
    private static GrenSMRZActivity realNameForm(RzUserBean record, String name) {
        // The cast selects the Serializable overload of putExtra, so a null record also compiles
        // to a single overload.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrenSMRZActivity.class).putExtra("rzuserOo", (Serializable) record);
        GrenSMRZActivity form = Robolectric.buildActivity(GrenSMRZActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.userZSname)).setText(name);
        ((EditText) form.findViewById(R.id.renzphone)).setText("13800000004");
        ((EditText) form.findViewById(R.id.renzshenfezh)).setText("110101199001011234");
        Ui.click(form.findViewById(R.id.smrzRQText));
        ArrayList<View> sure = new ArrayList<>();
        // The date dialog's confirm button is found by its text through the decor view. get(0)
        // takes the first match and throws if nothing carries that text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        Ui.click(sure.get(0));
        ((GridView) form.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
        // After the camera item is clicked, receiveResult answers the pending ACTION_IMAGE_CAPTURE
        // request with a 4 by 4 bitmap in the standard "data" extra.
        Ui.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera));
        shadowOf(form).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // The shared list is cleared before sending, so the next call of this helper starts from
        // an empty list.
        SelectedPhotos.items.clear();
        Ui.click(form.findViewById(R.id.renzbtn));
        // Returns without waiting; each caller waits for the form to finish.
        return form;
    }

    /** Certifying as a player stores an offer of the game, area and rank picked, with any in-game ID typed. */
    @Test
    public void certifyAsAccompanyPlayer() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        CWPWanActivity form = Robolectric.buildActivity(CWPWanActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.youxiID)).setText("5201314");
        ((EditText) form.findViewById(R.id.youxiSCHANG)).setText("打野");
        // The three pickers are opened in this order. Each waits for a dialog that differs by
        // identity from the previous latest one before confirming it.
        for (int picker : new int[] {R.id.youxixuanzhe, R.id.youxiqufu, R.id.youxiduanwei}) {
            Dialog before = ShadowDialog.getLatestDialog();
            Ui.click(form.findViewById(picker));
            Ui.until("the choices", () -> ShadowDialog.getLatestDialog() != before);
            Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.queren)); // confirmed without turning the wheel
        }
        Ui.click(form.findViewById(R.id.xiayibu));
        Ui.until("the certification", form::isFinishing);
        // The expected ids are the ones the untouched wheels select, and the ID typed is stored as
        // roleName.
        assertEquals(1, Ui.count("offers", "uid", "4028b8816c3a5e2f016c3a5e2f000001", "agid", "ag01", "agaid", "area01", "agpid", "pg01",
                "roleName", "5201314"));
    }

    /**
     * The chat-room hall lists the rooms of the first game; joining one opens its chat, also when the room went to the
     * background before the join answer.
     */
    @Test
    public void chatRooms() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        LTShiActivity screen = Robolectric.buildActivity(LTShiActivity.class).setup().get();
        ListView rooms = screen.findViewById(R.id.mLtshiilst);
        Ui.until("the rooms", () -> rooms.getAdapter().getCount() > 0);
        // The hall lists exactly the rooms whose gameId is ag01, the game expected to be shown
        // first.
        assertEquals(Backend.rows("chatRooms").stream().filter(r -> "ag01".equals(r.get("gameId"))).count(),
                rooms.getAdapter().getCount());
        Map<String, Object> first = Backend.rows("chatRooms").stream().filter(r -> "ag01".equals(r.get("gameId"))).findFirst().get();
        // getView(0, null, rooms) inflates a fresh row for position 0 from the adapter, and its
        // join button is clicked.
        Ui.click(rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.ltsAdd));
        LTShiXQActivity room = Ui.next(screen, LTShiXQActivity.class);
        Ui.until("the room's chat", () -> room.findViewById(R.id.chatTitleTv) != null);
        // The chat title shows the id of the room joined, which is the first ag01 room.
        assertEquals(first.get("chatRoomId"), ((TextView) room.findViewById(R.id.chatTitleTv)).getText().toString());
        // The join answers counted so far mark where the wait below starts, so it waits for
        // exactly one more answer.
        int joined = Backend.answered("api/im/inputChatRoom");
        // Only create is run, so this second room screen stays unstarted while its join request is
        // out.
        ActivityController<LTShiXQActivity> again = Robolectric.buildActivity(LTShiXQActivity.class, room.getIntent()).create();
        again.saveInstanceState(new Bundle()); // sent to the background before the join answer
        // Waits for the second screen's own join answer, which arrives while that screen's state
        // is saved.
        Ui.until("the join answer", () -> Backend.answered("api/im/inputChatRoom") == joined + 1);
        Ui.settle();
        // Starting and resuming after the answer must still leave the chat title present.
        again.start().resume();
        assertNotNull(again.get().findViewById(R.id.chatTitleTv));
    }

    /** Another user's page shows their data, and follow is stored. */
    @Test
    public void oldPersonalPage() {
        Backend.reset();
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginCGActivity.class);
        intent.putExtra("uid", "4028b8816c3a5e2f016c3a5e2f000003");
        LoginCGActivity page = Robolectric.buildActivity(LoginCGActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.usernamems);
        Ui.until("the user's data", () -> name.getText().length() > 0);
        assertEquals("北辰", name.getText().toString());
        // No follow row exists before the click, so the count of 1 below comes from this click.
        assertEquals(0, Ui.count("follows", "fansUid", "4028b8816c3a5e2f016c3a5e2f000001", "followUid", "4028b8816c3a5e2f016c3a5e2f000003"));
        Ui.click(page.findViewById(R.id.userGuanzhu));
        Ui.until("the follow", () -> Ui.count("follows", "fansUid", "4028b8816c3a5e2f016c3a5e2f000001", "followUid", "4028b8816c3a5e2f016c3a5e2f000003") == 1);
    }

    /** The old wallet shows the balance the server holds. */
    @Test
    public void oldWallet() {
        Backend.reset();
        // With 200 credited, the balance text only needs to start with 200, so forms such as
        // 200.00 also pass.
        Backend.credit("4028b8816c3a5e2f016c3a5e2f000001", 200);
        Ui.logInWithToken("4028b8816c3a5e2f016c3a5e2f000001");
        QianBaoActivity wallet = Robolectric.buildActivity(QianBaoActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.qianbaoyue);
        Ui.until("the balance", () -> balance.getText().length() > 0);
        assertTrue(balance.getText().toString().startsWith("200"));
    }
}
