/*
 * Hosts a web page whose address arrives in the "twourl" intent extra and exposes this activity to
 * that page's JavaScript as "AndroidObj", so the page can close the screen, read the stored user
 * id and unread count, and open native screens. Links on the same host as the starting page stay
 * in the WebView; all other links are sent to AppUtils.openInBrowser. startXXzz and startDLiao
 * first read the stored user id and open GrenActivity instead when it is empty. clickData has
 * parseItems fill the shared items list from a JSON array, then passes that list and the tapped
 * position to SpingGdActivity.
 */
package com.game.wanq.player.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.game.wanq.player.model.bean.ItemData;
import com.game.wanq.player.model.bean.OrderBean;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.TUsersYueNumber;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.AppUtils;
import com.wanq.create.player.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@RequiresApi(api = Build.VERSION_CODES.M)
public class YuewanThereWebActivity extends Activity {
    private WebView webView;
    private FrameLayout rootLayout;
    /**
     * Kept in a field because shouldOverrideUrlLoading compares every clicked link's host against
     * this starting address.
     */
    private String url;
    /**
     * One list instance reused by every clickData call; parseItems appends to it and clickData
     * clears it first, so each launch carries only the latest array.
     */
    private List<ItemData> items = null;
    /**
     * Source of the stored user id (userIdKey) and unread count (unreadKey) that the bridge
     * methods read.
     */
    private PrefsHelper prefs;
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setTranslucentStatusBar(this);
        super.onCreate(savedInstanceState);
        // The window resizes when the keyboard opens so page inputs are not covered, and the
        // keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        items = new ArrayList<>();
        prefs = PrefsHelper.getInstance(this);
        url = getIntent().getStringExtra("twourl");
        setContentView(R.layout.bianqianweb_layout);
        rootLayout = (FrameLayout) findViewById(R.id.mRlall);
        webView = (WebView) findViewById(R.id.bqWeb);
        AppUtils.adaptStatusBar(this, rootLayout);
        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        //允许javaScript与android交互，参数2：android js调用java 具体方法时需要用到的标示
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        webSettings.setUserAgentString("User-Agent");//设置User-Agent
        // The page's scripts must use the name "AndroidObj"; on API 17 and later only the methods
        // marked @JavascriptInterface below can be called through it.
        webView.addJavascriptInterface(this, "AndroidObj");
        //        将访问的页面加载到webView
        webView.loadUrl(url);
        //        支持js弹出框
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Keeping the default result lets WebView show its standard dialog for page
                // alert() calls.
                return super.onJsAlert(view, url, message, result);
            }
        });
        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {
            //点击同站点的链接在本webView中显示，其他站点的交给浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Example: a link on the same host as the start page, compared without regard to
                // case, loads here. A link on another host, or one with no host such as a mailto:
                // link, goes to the external browser.
                String host = Uri.parse(url).getHost();
                if (host != null && host.equalsIgnoreCase(Uri.parse(YuewanThereWebActivity.this.url).getHost())) {
                    view.loadUrl(url);
                } else {
                    AppUtils.openInBrowser(view.getContext(), url);
                }
                // True in both branches, because the app has already handled the navigation
                // itself.
                return true;
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @JavascriptInterface
    public void ViewBack() {
        // Lets the page's own back control close this screen.
        finish();
    }

    @JavascriptInterface
    public String wdxxnum() {
        // The stored count defaults to 0 and is returned as text, so a stored 3 reaches the page
        // as "3".
        return prefs.getInt(prefs.unreadKey, 0) + "";
    }

    @JavascriptInterface
    public void startZDl(String uid, String rid) {
        // uid and rid are passed to ZDuiLWebActivity unchanged, with no login check.
        Intent intent = new Intent(this, ZDuiLWebActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("rid", rid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @JavascriptInterface
    public void startXXzz() {
        // An empty stored user id opens GrenActivity instead of the message screen.
        String mPid = prefs.getString(prefs.userIdKey, "");
        if (!TextUtils.isEmpty(mPid)) {
            Intent intent = new Intent(this, XiaoXiZxActivity.class);
            intent.putExtra("pid", mPid);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            AppUtils.getInstance(this).startActivity2(GrenActivity.class);
        }
    }

    /**
     * 进入个人主页
     */

    @JavascriptInterface
    public void startUser(String uid) {
        // Unlike startDLiao, this opens LoginCGActivity with the given uid whether or not a user
        // id is stored.
        Intent intent = new Intent(this, LoginCGActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    /**
     * 开始对聊
     */

    @JavascriptInterface
    public void startDLiao(String uid, String icon, String name) {
        String mPid = prefs.getString(prefs.userIdKey, "");
        if (TextUtils.isEmpty(mPid)) {
            AppUtils.getInstance(this).startActivity2(GrenActivity.class);

        } else {
            Intent intent = new Intent(this, DLiaoWebActivity.class);
            // Only id, name and icon come from the page; the last three TUsers fields are empty
            // strings.
            TUsers mTuser = new TUsers(uid, name, icon, "", "", "");
            intent.putExtra("tUsers", mTuser);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 获取用户id
     */

    @JavascriptInterface
    public String getUid() {
        // Returns an empty string when no user id is stored, which the page can check for.
        return prefs.getString(prefs.userIdKey, "");
    }

    /**
     * 开始订单
     */

    @JavascriptInterface
    public void stratOrder(String mImgUrl, String mTitles, String num, String danwei, String startTime, String day,
                           String xiadanPrice) {
        // A missing start time is replaced by a fixed default label, and a missing day count
        // becomes "1".
        if (TextUtils.isEmpty(startTime)) {
            startTime = "今天-00:00";
        }
        if (TextUtils.isEmpty(day)) {
            day = "1";
        }
        OrderBean orBean;
        try {
            // Example: day "2" and price "12.5" become 2 and 12.5. A non-numeric day, or a price
            // that is null or not a number, throws here, and the method returns without opening
            // the order screen.
            orBean = new OrderBean(mImgUrl, mTitles, num, danwei, startTime, Integer.parseInt(day),
                    Double.parseDouble(xiadanPrice));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(this, LijiXdanActivity.class);
        intent.putExtra("orderData", orBean);
        startActivity(intent);

    }

    /**
     * 列表详情
     */

    @JavascriptInterface
    public void clickData(String items1, int position) {
        // Only null is rejected here. An empty string passes, parseItems returns at once, and
        // SpingGdActivity receives an empty list.
        if (items1 != null) {
            try {
                // Cleared first so entries from an earlier tap do not pile up ahead of the new
                // ones.
                items.clear();
                parseItems(items1);
                Intent intent = new Intent(this, SpingGdActivity.class);
                Bundle bundle = new Bundle();
                // The position is passed on without being checked against the list size.
                bundle.putSerializable("listObject", (Serializable) items);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "没有返回给我数据!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 列表详情解析
     */
    private void parseItems(String json) {
        // The outer try stops the whole loop if the text is not a JSON array or an element is not
        // an object. Items already added are kept and the error is printed.
        try {
            if (TextUtils.isEmpty(json))
                return;
            JSONArray array = new JSONArray(json);
            for (int j = 0; j < array.length(); j++) {
                JSONObject itemObject = array.getJSONObject(j);
                JSONObject userObject;
                JSONObject gameObject;
                JSONObject userNumberObject;
                // Defaults used when a key is missing or has the wrong type. Each field is read in
                // its own try, so one bad field does not drop the item; for example, an item
                // without "zanCount" gets 0.
                String pid = "";
                int type = 0;
                String title = "";
                String gid = "";
                String gname = "";
                String gicon = "";
                String gvideo = "";
                String image = "";
                String imageAll = "";
                String intro = "";
                int zanCount = 0;
                String userId = "";
                int plNumber = 0;
                Double gscore = 0.0;
                TUsers userData;
                TGame gameData;
                TUsersYueNumber userNumbersData;
                try {
                    pid = itemObject.getString("pid");
                } catch (Exception e) {
                }
                try {
                    type = itemObject.getInt("type");
                } catch (Exception e) {
                }
                try {
                    title = itemObject.getString("title");
                } catch (Exception e) {
                }
                try {
                    gid = itemObject.getString("gid");
                } catch (Exception e) {
                }
                try {
                    gname = itemObject.getString("gname");
                } catch (Exception e) {
                }
                try {
                    gicon = itemObject.getString("gicon");
                } catch (Exception e) {
                }
                try {
                    gvideo = itemObject.getString("gvideo");
                } catch (Exception e) {
                }
                try {
                    image = itemObject.getString("image");
                } catch (Exception e) {
                }
                try {
                    imageAll = itemObject.getString("imageAll");
                } catch (Exception e) {
                }
                try {
                    // Only intro is trimmed; the other strings are stored exactly as received.
                    intro = itemObject.getString("intro").trim();
                } catch (Exception e) {
                }
                try {
                    zanCount = itemObject.getInt("zanCount");
                } catch (Exception e) {
                }
                try {
                    userId = itemObject.getString("userId");
                } catch (Exception e) {
                }
                try {
                    plNumber = itemObject.getInt("plNumber");
                } catch (Exception e) {
                }
                try {
                    // The boxed Double default stays 0.0 when "gscore" is absent or not numeric.
                    gscore = itemObject.getDouble("gscore");
                } catch (Exception e) {
                }
                try {
                    // A missing or non-object "user" sets userData to null. If it is present, each
                    // absent subfield becomes an empty string.
                    userObject = itemObject.getJSONObject("user");
                    String userPid = "";
                    String userIntro = "";
                    String nickName = "";
                    String icon = "";
                    String loginName = "";
                    String password = "";
                    try {
                        userPid = userObject.getString("pid");
                    } catch (Exception e) {
                    }
                    try {
                        userIntro = userObject.getString("intro");
                    } catch (Exception e) {
                    }
                    try {
                        nickName = userObject.getString("nickName");
                    } catch (Exception e) {
                    }
                    try {
                        icon = userObject.getString("icon");
                    } catch (Exception e) {
                    }
                    try {
                        loginName = userObject.getString("loginName");
                    } catch (Exception e) {
                    }
                    try {
                        password = userObject.getString("password");
                    } catch (Exception e) {
                    }
                    userData = new TUsers(userPid, nickName, icon, userIntro, loginName, password);
                } catch (Exception e) {
                    userData = null;
                }
                try {
                    // Same pattern as "user": a missing "game" object gives null, and absent name,
                    // icon or pid give empty strings.
                    gameObject = itemObject.getJSONObject("game");
                    String gamePid = "";
                    String gamename = "";
                    String gameicon = "";
                    try {
                        gamePid = gameObject.getString("pid");
                    } catch (Exception e) {
                    }
                    try {
                        gamename = gameObject.getString("name");
                    } catch (Exception e) {
                    }
                    try {
                        gameicon = gameObject.getString("icon");
                    } catch (Exception e) {
                    }
                    gameData = new TGame(gamePid, gamename, gameicon);
                } catch (Exception e) {
                    gameData = null;
                }

                /**
                 * 用户数字详情解析
                 *
                 */

                try {
                    // A missing "userNumber" object gives null. Inside it, an absent userid
                    // becomes "" and an absent counter becomes 0.
                    userNumberObject = itemObject.getJSONObject("userNumber");
                    String userid = "";
                    Integer numberYue = 0;
                    Integer numberShang = 0;
                    Integer numberShare = 0;
                    Integer numberZan = 0;
                    try {
                        userid = userNumberObject.getString("userid");
                    } catch (Exception e) {
                    }
                    try {
                        numberYue = userNumberObject.getInt("numberYue");
                    } catch (Exception e) {
                    }
                    try {
                        numberShang = userNumberObject.getInt("numberShang");
                    } catch (Exception e) {
                    }
                    try {
                        numberShare = userNumberObject.getInt("numberShare");
                    } catch (Exception e) {
                    }
                    try {
                        numberZan = userNumberObject.getInt("numberZan");
                    } catch (Exception e) {
                    }

                    userNumbersData = new TUsersYueNumber(userid, numberYue, numberShang, numberShare, numberZan);
                } catch (Exception e) {
                    userNumbersData = null;
                }
                // The nested user, game and count objects can each be null here, independently of
                // the flat fields.
                ItemData usData = new ItemData(pid, type, title, gid, gname, gicon, gscore, gvideo, image, imageAll,
                        intro, zanCount, userNumbersData, userId, plNumber, "", gameData, userData);
                // Items are appended in array order, so the position the page sends to clickData
                // indexes the same entry in this list.
                items.add(usData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
