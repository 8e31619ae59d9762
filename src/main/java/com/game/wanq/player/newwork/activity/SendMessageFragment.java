/*
 * Shows a message centre with two swipe-to-remove lists: a short preview of the user's
 * notifications and a list of chat sessions. Each onResume posts a notification request for the
 * user id taken from the host activity's intent, and the session request always follows it,
 * whether the notification call succeeds, fails or its body cannot be parsed. Parsed entries go
 * into shared lists that the adapters hold by reference. The adapters are refreshed by sending
 * what codes 1 and 2 to messageHandler. Tapping opens a detail or chat screen, and swiping a
 * session away asks the server to delete it.
 */
package com.game.wanq.player.newwork.activity;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.NotifyAdapter;
import com.game.wanq.player.model.bean.AMsgHistory;
import com.game.wanq.player.model.bean.TNotify;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.TUsersNotify;
import com.game.wanq.player.model.SwipeRemoveAdapter;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.DLiaoWebActivity;
import com.game.wanq.player.view.TwoXxiZXActivity;
import com.game.wanq.player.view.whget.LeftSlideRemoveListView;
import com.wanq.create.player.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendMessageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * notifyList backs the preview adapter and never holds more than two entries after a load,
     * while allNotifyList keeps every parsed notification and is handed whole to the detail
     * screen.
     */
    private List<TUsersNotify> notifyList,allNotifyList;
    /**
     * Shared with sessionAdapter by reference, so it is cleared and refilled in place on each
     * session load and shrunk in place by the remove listener, never reassigned.
     */
    private List<AMsgHistory> msgHistories;
    private PrefsHelper utils;

    private LinearLayout replyBackLayout;
    private TextView titleText;

    private NotifyAdapter notifyAdapter;
    private SessionAdapter sessionAdapter;
    private LeftSlideRemoveListView notifyListView, sessionListView;


    /**
     * User id read from the host activity's "pid" intent extra; it is sent with both list requests
     * and forwarded to the notification detail screen, and it stays null if the extra is absent.
     */
    private String pid;
    /**
     * Marks that the first unread notification has already gone into the preview; onResume clears
     * it before each load so a fresh load can pick its own first unread entry.
     */
    private boolean firstNotifyShown;

    @Override
    protected int getLayoutId() {
        return R.layout.wanq_xiaoxizxin_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        notifyList = new ArrayList<TUsersNotify>();
        allNotifyList = new ArrayList<TUsersNotify>();
        msgHistories = new ArrayList<AMsgHistory>();

        utils = PrefsHelper.getInstance(getActivity());
        // The id comes from the hosting activity's intent, not from fragment arguments, so the
        // activity must be started with a "pid" extra.
        pid = getActivity().getIntent().getStringExtra("pid");
        AppUtils.adaptStatusBar(getActivity(), (ViewGroup) view.findViewById(R.id.mRlall));
        replyBackLayout = (LinearLayout) view.findViewById(R.id.huifufanhui);
        replyBackLayout.setOnClickListener(this);

        titleText = (TextView) view.findViewById(R.id.ltzhongxinText);
        // The title font is read from the app's assets on every initViews call; createFromAsset
        // throws if the file is missing from assets.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "HYYakuHei-65W.ttf");
        titleText.setTypeface(typeface);

        notifyListView = (LeftSlideRemoveListView) view.findViewById(R.id.xiaoxiTzList);
        sessionListView = (LeftSlideRemoveListView) view.findViewById(R.id.xiaoxizxList);


        // The adapter keeps this same list object, which is why loadNotifies clears and refills
        // notifyList instead of assigning a new list.
        notifyAdapter = new NotifyAdapter(getActivity(), notifyList, false);
        notifyListView.setAdapter(notifyAdapter);
        notifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped index i is ignored: the detail screen always receives the full
                // allNotifyList, not the chosen entry.
                Intent intent = new Intent(getActivity(), TwoXxiZXActivity.class);
                intent.putExtra("pid", pid);
                // The cast only compiles the extra as Serializable; putting it in the intent works
                // because ArrayList is serializable, and its TUsersNotify elements must be too.
                intent.putExtra("tTUsersNotify", (Serializable) allNotifyList);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        sessionAdapter = new SessionAdapter(getActivity(), msgHistories);
        sessionListView.setAdapter(sessionAdapter);
        // Swiping away a session sends the delete request and then removes the row from the shared
        // list at once, without waiting for the server's answer.
        sessionListView.setOnItemRemoveListener(new SwipeRemoveAdapter.OnRemoveListener() {

            @Override
            public void onRemove(int position) {
                // The position from the remove listener indexes msgHistories directly, which holds
                // because the adapter's rows map one-to-one to this list.
                AMsgHistory msgHistory = msgHistories.get(position);

                // Argument order matters: ruid is sent as deleteSession's user id and suid as its
                // sender id.
                deleteSession(msgHistory.ruid, msgHistory.suid);
                msgHistories.remove(position);
            }
        });
        sessionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), DLiaoWebActivity.class);
                // sendUsers is null when the server entry had no showUsers object, and then the
                // chat screen gets a null "tUsers" extra.
                intent.putExtra("tUsers", msgHistories.get(i).sendUsers);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before the request so the preview selection in loadNotifies starts over for this
        // load; the request asks for page 0 with 10 entries.
        firstNotifyShown = false;
        loadNotifies(pid, 0, 10);
    }

    /**
     * Left empty because loading runs in onResume, so both lists are fetched again each time the
     * fragment returns to the foreground.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The back control casts the host to MainActivity, so the fragment must live in that
            // activity or the tap throws ClassCastException.
            case R.id.huifufanhui:

                ((MainActivity) (getActivity())).showHomePage();

                break;
        }
    }

    /**
     * A Handler built with no Looper argument binds to the looper of the thread constructing the
     * fragment, so adapter refreshes are posted there rather than run inside the network
     * callbacks.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent only after a notification response with result 0 has been parsed; it logs
                // both list sizes before redrawing the preview.
                case 1:
                    Log.i("6188", "--tTUsersNotifyOne-->>" + notifyList.size());
                    Log.i("6188", "--tTUsersNotify-->>" + allNotifyList.size());
                    notifyAdapter.notifyDataSetChanged();
                    break;
                // Sent after a session response with result 0 has been parsed into msgHistories.
                case 2:
                    sessionAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Posts the paged notification query for pUserId, rebuilds both notification lists from the
     * "datas" array when result is 0, then chains to loadSessions from the finally block or from
     * onFailure, so sessions load after notifications in each path where the post itself does not
     * throw.
     */
    private void loadNotifies(final String pUserId, final int mPage, final int pNumber) {
        try {
            HttpClient client = HttpClient.getInstance(getActivity());
            client.post("http://api.example/api/tnotifyApi/findUserNotityData", RequestParams.getInstance(getActivity()).notifyListParams(pUserId, mPage, pNumber),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String body) {
                            try {
                                JSONObject object = new JSONObject(body);
                                int result = object.getInt("result");
                                if (result == 0) {
                                    // Both lists are cleared before parsing so repeated onResume
                                    // loads replace entries instead of stacking duplicates; a
                                    // nonzero result skips this block and leaves the old lists and
                                    // views as they were.
                                    allNotifyList.clear();
                                    notifyList.clear();
                                    JSONArray array = object.getJSONArray("datas");
                                    // An empty array still reaches sendEmptyMessage(1), so the
                                    // preview is redrawn empty.
                                    if (array != null && array.length() > 0) {

                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject jsonObject1 = array.getJSONObject(i);
                                            // Each field is read in its own try, so a missing or
                                            // wrongly typed key keeps the default shown and the
                                            // entry is still built; this local pid also hides the
                                            // fragment's pid field inside the loop.
                                            String pid = "";
                                            try {
                                                pid = jsonObject1.getString("pid");
                                            } catch (Exception e) {
                                            }
                                            // A missing isRead stays 0, so such an entry counts as
                                            // unread and may become the first preview item.
                                            int isRead = 0;
                                            try {
                                                isRead = jsonObject1.getInt("isRead");
                                            } catch (Exception e) {
                                            }
                                            String userId = "";
                                            try {
                                                userId = jsonObject1.getString("userId");
                                            } catch (Exception e) {
                                            }
                                            String notifyId = "";
                                            try {
                                                notifyId = jsonObject1.getString("notifyId");
                                            } catch (Exception e) {
                                            }
                                            String createdAt = "";
                                            try {
                                                createdAt = jsonObject1.getString("createdAt");
                                            } catch (Exception e) {
                                            }
                                            // The nested notify object is optional in parsing, but
                                            // entries without it are skipped entirely and appear
                                            // in neither list.
                                            JSONObject jsonObject2 = null;
                                            try {
                                                jsonObject2 = jsonObject1.getJSONObject("notify");
                                            } catch (Exception e) {
                                            }
                                            if (jsonObject2 != null) {
                                                String pid2 = "";
                                                try {
                                                    pid2 = jsonObject2.getString("pid");
                                                } catch (Exception e) {
                                                }
                                                String content = "";
                                                try {
                                                    content = jsonObject2.getString("content");
                                                } catch (Exception e) {
                                                }
                                                // Unlike the other fields, a missing type defaults
                                                // to 1 rather than an empty value.
                                                int type = 1;
                                                try {
                                                    type = jsonObject2.getInt("type");
                                                } catch (Exception e) {
                                                }
                                                String target = "";
                                                try {
                                                    target = jsonObject2.getString("target");
                                                } catch (Exception e) {
                                                }
                                                String targetType = "";
                                                try {
                                                    targetType = jsonObject2.getString("targetType");
                                                } catch (Exception e) {
                                                }
                                                String action = "";
                                                try {
                                                    action = jsonObject2.getString("action");
                                                } catch (Exception e) {
                                                }
                                                String remake = "";
                                                try {
                                                    remake = jsonObject2.getString("remake");
                                                } catch (Exception e) {
                                                }
                                                String sender = "";
                                                try {
                                                    sender = jsonObject2.getString("sender");
                                                } catch (Exception e) {
                                                }
                                                String createAt = "";
                                                try {
                                                    createAt = jsonObject2.getString("createAt");
                                                } catch (Exception e) {
                                                }

                                                // 预览列表只放第一条未读通知，以及最后一条通知
                                                if (isRead == 0 && !firstNotifyShown) {
                                                    firstNotifyShown = true;
                                                    notifyList.add(new TUsersNotify(pid, isRead, userId,
                                                            notifyId, createdAt, new TNotify(pid2, content, type, target, targetType, action,
                                                            sender, createAt, remake)));
                                                } else {
                                                    if (i == array.length() - 1) {
                                                        notifyList.add(new TUsersNotify(pid, isRead, userId,
                                                                notifyId, createdAt, new TNotify(pid2, content, type, target, targetType, action,
                                                                sender, createAt, remake)));
                                                    }
                                                }

                                                // Every entry with a notify object is added here,
                                                // building a separate TUsersNotify instance from the
                                                // one placed in the preview.
                                                allNotifyList.add(new TUsersNotify(pid, isRead, userId,
                                                        notifyId, createdAt, new TNotify(pid2, content, type, target, targetType, action,
                                                        sender, createAt, remake)));
                                            }
                                        }
                                    }
                                    // Only reached when result is 0, so a nonzero result neither
                                    // rebuilds nor redraws the preview.
                                    messageHandler.sendEmptyMessage(1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Running loadSessions in finally keeps the session list loading
                                // even when the body is not valid JSON or a required key such as
                                // result or datas is missing.
                                loadSessions(pUserId);
                            }
                        }

                        @Override
                        public void onFailure(String body) {
                            // A failed notification request still triggers the session load, so
                            // the session list does not depend on the notification call
                            // succeeding.
                            loadSessions(pUserId);
                        }
                    });
        } catch (Exception ex) {
            // Only an exception thrown while posting lands here, and in that case loadSessions is
            // never called for this resume.
            ex.printStackTrace();
        }

    }

    /**
     * Adapter for the session list; SwipeRemoveAdapter calls getItemView to build each row, and
     * the row data is read live from the shared msgHistories list.
     */
    private class SessionAdapter extends SwipeRemoveAdapter {

        private List<AMsgHistory> messages;

        public SessionAdapter(Context context, List<AMsgHistory> messages) {
            super(context);
            this.messages = messages;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            SessionViewHolder holder;
            // Rows are inflated once and their child views cached in a SessionViewHolder stored as
            // the tag, so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.wanq_xiaoxizx_items_layout, parent, false);
                holder = new SessionViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);
                holder.contentView = (TextView) convertView.findViewById(R.id.message);
                holder.timeView = (TextView) convertView.findViewById(R.id.time);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
                holder.stateView = convertView.findViewById(R.id.msg_state);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.list_itease_layout);
                holder.mentionedView = (TextView) convertView.findViewById(R.id.mentioned);
                convertView.setTag(holder);
            } else {
                holder = (SessionViewHolder) convertView.getTag();
            }

            // Background and mention visibility are set on every bind because a recycled row keeps
            // whatever state its previous use left.
            holder.itemLayout.setBackgroundResource(R.drawable.ease_mm_listitem);

            holder.mentionedView.setVisibility(View.GONE);

            AMsgHistory msgHistory = messages.get(position);
            TUsers users = messages.get(position).sendUsers;
            // A placeholder of six empty strings lets name and avatar binding run without null
            // checks when the session had no showUsers object.
            if (users == null) {
                users = new TUsers("", "", "", "", "", "");
            }

            // The avatar is loaded from users.icon into the cached ImageView, with
            // DiskCacheStrategy.ALL keeping both the source image and the resized result on disk.
            Glide.with(context).
                    load(users.icon).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    priority(Priority.HIGH).
                    priority(Priority.HIGH).
                    into(holder.avatarView);

            holder.nameView.setText(users.nickName);
            holder.contentView.setText(msgHistory.content);
            // sendtime is shown exactly as the server returned it, with no parsing or formatting.
            holder.timeView.setText(msgHistory.sendtime);

            return convertView;
        }

        /**
         * 会话列表项的视图
         */
        class SessionViewHolder {
            /**
             * Cached child views of one session row, filled the first time the row is inflated.
             */
            TextView nameView;
            TextView unreadView;
            TextView contentView;
            TextView timeView;
            ImageView avatarView;
            View stateView;
            RelativeLayout itemLayout;
            TextView mentionedView;
        }

        @Override
        public int getCount() {
            // Row count follows msgHistories directly, so it changes as soon as that list is
            // cleared, refilled or shrunk.
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position rather than the AMsgHistory at that row, so callers of
            // getItem get an index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }


    /**
     * Posts the session query for pUserId and rebuilds msgHistories from the "datas" array; a
     * nonzero result returns before the list is cleared, so the previous sessions stay shown.
     */
    private void loadSessions(final String pUserId) {
        try {
            HttpClient client = HttpClient.getInstance(getActivity());
            client.post("http://api.example/api/amsghistoryApi/findUsersImSession", RequestParams.getInstance(getActivity()).sessionListParams(pUserId),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String body) {

                            try {
                                JSONObject object = new JSONObject(body);
                                int result = object.getInt("result");
                                if (result != 0) {
                                    return;
                                }

                                // Cleared only after result is known to be 0, so repeated loads
                                // replace entries rather than appending duplicates.
                                msgHistories.clear();

                                JSONArray array = object.getJSONArray("datas");

                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = array.getJSONObject(i);
                                        String pid = "";
                                        try {
                                            pid = jsonObject.getString("pid");
                                        } catch (Exception ee) {
                                        }
                                        String suid = "";
                                        try {
                                            suid = jsonObject.getString("suid");
                                        } catch (Exception ee) {
                                        }
                                        String ruid = "";
                                        try {
                                            ruid = jsonObject.getString("ruid");
                                        } catch (Exception ee) {
                                        }
                                        String content = "";
                                        try {
                                            content = jsonObject.getString("content");
                                        } catch (Exception ee) {
                                        }
                                        String sendtime = "";
                                        try {
                                            sendtime = jsonObject.getString("sendtime");
                                        } catch (Exception ee) {
                                        }
                                        // showUsers is optional; without it tUsers stays null and
                                        // the session is still added with no user attached.
                                        JSONObject jsonObject1 = null;
                                        try {
                                            jsonObject1 = jsonObject.getJSONObject("showUsers");
                                        } catch (Exception ee) {
                                        }
                                        TUsers tUsers = null;
                                        if (jsonObject1 != null) {
                                            String pidWe = "";
                                            try {
                                                pidWe = jsonObject1.getString("pid");
                                            } catch (Exception ee) {
                                            }
                                            String loginNameWe = "";
                                            try {
                                                loginNameWe = jsonObject1.getString("loginName");
                                            } catch (Exception ee) {
                                            }
                                            String nickNameWe = "";
                                            try {
                                                nickNameWe = jsonObject1.getString("nickName");
                                            } catch (Exception ee) {
                                            }
                                            String iconWe = "";
                                            try {
                                                iconWe = jsonObject1.getString("icon");
                                            } catch (Exception ee) {
                                            }
                                            String passwordWe = "";
                                            try {
                                                passwordWe = jsonObject1.getString("password");
                                            } catch (Exception ee) {
                                            }
                                            try {
                                                String birthdayWe = jsonObject1.getString("birthday");
                                            } catch (Exception ee) {
                                            }
                                            try {
                                                int sexWe = jsonObject1.getInt("sex");
                                            } catch (Exception ee) {
                                            }
                                            try {
                                                String phoneWe = jsonObject1.getString("phone");
                                            } catch (Exception ee) {
                                            }
                                            String introWe = "";
                                            try {
                                                introWe = jsonObject1.getString("intro");
                                            } catch (Exception ee) {
                                            }
                                            try {
                                                String rigstTimeWe = jsonObject1.getString("rigstTime");
                                            } catch (Exception ee) {
                                            }
                                            try {
                                                int imWe = jsonObject1.getInt("im");
                                            } catch (Exception ee) {
                                            }
                                            // Argument order is pid, nickName, icon, intro,
                                            // loginName, password, the same six-field constructor
                                            // used for the empty placeholder in getItemView.
                                            tUsers = new TUsers(pidWe, nickNameWe, iconWe,
                                                    introWe, loginNameWe, passwordWe);
                                        }
                                        // Every array entry becomes one session row, including
                                        // those whose fields all fell back to empty strings.
                                        msgHistories.add(new AMsgHistory(pid, suid, ruid, content, sendtime, tUsers));
                                    }
                                }
                                // Triggers the session list redraw through messageHandler; an
                                // empty datas array still sends it, so the list is redrawn empty.
                                messageHandler.sendEmptyMessage(2);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        // A failed session request leaves msgHistories untouched, so the screen
                        // keeps the sessions from the last successful load.
                        @Override
                        public void onFailure(String body) {

                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Posts the delete request for the session between the two user ids; both callbacks are empty,
     * so the outcome is never checked and the row removed locally by the swipe is not restored if
     * the call fails.
     */
    private void deleteSession(String pUserId, String pSendUserId) {
        try {
            HttpClient client = HttpClient.getInstance(getActivity());
            client.post("http://api.example/api/amsghistoryApi/deleteUsersImSession",
                    RequestParams.getInstance(getActivity()).deleteSessionParams(pUserId, pSendUserId),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String body) {
                        }

                        @Override
                        public void onFailure(String body) {

                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
