/*
 * Shows the signed-in user's pending friend requests in a paged, pull-to-refresh list and lets
 * each one be accepted or refused. loadApplyList fetches pages from the server into the shared
 * users list, which the adapter displays. refreshViews redraws the header count from total and
 * switches between the list and the empty view. Refresh resets pageIndex to 0 and clears users
 * before reloading, while load-more advances pageIndex and appends. Accepting or refusing goes
 * through handleApply, which drops the entry locally and, on accept, opens the chat with that
 * user.
 */
package com.game.wanq.player.newwork.activity;

import com.game.wanq.player.net.LoadingDialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.game.wanq.player.newwork.adapter.UserApplyListAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.TUserFriend;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.utils.LoginUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wanq.create.player.R;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 *好友申请列表
 */
public class UserApplyListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, UserApplyListAdapter.OnBtnClickListener {

    /**
     * Bound from the layout by UserApplyListActivity_ViewBinding; these fields are not private so
     * that class, in the same package, can assign and clear them.
     */
    View statusBarV;
    FrameLayout addFriendFl;
    EditText friendSearchEt;
    RecyclerView recyclerView;
    AppCompatTextView requestFriendTv;
    SmartRefreshLayout refreshLayout;
    LinearLayout userEmpty;



    private UserApplyListAdapter adapter;
    /**
     * Created here and handed to the adapter in initViews, so the adapter reads this same list;
     * every change must be followed by notifyDataSetChanged, which refreshViews does.
     */
    private List<TUserFriend> users = new ArrayList<>();
    private PrefsHelper userUtils;
    //当前请求页数
    private int pageIndex = 0;
    //每次请求条数
    private int pageSize = 20;
    /**
     * Server-reported count of pending requests shown in the title. It is replaced only when a
     * response carries a non-null total, and it drops by one for each request handled.
     */
    private int total = 0;
    /**
     * Holds the latest request's subscription; each new load or handle call overwrites it, and
     * onDestroy disposes whatever it holds at that point.
     */
    private Disposable disposable;

    /**
     * Builds the header text with the count in parentheses and colours everything from index 5 to
     * the end black. For num 3 the text is 10 characters long, and the span covers indices 5 to
     * 10: the opening parenthesis, the number and the closing parenthesis.
     */
    private SpannableString buildApplyTitle(int num) {
        String format = String.format("请求加好友( %s )", num);
        SpannableString str = new SpannableString(format);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
        str.setSpan(span, 5, format.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return str;
    }
    //刷新页面
    private void refreshViews() {
        requestFriendTv.setText(buildApplyTitle(total));
        // The empty view appears only when nothing is loaded and the first page is current; a
        // later page that added nothing keeps the list visible.
        if (users.size() == 0 && pageIndex == 0) {
            refreshLayout.setVisibility(View.GONE);
            userEmpty.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            userEmpty.setVisibility(View.GONE);
        }
        // adapter stays null until initViews creates it.
        if (adapter != null) adapter.notifyDataSetChanged();
    }


    @Override
    protected void initViews() {
        adjustViewHeight(statusBarV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // 添加分割线。
        recyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#80F2F2F2"), 0, 2, -1));
        adapter = new UserApplyListAdapter(this, users);
        adapter.setOnBtnClickListener(this);
        recyclerView.setAdapter(adapter);
        // This activity is both the refresh listener and the load-more listener.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Only the IME search action starts a search, and other actions are consumed by returning
        // true. A keyword that is empty after trimming shows a toast and returns false, so the
        // event is not consumed.
        friendSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyWord = friendSearchEt.getText().toString().trim();
                if (StringUtil.isEmpty(keyWord)) {
                    Toast.makeText(this, "搜索内容不能为空!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // The box is cleared before leaving so the keyword is not left in it on return.
                friendSearchEt.setText("");
                Intent intent = new Intent(this, SearchDatasActivity.class);
                intent.putExtra("search_name", keyWord);
                intent.putExtra("search_type", "3");
                startActivity(intent);
            }
            return true;
        });
        // Loads the first page. userUtils must already be set by initListeners, and an empty user
        // id is sent if none is stored.
        loadApplyList(userUtils.getString(userUtils.userIdKey, ""), pageIndex, pageSize);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.invitationBtn:
                // When needLogin returns true, the invite page is not opened.
                if (LoginUtils.needLogin(this)) {
                    return;
                }
                startActivity(new Intent(this, PhoneContactsActivity.class));
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // userUtils is assigned here; initViews, onRefresh and onLoadMore all read it, so they
        // depend on this having run first.
        userUtils = PrefsHelper.getInstance(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The pull indicator is dismissed at once, and the loading dialog shown by loadApplyList
        // covers the wait instead.
        refreshLayout.finishRefresh();
        pageIndex = 0;
        // Clearing before the reload keeps page 0's rows from being appended after the old ones.
        users.clear();
        adapter.notifyDataSetChanged();
        loadApplyList(userUtils.getString(userUtils.userIdKey, ""), pageIndex, pageSize);
    }

    /**
     * 加载好友申请列表(pageIndex=[0,1,2.....])
     */
    private void loadApplyList(String userId, int pageIndex, int pageSize) {
        // The network call runs on the io scheduler set by the first subscribeOn. The second
        // subscribeOn(mainThread), placed after doOnSubscribe, makes the dialog show on the main
        // thread, and results arrive on the main thread. The pageIndex parameter shadows the
        // field, so the callbacks compare the page this call asked for with the field's current
        // value.
        disposable = HttpUtils.getInstance().getHttp().findFriendApplyList(userId, pageIndex, pageSize).subscribeOn(Schedulers.io())
                .doOnSubscribe(v -> LoadingDialog.getInstance(this).show()).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(model -> {
                    LoadingDialog.getInstance(this).dismiss();
                    // Success needs result 0 and a non-null data list. New rows are appended, so
                    // paging relies on refresh having cleared users first.
                    if (model.getResult() == 0 && model.getDatas() != null) {
                        if (model.getTotal() != null) total = model.getTotal();
                        users.addAll(model.getDatas());
                        refreshViews();
                    } else {
                        //第一页没有数据时显示空页面
                        if (pageIndex == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            userEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }, throwable -> {
                    LoadingDialog.getInstance(this).dismiss();
                    // Rolls back a failed load-more so the next one retries the same page, but
                    // only if no other load has moved the field since. For example, with the field
                    // at 2, page 2 fails, the field goes back to 1, and the next onLoadMore asks
                    // for page 2 again. A failed page 0 is left as it is.
                    if (pageIndex > 0 && this.pageIndex == pageIndex) this.pageIndex = pageIndex - 1;
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // As in onRefresh, the footer is finished at once and the field is advanced before the
        // request; the error handler in loadApplyList undoes the advance.
        refreshLayout.finishLoadMore();
        pageIndex += 1;
        loadApplyList(userUtils.getString(userUtils.userIdKey, ""), pageIndex, pageSize);
    }

    @Override
    public void onBtnClick(TUserFriend tUserFriend, int position, boolean isRefuse) {
        //0-拒绝添加好友，1-申请添加好友
        handleApply(tUserFriend.getUserId(), tUserFriend.getFriendId(), isRefuse ? 0 : 1, tUserFriend);
    }

    /**
     * 处理申请(0-拒绝添加好友，1-申请添加好友)
     */
    private void handleApply(String userId, String friendId, int isAgree, TUserFriend tUserFriend) {
        // The fourth argument is a message picked by isAgree, and the threading is the same as in
        // loadApplyList. On a non-zero result only the server message is toasted, and the list is
        // unchanged.
        disposable = HttpUtils.getInstance().getHttp().agreeApply(userId, friendId, isAgree, isAgree == 0 ? "拒绝添加好友" : "申请添加好友").subscribeOn(Schedulers.io())
                .doOnSubscribe(v -> LoadingDialog.getInstance(this).show()).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(model -> {
                    LoadingDialog.getInstance(this).dismiss();
                    if (model.getResult() != 0) {
                        Toast.makeText(UserApplyListActivity.this, model.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // On success the entry leaves the local list and total drops by one without a
                    // reload, then refreshViews redraws. If that was the last entry with pageIndex
                    // 0, the empty view appears.
                    users.remove(tUserFriend);
                    total -= 1;
                    refreshViews();
                    Toast.makeText(UserApplyListActivity.this, model.getMsg(), Toast.LENGTH_SHORT).show();
                    // Accepting opens ChatActivity with the requester's id plus the suffix "user"
                    // as to_user_name (id 42 gives "42user"), then closes this list.
                    if (isAgree == 1) {
                        Intent intent = new Intent(UserApplyListActivity.this, ChatActivity.class);
                        intent.putExtra("to_user_name", tUserFriend.getUserId() + "user");
                        startActivity(intent);
                        finish();
                    }
                }, throwable -> LoadingDialog.getInstance(this).dismiss());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.user_apply_list_activity;
    }
}
