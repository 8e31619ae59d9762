/*
 * Loads the payment URL from the "payurl" extra into a WebView and decides where each link it
 * navigates to goes. WeChat and Alipay scheme links are handed to other apps through ACTION_VIEW
 * intents, http and https links are loaded back into the same WebView, and all other links are
 * dropped. The back key steps back through the WebView's history before it leaves the activity.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wanq.create.player.R;

/** 访问WebView **/
public class PayWebActivity extends Activity {
    private WebView webView;

    private String payUrl;

    Handler handler = new Handler();

    /**
     * Reloads payUrl when run, so it depends on onCreate having set both webView and payUrl first.
     */
    Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            webView.loadUrl(payUrl);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 支付URL
        payUrl = getIntent().getStringExtra("payurl");

        setContentView(R.layout.wanq_payweb_layout);

        webView = (WebView) findViewById(R.id.payWeb);
        // The settings and the client are applied before the first loadUrl, so the first page
        // already runs with JavaScript enabled and no cache.
        configureWebView();

        webView.loadUrl(payUrl);
    }

    /**
     * 配置WebView
     */
    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); //支持js
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setDefaultTextEncodingName("UTF-8");//设置字符编码
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        settings.setAppCacheEnabled(false);
        settings.setBuiltInZoomControls(false); //不启用内置缩放控件
        settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 微信支付链接交给微信客户端处理
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    // Every branch returns true, so the WebView never navigates on its own; only
                    // the explicit loadUrl below changes its page.
                    return true;
                }

                // 支付宝链接交给支付宝客户端处理，未安装则提示安装
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    // startActivity throws when no app handles the scheme. In that case a dialog
                    // appears whose positive button opens the Alipay download page in another app.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(PayWebActivity.this).setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                }

                // Any link starting with "http", which includes https, is loaded into this same
                // WebView by hand.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                }

                // Links with any other scheme are consumed here and never loaded.
                return true;
            }
        });
    }

    // 设置回退,覆盖默认的后退键操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history; otherwise the default
        // handling runs and the activity is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
