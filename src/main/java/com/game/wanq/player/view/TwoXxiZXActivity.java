/*
 * Shows the notifications for the user id passed in the pid extra in a swipe-removable list, with
 * pull-down reload and pull-up paging, and marks an item read on the server when it is tapped.
 * initData builds the views and the adapter around notifyList and starts the first load.
 * loadNotifies posts a page request, parses the rows into that same list and sends message 1, so
 * the handler refreshes the adapter. pageIndex is shared by the pull handlers and the request
 * callbacks, and a failed later page rolls it back. markRead posts the read request and, when the
 * server confirms it, lowers the unread count stored through PrefsHelper.
 */
package com.game.wanq.player.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.game.wanq.player.model.NotifyAdapter;
import com.game.wanq.player.model.bean.TNotify;
import com.game.wanq.player.model.bean.TUsersNotify;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.whget.LeftSlideRemoveListView;
import com.wanq.create.player.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Views, the adapter and the pull handler are all wired in initData, and clicks reach onClick only
 * through the back layout's listener.
 */
public class TwoXxiZXActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.statusBarV)
    View statusBarV;

    /**
     * initData assigns the list the adapter is built on, and loadNotifies and the pull handlers
     * only clear it and append to it, so the adapter sees their changes once notifyDataSetChanged
     * runs.
     */
    private List<TUsersNotify> notifyList;

    private LinearLayout backLayout;

    private LeftSlideRemoveListView listView;

    private TextView titleText;

    private PtrClassicFrameLayout refreshLayout;

    private NotifyAdapter adapter;

    // message 1 refreshes the list after new data was parsed
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler is bound to the looper of the thread that creates the
            // activity, so the adapter refresh always runs on that thread, whatever thread sent
            // the message.
            if(msg.what == 1 && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.wanq_twoxiaoxizxin_layout;
    }

    /**
     * Sent as the user id with every page request.
     */
    private String userPid;

    /**
     * Zero-based page of the latest request, starting at the default 0. Pull-up raises it,
     * pull-down resets it, and a failed later page lowers it again.
     */
    private int pageIndex;

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    private PrefsHelper prefsHelper;

    @Override
    protected void initViews() {
        super.initViews();
        prefsHelper = PrefsHelper.getInstance(this);
        // Read once here and passed unchanged to every loadNotifies call.
        userPid = getIntent().getStringExtra("pid");
        notifyList = (List<TUsersNotify>)getIntent().getSerializableExtra("tTUsersNotify");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);
        // Created before the adapter so that both share this instance, and it stays empty until
        // the first page arrives.
        notifyList = new ArrayList<TUsersNotify>();
        backLayout = (LinearLayout) this.findViewById(R.id.huifufanhui);
        backLayout.setOnClickListener(this);
        titleText = (TextView) this.findViewById(R.id.ltzhongxinText);
        // The font is loaded from the app's assets each time initData runs.
        titleText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "HYYakuHei-65W.ttf"));

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.xiaoxi_view_frame);
        listView = (LeftSlideRemoveListView)findViewById(R.id.xiaoxiTzList);
        adapter = new NotifyAdapter(TwoXxiZXActivity.this, notifyList, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes notifyList directly. The badge is hidden at once, whatever
                // the server answers, and markRead changes the stored unread count only when the
                // server confirms.
                markRead(notifyList.get(position).pid);
                view.findViewById(R.id.unread_msg_number).setVisibility(View.GONE);
            }
        });

        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View otherView) {
                // Passes listView instead of the given content view, so the pull checks look at
                // whether the list itself is scrolled to its top, or to its bottom for load-more.
                return super.checkCanDoRefresh(ptrFrameLayout, listView, otherView);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout ptrFrameLayout, View view, View otherView) {
                return super.checkCanDoLoadMore(ptrFrameLayout, listView, otherView);
            }

            // pull-up loads the next page
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Closes the indicator at once, so it does not wait for the page response.
                TwoXxiZXActivity.this.refreshLayout.refreshComplete();
                // The index advances before the request and onFailure puts it back. Next-page
                // requests use the same page size of 10 as reloads.
                pageIndex += 1;
                loadNotifies(userPid, pageIndex, 10);
            }

            // pull-down reloads from the first page
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                TwoXxiZXActivity.this.refreshLayout.refreshComplete();
                // Clearing here empties the screen until page 0 arrives, so if that request fails
                // the list stays empty.
                notifyList.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 0;
                loadNotifies(userPid, pageIndex, 10);
            }
        });
        // A resistance of 1.7 moves the header more slowly than the finger, and a ratio of 1.2
        // means the pull must pass 1.2 times the header height before a refresh starts.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(1000);

        // With false, the refresh starts when the finger is released past the threshold, not as
        // soon as the threshold is reached.
        refreshLayout.setPullToRefresh(false);

        refreshLayout.setKeepHeaderWhenRefresh(true);
        // The first load uses the default pageIndex of 0.
        loadNotifies(userPid, pageIndex, 10);
    }

    @Override
    public void onClick(View view) {
        // Only the back layout has this listener, so every other id falls through to default.
        switch (view.getId()) {
            case R.id.huifufanhui:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Requests one page and, when result is 0, puts that page's rows in notifyList: the first page
     * replaces its contents, a later page is appended. A failure only puts back the page index, and
     * exceptions thrown while building or sending the request are only logged.
     */
    private void loadNotifies(String userPid, int pageIndex, int pageSize) {
        try {
            HttpClient.getInstance(this)
                    .post("http://notify-service.example/api/tnotifyApi/findUserNotityData",
                            RequestParams.getInstance(TwoXxiZXActivity.this).notifyListParams(userPid, pageIndex, pageSize)
                            , new ResponseCallback() {
                                @Override
                                public void onSuccess(String json) {
                                    try {
                                        // Inside this callback, pageIndex and userPid are this
                                        // call's parameters, not the fields. A response is
                                        // therefore handled by the page it asked for, even if the
                                        // field has moved since. A non-zero result leaves the list
                                        // as it is and sends no message.
                                        JSONObject jsonObject = new JSONObject(json);
                                        if(jsonObject.getInt("result") == 0) {
                                            // The first page replaces the whole list; a next page
                                            // is added below the rows already shown.
                                            if (pageIndex == 0) notifyList.clear();
                                            JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                            // An empty first page leaves the list cleared and
                                            // still posts message 1. A missing datas key makes
                                            // getJSONArray throw after the clear has already
                                            // happened.
                                            if(jsonArray != null && jsonArray.length() > 0) {
                                                for(int i = 0;i < jsonArray.length();i++) {
                                                    JSONObject tusernotify = jsonArray.getJSONObject(i);
                                                    // Each field is read in its own try, so a missing or
                                                    // mistyped key keeps its default: an empty string,
                                                    // or 0 for isRead.
                                                    String pid = "";
                                                    int isread = 0;
                                                    String usersId = "";
                                                    String notifyId = "";
                                                    String createAt_ = "";
                                                    try {
                                                        pid = tusernotify.getString("pid");
                                                    } catch (Exception e) {
                                                    }
                                                    try {
                                                        isread = tusernotify.getInt("isRead");
                                                    } catch (Exception e) {
                                                    }
                                                    try {
                                                        usersId = tusernotify.getString("userId");
                                                    } catch (Exception e) {
                                                    }
                                                    try {
                                                        notifyId = tusernotify.getString("notifyId");
                                                    } catch (Exception e) {
                                                    }
                                                    try {
                                                        createAt_ = tusernotify.getString("createdAt");
                                                    } catch (Exception e) {
                                                    }
                                                    // getJSONObject throws when notify is missing, and
                                                    // control jumps to the outer catch. Rows already
                                                    // added stay in the list, the rest of the page is
                                                    // skipped and message 1 is not sent.
                                                    JSONObject notify = tusernotify.getJSONObject("notify");
                                                    if(notify != null) {
                                                        String notifyPid = "";
                                                        String notifyContent = "";
                                                        // The notification type defaults to 1 when the key
                                                        // is absent or is not an int.
                                                        int notifyType = 1;
                                                        String notifyTarget = "";
                                                        String notifytargetType = "";
                                                        String notifyAct = "";
                                                        String notifySender = "";
                                                        String notifyCreateAt = "";
                                                        String notifyRemake = "";
                                                        try {
                                                            notifyPid = notify.getString("pid");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            notifyContent = notify.getString("content");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            notifyType = notify.getInt("type");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            notifyTarget = notify.getString("target");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            notifytargetType = notify.getString("targetType");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            notifyAct = notify.getString("action");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            notifyRemake = notify.getString("remake");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            notifySender = notify.getString("sender");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            notifyCreateAt = notify.getString("createAt");
                                                        } catch (Exception e) {
                                                        }
                                                        // One row is built from the outer record plus its
                                                        // nested notify object and appended after any rows
                                                        // already in the list.
                                                        notifyList.add(new TUsersNotify(pid, isread, usersId, notifyId, createAt_, new TNotify(notifyPid, notifyContent, notifyType, notifyTarget, notifytargetType, notifyAct, notifySender, notifyCreateAt, notifyRemake)));
                                                    }
                                                }
                                            }
                                            // Sent only when result is 0 and the whole page
                                            // parsed: for example, a page of 10 rows adds 10
                                            // entries and then triggers one refresh.
                                            handler.sendEmptyMessage(1);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    // Example: a pull-up raises the field from 1 to 2 and page 2
                                    // fails. The field is still 2, so it goes back to 1 and the
                                    // next pull-up asks for page 2 again. If a pull-down reset the
                                    // field to 0 in the meantime, the equality check fails and 0
                                    // is kept. A failure on page 0 never lowers the field.
                                    if (pageIndex > 0 && TwoXxiZXActivity.this.pageIndex == pageIndex) TwoXxiZXActivity.this.pageIndex--;
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void markRead(String pid) {
        try {
            HttpClient.getInstance(this)
                    .post("http://notify-service.example/api/tnotifyApi/read",
                            RequestParams.getInstance(TwoXxiZXActivity.this).readNotify(pid)
                            , new ResponseCallback() {
                                @Override
                                public void onSuccess(String json) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        // Both conditions must hold: result 0 and datas true. A
                                        // false datas leaves the count alone, and a missing datas
                                        // makes getBoolean throw into the catch.
                                        if (jsonObject.getInt("result") == 0 && jsonObject.getBoolean("datas")) {
                                            int unread = prefsHelper.getInt(prefsHelper.unreadKey, 0);
                                            // Keeps the stored count from going below 0: 3 becomes
                                            // 2, and 0 stays 0.
                                            if(unread > 0) {
                                                prefsHelper.put(prefsHelper.unreadKey, unread - 1);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A failed read request changes nothing, so the badge the click
                                // hid stays hidden and the stored count is unchanged.
                                @Override
                                public void onFailure(String message) {

                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
