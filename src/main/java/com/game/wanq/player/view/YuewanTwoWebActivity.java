/*
 * Shows in a full-screen WebView the page whose address arrives in the "twourl" intent extra. It
 * registers the activity itself as the JavaScript object "AndroidObj" so the page can call back
 * into the app. initViews reads the extra and the preferences helper; initData then sets up the
 * WebView and loads the page. The @JavascriptInterface methods turn page calls into activity
 * starts, reads of the stored user id or unread count, or closing the screen. Links on the same
 * host as the launch page stay in the WebView, and other hosts go to AppUtils.openInBrowser.
 * clickData and parseItems share itemList, which is cleared, refilled from a JSON array the page
 * sends, and passed on in a Bundle.
 */
package com.game.wanq.player.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.AppUtils;
import com.wanq.create.player.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class YuewanTwoWebActivity extends BaseActivity {

    private WebView webView;
    /**
     * Launch address from the "twourl" extra. It is loaded in initData and is also the reference
     * host for deciding which links stay inside the WebView.
     */
    private String url;
    private FrameLayout rootLayout;
    /**
     * Buffer reused by clickData: it is cleared, filled by parseItems and then handed to
     * SpingGdActivity as a Serializable list.
     */
    private List<ItemData> itemList;
    /**
     * Source of the stored user id and unread count. The bridge methods below treat an empty
     * stored user id as no user.
     */
    private PrefsHelper userPrefs;

    @Override
    protected int getLayoutId() {
        return R.layout.bianqianweb_layout;
    }

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        itemList = new ArrayList<>();
        userPrefs = PrefsHelper.getInstance(this);
        Intent intent = getIntent();
        // Null if the extra is missing; initData passes the value straight to loadUrl.
        url = intent.getStringExtra("twourl");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads url, which initViews sets from the intent extra.
        rootLayout = (FrameLayout) findViewById(R.id.mRlall);
        webView = (WebView) findViewById(R.id.bqWeb);
        AppUtils.adaptStatusBar(this, rootLayout);
        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        //支持javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUserAgentString("User-Agent");

        // Exposes the public @JavascriptInterface methods of this activity to page scripts under
        // the name AndroidObj.
        webView.addJavascriptInterface(this, "AndroidObj");
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });
        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links whose host matches the launch URL's host, compared without case, are
                // loaded here. Links with no host or another host go to openInBrowser. Returning
                // true in both cases means the WebView never loads the link by itself.
                String host = Uri.parse(url).getHost();
                if (host != null && host.equalsIgnoreCase(Uri.parse(YuewanTwoWebActivity.this.url).getHost())) {
                    view.loadUrl(url);
                } else {
                    AppUtils.openInBrowser(view.getContext(), url);
                }
                return true;
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
            }

        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity outright instead of stepping back through the WebView's
        // history; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void ViewBack() {
        finish();
    }



    @JavascriptInterface
    public String wdxxnum() {
        // Returns the stored unread count as a decimal string, or "0" when nothing is stored, so
        // the page receives it as text.
        int num = userPrefs.getInt(userPrefs.unreadKey, 0);
        return num + "";
    }

    @JavascriptInterface
    public void startZDl(String uid, String rid) {
        // Passes both ids through unchanged to ZDuiLWebActivity.
        Intent intent = new Intent(this, ZDuiLWebActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("rid", rid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @JavascriptInterface
    public void startXXzz() {
        // A non-empty stored id opens XiaoXiZxActivity with that id as "pid"; an empty one starts
        // GrenActivity instead.
        String userId = userPrefs.getString(userPrefs.userIdKey, "");//用户id
        if (!TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(this, XiaoXiZxActivity.class);
            intent.putExtra("pid", userId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            AppUtils.getInstance(this).startActivity2(GrenActivity.class);
        }
    }

    @JavascriptInterface
    public void startUser(String uids) {
        String userId = userPrefs.getString(userPrefs.userIdKey, "");//用户id
        // uids must not be null here. When it equals the stored id nothing happens, so only other
        // users' ids open LoginCGActivity.
        if (!uids.equals(userId)) {
            Intent intent = new Intent(this, LoginCGActivity.class);
            intent.putExtra("uid", uids);
            startActivity(intent);
        }
    }

    @JavascriptInterface
    public void twoWeb() {
        // The stored user id and a fixed key are appended to this address as query parameters, and
        // this same activity class is reopened with the result as "twourl". With no stored id,
        // GrenActivity starts instead.
        String twoUrl = "http://host.example/static/app/activity/index.html";
        if (TextUtils.isEmpty(twoUrl)) {
            Toast.makeText(this, "为空", Toast.LENGTH_SHORT).show();
        } else {
            String userId = userPrefs.getString(userPrefs.userIdKey, "");//用户id
            if (!TextUtils.isEmpty(userId)) {
                Intent intent = new Intent(this, YuewanTwoWebActivity.class);
                intent.putExtra("twourl", twoUrl + "?uid=" + userPrefs.getString(userPrefs.userIdKey, "") + "&key=andorid");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                AppUtils.getInstance(YuewanTwoWebActivity.this).startActivity2(GrenActivity.class);
            }
        }
    }


    //打开对聊界面
    @JavascriptInterface
    public void startDLiao(String uids, String icons, String nickNames) {
        // With no stored id, GrenActivity starts, and when uids is the current user's own id
        // nothing happens. Otherwise a TUsers built from the id, nickname and icon, with the other
        // fields empty, is sent to DLiaoWebActivity.
        String userId = userPrefs.getString(userPrefs.userIdKey, "");//用户id
        if (TextUtils.isEmpty(userId)) {
            AppUtils.getInstance(this).startActivity2(GrenActivity.class);
        } else {
            if (!uids.equals(userId)) {
                Intent intent = new Intent(this, DLiaoWebActivity.class);
                intent.putExtra("tUsers", new TUsers(uids, nickNames, icons, "", "", ""));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    //获取用户ID
    @JavascriptInterface
    public String getUid() {
        // Returns "" when no user id is stored.
        String userId = userPrefs.getString(userPrefs.userIdKey, "");//用户id
        return userId;
    }

    @JavascriptInterface
    public void stratOrder(String pid, String gid, String userid, String p_logo, String time, String number, String price) {
        // Empty time and number fall back to defaults, but price has no default. An empty, null or
        // non-numeric price, or a non-integer number, makes parsing throw, and the method returns
        // without opening the order screen. Example: number "2" and price "15.5" give an OrderBean
        // with count 2 and price 15.5, while number "two" opens nothing.
        if (TextUtils.isEmpty(time)) {
            time = "今天-00:00";
        }
        if (TextUtils.isEmpty(number)) {
            number = "1";
        }


        OrderBean orderBean;
        try {
            orderBean = new OrderBean(pid, gid, userid, p_logo, time, Integer.parseInt(number), Double.parseDouble(price));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(this, LijiXdanActivity.class);
        intent.putExtra("orderData", orderBean);
        startActivity(intent);
    }


    //跳转到视频详情
    @JavascriptInterface
    public void clickData(String listStr, int position) {
        // A null list shows a toast and opens nothing.
        if (listStr != null) {
            try {
                // Cleared first so an earlier click's items are not sent again.
                itemList.clear();//先清空
                // parseItems catches its own errors, so malformed JSON leaves the list empty or
                // partly filled and SpingGdActivity still opens with it. position is passed
                // through unchanged and is not checked against the list size.
                parseItems(listStr);
                Intent intent = new Intent(this, SpingGdActivity.class);
                Bundle bundle = new Bundle();
                // The cast holds because itemList is an ArrayList.
                bundle.putSerializable("listObject", (Serializable) itemList);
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
     * Appends one ItemData to itemList for each object in the JSON array string; empty or null
     * input adds nothing.
     */
    private void parseItems(String data) {
        try {
            if (TextUtils.isEmpty(data)) return;
            JSONArray jsonArry = new JSONArray(data);
            // 解析json，缺失的字段保留默认值
            for (int i = 0; i < jsonArry.length(); i++) {
                JSONObject jsonObject = jsonArry.getJSONObject(i);
                // Each field is read in its own try, so a missing or unreadable key keeps its
                // default (empty string, 0 or 0.0) without dropping the item. Example:
                // [{"pid":"a","type":2}] yields one item with pid "a" and type 2. Its other text
                // fields are empty, its counts are 0, and its user, game and number objects are
                // null.
                String pid = "";
                try {
                    pid = jsonObject.getString("pid");
                } catch (Exception e) {
                }
                int type = 0;
                try {
                    type = jsonObject.getInt("type");
                } catch (Exception e) {
                }
                String title = "";
                try {
                    title = jsonObject.getString("title");
                } catch (Exception e) {
                }
                String gid = "";
                try {
                    gid = jsonObject.getString("gid");
                } catch (Exception e) {
                }
                String gname = "";
                try {
                    gname = jsonObject.getString("gname");
                } catch (Exception e) {
                }
                String gicon = "";
                try {
                    gicon = jsonObject.getString("gicon");
                } catch (Exception e) {
                }
                String gvideo = "";
                try {
                    gvideo = jsonObject.getString("gvideo");
                } catch (Exception e) {
                }
                String image = "";
                try {
                    image = jsonObject.getString("image");
                } catch (Exception e) {
                }
                String imageAll = "";
                try {
                    imageAll = jsonObject.getString("imageAll");
                } catch (Exception e) {
                }
                String intro = "";
                try {
                    // Only intro is trimmed of surrounding whitespace.
                    intro = jsonObject.getString("intro").trim();
                } catch (Exception e) {
                }
                int zanCount = 0;
                try {
                    zanCount = jsonObject.getInt("zanCount");
                } catch (Exception e) {
                }
                String userId = "";
                try {
                    userId = jsonObject.getString("userId");
                } catch (Exception e) {
                }
                int plNumber = 0;
                try {
                    plNumber = jsonObject.getInt("plNumber");
                } catch (Exception e) {
                }
                Double gscore = 0.0;
                try {
                    gscore = jsonObject.getDouble("gscore");
                } catch (Exception e) {
                }
                // Stays null when "user" is absent or not an object. When it is present, each
                // missing sub-field becomes an empty string.
                TUsers tUsers = null;
                try {
                    JSONObject userJsonObject = jsonObject.getJSONObject("user");
                    String uid = "";
                    try {
                        uid = userJsonObject.getString("pid");
                    } catch (Exception e) {
                    }
                    String uintro = "";
                    try {
                        uintro = userJsonObject.getString("intro");
                    } catch (Exception e) {
                    }
                    String nickName = "";
                    try {
                        nickName = userJsonObject.getString("nickName");
                    } catch (Exception e) {
                    }
                    String icon = "";
                    try {
                        icon = userJsonObject.getString("icon");
                    } catch (Exception e) {
                    }
                    String loginName = "";
                    try {
                        loginName = userJsonObject.getString("loginName");
                    } catch (Exception e) {
                    }
                    String password = "";
                    try {
                        password = userJsonObject.getString("password");
                    } catch (Exception e) {
                    }
                    tUsers = new TUsers(uid, nickName, icon, uintro, loginName, password);
                } catch (Exception e) {
                }

                // Same pattern for "game": null if absent, otherwise pid, name and icon with
                // empty-string defaults.
                TGame tGame = null;
                try {
                    JSONObject gameJsonObject = jsonObject.getJSONObject("game");
                    String gamepid = "";
                    try {
                        gamepid = gameJsonObject.getString("pid");
                    } catch (Exception e) {
                    }
                    String gname2 = "";
                    try {
                        gname2 = gameJsonObject.getString("name");
                    } catch (Exception e) {
                    }
                    String gicon2 = "";
                    try {
                        gicon2 = gameJsonObject.getString("icon");
                    } catch (Exception e) {
                    }
                    tGame = new TGame(gamepid, gname2, gicon2);
                } catch (Exception e) {
                }

                // Same pattern for "userNumber", with its four counts defaulting to 0.
                TUsersYueNumber tUsersYueNumber = null;
                try {
                    JSONObject userNumberJsonObject = jsonObject.getJSONObject("userNumber");

                    String userid2 = "";
                    try {
                        userid2 = userNumberJsonObject.getString("userid");
                    } catch (Exception e) {
                    }

                    Integer numberYue2 = 0;
                    try {
                        numberYue2 = userNumberJsonObject.getInt("numberYue");
                    } catch (Exception e) {
                    }
                    Integer numberShang2 = 0;
                    try {
                        numberShang2 = userNumberJsonObject.getInt("numberShang");
                    } catch (Exception e) {
                    }
                    Integer numberShare2 = 0;
                    try {
                        numberShare2 = userNumberJsonObject.getInt("numberShare");
                    } catch (Exception e) {
                    }
                    Integer numberZan2 = 0;
                    try {
                        numberZan2 = userNumberJsonObject.getInt("numberZan");
                    } catch (Exception e) {
                    }
                    tUsersYueNumber = new TUsersYueNumber(userid2, numberYue2, numberShang2, numberShare2, numberZan2);
                } catch (Exception e) {
                }
                // The fixed empty string fills a slot that the JSON never supplies.
                ItemData itemData = new ItemData(pid, type, title, gid, gname, gicon, gscore, gvideo, image, imageAll, intro, zanCount, tUsersYueNumber, userId, plNumber, "", tGame, tUsers);
                itemList.add(itemData);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
