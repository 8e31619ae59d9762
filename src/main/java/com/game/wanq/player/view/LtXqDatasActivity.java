/*
 * Shows a web page in a WebView and links it to the app. onCreate sets up the view, exposes this
 * activity to page scripts as "AndroidObj", and loads the URL from the "gameid" extra. onResume
 * installs a client that keeps same-host links in the view, sends other links to the browser, and
 * after a same-host page loads calls the page's setgameId with the stored user value and the "pid"
 * extra joined by '#'. When the page asks for a file, the gallery picker opens. onActivityResult
 * hands a compressed copy of the chosen image back through the pending callback, which is cleared
 * after each delivery.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.game.wanq.player.utils.FileUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import java.io.File;
import com.game.wanq.player.utils.AppUtils;

public class LtXqDatasActivity extends Activity {
	
	private PrefsHelper prefs;
	private String userToken;
	private String playerId;
	private WebView webView;
	private ValueCallback<Uri> singleFileCallback;
	/**
	 * Set by onShowFileChooser and nulled once a result is passed back, so each picker result
	 * reaches only one pending page request.
	 */
	private ValueCallback<Uri[]> multiFileCallback;
	private final int requestCodeSingle=1;
	private final int requestCodeMulti=2;
	/**
	 * Target path for the compressed copy. openFilePicker resets it, and resolveResultUri swaps
	 * its extension for the picked file's.
	 */
	private String tempFilePath = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PrefsHelper.getInstance(this);
		playerId = getIntent().getStringExtra("pid");
		// Falls back to an empty string when the key is absent. onResume rereads it so a value
		// changed while paused is used for the next injection.
		userToken = prefs.getString(prefs.userIdKey, "");
		setContentView(R.layout.wanq_dongtai_layout);
		webView = (WebView) this.findViewById(R.id.webview);
		webView.requestFocus();
		WebSettings webSettings = webView.getSettings();;
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportMultipleWindows(true);
        webSettings.setUserAgentString("User-Agent");
		// Page scripts can call the @JavascriptInterface methods here, such as setRegMoney,
		// through AndroidObj.
		webView.addJavascriptInterface(this, "AndroidObj");
		webView.setWebChromeClient(new FileChooserClient());
		webView.loadUrl(getIntent().getStringExtra("gameid"));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		userToken = prefs.getString(prefs.userIdKey, "");
		// A new client replaces the old one on every resume, so its callbacks see the current
		// activity state.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String host = Uri.parse(url).getHost();
				// Only hosts are compared, ignoring case. A link whose host matches the start
				// URL's host loads here, and a link with no host goes to the browser. Returning
				// true in both branches stops the WebView's own loading.
				if (host != null && host.equalsIgnoreCase(Uri.parse(getIntent().getStringExtra("gameid")).getHost())) {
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
				String startUrl = getIntent().getStringExtra("gameid");
				String startHost = startUrl == null ? null : Uri.parse(startUrl).getHost();
				// Returns early when the start URL has no host or the finished page is on another
				// host, so the token is injected only into pages on the start host.
				if (startHost == null || url == null || !startHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
					return;
				}
				// evaluateJavascript needs API 19, so older devices fall back to a javascript:
				// URL. With token "u1" and pid "7" the call is setgameId('u1#7').
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					webView.loadUrl("javascript:setgameId('" + userToken + "#" + playerId + "')");
				} else {
					webView.evaluateJavascript("javascript:setgameId('" + userToken + "#" + playerId + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            handleResult(value);
                        }
                        
                        public void handleResult(String value) {
                        }
                    });
				}
			}
		});
	}
	
	@JavascriptInterface
	public void setRegMoney() {
		finish();
	}
	
	private class FileChooserClient extends WebChromeClient {
		@Override
		public boolean onShowFileChooser(
				WebView webView, ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams) {
			// Returning true tells the WebView the app will deliver the result later through this
			// callback.
			multiFileCallback=filePathCallback;
			openFilePicker(requestCodeMulti);
			return true;
		}
		@Override public void onProgressChanged(WebView view, int newProgress) { super.onProgressChanged(view, newProgress); }
	}

	@Override
    public void onDestroy() {
        if (webView != null) {  
			webView.destroy();  
        }  
        super.onDestroy();
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Uri uri;
		// With no request pending there is nothing to answer, so the picker result is dropped.
		if (singleFileCallback == null && multiFileCallback == null) {
			return;
		}
		switch (requestCode) {
		case requestCodeSingle:
			uri = resolveResultUri(intent);
			if (singleFileCallback != null) {
				singleFileCallback.onReceiveValue(uri);
				singleFileCallback = null;
			}
			break;
		case requestCodeMulti:
			try {
				uri = resolveResultUri(intent);
				// A cancelled pick gives a null intent and so a null uri. The empty array still
				// completes the request, so the page can open the chooser again.
				if (uri == null) {
					multiFileCallback.onReceiveValue(new Uri[]{});
					multiFileCallback = null;
					return;
				}
				if(multiFileCallback != null && uri != null) {
					multiFileCallback.onReceiveValue(new Uri[]{uri});
					multiFileCallback = null;
				}
			} catch(Exception e) {
				// On any failure the request is answered with null and cleared, so it is not left
				// hanging.
				if (multiFileCallback != null) {
					multiFileCallback.onReceiveValue(null);
				}
				multiFileCallback = null;
				e.printStackTrace();
			}
			break;
		}
	}
	
	private void openFilePicker(int requestCode) {
		// Creates the temp directory if needed and deletes any earlier compress.png, so the path
		// always points at output from the current pick.
		tempFilePath = Environment.getExternalStorageDirectory().getPath() + "/wanq/temp";
		File tempDir = new File(tempFilePath);
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		tempFilePath += File.separator + "compress.png";
		File tempFile = new File(tempFilePath);
		if (tempFile.exists()) {
			tempFile.delete();
		}
	    Intent filePickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	    startActivityForResult(filePickerIntent, requestCode); 
	}
	
	private Uri resolveResultUri(Intent data) {
		if (data == null) return null;		
		Uri originUri = data.getData();
		String path = getPathFromUri(originUri);
		if (path == null) {
			return originUri;
		}
		// The extension is the text after the last dot. For /x/photo.jpg, type is "jpg" and
		// .../compress.png becomes .../compress.jpg.
		String[] array = path.split("\\.");
		String type = null;
		if (array != null) {
			type = array[array.length - 1];
		}
		if (type != null) {
			array = tempFilePath.split("\\.");
			tempFilePath = array[0] + "." + type;
		}
		File targetFile;
		try {
			targetFile= FileUtils.compressImage(path, tempFilePath);
		} catch(Exception e) {
			// If compression fails, the page gets the original picked uri instead.
			return originUri;
		}
		return Uri.fromFile(targetFile);
	}
	
	/**
	 * 通过uri获取文件的绝对路径
	 */
	public String getPathFromUri(Uri uri){
		String path = null;
		if (uri == null) {
			return null;
		}
		// A missing scheme or the file scheme uses the uri path directly. The content scheme reads
		// the DATA column, and any other scheme returns null, so resolveResultUri hands back the
		// original uri.
		String scheme = uri.getScheme();
		if (scheme == null) {
			path = uri.getPath();
		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			path = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null,
					null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					if (index > -1) {
						path = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return path;
	}
}
