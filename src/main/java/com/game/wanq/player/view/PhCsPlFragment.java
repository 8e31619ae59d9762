/*
 * Shows a paged list of comments for the first game in PHangCshangActivity.games. It also offers
 * sort and filter action sheets, and a button that opens FPLActivity with the rating picked on
 * rb6. loadComments posts to the comment list API and hands the JSON array to CommentHandler: as
 * message 1 when no user id is stored, or as message 2 when one is. Message 2 starts a chain
 * through checkAttitude and message 3 that fetches zan and cai for each loaded comment, last to
 * first, one request at a time, then redraws the list. All changes to the list happen in the
 * handler, on the thread that created it in onCreateView.
 */
package com.game.wanq.player.view;

import android.app.Dialog;
import android.content.Intent;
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
import com.game.wanq.player.view.whget.PLRatingBarView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:厂商详情--评论
 */
public class PhCsPlFragment extends Fragment implements View.OnClickListener {
    private Button defaultBtn,latestBtn,hotBtn,cancelBtn;//排序对话框按钮
    private TextView sortText,filterText;
    private LinearLayout allCommentsLayout,fiveStarLayout,fourStarLayout,threeStarLayout,twoStarLayout,oneStarLayout,filterCancelLayout;
    private Dialog sortDialog,filterDialog;
    private LinearLayout commentLayout; //发表评论按钮
    private PLRatingBarView rb6;
    private List<TComment> comments;// 数据集
    private CommentAdapter2 adapter;
    private ListView listView ;
    private CircleImageView profileImage; // 头像
    private TextView usernameText;
    private PrefsHelper prefs;//登录相关

    /**
     * Holds the star index last reported by rb6's listener and is sent to FPLActivity as the
     * "ffenshu" extra; it stays 0 until the user touches the rating bar.
     */
    private int starFilter = 0; // 选定的评分，发表评论时带入
    private TGame game;

    /**
     * Starts at 0, so the first request asks for page "0"; loadNextPage raises it and a failed
     * load lowers it again.
     */
    private int  pageNo; //第几页
    private CommentHandler handler; // 评论
    /**
     * Cursor for the zan/cai walk: it is set to the last comment's index, and checkAttitude lowers
     * it by one after each request it sends.
     */
    private int selectedCommentIndex; // 正在查询点赞踩状态的评论下标

    /**
     * Returns a new fragment with no arguments; it reads nothing from the instance it is called
     * on.
     */
    public PhCsPlFragment newInstance() {
        PhCsPlFragment phCsPlFragment = new PhCsPlFragment();
        return phCsPlFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The handler has to exist before loadComments below, because every network reply reaches
        // the list only through it.
        handler = new CommentHandler();
        View view = inflater.inflate(R.layout.wanq_gamexq_tabpl, container, false);
        prefs = PrefsHelper.getInstance(getActivity());
        sortText = (TextView) view.findViewById(R.id.textPxu);
        filterText = (TextView) view.findViewById(R.id.textSxuan);
        usernameText = (TextView) view.findViewById(R.id.usernamepl);
        profileImage = (CircleImageView)view.findViewById(R.id.profile_tabplimage);

        sortText.setOnClickListener(this);
        filterText.setOnClickListener(this);
        //发表评论按钮
        commentLayout = (LinearLayout) view.findViewById(R.id.fpllayout);
        commentLayout.setOnClickListener(this);

        //评分控件
        rb6 = (PLRatingBarView) view.findViewById(R.id.plfenshu);
        rb6.setOnRatingListener(new PLRatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int index) {
                starFilter = index;
            }
        });

        usernameText.setText(prefs.getString(prefs.userNameKey,""));

        listView = (ListView) view.findViewById(R.id.tabplListView);
        comments = new ArrayList<TComment>();
        // Takes the first entry of the activity's static game list, so that list must be filled
        // with at least one game before this view is created, or get(0) throws.
        game = PHangCshangActivity.games.get(0);
        // The adapter shares the comments list itself, so the handler only needs to add to it and
        // call notifyDataSetChanged for new rows to appear.
        adapter = new CommentAdapter2(getActivity(), comments,game);
        listView.setAdapter(adapter);
        loadComments(pageNo,5); //获取评论数据

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String profileImgUrl = prefs.getString(prefs.iconKey,"");
        // When an avatar URL is stored, the picture and the stored name are both reloaded.
        if(!TextUtils.isEmpty(profileImgUrl)) {
            usernameText.setText(prefs.getString(prefs.userNameKey,""));
            Glide.with(getActivity()).load(profileImgUrl).priority(Priority.HIGH).into(profileImage);
        }else{
            // With no avatar URL, the placeholder name "未登录" shows only if no user name is stored;
            // a stored name is still shown next to the default picture.
            usernameText.setText(prefs.getString(prefs.userNameKey,"未登录"));
            profileImage.setImageDrawable(getResources().getDrawable(R.mipmap.wo));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textPxu:
                showSortDialog();
                break;
            case R.id.textSxuan:
                showFilterDialog();
                break;
            // Each sort and filter choice only closes its dialog; the comment list and the next
            // request stay the same.
            case R.id.btnmr:
                // sortDialog and filterDialog hold the most recently built dialog, because every
                // open creates a new one; these clicks can only come from that open dialog.
                sortDialog.dismiss();
                break;
            case R.id.btnzx:
                sortDialog.dismiss();
                break;
            case R.id.btnrm:
                sortDialog.dismiss();
                break;
            case R.id.btn_cancel:
                sortDialog.dismiss();
                break;
            case R.id.quanbupl:
                filterDialog.dismiss();
                break;
            case R.id.wxin:
                filterDialog.dismiss();
                break;
            case R.id.sxin:
                filterDialog.dismiss();
                break;
            case R.id.sanxin:
                filterDialog.dismiss();
                break;
            case R.id.erxin:
                filterDialog.dismiss();
                break;
            case R.id.yixin:
                filterDialog.dismiss();
                break;
            case R.id.quxiao:
                filterDialog.dismiss();
                break;

            case R.id.fpllayout: //发表评论按钮
                // A local prefs fetched again here shadows the field; the user id decides whether
                // the comment screen opens or GrenActivity is started through AppUtils instead.
                PrefsHelper prefs = PrefsHelper.getInstance(getActivity());
                String uid = prefs.getString(prefs.userIdKey, "");
                if(!TextUtils.isEmpty(uid)) {
                    Intent intt = new Intent(getActivity(), FPLActivity.class);
                    // Passes the rating picked on rb6, or 0 if none was picked.
                    intt.putExtra("ffenshu", starFilter);
                    startActivity(intt);
                }else{
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /***************************************************
     * 排序对话框界面
     */
    private void showSortDialog() {
        // A new Dialog and layout are built on every tap, so the button fields are rebound to the
        // newest dialog's views each time.
        sortDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        // 填充对话框的布局
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.wanq_gamexq_tabpl_pxu, null);
        // 将布局设置给Dialog
        sortDialog.setContentView(inflate);

        defaultBtn = (Button) inflate.findViewById(R.id.btnmr);
        latestBtn = (Button) inflate.findViewById(R.id.btnzx);
        hotBtn = (Button) inflate.findViewById(R.id.btnrm);
        cancelBtn = (Button) inflate.findViewById(R.id.btn_cancel);

        defaultBtn.setOnClickListener(this);
        latestBtn.setOnClickListener(this);
        hotBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // 对话框宽度为屏幕宽度减去80像素
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // The inflated view has no parent at inflation, so it only gets layout params from
        // setContentView above; that call must come first. Example: a 1080 px wide screen gives a
        // 1000 px wide sheet.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 80;
        inflate.setLayoutParams(layoutParams);

        // 获取对话框所在的窗体
        Window dialogWindow = sortDialog.getWindow();
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;// 设置Dialog距离底部的距离
        //        将属性设置给窗体
        dialogWindow.setAttributes(lp);
        sortDialog.show();// 显示对话框
    }


    /***************************************************
     * 筛选对话框界面
     */
    private void showFilterDialog() {
        // Same pattern as showSortDialog: a new dialog per tap, with its seven rows sending their
        // clicks to onClick.
        filterDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        // 填充对话框的布局
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.wanq_gamexq_tabpl_sxuan, null);
        // 将布局设置给Dialog
        filterDialog.setContentView(inflate);

        allCommentsLayout = (LinearLayout) inflate.findViewById(R.id.quanbupl);
        fiveStarLayout = (LinearLayout) inflate.findViewById(R.id.wxin);
        fourStarLayout = (LinearLayout) inflate.findViewById(R.id.sxin);
        threeStarLayout = (LinearLayout) inflate.findViewById(R.id.sanxin);
        twoStarLayout = (LinearLayout) inflate.findViewById(R.id.erxin);
        oneStarLayout = (LinearLayout) inflate.findViewById(R.id.yixin);
        filterCancelLayout = (LinearLayout) inflate.findViewById(R.id.quxiao);
        allCommentsLayout.setOnClickListener(this);
        fiveStarLayout.setOnClickListener(this);
        fourStarLayout.setOnClickListener(this);
        threeStarLayout.setOnClickListener(this);
        twoStarLayout.setOnClickListener(this);
        oneStarLayout.setOnClickListener(this);
        filterCancelLayout.setOnClickListener(this);

        // 对话框宽度为屏幕宽度减去80像素
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Same sizing as the sort sheet: screen width in pixels minus 80, applied to params that
        // exist only after setContentView.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 80;
        inflate.setLayoutParams(layoutParams);

        // 获取对话框所在的窗体
        Window dialogWindow = filterDialog.getWindow();
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;// 设置Dialog距离底部的距离
        //        将属性设置给窗体
        dialogWindow.setAttributes(lp);
        filterDialog.show();// 显示对话框
    }


    /**
     * 检查评论的点赞踩状态
     */
    private void checkAttitude(int commentIndex) {
        // A negative index sends nothing and posts no message 3, so the walk stops without
        // redrawing; the callers in the handler never pass one.
        if (commentIndex < 0) {
            selectedCommentIndex --;
            return;
        }
        try {
            HttpClient.getInstance(getActivity()).post("http://api.example/api/tcommentApi/userAttState", RequestParams
                    .getInstance(getActivity()).commentStateParams(comments.get(commentIndex).pid), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        // A result of 1 posts message 3 without data.
                        if (jsonObj.getInt("result") == 1) {
                            handler.sendEmptyMessage(3);
                            return;
                        }
                        Message msg = Message.obtain();
                        msg.obj = jsonObj.getString("datas");
                        msg.what = 3;
                        handler.sendMessage(msg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // A failed request still posts message 3 without data, so the walk moves on to
                    // the next comment instead of stopping.
                    handler.sendEmptyMessage(3);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs before the handler can see this request's message 3, because replies are queued
            // on the handler. So when message 3 is handled, selectedCommentIndex + 1 names the
            // comment that was asked about.
            selectedCommentIndex --;
        }
    }
    /**
     * 获取评论列表
     * @param pageNo 页码
     * @param pageSize 每页条数
     */
    private void loadComments(int pageNo, int pageSize) {
        try {
            HttpClient.getInstance(getActivity()).post("http://api.example/api/tcommentApi/list", RequestParams.getInstance(getActivity())
                    .commentList(1, game.pid, "" + pageNo, "" + pageSize, "", ""), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        // A result of 1 drops the reply: nothing is posted, pageNo is left raised
                        // and the list is unchanged.
                        if (jsonObj.getInt("result") == 1) {
                            return;
                        }

                        // The stored user id is read when the reply arrives, not when the request
                        // was sent, and it picks which message the page goes out as.
                        String uid = prefs.getString(prefs.userIdKey, "");
                        if(TextUtils.isEmpty(uid)) {
                            Message msg = Message.obtain();
                            msg.obj = jsonObj.getString("datas");
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }else{
                            Message msg = Message.obtain();
                            msg.obj = jsonObj.getString("datas");
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // Undoes the increment from loadNextPage, so the next call asks for the same
                    // page again. Example: pageNo 2 becomes 3 for the request, fails and drops
                    // back to 2.
                    --PhCsPlFragment.this.pageNo;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 加载更多数据
     */
    public void loadNextPage() {
        // The page number is raised before the request; onFailure lowers it back if the call
        // fails.
        ++ pageNo;
        loadComments(pageNo,5);
    }

    /**
     * 评论处理程序
     *
     */
    private class CommentHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 adds a page and redraws at once. Message 2 adds a page and defers the
            // redraw until the zan/cai walk ends. Message 3 carries one zan/cai reply.
            switch (msg.what) {
                case 1:
                    try {
                        JSONArray array = new JSONArray(msg.obj.toString());
                        String pid,uid,typeObjid,content,phoneType,time,uidName,rUidName,uidIcon,rpid,rUidIcon,ruid,returnComment;
                        int type,zanCount,caiCount,isZan,isCai;
                        double score;
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObj = array.getJSONObject(i);
                            // The fields read with plain getters must be present: a missing one
                            // throws and ends the loop through the outer catch. Entries already
                            // added stay in the list, but the adapter is not notified.
                            pid = jsonObj.getString("pid").trim();
                            uid = jsonObj.getString("uid").trim();
                            type = jsonObj.getInt("type");
                            typeObjid = jsonObj.getString("typeObjid").trim();
                            score = jsonObj.getDouble("score");
                            content = jsonObj.getString("content").trim();
                            phoneType = jsonObj.getString("phoneType").trim();
                            zanCount = jsonObj.getInt("zanCount");
                            caiCount = jsonObj.getInt("caiCount");
                            time = jsonObj.getString("time").trim();
                            uidName = jsonObj.getString("uidName").trim();
                            rUidName = jsonObj.getString("rUidName").trim();
                            // The optional fields fall back to "" or 0 when absent; each has its
                            // own try, so one missing key does not drop the comment.
                            uidIcon = "";
                            rpid = "";
                            rUidIcon = "";
                            ruid = "";
                            returnComment = "";
                            isZan = 0;
                            isCai = 0;
                            try{
                                uidIcon = jsonObj.getString("uidIcon").trim();
                            }catch (Exception ex){
                            }
                            try{
                                rpid = jsonObj.getString("rpid").trim();
                            }catch (Exception ex){
                            }
                            try{
                                rUidIcon = jsonObj.getString("rUidIcon").trim();
                            }catch (Exception ex){
                            }
                            try{
                                ruid = jsonObj.getString("ruid").trim();
                            }catch (Exception ex){
                            }
                            try{
                                // The replies array is kept as its JSON text, not parsed here.
                                returnComment = jsonObj.getJSONArray("returnComment").toString();
                            }catch (Exception ex){
                            }
                            try {
                                isZan = jsonObj.getInt("isZan");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                isCai = jsonObj.getInt("isCai");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // New comments are appended, so each loaded page goes after the ones
                            // already shown.
                            comments.add(new TComment(pid, rpid, uid, ruid, type, typeObjid, score, content, phoneType, zanCount, caiCount, time,returnComment,uidName,rUidName,uidIcon,rUidIcon,false,false,isZan,isCai));
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        // Parses the same fields with the same defaults as message 1, but leaves
                        // the redraw to message 3.
                        JSONArray array = new JSONArray(msg.obj.toString());
                        String pid,uid,typeObjid,content,phoneType,time,uidName,rUidName,uidIcon,rpid,rUidIcon,ruid,returnComment;
                        int type,zanCount,caiCount,isZan,isCai;
                        double score;
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObj = array.getJSONObject(i);
                            pid = jsonObj.getString("pid").trim();
                            uid = jsonObj.getString("uid").trim();
                            type = jsonObj.getInt("type");
                            typeObjid = jsonObj.getString("typeObjid").trim();
                            score = jsonObj.getDouble("score");
                            content = jsonObj.getString("content").trim();
                            phoneType = jsonObj.getString("phoneType").trim();
                            zanCount = jsonObj.getInt("zanCount");
                            caiCount = jsonObj.getInt("caiCount");
                            time = jsonObj.getString("time").trim();
                            uidName = jsonObj.getString("uidName").trim();
                            rUidName = jsonObj.getString("rUidName").trim();
                            uidIcon = "";
                            rpid = "";
                            rUidIcon = "";
                            ruid = "";
                            returnComment = "";
                            isZan = 0;
                            isCai = 0;
                            try{
                                uidIcon = jsonObj.getString("uidIcon").trim();
                            }catch (Exception ex){
                            }
                            try{
                                rpid = jsonObj.getString("rpid").trim();
                            }catch (Exception ex){
                            }
                            try{
                                rUidIcon = jsonObj.getString("rUidIcon").trim();
                            }catch (Exception ex){
                            }
                            try{
                                ruid = jsonObj.getString("ruid").trim();
                            }catch (Exception ex){
                            }
                            try{
                                returnComment = jsonObj.getJSONArray("returnComment").toString();
                            }catch (Exception ex){
                            }
                            try {
                                isZan = jsonObj.getInt("isZan");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                isCai = jsonObj.getInt("isCai");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            comments.add(new TComment(pid, rpid, uid, ruid, type, typeObjid, score, content, phoneType, zanCount, caiCount, time,returnComment,uidName,rUidName,uidIcon,rUidIcon,false,false,isZan,isCai));
                        }
                        // Starts the walk at the last comment in the whole list, not just the new
                        // page, so earlier pages are queried again too. Example: with 3 comments,
                        // index 2 is requested and the cursor goes to 1; that reply writes
                        // comments[2] and requests 1, and so on.
                        selectedCommentIndex = comments.size() - 1;
                        // With an empty list the cursor is -1 and nothing is requested, so the
                        // adapter is not notified for this page.
                        if (selectedCommentIndex >= 0) checkAttitude(selectedCommentIndex);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        // Each reply writes zan and cai on the comment it was requested for, one
                        // above the current index. A reply without data leaves that comment as is.
                        if (msg.obj != null) {
                            JSONObject jsonObj = new JSONObject(msg.obj.toString());
                            comments.get(selectedCommentIndex + 1).zan = jsonObj.getInt("zan");
                            comments.get(selectedCommentIndex + 1).cai = jsonObj.getInt("cai");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The next lower comment is requested. Once the index drops below 0, the
                    // list is redrawn.
                    if (selectedCommentIndex >= 0) {
                        // Example, continuing with 3 comments: once the reply for index 0 has been
                        // written, the cursor is -1, so the list is redrawn and the walk ends.
                        checkAttitude(selectedCommentIndex);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
