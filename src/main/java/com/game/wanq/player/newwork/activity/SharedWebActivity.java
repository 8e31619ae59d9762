/*
 * A web screen that loads a page URL passed in by the launching intent and lets that page's script
 * trigger sharing and chat messages through a JavaScript bridge. The bridge builds an invite link
 * from the stored user id and a team id, then opens a one-key share panel or sends the link as a
 * chat text message. A WebViewClient shows a loading dialog while each page loads. It keeps links
 * on the starting host inside the WebView and hands other links to external apps. The activity
 * forwards pause, resume and destroy to the WebView, and the back key walks the web history first.
 * An optional bottom help bar opens a chat screen when tapped.
 */
package com.game.wanq.player.newwork.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.wanq.create.player.R;

import android.net.Uri;
import android.net.http.SslError;
import com.game.wanq.player.net.LoadingDialog;

import java.util.HashMap;

public class SharedWebActivity extends BaseActivity {

    /**
     * Base of every invite link; the query is appended directly, so with user id "42" and team id
     * "7" the link ends in "share?userId=42&teamId=7".
     */
    private static final String url_prex = "http://app.example/static/app/h5/#/pages/share/share?";

    /**
     * These view fields are package-private so SharedWebActivity_ViewBinding can assign and clear
     * them.
     */
    WebView webView;
    LinearLayout bottomLL;
    TextView feedBackTv;
    FrameLayout bottomFl;
    private String url;
    TextView textViewTv;
    private boolean showHelp;

    /**
     * Methods here run when the loaded page calls them from JavaScript, not from the UI thread.
     */
    public class ShareJsBridge {
        @JavascriptInterface
        public void shared(String teamId, int type, String teamName) {
            // Type 1 selects WeChat friends, 2 WeChat Moments and 3 QQ; any other type leaves the
            // name empty, and share() only skips setPlatform for null, so the empty name is still
            // passed on.
            String shareTypeName = "";
            //分享到微信好友
            if (1 == type) {
                shareTypeName = Wechat.NAME;
            }
            //分享到微信朋友圈
            if (2 == type) {
                shareTypeName = WechatMoments.NAME;
            }
            //QQ好友
            if (3 == type) {
                shareTypeName = QQ.NAME;
            }

            // These three values come from the stored profile and default to empty strings when
            // nothing is saved.
            String nickname = userInfo.getString(userInfo.nickNameKey, "");
            String uid = userInfo.getString(userInfo.userIdKey, "");
            String header = userInfo.getString(userInfo.iconKey, "");

            String shareUrl = url_prex + "userId=" + uid + "&teamId=" + teamId;
            String text = "";
            String title = "";
            // The team word 战队 is added only when missing, so "Alpha" becomes "Alpha战队" while
            // "Alpha战队" stays the same; without a team name a generic invite title is used.
            if (!StringUtil.isEmpty(teamName)) {
                if (!teamName.endsWith("战队")) {
                    teamName = teamName + "战队";
                }
                title = nickname + "邀请您加入" + teamName;
                text = nickname + "邀请您加入" + teamName;
            } else {
                title = nickname + "邀请您加入战队";
                text = nickname + "邀请您加入战队";
            }

            SharedWebActivity.this.share(shareTypeName, title, text, shareUrl, header);
        }

        @JavascriptInterface
        public void toMessage(String userId, String teamId) {
            // Sends the same invite link as a text message; the recipient id is the given user id
            // with "user" appended, so "15" goes to "15user".
            EMMessage emMessage = EMMessage.createTxtSendMessage(url_prex + "userId=" + userInfo.getString(userInfo.userIdKey, "") + "&teamId=" + teamId,
                    userId + "user");
            EMClient.getInstance().chatManager().sendMessage(emMessage);
        }
    }

    /**
     * Set in initViews and read by the bridge, so the bridge depends on initViews having run.
     */
    private PrefsHelper userInfo;

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setSupportZoom(false);//是否支持变焦
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        //缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //访问文件
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setAppCacheEnabled(true);
        //可以调试
        WebView.setWebContentsDebuggingEnabled(true);

        //交互
        webView.addJavascriptInterface(new ShareJsBridge(), "control");
        // The bridge added just above is reachable from page script as "control" and was
        // registered before loadUrl, so the first page can call it.
        Log.i("6188", "initWebview: = " + this.url);
        webView.loadUrl(this.url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bottom frame is shown only while the activity is not finishing, so a late
                // callback does not touch a screen that is closing.
                if (!isFinishing()) {
                    bottomFl.setVisibility(View.VISIBLE);
                }
                // Every page start shows the shared loading dialog and every finish dismisses it,
                // so in-page navigations also show it.
                LoadingDialog.getInstance(SharedWebActivity.this).dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //开始载入页面调用的，我们可以设定一个loading的页面，告诉用户程序在等待网络响应。
                LoadingDialog.getInstance(SharedWebActivity.this).show();
            }

            // Any certificate error cancels that load instead of continuing.
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslErrorInfo) {
                handler.cancel();//证书错误时取消加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //同站点链接在webview中跳转加载，其他站点交给外部浏览器
                Uri target = Uri.parse(url);
                String startUrl = SharedWebActivity.this.url;
                // The host is compared case-insensitively with the starting URL's host, so
                // "APP.example" matches "app.example" and the link loads in place.
                if (startUrl != null && target.getHost() != null
                        && target.getHost().equalsIgnoreCase(Uri.parse(startUrl).getHost())) {
                    view.loadUrl(url);
                    return true;
                }
                // Links to other hosts, or with no host at all, go to whichever app handles
                // ACTION_VIEW; if none exists only a warning is logged and the page stays put.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (ActivityNotFoundException e) {
                    Log.w("6188", "no activity for " + url);
                }
                // Returning true in both branches means the WebView never loads the URL itself.
                return true;
            }
        });
    }

    /**
     * Bound to taps on the bottom help bar by the view binding; it opens the chat screen with a
     * fixed recipient id.
     */
    public void onClikedView() {
        //start进入聊天页面
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("to_user_name", "00000000000000000000000000000001user");
            startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        String currentUrl = webView.getUrl();
        // On pages whose URL contains "banner/banner", web history is skipped and the key goes
        // straight to the activity's default handling.
        if (currentUrl != null && currentUrl.contains("banner/banner")) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && null != webView) {
            // Back steps through web history while there is any; only at the first page does the
            // default back action happen.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != webView) {
            // Passing pause and resume on to the WebView pauses and resumes its page while the
            // activity is not in front.
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // initData and initWebView read the URL, help flag and preferences set here, so this has
        // to run before them.
        this.url = getIntent().getStringExtra("url_s");
        showHelp = getIntent().getBooleanExtra("help_s", false);
        userInfo = PrefsHelper.getInstance(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The help bar is shown with its two text lines only when the launching intent sets
        // "help_s"; otherwise it takes no space.
        if (showHelp) {
            bottomLL.setVisibility(View.VISIBLE);
            feedBackTv.setText("为了为各位玩家提供更好的电竞体验度");
            textViewTv.setText("对创造玩家有什么建议或意见？大胆说想法");
        } else {
            bottomLL.setVisibility(View.GONE);
        }
        initWebView();
    }

    /**
     * The same link is used as both the title link and the share link, and the image is the user's
     * avatar URL.
     */
    private void share(String platform, String title, String text, String url, String imgUrl) {
        OnekeyShare oks = new OnekeyShare();
        if (null != platform) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // titleUrl跳转链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(text);
        // 图片链接
        oks.setImageUrl(imgUrl);
        // 分享链接
        oks.setUrl(url);
        // All three callbacks are empty, so the outcome of a share (success, error or cancel) is
        // ignored.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        oks.show(SharedWebActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shared_web_activity;
    }
}
