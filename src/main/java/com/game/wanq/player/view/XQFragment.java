/*
 * Shows one game's detail tab. It fills text views, an image strip and a comment list from a
 * TGame, and it loads up to ten related games in the background. Network callbacks and worker
 * threads never touch views. They post numbered messages to MessageHandler, which does all view
 * work on the thread that built it. Message 1 shows the related games. Messages 5 and 6 parse
 * comment JSON, and 6 also asks for the user's comment states. Message 7 applies those states, and
 * message 8 re-measures and redraws the comment list.
 */
package com.game.wanq.player.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.game.wanq.player.model.CommentAdapter2;
import com.game.wanq.player.model.GameGalleryAdapter;
import com.game.wanq.player.model.ImageGalleryAdapter;
import com.game.wanq.player.model.bean.TComment;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TtShu;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.whget.CollapsibleTextView;
import com.game.wanq.player.view.whget.CustomViewPager;
import com.game.wanq.player.view.whget.GameScrollView;
import com.game.wanq.player.view.whget.MyHorizontalScrollView;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ValidFragment lint check is suppressed because of the private two-argument constructor.
 * newInstance passes the game and pager straight in, and the game also through the arguments, from
 * which a fragment that the framework recreates takes it back, with the host's pager.
 */
@SuppressLint("ValidFragment")
public class XQFragment extends Fragment implements View.OnClickListener, MyHorizontalScrollView.OnItemClickListener {
    private CollapsibleTextView introText;
    private CollapsibleTextView contentText;
    private MessageHandler handler;
    private PrefsHelper prefs;
    private MyHorizontalScrollView horizontalScroll;
    private GameScrollView gameScroll;
    private TextView downloadCountText,versionText,sizeText,updateTimeText,manufacturerText,commentCountText;
    private LinearLayout complaintLayout,commentLayout;
    private ImageGalleryAdapter imageAdapter;
    /**
     * Null until onCreateView finds a non-empty detailimg. After that it holds one URL per
     * comma-separated piece, and the whole list is passed to the image viewer.
     */
    private List<String> detailImageUrls;
    /**
     * Filled by parseComments on worker threads and updated in place by message 7. It is a
     * separate list from game.commentList, which is the list that commentAdapter shows.
     */
    private List<TComment> comments;
    /**
     * Comma-joined comment pids, appended by parseComments and posted by checkUserAttState to
     * fetch this user's state on those comments.
     */
    private String commentIds;
    private CommentAdapter2 commentAdapter;
    private ListView commentList;
    private TGame game;
    private GameGalleryAdapter gameAdapter;
    /**
     * Related games filled by the loadGames callback and read by message 1. Positions in this list
     * are the ids that the game strip reports on a click.
     */
    private List<TGame> games;
    private TtShu shareInfo;
    /**
     * The host's pager; the comment header switches its current page.
     */
    private CustomViewPager pager;
    public static XQFragment newInstance(TGame game, CustomViewPager pager) {
        XQFragment fragment = new XQFragment(game, pager);
        Bundle arguments = new Bundle();
        arguments.putSerializable("game", game);
        fragment.setArguments(arguments);
        return fragment;
    }

    public XQFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager lookup needs the host activity to contain a view with id R.id.pager; otherwise
        // pager stays null.
        if (game == null) {
            game = (TGame) getArguments().getSerializable("game");
            pager = (CustomViewPager) getActivity().findViewById(R.id.pager);
        }
        prefs = PrefsHelper.getInstance(getActivity());
        // Created here on the UI thread, so every message that callbacks and worker threads send
        // is handled on that thread.
        handler = new MessageHandler();
        // Both lists are reset on each onCreateView, so a recreated view starts with no parsed
        // comments and no related games.
        comments = new ArrayList<>();
        games = new ArrayList<>();
        // Inflated with no parent, so the view is not attached here; the framework attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.wanq_gamexq_tabxq, null);
        introText = (CollapsibleTextView) view.findViewById(R.id.expand_text_view);
        contentText = (CollapsibleTextView) view.findViewById(R.id.expand_text_view1);

        horizontalScroll = (MyHorizontalScrollView) view.findViewById(R.id.id_horizontalScrollView);
        gameScroll = (GameScrollView) view.findViewById(R.id.id_gameScrollView);
        complaintLayout = (LinearLayout) view.findViewById(R.id.xiangqtousu);
        downloadCountText = (TextView) view.findViewById(R.id.xiazainum);
        versionText = (TextView) view.findViewById(R.id.yxbanben);
        sizeText = (TextView) view.findViewById(R.id.yxdaxiao);
        updateTimeText = (TextView) view.findViewById(R.id.yxgengxinriq);
        manufacturerText = (TextView) view.findViewById(R.id.yxcs);
        commentCountText = (TextView) view.findViewById(R.id.pltext);
        commentLayout = (LinearLayout) view.findViewById(R.id.plLayout);
        complaintLayout.setOnClickListener(this);
        // Jumps to the comment tab, whose index moves up by one when the game has stages. For
        // example, stagesNum 3 selects page 2 and stagesNum 0 selects page 1.
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (game.stagesNum != 0) {
                    pager.setCurrentItem(2);
                } else {
                    pager.setCurrentItem(1);
                }
            }
        });
        introText.setDesc(game.intro);
        contentText.setDesc(game.content);
        // For example, a downloadNum of 1200 shows as "1200次下载".
        downloadCountText.setText(game.downloadNum+"次下载");
        versionText.setText(game.version);
        sizeText.setText(game.size);
        updateTimeText.setText(game.updatetime);
        manufacturerText.setText(game.manufacturerName);

        // Comma-separated image URLs: "a.jpg,b.jpg" gives two entries, and a single piece is added
        // as detailimg unchanged. When detailimg is empty, no adapter or click listener is set and
        // detailImageUrls stays null.
        String detailimg = game.detailimg;
        if (!TextUtils.isEmpty(detailimg)) {
            detailImageUrls = new ArrayList<>();
            String[] urls = detailimg.split(",");
            if (urls.length == 1) {
                detailImageUrls.add(detailimg);
            } else {
                for (int i = 0; i < urls.length; i++) {
                    detailImageUrls.add(urls[i]);
                }
            }
            imageAdapter = new ImageGalleryAdapter(getActivity(), detailImageUrls);
            horizontalScroll.setAdapter(imageAdapter, detailImageUrls.size());
            horizontalScroll.setOnItemClickListener(this);
        }
        // Built once from the game's fields and handed to the complaint screen; game.intro is
        // reused as its text.
        shareInfo =  new TtShu(game.icon, game.name, game.intro,"1",game.pid,"");
        commentCountText.setText("("+game.commentNum+")");
        commentList = (ListView) view.findViewById(R.id.plListView);
        // The adapter is bound to game.commentList, the list that came with the game. onResume and
        // message 8 redraw it.
        commentAdapter = new CommentAdapter2(getActivity(), game.commentList, game);
        commentList.setAdapter(commentAdapter);
        // Called again on message 8, so the list is re-measured whenever its data changes.
        AppUtils.getInstance(getActivity()).setListViewHeight(commentList);
        // Started last, once handler, games and gameScroll exist, because message 1 from its reply
        // uses all three.
        loadGames();
        return view;
    }

    /**
     * Reached only through newInstance; a fragment that the framework recreates goes through the
     * public constructor instead.
     */
    private XQFragment(TGame game, CustomViewPager pager) {
        this.game = game;
        this.pager = pager;
    }

    @Override
    public void onResume() {
        super.onResume();
        // commentAdapter exists only after onCreateView. Redrawing here shows any changes made to
        // the listed comment objects while the fragment was away.
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped, and handleMessage ignores one that a later reply sends, so
        // none uses views or getActivity() after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(getActivity(), ClickImageActivity.class);
        intent.putStringArrayListExtra("gameid", (ArrayList<String>) detailImageUrls);
        intent.putExtra("cshangid", position);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the complaint screen with shareInfo; the null check only matters before
            // onCreateView has built it.
            case R.id.xiangqtousu:
                if (shareInfo != null) {
                    Intent intent = new Intent(getActivity(), TShuActivity.class);
                    intent.putExtra("TTOBJ", shareInfo);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    /**
     * Turns callback and worker-thread results into view updates. isAdded drops any message that
     * arrives after the fragment has left its activity, when getActivity would return null.
     */
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isAdded()) return;
            switch (msg.what) {
                // Related games are ready: this binds them to the strip and maps a tapped position
                // to that game's pid for the detail screen.
                case 1:
                    gameAdapter = new GameGalleryAdapter(getActivity(), games);
                    gameScroll.setAdapter(gameAdapter, games.size());
                    gameScroll.setOnItemClickListener(new GameScrollView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int id) {
                            Intent intent = new Intent(getActivity(), GameXqingActivity.class);
                            intent.putExtra("gameid", games.get(id).pid);
                            startActivity(intent);
                        }
                    });
                    break;
                // msg.obj holds a JSON array of comments. It is parsed on a worker thread, which
                // sends message 8 when it is done.
                case 5:
                    String json = msg.obj.toString();
                    parseComments(json);
                    break;
                // Same as 5, then asks the server for this user's state on the collected comment
                // ids; the reply comes back as message 7.
                case 6:
                    String json2 = msg.obj.toString();
                    parseComments(json2);
                    checkUserAttState();
                    break;
                // msg.obj is a JSON object that maps each comment pid to a bracketed pair. Parsing
                // and updating zan and cai run off the UI thread, and message 8 redraws
                // afterwards.
                case 7:
                    // Read now: the message is recycled once handleMessage returns.
                    final String states = msg.obj.toString();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A reply that is not a JSON object throws here, so nothing is
                                // updated and no message 8 is sent.
                                JSONObject obj = new JSONObject(states);
                                for (int i = 0; i < comments.size(); i++) {
                                    try {
                                        // The text between the brackets is kept; for example
                                        // "[12,3]" gives "12,3", so zan becomes 12 and cai
                                        // becomes 3. A pid missing from obj, or an unreadable
                                        // entry, throws, and only that comment is skipped.
                                        String value = obj.getString(comments.get(i).pid).replaceAll("[\\[\\]\\s]", "");
                                        if (!TextUtils.isEmpty(value)) {
                                            String[] values = value.split(",");
                                            comments.get(i).zan = Integer.parseInt(values[0]);
                                            comments.get(i).cai = Integer.parseInt(values[1]);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Sent once after every comment has been tried, even when some
                                // were skipped.
                                handler.sendEmptyMessage(8);
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        }
                    }).start();
                    break;
                // Re-measures and redraws the comment list after parsing or state updates.
                case 8:
                    AppUtils.getInstance(getActivity()).setListViewHeight(commentList);
                    if (commentAdapter != null) {
                        commentAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Posts commentIds and, when result is anything other than 1, forwards the datas text to the
     * handler as message 7. A failed request or an unreadable reply changes nothing.
     */
    private void checkUserAttState() {
        try {
            HttpClient.getInstance(getActivity()).post(
                    "http://api.service.example/api/tcommentApi/userAttState",
                    RequestParams.getInstance(getActivity()).commentStateParams(commentIds),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                int mRest = obj.getInt("result");
                                if (mRest != 1) {
                                    Message msg = Message.obtain();
                                    msg.obj = obj.getString("datas");
                                    msg.what = 7;
                                    handler.sendMessage(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String result) {

                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses the array off the UI thread into TComment objects that are appended to comments. Each
     * field is read in its own try, so a missing or mistyped field keeps its default (empty text,
     * 0 or 0.0) instead of dropping the comment. An empty array returns early and sends no message
     * 8. An exception partway through keeps the earlier comments and also sends none.
     */
    private void parseComments(final String json) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray array = new JSONArray(json);
                    if (array.length() <= 0) {
                        return;
                    }
                    for (int idx = 0; idx < array.length(); idx++) {
                        JSONObject obj = array.getJSONObject(idx);
                        String pid = "";
                        try {
                            pid = obj.getString("pid").trim();
                        } catch (Exception e) {};

                        String rpid = "";
                        try {
                            rpid = obj.getString("rpid").trim();
                        } catch (Exception e) {};

                        String uid = "";
                        try {
                            uid = obj.getString("uid").trim();
                        } catch (Exception e) {};

                        String ruid = "";
                        try {
                            ruid = obj.getString("ruid").trim();
                        } catch (Exception e) {};

                        int type = 0;
                        try {
                            type = obj.getInt("type");
                        } catch (Exception e) {};

                        String typeObjid = "";
                        try {
                            typeObjid = obj.getString("typeObjid").trim();
                        } catch (Exception e) {};

                        double score = 0.0d;
                        try {
                            score = obj.getDouble("score");
                        } catch (Exception e) {};

                        String content = "";
                        try {
                            content = obj.getString("content").trim();
                        } catch (Exception e) {};

                        String phoneType = "";
                        try {
                            phoneType = obj.getString("phoneType").trim();
                        } catch (Exception e) {};

                        int zanCount = 0;
                        try {
                            zanCount = obj.getInt("zanCount");
                        } catch (Exception e) {};

                        int caiCount = 0;
                        try {
                            caiCount = obj.getInt("caiCount");
                        } catch (Exception e) {};

                        String time = "";
                        try {
                            time = obj.getString("time").trim();
                        } catch (Exception e) {};

                        String returnComment = "";
                        try {
                            returnComment = obj.getString("returnComment").trim();
                        } catch (Exception e) {};

                        String uidName = "";
                        try {
                            uidName = obj.getString("uidName").trim();
                        } catch (Exception e) {};

                        String rUidName = "";
                        try {
                            rUidName = obj.getString("rUidName").trim();
                        } catch (Exception e) {};

                        String uidIcon = "";
                        try {
                            uidIcon = obj.getString("uidIcon").trim();
                        } catch (Exception e) {};

                        String rUidIcon = "";
                        try {
                            rUidIcon = obj.getString("rUidIcon").trim();
                        } catch (Exception e) {};

                        int isZan = 0;
                        try {
                            isZan = obj.getInt("isZan");
                        } catch (Exception e) {};

                        int isCai = 0;
                        try {
                            isCai = obj.getInt("isCai");
                        } catch (Exception e) {};

                        // Collected ids are sent with the user state request
                        commentIds = commentIds + "," + pid;
                        // Appended in array order, so message 7 later walks the comments in the
                        // order the server sent them.
                        comments.add(new TComment(
                                pid,
                                rpid,
                                uid,
                                ruid,
                                Integer.valueOf(type),
                                typeObjid,
                                score,
                                content,
                                phoneType,
                                Integer.valueOf(zanCount),
                                Integer.valueOf(caiCount),
                                time,
                                returnComment,
                                uidName,
                                rUidName,
                                uidIcon,
                                rUidIcon,
                                false,
                                false,
                                isZan,
                                isCai
                        ));
                    }
                    // A single redraw request after the whole array has been added.
                    handler.sendEmptyMessage(8);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

    /**
     * Requests page 0 with 10 games for one label picked at random from game.labelList, so the
     * related games can differ between visits. With an empty labelList, nextInt(0) throws
     * IllegalArgumentException, which the outer catch prints, and no request is made.
     */
    private void loadGames() {
        try {
            HttpClient.getInstance(getActivity()).post(
                    "http://api.service.example/api/tgameApi/list",
                    RequestParams.getInstance(getActivity()).gameListParams(0, 10, game.labelList.get(new Random().nextInt(game.labelList.size())).pid),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                int mRest = obj.getInt("result");
                                // Any result other than 1 is read as data; datas is read as text
                                // and parsed as a JSON array.
                                if (mRest != 1) {
                                    JSONArray array = new JSONArray(obj.getString("datas"));
                                    // Missing fields fall back to empty text or 0.0, so each array
                                    // entry yields one game.
                                    for (int idx = 0; idx < array.length(); idx++) {
                                        JSONObject item = array.getJSONObject(idx);
                                        String pid = "";
                                        try {
                                            pid = item.getString("pid").trim();
                                        } catch (Exception e) {}
                                        ;

                                        String name = "";
                                        try {
                                            name = item.getString("name").trim();
                                        } catch (Exception e) {}
                                        ;

                                        String icon = "";
                                        try {
                                            icon = item.getString("icon").trim();
                                        } catch (Exception e) {}
                                        ;

                                        double score = 0.0d;
                                        try {
                                            score = item.getDouble("score");
                                        } catch (Exception e) {}
                                        ;

                                        String manufacturerName = "";
                                        try {
                                            manufacturerName = item.getString("manufacturerName").trim();
                                        } catch (Exception e) {}
                                        ;

                                        games.add(new TGame(pid, name, icon, score, manufacturerName));
                                    }
                                    // Sent only after the whole array has been added. A parse
                                    // error before this leaves games partly filled and sends
                                    // nothing.
                                    handler.sendEmptyMessage(1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }

                        @Override
                        public void onFailure(String result) {

                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
