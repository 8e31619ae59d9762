/*
 * Shows a message center screen with two swipe-to-remove lists: a short notification list and a
 * list of chat sessions. On each resume it requests the first page of the user's notifications and
 * parses the JSON into a full list and a shorter display list. Whether that request succeeds,
 * fails or throws while parsing, it then requests the chat session list. Network callbacks post
 * what-codes to a Handler, which refreshes the matching adapter. Tapping a notification row opens
 * a screen with the full notification list, tapping a session opens a chat screen for that
 * session's user, and swiping a session away sends a delete request and drops it locally.
 */
package com.game.wanq.player.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.NotifyAdapter;
import com.game.wanq.player.model.SwipeRemoveAdapter;
import com.game.wanq.player.model.bean.AMsgHistory;
import com.game.wanq.player.model.bean.TNotify;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.TUsersNotify;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.whget.LeftSlideRemoveListView;
import com.wanq.create.player.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class XiaoXiZxActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by the generated binding class below; initData passes it to adjustViewHeight, so
     * binding must have happened before initData runs.
     */
    @BindView(R.id.statusBarV)
    View statusBarV;


    private LeftSlideRemoveListView msgListView;
    private LeftSlideRemoveListView notifyListView;
    private TextView titleView;
    private MsgAdapter msgAdapter;
    private NotifyAdapter notifyAdapter;
    private PrefsHelper appHelper;
    /**
     * Id of the user whose notifications and sessions are loaded, taken from the launching
     * intent's "pid" extra; null if the extra is absent, and it is then sent as is in every
     * request.
     */
    private String pid;
    private LinearLayout backLayout;
    private List<AMsgHistory> msgHistories; //用户聊天记录信息
    /**
     * Subset of allNotifies chosen in loadNotifies: at most the first unread entry plus the last
     * entry of the response.
     */
    private List<TUsersNotify> unreadNotifies; //通知列表中显示的通知
    /**
     * Every notification that carries a "notify" object in the last successful response, passed
     * whole to the next screen.
     */
    private List<TUsersNotify> allNotifies;
    /**
     * Marks that the first unread notification of the current load has been picked; reset in
     * onResume so each fresh load picks again.
     */
    private boolean hasShownUnread;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the activity, so adapter
     * refreshes posted from the network callbacks run on that thread; what 1 follows loadNotifies,
     * what 2 follows loadMsgHistory.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Logs the sizes of the display list and the full list before the notification
                    // adapter redraws.
                    Log.i("6188", "--tTUsersNotifyOne-->>" + unreadNotifies.size());
                    Log.i("6188", "--tTUsersNotify-->>" + allNotifies.size());

                    notifyAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    msgAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // pid is read here but used only later, by onResume and the click handlers, so both loads
        // and the tap targets depend on this step.
        appHelper = PrefsHelper.getInstance(this);
        pid = getIntent().getStringExtra("pid");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The three lists are made once and handed to the adapters by reference; later loads clear
        // and refill them in place, so the adapters keep seeing the same objects and only need
        // notifyDataSetChanged.
        unreadNotifies = new ArrayList<TUsersNotify>();
        allNotifies = new ArrayList<TUsersNotify>();
        msgHistories = new ArrayList<AMsgHistory>();

        adjustViewHeight(statusBarV);

        backLayout = (LinearLayout) findViewById(R.id.huifufanhui);
        backLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.ltzhongxinText);
        // createFromAsset throws a RuntimeException if the font asset is missing from the app's
        // assets.
        Typeface fontFace = Typeface.createFromAsset(getApplicationContext().getAssets(), "HYYakuHei-65W.ttf");
        titleView.setTypeface(fontFace);

        notifyListView = (LeftSlideRemoveListView) findViewById(R.id.xiaoxiTzList);
        msgListView = (LeftSlideRemoveListView) findViewById(R.id.xiaoxizxList);

        // The notification adapter is backed by unreadNotifies, not allNotifies, so the on-screen
        // list shows only the short subset.
        notifyAdapter = new NotifyAdapter(this, unreadNotifies, false);
        notifyListView.setAdapter(notifyAdapter);
        notifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The tapped position is ignored: any row opens the same screen with the whole
                // allNotifies list, so the list on the next screen can be longer than the one
                // shown here.
                Intent intent = new Intent(XiaoXiZxActivity.this, TwoXxiZXActivity.class);
                intent.putExtra("pid", pid);
                // ArrayList is Serializable, but writing the extra also needs every TUsersNotify
                // and its nested TNotify to be serializable.
                intent.putExtra("tTUsersNotify", (Serializable) allNotifies);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        msgAdapter = new MsgAdapter(this, msgHistories);
        msgListView.setAdapter(msgAdapter);
        msgListView.setOnItemRemoveListener(new SwipeRemoveAdapter.OnRemoveListener() {

            @Override
            public void onRemove(int position) {
                // The session is read before it is removed so its ruid and suid are still
                // available; the delete request goes out and the row is dropped locally without
                // waiting for the server's reply.
                AMsgHistory msgHistory = msgHistories.get(position);
                deleteSession(msgHistory.ruid, msgHistory.suid);
                msgHistories.remove(position);
            }

        });
        msgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(XiaoXiZxActivity.this, DLiaoWebActivity.class);
                // sendUsers is null for sessions whose JSON had no "showUsers" object, and that
                // null is what the chat screen receives.
                TUsers tUsers = msgHistories.get(position).sendUsers;
                intent.putExtra("tUsers", tUsers);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before each load so the first unread notification in the new response is picked
        // again; the load asks for page 0 with a page size of 10.
        hasShownUnread  = false;
        loadNotifies(pid, 0, 10);
    }

    @Override
    public void onClick(View view) {
        // Only the back layout is registered with this listener, so every click it receives closes
        // the screen.
        finish();
    }

    /**
     * 通知中心信息加载完成后  接着执行加载聊天信息
     */
    private void loadNotifies(final String pid, int pageNum, int pageSize){
        // This outer catch only covers errors thrown while building or sending the request; parse
        // errors are handled inside the callback.
        try {
            HttpClient.getInstance(this)
                    .post("http://api.example/api/tnotifyApi/findUserNotityData"
                            , RequestParams.getInstance(this).notifyListParams(pid, pageNum, pageSize)
                            , new ResponseCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(response);
                                        int result = jsonObject.getInt("result");
                                        // A non-zero result returns early, but the finally block
                                        // below still runs, so the old lists stay, the
                                        // notification list is redrawn and the session load still
                                        // starts.
                                        if (result != 0)return;
                                        // Both lists are cleared only after a result of 0, so a
                                        // rejected response leaves the previous notifications on
                                        // screen.
                                        allNotifies.clear();
                                        unreadNotifies.clear();

                                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                        for(int i=0; i<jsonArray.length(); i++){
                                            jsonObject = jsonArray.getJSONObject(i);

                                            // Each field is read in its own try so a missing or
                                            // mistyped key defaults only that field; for example,
                                            // a missing "isRead" becomes 0 and the entry counts as
                                            // unread.
                                            String n_pid;
                                            try {
                                                n_pid = jsonObject.getString("pid");
                                            }catch (Exception e){
                                                n_pid = "";
                                            }

                                            int isRead;
                                            try {
                                                isRead = jsonObject.getInt("isRead");
                                            }catch (Exception e){
                                                isRead = 0;
                                            }

                                            String userId;
                                            try {
                                                userId = jsonObject.getString("userId");
                                            }catch (Exception e){
                                                userId = "";
                                            }

                                            String notifyId;
                                            try {
                                                notifyId = jsonObject.getString("notifyId");
                                            }catch (Exception e){
                                                notifyId = "";
                                            }

                                            String createTime;
                                            try {
                                                createTime = jsonObject.getString("createdAt");
                                            }catch (Exception e){
                                                createTime = "";
                                            }
                                            // Entries with no "notify" object are skipped entirely
                                            // and land in neither list.
                                            JSONObject notify_jsonObject = null;
                                            try {
                                                notify_jsonObject = jsonObject.getJSONObject("notify");
                                            } catch (Exception e) {
                                            }
                                            if(notify_jsonObject != null){
                                                String id = "";
                                                try {
                                                    id = notify_jsonObject.getString("pid");
                                                } catch (Exception e) {

                                                }
                                                String content = "";
                                                try {
                                                    content = notify_jsonObject.getString("content");
                                                } catch (Exception e) {

                                                }
                                                // When the notify object has no "type", the default
                                                // of 1 is kept.
                                                int type = 1;
                                                try {
                                                    type = notify_jsonObject.getInt("type");
                                                } catch (Exception e) {

                                                }
                                                String target = "";
                                                try {
                                                    target = notify_jsonObject.getString("target");
                                                } catch (Exception e) {

                                                }
                                                String targetType = "";
                                                try {
                                                    targetType = notify_jsonObject.getString("targetType");
                                                } catch (Exception e) {

                                                }
                                                String action = "";
                                                try {
                                                    action = notify_jsonObject.getString("action");
                                                } catch (Exception e) {

                                                }
                                                String remake = "";
                                                try {
                                                    remake = notify_jsonObject.getString("remake");
                                                } catch (Exception e) {

                                                }
                                                String sender = "";
                                                try {
                                                    sender = notify_jsonObject.getString("sender");
                                                } catch (Exception e) {

                                                }
                                                // The nested notification's time is read from
                                                // "createAt", while the outer record's time above
                                                // comes from "createdAt".
                                                String n_createTime = "";
                                                try {
                                                    n_createTime = notify_jsonObject.getString("createAt");
                                                } catch (Exception e) {

                                                }
                                                // Trace with five entries whose isRead values are
                                                // 1,0,0,1,1: index 1 is the first unread and is
                                                // added and sets the flag; index 2 is unread but the
                                                // flag is set and it is not last, so it is skipped;
                                                // index 4 is last and is added, giving two shown
                                                // rows. If the first unread is also the last entry
                                                // it is added once, and with no unread entries only
                                                // the last is shown.
                                                if(isRead == 0 && !hasShownUnread){
                                                    //第一次显示未读的通知数据
                                                    hasShownUnread = true;
                                                    unreadNotifies.add(new TUsersNotify(n_pid, isRead, userId, notifyId, createTime, new TNotify(id, content, type, target, targetType, action, sender, n_createTime, remake)));
                                                }else if(i == jsonArray.length() - 1){
                                                    //显示最后一条通知
                                                    unreadNotifies.add(new TUsersNotify(n_pid, isRead, userId, notifyId, createTime, new TNotify(id, content, type, target, targetType, action, sender, n_createTime, remake)));
                                                }
                                                // Every entry that reached this branch goes into
                                                // allNotifies as its own object, separate from any
                                                // copy put in unreadNotifies.
                                                allNotifies.add(new TUsersNotify(n_pid, isRead, userId, notifyId, createTime, new TNotify(id, content, type, target, targetType, action, sender, n_createTime, remake)));
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A parse error stops the loop, so both lists keep
                                        // whatever entries were added before it.
                                        e.printStackTrace();
                                    }finally {
                                        // Runs after success, the early return and any exception,
                                        // so the notification refresh and the session load always
                                        // follow a response.
                                        handler.sendEmptyMessage(1);
                                        loadMsgHistory(pid);
                                    }
                                }

                                @Override
                                public void onFailure(String reason) {
                                    // On a network failure the notification list is not redrawn,
                                    // but the session list is still requested.
                                    loadMsgHistory(pid);
                                }
                            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加载用户的历史聊天信息
     */
    private void loadMsgHistory(final String pid){
        // Sends the user's pid and fills msgHistories from the response; it is only started from
        // loadNotifies' callbacks, so sessions always load after notifications.
        try {
            HttpClient.getInstance(this)
                    .post("http://api.example/api/amsghistoryApi/findUsersImSession"
                            , RequestParams.getInstance(this).sessionListParams(pid)
                            , new ResponseCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(response);
                                        int result = jsonObject.getInt("result");
                                        // A non-zero result leaves the previous sessions in place
                                        // and sends no refresh message.
                                        if (result != 0)return;
                                        msgHistories.clear();
                                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                                        for(int i=0; i<jsonArray.length(); i++){
                                            jsonObject = jsonArray.getJSONObject(i);

                                            // Session fields use the same per-key fallback as the
                                            // notifications, each defaulting to an empty string.
                                            String id = "";
                                            try {
                                                id = jsonObject.getString("pid");
                                            } catch (Exception e) {

                                            }
                                            String suid = "";
                                            try {
                                                suid  = jsonObject.getString("suid");
                                            } catch (Exception e) {

                                            }
                                            String ruid = "";
                                            try {
                                                ruid  = jsonObject.getString("ruid");
                                            } catch (Exception e) {

                                            }
                                            String content = "";
                                            try {
                                                content  = jsonObject.getString("content");
                                            } catch (Exception e) {

                                            }
                                            String sendtime = "";
                                            try {
                                                sendtime  = jsonObject.getString("sendtime");
                                            } catch (Exception e) {

                                            }

                                            // A missing "showUsers" object leaves tUsers null; the
                                            // session is still added, and the adapter shows a
                                            // blank name and avatar for it.
                                            JSONObject userJsonObject = null;
                                            try {
                                                userJsonObject  = jsonObject.getJSONObject("showUsers");
                                            } catch (Exception e) {

                                            }
                                            TUsers tUsers = null;
                                            if (userJsonObject != null){
                                                String u_id = "";
                                                try {
                                                    u_id = userJsonObject.getString("pid");
                                                } catch (Exception e) {

                                                }
                                                String name = "";
                                                try {
                                                    name  = userJsonObject.getString("loginName");
                                                } catch (Exception e) {

                                                }
                                                String nickName = "";
                                                try {
                                                    nickName  = userJsonObject.getString("nickName");
                                                } catch (Exception e) {

                                                }
                                                String icon = "";
                                                try {
                                                    icon  = userJsonObject.getString("icon");
                                                } catch (Exception e) {

                                                }
                                                String password = "";
                                                try {
                                                    password  = userJsonObject.getString("password");
                                                } catch (Exception e) {

                                                }
                                                String birthday = "";
                                                try {
                                                    birthday  = userJsonObject.getString("birthday");
                                                } catch (Exception e) {

                                                }
                                                int sex = -1;
                                                try {
                                                    sex  = userJsonObject.getInt("sex");
                                                } catch (Exception e) {

                                                }
                                                String phone = "";
                                                try {
                                                    phone  = userJsonObject.getString("phone");
                                                } catch (Exception e) {

                                                }
                                                String intro = "";
                                                try {
                                                    intro  = userJsonObject.getString("intro");
                                                } catch (Exception e) {

                                                }
                                                String registTime = "";
                                                try {
                                                    registTime  = userJsonObject.getString("rigstTime");
                                                } catch (Exception e) {

                                                }
                                                int Im = 0;
                                                try {
                                                    Im  = userJsonObject.getInt("im");
                                                } catch (Exception e) {

                                                }
                                                // The constructor takes nickname, icon and intro
                                                // before the login name, which differs from the
                                                // order in which they are read above.
                                                tUsers = new TUsers(u_id, nickName, icon, intro, name, password);
                                            }
                                            // Every element of the array becomes a session row,
                                            // with or without a user.
                                            msgHistories.add(new AMsgHistory(id, suid, ruid, content, sendtime, tUsers));
                                        }
                                        // The refresh is posted only after the whole loop
                                        // finishes; an exception partway leaves the list partly
                                        // refilled with no refresh message.
                                        handler.sendEmptyMessage(2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                // On failure nothing happens, so the list keeps the previous
                                // sessions.
                                @Override
                                public void onFailure(String reason) {

                                }
                            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除用户聊天历史信息
     */
    private void deleteSession(String ruid, String suid){
        // Sends the delete request and ignores both outcomes; the caller has already removed the
        // row locally, so a failed delete is not shown to the user.
        try {
            HttpClient.getInstance(this)
                    .post("http://api.example/api/amsghistoryApi/deleteUsersImSession"
                            , RequestParams.getInstance(this).deleteSessionParams(ruid, suid)
                            , new ResponseCallback() {
                                @Override
                                public void onSuccess(String response) {

                                }

                                @Override
                                public void onFailure(String reason) {

                                }
                            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout holding the title, the back button and both lists looked up in initData.
        return R.layout.wanq_xiaoxizxin_layout;
    }

    /**
     * Caches one row's child views so each recycled row is looked up by id only once, when it is
     * first inflated; stored in the row's tag.
     */
    private class ViewHolder {
        ImageView avatarView; //用户头像
        TextView unreadView; //未读消息数
        TextView nameView; //用户昵称
        TextView contentView; //消息内容

        View stateView; //信息的读取状态
        RelativeLayout itemLayout;

        TextView timeView; //信息时间
        TextView mentionedView;

    }

    /**
     * Session list adapter backed by the activity's msgHistories list by reference, so changes
     * made in loadMsgHistory appear after notifyDataSetChanged.
     */
    private class MsgAdapter extends SwipeRemoveAdapter{

        private List<AMsgHistory> msgList;
        private Context context;

        public MsgAdapter(Context context, List<AMsgHistory> msgList) {
            super(context);
            this.context = context;
            this.msgList = msgList;

        }

        @Override
        public int getCount() {
            // The row count follows the shared list directly, so it changes as soon as that list
            // is cleared, refilled or has a row removed.
            return msgList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getItemView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Only a new row is inflated and has its child views looked up; a recycled row gets
            // its holder back from the tag.
            if(convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.wanq_xiaoxizx_items_layout, viewGroup, false);
                holder = new ViewHolder();

                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);
                holder.contentView = (TextView) convertView.findViewById(R.id.message);
                holder.timeView = (TextView) convertView.findViewById(R.id.time);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
                holder.stateView = convertView.findViewById(R.id.msg_state);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.list_itease_layout);
                holder.mentionedView = (TextView) convertView.findViewById(R.id.mentioned);

                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // Background and mention marker are reset on every bind because recycled rows could
            // keep state from the session they showed before.
            holder.itemLayout.setBackgroundResource(R.drawable.ease_mm_listitem);
            holder.mentionedView.setVisibility(View.GONE);

            AMsgHistory history = msgList.get(i);
            TUsers user = msgList.get(i).sendUsers;
            if (user == null) {
                user = new TUsers("", "", "", "", "", "");
            }
            // Avatar from the user's icon URL, cached on disk in all forms; an empty icon string
            // gives Glide nothing to load.
            Glide.with(context)
                    .load(user.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .priority(Priority.HIGH)
                    .into(holder.avatarView);

            holder.nameView.setText(user.nickName);
            holder.contentView.setText(history.content);
            holder.timeView.setText(history.sendtime);

            return convertView;
        }

    }


}
