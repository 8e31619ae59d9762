package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.wanq.player.newwork.activity.AddPartnerActivity;
import com.game.wanq.player.newwork.activity.AdvertImgActivity;
import com.game.wanq.player.newwork.activity.ClubDetailActivity;
import com.game.wanq.player.newwork.activity.ElectricContestListActivity;
import com.game.wanq.player.newwork.activity.NewLoginIndexActivity;
import com.game.wanq.player.newwork.activity.NewVideoPlayerDetailActivity;
import com.game.wanq.player.newwork.activity.PartnerActivity;
import com.game.wanq.player.newwork.activity.SearchDatasActivity;
import com.game.wanq.player.newwork.activity.SharedWebActivity;
import com.game.wanq.player.newwork.activity.SingleSignUpActivity;
import com.game.wanq.player.newwork.activity.TeamSignUpActivity;
import com.game.wanq.player.newwork.activity.view.AdvertDialog;
import com.game.wanq.player.newwork.activity.view.NewSignInDialog;
import com.game.wanq.player.newwork.activity.view.TeamPopupWindow;
import com.game.wanq.player.newwork.bean.AppBannerBean;
import com.game.wanq.player.newwork.bean.GameBean;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.VideoNumberCountBean;
import com.game.wanq.player.utils.PrefsHelper;
import com.hyphenate.chat.EMClient;
import com.wanq.create.player.R;

import org.junit.Test;
import org.litepal.LitePal;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import backend.Backend;

/** The newer sign-in, advert, partner, match sign-up, team, web page, and the unreached current screens. */
@RunWith(AppTestRunner.class)
public class NewMatchTest {

    /** A ButterKnife click that closes its dialog leaves the debouncer shut for the next test; it is opened again, and the server's seed state restored. */
    @org.junit.Before
    @org.junit.After
    public void debounce() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
        Backend.reset();
    }

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * The sign-in dialog offers today's sign-in; signing is stored and the button turns to signed.
     * SignTaskDialog, a fixed six-day mock-up of the same, is created by nothing.
     */
    @Test
    public void dailySignIn() {
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000001");
        // nothing in the app creates NewSignInDialog: the test shows it
        NewSignInDialog dialog = new NewSignInDialog(host(), new UserInfoBean());
        dialog.show();
        TextView sign = dialog.findViewById(R.id.signBtn);
        Ui.until("today's state", () -> "签到".contentEquals(sign.getText()));
        Ui.click(sign);
        Ui.until("signed", () -> "已签到".contentEquals(sign.getText()));
        assertEquals(1, Ui.count("signs", "uid", "4028b8816c3a5e2f016c3a5e2f000001"));
        assertEquals(51.0, ((Number) Ui.row("users", "pid", "4028b8816c3a5e2f016c3a5e2f000001").get("createValue")).doubleValue(), 0);
    }

    /** The advert reports that it was shown; a tap opens its page, or its image at screen width and its own height, and reports the click; closing remembers it. */
    @Test
    public void advertShownAndClicked() {
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000001");
        AppBannerBean banner = new AppBannerBean();
        banner.setPid("banner01");
        banner.setSkipType(1);
        banner.setSkipUrl("http://app.example/static/banner/banner01.html");
        banner.setMedia("http://media.example/banner/01.jpg");
        AppCompatActivity screen = host();
        // nothing in the app creates AdvertDialog: the test shows it
        AdvertDialog advert = new AdvertDialog(screen, banner, 7);
        advert.show();
        Ui.until("the show report", () -> Ui.count("banners", "pid", "banner01", "shows", "1") == 1);
        Ui.click(advert.findViewById(R.id.showImg));
        Ui.until("the click report", () -> Ui.count("banners", "pid", "banner01", "clicks", "1") == 1);
        assertEquals("http://app.example/static/banner/banner01.html",
                shadowOf(screen).getNextStartedActivity().getStringExtra("url_s"));
        banner.setSkipType(2);
        AdvertDialog image = new AdvertDialog(screen, banner, 7);
        image.show();
        Ui.until("the show report", () -> Ui.count("banners", "pid", "banner01", "shows", "2") == 1);
        Ui.click(image.findViewById(R.id.showImg));
        ImageView shown = Ui.next(screen, AdvertImgActivity.class).findViewById(R.id.showImg);
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, shown.getLayoutParams().width);
        // once the picture is in, the view is as high as the picture shown at that width: no blank stretch under it
        Ui.until("the picture", () -> shown.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT);
        Drawable picture = shown.getDrawable();
        shown.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(width * picture.getIntrinsicHeight() / picture.getIntrinsicWidth(), shown.getMeasuredHeight(), 1);
        AdvertDialog again = new AdvertDialog(screen, banner, 7);
        again.show();
        Ui.click(again.findViewById(R.id.closeImg));
        assertTrue(PrefsHelper.getInstance(screen).getBoolean("7", false));
    }

    /** The partner form refuses a missing field, then sends the whole form, which the server keeps as pending. */
    @Test
    public void applyAsPartner() {
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000002");
        PartnerActivity partner = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        Ui.click(partner.findViewById(R.id.addPartnerBtn));
        AddPartnerActivity form = Ui.next(partner, AddPartnerActivity.class);
        ((EditText) form.findViewById(R.id.userNameEt)).setText("李娜");
        Ui.click(form.findViewById(R.id.saveFF));
        assertEquals("请选择性别!", ShadowToast.getTextOfLatestToast());
        // what the sex and date pickers put in their fields
        ((TextView) form.findViewById(R.id.userSexTv)).setText("女");
        ((TextView) form.findViewById(R.id.userBirthDayTv)).setText("2000-11-02");
        ((TextView) form.findViewById(R.id.startPlayTimeTv)).setText("2019-09-01 20:00");
        int[] fields = {R.id.userPlatformEt, R.id.userFansEt, R.id.userIdCardEt, R.id.nativePlaceEt, R.id.addressEt,
                R.id.phoneNumberEt, R.id.emergencyContactsEt, R.id.emergencyContactsPhoneEt};
        String[] values = {"虎牙", "12000", "330100200011020000", "浙江", "杭州西湖区", "13800000002", "李父", "13900000000"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        Ui.click(form.findViewById(R.id.saveFF));
        Ui.until("the answer", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Ui.count("partners", "uid", "4028b8816c3a5e2f016c3a5e2f000002", "name", "李娜", "sex", "0", "fans", "12000", "state", "0"));
    }

    /** A team leader signs the team up with its roster; without agreeing to the terms nothing is sent. */
    @Test
    public void teamSignUpWithRoster() {
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamSignUpActivity.class)
                .putExtra("match_id", "into01").putExtra("user_must_number", 2);
        // nothing in the app opens TeamSignUpActivity: the test starts it
        TeamSignUpActivity screen = Robolectric.buildActivity(TeamSignUpActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.teamNameTv)).setText("星耀战队");
        RecyclerView roster = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < 2; i++) {
            View row = Ui.item(roster, i);
            ((EditText) row.findViewById(R.id.playerNameEt)).setText("队员" + i);
            ((EditText) row.findViewById(R.id.summonerEt)).setText("召唤师" + i);
        }
        Ui.click(screen.findViewById(R.id.subRegisterBtn));
        assertEquals("请同意示例平台使用条款!", ShadowToast.getTextOfLatestToast());
        ((CheckBox) screen.findViewById(R.id.agreeCheck)).setChecked(true);
        Ui.click(screen.findViewById(R.id.subRegisterBtn));
        Ui.until("the sign-up", screen::isFinishing);
        assertEquals(1, Ui.count("signups", "matchIntoId", "into01", "teamId", "team01"));
    }

    /** A single player's sign-up form signs them up for the open match of the game it names. */
    @Test
    public void singleSignUp() {
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleSignUpActivity.class)
                .putExtra("match_game_id", "game01").putExtra("match_game_name", "王者荣耀").putExtra("match_id", "into01");
        // nothing in the app opens SingleSignUpActivity: the test starts it
        SingleSignUpActivity screen = Robolectric.buildActivity(SingleSignUpActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.gameZeroEt)).setText("微信区");
        ((EditText) screen.findViewById(R.id.gameRoleEt)).setText("Aurora");
        ((EditText) screen.findViewById(R.id.gamePlayerNameEt)).setText("瑶");
        ((CheckBox) screen.findViewById(R.id.agreeCheck)).setChecked(true);
        Ui.click(screen.findViewById(R.id.subRegisterBtn));
        Ui.until("the sign-up", screen::isFinishing);
        assertEquals(1, Ui.count("signups", "matchIntoId", "into01", "uid", "4028b8816c3a5e2f016c3a5e2f000002", "teamId", ""));
    }

    /** A member leaves the team from the team menu; the server drops them and the stored team is cleared. */
    @Test
    public void leaveTeam() {
        PrefsHelper prefs = Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000002");
        prefs.put(prefs.teamPidKey, "team01");
        AppCompatActivity screen = host();
        // nothing in the app creates TeamPopupWindow: the test shows it
        TeamPopupWindow menu = new TeamPopupWindow(screen, "team01", null);
        menu.showAtLocation(screen.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        Ui.click(menu.getContentView().findViewById(R.id.outTeamTv));
        Ui.until("the answer", () -> "已退出战队".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Ui.count("teamMembers", "teamId", "team01", "uid", "4028b8816c3a5e2f016c3a5e2f000002"));
        assertEquals("", prefs.getString(prefs.teamPidKey, "x"));
    }

    /** The shared page opened from the carousel loads its address, and its invite bridge messages the user. */
    @Test
    public void sharedPageInvites() throws Exception {
        Ui.logInOld("");
        // nothing in the app opens NewLoginIndexActivity: the test starts it
        NewLoginIndexActivity index = Robolectric.buildActivity(NewLoginIndexActivity.class).setup().get();
        Ui.click(index.findViewById(R.id.protocolTv));
        SharedWebActivity web = Ui.next(index, SharedWebActivity.class);
        WebView page = web.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://agreement.example/static/agreement/regist.html"));
        Object bridge = shadowOf(page).getJavascriptInterface("control");
        Method toMessage = bridge.getClass().getMethod("toMessage", String.class, String.class);
        toMessage.invoke(bridge, "4028b8816c3a5e2f016c3a5e2f000003", "team01");
        assertTrue(EMClient.getInstance().chatManager().getConversation("4028b8816c3a5e2f016c3a5e2f000003user").getLastMessage()
                .getBody().toString().contains("teamId=team01"));
    }

    /** A searched video opens in the player; following its author is stored, leaving the page counts a play. */
    @Test
    public void videoPlayerFollowAndCount() {
        Ui.logInOld("4028b8816c3a5e2f016c3a5e2f000005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDatasActivity.class)
                .putExtra("search_name", "赛").putExtra("search_type", "2");
        SearchDatasActivity results = Robolectric.buildActivity(SearchDatasActivity.class, intent).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        Ui.until("the two videos", () -> list.getAdapter().getItemCount() == 2);
        Ui.click(Ui.item(list, 0));
        NewVideoPlayerDetailActivity player = Ui.next(results, NewVideoPlayerDetailActivity.class);
        View page = player.getSupportFragmentManager().getFragments().get(0).getView();
        TextView follow = page.findViewById(R.id.followTv);
        Ui.click(follow);
        Ui.until("the follow", () -> "已关注".contentEquals(follow.getText()));
        assertEquals(1, Ui.count("follows", "fansUid", "4028b8816c3a5e2f016c3a5e2f000005", "followUid", "4028b8816c3a5e2f016c3a5e2f000002"));
        Ui.swipeUp(player.findViewById(R.id.mViewPager));
        Ui.until("a play counted", () -> ((TextView) page.findViewById(R.id.commentNumberTv)).getText().toString().startsWith("341 次播放"));
        assertEquals(341, LitePal.where("pid = ?", "video02").findFirst(VideoNumberCountBean.class).getVideoTotalNumber());
    }

    /** The rankings list users by create value, and the match tab loads its own list. */
    @Test
    public void rankings() {
        // nothing in the app opens ElectricContestListActivity: the test starts it
        ElectricContestListActivity screen = Robolectric.buildActivity(ElectricContestListActivity.class).setup().get();
        Ui.until("the create-value ranking", () -> tab(screen).getAdapter().getItemCount() == 5);
        assertEquals("Aurora", ((TextView) Ui.item(tab(screen), 0).findViewById(R.id.userNameTv)).getText().toString());
        RecyclerView createValues = tab(screen);
        Ui.click(screen.findViewById(R.id.electricListTv));
        Ui.until("the match ranking", () -> tab(screen) != createValues && tab(screen).getAdapter().getItemCount() == 5);
    }

    private static RecyclerView tab(ElectricContestListActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.addContainerFl).getView().findViewById(R.id.recyclerView);
    }

    /** The club page shows the club the server holds. */
    @Test
    public void clubDetail() {
        GameBean club = new GameBean();
        club.setPid("club02");
        // nothing in the app opens ClubDetailActivity: the test starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubDetailActivity.class).putExtra("data_beans", club);
        ClubDetailActivity screen = Robolectric.buildActivity(ClubDetailActivity.class, intent).setup().get();
        TextView content = screen.findViewById(R.id.contentTv);
        Ui.until("the club", () -> "西南电竞俱乐部".equals(content.getText().toString()));
    }
}
