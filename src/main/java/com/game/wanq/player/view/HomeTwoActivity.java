/*
 * Shows a forum game entry fetched by id. onCreate reads the "gameid" extra, sets up a cover
 * image, an HTML WebView and a one-column list of related games, then calls loadGameDetail. The
 * network callback parses the JSON into TGame items and a TForumGame, refilling the gameList
 * shared with the adapter, and sends message 1 to MessageHandler. The handler refreshes the list
 * and shows the cover with its close controls, or hides them when there is no cover URL. It then
 * passes the HTML content to loadContent, which cleans it with Jsoup and widens images before
 * display. Tapping a game opens its detail screen.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.TForumGame;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.mTwoRecycleAdapter;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.view.whget.MyRecyclerView;
import com.game.wanq.player.view.whget.OnegoGridLayoutManager;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class HomeTwoActivity extends Activity implements View.OnClickListener{
    private WebView contentWebView;
    private ImageView coverImage, closeImage;
    private MyRecyclerView gameRecycler;
    private mTwoRecycleAdapter gameAdapter;
    /**
     * This is the same list instance the adapter holds. The response parser clears and refills it
     * in place, so reassigning it would leave the adapter showing the old list.
     */
    private List<TGame> gameList;

    /**
     * Assigned by the response parser just before message 1 is sent. It stays null until the first
     * successful load.
     */
    private TForumGame forumGame;

    /**
     * Created in onCreate on the UI thread, so its messages are handled on that thread's looper.
     */
    private MessageHandler handler;

    private String gameId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameList = new ArrayList<>();
        handler = new MessageHandler();
        gameId = getIntent().getStringExtra("gameid");
        setContentView(R.layout.wanq_home_tewo_layout);
        coverImage = (ImageView) findViewById(R.id.homeTwoImage);

        closeImage = (ImageView) findViewById(R.id.closshomeTwoImage);
        closeImage.setOnClickListener(this);
        contentWebView = (WebView) findViewById(R.id.homeTwoText);
        gameRecycler = (MyRecyclerView) findViewById(R.id.hometwoRecyc);
        // A grid with a span count of 1, so games are laid out as a single vertical column.
        gameRecycler.setLayoutManager(new OnegoGridLayoutManager(this, 1, OnegoGridLayoutManager.VERTICAL, false));
        gameRecycler.setHasFixedSize(true);//用于优化
        gameAdapter = new mTwoRecycleAdapter(this,gameList);
        // Items reach the listener as Object and are cast to TGame. The game's pid becomes the
        // "gameid" extra of the detail screen.
        gameAdapter.setListener(new com.game.wanq.player.model.mTwoRecycleAdapter.GameClickListener() {
            @Override
            public void onGameClicked(Object object) {
                Intent activity = new Intent(HomeTwoActivity.this.getApplicationContext(), GameXqingActivity.class);
                activity.putExtra("gameid",((TGame)object).pid);
                activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(activity);
            }
        });
        gameRecycler.setAdapter(gameAdapter);
        loadGameDetail(gameId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closshomeTwoImage:
                finish();
                break;
        }
    }

    /**
     * Configures the WebView on every call and then loads the cleaned HTML as a UTF-8 document.
     * The base URL is null, so relative links and paths in the content do not resolve against any
     * site.
     */
    public void loadContent(String content) {
        WebSettings webSetting = contentWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // 设置出现缩放工具
        webSetting.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSetting.setDisplayZoomControls(false);
        contentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentWebView.setWebChromeClient(new WebChromeClient());
        contentWebView.setWebViewClient(new WebViewClient());
        WebSettings settings = contentWebView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBlockNetworkImage(false);
        // 设置http和https混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, http resources are loaded even inside https content. Older
            // versions keep the WebView default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        contentWebView.loadDataWithBaseURL(null, fixImageSize(content), "text/html", "UTF-8", null);
    }

    /**
     * Jsoup.clean with the relaxed whitelist keeps only its allowed tags and attributes, dropping
     * elements such as script. The cleaned result is parsed again so every remaining img can get
     * width 100% and height auto, which makes images fit the WebView width. Example: an img with
     * width 800 comes back with width 100% and height auto.
     */
    public String fixImageSize(String data) {
        Document doc = Jsoup.parse(Jsoup.clean(data, Whitelist.relaxed()));
        Elements images = doc.getElementsByTag("img");
        for (Element image : images) {
            image.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Acts only on what == 1, which is sent after forumGame and gameList are updated, so forumGame
     * is non-null here. Running the UI work in this handler keeps it on the thread that created
     * the handler.
     */
    private class MessageHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                gameAdapter.notifyDataSetChanged();
                String coverUrl = forumGame.videoImage;
                // An empty or null cover URL hides both the close image and the closshomeTwoText
                // view. Otherwise the cover loads at high priority with all disk caching, and both
                // close controls are shown.
                if(!TextUtils.isEmpty(coverUrl)){
                    Glide.with(HomeTwoActivity.this.getApplicationContext())
                            .load(coverUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(coverImage);
                    closeImage.setVisibility(View.VISIBLE);
                    findViewById(R.id.closshomeTwoText).setVisibility(View.VISIBLE);
                }else{
                    closeImage.setVisibility(View.GONE);
                    findViewById(R.id.closshomeTwoText).setVisibility(View.GONE);
                }
                loadContent(forumGame.content);
            }
        }
    }

    /**
     * Posts the id to the selectById endpoint. onSuccess acts only when the response's result is 0
     * and datas is a non-empty string; otherwise it returns without touching the UI. Failures and
     * exceptions thrown while posting are ignored, so the screen keeps its empty state.
     */
    public void loadGameDetail(String gameid) {
        try {
            HttpClient.getInstance(this).post("http://api.example/api/tforumgameApi/selectById", RequestParams.getInstance(this).selectForumGameById(gameid), new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.getInt("result") != 0) {
                            return;
                        }
                        String data = object.getString("datas");
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        JSONObject gameObject = new JSONObject(data);
                        // Each field is read with its own catch, so a missing or mistyped field
                        // keeps its default ("" or 0) instead of discarding the whole entry.
                        String pid = "";
                        try{pid = gameObject.getString("pid");}catch (Exception e){}
                        String userid ="";
                        try{userid = gameObject.getString("userid");}catch (Exception e){}
                        String title ="";
                        try{title = gameObject.getString("title");}catch (Exception e){}
                        int showNum =0;
                        try{showNum = gameObject.getInt("showNum");}catch (Exception e){}
                        String createTime ="";
                        try{createTime = gameObject.getString("createTime");}catch (Exception e){}
                        String objids ="";
                        try{objids = gameObject.getString("objids");}catch (Exception e){}
                        String videoImage = "";
                        try{videoImage = gameObject.getString("videoImage");}catch (Exception e){}
                        String contentIntroMedia = "";
                        try{contentIntroMedia = gameObject.getString("contentIntroMedia");}catch (Exception e){}
                        String content="";
                        try{content = gameObject.getString("content");}catch (Exception e){}
                        int status=0;
                        try{status = gameObject.getInt("status");}catch (Exception e){}
                        String adminId="";
                        try{adminId = gameObject.getString("adminId");}catch (Exception e){}
                        int zanCount=0;
                        try{zanCount = gameObject.getInt("zanCount");}catch (Exception e){}
                        int caiCount=0;
                        try{caiCount = gameObject.getInt("caiCount");}catch (Exception e){}
                        int scCount=0;
                        try{scCount = gameObject.getInt("scCount");}catch (Exception e){}
                        int plCount=0;
                        try{plCount = gameObject.getInt("plCount");}catch (Exception e){}
                        int froms=0;
                        try{froms = gameObject.getInt("froms");}catch (Exception e){}
                        JSONArray games = null;
                        try{games = gameObject.getJSONArray("games");}catch (Exception e){}
                        // The list is cleared only when a games array is present. Without one, the
                        // previous items stay and are passed on to the new TForumGame.
                        if(null != games){
                            gameList.clear();
                        }
                        for(int g=0;games != null && g<games.length();g++){
                            JSONObject gameJson = null;
                            try{gameJson = games.getJSONObject(g);}catch (Exception e){}
                            // Entries that are not JSON objects are skipped, so gameList can end
                            // up shorter than the array.
                            if(null == gameJson){
                                continue;
                            }
                            String gpid = "";
                            try{gpid = gameJson.getString("pid");}catch (Exception e){}
                            String name = "";
                            try{name = gameJson.getString("name");}catch (Exception e){}
                            String icon = "";
                            try{icon = gameJson.getString("icon");}catch (Exception e){}
                            // Logged through logLong so a long icon value is split into chunks
                            // rather than cut off.
                            logLong("6188","--icon--->>"+icon);
                            String manufacturerName = "";
                            try{manufacturerName = gameJson.getString("manufacturerName");}catch (Exception e){}
                            String topimg = "";
                            try{topimg = gameJson.getString("topimg");}catch (Exception e){}
                            String pkgname = "";
                            try{pkgname = gameJson.getString("pkgname");}catch (Exception e){}
                            String url = "";
                            try{url = gameJson.getString("url");}catch (Exception e){}
                            String intro = "";
                            try{intro = gameJson.getString("intro");}catch (Exception e){}
                            String gamecontent = "";
                            try{gamecontent = gameJson.getString("content");}catch (Exception e){}
                            gameList.add(new TGame(gpid,name,icon,manufacturerName,topimg,pkgname,url,intro,gamecontent));
                        }
                        forumGame = new TForumGame(pid,userid,title,showNum,createTime,objids,videoImage,contentIntroMedia,content,status,adminId,zanCount,caiCount,scCount,plCount,froms,gameList);
                        handler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String s) {

                }
            });
        } catch (Exception e) {

        }
    }

    // Logcat truncates long lines, so the message is written in chunks
    public void logLong(String logtag ,String str){
        // Each chunk holds 2001 minus the tag length characters, so the tag must be shorter than
        // 2001 characters for a chunk to have positive length. Example: tag "6188" (4 chars) gives
        // 1997, so a 4000-char message logs as 1997, 1997 and 6 characters.
        int ojbk = 2000;
        int deitLen = ojbk+1-logtag.length();
        while (str.length() > deitLen) {
            Log.i(logtag, str.substring(0, deitLen));
            str = str.substring(deitLen);
        }
        Log.i(logtag, str);
    }
}
