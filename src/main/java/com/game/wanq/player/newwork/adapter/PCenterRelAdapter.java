/*
 * Shows followed-user relations as rows with the followed user's icon and name, a description
 * built from that name, and a follow button in its selected state. The list is kept by reference
 * and read at bind time. The user id is read from PreferenceHelper once, when the adapter is
 * built.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.UserRelBean;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PCenterRelAdapter extends RecyclerView.Adapter<PCenterRelAdapter.ViewHolder> {
    private Context context;
    private List<UserRelBean> relations;
    private String userId;


    public PCenterRelAdapter(Context context, List<UserRelBean> relations) {
        this.context = context;
        this.relations = relations;
        // Read only here, so a user id stored after construction is not seen by this adapter.
        PreferenceHelper helper = PreferenceHelper.getInstance(context);
        userId = helper.getEncodedString(helper.userId,"");
    }

    @Override
    public int getItemCount() {
        return relations != null ? relations.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View adapterItem = LayoutInflater.from(context)
                .inflate(R.layout.item_rel_adapter, viewGroup, false);
        return new ViewHolder(adapterItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A null entry skips the bind, leaving the recycled holder showing its previous row.
        final UserRelBean bean = relations.get(i);
        if (bean != null) {
            Glide.with(context).load(bean.getFollowUidIcon()).into(viewHolder.userImage);
            viewHolder.userNickName.setText(bean.getFollowUidName());
            // The followed name is put into a fixed template through %s; a null name shows as the
            // text null.
            viewHolder.userDescription.setText(String.format("关注 %s 的你可能也想看", bean.getFollowUidName()));
            // Set on each non-null bind, so any state list keyed on the selected state gives these
            // rows the same look.
            viewHolder.followBtn.setSelected(true);
            viewHolder.followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userImage)
        CircleImageView userImage;
        @BindView(R.id.userNickName)
        TextView userNickName;
        @BindView(R.id.userDescription)
        TextView userDescription;
        @BindView(R.id.followBtn)
        Button followBtn;
        @BindView(R.id.closeImg)
        ImageView closeImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
