/*
 * Shows followed users as rows with avatar, name and a check box, keeps each row's checked flag by
 * position, and reports each check change to one optional listener as a selected or unselected
 * user. The flags live in the adapter rather than in the views, so a recycled row gets the right
 * state back when it is rebound.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.UserRelBean;
import com.game.wanq.player.newwork.utils.ImageOptions;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import java.util.List;

public class InvitationUserAdapter extends RecyclerView.Adapter<InvitationUserAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<UserRelBean> users;

    /**
     * Maps row position to its checked flag; a position that was never put reads back as false.
     */
    private SparseBooleanArray checkedStates;

    public interface OnSelectorItemListener {
        void onSelected(UserRelBean user);
        void onUnselected(UserRelBean user);
    }

    private OnSelectorItemListener listener;

    public InvitationUserAdapter(Context context, List<UserRelBean> users) {
        this.context = context;
        this.users = users;
        this.inflater = LayoutInflater.from(context);

        checkedStates = new SparseBooleanArray();
        // Every starting position is unchecked; this loop calls users.size(), so the constructor
        // needs a non-null list.
        for (int i = 0; i < users.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    public void setOnSelectorItemListener(OnSelectorItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        UserRelBean user = users.get(position);
        if (user != null) {
            // The background drawable sits behind the avatar while the placeholder stands in until
            // Glide finishes loading the icon.
            holder.userImg.setBackgroundResource(R.drawable.icon_my_ii);
            DrawableTypeRequest<String> requestBuilder = Glide.with(context).load(user.getFollowUidIcon());
            requestBuilder.placeholder(ImageOptions.getDefault());
            requestBuilder.dontAnimate();
            requestBuilder.into(holder.userImg);
            holder.userNameTv.setText(user.getFollowUidName());

            // The old listener is removed before setChecked so restoring a recycled row's state
            // neither fires callbacks nor writes into the flag of the position the row showed
            // before.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(checkedStates.get(position));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Storing the flag under this row's position lets a row scrolled away and back
                    // show the same state.
                    checkedStates.put(position, b);
                    if (listener != null) {
                        if (b) {
                            listener.onSelected(user);
                        } else {
                            listener.onUnselected(user);
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.invitation_user_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userImg;
        TextView userNameTv;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
