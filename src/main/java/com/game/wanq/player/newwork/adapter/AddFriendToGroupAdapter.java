/*
 * Shows a selectable list of followed users, with a search by name, and reports which users are
 * picked. The adapter keeps two references: allUsers is the list given at construction, and data
 * is the list currently shown. NameFilter replaces data with a filtered subset, or with allUsers
 * again. Tapping a row or its button flips the bean's selected flag and reports the change through
 * OnSelectUserListener.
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
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.UserRelBean;
import com.game.wanq.player.newwork.utils.ImageOptions;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AddFriendToGroupAdapter extends RecyclerView.Adapter<AddFriendToGroupAdapter.ViewHolder> implements Filterable {
    private Context context;
    private List<UserRelBean> data;
    /**
     * Holds the full list so that an empty search can restore it. It starts as the same list
     * object as data.
     */
    private List<UserRelBean> allUsers;
    private OnSelectUserListener selectUserListener;

    public AddFriendToGroupAdapter(Context context, List<UserRelBean> data) {
        this.context = context;
        this.data = data;
        this.allUsers = data;
        // Every item's selection is reset when the adapter is built, so a reused list never starts
        // with leftover ticks.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(false);
        }
    }

    private NameFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new NameFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        // Counts the list currently shown, which may be filtered. A null list gives zero rows.
        return data != null ? data.size() : 0;
    }

    public void setOnSelectUserListener(OnSelectUserListener selectUserListener) {
        this.selectUserListener = selectUserListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_friend_to_group_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes data, the filtered list, not allUsers.
        UserRelBean userRel = data.get(position);
        if (userRel != null) {
            DrawableRequestBuilder builderImg = Glide.with(context).load(userRel.getFollowUidIcon());
            builderImg.placeholder(ImageOptions.getDefault());
            builderImg.dontAnimate();
            builderImg.into(holder.userImg);
            holder.userNameTv.setText(userRel.getFollowUidName());
            holder.cameraImg.setVisibility(View.VISIBLE);
            // The button's selected state mirrors the bean, so a recycled holder shows the state
            // of the bean it now displays. Click listeners are set again on every bind for the
            // same reason.
            holder.cameraImg.setSelected(userRel.isSelected());
            holder.cameraImg.setOnClickListener(v -> toggleSelection(holder, userRel));
            holder.itemView.setOnClickListener(v -> toggleSelection(holder, userRel));
        }
    }

    private void toggleSelection(@NonNull ViewHolder holder, UserRelBean userRel) {
        // The view is flipped from the bean's old value and then the bean is flipped, so both end
        // up equal. For example, false becomes true for both, and onUserSelected fires.
        holder.cameraImg.setSelected(!userRel.isSelected());
        userRel.setSelected(!userRel.isSelected());
        // Without a listener, only the flag and the view change.
        if (selectUserListener != null) {
            if (userRel.isSelected()) {
                selectUserListener.onUserSelected(userRel);
            } else {
                selectUserListener.onUserDeselected(userRel);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userImg;
        TextView userNameTv;
        TextView messageTv;
        TextView timeTv;
        ImageButton cameraImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class NameFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            List<UserRelBean> finalList;

            // An empty or null search returns the full list itself, not a copy.
            if (TextUtils.isEmpty(constraint)) {
                finalList = allUsers;
            } else {
                finalList = new ArrayList<>();
                for (UserRelBean userRelBean : allUsers) {
                    // This is a case-sensitive substring test on the display name, so "an" matches
                    // "Dan" but not "ANN".
                    if (userRelBean.getFollowUidName().contains(constraint)) {
                        finalList.add(userRelBean);
                    }
                }
            }

            results.values = finalList;
            results.count = finalList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // performFiltering runs on Filter's worker thread, while this runs on the UI thread.
            // It swaps the shown list and redraws all rows.
            AddFriendToGroupAdapter.this.data = (List<UserRelBean>) results.values;
            AddFriendToGroupAdapter.this.notifyDataSetChanged();
        }
    }

    public interface OnSelectUserListener {
        void onUserSelected(UserRelBean userRelBean);

        void onUserDeselected(UserRelBean userRelBean);
    }
}
