/*
 * Shows a user's profile page. On each resume it picks the user to show: the "uid" intent extra,
 * or else the signed-in id from PrefsHelper. It then posts a profile request, parses the JSON
 * reply into a TUsers held in the static currentUser, and sends MessageHandler a message with what
 * 1 so the views and the four-page pager are filled on the main thread. Network callbacks never
 * touch views themselves; they post messages to the handler (1 profile loaded, 3 already followed,
 * 4 follow toggle result), and the handler changes the views. Taps go through one onClick switch
 * to tab switching, following, the popup menu, the bottom money dialog and the auth check. The
 * public static uid and currentUser outlive this instance, and onDestroy clears them only while
 * uid still holds the value this screen set.
 */
package com.game.wanq.player.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.model.ViewPagerFragmentAdapter;
import com.game.wanq.player.model.GameIconAdapter;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.TUsersAccompany;
import com.game.wanq.player.model.bean.TUsersImage;
import com.game.wanq.player.model.bean.TUsersOpenEntertainment;
import com.game.wanq.player.model.bean.TUsersOpenFriends;
import com.game.wanq.player.model.bean.TUsersOpenOccupation;
import com.game.wanq.player.model.bean.UserRelNumber;
import com.game.wanq.player.model.WebViewHolder;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.newwork.view.MyViewpager;
import com.game.wanq.player.utils.ContactsLoader;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.whget.MyScrollView;
import com.game.wanq.player.view.whget.WanguoHorizontalScrollView;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.game.wanq.player.newwork.activity.GrenXGActivity;

/**
 *个人页面
 */

public class LoginCGActivity extends FragmentActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
        View.OnClickListener {
    /**
     * Profile built by the last successful loadUserData reply. MessageHandler case 1 and the
     * game-strip click listener read it. Because it is static it survives across instances, and
     * onDestroy sets it back to null only when uid still matches screenUid.
     */
    public static TUsers currentUser;
    private ImageView peiwanImage, lipingImage;
    private RelativeLayout peiwanLayout;
    private TextView wanggameText, nicknameText, userIdText, ageText, cityText, constellationText, introText,
            zanText, followText, friendText, fansText, fansLabelText, userFollowText;
    private ImageView avatarImage, importUserImage, titleLeftImage, titleRightIcon;
    private WanguoHorizontalScrollView gameScrollView;
    private MyScrollView scrollView;
    private LinearLayout titleLeftLayout, titleRightLayout, bottomLayout, confirmLayout;
    private TextView titleText, moneySettingText;
    private MessageHandler handler;
    private RelativeLayout rootLayout;
    private ImageView importContactsImage;
    private ImageView sandianImage;
    private TextView peiwanTabText, tiewenTabText, starPlayerTabText, jiluTabText;
    private ImageView peiwanTabImage, tiewenTabImage, starPlayerTabImage, jiluTabImage;
    private MyViewpager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerFragmentAdapter pagerAdapter;
    /**
     * Id of the profile on screen. It is set from the intent in onCreate and again in onResume,
     * where it can fall back to the signed-in id. The follow, follow-state and auth requests all
     * send this value, and onDestroy resets it to "" under the same screenUid check as
     * currentUser.
     */
    public static String uid = "";//用戶ID
    private TextView followTextView;
    private PopupWindow popupWindow;
    private Dialog moneyDialog;
    private PrefsHelper prefs;
    private LinearLayout tiewenTab, peiwanTab, starPlayerTab, jiluTab;
    /**
     * Index of the last page reported by onPageSelected. It starts at -1 until the pager's first
     * selection callback fires.
     */
    private int currentPage = -1;
    /**
     * Filled from the nested "level" object of the profile reply. That object is required: if it
     * is missing, parsing throws and the whole load stops before any message is sent.
     */
    private int level, exp, maxExp;
    /**
     * Copy of uid taken in onResume. onDestroy compares the static uid against it to tell whether
     * another instance has since written a different id, and in that case leaves the shared
     * statics alone.
     */
    private String screenUid;
    /**
     * True between onResume and onPause. Case 1 of the handler drops a profile reply that arrives
     * while this is false; the next onResume requests the profile again anyway.
     */
    private boolean resumed;
    /**
     * Created on the first successful load only, so that rebuilding the pager on later loads does
     * not register a second listener.
     */
    private PageChangeListener pageChangeListener;

    /**
     * Binds every view and wires the click listeners. No data is requested here; onResume starts
     * the profile load, so a fresh load happens on creation and on every return to the screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar translucency is applied before super.onCreate and before the content view is
        // set; adaptStatusBar at the end of this method then adjusts the root layout for it.
        AppUtils.setTranslucentStatusBar(this);
        super.onCreate(savedInstanceState);
        // The Handler is built here on the main thread with no Looper argument, so it binds to
        // this thread's looper. Messages posted from network callbacks are therefore handled where
        // views may be changed.
        handler = new MessageHandler();
        prefs = PrefsHelper.getInstance(this);
        // Only a first read: onResume reads the extra again and may replace an empty value with
        // the signed-in id.
        uid = getIntent().getStringExtra("uid");
        setContentView(R.layout.wanq_gren_logincg_layout);
        scrollView = (MyScrollView) findViewById(R.id.granyoux_scrollviiew);
        rootLayout = (RelativeLayout) findViewById(R.id.logincgRlayout);
        // The title bar is an included layout. Each title view is looked up inside the
        // title_logincgxq subtree, so the generic title ids resolve to this screen's own title
        // bar.
        titleLeftLayout = (LinearLayout) findViewById(R.id.title_logincgxq).findViewById(R.id.titleLLayout);
        titleRightLayout = (LinearLayout) findViewById(R.id.title_logincgxq).findViewById(R.id.titleRLayout);
        titleLeftImage = (ImageView) findViewById(R.id.title_logincgxq).findViewById(R.id.titleLimage);
        titleRightIcon = (ImageView) findViewById(R.id.title_logincgxq).findViewById(R.id.titleRgeisicon);
        titleText = (TextView) findViewById(R.id.title_logincgxq).findViewById(R.id.titleContText);
        titleRightIcon.setVisibility(View.GONE);
        // Only the left title area is clickable; in onClick its titleLLayout id closes the screen.
        titleLeftLayout.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.gerenyemiansandian);
        peiwanTab = (LinearLayout) findViewById(R.id.gren_peiwanLayout);
        tiewenTab = (LinearLayout) findViewById(R.id.gren_tiewenLayout);
        starPlayerTab = (LinearLayout) findViewById(R.id.gren_starPalyerLayout);
        jiluTab = (LinearLayout) findViewById(R.id.gren_jiluLayout);
        peiwanTabImage = (ImageView) findViewById(R.id.gren_peiwanImage);
        tiewenTabImage = (ImageView) findViewById(R.id.gren_tiewenImage);
        starPlayerTabImage = (ImageView) findViewById(R.id.gren_starPalyerImage);
        jiluTabImage = (ImageView) findViewById(R.id.gren_jiluImage);
        peiwanImage = (ImageView) findViewById(R.id.peiwanImage);
        lipingImage = (ImageView) findViewById(R.id.lipingImage);
        peiwanTabText = (TextView) findViewById(R.id.gren_peiwanText);
        tiewenTabText = (TextView) findViewById(R.id.gren_tiewenText);
        starPlayerTabText = (TextView) findViewById(R.id.gren_starPalyerText);
        jiluTabText = (TextView) findViewById(R.id.gren_jiluText);
        peiwanLayout = (RelativeLayout) findViewById(R.id.peiwanLayout);
        peiwanLayout.setOnClickListener(this);
        importContactsImage = (ImageView) findViewById(R.id.daoruTongxunlu);
        importContactsImage.setOnClickListener(this);
        sandianImage = (ImageView) findViewById(R.id.sandianImage);
        sandianImage.setOnClickListener(this);
        avatarImage = (ImageView) findViewById(R.id.grentx_tabplimage);
        wanggameText = (TextView) findViewById(R.id.wanggameText);
        nicknameText = (TextView) findViewById(R.id.usernamems);
        userIdText = (TextView) findViewById(R.id.userid);
        ageText = (TextView) findViewById(R.id.sge);
        cityText = (TextView) findViewById(R.id.chenshi);
        constellationText = (TextView) findViewById(R.id.xinzuo);
        zanText = (TextView) findViewById(R.id.huozan);
        followText = (TextView) findViewById(R.id.guanzhu);
        friendText = (TextView) findViewById(R.id.haoyou);
        fansText = (TextView) findViewById(R.id.fenshi);
        fansLabelText = (TextView) findViewById(R.id.fenshiText);
        userFollowText = (TextView) findViewById(R.id.userGuanzhu);
        importUserImage = (ImageView) findViewById(R.id.daoruyonghuImage);
        introText = (TextView) findViewById(R.id.usercontext);
        moneySettingText = (TextView) findViewById(R.id.jineshezhi);
        friendText.setOnClickListener(this);
        fansLabelText.setOnClickListener(this);
        moneySettingText.setOnClickListener(this);
        moneySettingText.setOnClickListener(this);
        // Horizontal strip that holds one icon per game; MessageHandler case 1 gives it an adapter
        // once the profile arrives.
        gameScrollView = (WanguoHorizontalScrollView) findViewById(R.id.phHorizontalView);
        viewPager = (MyViewpager) findViewById(R.id.ViewPagerLayout);
        userFollowText.setOnClickListener(this);
        peiwanTab.setOnClickListener(this);
        tiewenTab.setOnClickListener(this);
        starPlayerTab.setOnClickListener(this);
        jiluTab.setOnClickListener(this);
        // This bottom layout is hidden at start, and no code in this class makes it visible again.
        bottomLayout.setVisibility(View.GONE);//隐藏
        AppUtils.adaptStatusBar(this, rootLayout);
    }

    /**
     * Requests the profile on every resume, so coming back from any screen this page opens fetches
     * fresh data and rebuilds the pager.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        uid = getIntent().getStringExtra("uid");
        // A missing or empty extra falls back to the signed-in id. If no one is signed in either,
        // uid stays "".
        if (TextUtils.isEmpty(uid)) {
            uid = prefs.getString(prefs.userIdKey, "");
        }
        // Remembered so onDestroy can check whether the static uid was replaced by another
        // instance in the meantime.
        screenUid = uid;
        // The visited id is stored first and then read back to compare with the signed-in id; the
        // result is the isself flag. Example: no extra and signed-in id "42" gives uid "42", equal
        // ids, so loadUserData("42", true). Extra "77" with signed-in "42" gives
        // loadUserData("77", false). Both empty compare "" with "" and also take the true branch.
        prefs.put(prefs.visitUidKey, uid);
        if (prefs.getString(prefs.visitUidKey, "").equals(prefs.getString(prefs.userIdKey, ""))) {
            loadUserData(uid, true);
        } else {
            loadUserData(uid, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Reloads the shared cached WebView if one exists, then clears the shared profile statics only
     * if this instance still owns them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (WebViewHolder.cacheWebView != null) {
            WebViewHolder.cacheWebView.reload();
        }
        // If another instance has written a different uid since this one resumed, the two values
        // differ and its currentUser and uid are kept.
        if (TextUtils.equals(uid, screenUid)) {
            if (currentUser != null) {
                currentUser = null;
            }
            uid = "";
        }
    }

    /**
     * Dispatches every registered click by view id. The follow, fans and friends actions need a
     * signed-in id; without one they open GrenActivity instead of doing the action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleLLayout:
                finish();
                break;
            case R.id.userGuanzhu:
                // Toggles the follow relation for the profile on screen. The server's answer comes
                // back as a what-4 message, which updates userFollowText.
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    followUser(0, uid, userFollowText);
                } else {
                    AppUtils.getInstance(this).startActivity2(GrenActivity.class);
                }
                break;
            case R.id.fenshiText:
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    // The fans label opens GDuoWebActivity with type 0 and typeFG 1. The friends
                    // count below opens the same screen with typeFG 0; those two extras are the
                    // only difference between the taps.
                    Intent intent = new Intent(LoginCGActivity.this, GDuoWebActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", 0);
                    intent.putExtra("typeFG", 1);
                    startActivity(intent);
                } else {
                    AppUtils.getInstance(this).startActivity2(GrenActivity.class);
                }
                break;
            case R.id.haoyou:
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    Intent intent = new Intent(LoginCGActivity.this, GDuoWebActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", 0);
                    intent.putExtra("typeFG", 0);
                    startActivity(intent);
                } else {
                    AppUtils.getInstance(this).startActivity2(GrenActivity.class);
                }
                break;
            case R.id.daoruTongxunlu:
                // Hands contact import to ContactsLoader with this activity as its argument.
                ContactsLoader.loadContacts(this);
                break;
            case R.id.sandianImage:
                // A fresh menu view and a new PopupWindow are built on every tap of the three-dot
                // icon.
                showPopup(buildPopupMenu());
                break;
            case R.id.gren_tiewenLayout:
                // Tab to page mapping: tiewen 0, peiwan 1, starPlayer 2, jilu 3. It must match the
                // order fragments are added in MessageHandler case 1. The tabs are also marked
                // here directly, so their look changes even when the page does not.
                viewPager.setCurrentItem(0);
                updateTabSelection(true, false, false, false);
                break;

            case R.id.gren_peiwanLayout:
                viewPager.setCurrentItem(1);
                updateTabSelection(false, true, false, false);
                break;

            case R.id.gren_starPalyerLayout:
                viewPager.setCurrentItem(2);
                updateTabSelection(false, false, true, false);
                break;

            case R.id.gren_jiluLayout:
                viewPager.setCurrentItem(3);
                updateTabSelection(false, false, false, true);
                break;
            // The money-setting text opens the bottom dialog. Its confirm row is routed back into
            // this switch under jineshezhiqueren.
            case R.id.jineshezhi:
                showMoneyDialog();
                break;
            case R.id.jineshezhiqueren:
                // moneyDialog is null until the dialog has been shown once; the check keeps a
                // confirm click before that from throwing.
                if (moneyDialog != null) {
                    moneyDialog.dismiss();
                }
                break;
            case R.id.peiwanLayout:
                // Asks the server about the auth state of the profile on screen. The reply decides
                // which screen opens next.
                checkUserAuth(uid);
                break;
        }
    }

    /**
     * 金额设置弹窗
     */
    private void showMoneyDialog() {
        // Builds a new bottom sheet on every call and replaces the moneyDialog reference. The
        // confirm click therefore dismisses the newest one.
        moneyDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.wanq_jineshizhi_dia_layout, null);
        moneyDialog.setContentView(inflate);
        // confirmLayout only exists after this inflate. Its click comes back to onClick, which
        // dismisses the dialog.
        confirmLayout = (LinearLayout) inflate.findViewById(R.id.jineshezhiqueren);
        confirmLayout.setOnClickListener(this);
        //宽度铺满屏幕
        ViewGroup.LayoutParams lp = inflate.getLayoutParams();
        // Width in pixels of the full display, so the sheet spans the screen edge to edge.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(lp);
        Window dialogWindow = moneyDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Writes the window's own attributes back so the gravity change above is applied before
        // show.
        dialogWindow.setAttributes(dialogWindow.getAttributes());
        moneyDialog.show();
    }


    /**
     * Keeps the tab highlight in step with the pager and lets MyViewpager adjust its height while
     * pages scroll. It is registered once, from MessageHandler case 1.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called on each scroll frame with the index of the leftmost visible page, which is
            // passed straight to MyViewpager.
            viewPager.updateHeightForPosition(position);
        }

        @Override
        public void onPageSelected(int position) {
            // Exactly one flag is true for positions 0 to 3. The argument order follows
            // updateTabSelection: tiewen, peiwan, starPlayer, jilu.
            updateTabSelection(position == 0, position == 1, position == 2, position == 3);
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * Shows the given menu as a wrap-content popup just below the contacts icon, with the rest of
     * the window dimmed to half alpha until it closes. Any exception while building or showing is
     * printed and the popup is not shown.
     */
    private void showPopup(View popview) {
        try {
            popupWindow = new PopupWindow(popview, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Focusable, outside-touchable and a background drawable together let a touch outside
            // or the back key dismiss the popup. Older Android versions need the background for
            // outside touches to dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // The int 0xffffff has a zero alpha byte, so this drawable is fully transparent and
            // only the inflated menu is seen.
            ColorDrawable dw = new ColorDrawable(0xffffff);//背景透明
            popupWindow.setBackgroundDrawable(dw);
            // 设置菜单显示的位置
            int[] location = new int[2];  // 控件的坐标值
            importContactsImage.getLocationOnScreen(location);
            popupWindow.setAnimationStyle(R.style.style_pop_animation);
            // The window is dimmed before showing. The dismiss listener below restores alpha 1
            // whichever way the popup closes.
            setBackgroundAlpha(0.5f);
            popupWindow.showAsDropDown(importContactsImage);
            // 弹窗消失时恢复背景
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The field is cleared on dismiss. The menu's item listeners call
                    // popupWindow.dismiss(), which is valid because items can only be tapped while
                    // the popup is showing and the field is set.
                    popupWindow = null;
                    setBackgroundAlpha(1f);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //创建菜单布局
    private View buildPopupMenu() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.wanq_geren_sandian_btoon_layout, null);
        // 找到控件ID
        TextView updateDataText = (TextView) popupView.findViewById(R.id.updateUserDatas);
        TextView wanqBaoText = (TextView) popupView.findViewById(R.id.userQbao);
        TextView setText = (TextView) popupView.findViewById(R.id.userShez);
        // 设置控件点击事件
        updateDataText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                AppUtils.getInstance(LoginCGActivity.this).startActivity2(GrenXGActivity.class);
            }
        });
        //钱包
        wanqBaoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                AppUtils.getInstance(LoginCGActivity.this).startActivity2(QianBaoActivity.class);
            }
        });
        setText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                AppUtils.getInstance(LoginCGActivity.this).startActivity2(SZHIActivity.class);
            }
        });
        return popupView;
    }

    /**
     * 设置屏幕背景透明效果
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Marks the container, icon and text of each tab as selected or not, so their state selectors
     * switch together. Parameter to tab: cha is tiewen, hao is peiwan, bi is starPlayer, wang is
     * jilu. Every caller in this class passes exactly one true.
     */
    private void updateTabSelection(boolean cha, boolean hao, boolean bi, boolean wang) {
        peiwanTab.setSelected(hao);
        peiwanTabImage.setSelected(hao);
        peiwanTabText.setSelected(hao);

        tiewenTab.setSelected(cha);
        tiewenTabImage.setSelected(cha);
        tiewenTabText.setSelected(cha);

        starPlayerTab.setSelected(bi);
        starPlayerTabImage.setSelected(bi);
        starPlayerTabText.setSelected(bi);

        jiluTab.setSelected(wang);
        jiluTabImage.setSelected(wang);
        jiluTabText.setSelected(wang);
    }


    /**
     * 查询用户认证列表
     */
    private void checkUserAuth(String userId) {
        try {
            HttpClient.getInstance(this)
                    .post("http://api.server.example/api/tusersauthApi/findUserAuth",
                            RequestParams.getInstance(this).findUserAuth(userId),
                            new ResponseCallback() {
                                @Override
                                public void onSuccess(final String str) {
                                    try {
                                        final JSONObject jsonObject = new JSONObject(str);
                                        int result = jsonObject.getInt("result");
                                        if (result == 0) {
                                            // On result 0 the "datas" key must be present; if it
                                            // is missing, getString throws, the catch takes it,
                                            // and CWPWanActivity does not open.
                                            String info = jsonObject.getString("datas");
                                            AppUtils.getInstance(getApplicationContext()).startActivity2(CWPWanActivity.class);
                                        } else {
                                            AppUtils.getInstance(getApplicationContext()).startActivity2(RenZhengActivity.class);
                                        }
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onFailure(String str) {
                                }
                            });
        } catch (Exception e) {

        }
    }

    /**
     * Fetches a profile and turns the reply into a TUsers stored in currentUser, then posts what 1
     * so the handler renders it. A non-zero result, a missing or non-object "datas", a missing
     * "level" object or a bad nested array ends the load with no message. Every other top-level
     * field is optional and keeps its default.
     */
    private void loadUserData(final String uid, boolean isself) {
        try {
            HttpClient.getInstance(this)
                    .post("http://api.server.example/api/tusersApi/findUserData",
                            RequestParams.getInstance(this).userDataParams(uid, isself),
                            new ResponseCallback() {
                                @Override
                                public void onSuccess(String str) {
                                    // Defaults used when a key is missing. Strings stay "" and sex
                                    // stays 0; array fields stay "", which the checks below read
                                    // as absent.
                                    String pid = "", loginName = "", nickName = "", iamge = "", phone = "", birthday = "",
                                            age = "", city = "", constellation = "", intro = "", imageIntro = "",
                                            userLabelTag = "", photographData = "", otherList = "", relNumber = "", games = "";
                                    int sex = 0;
                                    try {
                                        final JSONObject jsonObject = new JSONObject(str);
                                        int result = jsonObject.getInt("result");
                                        if (result != 0) {
                                            return;
                                        }
                                        // "datas" must be a JSON object. Its text is parsed again
                                        // below into datasObj.
                                        String datas = jsonObject.getJSONObject("datas").toString();
                                        if (TextUtils.isEmpty(datas) || datas.equals("[]")) {
                                            return;
                                        }
                                        JSONObject datasObj = new JSONObject(datas);
                                        // Unlike the other fields, "level" is read outside a
                                        // guarded block. If it is missing or not JSON, the
                                        // exception leaves this callback and no message is sent.
                                        String levelStr = datasObj.getString("level");
                                        JSONObject levelObj = new JSONObject(levelStr);
                                        level = levelObj.getInt("level");
                                        exp = levelObj.getInt("exp");
                                        maxExp = levelObj.getInt("maxExp");
                                        // Each optional field has its own try so one missing key
                                        // does not stop the rest; a found string is trimmed before
                                        // use.
                                        try {
                                            pid = datasObj.getString("pid").trim();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            loginName = datasObj.getString("loginName").trim();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            nickName = datasObj.getString("nickName").trim();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            iamge = datasObj.getString("icon").trim();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            phone = datasObj.getString("phone").trim();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            datasObj.getString("rigstTime").trim();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            intro = datasObj.getString("intro").trim();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            birthday = datasObj.getString("birthday").trim();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            age = datasObj.getString("age").trim();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            sex = datasObj.getInt("sex");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            city = datasObj.getString("city").trim();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            constellation = datasObj.getString("constellation").trim();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            imageIntro = datasObj.getString("imageIntro").trim();
                                        } catch (Exception e) {
                                        }
                                        // Arrays and sub-objects are kept as JSON text here and
                                        // parsed into model lists further down. An empty string
                                        // means the key was absent.
                                        try {
                                            userLabelTag = datasObj.getJSONArray("userLabel").toString();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            photographData = datasObj.getJSONArray("userImage").toString();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            otherList = datasObj.getJSONArray("otherTuaList").toString();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            relNumber = datasObj.getJSONObject("userRelNumber").toString();
                                        } catch (Exception e) {
                                        }
                                        try {
                                            games = datasObj.getJSONArray("games").toString();
                                        } catch (Exception e) {
                                        }

                                        // Null when "games" is absent; an empty JSON array gives
                                        // an empty list. Only pid and icon are read for each game;
                                        // name, area and score keep their defaults and the last
                                        // argument is "".
                                        List<TGame> tGameList = null;
                                        if (!TextUtils.isEmpty(games)) {
                                            tGameList = new ArrayList<>();
                                            // Bad JSON inside an element is not guarded here; it
                                            // leaves the outer try and the load ends with no
                                            // message.
                                            JSONArray jsonArray = new JSONArray(games);
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jo = jsonArray.getJSONObject(i);
                                                String gamePid = "", gameName = "", gameIcon = "", gameArea = "";
                                                Double gameScore = 0.0;
                                                try {
                                                    gamePid = jo.getString("pid");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    gameIcon = jo.getString("icon");
                                                } catch (Exception e) {
                                                }
                                                tGameList.add(new TGame(gamePid, gameName, gameIcon, gameScore, gameArea, ""));
                                            }
                                        }

                                        // Stays null unless "userImage" is present. The userLabel
                                        // text is checked but never turned into a list, so no
                                        // label list reaches TUsers.
                                        List<TUsersImage> tUsersImageList = null;
                                        if (!TextUtils.isEmpty(userLabelTag)) {
                                        }

                                        if (!TextUtils.isEmpty(photographData)) {
                                            tUsersImageList = new ArrayList<>();
                                            JSONArray jsonArray = new JSONArray(photographData);
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jo = jsonArray.getJSONObject(i);
                                                // This local uid hides the static uid field inside
                                                // the loop, so the photo's owner id never overwrites
                                                // the id of the profile on screen.
                                                String pid_photo = "", uid = "", image = "", uptime = "";
                                                int state = 0, isCover = 0;
                                                try {
                                                    pid_photo = jo.getString("pid");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    uid = jo.getString("uid");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    image = jo.getString("image");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    uptime = jo.getString("uptime");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    state = jo.getInt("state");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    isCover = jo.getInt("isCover");
                                                } catch (Exception e) {
                                                }
                                                // Each photo's missing fields fall back to "" and 0;
                                                // the fourth argument is always "".
                                                tUsersImageList.add(new TUsersImage(pid_photo, uid, image, "", state, isCover, uptime));
                                            }
                                        }

                                        // Stays null unless "otherTuaList" is present. Each entry
                                        // becomes a TUsersAccompany whose missing prices default
                                        // to 0.0 and missing strings to "".
                                        List<TUsersAccompany> tUsersAccompanies = null;
                                        if (!TextUtils.isEmpty(otherList)) {
                                            tUsersAccompanies = new ArrayList<>();
                                            JSONArray jsonArray = new JSONArray(otherList);
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jo = jsonArray.getJSONObject(i);
                                                String pid_user = "", agid = "", agaid = "", agpid = "", roleName = "", goodAt = "";
                                                Double originalPrice = 0.0, oneHour = 0.0, twoHour = 0.0, threeHour = 0.0;
                                                // Again a local uid that hides the static field; it
                                                // only feeds the entry being built.
                                                String uid = "", image = "";
                                                int state = 0;
                                                try {
                                                    pid_user = jo.getString("pid");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    agid = jo.getString("agid");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    agaid = jo.getString("agaid");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    agpid = jo.getString("agpid");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    roleName = jo.getString("roleName");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    goodAt = jo.getString("goodAt");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    originalPrice = jo.getDouble("originalPrice");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    oneHour = jo.getDouble("oneHour");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    twoHour = jo.getDouble("twoHour");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    threeHour = jo.getDouble("threeHour");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    uid = jo.getString("uid");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    image = jo.getString("image");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    state = jo.getInt("state");
                                                } catch (Exception e) {
                                                }
                                                tUsersAccompanies.add(new TUsersAccompany(pid_user, agid, agaid, agpid, roleName, goodAt, originalPrice,
                                                        oneHour, twoHour, threeHour, uid, image, state));
                                            }
                                        }

                                        // Stays null when "userRelNumber" is absent.
                                        // MessageHandler then leaves the like, follow and fan
                                        // counters as they were. Each count that is present but
                                        // missing a key defaults to 0.
                                        UserRelNumber userRelNumber = null;
                                        if (!TextUtils.isEmpty(relNumber)) {
                                            JSONObject ccc = new JSONObject(relNumber);
                                            Integer followNumber = 0, fansNumber = 0, zanNumber = 0, froumNumber = 0;
                                            try {
                                                followNumber = ccc.getInt("followNumber");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                fansNumber = ccc.getInt("fansNumber");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                zanNumber = ccc.getInt("zanNumber");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                froumNumber = ccc.getInt("froumNumber");
                                            } catch (Exception e) {
                                            }
                                            userRelNumber = new UserRelNumber(followNumber, fansNumber, zanNumber, froumNumber);
                                        }
                                        // The friends, entertainment and occupation objects are
                                        // each optional. When a key is missing its model stays
                                        // null; when the object is present, any missing inner
                                        // field falls back to "" or 0.
                                        JSONObject friendsObj = null;
                                        TUsersOpenFriends tUsersOpenFriends = null;
                                        try {
                                            friendsObj = datasObj.getJSONObject("friends");
                                        } catch (Exception e) {
                                        }
                                        if (friendsObj != null) {
                                            String pid_friendsObj = "", uid_friendsObj = "", openTime = "";
                                            int labelVip = 0;
                                            try {
                                                pid_friendsObj = friendsObj.getString("pid");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                uid_friendsObj = friendsObj.getString("uid");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                labelVip = friendsObj.getInt("labelVip");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                openTime = friendsObj.getString("openTime");
                                            } catch (Exception e) {
                                            }
                                            tUsersOpenFriends = new TUsersOpenFriends(pid_friendsObj, uid_friendsObj, labelVip, openTime);
                                        }

                                        JSONObject entertainObj = null;
                                        TUsersOpenEntertainment tUsersOpenEntertainment = null;
                                        try {
                                            entertainObj = datasObj.getJSONObject("entertainment");
                                        } catch (Exception e) {
                                        }
                                        if (entertainObj != null) {
                                            String enterObj_pid = "", enterObj_uid = "", openTime = "";
                                            int labelVip = 0, labelEnter = 0;
                                            try {
                                                enterObj_pid = entertainObj.getString("pid");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                enterObj_uid = entertainObj.getString("uid");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                labelVip = entertainObj.getInt("labelVip");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                labelEnter = entertainObj.getInt("labelEnter");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                openTime = entertainObj.getString("openTime");
                                            } catch (Exception e) {
                                            }
                                            tUsersOpenEntertainment = new TUsersOpenEntertainment(enterObj_pid, enterObj_uid, labelVip, labelEnter, openTime);
                                        }

                                        JSONObject occupationObj = null;
                                        TUsersOpenOccupation tUsersOpenOccupation = null;
                                        try {
                                            occupationObj = datasObj.getJSONObject("occupation");
                                        } catch (Exception e) {
                                        }
                                        if (occupationObj != null) {
                                            String occupaObj_pid = "", occupaObj_uid = "", openTime = "";
                                            int labelVip = 0, labelOkami = 0;
                                            try {
                                                occupaObj_pid = occupationObj.getString("pid");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                occupaObj_uid = occupationObj.getString("uid");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                labelOkami = occupationObj.getInt("labelOkami");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                labelVip = occupationObj.getInt("labelVip");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                openTime = occupationObj.getString("openTime");
                                            } catch (Exception e) {
                                            }
                                            tUsersOpenOccupation = new TUsersOpenOccupation(occupaObj_pid, occupaObj_uid, labelVip, labelOkami, openTime);
                                        }

                                        // Argument order must match the TUsers constructor. The
                                        // null after the games list is passed for every profile
                                        // this method builds.
                                        currentUser = new TUsers(
                                                pid,
                                                loginName,
                                                nickName,
                                                iamge,
                                                birthday,
                                                sex,
                                                phone,
                                                intro,
                                                age,
                                                city,
                                                constellation,
                                                imageIntro,
                                                tGameList,
                                                null,
                                                tUsersImageList,
                                                tUsersAccompanies,
                                                userRelNumber,
                                                tUsersOpenFriends,
                                                tUsersOpenEntertainment,
                                                tUsersOpenOccupation);

                                        // Only reached after the full parse succeeds. The
                                        // handler's main-thread code then builds the pager and
                                        // fills the views from currentUser.
                                        handler.sendEmptyMessage(1);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(String str) {

                                }
                            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a follow toggle for userId with the given type. The target view is kept in
     * followTextView so the what-4 handler can change it. A result of 1 ends without a message;
     * any other result sends the server's "msg" text as what 4.
     */
    private void followUser(int type, String userId, final TextView followUserText) {
        try {
            // Saved before the request starts. A second toggle sent before the first reply
            // replaces the saved view, and the first reply to be handled clears it.
            followTextView = followUserText;
            HttpClient.getInstance(this).post("http://api.server.example/api/tusersApi/updateUserRel",
                    RequestParams.getInstance(this).userRelParams(type, userId),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String str) {
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                int result = jsonObject.getInt("result");
                                if (result == 1) {
                                    return;
                                }
                                Message message = Message.obtain();
                                message.obj = jsonObject.getString("msg");
                                message.what = 4;
                                handler.sendMessage(message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String str) {

                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Asks whether the signed-in user already follows userId. If the result is not 1 and "msg"
     * differs from "未关注", it posts what 3 carrying the view, and the handler shows it as added.
     * Otherwise the view is left untouched.
     */
    private void checkFollowState(String userId, final View followUserText) {
        try {
            HttpClient.getInstance(this).post("http://api.server.example/api/tusersApi/findUserRelState",
                    RequestParams.getInstance(this).userRelParams(0, userId),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String str) {
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                int result = jsonObject.getInt("result");
                                if (result == 1) {
                                    return;
                                }
                                String msg = jsonObject.getString("msg");
                                // Exact string compare: any other message text, including a
                                // different wording, counts as already followed.
                                if (!msg.equals("未关注")) {
                                    Message message = Message.obtain();
                                    message.obj = followUserText;
                                    message.what = 3;
                                    handler.sendMessage(message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String str) {

                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Applies results from network callbacks on the main thread. Case 1 renders a loaded profile,
     * case 2 swaps two header images, case 3 marks the follow view as added, and case 4 shows a
     * follow toggle result.
     */
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A reply that lands while paused is dropped rather than queued. The next
                    // onResume starts a fresh load, which posts its own message.
                    if (!resumed) {
                        break;
                    }
                    // The four pages and the adapter are rebuilt on every load. The list order
                    // sets the page indices used by the tab clicks and by PageChangeListener.
                    fragments.clear();
                    Fragment tieWenFragment = new TieWenFragment(viewPager, 0);
                    // Only the peiwan page receives the freshly parsed currentUser; the tiewen and
                    // jilu pages get the pager and their index.
                    Fragment peiWanFragment = new PeiWanFragment(viewPager, 1, currentUser);
                    Fragment starfragment = StarPlayerTwoFragment.newInstance();
                    Fragment jiLuFragment = new JiLuFragment(viewPager, 3);
                    fragments.add(tieWenFragment);
                    fragments.add(peiWanFragment);
                    fragments.add(starfragment);
                    fragments.add(jiLuFragment);
                    pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
                    // A limit of 4 keeps all pages alive once created, so switching tabs does not
                    // rebuild fragments.
                    viewPager.setOffscreenPageLimit(4);
                    viewPager.setFocusable(false);
                    viewPager.setNoScroll(true);
                    // Guarded so repeated loads do not stack listeners, since each listener would
                    // repeat the tab update.
                    if (pageChangeListener == null) {
                        pageChangeListener = new PageChangeListener();
                        viewPager.addOnPageChangeListener(pageChangeListener);
                    }
                    viewPager.setAdapter(pagerAdapter);
                    // Every load resets the pager to page 1 and marks the peiwan tab, even if
                    // another tab was chosen before the screen was paused.
                    viewPager.setCurrentItem(1);
                    updateTabSelection(false, true, false, false);
                    // Avatar loaded with high priority from the profile's icon field.
                    Glide.with(LoginCGActivity.this).load(currentUser.icon).priority(Priority.HIGH).into(avatarImage);
                    nicknameText.setText(currentUser.nickName);
                    // Ids longer than five characters show only their last six. Example: pid
                    // "1234567890" has length 10, so substring(4, 10) shows "ID 567890". A pid of
                    // "12345" has length 5 and is shown whole. An empty pid leaves the text
                    // unchanged.
                    if (!TextUtils.isEmpty(currentUser.pid) && currentUser.pid.length() > 5) {
                        userIdText.setText("ID " + currentUser.pid.substring(currentUser.pid.length() - 6, currentUser.pid.length()));
                    } else if (!TextUtils.isEmpty(currentUser.pid)) {
                        userIdText.setText("ID " + currentUser.pid);
                    }
                    // Age comes from the profile's birthday, or from the stored birthday
                    // preference when the reply has none; AppUtils.getAge turns it into the number
                    // shown before "岁".
                    String ageStr = currentUser.birthday;
                    if (TextUtils.isEmpty(ageStr)) {
                        ageStr = prefs.getString(prefs.birthdayKey, "");
                    }
                    ageText.setText(AppUtils.getInstance(LoginCGActivity.this).getAge(ageStr) + "岁");
                    // Empty city and constellation values are shown as "未知" instead of a blank
                    // field.
                    String cityStr = currentUser.city;
                    if (TextUtils.isEmpty(cityStr)) {
                        cityStr = "未知";
                    }
                    cityText.setText(cityStr);
                    String constellationStr = currentUser.constellation;
                    if (TextUtils.isEmpty(constellationStr)) {
                        constellationStr = "未知";
                    }
                    constellationText.setText(constellationStr);
                    introText.setText(currentUser.intro);
                    // Counters are only written when the reply had a userRelNumber object;
                    // otherwise the last shown values stay.
                    if (currentUser.userRelNumber != null) {
                        zanText.setText(currentUser.userRelNumber.zanNumber + "");
                        followText.setText(currentUser.userRelNumber.followNumber + "");
                        fansText.setText(currentUser.userRelNumber.fansNumber + "");
                    }
                    // The game strip is filled only for a non-empty list, and wanggameText is then
                    // hidden. With no games both views keep their previous state.
                    if (currentUser.games != null && !currentUser.games.isEmpty()) {
                        wanggameText.setVisibility(View.GONE);
                        GameIconAdapter adapter = new GameIconAdapter(LoginCGActivity.this, currentUser.games);
                        gameScrollView.setAdapter(adapter, currentUser.games.size());
                        gameScrollView.setOnItemClickListener(new WanguoHorizontalScrollView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                // Opens the detail screen for the tapped game, passing its pid as
                                // "gameid". pos indexes the same list that was given to the
                                // adapter.
                                if (currentUser.games.size() > 0) {
                                    Intent intent = new Intent(LoginCGActivity.this, GameXqingActivity.class);
                                    intent.putExtra("gameid", currentUser.games.get(pos).pid);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    // The follow state is queried only after rendering and uses the static uid.
                    // Its reply arrives later as what 3.
                    checkFollowState(uid, userFollowText);
                    break;
                case 2:
                    // Case 2 replaces the two header images with fixed mipmap drawables.
                    peiwanImage.setImageDrawable(getResources().getDrawable(R.mipmap.gerenpeiwan1));
                    lipingImage.setImageDrawable(getResources().getDrawable(R.mipmap.gerenmingxing1));
                    break;
                case 3:
                    // msg.obj is the view passed to checkFollowState, so the cast holds for
                    // messages posted there. The text is then set on userFollowText, which is the
                    // same view in this class.
                    TextView view = (TextView) msg.obj;
                    view.setSelected(true);
                    userFollowText.setText("已添加");
                    break;
                case 4:
                    // The server message is always shown as a toast. Text containing "取消" resets
                    // the saved view to unselected "+好友"; any other text marks it selected "已添加".
                    Toast.makeText(LoginCGActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    if (msg.obj.toString().contains("取消")) {
                        if (followTextView != null) {
                            followTextView.setSelected(false);
                        }
                        if (followTextView != null) {
                            followTextView.setText("+好友");
                            // Clearing the saved view means only the first reply handled changes
                            // it; any later reply only shows its toast.
                            followTextView = null;
                        }
                    } else {
                        if (followTextView != null) {
                            followTextView.setSelected(true);
                        }
                        if (followTextView != null) {
                            followTextView.setText("已添加");
                            followTextView = null;
                        }
                    }
                    break;
            }
        }
    }
}
