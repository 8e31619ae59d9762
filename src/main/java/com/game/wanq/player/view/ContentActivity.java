/*
 * Shows a web page in a WebView, at a base address plus the "pid" intent extra. The activity
 * registers itself with the page as "AndroidObj", so the page can read the stored user id or close
 * the screen. Links on the base address's host load inside the WebView; others go to an external
 * browser through AppUtils. onPageStarted records the current URL, and setUserId checks it before
 * handing out the id.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;
import com.game.wanq.player.utils.AppUtils;

public class ContentActivity extends Activity{
    private PrefsHelper spHelper;

    /**
     * onCreate appends the pid to this string; a missing extra appends "null". isAppPage compares
     * hosts against this field, and appending a query value leaves the host unchanged.
     */
    private String url="http://app-server.example/static/app/StarPlay-app/content.html?pid=";
    private WebView webView;
    private String userId;
    /**
     * Volatile because the WebViewClient callback writes it and the JavaScript bridge methods read
     * it, and WebView calls the bridge on a thread other than the UI thread.
     */
    private volatile String currentPageUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spHelper= PrefsHelper.getInstance(this);
        Intent intent=getIntent();
        String pid=intent.getStringExtra("pid");
        url+=pid;
        Log.i("6188","--load-url-->>"+url );
        setContentView(R.layout.wanq_web_layout);
        webView = (WebView) findViewById(R.id.webview);
        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);


        WebSettings webSettings= webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUserAgentString("User-Agent");
        // Exposes this activity's public @JavascriptInterface methods to page scripts as
        // AndroidObj.
        webView.addJavascriptInterface(this, "AndroidObj");
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from handling the link itself, so same-host
                // pages must be loaded explicitly here.
                if (isAppPage(url)) {
                    view.loadUrl(url);
                } else {
                    AppUtils.openInBrowser(view.getContext(), url);
                }
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before each load begins, so setUserId judges the page that is loading,
                // not the previous one.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }



    @JavascriptInterface
    //设置用户id给网页
    public String setUserId(){
        // Also returns "" before any page has started, because currentPageUrl is still null then.
        if(!isAppPage(currentPageUrl)){
            return "";
        }
        // Read fresh on every call, so a user id stored after the page opened is still returned;
        // an unset key yields "".
        userId=spHelper.getString(spHelper.userIdKey,"");
        if(!TextUtils.isEmpty(userId)){
            return userId;
        }else{
            return "";
        }
    }
    @JavascriptInterface
    //由网页调用，关闭当前界面
    public void setRegMoney(){
        // Both bridge methods close the activity without passing a result.
        finish();
    }
    @JavascriptInterface
    //设置退出当前界面
    public void ViewBack(){
        finish();
    }

    /**
     * Missing or empty URLs, and URLs without a host, return false. Hosts are compared ignoring
     * case, so a page whose host differs from the base address only in letter case still counts as
     * an app page.
     */
    private boolean isAppPage(String pageUrl){
        if(TextUtils.isEmpty(pageUrl)){
            return false;
        }
        String host=Uri.parse(pageUrl).getHost();
        return host!=null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }


}
