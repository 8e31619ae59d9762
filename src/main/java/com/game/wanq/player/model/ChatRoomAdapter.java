/*
 * Feeds a list with one row per chat room, showing the room's remarks as its title, the current
 * member count, the game name and paragraph, and a horizontal strip of member avatars built by
 * ChatUserAdapter. Rows are recycled through a holder kept in each row's tag. When a room has
 * members, tapping a member in the strip or tapping the add area shows a toast and opens
 * LTShiXQActivity for that room.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.model.bean.TChatRoom;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.view.LTShiXQActivity;
import com.game.wanq.player.view.whget.LtsWJiaHorizontalScrollView;
import com.wanq.create.player.R;

import java.util.List;

public class ChatRoomAdapter extends BaseAdapter {

    /**
     * Also used to build the nested ChatUserAdapter, the toasts and the intents for the detail
     * screen.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<TChatRoom> rooms;

    public ChatRoomAdapter(Context context, List<TChatRoom> rooms){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.rooms = rooms;
    }
    @Override
    public int getCount() {
        // A null room list shows as an empty list instead of failing.
        return rooms != null ? rooms.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds or null check here, so the position must lie inside the list.
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatRoomHolder holder = null;
        // A new row is inflated without attaching it, because the list view adds it itself. Its
        // child views are looked up once and cached in the holder tag, so recycled rows skip
        // findViewById.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.wanq_ltshi_items_layout, parent, false);
            holder = new ChatRoomHolder();
            holder.nameView = convertView.findViewById(R.id.ltsName);
            holder.memberCountView = convertView.findViewById(R.id.ltsCYNums);
            holder.addLayout = convertView.findViewById(R.id.ltsAdd);
            holder.usersView = convertView.findViewById(R.id.tlsWJia);
            holder.gameView = convertView.findViewById(R.id.ltsText);
            convertView.setTag(holder);
        }else{
            holder = (ChatRoomHolder) convertView.getTag();
        }
        // Final so the click listeners below capture the room from this bind, not one bound later
        // into the same recycled row.
        final TChatRoom room = rooms.get(position);
        holder.nameView.setText(room.remarks);
        // For a nowNumber of 12 the label reads "12人参与".
        holder.memberCountView.setText(room.nowNumber + "人参与");
        // The label is the game name, a slash and the paragraph, so a name "X" with paragraph "Y"
        // shows "X/Y".
        holder.gameView.setText(room.gameName + "/" + room.gameParagraph);
        List<TUsers> users = room.users;
        if(users != null && users.size() > 0){
            holder.usersView.setVisibility(View.VISIBLE);
            // A new ChatUserAdapter is made on every bind and handed to the strip together with
            // the member count.
            ChatUserAdapter userAdapter = new ChatUserAdapter(context, users);
            holder.usersView.setAdapter(userAdapter, users.size());
            holder.usersView.setOnItemClickListener(new LtsWJiaHorizontalScrollView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Toast.makeText(context, "进入" + room.remarks + "房间", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, LTShiXQActivity.class);
                    // This flag lets startActivity work when the context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Putting the room in as an extra needs TChatRoom to be Serializable or
                    // Parcelable. The room id goes under the key "userId".
                    intent.putExtra("tChatRooms", room);
                    intent.putExtra("userId", room.chatRoomId);
                    context.startActivity(intent);
                }
            });
            holder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "进入" + room.remarks + "房间", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, LTShiXQActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("tChatRooms", room);
                    intent.putExtra("userId", room.chatRoomId);
                    context.startActivity(intent);
                }
            });
        }else{
            // INVISIBLE keeps the strip's space, so every row keeps the same height. The add
            // area's listener is cleared because a recycled row may still hold one from a room
            // that had members.
            holder.usersView.setVisibility(View.INVISIBLE);
            holder.addLayout.setOnClickListener(null);
        }
        return convertView;
    }

    private class ChatRoomHolder{
        private TextView nameView;
        private TextView memberCountView;
        private RelativeLayout addLayout;
        private LtsWJiaHorizontalScrollView usersView;
        private TextView gameView;
    }
}
