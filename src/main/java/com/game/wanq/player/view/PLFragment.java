/*
 * Shows a game's comment list inside a scrolling detail page, loads it from the comment-list
 * service in pages of 10, and lets the user re-sort or filter it through two bottom-sheet dialogs.
 * onResume and every dialog choice clear the list, reset the page to 0 and call loadComments;
 * scrolling to the bottom of the shared MyScrollView while the comment tab is current asks for the
 * next page. Network callbacks never touch the views: they post numbered messages to
 * MessageHandler, which uses requestSeq to drop stale replies, appends parsed comments, fetches
 * like and dislike state for logged-in users, and refreshes the ListView. Tapping the stars or the
 * compose row opens FPLActivity when a token is stored, otherwise GrenActivity.
 */
package com.game.wanq.player.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.CommentAdapter2;
import com.game.wanq.player.model.bean.TComment;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.whget.CustomViewPager;
import com.game.wanq.player.view.whget.MyScrollView;
import com.game.wanq.player.view.whget.PLRatingBarView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 游戏评论 **/
@SuppressLint("ValidFragment")
public class PLFragment extends Fragment implements View.OnClickListener {
    // 页码
    private int pageIndex;

    // 游戏评论排序和筛选相关控件
    private Button btnr;
    private Button btnz;
    private Button btnm;
    private Button btn;
    private TextView sortText;
    private TextView filterText;

    // 筛选评论
    private LinearLayout quanbupl;
    private LinearLayout wxin;
    private LinearLayout sxin;
    private LinearLayout sanxin;
    private LinearLayout erxin;
    private LinearLayout yixin;
    private LinearLayout quxiao;

    // 发评论布局
    private LinearLayout fpl_layout;
    /**
     * Both dialogs are rebuilt on every tap of the sort or filter label, so these fields hold the
     * latest instance. onClick dismisses them only from buttons that live inside them, so by then
     * they have been set.
     */
    private Dialog paixuDialog;
    private Dialog shaixuanDialog;

    private ListView pl_listview;

    // Handler信息
    private MessageHandler handler;

    // 游戏
    private TGame game;
    // 游戏评论集合
    private List<TComment> comments;
    // 已加载评论的pid，以逗号拼接
    private String pid_s;
    // 游戏评论适配器
    private CommentAdapter2 plListAdapter;
    // 加载游戏评论参数：排序方式和星级筛选
    private String lx;
    /**
     * onClick sets lx to "", "hot" or "new" and xx to "", "2", "4", "6", "8" or "10". Both are
     * kept between pages, so later pages use the same sort and filter, and onResume resets both to
     * empty.
     */
    private String xx;
    // 评星控件
    private PLRatingBarView ratingBar;
    /**
     * Holds the last star value from ratingBar's listener. The rating listener and the compose row
     * both send it as the "ffenshu" extra.
     */
    private int rating = 0;
    // 是否正在加载数据
    private boolean loading;
    // 当前评论请求序号，用于忽略过期的返回结果
    private int requestSeq;
    // 用户名称TextView
    private TextView usernameTv;
    // 用户头像
    private CircleImageView profileImage;
    // app配置工具类
    private PrefsHelper prefs;
    // 刷新管理的ScrollView
    private MyScrollView scrollView;
    // 页面滑动管理的ViewPager
    private CustomViewPager viewPager;

    /**
     * The scroll view and pager are passed by reference because a Bundle cannot carry them. game
     * is also stored in the arguments, so a fragment re-created through the empty constructor can
     * restore it in onCreateView.
     */
    public static PLFragment newInstance(MyScrollView scrollView, CustomViewPager viewPager, TGame game) {
        PLFragment fragment = new PLFragment(scrollView, viewPager, game);
        Bundle arguments = new Bundle();
        arguments.putSerializable("game", game);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Used when the framework re-creates the fragment. game, scrollView and viewPager stay null
     * until onCreateView fills them from the arguments and the host activity.
     */
    public PLFragment() {
    }

    private PLFragment(MyScrollView scrollView, CustomViewPager viewPager, TGame game) {
        this.scrollView = scrollView;
        this.viewPager = viewPager;
        this.game = game;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null game means this instance came from the empty constructor, so all three references
        // are looked up again. The host activity must contain views with the ids scroll_view and
        // pager.
        if (game == null) {
            game = (TGame) getArguments().getSerializable("game");
            scrollView = (MyScrollView) getActivity().findViewById(R.id.scroll_view);
            viewPager = (CustomViewPager) getActivity().findViewById(R.id.pager);
        }
        View view = inflater.inflate(R.layout.wanq_gamexq_tabpl, null);

        // Created here on the main thread, so every message handled below runs on the UI thread
        // and may touch comments and the views.
        handler = new MessageHandler();

        comments = new ArrayList<>();

        prefs = PrefsHelper.getInstance(getActivity());

        // 游戏评论上下布局两个标签：排序和筛选
        sortText = (TextView) view.findViewById(R.id.textPxu);
        filterText = (TextView) view.findViewById(R.id.textSxuan);
        sortText.setOnClickListener(this);
        filterText.setOnClickListener(this);

        usernameTv = (TextView) view.findViewById(R.id.usernamepl);
        profileImage = (CircleImageView) view.findViewById(R.id.profile_tabplimage);

        fpl_layout = (LinearLayout) view.findViewById(R.id.fpllayout);
        fpl_layout.setOnClickListener(this);

        // 游戏评论星级评论
        ratingBar = (PLRatingBarView) view.findViewById(R.id.plfenshu);
        // Any star tap acts as "write a comment": the chosen value is kept in rating and forwarded
        // to the compose screen. When no token is stored, the user goes to GrenActivity instead.
        ratingBar.setOnRatingListener(new PLRatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object o, int _rating) {
                rating = _rating;

                // 如果用户已经登录，则跳转到我要发评论界面，否则提示先去登录
                PrefsHelper prefs = PrefsHelper.getInstance(getActivity());
                String token = prefs.getString(prefs.tokenKey, "");
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(getActivity(), FPLActivity.class);
                    intent.putExtra("pid", game.pid);
                    intent.putExtra("name", game.name);
                    intent.putExtra("ffenshu", rating);
                    startActivity(intent);
                } else {
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }
            }
        });

        // 初始化游戏评论列表
        pl_listview = (ListView) view.findViewById(R.id.tabplListView);
        // comments is created once above and afterwards only cleared or appended to, never
        // replaced, so the adapter is given it just once here.
        plListAdapter = new CommentAdapter2(getActivity(), comments, game);
        pl_listview.setAdapter(plListAdapter);

        // The listener is set on a scroll view that belongs to the activity, so the pager's
        // current item decides whether this fragment should load another page.
        scrollView.setScrollToBottomListener(new MyScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollStopped() {
            }

            @Override
            public void onScrollToBottom() {
                // Skips while a request is in flight, so repeated bottom events during one load
                // don't raise pageIndex several times and skip pages.
                if (loading) return;
                // 到底部时加载下一页
                if (game.stagesNum != 0) {
                    // 当前在评论tab页
                    if (PLFragment.this.viewPager.getCurrentItem() == 2) {
                        loadComments(++pageIndex, 10, true, lx, xx);
                    }
                } else {
                    // 当前在评论tab页
                    if (PLFragment.this.viewPager.getCurrentItem() == 1) {
                        loadComments(++pageIndex, 10, true, lx, xx);
                    }
                }
            }
        });

        return view;
    }

    /**
     * 在该Fragment再次可见的时候加载评论列表
     */
    @Override
    public void onResume() {
        super.onResume();

        // 重置评星为0
        ratingBar.setRating(0, true);

        // 加载用户名和图像
        usernameTv.setText(prefs.getString(prefs.userNameKey, "未登录"));

        // 加载用户图像
        String icon = prefs.getString(prefs.iconKey, "");
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(getActivity().getApplicationContext())
                    .load(icon)
                    .priority(Priority.HIGH)
                    .into(profileImage);
        } else {
            profileImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.wo));
        }

        // pid_s and comments are reset together, so the later attitude request covers only the
        // comments loaded from this point on.
        pid_s = "";

        // 清空老数据
        if (comments != null) {
            comments.clear();
        }

        // 加载游戏评论
        loadComments(pageIndex = 0, 10, true, lx = "", xx = "");

        // 重新设置
        if (plListAdapter != null) {
            // Redraws right away with the emptied list; the new rows arrive later through message
            // 4.
            plListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages would otherwise run parsing and list refreshes after the fragment is
        // destroyed.
        if (handler != null) {
            // 移除所有消息，避免Fragment销毁后继续处理
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Sort buttons change only lx and keep xx, except btnmr, which clears both. Filter rows
        // change only xx and keep lx, except quanbupl, which clears both. Every choice first
        // clears comments and pid_s and restarts at page 0, so rows from the new query never mix
        // with the old ones.
        switch (v.getId()) {
            case R.id.btnmr:
                paixuDialog.dismiss();

                // 清空老数据
                if (comments != null) {
                    comments.clear();
                }

                // 重新初始化参数
                lx = "";
                xx = "";
                pid_s = "";
                loadComments(pageIndex = 0, 10, false, lx, xx);
                break;
            case R.id.btnrm:
                paixuDialog.dismiss();

                // 清空老数据
                if (comments != null) {
                    comments.clear();
                }

                // 重新初始化参数
                lx = "hot";
                pid_s = "";
                loadComments(pageIndex = 0, 10, false, lx, xx);
                break;
            case R.id.btnzx:
                paixuDialog.dismiss();

                // 清空老数据
                if (comments != null) {
                    comments.clear();
                }

                // 重新初始化参数
                lx = "new";
                pid_s = "";
                loadComments(pageIndex = 0, 10, false, lx, xx);
                break;
            // Cancel only closes the sort dialog; the list and query stay as they were.
            case R.id.btn_cancel:
                paixuDialog.dismiss();
                break;
            case R.id.quanbupl:
                shaixuanDialog.dismiss();

                // 清空老数据
                if (comments != null) {
                    comments.clear();
                }

                // 重新初始化参数
                pid_s = "";
                loadComments(pageIndex = 0, 10, false, lx = "", xx = "");
                break;
            case R.id.erxin:
                shaixuanDialog.dismiss();
                xx = "4";

                // 清空老数据
                if (comments != null) {
                    comments.clear();
                }

                // 重新初始化参数
                pid_s = "";
                loadComments(pageIndex = 0, 10, false, lx, xx);
                break;
            case R.id.wxin:
                shaixuanDialog.dismiss();
                xx = "10";

                // 清空老数据
                if (comments != null) {
                    comments.clear();
                }

                // 重新初始化参数
                pid_s = "";
                loadComments(pageIndex = 0, 10, false, lx, xx);
                break;
            case R.id.sxin:
                shaixuanDialog.dismiss();
                xx = "8";

                // 清空老数据
                if (comments != null) {
                    comments.clear();
                }

                // 重新初始化参数
                pid_s = "";
                loadComments(pageIndex = 0, 10, false, lx, xx);
                break;
            case R.id.sanxin:
                shaixuanDialog.dismiss();
                xx = "6";

                // 清空老数据
                if (comments != null) {
                    comments.clear();
                }

                // 重新初始化参数
                pid_s = "";
                loadComments(pageIndex = 0, 10, false, lx, xx);
                break;
            case R.id.yixin:
                shaixuanDialog.dismiss();
                xx = "2";

                // 清空老数据
                if (comments != null) {
                    comments.clear();
                }

                // 重新初始化参数
                pid_s = "";
                loadComments(pageIndex = 0, 10, false, lx, xx);
                break;
            // Unlike btn_cancel in the sort dialog, this cancel clears the xx filter and reloads
            // from page 0 with lx kept.
            case R.id.quxiao:
                xx = "";
                pid_s = "";
                shaixuanDialog.dismiss();

                // 清空老数据
                if (comments != null) {
                    comments.clear();
                }
                loadComments(pageIndex = 0, 10, false, lx, xx);
                break;
            case R.id.textPxu:
                showSPaixuDialog();
                break;
            case R.id.textSxuan:
                showShaiXuanDialog();
                break;
            case R.id.fpllayout:
                // 如果用户已经登录，则跳转到我要发评论界面，否则提示先去登录
                PrefsHelper prefs = PrefsHelper.getInstance(getActivity());
                String token = prefs.getString(prefs.tokenKey, "");
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(getActivity(), FPLActivity.class);
                    intent.putExtra("pid", game.pid);
                    intent.putExtra("name", game.name);
                    intent.putExtra("ffenshu", rating);
                    startActivity(intent);
                } else {
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }
                break;
        }
    }

    /**
     * 显示排序
     **/
    private void showSPaixuDialog() {
        // 初始化变量
        paixuDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(getActivity()).inflate(
                R.layout.wanq_gamexq_tabpl_pxu, null);
        paixuDialog.setContentView(inflate);
        btnm = (Button) inflate.findViewById(R.id.btnmr);
        btnz = (Button) inflate.findViewById(R.id.btnzx);
        btnr = (Button) inflate.findViewById(R.id.btnrm);
        btn = (Button) inflate.findViewById(R.id.btn_cancel);
        btnm.setOnClickListener(this);
        btnz.setOnClickListener(this);
        btnr.setOnClickListener(this);
        btn.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // The width is the screen width minus 80 pixels, for example 1000 on a screen 1080 pixels
        // wide. With bottom gravity, y = 20 lifts the sheet 20 pixels off the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 80;
        inflate.setLayoutParams(layoutParams);
        Window window = paixuDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 20;
        window.setAttributes(params);
        paixuDialog.show();
    }

    /**
     * 显示筛选
     **/
    private void showShaiXuanDialog() {
        // 初始化变量
        shaixuanDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(getActivity()).inflate(
                R.layout.wanq_gamexq_tabpl_sxuan, null);
        shaixuanDialog.setContentView(inflate);
        quanbupl = (LinearLayout) inflate.findViewById(R.id.quanbupl);
        wxin = (LinearLayout) inflate.findViewById(R.id.wxin);
        sxin = (LinearLayout) inflate.findViewById(R.id.sxin);
        sanxin = (LinearLayout) inflate.findViewById(R.id.sanxin);
        erxin = (LinearLayout) inflate.findViewById(R.id.erxin);
        yixin = (LinearLayout) inflate.findViewById(R.id.yixin);
        quxiao = (LinearLayout) inflate.findViewById(R.id.quxiao);

        quanbupl.setOnClickListener(this);
        wxin.setOnClickListener(this);
        sxin.setOnClickListener(this);
        sanxin.setOnClickListener(this);
        erxin.setOnClickListener(this);
        yixin.setOnClickListener(this);
        quxiao.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 80;
        inflate.setLayoutParams(layoutParams);
        Window window = shaixuanDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 20;
        window.setAttributes(params);
        shaixuanDialog.show();
    }

    /**
     * 加载评论
     * lx null或''：默认
     * lx hot：热门
     * lx new：最新
     * xx：星级筛选
     */
    private void loadComments(final int pageIndex, int pageSize, final boolean rm, String lx, String xx) {
        // 如果正在加载下一页数据，则直接返回
        if (loading && pageIndex != 0) return;
        // 标识是否正在获取数据
        loading = true;
        // Each call takes a new number and captures it in the callbacks, and MessageHandler drops
        // any reply that doesn't carry the latest number. For example, a page-2 request gets 4,
        // the user then picks "hot", which gets 5, and the late reply tagged 4 is ignored instead
        // of being appended to the cleared list.
        final int seq = ++requestSeq;

        try {
            HttpClient http = HttpClient.getInstance(getActivity());

            RequestParams rParams = RequestParams.getInstance(getActivity());
            // pageIndex here is the parameter, the page this request asks for, not the field; both
            // numbers are sent as strings.
            String json = rParams.commentList(1, game.pid, "" + pageIndex, "" + pageSize, lx, xx);

            // The callback reports back only through handler messages, with seq in arg1 and, for
            // codes 5 and 6, the requested page in arg2.
            http.post("http://service.example/api/tcommentApi/list", json, new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject resultObj = new JSONObject(result);
                        int INT = resultObj.getInt("result");
                        // A result of 1 is handled like a parse error: message 5 ends the load
                        // without adding rows and without rolling back the page.
                        if (INT == 1) {
                            handler.sendMessage(Message.obtain(handler, 5, seq, pageIndex));
                            return;
                        }

                        // The stored token decides the follow-up: code 1 only parses the rows,
                        // while code 2 also requests the user's like and dislike state for them.
                        String token = prefs.getString(prefs.tokenKey, "");
                        if (TextUtils.isEmpty(token)) {
                            Message msg = Message.obtain();
                            msg.obj = resultObj.getString("datas");
                            msg.what = 1;
                            msg.arg1 = seq;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = Message.obtain();
                            msg.obj = resultObj.getString("datas");
                            msg.what = 2;
                            msg.arg1 = seq;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendMessage(Message.obtain(handler, 5, seq, pageIndex));
                    }
                }

                @Override
                public void onFailure(String result) {
                    // A network failure uses code 6, the only code that rolls the page back.
                    handler.sendMessage(Message.obtain(handler, 6, seq, pageIndex));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If the request can't be started, no message will arrive to clear the flag, so it is
            // cleared here.
            loading = false;
        }
    }

    /**
     * 请求是否对评论赞踩的接口
     */
    private void loadUserAttitudes() {
        try {
            HttpClient http = HttpClient.getInstance(getActivity());

            RequestParams rParams = RequestParams.getInstance(getActivity());
            // pid_s holds every pid parsed since the last reset, so the state request covers the
            // whole list shown, not just the newest page.
            String json = rParams.commentStateParams(pid_s);

            http.post("http://service.example/api/tcommentApi/userAttState", json, new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject resultObj = new JSONObject(result);
                        int INT = resultObj.getInt("result");
                        // A result of 1 sends no message, so the comments keep the values they
                        // were parsed with.
                        if (INT == 1) {
                            return;
                        }

                        // Message 3 carries the raw datas string, which MessageHandler reads as a
                        // JSON object keyed by comment pid.
                        Message msg = Message.obtain();
                        msg.obj = resultObj.getString("datas");
                        msg.what = 3;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String result) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析评论
     */
    private void parseComments(String pl) {
        try {
            // pl is the datas string from the list reply; each element becomes one TComment
            // appended to comments.
            JSONArray jsonArray = new JSONArray(pl);
            // 如果没有游戏评论，则直接返回
            if (jsonArray.length() <= 0) {
                return;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject plobj = jsonArray.getJSONObject(i);

                // 评论ID
                String pid = "";
                // Each field is read in its own try block, so a missing or mistyped key leaves
                // only that field at its default (an empty string, 0 or 0.0) instead of dropping
                // the comment.
                try {
                    pid = plobj.getString("pid").trim();
                } catch (Exception ex) {

                }

                // 被回复的评论ID
                String rpid = "";
                try {
                    rpid = plobj.getString("rpid").trim();
                } catch (Exception ex) {

                }

                // 评论人uid
                String uid = "";
                try {
                    uid = plobj.getString("uid").trim();
                } catch (Exception ex) {

                }

                // 回复评论人uid
                String ruid = "";
                try {
                    ruid = plobj.getString("ruid").trim();
                } catch (Exception ex) {

                }

                // 评论类型
                int type = 0;
                try {
                    type = plobj.getInt("type");
                } catch (Exception ex) {

                }

                // 评论内容对应的ID
                String typeObjid = "";
                try {
                    typeObjid = plobj.getString("typeObjid").trim();
                } catch (Exception ex) {

                }

                // 评论分数
                Double score = 0.0;
                try {
                    score = plobj.getDouble("score");
                } catch (Exception ex) {

                }

                // 评论内容
                String content = "";
                try {
                    content = plobj.getString("content").trim();
                } catch (Exception ex) {

                }

                // 评论机型
                String phoneType = "";
                try {
                    phoneType = plobj.getString("phoneType").trim();
                } catch (Exception ex) {

                }

                // 赞数
                int zanCount = 0;
                try {
                    zanCount = plobj.getInt("zanCount");
                } catch (Exception ex) {

                }

                // 踩数
                int caiCount = 0;
                try {
                    caiCount = plobj.getInt("caiCount");
                } catch (Exception ex) {

                }

                // 发布时间
                String time = "";
                try {
                    time = plobj.getString("time").trim();
                } catch (Exception ex) {

                }

                // 评论回复
                String returnComment = "";
                try {
                    returnComment = plobj.getString("returnComment").trim();
                } catch (Exception ex) {

                }

                // 评论人名称
                String uidName = "";
                try {
                    uidName = plobj.getString("uidName").trim();
                } catch (Exception ex) {

                }

                // 被评论人名称
                String rUidName = "";
                try {
                    rUidName = plobj.getString("rUidName").trim();
                } catch (Exception ex) {

                }

                // 评论人icon
                String uidIcon = "";
                try {
                    uidIcon = plobj.getString("uidIcon").trim();
                } catch (Exception ex) {

                }

                // 被评论icon
                String rUidIcon = "";
                try {
                    rUidIcon = plobj.getString("rUidIcon").trim();
                } catch (Exception ex) {

                }

                // 是否已赞
                int isZan = 0;
                try {
                    isZan = plobj.getInt("isZan");
                } catch (Exception ex) {
                }

                // 是否已踩
                int isCai = 0;
                try {
                    isCai = plobj.getInt("isCai");
                } catch (Exception ex) {
                }

                // Each comment adds a comma and its pid, so pids 7 and 9 on an empty pid_s give
                // ",7,9". An entry without a pid still adds a bare comma.
                pid_s += "," + pid;
                comments.add(new TComment(pid, rpid, uid, ruid,
                        type, typeObjid, score, content,
                        phoneType, zanCount, caiCount,
                        time, returnComment, uidName,
                        rUidName, uidIcon, rUidIcon, false, false, isZan, isCai));
            }

            // Message 4 refreshes the list once, after the whole page has been added, rather than
            // once per row.
            handler.sendEmptyMessage(4);
        } catch (Exception ex) {
            // An invalid array, or an element that isn't an object, stops the loop there. Rows
            // added before it stay in the list, but message 4 is not sent.
            ex.printStackTrace();
        }
    }

    // 游戏评论时获取Handler信息
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 1, 2, 5 and 6 answer loadComments and are checked against requestSeq. Codes 3
            // and 4 come from the attitude request and from parsing, and are not checked.
            switch (msg.what) {
                case 1:
                    if (msg.arg1 != requestSeq) break;
                    // loading is cleared before parsing, so the next scroll to the bottom can
                    // start a page.
                    loading = false;
                    parseComments(msg.obj.toString());
                    break;
                case 2:
                    if (msg.arg1 != requestSeq) break;
                    loading = false;
                    parseComments(msg.obj.toString());
                    // Called after parseComments so that pid_s already includes this page.
                    loadUserAttitudes();
                    break;
                case 5:
                case 6:
                    if (msg.arg1 != requestSeq) break;
                    loading = false;
                    // 请求失败时回退页码，下次滑到底部时重新加载该页
                    if (msg.what == 6 && msg.arg2 > 0) {
                        pageIndex = msg.arg2 - 1;
                    }
                    break;
                case 3:
                    // Read now: the message is recycled once handleMessage returns.
                    final String states = msg.obj.toString();
                    // The list is copied so the worker thread walks a fixed set of entries even if
                    // the main thread clears or appends to comments meanwhile. The TComment
                    // objects themselves are shared, so the zan and cai updates show up in the
                    // list.
                    final List<TComment> snapshot = new ArrayList<>(comments);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject zanCaiObject = new JSONObject(states);
                                for (int i = 0; i < snapshot.size(); i++) {
                                    try {
                                        // Each comment's entry has its brackets and whitespace
                                        // removed and is split on commas. For example, "[1, 0]"
                                        // becomes "1,0", which gives zan 1 and cai 0. A pid
                                        // missing from the object throws, and only that comment is
                                        // skipped.
                                        String zanCai = zanCaiObject.getString(snapshot.get(i).pid).replaceAll("[\\[\\]\\s]", "");
                                        if (!TextUtils.isEmpty(zanCai)) {
                                            String[] zc = zanCai.split(",");
                                            snapshot.get(i).zan = Integer.parseInt(zc[0]);
                                            snapshot.get(i).cai = Integer.parseInt(zc[1]);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                // Sent from the worker thread, but the handler runs message 4 on
                                // the main thread, where the list can be redrawn.
                                handler.sendEmptyMessage(4);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }).start();
                    break;
                case 4:
                    // The ListView height is recomputed through AppUtils before the adapter is
                    // notified, each time rows are added or their states change.
                    AppUtils.getInstance(getActivity()).setListViewHeight(pl_listview);
                    //重新设置
                    if (plListAdapter != null) {
                        plListAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
