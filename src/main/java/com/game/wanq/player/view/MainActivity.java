/*
 * Runs the app's four-tab home screen, the centre publish menu and the network calls made at
 * startup. onCreate binds each tab's layout, icon and label to a TabSwitcher that swaps fragments
 * into the container. It then uploads user info and checks the app version, and uploads the push
 * registration ID when a login token is stored. Network callbacks reach the UI through
 * MessageHandler: what 1 carries version data, what 2 opens the game list dialog once
 * loadAccompanyGames has refilled gameShowList and accompanyGameList, and what 3 refreshes that
 * dialog's adapter. The static tab switcher is cleared on destroy and on a confirmed back-press
 * exit, and the shared ShouyeFragment player is paused or stopped here.
 */
package com.game.wanq.player.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.bean.TAccompanyGame;
import com.game.wanq.player.model.bean.TGameShow;
import com.game.wanq.player.model.homeLuYouxiRecycleAdapter;
import com.game.wanq.player.model.homeYouxiLbiaoRecycleAdapter;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.TcVedio.TCVideoRecordActivity;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.view.tab.TabSwitcher;
import com.game.wanq.player.view.whget.OnegoGridLayoutManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wanq.create.player.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Permission results arrive in onRequestPermissionsResult, which hands them to EasyPermissions;
 * EasyPermissions then calls back into onPermissionsGranted or onPermissionsDenied on this
 * activity.
 */
public class MainActivity extends FragmentActivity implements ActivityCompat.OnRequestPermissionsResultCallback, EasyPermissions.PermissionCallbacks {

    /**
     * Static, so other classes can reach the switcher without an instance. It is set to null in
     * onDestroy and on the second back press, so every reader must null-check it, as onKeyDown
     * does.
     */
    public static TabSwitcher fragmentSwitcher;
    /**
     * Static container of the fourth tab, bound to the switcher together with the other tab
     * layouts.
     */
    public static LinearLayout grenLayout;
    public LinearLayout tabLayout;
    private LinearLayout shouyeLayout, faxianLayout,  phbangLayout,fenqiLayout;
    private ImageView shouyeIcon, faxianIcon, phbangIcon, grenIcon, fenqiIcon;
    private TextView shouyeText, faxianText, grenText, fenqiText;
    private AlertDialog.Builder exitDialogBuilder;
    /**
     * Time of the last back press that started the exit sequence. It starts at 0, so the first
     * press is always more than 3000 ms after it.
     */
    private long lastBackPressTime;
    private MessageHandler messageHandler;
    private BackgroundHandler backgroundHandler;
    /**
     * Read by BackgroundHandler to paint tabLayout, so it has to be set before a message is posted
     * to that handler.
     */
    private Bitmap backgroundBitmap;
    private PrefsHelper prefs;
    private LoadingDialog loadingDialog;
    private Context context;
    /**
     * The "user" array from the most recent successful game list response.
     */
    private JSONArray userGameArray;
    private final int pageLimit = 100;
    private homeYouxiLbiaoRecycleAdapter gameListAdapter;
    /**
     * System games followed by user games, in response order. The list adapter is built on this
     * same list object, so it is cleared and refilled in place rather than replaced.
     */
    private List<TGameShow> gameShowList = new ArrayList<>();
    /**
     * User games only. getInstalledGames matches installed packages against this list to tag them
     * with a pid and a flag.
     */
    private List<TGameShow> accompanyGameList = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so the status bar setting is applied to
        // the window before any content is attached.
        AppUtils.setTranslucentStatusBar(this);
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this activity's window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        // An intent flagged as brought to front means an existing instance was reused. This
        // instance finishes at once, and the return skips the setup below, which would otherwise
        // touch views that were never inflated.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            finish();
            return;
        }
        // Both handlers are created here on the main thread, before any network call is made, so
        // callbacks always have a handler to post to.
        messageHandler = new MessageHandler();
        this.backgroundHandler = new BackgroundHandler(this);
        prefs = PrefsHelper.getInstance(this);
        setContentView(R.layout.activity_main);
        tabLayout = (LinearLayout) findViewById(R.id.tabLinear);
        shouyeLayout = (LinearLayout) findViewById(R.id.llShouye);
        faxianLayout = (LinearLayout) findViewById(R.id.llFaxian);
        phbangLayout = (LinearLayout) findViewById(R.id.llPhbang);
        grenLayout = (LinearLayout) findViewById(R.id.llGren);
        fenqiLayout = (LinearLayout) findViewById(R.id.llFenqi);
        shouyeIcon = (ImageView) findViewById(R.id.ivShouye);
        faxianIcon = (ImageView) findViewById(R.id.ivFaxian);
        phbangIcon = (ImageView) findViewById(R.id.ivPhbang);
        grenIcon = (ImageView) findViewById(R.id.ivGren);
        fenqiIcon = (ImageView) findViewById(R.id.ivFenqi);
        shouyeText = (TextView) findViewById(R.id.tvShouye);
        faxianText = (TextView) findViewById(R.id.tvFaxian);
        grenText = (TextView) findViewById(R.id.tvGren);
        fenqiText = (TextView) findViewById(R.id.tvFenqi);
        // The middle tab is not bound to the switcher. Tapping it opens the publish menu instead
        // of changing fragments.
        phbangLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideoMenu();
            }
        });

        // Layouts, icon/label groups and fragment classes are listed in the same order: shouye,
        // faxian, fenqi, gren. Keep all three lists aligned when adding or reordering a tab.
        fragmentSwitcher = new TabSwitcher(this.getSupportFragmentManager(), R.id.flContainer);
        fragmentSwitcher.bindTabs(shouyeLayout, faxianLayout, fenqiLayout, grenLayout);
        fragmentSwitcher.addTabGroup(shouyeIcon, shouyeText)
                .addTabGroup(faxianIcon, faxianText)
                .addTabGroup(fenqiIcon, fenqiText)
                .addTabGroup(grenIcon, grenText);
        fragmentSwitcher.setup(this, prefs, tabLayout, ShouyeFragment.class,
                FaxianFragment.class,
                WanJiaFragment.class,
                LoginCGMainActivity.class);
        fragmentSwitcher.selectTab(shouyeLayout);

        // Runs the middle icon's animation with a linear interpolator, so it plays at a constant
        // rate with no easing.
        final Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.img_animation);
        LinearInterpolator lin = new LinearInterpolator();
        scaleAnimation.setInterpolator(lin);
        phbangIcon.startAnimation(scaleAnimation);

        // These startup calls are fired one after another without waiting; their callbacks return
        // in any order.
        uploadUserInfo();
        // The integer version code is turned into a string by concatenation; for example, 12
        // becomes "12".
        checkAppVersion(AppUtils.getInstance(this).getVersionCode() + "");
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The registration ID is only uploaded when a non-empty login token exists, because the
        // request sends the token along with the ID.
        String jpushId = JPushInterface.getRegistrationID(getApplicationContext());
        String logintoken = prefs.getString(prefs.tokenKey, "");
        if (!TextUtils.isEmpty(logintoken)) {
            uploadPushRegId(jpushId, logintoken);
        }
    }

    /**
     * Pushes the view's content below the status bar by setting its top padding. Below KitKat this
     * is a fixed 8 dp; otherwise it is the measured status bar height. Left, right and bottom
     * padding are left as they were.
     */
    public void setBarPadding(View view) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            view.setPadding(view.getPaddingLeft(), DensityUtils.dp2px(this, 8), view.getPaddingRight(), view.getPaddingBottom());
        } else {
            view.setPadding(view.getPaddingLeft(), DensityUtils.getStatusBarHeight(this), view.getPaddingRight(), view.getPaddingBottom());
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The player is a static owned by ShouyeFragment. It is paused whenever this activity
        // leaves the foreground, whichever tab is showing.
        if (ShouyeFragment.player != null) {
            ShouyeFragment.player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the static reference stops the switcher, and the fragment manager it holds,
        // from outliving this activity.
        fragmentSwitcher = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press, or one more than 3000 ms after the recorded time, returns to the
        // home tab, records the time and calls showExitConfirm. A second press within 3000 ms
        // stops the player, releases the loading dialog and finishes. Example: a press at t=10000
        // is recorded; a press at t=11500 gives a difference of 1500, which is at most 3000, so
        // the activity exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键的keyCode值
            if (System.currentTimeMillis() - lastBackPressTime > 3000) {//两次按键间隔大于3秒
                if (fragmentSwitcher != null) {
                    fragmentSwitcher.selectTab(shouyeLayout);
                }
                lastBackPressTime = System.currentTimeMillis();
                showExitConfirm();
            } else {
                //先停止播放器
                if (ShouyeFragment.player != null) {
                    ShouyeFragment.player.stopPlay(true);
                }
                LoadingDialog.getInstance(context).release();
                fragmentSwitcher = null;
                finish();
            }
            // Returning true consumes Back, so the default handling, which would finish the
            // activity, does not run on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to the main looper because it is constructed in onCreate, so handleMessage runs on the
     * UI thread. Network callbacks post here before touching views.
     */
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1://版本检查
                    // Each field is read in its own try block, so a missing key leaves only that
                    // field at its default ("" or 0). If the JSON fails to parse, vobj stays null,
                    // every read throws and is caught, and all fields keep their defaults.
                    String data = message.obj.toString();
                    JSONObject vobj = null;
                    try {
                        vobj = new JSONObject(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String pid = "";
                    int vcode = 0;
                    String vname = "";
                    String discretion = "";
                    String vurl = "";
                    try {
                        pid = vobj.getString("pid");
                    } catch (Exception e1) {
                    }
                    try {
                        vcode = vobj.getInt("versionCode");
                    } catch (Exception e1) {
                    }
                    try {
                        vname = vobj.getString("versionName");
                    } catch (Exception e1) {
                    }
                    try {
                        discretion = vobj.getString("discretion");
                    } catch (Exception e1) {
                    }
                    try {
                        vurl = vobj.getString("url");
                    } catch (Exception e1) {
                    }
                    break;
                case 2:
                    // Sent by loadAccompanyGames after both game lists have been refilled.
                    showGameListDialog();
                    break;
                case 3:
                    // The adapter exists only after showGameListDialog has run at least once,
                    // hence the null check.
                    if (gameListAdapter != null) {
                        gameListAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts the current version string. A result of 1 ends the handling. Any other result forwards
     * the "datas" string to MessageHandler as what 1. Parse errors are printed and network
     * failures are ignored.
     */
    private void checkAppVersion(String version) {
        try {
            HttpClient httpClient = HttpClient.getInstance(MainActivity.this);
            httpClient.post("http://app-server.example/api/version/findNewVersion", RequestParams.getInstance(MainActivity.this).versionParams(version), new ResponseCallback() {
                @Override
                public void onSuccess(String responseBody) {
                    JSONObject jobj = null;
                    try {
                        jobj = new JSONObject(responseBody);
                        int result = jobj.getInt("result");
                        if (result == 1) {
                            return;
                        } else {
                            // Message.obtain takes a message from the shared pool instead of
                            // allocating a new one.
                            Message msg = Message.obtain();
                            msg.obj = jobj.getString("datas");
                            msg.what = 1;
                            messageHandler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String failureInfo) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传jpush
     */
    private void uploadPushRegId(String jpushId, String logintoken) {
        // Sends the push registration ID together with the login token as a GET request. The reply
        // is only logged under tag "6188", and failures are ignored.
        try {
            HttpClient httpClient = HttpClient.getInstance(MainActivity.this);
            httpClient.get("https://app-server.example/api/tnotifyApi/initJpushRegId", RequestParams.getInstance(MainActivity.this).jpushParams(jpushId, logintoken), new ResponseCallback() {
                @Override
                public void onSuccess(String responseBody) {
                    Log.i("6188", "---推送初始化-->>" + responseBody);
                }

                @Override
                public void onFailure(String failureInfo) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户数据
     **/
    private void uploadUserInfo() {
        // Posts the parameters that RequestParams.build produces for an empty argument. Both
        // success and failure callbacks are empty, so nothing depends on the result.
        try {
            HttpClient httpClient = HttpClient.getInstance(MainActivity.this);
            httpClient.post("http://app-server.example/api/userphoneinfoApi/uploadUserData", RequestParams.getInstance(MainActivity.this).build(""), new ResponseCallback() {
                @Override
                public void onSuccess(String responseBody) {
                }

                @Override
                public void onFailure(String failureInfo) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 退出确认对话框
     */
    private void showExitConfirm() {
        // The positive button calls finish and then System.exit(0), which ends the whole process.
        // The negative button only dismisses the dialog. The builder is kept in exitDialogBuilder.
        exitDialogBuilder = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.btn_star).setTitle("FunFun")
                .setMessage("确定要退出程序吗？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                finish();
                                System.exit(0);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
    }


    /**
     * 视频选择
     */
    private void showVideoMenu() {
        // Builds a bottom-anchored, full-width dialog with three entries: game recording, short
        // video and game list.
        final Dialog dialog = new Dialog(this, R.style._dialog);
        final View view = LayoutInflater.from(this).inflate(
                R.layout.zhongjian_layout, null);
        dialog.setContentView(view);
        LinearLayout luyouxiLayout = (LinearLayout) view.findViewById(R.id.luyouxiLayout);
        luyouxiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game recording entry only shows a toast and leaves the menu open.
                Toast.makeText(MainActivity.this.context, "小主功能正在搭建中~", Toast.LENGTH_SHORT).show();
            }
        });
        LinearLayout duanshiLayout = (LinearLayout) view.findViewById(R.id.duanshipLayout);
        duanshiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a stored token, the menu closes and the recorder opens with limits of 5000
                // to 15000 ms, meaning clips of 5 to 15 seconds, and editing after recording
                // enabled. Without a token, GrenActivity is opened instead.
                dialog.dismiss();
                if (!TextUtils.isEmpty(MainActivity.this.prefs.getString(MainActivity.this.prefs.tokenKey, ""))) {
                    Intent shortIntent = new Intent(MainActivity.this.context, TCVideoRecordActivity.class);
                    shortIntent.putExtra("record_config_min_duration", 5000);
                    shortIntent.putExtra("record_config_max_duration", 15000);
                    shortIntent.putExtra("record_config_aspect_ratio", 0);
                    shortIntent.putExtra("record_config_recommend_quality", 1);
                    shortIntent.putExtra("record_config_home_orientation", 1);
                    shortIntent.putExtra("record_config_touch_focus", true);
                    shortIntent.putExtra("record_config_go_editer", true);
                    MainActivity.this.startActivity(shortIntent);
                } else {
                    AppUtils.getInstance(MainActivity.this.context).startActivity2(GrenActivity.class);
                }
            }
        });
        LinearLayout youxiLayout = (LinearLayout) view.findViewById(R.id.youxiLayout);
        youxiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the first page, starting at 0 with 10 items per page. The game list
                // dialog is not opened here; it appears later, when the response posts message 2.
                loadAccompanyGames(0, 10);
            }
        });

        // The layout params exist once setContentView has attached the view. Setting their width
        // to the screen width in pixels makes the sheet span the full display.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity makes the dialog sit at the bottom of the screen like a sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(dialogWindow.getAttributes());
        dialog.show();
    }

    /**
     * Shows a centred dialog listing gameShowList. Its "more games" button can replace that list
     * with installed apps in the same RecyclerView.
     */
    private void showGameListDialog() {
        final Dialog dialog = new Dialog(this, R.style._dialog);
        final View view = LayoutInflater.from(this).inflate(
                R.layout.wanq_home_youxilebiao_layout, null);
        dialog.setContentView(view);
        final TextView yxGameTitle = (TextView) view.findViewById(R.id.yxGameTitle);//游戏列表title
        final RecyclerView rv = (RecyclerView) view.findViewById(R.id.homeYouxiRecyc);
        // A grid layout manager with a span of 1, so items are laid out as a single vertical
        // column.
        rv.setLayoutManager(new OnegoGridLayoutManager(this, 1, OnegoGridLayoutManager.VERTICAL, false));
        rv.setHasFixedSize(true);
        final TextView genduoYouxi = (TextView) view.findViewById(R.id.homeGenduoYouxi);//更多游戏
        genduoYouxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a token, GrenActivity is opened and the dialog keeps its current list.
                if (TextUtils.isEmpty(prefs.getString(prefs.tokenKey, ""))) {
                    AppUtils.getInstance(MainActivity.this).startActivity2(GrenActivity.class);
                    return;
                }
                genduoYouxi.setVisibility(View.GONE);
                yxGameTitle.setText("本地应用");
                // With a token, the button is hidden, the title changes and the adapter is swapped
                // for the installed-app list. That list is built from accompanyGameList as it
                // stands at the moment of the tap.
                List<TAccompanyGame> accompanyGameList = getInstalledGames();
                homeLuYouxiRecycleAdapter luyouxiAdapter = new homeLuYouxiRecycleAdapter(MainActivity.this, accompanyGameList);
                rv.setAdapter(luyouxiAdapter);
            }
        });
        // Kept in a field so that handler message 3 can refresh it. The adapter shares the
        // gameShowList object, so a later refill of that list is what such a refresh displays.
        gameListAdapter = new homeYouxiLbiaoRecycleAdapter(this, gameShowList);
        rv.setAdapter(gameListAdapter);
        gameListAdapter.setListener(new com.game.wanq.player.model.homeYouxiLbiaoRecycleAdapter.OnGameClickListener() {
            @Override
            public void onClick2(Object o, boolean isInstalled) {
                dialog.dismiss();
                if (isInstalled) {
                    AppUtils.getInstance(MainActivity.this.context).launchApp(((TGameShow) o).gamePkgname);
                } else {
                    Intent intent = new Intent(MainActivity.this.context, GameXqingActivity.class);
                    intent.putExtra("gameid", ((TGameShow) o).gameId);
                    MainActivity.this.context.startActivity(intent);
                }
            }
        });
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(dialogWindow.getAttributes());
        dialog.show();
        // Closes the loading dialog left by loadAccompanyGames, if one was created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 游戏列表
     */
    private void loadAccompanyGames(int start, int pageSize) {
        // A new LoadingDialog is created and shown on each call, and the field is overwritten.
        // Both callbacks dismiss the dialog held in the field at the time they run.
        try {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            HttpClient httpClient = HttpClient.getInstance(MainActivity.this);
            httpClient.get("http://app-server.example/api/tusersaccompanyApi/gameList", RequestParams.getInstance(MainActivity.this).gameListParams(start, pageSize), new ResponseCallback() {
                @Override
                public void onSuccess(String responseBody) {
                    loadingDialog.dismiss();
                    String datas;
                    try {
                        JSONObject jobj = new JSONObject(responseBody);
                        int result = jobj.getInt("result");
                        // Any result other than 0 returns early: the lists keep their previous
                        // contents and no dialog opens.
                        if (result != 0) {
                            return;
                        }
                        // The lists are cleared only after a success result and before parsing. If
                        // the parsing below then fails, they are left empty or partly filled.
                        gameShowList.clear();
                        accompanyGameList.clear();
                        datas = jobj.getString("datas");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // "datas" is itself a JSON string holding a "user" array and a "system"
                        // array. getJSONArray throws if either key is missing, and the empty catch
                        // then swallows the error, so message 2 is never sent.
                        JSONObject jd = new JSONObject(datas);
                        userGameArray = jd.getJSONArray("user");
                        JSONArray sysGameArray = jd.getJSONArray("system");
                        //系统游戏
                        if (sysGameArray != null && sysGameArray.length() > 0) {
                            // System entries go into gameShowList only, with a null drawable. Each
                            // missing field falls back to "" or 0.0 without skipping the entry.
                            for (int i = 0; i < sysGameArray.length(); i++) {
                                JSONObject jsonObject = sysGameArray.getJSONObject(i);
                                String pid = "";
                                try {
                                    pid = jsonObject.getString("pid");
                                } catch (Exception e) {
                                }
                                String gameId = "";
                                try {
                                    gameId = jsonObject.getString("gameId");
                                } catch (Exception e) {
                                }

                                String gameIcon = "";
                                try {
                                    gameIcon = jsonObject.getString("gameIcon");
                                } catch (Exception e) {
                                }
                                String gameName = "";
                                try {
                                    gameName = jsonObject.getString("gameName");
                                } catch (Exception e) {
                                }
                                Double gameScore = 0.0;
                                try {
                                    gameScore = jsonObject.getDouble("gameScore");
                                } catch (Exception e) {
                                }
                                String gamePkgname = "";
                                try {
                                    gamePkgname = jsonObject.getString("gamePkgname");
                                } catch (Exception e) {
                                }
                                String gameDownurl = "";
                                try {
                                    gameDownurl = jsonObject.getString("gameDownurl");
                                } catch (Exception e) {
                                }
                                gameShowList.add(new TGameShow(pid, gameId, gameIcon, null, gameName, gameScore, gamePkgname, gameDownurl));
                            }
                        }

                        //用户游戏
                        if (userGameArray != null && userGameArray.length() > 0) {
                            // User entries are appended after the system entries in gameShowList
                            // and are also added to accompanyGameList, each with an icon taken
                            // from the installed app when one exists.
                            for (int i = 0; i < userGameArray.length(); i++) {
                                JSONObject jsonObject = userGameArray.getJSONObject(i);
                                String pid = "";
                                try {
                                    pid = jsonObject.getString("pid");
                                } catch (Exception e) {
                                }
                                String gameId = "";
                                try {
                                    gameId = jsonObject.getString("gameId");
                                } catch (Exception e) {
                                }

                                String gameIcon = "";
                                try {
                                    gameIcon = jsonObject.getString("gameIcon");
                                } catch (Exception e) {
                                }
                                String gameName = "";
                                try {
                                    gameName = jsonObject.getString("gameName");
                                } catch (Exception e) {
                                }
                                Double gameScore = 0.0;
                                try {
                                    gameScore = jsonObject.getDouble("gameScore");
                                } catch (Exception e) {
                                }
                                String gamePkgname = "";
                                try {
                                    gamePkgname = jsonObject.getString("gamePkgname");
                                } catch (Exception e) {
                                }
                                // Null when no non-system installed package has this name. An
                                // empty name also gives null, since no installed package has an
                                // empty name.
                                Drawable gameIconDrawble = getInstalledIcon(gamePkgname);
                                String gameDownurl = "";
                                try {
                                    gameDownurl = jsonObject.getString("gameDownurl");
                                } catch (Exception e) {
                                }
                                gameShowList.add(new TGameShow(pid, gameId, gameIcon, gameIconDrawble, gameName, gameScore, gamePkgname, gameDownurl));
                                accompanyGameList.add(new TGameShow(pid, gameId, gameIcon, gameIconDrawble, gameName, gameScore, gamePkgname, gameDownurl));
                            }
                        }
                        // The dialog is built from the handler and not here. Message 2 is sent
                        // only when both arrays have been parsed without an exception.
                        messageHandler.sendEmptyMessage(2);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String failureInfo) {
                    // Only the loading dialog is closed on failure; the lists keep whatever they
                    // held before.
                    loadingDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取安装游戏图标
    private Drawable getInstalledIcon(String gamePkgname) {
        // Walks every installed package on each call and returns the icon of the first non-system
        // package whose name equals gamePkgname. It is called once per user game, so the cost is
        // the number of user games times the number of installed packages.
        PackageManager pManager = getPackageManager();//获取包管理器
        //通过包管理器获取所有已安装程序的信息
        List<PackageInfo> packageInfos = pManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            //过滤掉系统程序
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0 && packageInfo.packageName.equals(gamePkgname)) {
                return packageInfo.applicationInfo.loadIcon(pManager);
            }
        }
        return null;
    }

    /**
     * Lists every non-system installed package except this app. Each one gets the matching pid and
     * flag 1 if its package name appears in accompanyGameList, or "" and flag 0 otherwise.
     */
    private List<TAccompanyGame> getInstalledGames() {
        PackageManager pManager = getPackageManager();//获取包管理器
        //通过包管理器获取所有已安装程序的信息
        List<PackageInfo> packageInfos = pManager.getInstalledPackages(0);
        List<TAccompanyGame> accompanyGameList2 = new ArrayList<>();
        //通过安装的包信息过滤出实际应用
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            //过滤掉系统程序
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0 && !packageInfo.packageName.equals(getPackageName())) {
                // An empty accompanyGameList skips the inner loop, so every installed app is added
                // with flag 0.
                if (!accompanyGameList.isEmpty()) {
                    for (int j = 0; j < accompanyGameList.size(); j++) {
                        // A match adds the flagged entry and breaks before the last-index check,
                        // so a package is never added twice. Example with the list [a, b]: package
                        // b fails at j=0 and matches at j=1, giving flag 1; package c fails at j=0
                        // and j=1, and j==1 adds it with flag 0.
                        if (accompanyGameList.get(j).gamePkgname.equals(packageInfo.packageName)) {
                            accompanyGameList2.add(new TAccompanyGame(accompanyGameList.get(j).pid, packageInfo.applicationInfo.loadIcon(pManager), String.valueOf(packageInfo.applicationInfo.loadLabel(pManager)), packageInfo.packageName, 1));
                            break;
                        }
                        if (j == accompanyGameList.size() - 1) {
                            accompanyGameList2.add(new TAccompanyGame("", packageInfo.applicationInfo.loadIcon(pManager), String.valueOf(packageInfo.applicationInfo.loadLabel(pManager)), packageInfo.packageName, 0));
                        }
                    }
                } else {
                    accompanyGameList2.add(new TAccompanyGame("", packageInfo.applicationInfo.loadIcon(pManager), String.valueOf(packageInfo.applicationInfo.loadLabel(pManager)), packageInfo.packageName, 0));
                }
            }
        }
        return accompanyGameList2;
    }

    /**
     * Holds the activity through a weak reference, so a pending message does not keep a destroyed
     * activity in memory. Any message sets tabLayout's background from backgroundBitmap, as long
     * as the activity can still be reached.
     */
    static class BackgroundHandler extends Handler {
        private final WeakReference<MainActivity> activityRef;

        public BackgroundHandler(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            MainActivity activity = this.activityRef.get();
            if (activity != null) {
                // setBackground exists from API 16; older devices use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    activity.tabLayout.setBackground(new BitmapDrawable(activity.getResources(), activity.backgroundBitmap));
                } else {
                    activity.tabLayout.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), activity.backgroundBitmap));
                }
            }
        }
    }

    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_APN_SETTINGS
    };


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs for any request code once EasyPermissions reports a grant. It repeats the likes
        // check, the user-info upload and the version check that onCreate started.
        checkLikeList();
        uploadUserInfo();
        checkAppVersion(AppUtils.getInstance(this).getVersionCode() + "");
        Log.i("6188", "--onPermissionsGranted-->>");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial is only logged; no request is retried.
        Log.i("6188", "--onPermissionsDenied-->>");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the raw results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //检测默认喜好
    private void checkLikeList() {
        // Posts the like-list parameters. A result of 0 opens BqianWebActivity, and any other
        // result does nothing. Parse errors are printed; network failures and errors thrown while
        // starting the request are silently ignored.
        try {
            HttpClient httpClient = HttpClient.getInstance(this);
            httpClient.post("http://app-server.example/api/auserlikeApi/findLikeList", RequestParams.getInstance(this).likeListParams(), new ResponseCallback() {
                @Override
                public void onSuccess(String responseBody) {
                    JSONObject jobj = null;
                    try {
                        jobj = new JSONObject(responseBody);
                        int result = jobj.getInt("result");
                        if (result == 0) {
                            AppUtils.getInstance(MainActivity.this).startActivity2(BqianWebActivity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String failureInfo) {

                }
            });

        } catch (Exception e) {

        }
    }
}
