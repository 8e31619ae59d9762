/*
 * Shows the current user's data under tabs: a comments list, and one grid that shows played games,
 * collected items or subscriptions, one set at a time. In onClick, a tab press checks for a stored
 * user id, sets that tab's load flag, clears the backing list and calls the matching load method;
 * onResume calls loadData, which repeats the load for whichever flag is set. Each load posts to a
 * server endpoint, turns the "datas" array of the JSON reply into beans appended to comments or
 * collections, and sends a what-code to RefreshHandler, which notifies the adapter on the main
 * looper. The three grid loads share collections and use loadGeneration to drop replies that a
 * later grid load has replaced.
 */
package com.game.wanq.player.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.whget.MyGridView;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class StarPlayerTwoFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Kept empty and public so the framework can recreate the fragment by reflection; newInstance
     * also just calls it.
     */
    public StarPlayerTwoFragment() {
        // Required empty public constructor
    }


    /**
     * Fetches the preferences singleton that onClick reads the user id from; it must have run
     * before any tab press, or userPrefs is still null when onClick uses it.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        userPrefs = PreferenceHelper.getInstance(getActivity());

    }

    /**
     * Builds the handler, the two backing lists, the tab views and both adapters. The lists are
     * created before the adapters, so each adapter holds the same list instance that the load
     * methods later clear and append to. Setting loadPlaysFlag and selecting the played tab's text
     * here makes the first onResume load played games into the grid.
     */
    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        handler = new RefreshHandler(getActivity());
        comments = new ArrayList<TGRComment>();
        collections = new ArrayList<TUsersCollection>();
        commentTab = (LinearLayout) root.findViewById(R.id.pinglun);
        commentText = (TextView) root.findViewById(R.id.pinglunText);
        wanguoTab = (LinearLayout) root.findViewById(R.id.wanguo);
        wanguoText = (TextView) root.findViewById(R.id.wanguoText);
        fenqiTab = (LinearLayout) root.findViewById(R.id.fenqi);
        fenqiText = (TextView) root.findViewById(R.id.fenqiText);
        collectTab = (LinearLayout) root.findViewById(R.id.shouchang);
        collectText = (TextView) root.findViewById(R.id.shouchangText);
        subscribeTab = (LinearLayout) root.findViewById(R.id.yuyue);
        subscribeText = (TextView) root.findViewById(R.id.yuyueText);

        commentTab.setOnClickListener(this);
        wanguoTab.setOnClickListener(this);
        fenqiTab.setOnClickListener(this);
        collectTab.setOnClickListener(this);
        subscribeTab.setOnClickListener(this);

        // The starting tab: loadData reads this flag on the first onResume, and the matching text
        // is selected just below so the tab bar agrees with what loads.
        loadPlaysFlag = true;
        wanguoText.setSelected(true);
        commentList = (MyListView) root.findViewById(R.id.grenyxpl);
        commentAdapter = new CommentAdapter3(getActivity(), comments);
        commentList.setAdapter(commentAdapter);
        collectionGrid = (MyGridView) root.findViewById(R.id.wanguoSouChangGrid);
        collectionAdapter = new CollectionAdapter(getActivity(), collections);
        collectionGrid.setAdapter(collectionAdapter);
        // The position indexes straight into collections, so the grid's order must match the
        // list's order; the entry's typeObjid becomes the "gameid" extra for GameXqingActivity.
        collectionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getActivity(), GameXqingActivity.class);
                intent.putExtra("gameid", collections.get(position).typeObjid);
                startActivity(intent);
            }
        });

        commentList.setFocusable(false);
        collectionGrid.setFocusable(false);

    }

    /**
     * Re-fetches only the tab whose flag is set, starting again from page values 0 and 10. Each
     * branch of onClick sets one flag true and the other three false, and initViews starts with
     * loadPlaysFlag alone, so one branch runs per call. Clearing first stops a resume from
     * appending a second copy of the same page to the list.
     */
    private void loadData() {
        if (loadCommentsFlag) {
            if (comments != null) {
                comments.clear();
            }
            loadComments(0, 10);
        }
        if (loadPlaysFlag) {
            if (collections != null) {
                collections.clear();
            }
            loadPlays(0, 10);
        }
        if (loadCollectionsFlag) {
            if (collections != null) {
                collections.clear();
            }
            loadCollections(0, 10);
        }
        if (loadSubscriptionsFlag) {
            if (collections != null) {
                collections.clear();
            }
            loadSubscriptions(0, 10);
        }
    }

    /**
     * Reloading here refreshes the visible tab each time the fragment resumes, including after
     * returning from an activity this fragment started.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Each tab except fenqi first looks for a stored user id; when it is empty it starts
     * GrenActivity and leaves the tabs and flags as they were. Otherwise it selects only that
     * tab's text, shows either the list or the grid, sets only that tab's load flag so a later
     * onResume reloads the same tab, clears the backing list and fetches page values 0 and 10.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pinglun://评论

                // The "" default means an absent id comes back empty, and isEmpty treats that the
                // same as null.
                if (TextUtils.isEmpty(userPrefs.getEncodedString(userPrefs.userId, ""))) {
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                } else {

                    commentText.setSelected(true);
                    wanguoText.setSelected(false);
                    fenqiText.setSelected(false);
                    collectText.setSelected(false);
                    subscribeText.setSelected(false);
                    // Only the comments tab shows the list; the other three tabs hide it and show
                    // the grid.
                    collectionGrid.setVisibility(View.GONE);
                    commentList.setVisibility(View.VISIBLE);
                    loadCommentsFlag = true;
                    loadPlaysFlag = false;
                    loadCollectionsFlag = false;
                    loadSubscriptionsFlag = false;
                    if (comments != null) {
                        comments.clear();
                    }
                    loadComments(0, 10);

                }

                break;
            case R.id.wanguo://玩过

                if (TextUtils.isEmpty(userPrefs.getEncodedString(userPrefs.userId, ""))) {
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                } else {

                    commentText.setSelected(false);
                    wanguoText.setSelected(true);
                    fenqiText.setSelected(false);
                    collectText.setSelected(false);
                    subscribeText.setSelected(false);
                    commentList.setVisibility(View.GONE);
                    // The played, collected and subscription tabs all reuse collectionGrid and the
                    // collections list; they differ only in the load method called and the
                    // what-code it sends.
                    collectionGrid.setVisibility(View.VISIBLE);
                    loadCommentsFlag = false;
                    loadPlaysFlag = true;
                    loadCollectionsFlag = false;
                    loadSubscriptionsFlag = false;
                    if (collections != null) {
                        collections.clear();
                    }
                    loadPlays(0, 10);
                }

                break;
            case R.id.fenqi://粉起来


                break;
            case R.id.shouchang://收藏

                if (TextUtils.isEmpty(userPrefs.getEncodedString(userPrefs.userId, ""))) {
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                } else {
                    commentText.setSelected(false);
                    wanguoText.setSelected(false);
                    fenqiText.setSelected(false);
                    collectText.setSelected(true);
                    subscribeText.setSelected(false);
                    commentList.setVisibility(View.GONE);
                    collectionGrid.setVisibility(View.VISIBLE);
                    loadCommentsFlag = false;
                    loadPlaysFlag = false;
                    loadCollectionsFlag = true;
                    loadSubscriptionsFlag = false;
                    if (collections != null) {
                        collections.clear();
                    }
                    loadCollections(0, 10);

                }
                break;
            case R.id.yuyue://游戏预约

                if (TextUtils.isEmpty(userPrefs.getEncodedString(userPrefs.userId, ""))) {
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                } else {

                    commentText.setSelected(false);
                    wanguoText.setSelected(false);
                    fenqiText.setSelected(false);
                    collectText.setSelected(false);
                    subscribeText.setSelected(true);
                    commentList.setVisibility(View.GONE);
                    collectionGrid.setVisibility(View.VISIBLE);
                    loadCommentsFlag = false;
                    loadPlaysFlag = false;
                    loadCollectionsFlag = false;
                    loadSubscriptionsFlag = true;
                    if (collections != null) {
                        collections.clear();
                    }
                    loadSubscriptions(0, 10);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the paging values to the usersComment endpoint, appends one TGRComment per element of
     * "datas" to comments, then sends what 5 so the list adapter refreshes. p and t pass unchanged
     * to commentParams; every caller passes 0 and 10. It takes no generation number, so its reply
     * is applied whenever it arrives.
     */
    private void loadComments(final int p, int t) {
        try {
            HttpClient.getInstance(getActivity()).post(
                    "http://server.example/api/tcommentApi/usersComment",
                    RequestParams.getInstance(getActivity()).commentParams(p, t),
                    new ResponseCallback() {

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A result of 1 leaves comments as it is and sends no refresh; any
                                // other value parses "datas". Reading "datas" with getString and
                                // parsing that text again accepts either an array value or a
                                // string that holds array text.
                                if (  jsonObject.getInt("result") == 1) {
                                } else {
                                    JSONArray array = new JSONArray(jsonObject.getString("datas"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject comment = array.getJSONObject(i);
                                        // Each field has its own try with a default set
                                        // beforehand, so a missing key or a value of the wrong
                                        // type gives "", 0 or 0.0 for that field alone and the
                                        // comment is still added. String fields are trimmed.
                                        String uid = "";
                                        try {
                                            uid = comment.getString("pid").trim();
                                        } catch (Exception e) {
                                        }
                                        int type = 0;
                                        try {
                                            type = comment.getInt("type");
                                        } catch (Exception e) {
                                        }
                                        String gid = "";
                                        try {
                                            gid = comment.getString("typeObjid").trim();
                                        } catch (Exception e) {
                                        }
                                        double score = 0;
                                        try {
                                            score = comment.getDouble("score");
                                        } catch (Exception e) {
                                        }
                                        String content = "";
                                        try {
                                            content = comment.getString("content").trim();
                                        } catch (Exception e) {
                                        }
                                        int zancount = 0;
                                        try {
                                            zancount = comment.getInt("zanCount");
                                        } catch (Exception e) {
                                        }
                                        int caicount = 0;
                                        try {
                                            caicount = comment.getInt("caiCount");
                                        } catch (Exception e) {
                                        }
                                        String time = "";
                                        try {
                                            time = comment.getString("time").trim();
                                        } catch (Exception e) {
                                        }
                                        String gamename = "";
                                        try {
                                            gamename = comment.getString("typeObjname").trim();
                                        } catch (Exception e) {
                                        }
                                        String gameicon = "";
                                        try {
                                            gameicon = comment.getString("typeObjicon").trim();
                                        } catch (Exception e) {
                                        }
                                        TGRComment tgrComment = new TGRComment(uid, type, gid, score, content, zancount, caicount, time, gamename, gameicon);
                                        comments.add(tgrComment);
                                    }
                                    // Sent once after the whole array is appended, so the adapter
                                    // is told once per page.
                                    handler.sendEmptyMessage(5);
                                }
                            } catch (Exception je) {
                                // A body that is not JSON, or that lacks "result", ends here with
                                // only a printed stack trace; items already appended stay in
                                // comments.
                                je.printStackTrace();
                            }
                        }

                        // A failed request leaves the list as the caller cleared it and sends no
                        // refresh.
                        @Override
                        public void onFailure(String response) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches played games from the play endpoint into collections and sends what 4. The
     * generation taken here is checked in onSuccess: tapping played (generation 1) and then
     * collected (generation 2) before the first reply arrives makes the play reply see 1 != 2 and
     * return, so its items never land in the list the collected tab just cleared.
     */
    private void loadPlays(final int p, final int t) {
        // Pre-increment gives this request the new counter value; the field is volatile, so the
        // callback compares against the value most recently written.
        final int generation = ++loadGeneration;
        try {
            HttpClient.getInstance(getActivity()).post(
                    "http://server.example/api/tuserscollectionApi/play",
                    RequestParams.getInstance(getActivity()).collectionParams(p, t),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            if (generation != loadGeneration) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(
                                        response);
                                if (  jsonObject.getInt("result") == 1) {
                                } else {
                                    JSONArray array = jsonObject
                                            .getJSONArray("datas");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject c = array.getJSONObject(i);

                                        // Defaults for any key that is missing or of the wrong
                                        // type; score is boxed to match the TUsersCollection
                                        // argument.
                                        String pid = "";
                                        int type = 0;
                                        String typeObjid = "";
                                        String time = "";
                                        String name = "";
                                        String topimg = "";
                                        Double score = 0d;

                                        try {
                                            pid = c.getString("pid");
                                        } catch (Exception e) {
                                        }
                                        // a present "uid" takes the place of "pid"
                                        try {
                                            pid = c.getString("uid");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            type = c.getInt("type");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            typeObjid = c.getString("typeObjid");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            time = c.getString("time");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            name = c.getString("name");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            topimg = c.getString("topimg");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            score = c.getDouble("score");
                                        } catch (Exception e) {
                                        }

                                        // The uid slot is always "" here, because this endpoint's
                                        // uid was already put into the pid slot.
                                        TUsersCollection tc = new TUsersCollection(pid, "",
                                                type, typeObjid, time, name, topimg,
                                                score);
                                        collections.add(tc);
                                    }
                                    // Code 4 is handled by RefreshHandler in the same way as 2 and
                                    // 3: all three refresh the grid adapter.
                                    handler.sendEmptyMessage(4);
                                }
                            } catch (Exception je) {
                                je.printStackTrace();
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
     * Same flow as loadPlays against the list endpoint, except pid and uid are kept in separate
     * fields; it ends by sending what 3.
     */
    private void loadCollections(final int p, final int t) {
        final int generation = ++loadGeneration;
        try {
            HttpClient.getInstance(getActivity()).post(
                    "http://server.example/api/tuserscollectionApi/list",
                    RequestParams.getInstance(getActivity()).collectionParams(p, t),
                    new ResponseCallback() {

                        @Override
                        public void onSuccess(String response) {
                            if (generation != loadGeneration) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(
                                        response);


                                // As in the other loads, a result of 1 means nothing is appended
                                // and no message is sent.
                                if (  jsonObject.getInt("result") == 1) {
                                } else {
                                    JSONArray array = jsonObject
                                            .getJSONArray("datas");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject c = array.getJSONObject(i);

                                        String pid = "";
                                        String uid = "";
                                        int type = 0;
                                        String typeObjid = "";
                                        String time = "";
                                        String name = "";
                                        String topimg = "";
                                        Double score = 0d;

                                        try {
                                            pid = c.getString("pid");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            uid = c.getString("uid");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            type = c.getInt("type");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            typeObjid = c.getString("typeObjid");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            time = c.getString("time");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            name = c.getString("name");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            topimg = c.getString("topimg");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            score = c.getDouble("score");
                                        } catch (Exception e) {
                                        }

                                        TUsersCollection tc = new TUsersCollection(pid, uid,
                                                type, typeObjid, time, name, topimg,
                                                score);
                                        collections.add(tc);
                                    }
                                    handler.sendEmptyMessage(3);
                                }
                            } catch (Exception je) {
                                je.printStackTrace();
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
     * Same flow as loadPlays against the subscribe endpoint. This reply names its fields
     * differently: userId, gameId and gameName fill uid, typeObjid and name. type is never read,
     * so every entry keeps 0. It ends by sending what 2.
     */
    private void loadSubscriptions(final int p, final int t) {
        final int generation = ++loadGeneration;
        try {
            HttpClient.getInstance(getActivity()).post(
                    "http://server.example/api/tuserscollectionApi/subscribe",
                    RequestParams.getInstance(getActivity()).collectionParams(p, t),
                    new ResponseCallback() {

                        @Override
                        public void onSuccess(String response) {
                            if (generation != loadGeneration) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(
                                        response);
                                if (  jsonObject.getInt("result") == 1) {
                                } else {
                                    JSONArray array = jsonObject
                                            .getJSONArray("datas");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject c = array.getJSONObject(i);

                                        String pid = "";
                                        String uid = "";
                                        int type = 0;
                                        String typeObjid = "";
                                        String time = "";
                                        String name = "";
                                        String topimg = "";
                                        Double score = 0d;

                                        try {
                                            pid = c.getString("pid");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            uid = c.getString("userId");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            // Filled from gameId so that the grid's click handler,
                                            // which reads typeObjid, still sends the right
                                            // "gameid" for subscription entries.
                                            typeObjid = c.getString("gameId");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            time = c.getString("time");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            name = c.getString("gameName");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            topimg = c.getString("topimg");
                                        } catch (Exception e) {
                                        }
                                        try {
                                            score = c.getDouble("score");
                                        } catch (Exception e) {
                                        }

                                        TUsersCollection tc = new TUsersCollection(pid, uid,
                                                type, typeObjid, time, name, topimg,
                                                score);
                                        collections.add(tc);
                                    }
                                    // Sent only after the generation check passed and the whole
                                    // array was appended.
                                    handler.sendEmptyMessage(2);
                                }
                            } catch (Exception je) {
                                je.printStackTrace();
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
     * Left empty; loading is driven by onResume through loadData instead.
     */
    @Override
    protected void initData() {

    }

    /**
     * The layout must contain every id that initViews looks up, or findViewById returns null and
     * the listener setup fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.wanq_startplaytwo_layout;
    }

    /**
     * Bound to the context's main looper, so adapter notifications run on the UI thread whichever
     * thread sends the message. Codes 2, 3 and 4 come from the subscription, collection and play
     * loads and all refresh the grid adapter; 5 comes from the comment load; any other code is
     * ignored.
     */
    private class RefreshHandler extends Handler {

        private RefreshHandler(Context context) {
            super(context.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // The adapter checks guard against a message handled before initViews has
                    // assigned the adapters.
                    if (collectionAdapter != null)
                        collectionAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    if (collectionAdapter != null)
                        collectionAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    if (collectionAdapter != null)
                        collectionAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    if (commentAdapter != null)
                        commentAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Factory that returns a new fragment; no arguments bundle is set, so all state comes from
     * initViews and the load methods.
     */
    public static StarPlayerTwoFragment newInstance() {
        return new StarPlayerTwoFragment();
    }

    /**
     * Clickable tab containers; each one's id picks the case in onClick.
     */
    private LinearLayout commentTab;
    private LinearLayout wanguoTab;
    private LinearLayout fenqiTab;
    private LinearLayout collectTab;
    private LinearLayout subscribeTab;

    /**
     * The selected state of these texts marks the active tab; onClick sets exactly one of them to
     * selected in every branch that runs.
     */
    private TextView commentText;
    private TextView wanguoText;
    private TextView fenqiText;
    private TextView collectText;
    private TextView subscribeText;

    /**
     * Shown only for the comments tab; its adapter reads the comments list.
     */
    private MyListView commentList;
    private CommentAdapter3 commentAdapter;

    /**
     * Shared by the played, collected and subscription tabs, with one adapter over collections.
     */
    private MyGridView collectionGrid;
    private CollectionAdapter collectionAdapter;
    /**
     * Each names which tab loadData reloads on resume; after initViews or any onClick branch that
     * runs, exactly one of them is true.
     */
    private boolean loadCommentsFlag;
    private boolean loadPlaysFlag;
    private boolean loadCollectionsFlag;
    private boolean loadSubscriptionsFlag;

    private RefreshHandler handler;
    /**
     * The same instance given to commentAdapter; it is cleared before each comment load and
     * appended to in onSuccess.
     */
    private List<TGRComment> comments;
    /**
     * The same instance given to collectionAdapter and filled by all three grid loads, so it is
     * cleared on each tab switch or resume before a new load.
     */
    private List<TUsersCollection> collections;
    /**
     * Raised by each grid load; a reply whose captured value no longer matches was replaced by a
     * later grid load and is discarded.
     */
    private volatile int loadGeneration;
    /**
     * Set in initListeners; onClick reads the stored user id through it to decide between
     * GrenActivity and loading a tab.
     */
    private PreferenceHelper userPrefs;
}
