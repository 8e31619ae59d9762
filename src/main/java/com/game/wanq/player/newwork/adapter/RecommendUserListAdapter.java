/*
 * Shows recommended users with an avatar, nickname and a check box; tapping a row opens
 * ChatActivity for that user. Check state is kept per position in a SparseBooleanArray rather than
 * in the views, so recycled holders show the right state. bindViewHolder restores that state
 * before attaching the new listener.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.activity.ChatActivity;
import com.game.wanq.player.newwork.bean.UserRecommendBean;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecommendUserListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<UserRecommendBean> userBeans;
    /**
     * Keyed by adapter position. Every position present at construction starts as false, and a
     * missing key also reads as false.
     */
    private SparseBooleanArray checkedStates;

    public RecommendUserListAdapter(Context context,List<UserRecommendBean> userBeans) {
        this.context = context;
        this.userBeans = userBeans;
        checkedStates = new SparseBooleanArray();
        // userBeans must not be null here, unlike in getItemCount, which returns 0 for null.
        for(int i = 0;i < userBeans.size();i++)
            checkedStates.put(i,false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         bindViewHolder((ViewHolder)holder,position);
    }


    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(@NonNull ViewHolder holder, final int position) {
        final UserRecommendBean userBean = userBeans.get(position);
        // A null bean leaves the holder as it was last bound, including its check listener.
        if(userBean != null) {
            Glide.with(context).load(userBean.getUicon()).into(holder.userImg);
            holder.userNameTv.setText(userBean.getUnickname());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,ChatActivity.class);
                    // The chat target name is the uid with user appended; for example, uid 42
                    // becomes 42user.
                    intent.putExtra("to_user_name",userBean.getUid() + "user");
                    context.startActivity(intent);
                }
            });

            // The old listener is detached first. Otherwise setChecked would fire it and write
            // this row's state under the position the holder showed before.
            holder.cameraImg.setOnCheckedChangeListener(null);
            holder.cameraImg.setChecked(checkedStates.get(position));
            holder.cameraImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is captured at bind time, so if items move without a rebind, the
                    // state is stored under the old index.
                    checkedStates.put(position,isChecked);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return userBeans != null ? userBeans.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userImg)
        CircleImageView userImg;
        @BindView(R.id.userNameTv)
        TextView userNameTv;
        @BindView(R.id.messageTv)
        TextView messageTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.cameraImg)
        CheckBox cameraImg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
