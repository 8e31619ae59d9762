/*
 * Hosts a full-screen WebView that opens a fixed home page with JavaScript and DOM storage on. It
 * exposes the activity to the page under the name AndroidObj, so page script can call ViewBack to
 * close the screen. initData does the setup once the layout from getLayoutId is bound. The inner
 * client keeps navigation to the home page's scheme and host inside the WebView and hands every
 * other URL to AppUtils.openInBrowser.
 */
package com.game.wanq.player.newwork.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.wanq.create.player.R;
import com.game.wanq.player.utils.AppUtils;

public class GvrpActivity extends BaseActivity{
    /**
     * Also the reference for shouldOverrideUrlLoading: only links whose scheme and host match this
     * one stay inside the WebView.
     */
    private static final String HOME_URL = "http://webapp.example/static/app/xy.html";
    @BindView(R.id.mWebView)
    WebView mWebView;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData(Bundle savedInstanceState){
        mWebView.requestFocus();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setUserAgentString("User-Agent");
        //加载Js交互对象
        mWebView.addJavascriptInterface(this, "AndroidObj");


        mWebView.loadUrl(HOME_URL);
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        //设置Web视图
        mWebView.setWebViewClient(new webViewClient());
    }
    /**
     * Called by page script to close the screen; finishing the activity tears down the WebView
     * along with it.
     */
    @JavascriptInterface
    public void ViewBack(){
        finish();
    }
    @Override
    protected int getLayoutId(){
        return R.layout.webview_layout;
    }
    private class webViewClient extends WebViewClient {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            Uri home = Uri.parse(HOME_URL);
            // Example: a link to another path on the same host stays in the WebView, while a link
            // to another host, or to the same host with another scheme, goes to the external
            // browser. Returning true in both branches tells the WebView the app has handled the
            // load.
            if (home.getScheme().equals(uri.getScheme()) && home.getHost().equals(uri.getHost())) {
                view.loadUrl(url);
            } else {
                AppUtils.openInBrowser(view.getContext(), url);
            }
            return true;
        }
    }
}
