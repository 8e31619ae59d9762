/*
 * Shows a signed-in user's game lists in one fragment: their comments in a list, and their play
 * history, collections or subscriptions in a shared grid, chosen by five tabs. A tab click clears
 * the matching list, resets its page counter to 0 and calls one of four loaders. Each loader POSTs
 * a page request, appends the parsed rows to comments or collections, and sends a message code
 * that RefreshHandler turns into notifyDataSetChanged on the matching adapter. Four boolean flags
 * decide which loader onScrollToBottom calls for the next page, and onResume empties both lists
 * when no user id is stored.
 */
package com.game.wanq.player.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.model.CollectionAdapter;
import com.game.wanq.player.model.CommentAdapter3;
import com.game.wanq.player.model.bean.TGRComment;
import com.game.wanq.player.model.bean.TUsersCollection;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.whget.MyGridView;
import com.game.wanq.player.view.whget.MyListView;
import com.game.wanq.player.view.whget.MyScrollView;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is itself the click listener for all five tabs and the bottom-of-scroll listener
 * for MyScrollView, so every tab click and every paging event comes back to this one instance.
 */
@SuppressLint("ValidFragment")
public class GrenYouxFragment extends Fragment implements View.OnClickListener, MyScrollView.OnScrollToBottomListener {
    /**
     * Each tab is a LinearLayout whose click runs onClick, paired with a TextView whose selected
     * state marks the active tab.
     */
    private LinearLayout pinglunTab;
    private LinearLayout wanguoTab;
    private LinearLayout fenqiTab;
    private LinearLayout shouchangTab;
    private LinearLayout yuyueTab;
    private MyScrollView scrollView;
    private TextView pinglunText;
    private TextView wanguoText;
    private TextView fenqiText;
    private TextView shouchangText;
    private TextView yuyueText;
    private MyListView commentList;
    /**
     * Rows for the comment tab. The same object is passed to CommentAdapter3 and is afterwards
     * only cleared or appended to, never reassigned.
     */
    private List<TGRComment> comments;
    private CommentAdapter3 commentAdapter;
    private MyGridView collectionGrid;
    /**
     * Rows for the grid, filled alike by loadPlayHistory, loadCollections and loadSubscriptions;
     * each of those tabs clears it before its first load.
     */
    private List<TUsersCollection> collections;
    private CollectionAdapter collectionAdapter;
    private PrefsHelper prefs;
    /**
     * Created in onCreateView, so it dispatches on the looper of the thread that ran onCreateView.
     * The loaders send it the codes 5, 4, 3 or 2.
     */
    private RefreshHandler handler;

    /**
     * Zero-based page index last requested for each list. onScrollToBottom pre-increments it, so
     * after the initial page 0 the next scroll asks for page 1.
     */
    private int commentPage;
    private int playPage;
    private int collectionPage;
    private int subscribePage;

    /**
     * Select which list onScrollToBottom pages. Each tab click sets at most one of them true,
     * onCreateView sets only loadMoreComments, and the fenqi tab clears all four.
     */
    private boolean loadMoreComments;
    private boolean loadPlay;
    private boolean loadCollections;
    private boolean loadSubscribe;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Created before anything else because loadComments, called at the end of this method,
        // posts to it from its success callback.
        handler = new RefreshHandler();
        // Both lists exist before the adapters that are given them below.
        comments = new ArrayList();
        collections = new ArrayList();
        prefs = PrefsHelper.getInstance(getActivity());
        View view = inflater.inflate(R.layout.wanq_gren_szhiyx_layout, null);
        pinglunTab = (LinearLayout) view.findViewById(R.id.pinglun);
        pinglunText = (TextView) view.findViewById(R.id.pinglunText);
        wanguoTab = (LinearLayout) view.findViewById(R.id.wanguo);
        wanguoText = (TextView) view.findViewById(R.id.wanguoText);
        fenqiTab = (LinearLayout) view.findViewById(R.id.fenqi);
        fenqiText = (TextView) view.findViewById(R.id.fenqiText);
        shouchangTab = (LinearLayout) view.findViewById(R.id.shouchang);
        shouchangText = (TextView) view.findViewById(R.id.shouchangText);
        yuyueTab = (LinearLayout) view.findViewById(R.id.yuyue);
        yuyueText = (TextView) view.findViewById(R.id.yuyueText);
        pinglunTab.setOnClickListener(this);
        wanguoTab.setOnClickListener(this);
        fenqiTab.setOnClickListener(this);
        shouchangTab.setOnClickListener(this);
        yuyueTab.setOnClickListener(this);
        // The comment tab starts highlighted to match the comment list loaded at the end of this
        // method.
        pinglunText.setSelected(true);
        // Comments use this list, the other tabs share the grid below, and tab clicks switch
        // visibility between the two.
        commentList = (MyListView) view.findViewById(R.id.grenyxpl);
        commentAdapter = new CommentAdapter3(getActivity(), this.comments);
        commentList.setAdapter(commentAdapter);
        collectionGrid = (MyGridView) view.findViewById(R.id.wanguoSouChangGrid);
        collectionAdapter = new CollectionAdapter(getActivity(), this.collections);
        collectionGrid.setAdapter(collectionAdapter);
        // Finds the tapped row by position in collections, so that list must stay in step with
        // what the grid adapter shows. For subscription rows, the value sent as the gameid extra
        // comes from whatever loadSubscriptions passed in place of typeObjid.
        collectionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GrenYouxFragment.this.getActivity(), GameXqingActivity.class);
                intent.putExtra("gameid", collections.get(position).typeObjid);
                startActivity(intent);

            }
        });
        // Reaching the bottom of this scroll view calls onScrollToBottom, which drives all paging.
        scrollView = (MyScrollView) view.findViewById(R.id.granyoux_scrollviiew);
        scrollView.setScrollToBottomListener(this);
        // The first page is 10 items, as are the pages requested from onScrollToBottom.
        loadComments(0, 10);
        // Enables paging of the comment list, so the first scroll to the bottom requests page 1.
        loadMoreComments = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An absent or empty stored user id counts as signed out. Both lists are then emptied and
        // both adapters refreshed, while the tab flags and page counters are left unchanged.
        if(TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))){
            if(comments != null){
                comments.clear();
            }
            if(collections != null){
                collections.clear();
            }
            if(commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
            if(collectionAdapter != null){
                collectionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onScrollToBottom() {
        if(loadMoreComments) {
            // The page is pre-incremented before the request, so the counter advances even if the
            // response carries result 1 or the call fails. For example, after the comment tab
            // loads page 0, three scrolls request pages 1, 2 and 3.
            loadComments(++ commentPage, 10);
        }
        if(loadPlay) {
            loadPlayHistory(++ playPage, 10);
        }
        if(loadCollections) {
            loadCollections(++ collectionPage, 10);
        }
        if(loadSubscribe) {
            loadSubscriptions(++ subscribePage, 10);
        }
    }

    @Override
    public void onScrollStopped() {

    }
    @Override
    public void onClick(View v) {
        // Every tab first checks for a stored user id. When it is empty, the tab opens
        // GrenActivity and leaves the current tab, lists and flags unchanged.
        switch (v.getId()){
            // The fenqi tab shows the grid but empties both lists and turns every paging flag off
            // without starting a request. As a result the grid stays empty and scrolling loads
            // nothing.
            case R.id.fenqi:
                if(TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))){
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }else {
                    pinglunText.setSelected(false);
                    wanguoText.setSelected(false);
                    fenqiText.setSelected(true);
                    shouchangText.setSelected(false);
                    yuyueText.setSelected(false);
                    commentList.setVisibility(View.GONE);
                    collectionGrid.setVisibility(View.VISIBLE);
                    if (collections != null) {
                        collections.clear();
                    }
                    if (comments != null) {
                        comments.clear();
                    }
                    loadMoreComments = false;
                    loadPlay = false;
                    loadCollections = false;
                    loadSubscribe = false;
                    commentAdapter.notifyDataSetChanged();
                    collectionAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.pinglun: // 评论
                if(TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))){
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }else {
                    pinglunText.setSelected(true);
                    wanguoText.setSelected(false);
                    fenqiText.setSelected(false);
                    shouchangText.setSelected(false);
                    yuyueText.setSelected(false);
                    collectionGrid.setVisibility(View.GONE);
                    commentList.setVisibility(View.VISIBLE);
                    // Only comment paging stays on; the other three flags are cleared so a scroll
                    // cannot also page the grid.
                    loadMoreComments = true;
                    loadPlay = false;
                    loadCollections = false;
                    loadSubscribe = false;
                    // No adapter is notified here. The cleared list appears once the page 0
                    // response sends message 5.
                    if (comments != null) {
                        comments.clear();
                    }
                    // Resetting to 0 matches the page 0 request below, so the next scroll requests
                    // page 1.
                    commentPage = 0;
                    loadComments(0, 10);
                }
                break;
            case R.id.wanguo: // 玩过游戏
                if(TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))){
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }else {
                    pinglunText.setSelected(false);
                    wanguoText.setSelected(true);
                    fenqiText.setSelected(false);
                    shouchangText.setSelected(false);
                    yuyueText.setSelected(false);
                    commentList.setVisibility(View.GONE);
                    collectionGrid.setVisibility(View.VISIBLE);
                    loadMoreComments = false;
                    loadPlay = true;
                    loadCollections = false;
                    loadSubscribe = false;
                    // Only collections is cleared; the hidden comments list keeps its rows.
                    if (collections != null) {
                        collections.clear();
                    }
                    playPage = 0;
                    loadPlayHistory(0, 10);
                }
                break;
            case R.id.shouchang: // 我的收藏
                if(TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))){
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }else {
                    pinglunText.setSelected(false);
                    wanguoText.setSelected(false);
                    fenqiText.setSelected(false);
                    shouchangText.setSelected(true);
                    yuyueText.setSelected(false);
                    commentList.setVisibility(View.GONE);
                    collectionGrid.setVisibility(View.VISIBLE);
                    loadMoreComments = false;
                    loadPlay = false;
                    loadCollections = true;
                    loadSubscribe = false;
                    if (collections != null) {
                        collections.clear();
                    }
                    collectionPage = 0;
                    loadCollections(0, 10);
                }
                break;
            case R.id.yuyue: // 我的预约
                if(TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))){
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }else {
                    pinglunText.setSelected(false);
                    wanguoText.setSelected(false);
                    fenqiText.setSelected(false);
                    shouchangText.setSelected(false);
                    yuyueText.setSelected(true);
                    commentList.setVisibility(View.GONE);
                    collectionGrid.setVisibility(View.VISIBLE);
                    loadMoreComments = false;
                    loadPlay = false;
                    loadCollections = false;
                    loadSubscribe = true;
                    if (collections != null) {
                        collections.clear();
                    }
                    subscribePage = 0;
                    loadSubscriptions(0, 10);
                }
                break;
        }
    }

    /**
     * Sends page and pageSize through RequestParams.commentParams and parses the body on success.
     * onFailure does nothing, and any exception thrown while sending is printed and swallowed, so
     * callers get no signal either way.
     */
    private void loadComments(final int page, final int pageSize) {
        try{
            HttpClient.getInstance(getActivity()).post("http://gameserver.example/api/tcommentApi/usersComment",
                    RequestParams.getInstance(getActivity()).commentParams(page, pageSize), new ResponseCallback() {
                        @Override
                        public void onSuccess(String value) {
                            try{
                                JSONObject valueJsonObject = new JSONObject(value);
                                int result = valueJsonObject.getInt("result");
                                // A result of 1 stops parsing with nothing added and no refresh
                                // message. Any other value is taken to mean datas is present.
                                if(result == 1){
                                    return;
                                }
                                // datas is read as a string and parsed again, so it may arrive
                                // either as a JSON array or as text holding one.
                                JSONArray datasJsonArray = new JSONArray(valueJsonObject.getString("datas"));
                                for(int i = 0; i < datasJsonArray.length(); i ++) {
                                    JSONObject tcomment7 = datasJsonArray.getJSONObject(i);
                                    String pid = "";
                                    // Each field has its own try, so a missing or wrongly typed
                                    // field keeps the default shown ("", 0 or 0.00) instead of
                                    // dropping the row. The string fields are trimmed.
                                    try {
                                        pid = tcomment7.getString("pid").trim();
                                    } catch (Exception e) {
                                    }
                                    int type = 0;
                                    try {
                                        type = tcomment7.getInt("type");
                                    } catch (Exception e) {
                                    }
                                    String typeObjid = "";
                                    try {
                                        typeObjid = tcomment7.getString("typeObjid").trim();
                                    } catch (Exception e) {
                                    }
                                    double score = 0.00;
                                    try {
                                        score = tcomment7.getDouble("score");
                                    } catch (Exception e) {
                                    }
                                    String content = "";
                                    try {
                                        content = tcomment7.getString("content").trim();
                                    } catch (Exception e) {
                                    }
                                    int zanCount = 0;
                                    try {
                                        zanCount = tcomment7.getInt("zanCount");
                                    } catch (Exception e) {
                                    }
                                    int caiCount = 0;
                                    try {
                                        caiCount = tcomment7.getInt("caiCount");
                                    } catch (Exception e) {
                                    }
                                    String time = "";
                                    try {
                                        time = tcomment7.getString("time").trim();
                                    } catch (Exception e) {
                                    }
                                    String typeObjname = "";
                                    try {
                                        typeObjname = tcomment7.getString("typeObjname").trim();
                                    } catch (Exception e) {
                                    }
                                    String typeObjicon = "";
                                    try {
                                        typeObjicon = tcomment7.getString("typeObjicon").trim();
                                    } catch (Exception e) {
                                    }
                                    // Rows are appended, so each later page adds after the rows of
                                    // earlier pages.
                                    comments.add(new TGRComment(pid, type, typeObjid, score, content, zanCount, caiCount, time,
                                            typeObjname, typeObjicon));
                                }
                                // Code 5 makes RefreshHandler notify the comment adapter.
                                handler.sendEmptyMessage(5);
                            }catch (Exception e){e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String value) {
                        }
                    });
        }catch (Exception e){e.printStackTrace();}
    }


    /**
     * Maps message codes to adapter refreshes. Code 5 refreshes the comment adapter, and codes 4,
     * 3 and 2 (play history, collections, subscriptions) all refresh the collection adapter. Other
     * codes do nothing, and each case checks its adapter for null first.
     */
    private class RefreshHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    if(commentAdapter != null) {
                        commentAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    if(collectionAdapter != null){
                        collectionAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    if(collectionAdapter != null){
                        collectionAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    if(collectionAdapter != null){
                        collectionAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Uses the same collectionParams request as the other two grid loaders but a different
     * endpoint. Unlike loadComments, datas must already be a JSON array, and the string fields are
     * not trimmed.
     */
    private void loadPlayHistory(final int page, final int pageSize) {
        try{
            HttpClient.getInstance(getActivity()).post("http://gameserver.example/api/tuserscollectionApi/play",
                    RequestParams.getInstance(getActivity()).collectionParams(page, pageSize), new ResponseCallback() {
                        @Override
                        public void onSuccess(String value) {
                            try{
                                JSONObject valueJsonObject = new JSONObject(value);
                                int result = valueJsonObject.getInt("result");
                                if(result == 1){
                                    return;
                                }
                                // getJSONArray throws if datas is missing or not an array. The
                                // outer catch then prints the exception, adds no rows and sends no
                                // message.
                                JSONArray datasJsonArray = valueJsonObject.getJSONArray("datas");
                                for(int i = 0; i < datasJsonArray.length(); i ++) {
                                    JSONObject collectionJsonObject = datasJsonArray.getJSONObject(i);
                                    String pid = "";
                                    try {
                                        pid = collectionJsonObject.getString("pid");
                                    } catch (Exception e) {
                                    }
                                    // the uid takes the place of the pid when present
                                    String uid = pid;
                                    try {
                                        uid = collectionJsonObject.getString("uid");
                                    } catch (Exception e) {
                                    }
                                    int type = 0;
                                    try {
                                        type = collectionJsonObject.getInt("type");
                                    } catch (Exception e) {
                                    }
                                    String typeObjid = "";
                                    try {
                                        typeObjid = collectionJsonObject.getString("typeObjid");
                                    } catch (Exception e) {
                                    }
                                    String time = "";
                                    try {
                                        time = collectionJsonObject.getString("time");
                                    } catch (Exception e) {
                                    }
                                    String name = "";
                                    try {
                                        name = collectionJsonObject.getString("name");
                                    } catch (Exception e) {
                                    }
                                    String topimg = "";
                                    try {
                                        topimg = collectionJsonObject.getString("topimg");
                                    } catch (Exception e) {
                                    }
                                    Double score = 0.0;
                                    try {
                                        score = collectionJsonObject.getDouble("score");
                                    } catch (Exception e) {
                                    }
                                    // The chosen id goes first and an empty string second, where
                                    // loadCollections passes pid and uid as two separate values.
                                    collections.add(new TUsersCollection(uid, "", type, typeObjid,
                                            time, name, topimg, score));
                                }
                                // Code 4; RefreshHandler treats 4, 3 and 2 the same way.
                                handler.sendEmptyMessage(4);
                            }catch (Exception e){e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String value) {
                        }
                    });
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Differs from loadPlayHistory only in its endpoint, in passing pid and uid separately, and in
     * sending code 3.
     */
    private void loadCollections(final int page, final int pageSize) {
        try{
            HttpClient.getInstance(getActivity()).post("http://gameserver.example/api/tuserscollectionApi/list",
                    RequestParams.getInstance(getActivity()).collectionParams(page, pageSize), new ResponseCallback() {
                        @Override
                        public void onSuccess(String value) {
                            try{
                                JSONObject valueJsonObject = new JSONObject(value);
                                int result = valueJsonObject.getInt("result");
                                if(result == 1){
                                    return;
                                }
                                JSONArray datasJsonArray = valueJsonObject.getJSONArray("datas");
                                for(int i = 0; i < datasJsonArray.length(); i ++) {
                                    JSONObject collectionJsonObject = datasJsonArray.getJSONObject(i);
                                    String pid = "";
                                    try {
                                        pid = collectionJsonObject.getString("pid");
                                    } catch (Exception e) {
                                    }
                                    String uid = "";
                                    try {
                                        uid = collectionJsonObject.getString("uid");
                                    } catch (Exception e) {
                                    }
                                    int type = 0;
                                    try {
                                        type = collectionJsonObject.getInt("type");
                                    } catch (Exception e) {
                                    }
                                    String typeObjid = "";
                                    try {
                                        typeObjid = collectionJsonObject.getString("typeObjid");
                                    } catch (Exception e) {
                                    }
                                    String time = "";
                                    try {
                                        time = collectionJsonObject.getString("time");
                                    } catch (Exception e) {
                                    }
                                    String name = "";
                                    try {
                                        name = collectionJsonObject.getString("name");
                                    } catch (Exception e) {
                                    }
                                    String topimg = "";
                                    try {
                                        topimg = collectionJsonObject.getString("topimg");
                                    } catch (Exception e) {
                                    }
                                    Double score = 0.0;
                                    try {
                                        score = collectionJsonObject.getDouble("score");
                                    } catch (Exception e) {
                                    }
                                    collections.add(new TUsersCollection(pid, uid, type, typeObjid,
                                            time, name, topimg, score));
                                }
                                handler.sendEmptyMessage(3);
                            }catch (Exception e){e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String value) {
                        }
                    });
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Reads rows of a different shape: gameId, userId and gameName take the place of typeObjid,
     * uid and name, and type is not read.
     */
    private void loadSubscriptions(final int page, final int pageSize) {
        try{
            HttpClient.getInstance(getActivity()).post("http://gameserver.example/api/tuserscollectionApi/subscribe",
                    RequestParams.getInstance(getActivity()).collectionParams(page, pageSize), new ResponseCallback() {
                        @Override
                        public void onSuccess(String value) {
                            try{
                                JSONObject valueJsonObject = new JSONObject(value);
                                int result = valueJsonObject.getInt("result");
                                if(result == 1){
                                    return;
                                }
                                JSONArray datasJsonArray = valueJsonObject.getJSONArray("datas");
                                for(int i = 0; i < datasJsonArray.length(); i ++) {
                                    JSONObject collectionJsonObject = datasJsonArray.getJSONObject(i);
                                    String pid = "";
                                    try {
                                        pid = collectionJsonObject.getString("pid");
                                    } catch (Exception e) {
                                    }
                                    String gameId = "";
                                    try {
                                        gameId = collectionJsonObject.getString("gameId");
                                    } catch (Exception e) {
                                    }
                                    String userId = "";
                                    try {
                                        userId = collectionJsonObject.getString("userId");
                                    } catch (Exception e) {
                                    }
                                    String time = "";
                                    try {
                                        time = collectionJsonObject.getString("time");
                                    } catch (Exception e) {
                                    }
                                    String name = "";
                                    try {
                                        name = collectionJsonObject.getString("gameName");
                                    } catch (Exception e) {
                                    }
                                    String topimg = "";
                                    try {
                                        topimg = collectionJsonObject.getString("topimg");
                                    } catch (Exception e) {
                                    }
                                    Double score = 0.0;
                                    try {
                                        score = collectionJsonObject.getDouble("score");
                                    } catch (Exception e) {
                                    }
                                    // type is fixed at 0, and gameId goes in the argument position
                                    // where the other grid loaders pass typeObjid.
                                    collections.add(new TUsersCollection(pid, userId, 0, gameId,
                                            time, name, topimg, score));
                                }
                                // Code 2 refreshes the collection adapter like codes 3 and 4.
                                handler.sendEmptyMessage(2);
                            }catch (Exception e){e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String value) {
                        }
                    });
        }catch (Exception e){e.printStackTrace();}
    }
}
