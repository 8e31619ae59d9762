/*
 * Lists the user's friends with an avatar, a nickname and an optional team line. It supports
 * searching by nickname and jumping to the first friend under a letter. friends is the list shown
 * and allFriends is the full list from the constructor; FriendNameFilter swaps friends for a
 * subset or back again. Row taps go to OnItemClickListener with the row's position and friend.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.TUserFriend;
import com.game.wanq.player.newwork.utils.ImageOptions;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ContactsUserListAdapter extends RecyclerView.Adapter<ContactsUserListAdapter.ViewHolder> implements Filterable {
    private Context context;
    private List<TUserFriend> friends;
    /**
     * Starts as the same list object as friends and is never reassigned, so clearing the search
     * restores the original order.
     */
    private List<TUserFriend> allFriends;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public ContactsUserListAdapter(Context context, List<TUserFriend> friends) {
        this.context = context;
        this.friends = friends;
        this.allFriends = friends;
        this.inflater = LayoutInflater.from(context);
    }

    private FriendNameFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new FriendNameFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, which may be filtered. A null list means zero rows.
        return friends != null ? friends.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.contacts_user_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TUserFriend userFriend = friends.get(position);
        Integer friendIm = userFriend.getFriendIm();
        // The team line shows only when the friend has a team and friendIm is not null. Otherwise
        // the icon and text are hidden, which also clears any state a recycled row carried over.
        if (!StringUtil.isEmpty(userFriend.getTeam())) {
            if (friendIm != null) {
                holder.messageTv.setVisibility(View.VISIBLE);
                // friendIm 0 selects the join-team icon and text, and 1 selects the create-team
                // icon and text. Each text is formatted with the team name.
                if (friendIm == 0) {
                    holder.iconAddTeam.setVisibility(View.VISIBLE);
                    holder.iconAddTeam.setImageResource(R.drawable.icon_message_add_team);
                    holder.messageTv.setText(String.format("加入%s战队", userFriend.getTeam()));
                } else if (friendIm == 1) {
                    holder.iconAddTeam.setVisibility(View.VISIBLE);
                    holder.iconAddTeam.setImageResource(R.drawable.icon_message_create_team);
                    holder.messageTv.setText(String.format("建立%s战队", userFriend.getTeam()));
                }
            } else {
                holder.iconAddTeam.setVisibility(View.GONE);
                holder.messageTv.setVisibility(View.GONE);
            }
        } else {
            holder.iconAddTeam.setVisibility(View.GONE);
            holder.messageTv.setVisibility(View.GONE);
        }
        // Glide shows the default placeholder while the avatar loads, and dontAnimate skips the
        // fade from placeholder to image.
        DrawableRequestBuilder builderImg = Glide.with(context).load(userFriend.getFriendIcon());
        builderImg.placeholder(ImageOptions.getDefault());
        builderImg.dontAnimate();
        builderImg.into(holder.userImg);
        holder.userNameTv.setText(userFriend.getFriendNickName());
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // position is the one captured at bind time. When a search is active, it refers to
                // the filtered list.
                itemClickListener.onItemClick(holder.itemView, position, userFriend);
            }
        });
    }

    /**
     * Returns the index of the first shown friend whose letters value, upper-cased, starts with
     * the given character code, or -1 if none does. letter is compared as an int with a char, so
     * pass a code such as 'B' (66). With rows lettered "a" and "b", 'B' returns 1. Every friend
     * needs a non-empty letters string here.
     */
    public int getPositionForLetter(int letter) {
        for (int i = 0; i < getItemCount(); i++) {
            if (friends.get(i).getLetters().toUpperCase().charAt(0) == letter)
                return i;
        }
        return -1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userImg;
        ImageView unreadMsgNumber;
        FrameLayout userImageFl;
        ImageButton cameraImg;
        LinearLayout tipLL;
        TextView userNameTv;
        ImageView iconAddTeam;
        TextView messageTv;
        TextView timeTv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class FriendNameFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<TUserFriend> finalList;
            // An empty or null query gives back allFriends itself rather than a copy.
            if (TextUtils.isEmpty(constraint)) {
                finalList = allFriends;
            } else {
                finalList = new ArrayList<>();
                for (TUserFriend userFriend : allFriends) {
                    // This is a case-sensitive substring match on the nickname, so "li" finds
                    // "Ali" but not "LI".
                    if (userFriend.getFriendNickName().contains(constraint)) {
                        finalList.add(userFriend);
                    }
                }
            }

            results.values = finalList;
            results.count = finalList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering's worker-thread pass. It replaces the
            // shown list and redraws every row.
            ContactsUserListAdapter.this.friends = (List<TUserFriend>) results.values;
            ContactsUserListAdapter.this.notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos, TUserFriend userFriend);
    }
}
