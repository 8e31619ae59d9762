/*
 * Opens the task page in a WebView, passing the stored user id, icon and nickname plus level and
 * experience from the launching intent as query parameters. `initViews` reads those values into
 * fields, and `initData` builds the page URL from them, so it needs them to be set first. The page
 * can close the screen by calling the exposed `ViewBack` method. Links to the portal host stay
 * inside the WebView and other links go to an external browser.
 */
package com.game.wanq.player.view;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;
import com.game.wanq.player.utils.AppUtils;

public class QdrwActivity extends BaseActivity {
    private WebView webView;
    private PrefsHelper prefs;
    private String userId;
    private String userIcon;
    private String nickName;
    private int level;
    private int exp;
    private int maxExp;

    @Override
    protected int getLayoutId() {
        return R.layout.wanq_rwqd_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        prefs = PrefsHelper.getInstance(this);
        userId = prefs.getString(prefs.userIdKey, "");
        userIcon = prefs.getString(prefs.iconKey, "");
        nickName = prefs.getString(prefs.nickNameKey, "");
        // The extras default to level 1 and 0 for both experience values when the caller leaves
        // them out.
        level = getIntent().getIntExtra("levelx", 1);
        exp = getIntent().getIntExtra("exp", 0);
        maxExp = getIntent().getIntExtra("maxExp", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.rwzhongxinWeb);
        webView.requestFocus();
        // JavaScript must be enabled for the page to run at all and for it to reach the
        // `AndroidObj` bridge. DOM storage lets the page keep local web storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置字符编码
        settings.setDefaultTextEncodingName("utf-8");
        // 设置 User-Agent
        settings.setUserAgentString("User-Agent");
        //5.添加参数类设置方法被js所访问
        webView.addJavascriptInterface(this, "AndroidObj");
        //6.加载网页
        webView.loadUrl("https://portal.example/" + "static/app/StarPlay-app/task.html" + "?" +
                "userid" + "=" + Uri.encode(userId) + "&" + "usericon" + "=" + Uri.encode(userIcon) + "&" + "niceName" + "=" + Uri.encode(nickName) + "&" + "level" + "=" + level + "&" + "exp" + "=" + exp + "&" + "maxExp" + "=" + maxExp);
        //7.在webview上弹出的东西,我这里是alert
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // Every navigation is claimed by returning true. Portal URLs are reloaded in this view,
        // and everything else goes to `AppUtils.openInBrowser`.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL with no host makes `getHost()` return null, which fails the
                // case-insensitive compare and goes to the browser.
                if ("portal.example".equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    AppUtils.openInBrowser(view.getContext(), url);
                }
                return true;
            }
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Called from page script as `AndroidObj.ViewBack()`. The annotation is what makes the method
     * reachable from JavaScript on API 17 and later.
     */
    @JavascriptInterface
    public void ViewBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity directly instead of stepping back through the WebView's
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
