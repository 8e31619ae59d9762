/*
 * Shows, in a WebView, the team chat page for the user and room named in the Intent. onCreate
 * reads the "uid" and "rid" extras, turns on JavaScript and DOM storage, and exposes this activity
 * to page scripts as AndroidObj. Links to the service host stay inside the view and other links go
 * to the browser. The chat page is loaded with both ids in its query, and the back area and the
 * page's ViewBack call both close the screen.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanq.create.player.R;
import com.game.wanq.player.utils.AppUtils;

/**
 * 组队聊天webview: the team room "rid" of user "uid".
 */
public class ZDuiLWebActivity extends Activity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleText;
    private WebView webView;

    /** The "uid" and "rid" extras: the user and the team room the page shows. */
    private String uid;
    private String rid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        rid = getIntent().getStringExtra("rid");
        setContentView(R.layout.wanq_zduil_web_layout);
        backLayout = (LinearLayout) findViewById(R.id.fanhui);
        titleText = (TextView) findViewById(R.id.CText);
        webView = (WebView) findViewById(R.id.zduilWeb);
        backLayout.setOnClickListener(this);
        titleText.setText("组队聊天");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.addJavascriptInterface(this, "AndroidObj");
        // 重写WebViewClient()方法确保同站点的网页还在WebView上显示，其他站点的交给浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // getHost is null for a link with no host, which fails the comparison, so the link
                // goes to the browser; case is ignored.
                if ("service.example".equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    AppUtils.openInBrowser(view.getContext(), url);
                }
                // Returning true for each link means the WebView never navigates by itself;
                // same-host links load only through the explicit loadUrl.
                return true;
            }
        });
        // Both ids are joined into the query as given, so uid "7" and rid "3" give "?uid=7&rid=3".
        webView.loadUrl("http://service.example/static/app/StarPlay-app/onePlay-zdliao.html?uid=" + uid + "&rid=" + rid);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fanhui) {
            finish();
        }
    }

    /**
     * Page script calls AndroidObj.ViewBack() to close the screen, so the method name must match
     * the script's call.
     */
    @JavascriptInterface
    public void ViewBack() {
        finish();
    }
}
