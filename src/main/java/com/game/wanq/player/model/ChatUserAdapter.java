/*
 * Binds a room's member list into small views that each show an avatar and a nickname. It is not a
 * framework adapter, but it exposes getCount and getView in the same shape, and ChatRoomAdapter
 * hands it to LtsWJiaHorizontalScrollView. Views are reused through a holder kept in the tag, and
 * avatars load through Glide.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.model.bean.TUsers;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatUserAdapter {

    /**
     * 上下文对象
     */
    private Context context;

    private LayoutInflater inflater;
    private List<TUsers> users;
    public ChatUserAdapter(Context context, List<TUsers> users) {
        this.context = context;
        this.users = users;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null member list counts as zero views.
        return users != null ? users.size() : 0 ;
    }



    public View getView(int position, View convertView, ViewGroup parent) {

        ChatUserHolder holder;
        if (convertView == null) {
            holder = new ChatUserHolder();
            convertView = inflater.inflate(R.layout.wanq_lts_user_layout, parent, false);
            holder.avatarView = (CircleImageView) convertView
                    .findViewById(R.id.usericon);
            holder.nameView = convertView.findViewById(R.id.userName);
            convertView.setTag(holder);
        } else {
            holder = (ChatUserHolder) convertView.getTag();
        }


        // A null entry skips binding, so a recycled view keeps the name and avatar it showed
        // before.
        final TUsers users = this.users.get(position);
        if(users != null){
            holder.nameView.setText(users.nickName);
            // Glide loads the icon at high priority into the circular view. The request is tied to
            // the lifecycle of the given context.
            Glide.with(context).load(users.icon).priority(Priority.HIGH).into(holder.avatarView);
        }

        return convertView;
    }



    private class ChatUserHolder {
        private CircleImageView avatarView;
        private TextView nameView;
    }

}
