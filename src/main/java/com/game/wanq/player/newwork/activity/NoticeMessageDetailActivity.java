package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

public class NoticeMessageDetailActivity extends BaseActivity {

    View statusBarV;
    TextView titleTv;
    WebView webview;

    /**
     * Both values come from intent extras and may be null when the starting intent lacks them.
     */
    private String title;

    private String content;

    @Override
    protected void initData(Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);
        titleTv.setText(title);
        // When StringUtil.isEmpty reports the content empty, nothing is loaded and only the title
        // shows.
        if (!StringUtil.isEmpty(content)) {
            if (content.startsWith("http://") || content.startsWith("https://")) {
                webview.loadUrl(content);
            } else {
                // With a null base URL and no history URL, the string is shown as inline HTML in
                // UTF-8.
                webview.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }
        }
    }

    /**
     * Called for the back image; it takes no view argument because this screen has only one
     * clickable view.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initViews() {
        super.initViews();
        title = getIntent().getStringExtra("title_tv");
        content = getIntent().getStringExtra("content");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notice_message_detail_activity;
    }
}
