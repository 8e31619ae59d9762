/*
 * Displays a user's notifications in a swipe-to-remove list and lets a team invitation be accepted
 * from its row. getItemView binds each TUsersNotify: the title comes from the notify type, the
 * body and time from its content and createAt, and an unread badge from isRead. In group mode, a
 * row whose notify has a non-empty remake shows an agree button. Tapping it runs joinTeam, which
 * sends remake and target to the server through HttpUtils and, on success, stores remake as the
 * team id in preferences.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.model.bean.TNotify;
import com.game.wanq.player.model.bean.TUsersNotify;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import java.util.List;

import retrofit2.Call;

/**
 * 消息通信
 */
public class NotifyAdapter extends SwipeRemoveAdapter {
    private List<TUsersNotify> data;
    private LayoutInflater inflater;
    /**
     * When false, the agree area is hidden on every row, whatever the notify holds.
     */
    private boolean groupMode;


    public NotifyAdapter(Context context, List<TUsersNotify> data, boolean group) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.groupMode = group;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {
        NotifyHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.wanq_xiaoxizx_items_layout, parent, false);

            holder = new NotifyHolder();
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.unreadView = (TextView) view.findViewById(R.id.unread_msg_number);
            holder.messageView = (TextView) view.findViewById(R.id.message);
            holder.timeView = (TextView) view.findViewById(R.id.time);
            holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
            holder.stateView = view.findViewById(R.id.msg_state);
            holder.layoutView = (RelativeLayout) view.findViewById(R.id.list_itease_layout);
            holder.mentionedView = (TextView) view.findViewById(R.id.mentioned);
            holder.agreeLayout = (LinearLayout) view.findViewById(R.id.agreenLL);
            holder.agreeButton = (Button) view.findViewById(R.id.agreenBtn);

            view.setTag(holder);
        } else {
            holder = (NotifyHolder) view.getTag();
        }
        final TUsersNotify usersNotify = data.get(position);
        // notify may be null; each read of it below is guarded, falling back to empty text and
        // type 0.
        final TNotify notifyBean = usersNotify.notify;

        if (notifyBean != null) {
            String act1music = notifyBean.remake;
            // The agree area is shown only in group mode and only for a non-empty remake: a remake
            // of "abc" shows it, an empty one hides it.
            if (groupMode) {

                if (StringUtil.isEmpty(act1music)) {
                    holder.agreeLayout.setVisibility(View.GONE);
                } else {
                    holder.agreeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.agreeLayout.setVisibility(View.GONE);
            }
        }
        // A fresh listener is set on each bind so that a recycled button acts on this row's
        // notify, not the one it showed before.
        holder.agreeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (notifyBean != null) {
                    joinTeam(notifyBean.remake, notifyBean.target);
                }

            }
        });

        //设置背景
        holder.layoutView.setBackgroundResource(R.drawable.ease_mm_listitem);
        holder.mentionedView.setVisibility(View.GONE);

        // An isRead of 0 shows the unread badge; any other value hides it.
        if (usersNotify.isRead == 0) {
            holder.unreadView.setVisibility(View.VISIBLE);
        } else {
            holder.unreadView.setVisibility(View.GONE);
        }

        TNotify notifyInfo = usersNotify.notify;

        // The avatar is always the app icon resource, decoded anew on each bind.
        holder.avatarView.setImageBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.mipmap.icon));
        // Types 1, 2 and 3 pick their own titles; 0 (also used when notify is null) and any other
        // value keep the default, which matches type 1.
        int type = notifyInfo != null ? notifyInfo.type : 0;
        String name = "公告";

        if (type == 1) {
            name = "公告";
        } else if (type == 2) {
            name = "提醒";
        } else if (type == 3) {
            name = "信息";
        }
        holder.nameView.setText(name);
        holder.messageView.setText(notifyInfo != null ? notifyInfo.content : "");
        holder.timeView.setText(notifyInfo != null ? notifyInfo.createAt : "");

        return view;
    }

    /**
     * Runs on the HttpUtils task executor, and the Retrofit call is enqueued so that the response
     * arrives through the ICallback.
     */
    private void joinTeam(final String remake, final String teamId) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                Call call = HttpUtils
                        .getInstance()
                        .getHttp()
                        .userToTeam(remake, teamId);

                call.enqueue(new ICallback<String>() {
                    @Override
                    protected void onSuccess(int code, String msg, String userWapper) {
                        // Success hands the server's code, message and body to onJoined.
                        onJoined(code, msg, userWapper);
                    }

                    // On failure a toast is shown and the stored team preference is
                    // left unchanged.
                    @Override
                    protected void onFail(Call call, Throwable t) {
                        Toast.makeText(context, "加入失败", Toast.LENGTH_LONG).show();
                    }

                    // Stores remake, not the returned team string, under the teamId preference key
                    // through putEncodedString, then shows the server message; code and team are
                    // not read.
                    protected void onJoined(int code, String message, String team) {
                        PreferenceHelper pHelper = PreferenceHelper.getInstance(context);
                        pHelper.putEncodedString(pHelper.teamId, remake);
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    private class NotifyHolder {
        TextView nameView;
        TextView unreadView;
        TextView messageView;
        TextView timeView;
        ImageView avatarView;
        View stateView;
        RelativeLayout layoutView;
        TextView mentionedView;
        LinearLayout agreeLayout;
        Button agreeButton;
    }
}
