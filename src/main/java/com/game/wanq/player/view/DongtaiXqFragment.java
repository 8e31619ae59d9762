/*
 * Shows a game's web page in a WebView and links it with native code. onCreateView loads the page
 * for game.pid and the stored user id. onResume installs the client that keeps same-host links
 * inside the WebView, sends other hosts to the browser, and calls the page's setgameId after each
 * page finishes. The page can call back through the AndroidObj bridge to open LtXqDatasActivity.
 * When the page asks for a file, FileChooserChromeClient keeps the callback and opens the gallery,
 * and onActivityResult turns the pick into a Uri, compressed into a temp file when possible, to
 * answer that callback.
 */
package com.game.wanq.player.view;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.utils.FileUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import java.io.File;
import com.game.wanq.player.utils.AppUtils;

/**
 * 游戏动态H5详情
 *
 */
@SuppressLint("ValidFragment")
public class DongtaiXqFragment extends Fragment {

    private String userId;
    private PrefsHelper prefsHelper;
    private WebView webView;

    private ValueCallback<Uri> fileCallback;
    /**
     * Pending chooser callback from onShowFileChooser; it is answered and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri[]> fileCallbackMulti;
    private final int fileRequestCode = 1;
    private final int fileMultiRequestCode = 2;

    private String tempName = "";

    /**
     * Target of the compressed copy. openImagePicker resets it, and resolveImageUri gives it the
     * picked file's extension.
     */
    private String compressPath = "";

    /**
     * Set only through newInstance; onCreateView, onPageFinished and the bridge read its pid.
     */
    private TGame game;

    public static DongtaiXqFragment newInstance(TGame game) {
        return new DongtaiXqFragment(game);
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, which leaves game
     * unset.
     */
    public DongtaiXqFragment() {
    }

    private DongtaiXqFragment(TGame game) {
        this.game = game;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prefsHelper = PrefsHelper.getInstance(getActivity());
        // An empty string is used when no user id is stored, and it goes into the URL as it is.
        userId = prefsHelper.getString(prefsHelper.userIdKey, "");

        View view = inflater.inflate(R.layout.wanq_dongtai_layout, container, false);

        webView = view.findViewById(R.id.webview);

        webView.requestFocus();
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setUserAgentString("User-Agent");
        // Exposes this fragment's @JavascriptInterface methods to page scripts under the name
        // AndroidObj.
        webView.addJavascriptInterface(this, "AndroidObj");
        webView.setWebChromeClient(new FileChooserChromeClient());

        // The query string carries the game pid and the user id read above.
        webView.loadUrl("http://server.example/static/app/web/game-center.html?pid=" + game.pid
                + "&uid=" + userId);

        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back on key-down goes back in the page history and consumes the key. With no
                // history, returning false lets the host screen handle it.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();// 返回上一页面
                        return true;
                    }
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so setgameId gets the current id even if it changed while the
        // fragment was paused.
        userId = prefsHelper.getString(prefsHelper.userIdKey, "");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the checked host load in this WebView, and any other host goes to
                // AppUtils.openInBrowser. Returning true in both cases stops the WebView from
                // loading the link itself.
                if ("server.example".equalsIgnoreCase(Uri.parse(url).getHost())) {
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
                //传参数
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // Both ids are passed as one string joined by "#"; for example, user u1 and
                    // game g9 give setgameId('u1#g9'). evaluateJavascript does not exist before
                    // KitKat, so a javascript: URL is used there.
                    webView.loadUrl("javascript:setgameId('" + userId + "#" + game.pid + "')");
                } else {
                    webView.evaluateJavascript("javascript:setgameId('" + userId + "#" + game.pid + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            }
        });
    }

    @JavascriptInterface
    public void setRegMoney(String gameid) {
        // Called from page script as AndroidObj.setRegMoney. An empty or null id does nothing;
        // otherwise the detail screen opens with this game's pid and the given id.
        if (!TextUtils.isEmpty(gameid)) {
            Intent p = new Intent(getActivity(), LtXqDatasActivity.class);
            p.putExtra("pid", game.pid);
            p.putExtra("gameid", gameid);
            startActivity(p);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Destroying the WebView releases its page and native resources when the fragment goes
            // away.
            webView.destroy();
        }
        super.onDestroy();
    }

    private class FileChooserChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Only one pending callback is kept, so a new request replaces the previous one.
            fileCallbackMulti = filePathCallback;
            openImagePicker(fileMultiRequestCode);
            // Returning true marks the request as handled, so the callback must be answered later
            // in onActivityResult.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If no chooser is pending, there is nothing to answer.
        if (fileCallback == null && fileCallbackMulti == null) {
            return;
        }
        switch (requestCode) {
            case fileRequestCode:
                Uri uriUrl = resolveImageUri(data);
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(uriUrl);
                    fileCallback = null;
                }
                break;
            case fileMultiRequestCode:
                try {
                    Uri urisUri = resolveImageUri(data);
                    // A cancelled pick has no data and is answered with an empty array, which
                    // releases the callback; WebView expects every chooser callback to be answered
                    // once.
                    if (urisUri == null) {
                        fileCallbackMulti.onReceiveValue(new Uri[]{});
                        fileCallbackMulti = null;
                    } else {
                        if (fileCallbackMulti != null && urisUri != null) {
                            fileCallbackMulti.onReceiveValue(new Uri[]{urisUri});
                            fileCallbackMulti = null;
                        }
                    }
                } catch (Exception e) {
                    // On an unexpected error the callback gets null, which WebView treats as a
                    // cancel.
                    if (fileCallbackMulti != null) {
                        fileCallbackMulti.onReceiveValue(null);
                    }
                    fileCallbackMulti = null;
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    private void openImagePicker(int requestCode) {
        // Rebuilt on every pick because resolveImageUri rewrites its extension. The folder is
        // created first, and an old compress.png is removed.
        compressPath = Environment.getExternalStorageDirectory().getPath() + "/wanq/temp";

        File compressFile = new File(compressPath);
        if (!compressFile.exists()) {
            compressFile.mkdirs();
        }

        compressPath = compressPath + File.separator + "compress.png";

        compressFile = new File(compressPath);
        if (compressFile.exists()) {
            compressFile.delete();
        }

        // Gallery pick of a single image; the result returns to onActivityResult with the same
        // request code.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, requestCode);
    }

    private Uri resolveImageUri(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri imgUri = intent.getData();
        String imgPath = getPathFromUri(imgUri);
        // Without a file path, the original Uri is returned unchanged.
        if (imgPath == null) {
            return imgUri;
        }

        String[] fts = imgPath.split("\\.");
        String frp = null;
        if (fts != null) {
            // The last dot-separated part is taken as the extension; for example, a.jpg gives jpg,
            // so compress.png becomes compress.jpg.
            frp = fts[fts.length - 1];
        }
        if (frp != null) {
            compressPath = compressPath.split("\\.")[0] + "." + frp;
        }

        File compressf = null;
        try {
            compressf = FileUtils.compressImage(imgPath, compressPath);
        } catch (Exception e) {
        }

        // If compression throws or returns null, the original Uri is used, so the page still gets
        // the picked image.
        if (compressf == null) {
            return imgUri;
        }
        imgUri = Uri.fromFile(compressf);

        return imgUri;
    }

    public String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        // A Uri with no scheme or the file scheme already holds a path. A content Uri is looked up
        // in MediaStore's DATA column, and any other scheme yields null.
        if (uri.getScheme() == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return path;
    }
}
