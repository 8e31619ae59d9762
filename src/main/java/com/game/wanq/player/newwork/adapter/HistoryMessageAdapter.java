package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.MarkedUnreadBean;
import com.game.wanq.player.newwork.bean.NotifyBean;
import com.game.wanq.player.newwork.bean.UserNotifyBean;
import com.game.wanq.player.newwork.bean.UserRelBean;
import com.game.wanq.player.newwork.utils.DateUtil;
import com.game.wanq.player.newwork.utils.NoticeConstants;
import com.game.wanq.player.utils.PrefsHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.wanq.create.player.R;

import org.litepal.LitePal;

import java.util.Date;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Rows of the message list; the view type of a row is its layoutType: 2 a one-to-one chat, 3 a
 * group chat, 4 a notification, 6 the top row and 7 the prompt to complete the profile. Chat and
 * notification rows carry a badge on their icon, handed to the OnBadgeCallback under the row's
 * followUid, and notification rows also under their title type.
 */
public class HistoryMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<UserRelBean> userRels;
    private LayoutInflater inflater;
    /**
     * Whether chat and notification rows get badges.
     */
    private boolean showBadge;
    private OnBadgeCallback onBadgeCallback;
    private String currentUid;

    /**
     * The list is kept by reference and read at bind time; a null list shows no rows.
     */
    public HistoryMessageAdapter(Context context, List<UserRelBean> userRels, boolean showBadge) {
        this.context = context;
        this.userRels = userRels;
        this.showBadge = showBadge;
        inflater = LayoutInflater.from(context);
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        currentUid = prefs.getString(prefs.userIdKey, "");
    }

    public void setOnBadgeCallback(OnBadgeCallback onBadgeCallback) {
        this.onBadgeCallback = onBadgeCallback;
    }

    @Override
    public int getItemViewType(int position) {
        return userRels.get(position).getLayoutType();
    }

    @Override
    public int getItemCount() {
        return userRels != null ? userRels.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
            case 3:
            case 4: {
                View view = inflater.inflate(R.layout.history_message_adapter_item, parent, false);
                ViewHolder holder = new ViewHolder(view);
                if (showBadge) {
                    holder.badge = new QBadgeView(context).bindTarget(holder.headerImg);
                }
                return holder;
            }
            default: {
                View view = inflater.inflate(R.layout.history_message_adapter_tip_item, parent, false);
                return new TipViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        UserRelBean relBean = userRels.get(position);
        switch (relBean.getLayoutType()) {
            case 2: {
                ViewHolder holder = (ViewHolder) viewHolder;
                DrawableRequestBuilder request = Glide.with(context).load(relBean.getFollowUidIcon());
                request.placeholder(R.drawable.img_default_bg);
                request.dontAnimate();
                request.into(holder.headerImg);
                holder.nameTv.setText(String.format("%s", relBean.getFollowUidName()));
                bindConversation(holder, relBean);
            }
            break;
            case 3: {
                ViewHolder holder = (ViewHolder) viewHolder;
                Glide.with(context).load(R.mipmap.icon).dontAnimate().into(holder.headerImg);
                EMGroup group = EMClient.getInstance().groupManager().getGroup(relBean.getFollowUid());
                holder.nameTv.setText(group != null ? group.getGroupName() : relBean.getFollowUid());
                bindConversation(holder, relBean);
            }
            break;
            case 4: {
                ViewHolder holder = (ViewHolder) viewHolder;
                UserNotifyBean userNotifyBean = relBean.getUserNotifyBeanLists();
                NotifyBean notifyBean = userNotifyBean != null ? userNotifyBean.getNotify() : null;
                if (notifyBean != null) {
                    int titleType = notifyBean.getTitleType();
                    Glide.with(context).load(Integer.valueOf(NoticeConstants.ICONS[titleType])).dontAnimate().into(holder.headerImg);
                    holder.nameTv.setText(notifyBean.getTitle());
                    holder.messageTv.setText(String.format("%s", notifyBean.getContent()));
                    holder.timeTv.setText(DateUtil.formatTime(userNotifyBean.getCreatedAt(), "MM-dd HH:mm"));
                    sendBadge(holder, String.valueOf(titleType), relBean.getForumNum());
                }
                sendBadge(holder, relBean.getFollowUid(), relBean.getForumNum());
            }
            break;
            case 7: {
                ((TipViewHolder) viewHolder).tipTv.setText("请完善个人资料");
            }
            break;
            default: {
                ((TipViewHolder) viewHolder).tipTv.setText("");
            }
            break;
        }
    }

    /**
     * Last message and its time. A chat marked as unread, and not opened since, shows 1 on its
     * badge.
     */
    private void bindConversation(ViewHolder holder, UserRelBean relBean) {
        EMConversation conversation = relBean.getConversation();
        EMMessage message = conversation != null ? conversation.getLastMessage() : null;
        if (message != null) {
            holder.messageTv.setText(messageText(message.getBody()));
            holder.timeTv.setText(DateUtil.format(new Date(message.getMsgTime()), "MM-dd HH:mm"));
        } else {
            holder.messageTv.setText("");
            holder.timeTv.setText("");
        }
        MarkedUnreadBean unreadBean = LitePal.where("currentUid = ? and userId = ?", currentUid, relBean.getFollowUid())
                .findFirst(MarkedUnreadBean.class);
        sendBadge(holder, relBean.getFollowUid(), unreadBean != null ? 1 : 0);
    }

    private String messageText(EMMessageBody body) {
        if (body instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) body).getMessage();
        } else if (body instanceof EMImageMessageBody) {
            return "[图片]";
        } else if (body instanceof EMVoiceMessageBody) {
            return "[语音]";
        }
        return "";
    }

    private void sendBadge(ViewHolder holder, String key, int number) {
        if (holder.badge == null) {
            return;
        }
        holder.badge.setBadgeNumber(number);
        if (onBadgeCallback != null && key != null) {
            onBadgeCallback.send(key, holder.badge);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView headerImg;
        TextView nameTv;
        TextView messageTv;
        TextView timeTv;
        Badge badge;

        public ViewHolder(View itemView) {
            super(itemView);
            headerImg = itemView.findViewById(R.id.headerImg);
            nameTv = itemView.findViewById(R.id.nameTv);
            messageTv = itemView.findViewById(R.id.messageTv);
            timeTv = itemView.findViewById(R.id.timeTv);
        }
    }

    public static class TipViewHolder extends RecyclerView.ViewHolder {

        TextView tipTv;

        public TipViewHolder(View itemView) {
            super(itemView);
            tipTv = itemView.findViewById(R.id.tipTv);
        }
    }

    /**
     * Receives each badge the adapter binds, with the key it belongs to.
     */
    public interface OnBadgeCallback {
        void send(String pid, Badge badgeView);
    }
}
