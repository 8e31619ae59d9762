/*
 * Shows a paged game ranking with tabs for download, subscribe and new-add ordering, plus a title
 * bar that opens search or a user screen. A tab tap or a pull gesture resets or advances `page`
 * and calls a loader, which posts the server's `datas` string to `RankHandler`. The handler parses
 * it on the UI thread and appends `TGame` rows to `games`, the list the adapter renders. `rankGen`
 * is bumped on every tab switch and stamped on each ranking response, so a late reply for an old
 * tab is dropped instead of being mixed into the new list.
 */
package com.game.wanq.player.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.PhangbGameHorizontalScrollViewAdapter;
import com.game.wanq.player.model.PhangTagAdapter;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TLabel;
import com.game.wanq.player.model.bean.TPhangBQ;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.whget.OnegoGridLayoutManager;
import com.game.wanq.player.view.whget.PhHorizontalScrollView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.game.wanq.player.newwork.activity.SearchActivity;

/**
 * The activity is its own click listener for the title bar; `onClick` tells the search area and
 * the avatar area apart by view id.
 */
public class PhbangFragment extends Activity implements View.OnClickListener{
    private TextView titleText;
    private LinearLayout titleLayout;
    private CircleImageView avatarView;
    /**
     * Fixed tab entries built in `onCreate`; a tab's `pid` (1, 3 or 4), not its position, picks
     * the sort key.
     */
    private List<TPhangBQ> tags;
    private RecyclerView gameList;
    private List<TGame> games;
    /**
     * Chooses the loader for refresh and load-more: 1 uses the manufacturer list, any other value
     * uses the ranking list. Only 0 is assigned in this class.
     */
    private int listType;
    /**
     * Sort key sent with every ranking request and reused by refresh and load-more, so paging
     * stays on the tab last chosen.
     */
    private String sortKey;
    private PhangbGameHorizontalScrollViewAdapter gameAdapter;
    private PhangTagAdapter tagAdapter;
    /**
     * Receives parsed-ready payloads from the network callbacks and applies them to `games` on the
     * thread that created it.
     */
    private RankHandler handler;
    private PhHorizontalScrollView tagScrollView;
    /**
     * Reassigned to a fresh list for each parsed game, so every `TGame` keeps its own label list
     * rather than sharing one.
     */
    private List<TLabel> labels;//标签.
    private PrefsHelper prefs;
    /**
     * Zero-based page index sent with each request; reset to 0 on refresh or tab change,
     * incremented on load-more, and rolled back by a failed ranking load.
     */
    private int page;
    private PtrClassicFrameLayout refreshLayout;
    private LinearLayout searchLayout;
    /**
     * Generation counter for the ranking list. Responses carry the value current when they were
     * requested, and `RankHandler` ignores any whose value no longer matches.
     */
    private int rankGen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here on the main thread, so the no-arg `Handler` binds to the main looper and
        // every list change it makes runs on the UI thread. It must exist before the first load
        // below can post a result.
        handler=new RankHandler();
        prefs = PrefsHelper.getInstance(this);
        setContentView(R.layout.wanq_phbang_layout);
        // The title widgets live inside the included title bar, so each is looked up through that
        // container rather than from the activity root.
        titleText=(TextView)findViewById(R.id.title_phbang).findViewById(R.id.titleContText);
        titleLayout=findViewById(R.id.title_phbang).findViewById(R.id.titleLLayout);
        titleLayout.setOnClickListener(this);
        searchLayout = findViewById(R.id.title_phbang).findViewById(R.id.homesousuo);
        searchLayout.setOnClickListener(this);
        avatarView=findViewById(R.id.title_phbang).findViewById(R.id.titleLimage);
        tagScrollView=findViewById(R.id.phHorizontalView);
        gameList=findViewById(R.id.paihangbtemrecyclerView);
        refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.phangb_view_frame);
        // Lets the pull header show the last update time tracked against this activity.
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes `gameList` instead of the supplied content view, so whether a pull may
                // start is decided by the game list's own scroll position.
                return super.checkCanDoRefresh(frame, gameList, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, gameList, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is closed at once rather than after the data arrives, so the gesture
                // never waits on the network response.
                refreshLayout.refreshComplete();
                // A refresh restarts from the first page and empties the list first, so rows from
                // the reply are appended to an empty list rather than to old ones.
                page=0;
                games.clear();
                gameAdapter.notifyDataSetChanged();
                // `rankGen` is not bumped here, so a reply still pending for the same tab can
                // still be appended after the refresh.
                if(listType==1){
                    loadManufacturerGames(10);
                }else{
                    loadRanking(10,"","",sortKey);
                }
            }
            /**
             * 加载数据
             */
            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                refreshLayout.refreshComplete();
                // Load-more asks for the next page with the same size of 10. If that ranking
                // request fails, its failure handler rolls `page` back, so the next pull asks for
                // the same page again.
                page+=1;
                if(listType==1){
                    loadManufacturerGames(10);
                }else{
                    loadRanking(10,"","",sortKey);
                }
            }

        });
        // Pull tuning: a resistance of 1.7 makes the header move slower than the finger. A refresh
        // fires once the header is pulled to 1.2 times its height, and `setPullToRefresh(false)`
        // makes it fire on release rather than while pulling. The header closes over 1000 ms.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        titleText.setText("排行榜");
        // The list order sets the tab order on screen; the `pid` values are what the click handler
        // switches on.
        tags=new ArrayList<>();
        tags.add(new TPhangBQ(1,"下载榜"));
        tags.add(new TPhangBQ(3,"预约榜"));
        tags.add(new TPhangBQ(4,"新增榜"));
        tagAdapter=new PhangTagAdapter(this,tags);
        // The scroll view is given the tab count along with the adapter.
        tagScrollView.setAdapter(tagAdapter,tags.size());
        tagScrollView.setOnItemClickListener(new PhHorizontalScrollView.TagClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(View view, int pos) {
                view.setBackground(getResources().getDrawable(R.drawable.faxianbqian_background));
                // Example: tapping the second tab gives `pos` 1, so `pid` is 3 and the key becomes
                // "subscribe". A `pid` outside 1, 3 and 4 only clears the list and loads nothing.
                int pid=tags.get(pos).pid;
                // Bumping the generation before clearing makes any ranking reply still in flight
                // for the previous tab fail the check in `RankHandler`.
                rankGen++;
                page=0;
                games.clear();
                gameAdapter.notifyDataSetChanged();
                if(pid==1){
                    sortKey="download";
                    listType=0;
                    loadRanking(10,"","",sortKey);
                }else if(pid==3){
                    sortKey="subscribe";
                    listType=0;
                    loadRanking(10,"","",sortKey);
                }else if(pid==4){
                    sortKey="newadd";
                    listType=0;
                    loadRanking(10,"","",sortKey);
                }
            }
        });
        // `games` is created only here, after the listeners are installed. It must be set before
        // the first load, because refresh and tab handlers clear it and the adapter holds this
        // same list.
        games = new ArrayList<>();
        // A grid layout manager with a span count of 1 set to vertical, so the games show as a
        // single vertical column.
        gameList.setLayoutManager(new OnegoGridLayoutManager(PhbangFragment.this, 1, LinearLayoutManager.VERTICAL, false));
        gameList.setHasFixedSize(true);
        gameAdapter = new PhangbGameHorizontalScrollViewAdapter(PhbangFragment.this, games);
        gameList.setAdapter(gameAdapter);
        // Initial state matches the first tab: download order, ranking loader, page 0.
        sortKey="download";
        listType=0;
        loadRanking(10,"","",sortKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The avatar is reloaded on every resume from the stored icon URL, so a change made on
        // another screen shows when the user returns. An empty value falls back to the bundled
        // default image.
        if(!TextUtils.isEmpty(prefs.getString(prefs.iconKey,""))){
            Glide.with(PhbangFragment.this)
                    .load(prefs.getString(prefs.iconKey,""))
                    .priority(Priority.HIGH)
                    .into(avatarView);
        } else {
            avatarView.setImageDrawable(getResources().getDrawable(R.mipmap.wo));
        }
        // Redraws the rows on return. The null check covers a resume before the adapter exists.
        if(gameAdapter != null){
            gameAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载榜单
     * @param pageSize   单页数量
     * @param sortKey    排序key
     */
    private void loadRanking(int pageSize, String topId, String cstypeId, String sortKey){
        // `page` and `rankGen` are captured now, because both fields may change before the
        // callback runs.
        final int requestedPage = page;
        final int requestGen = rankGen;
        try {
            HttpClient.getInstance(this).post("http://portal.example/api/tgameApi/rankingList", RequestParams.getInstance(this).build(page,pageSize,topId,cstypeId,sortKey), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A `result` of 1 drops the reply without touching the list. Any other
                        // value is treated as data.
                        if(jsonObject.getInt("result") == 1){
                            return;
                        }
                        Message message = Message.obtain();
                        message.obj = jsonObject.getString("datas");
                        message.what = 2;
                        // The generation stamp lets `RankHandler` throw away replies that belong
                        // to a tab the user has already left.
                        message.arg1 = requestGen;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String response) {
                    // Rolls the page back only if the failed request was past page 0 and `page`
                    // has not moved since. Example: load-more sets page 2, the request fails, and
                    // `page` returns to 1. If a refresh reset it to 0 meanwhile, it is left alone.
                    if (requestedPage > 0 && page == requestedPage) page--;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载厂商列表
     * @param pageSize 单页数量
     */
    private void loadManufacturerGames(int pageSize){
        try {
            HttpClient.getInstance(this).post("http://portal.example/api/tmanufacturerApi/list", RequestParams.getInstance(this).manufacturerList(page,pageSize), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if(jsonObject.getInt("result") == 1){
                            return;
                        }
                        Message message = Message.obtain();
                        message.obj = jsonObject.getString("datas");
                        message.what = 0;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String response) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询用户对该条目的关注状态
     * @param position 位置
     * @param fuid     条目id
     */
    private void checkFollowState(int position, String fuid){
        try {
            HttpClient.getInstance(this).post("http://portal.example/api/tusersApi/findUserRelState", RequestParams.getInstance(this).userRelParams(0, fuid), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if(jsonObject.getInt("result") == 1){
                            return;
                        }
                        // Only a non-matching message marks the row; a missing `msg` key throws,
                        // is caught, and leaves the row unchanged.
                        if(!jsonObject.getString("msg").equals("未关注")){
                            Message message = Message.obtain();
                            message.obj = position;
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String response) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.homesousuo:
                AppUtils.getInstance(PhbangFragment.this).startActivity2(SearchActivity.class);
                break;
            case R.id.titleLLayout:
                // With a stored icon the user is treated as signed in: the avatar is refreshed and
                // `LoginCGActivity` is opened with the stored user id. Without one, `GrenActivity`
                // is opened instead.
                if(!TextUtils.isEmpty(prefs.getString(prefs.iconKey,""))){
                    Glide.with(this)
                            .load(prefs.getString(prefs.iconKey,""))
                            .priority(Priority.HIGH)
                            .into(avatarView);
                    Intent intent = new Intent(PhbangFragment.this, LoginCGActivity.class);
                    // `FLAG_ACTIVITY_NEW_TASK` asks the system to start the screen in a new task,
                    // or in an existing task for it if one is running.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("uid", prefs.getString(prefs.userIdKey,""));
                    startActivity(intent);
                }else {
                    AppUtils.getInstance(PhbangFragment.this).startActivity2(GrenActivity.class);
                }
                break;
        }
    }

    /**
     * 接收消息
     */
    @SuppressLint("HandlerLeak")
    private class RankHandler extends Handler {

        /**
         * Dispatches on `msg.what`: 0 appends manufacturer rows, 1 marks one row, 2 appends
         * ranking rows. Each case that changes `games` ends with `notifyDataSetChanged` so the
         * adapter redraws.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A parse error partway through keeps the rows already appended but skips the
                // final notify.
                case 0:
                    try {
                        JSONArray jsonArray = new JSONArray(msg.obj.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String pid = jsonObject.getString("pid");
                            String name = jsonObject.getString("name");
                            String icon = jsonObject.getString("icon");
                            Double score = jsonObject.getDouble("score");
                            String intro = jsonObject.getString("intro");
                            int sort=jsonObject.getInt("sort");
                            // Each manufacturer row is built with type 1, and a follow-state check
                            // is started for it with the loop index `i` as its position.
                            games.add( new TGame(1, pid,0,name,icon, score,intro, sort));
                            checkFollowState(i, pid);
                        }
                        gameAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // `obj` holds the boxed position posted by `checkFollowState`; the value 1 is
                    // written to that row's `cstype`.
                    games.get(Integer.parseInt(msg.obj.toString())).cstype=1;
                    gameAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // A reply whose stamp differs from the current `rankGen` came from an earlier
                    // tab and is discarded without parsing.
                    if (msg.arg1 != rankGen) {
                        break;
                    }
                    try {
                        JSONArray jsonArray = new JSONArray(msg.obj.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Empty objects in the array are skipped rather than turned into blank
                            // rows.
                            if(jsonObject != null && jsonObject.length() > 0){
                                String pid;
                                String name;
                                String pkgName;
                                String icon;
                                Double score;
                                String manufacturePid;
                                String manufactureName;
                                int istj;
                                int istjforum;
                                String topimg;
                                String video;
                                String detailimg;
                                String url;
                                String intro;
                                String content;
                                String version;
                                String updatetime;
                                int subscribe;
                                int installNum;
                                int downloadNum;
                                int commentNum;
                                int stagesNum;
                                int forumNum;
                                int subscribeNum;
                                Double controllerScore;
                                Double gameScore;
                                Double imageScore;
                                int goodScore;
                                int ungoodScore;
                                int userCollectionStatus;
                                String size;
                                // Each field is read in its own try block, so a missing or
                                // mistyped key only falls back to "" or 0 for that field instead
                                // of discarding the whole game. String values are trimmed.
                                try {
                                    pid = jsonObject.getString("pid").trim();
                                }catch (Exception e){
                                    pid = "";
                                }
                                try {
                                    name = jsonObject.getString("name").trim();
                                }catch (Exception e){
                                    name = "";
                                }
                                try {
                                    icon = jsonObject.getString("icon").trim();
                                }catch (Exception e){
                                    icon = "";
                                }
                                try {
                                    score = jsonObject.getDouble("score");
                                }catch (Exception e){
                                    score = 0.0D;
                                }
                                try {
                                    size = jsonObject.getString("size").trim();
                                }catch (Exception e){
                                    size = "";
                                }
                                try {
                                    manufacturePid = jsonObject.getString("manufacturerPid").trim();
                                }catch (Exception e){
                                    manufacturePid = "";
                                }
                                try {
                                    manufactureName = jsonObject.getString("manufacturerName").trim();
                                }catch (Exception e){
                                    manufactureName = "";
                                }
                                try {
                                    istj = jsonObject.getInt("istj");
                                }catch (Exception e){
                                    istj = 0;
                                }
                                try {
                                    istjforum = jsonObject.getInt("istjforum");
                                }catch (Exception e){
                                    istjforum = 0;
                                }
                                try {
                                    topimg = jsonObject.getString("topimg").trim();
                                }catch (Exception e){
                                    topimg = "";
                                }
                                try {
                                    video = jsonObject.getString("video").trim();
                                }catch (Exception e){
                                    video = "";
                                }
                                try {
                                    detailimg = jsonObject.getString("detailimg").trim();
                                }catch (Exception e){
                                    detailimg = "";
                                }
                                try {
                                    url = jsonObject.getString("url").trim();
                                }catch (Exception e){
                                    url = "";
                                }
                                try {
                                    pkgName = jsonObject.getString("pkgname").trim();
                                }catch (Exception e){
                                    pkgName = "";
                                }
                                try {
                                    intro = jsonObject.getString("intro").trim();
                                }catch (Exception e){
                                    intro = "";
                                }
                                try {
                                    content = jsonObject.getString("content").trim();
                                }catch (Exception e){
                                    content = "";
                                }
                                try {
                                    version = jsonObject.getString("version").trim();
                                }catch (Exception e){
                                    version = "";
                                }
                                try {
                                    updatetime = jsonObject.getString("updatetime").trim();
                                }catch (Exception e){
                                    updatetime = "";
                                }
                                try {
                                    subscribe = jsonObject.getInt("subscribe");
                                }catch (Exception e){
                                    subscribe = 0;
                                }
                                try {
                                    downloadNum = jsonObject.getInt("downloadNum");
                                }catch (Exception e){
                                    downloadNum = 0;
                                }
                                try {
                                    installNum = jsonObject.getInt("installNum");
                                }catch (Exception e){
                                    installNum = 0;
                                }
                                try {
                                    commentNum = jsonObject.getInt("commentNum");
                                }catch (Exception e){
                                    commentNum = 0;
                                }
                                try {
                                    stagesNum = jsonObject.getInt("stagesNum");
                                }catch (Exception e){
                                    stagesNum = 0;
                                }
                                try {
                                    forumNum = jsonObject.getInt("forumNum");
                                }catch (Exception e){
                                    forumNum = 0;
                                }
                                try {
                                    subscribeNum = jsonObject.getInt("subscribeNum");
                                }catch (Exception e){
                                    subscribeNum = 0;
                                }
                                try {
                                    gameScore = jsonObject.getDouble("gameScore");
                                }catch (Exception e){
                                    gameScore = 0.0D;
                                }
                                try {
                                    controllerScore = jsonObject.getDouble("controllerScore");
                                }catch (Exception e){
                                    controllerScore = 0.0D;
                                }
                                try {
                                    imageScore = jsonObject.getDouble("imageScore");
                                }catch (Exception e){
                                    imageScore = 0.0D;
                                }
                                try {
                                    goodScore = jsonObject.getInt("goodScore");
                                }catch (Exception e){
                                    goodScore = 0;
                                }
                                try {
                                    ungoodScore = jsonObject.getInt("ungoodScore");
                                }catch (Exception e){
                                    ungoodScore = 0;
                                }
                                // `optJSONArray` returns null when `labelList` is absent or not an
                                // array, which leaves the game with an empty label list.
                                JSONArray labelList = jsonObject.optJSONArray("labelList");
                                labels = new ArrayList<>();
                                if(labelList != null && labelList.length() > 0){
                                    for(int j = 0 ; j < labelList.length() ; j++){
                                        JSONObject obj = labelList.getJSONObject(j);
                                        String templPid;
                                        try {
                                            templPid = obj.getString("pid").trim();
                                        }catch (Exception e){
                                            templPid = "";
                                        }
                                        String tempName;
                                        try {
                                            tempName = obj.getString("name").trim();
                                        }catch (Exception e){
                                            tempName = "";
                                        }
                                        labels.add(new TLabel(templPid, tempName));
                                    }
                                }
                                try {
                                    userCollectionStatus = jsonObject.getInt("userCollectionStatus");
                                }catch (Exception e){
                                    userCollectionStatus = 0;
                                }
                                // Ranking rows are built with type 0 and a null in place of the
                                // list after `labels`.
                                games.add(new TGame(0, pid, name, pkgName, icon, score, size, manufacturePid, manufactureName, istj, istjforum, topimg, video, detailimg, url, intro, content, version, updatetime, subscribe, installNum, downloadNum, commentNum, stagesNum, forumNum, subscribeNum, labels, null, userCollectionStatus, controllerScore, gameScore, imageScore, goodScore, ungoodScore));
                            }
                        }
                        // One notify after the whole page is appended, rather than one per row.
                        gameAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
