/*
 * Shows the app's home web page inside a fragment, using the WebView from the imported smtt SDK
 * rather than android.webkit, with the stored user id appended to the page address. The fragment
 * registers itself as the JavaScript object "AndroidObj". Its @JavascriptInterface methods let the
 * page read the login flag, unread count and user id from PrefsHelper, step back in WebView
 * history, or start other activities. Links to the fixed host load in the WebView, and others go
 * to AppUtils.openInBrowser. Each finished page load stores the WebView in the static
 * WebViewHolder.webView field, where other code can reach it.
 */
package com.game.wanq.player.view;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.game.wanq.player.model.bean.OrderBean;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.WebViewHolder;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.AppUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wanq.create.player.R;

@RequiresApi(api = Build.VERSION_CODES.M)
public class YuwanWebFragment extends Fragment {
    private WebView webView;
    private PrefsHelper userPrefs;
    private FrameLayout rootLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userPrefs = PrefsHelper.getInstance(getActivity());
        View view = inflater.inflate(R.layout.wanq_yuewanweb_layout, container, false);
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        rootLayout = (FrameLayout) view.findViewById(R.id.mRlall);
        webView = (WebView) view.findViewById(R.id.yuewanWeb);
        AppUtils.adaptStatusBar(getActivity(), rootLayout);
        //支持javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
//        设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);//是否开启本地DOM存储
        webSettings.setSupportMultipleWindows(true);//当启用时，可以打开新的窗口
        webSettings.setAppCacheEnabled(true); //缓存
        webSettings.setGeolocationEnabled(true); //允许Web内容使用地理位置API
        webSettings.setDefaultTextEncodingName("utf-8"); //默认编码
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
//       缓存算法
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUserAgentString("User-Agent");
//       隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setDefaultTextEncodingName("utf-8");
//        注入
        webView.addJavascriptInterface(this, "AndroidObj");
        // With no stored user id, the query ends in an empty uid value.
        webView.loadUrl("https://host.example/static/app/app-v2.0/home.html?uid=" + userPrefs.getString(userPrefs.userIdKey, ""));
        Log.i("6188", "--url-->>https://host.example/static/app/app-v2.0/home.html?uid=" + userPrefs.getString(userPrefs.userIdKey, ""));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });
//        设置Web 视图
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the fixed host stays in the WebView, compared without case. Other links,
                // and links without a host, go to openInBrowser. Returning true stops the WebView
                // from loading them itself.
                if ("host.example".equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    AppUtils.openInBrowser(view.getContext(), url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, so once a page has loaded, the static holder
                // points to this fragment's WebView.
                WebViewHolder.webView = webView;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @JavascriptInterface
    public void ViewBack() {
        // Bridge calls arrive off the UI thread, so goBack is posted to the WebView to run on its
        // thread. When there is no history, nothing happens.
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                }
            });
        }
    }

    //判断是否登陆
    @JavascriptInterface
    public boolean loginType() {
        // Returns the stored flag, which is true when unset, and then stores false. A call
        // therefore reports true at most once until something stores true again. Example: with the
        // key unset, the first call returns true and the second returns false.
        boolean loginstate = userPrefs.getBoolean(userPrefs.loginStateKey, true);
        Log.i("6188", "-登陆状态--" + loginstate);
        userPrefs.put(userPrefs.loginStateKey, false);
        return loginstate;
    }

    @JavascriptInterface
    public String wdxxnum() {
        // Unread count as a decimal string, or "0" when nothing is stored.
        int no = userPrefs.getInt(userPrefs.unreadKey, 0);
        Log.i("6188", "-未读条数--" + no);
        return no + "";
    }

    @JavascriptInterface
    public void startWeb(String twoUrl) {
        Log.i("6188", "--startWeb-->>" + twoUrl);
        // An empty or null address opens nothing; otherwise it goes unchanged to
        // YuewanTwoWebActivity as "twourl".
        if (!TextUtils.isEmpty(twoUrl)) {
            Intent intent = new Intent(getActivity(), YuewanTwoWebActivity.class);
            intent.putExtra("twourl", twoUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    //进入娱乐厅
    @JavascriptInterface
    public void startChatRoom() {
        // A non-empty stored id opens LTShiActivity; an empty one opens GrenActivity.
        String userId = userPrefs.getString(userPrefs.userIdKey, "");//用户id
        if (!TextUtils.isEmpty(userId)) {
            AppUtils.getInstance(getActivity()).startActivity2(LTShiActivity.class);
        } else {
            AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
        }
    }

    //消息中心
    @JavascriptInterface
    public void startXXzz() {
        Log.i("6188", "--startXXzz-->>");
        String userId = userPrefs.getString(userPrefs.userIdKey, "");//用户id
        if (!TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(getActivity(), XiaoXiZxActivity.class);
            intent.putExtra("pid", userId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
        }
    }

    //互动中心
    @JavascriptInterface
    public void startHdzz() {
        Log.i("6188", "--startXXzz-->>");
        // Same id check as startXXzz, and it logs the same text, but opens HdongZxActivity when an
        // id is stored.
        String userId = userPrefs.getString(userPrefs.userIdKey, "");//用户id
        if (!TextUtils.isEmpty(userId)) {
            AppUtils.getInstance(getActivity()).startActivity2(HdongZxActivity.class);
        } else {
            AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
        }
    }

    //陪玩页面
    @JavascriptInterface
    public void startPlayerWActivity() {
        Log.i("6188", "--startPlayerWActivity-->>");
        // Opens StarPlayerWActivity without any check of the stored user id.
        Intent intent = new Intent(getActivity(), StarPlayerWActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @JavascriptInterface
    public void startZDl(String uid, String rid) {
        Log.i("6188", uid + "--startZDl-->>" + rid);
        // Both ids pass through unchanged.
        Intent intent = new Intent(getActivity(), ZDuiLWebActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("rid", rid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @JavascriptInterface
    public void startUser(String uids) {
        Log.i("6188", uids + "--startUser-->>");
        String userId = userPrefs.getString(userPrefs.userIdKey, "");//用户id
        // uids must not be null. The current user's own id opens nothing; any other id opens
        // LoginCGActivity.
        if (!uids.equals(userId)) {
            Intent intent = new Intent(getActivity(), LoginCGActivity.class);
            intent.putExtra("uid", uids);
            startActivity(intent);
        }
    }

    //打开对聊界面
    @JavascriptInterface
    public void startDLiao(String uids, String icons, String nickName) {
        Log.i("6188", uids + "--startDLiao-->>" + icons + "---nickName----" + nickName);
        String userId = userPrefs.getString(userPrefs.userIdKey, "");//用户id
        if (TextUtils.isEmpty(userId)) {
            AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
        } else {
            // The user's own id switches MainActivity to its grenLayout tab through static fields,
            // and only when both fields are set. Another id opens DLiaoWebActivity with a TUsers
            // holding the id, nickname and icon.
            if (uids.equals(userId)) {
                if (MainActivity.fragmentSwitcher != null && MainActivity.grenLayout != null) {
                    MainActivity.fragmentSwitcher.selectTab(MainActivity.grenLayout);
                }
            } else {
                Intent intent = new Intent(getActivity(), DLiaoWebActivity.class);
                intent.putExtra("tUsers", new TUsers(uids, nickName, icons, "", "", ""));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    //获取用户ID
    @JavascriptInterface
    public String getUid() {
        Log.i("6188", "--getUid-->>");
        // Returns "" when no id is stored.
        String userId = userPrefs.getString(userPrefs.userIdKey, "");//用户id
        return userId;
    }

    @JavascriptInterface
    public void stratOrder(String pid, String gid, String userid, String p_logo, String time, String number, String price) {
        // Same parsing as the activity's stratOrder: defaults for empty time and number, while a
        // bad or missing price or count aborts before LijiXdanActivity starts. Example: number ""
        // and price "9" give count 1 and price 9.0.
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
        Intent intent = new Intent(getActivity(), LijiXdanActivity.class);
        intent.putExtra("orderData", orderBean);
        startActivity(intent);
    }

}
