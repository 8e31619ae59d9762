/*
 * Feeds a RecyclerView list of followed users, one row per UserRelBean. Each row shows the avatar,
 * the name, and the time and preview of the last message in that user's chat conversation.
 * onCreateViewHolder inflates the row and wraps it in a ViewHolder whose fields ButterKnife fills.
 * onBindViewHolder writes the bean's data into those fields and attaches a click handler. Tapping
 * a row opens the chat with that user when a stored user id is present, and the login screen
 * otherwise.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.activity.ChatActivity;
import com.game.wanq.player.newwork.activity.ValideLoginActivity;
import com.game.wanq.player.newwork.bean.UserRelBean;
import com.game.wanq.player.newwork.utils.DateUtil;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ContactsListAdapter extends RecyclerView.Adapter<ContactsListAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list, stored by reference rather than copied, so later calls see the caller's
     * changes to it.
     */
    private List<UserRelBean> userRels;
    private final PreferenceHelper prefs;

    public ContactsListAdapter(Context context, List<UserRelBean> userRels) {
        this.context = context;
        this.userRels = userRels;
        prefs = PreferenceHelper.getInstance(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.contacts_list_adapter_item,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( @NonNull ViewHolder holder, int position) {
        // A null entry skips all binding, leaving the holder as it was.
        final UserRelBean userRel = userRels.get(position);
        if(userRel != null){
            Glide.with(context)
                    .load(userRel.getFollowUidIcon())
                    .into(holder.userImg);

            holder.userNameTv.setText(userRel.getFollowUidName());
            EMConversation  conversation = userRel.getConversation();
            // Rows are recycled, so both texts are cleared first. Without this, a row with no
            // conversation or no last message would show the text of the row last bound to this
            // holder.
            holder.timeTv.setText("");
            holder.messageTv.setText("");
            if (conversation != null) {
                EMMessage lastMessage = conversation.getLastMessage();
                if (lastMessage != null) {
                    long msgTime = lastMessage.getMsgTime();
                    // The message time is divided by 1000 with integer division before formatting
                    // with the HH:mm pattern. For example, 1500000000123 is passed as
                    // "1500000000".
                    holder.timeTv.setText(DateUtil.formatTime((msgTime / 1000) + "", "HH:mm"));

                    EMMessageBody body = lastMessage.getBody();
                    if (body != null) {
                        holder.messageTv.setVisibility(View.VISIBLE);
                        // Only text, image and voice bodies set a preview. Text shows the message
                        // itself, image shows "[图片]" and voice shows "[语音]". Any other body type
                        // keeps the empty text set above.
                        if (body instanceof EMTextMessageBody) {
                            EMTextMessageBody body1 = (EMTextMessageBody) lastMessage.getBody();
                            holder.messageTv.setText(body1.getMessage());
                        } else if (body instanceof EMImageMessageBody) {
                            holder.messageTv.setText("[图片]");
                        }else if (body instanceof EMVoiceMessageBody) {
                            holder.messageTv.setText("[语音]");
                        }
                    }
                }
            }

            // Setting the listener on each bind replaces the one left from the holder's earlier
            // row, so the tap acts on the bean captured here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored user id is read at tap time, not bind time, so logging in or out
                    // after the list is shown changes where a tap leads.
                    String userIdStr = prefs.getEncodedString(prefs.userId, "");
                    if(!StringUtil.isEmpty(userIdStr)){
                        Intent intent = new Intent(context, ChatActivity.class);
                        // The chat target is the followed uid with "user" appended, for example 42
                        // becomes "42user".
                        intent.putExtra("to_user_name", userRel.getFollowUid()+"user");
                        context.startActivity(intent);
                    }else {
                        context.startActivity(new Intent(context, ValideLoginActivity.class));
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of an exception.
        return userRels != null? userRels.size() : 0;
    }


    /**
     * Holder for one contact row. Its constructor binds the annotated fields through ButterKnife,
     * so they are set before onBindViewHolder reads them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.userImg)
        CircleImageView userImg;
        @BindView(R.id.userNameTv)
        TextView userNameTv;
        @BindView(R.id.messageTv)
        TextView messageTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.cameraImg)
        ImageButton cameraImg;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
