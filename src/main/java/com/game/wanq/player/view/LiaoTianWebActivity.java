/*
 * Shows the web chat page in a WebView, passing the stored user id as a query parameter.
 * JavaScript and DOM storage are turned on, and the activity itself is exposed to the page as
 * "AndroidObj", so the page can call ViewBack to close the screen. Links to the service host stay
 * in the WebView and links to any other host open in the external browser.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;
import com.game.wanq.player.utils.AppUtils;

/**
 * 聊天界面webview
 */
public class LiaoTianWebActivity extends Activity {

    private String uid;
    private PrefsHelper prefs;
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = PrefsHelper.getInstance(this);
        // Defaults to "" when no id is stored, so the page then gets an empty uid parameter.
        uid = prefs.getString(prefs.userIdKey,"");

        setContentView(R.layout.wanq_liaotian_web_layout);

        webView = (WebView) findViewById(R.id.liaotianWeb);

        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        WebSettings wes = webView.getSettings();
        wes.setJavaScriptEnabled(true);
        wes.setDefaultTextEncodingName("utf-8");
        wes.setUserAgentString("User-Agent");
        // On API 17 and later, the page can call only methods marked @JavascriptInterface, which
        // here means ViewBack.
        webView.addJavascriptInterface(this, "AndroidObj");
        webView.loadUrl("http://service.example/static/app/StarPlay-app/onePlay-yiqiw.html?uid="+uid);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Keeps the default alert handling; overriding it has no other effect.
                return super.onJsAlert(view, url, message, result);
            }
        });
        // 重写WebViewClient()方法确保同站点的网页还在WebView上显示，其他站点的交给浏览器
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The host match ignores case, and a URL without a host yields null, which never
                // matches, so such a URL goes to the browser.
                if ("service.example".equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    AppUtils.openInBrowser(view.getContext(), url);
                }
                // Returning true stops the WebView's own load, so a same-host page loads only
                // through the loadUrl call above.
                return true;
            }

            // 页面载入完成时回调
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });


    }
    @JavascriptInterface
    public void  ViewBack(){
        finish();
    }
}
