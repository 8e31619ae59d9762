/*
 * Opens the one-to-one chat web page in a WebView for the stored user. When a "tUsers" extra is
 * present, the URL also carries the other party's id, name and icon. Same-site links stay in the
 * view and other links go to the browser. The page can close the screen through
 * AndroidObj.ViewBack.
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
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;
import com.game.wanq.player.utils.AppUtils;

/**
 * 私聊界面webview: one-to-one chat page with the user passed as "tUsers".
 */
public class DLiaoWebActivity extends Activity implements View.OnClickListener {

    private PrefsHelper prefs;
    private LinearLayout backLayout;
    private TextView titleText;
    private WebView webView;

    /** 会话人: the "tUsers" extra (id, nickname, icon); absent when opened from the accompany page. */
    private TUsers tUsers;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PrefsHelper.getInstance(this);
        // This is null when the extra is missing; the title is then blank and the URL carries only
        // uid.
        tUsers = (TUsers) getIntent().getSerializableExtra("tUsers");
        setContentView(R.layout.wanq_dliao_web_layout);
        backLayout = (LinearLayout) findViewById(R.id.fanhui);
        titleText = (TextView) findViewById(R.id.CText);
        webView = (WebView) findViewById(R.id.dliaoWeb);
        backLayout.setOnClickListener(this);
        titleText.setText(tUsers != null ? tUsers.nickName : "");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.addJavascriptInterface(this, "AndroidObj");
        // 重写WebViewClient()方法确保同站点的网页还在WebView上显示，其他站点的交给浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the exact host service.example, in any letter case, stays in the view.
                if ("service.example".equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    AppUtils.openInBrowser(view.getContext(), url);
                }
                return true;
            }
        });
        // Name and icon are percent-encoded because they may hold spaces, slashes or other
        // characters that would break the query. pid is appended as it stands.
        webView.loadUrl("http://service.example/static/app/StarPlay-app/onePlay-dliao.html?uid=" + prefs.getString(prefs.userIdKey, "")
                + (tUsers != null ? "&toUid=" + tUsers.pid + "&toName=" + Uri.encode(tUsers.nickName) + "&toIcon=" + Uri.encode(tUsers.icon) : ""));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fanhui) {
            finish();
        }
    }

    @JavascriptInterface
    public void ViewBack() {
        finish();
    }
}
