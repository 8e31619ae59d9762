/*
 * Shows a web page in a WebView and lets the page's script drive native screens through methods
 * exposed as AndroidObj. onCreate sends two integer intent extras to the page as query parameters.
 * Links to the page's own host stay inside the WebView, and other URLs go to an external browser.
 * When the page reports a tapped item, clickData parses the JSON array it sends into itemList and
 * passes that list and the tapped index to SpingGdActivity. The other bridge methods open chat,
 * profile, game, search or registration screens, return the stored user id, or close this screen.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.game.wanq.player.model.bean.ItemData;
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
import com.game.wanq.player.newwork.activity.SearchActivity;

public class GDuoWebActivity extends Activity {
    private WebView webView;
    /**
     * Both default to 0 when the launching intent lacks the extra, and both go to the page
     * unchanged as query parameters.
     */
    private int type,typeFG;
    private PrefsHelper prefs;
    /**
     * Reused buffer that parseItems fills. clickData clears it before each parse so a second tap
     * does not add to the previous list.
     */
    private List<ItemData> itemList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        prefs = PrefsHelper.getInstance(this);
        itemList = new ArrayList<>();
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type",0);
        typeFG = getIntent().getIntExtra("typeFG", 0);
        setContentView(R.layout.wanq_gduoweb_layout);
        webView=findViewById(R.id.gduoWeb);
        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//能执行js
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUserAgentString("User-Agent");
        // Registering this Activity exposes each @JavascriptInterface method below to page script
        // as AndroidObj.name. The WebView calls these methods on its own bridge thread, not the
        // main thread.
        webView.addJavascriptInterface(this,"AndroidObj");//向网页暴露本Activity的js接口
        // The extras go into the query string, so type=2 and typeFG=1 load the page with
        // ?type=2&typeFG=1.
        webView.loadUrl("https://server.example/static/app/StarPlay-app-v2.0/onePlay-fans.html?type="+type+"&typeFG="+typeFG);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // shouldOverrideUrlLoading returns true in both branches, so the WebView never follows a
        // link by itself. Same-host http(s) links are loaded into this view explicitly, and all
        // other links open externally.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isAppPage(url)) {
                    view.loadUrl(url);
                } else {
                    AppUtils.openInBrowser(view.getContext(), url);
                }
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }
    /**
     * 系统返回键
     */
    @Override
    public void onBackPressed() {
        // Back first steps through the page's history. The Activity closes only when the WebView
        // has no earlier page.
        if (webView !=null && webView.canGoBack()){
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * webView js调用的方法
     * 关闭视图的方法
     * 必须加@JavascriptInterface
     */
    @JavascriptInterface
    public void ViewBack(){
        // Page script calls this to close the screen directly.
        finish();
    }

    /**
     * webView js调用的方法
     * 点击item跳转的方法
     * 必须加@JavascriptInterface
     */
    @JavascriptInterface
    public void clickData(String listData, int positionIs){
        if (listData != null){
            try {
                // Clearing first keeps entries from an earlier tap out of the new list.
                itemList.clear();
                parseItems(listData);
                Intent intent = new Intent(GDuoWebActivity.this,SpingGdActivity.class);
                Bundle bundle = new Bundle();//用于在活动之间传送数据
                // The keys listObject and position are what SpingGdActivity receives, as one
                // Serializable list and one int.
                bundle.putSerializable("listObject",(Serializable) itemList);
                bundle.putInt("position",positionIs);//传入当前位置
                intent.putExtras(bundle);
                // Called as an instance reference to the static constant, so it is the same
                // FLAG_ACTIVITY_NEW_TASK used elsewhere.
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            //没有返回数据
            Toast.makeText(this,"没有返回给我数据!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * webView js调用的方法
     * 跳转游戏页的方法
     * 必须加@JavascriptInterface
     */
    @JavascriptInterface
    public void clickData(String gid){
        Log.i("6188","--clickData---HomeTwoActivity>>"+gid);
        Intent intent = new Intent(GDuoWebActivity.this, HomeTwoActivity.class);
        intent.putExtra("gameid", gid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * webView js调用的方法
     * 跳转私聊的方法
     * 必须加@JavascriptInterface
     */
    @JavascriptInterface
    public void startDLiao(String userId,String photo,String userName){
        //私聊
        if(TextUtils.isEmpty(prefs.getString(prefs.userIdKey,""))){
            // An empty or absent stored user id means nobody is signed in, so the registration
            // screen opens instead of a chat.
            AppUtils.getInstance(this).startActivity2(GrenActivity.class);
        }else{
            // When the target id equals the stored id, nothing happens, so no chat is opened with
            // oneself.
            if(!userId.equals(prefs.getString(prefs.userIdKey,""))){
                Intent it = new Intent(GDuoWebActivity.this,DLiaoWebActivity.class);
                // Only the id, name and photo from the page are known here. The remaining three
                // TUsers fields are empty strings.
                TUsers tUsers = new TUsers(userId,userName,photo,"","","");
                it.putExtra("tUsers",tUsers);     //会话人的ID,昵称,头像
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            }
        }
    }

    /**
     * webView js调用的方法
     * 点击用户的方法
     * 必须加@JavascriptInterface
     */
    @JavascriptInterface
    public void startUser(String uid) {
        // For the signed-in user's own id, the profile tab in MainActivity is selected through its
        // static fields, and nothing happens if either field is still null. Any other id opens
        // LoginCGActivity with that uid.
        if (uid.equals(prefs.getString(prefs.userIdKey,""))){
            //是自己 就切换MainActivity的页面
            if(MainActivity.fragmentSwitcher!=null && MainActivity.grenLayout!=null){
                MainActivity.fragmentSwitcher.selectTab(MainActivity.grenLayout);
            }
        } else {
            //其他用户
            Intent intent=new Intent(this, LoginCGActivity.class);
            intent.putExtra("uid",uid);
            startActivity(intent);
        }
    }

    /**
     * webView js调用的方法
     * 搜索页调用的方法
     * 必须加@JavascriptInterface
     */
    @JavascriptInterface
    public void searchData(){
        AppUtils.getInstance(this).startActivity2(SearchActivity.class);
    }

    /**
     * webView js调用的方法
     * 获取uid
     * 必须加@JavascriptInterface
     * 返回值:uid
     */
    @JavascriptInterface
    public String getUid(){
        // Returns an empty string when no user is stored, so the page can treat "" as signed out.
        return prefs.getString(prefs.userIdKey,"");
    }

    /**
     * True only for an http or https URL whose host matches the loaded page's host, compared
     * case-insensitively. For example, an HTTPS link to that host passes, while a mailto: link,
     * another host, or a null or empty URL returns false.
     */
    private boolean isAppPage(String url){
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "server.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Turns a JSON array of item objects into ItemData entries appended to itemList. Each key is
     * read in its own try, so a missing or mistyped value keeps its default ("", 0 or 0.0) instead
     * of dropping the item. For example, {"pid":"a","zanCount":"x"} gives pid a and zanCount 0.
     */
    private void parseItems(String content){
        try {
            // Empty input returns at once, and the list stays empty because clickData has already
            // cleared it.
            if (TextUtils.isEmpty(content)) return;
            String pid, title, gid, gname, gicon, gvideo, image, imageAll, intro, userId;
            int type, zanCount, plNumber;
            Double gscore;
            TUsers tUsers;
            TGame tGame;
            TUsersYueNumber tUsersYueNumber;
            Integer numberYue, numberShang, numberShare, numberZan;
            // Text that is not a JSON array throws here, and the outer catch leaves itemList
            // empty. An element that is not an object throws at getJSONObject and ends the loop,
            // keeping the items added before it.
            JSONArray jsonArray = new JSONArray(content);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObject = jsonArray.getJSONObject(i);
                // Every field is reset for each element so values from the previous item never
                // carry over.
                pid = "";
                type = 0;
                title = "";
                gid = "";
                gname = "";
                gicon = "";
                gvideo = "";
                image = "";
                imageAll = "";
                intro = "";
                zanCount = 0;
                userId = "";
                plNumber = 0;
                gscore = 0.0;
                tUsers = null;
                tGame = null;
                tUsersYueNumber = null;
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
                    // Only intro is trimmed, which removes leading and trailing whitespace from
                    // the description text.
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
                    gscore = itemObject.getDouble("gscore");
                } catch (Exception e) {
                }
                // tUsers stays null when the item has no user object. When the object exists, each
                // missing inner key becomes an empty string.
                try {
                    JSONObject uObject = itemObject.getJSONObject("user");
                    String _userId = "", nickName = "", loginName = "", password = "", icon = "", intro2 = "";
                    try {
                        _userId = uObject.getString("pid");
                    } catch (Exception e) {
                    }
                    try {
                        intro2 = uObject.getString("intro");
                    } catch (Exception e) {
                    }
                    try {
                        nickName = uObject.getString("nickName");
                    } catch (Exception e) {
                    }
                    try {
                        icon = uObject.getString("icon");
                    } catch (Exception e) {
                    }
                    try {
                        loginName = uObject.getString("loginName");
                    } catch (Exception e) {
                    }
                    try {
                        password = uObject.getString("password");
                    } catch (Exception e) {
                    }
                    tUsers = new TUsers(_userId, nickName, icon, intro2, loginName, password);
                } catch (Exception e) {
                }
                // Same pattern as the user block: tGame stays null without a game object, and its
                // missing keys become empty strings.
                try {
                    JSONObject gObject = itemObject.getJSONObject("game");
                    String _gid = "", gname2 = "", gicon2 = "";
                    try {
                        _gid = gObject.getString("pid");
                    } catch (Exception e) {
                    }
                    try {
                        gname2 = gObject.getString("name");
                    } catch (Exception e) {
                    }
                    try {
                        gicon2 = gObject.getString("icon");
                    } catch (Exception e) {
                    }
                    tGame = new TGame(_gid, gname2, gicon2);
                } catch (Exception e) {
                }
                // tUsersYueNumber stays null without a userNumber object. Each counter is reset to
                // 0 right before its own read, so a missing counter is 0, not the previous item's
                // value.
                try {
                    JSONObject uyObject = itemObject.getJSONObject("userNumber");
                    String userid = "";
                    try {
                        userid = uyObject.getString("userid");
                    } catch (Exception e) {
                    }
                    numberYue = 0;
                    try {
                        numberYue = uyObject.getInt("numberYue");
                    } catch (Exception e) {
                    }
                    numberShang = 0;
                    try {
                        numberShang = uyObject.getInt("numberShang");
                    } catch (Exception e) {
                    }
                    numberShare = 0;
                    try {
                        numberShare = uyObject.getInt("numberShare");
                    } catch (Exception e) {
                    }
                    numberZan = 0;
                    try {
                        numberZan = uyObject.getInt("numberZan");
                    } catch (Exception e) {
                    }
                    tUsersYueNumber = new TUsersYueNumber(
                            userid, numberYue, numberShang, numberShare, numberZan);
                } catch (Exception e) {
                }
                // The literal "" fills a constructor slot that this parser never reads from the
                // JSON.
                itemList.add(new ItemData(pid, type, title, gid, gname, gicon,
                        gscore, gvideo, image, imageAll, intro, zanCount, tUsersYueNumber,
                        userId, plNumber, "", tGame, tUsers));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
