/*
 * Lists team members as editable rows numbered from 1. Each row shows a player label and three
 * edit fields filled from a TeamMemberBean. onCreateViewHolder and onBindViewHolder delegate to
 * the public inflateHolder and fillHolder. The member for each row is stored as the label's tag,
 * so other code can read it back from the view.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.TeamMemberBean;
import com.wanq.create.player.R;

import java.util.List;

public class RoleInfoAdapter extends RecyclerView.Adapter {
    private List<TeamMemberBean> members;
    private Context context;
    private final LayoutInflater inflater;

    public RoleInfoAdapter(Context context, List<TeamMemberBean> members) {
        this.context = context;
        this.members = members;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list still yields five rows, which fillHolder labels but leaves unfilled.
        return members != null ? members.size() : 5;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        fillHolder((ViewHolder) holder, position);
    }

    @NonNull
    public ViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.role_info_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    public void fillHolder(@NonNull ViewHolder holder, int position) {
        // The label is 1-based: position 0 shows 玩家1 and position 4 shows 玩家5.
        holder.playerTv1.setText(String.format("玩家%s", (position + 1)));
        // Without a list the adapter shows empty placeholder rows
        TeamMemberBean teamMemberBean = members != null ? members.get(position) : null;
        // Set on every bind and null for placeholder rows, replacing any member tagged by an
        // earlier bind of this holder.
        holder.playerTv1.setTag(teamMemberBean);
        // For a null member the three edit fields are not written, so they keep whatever text the
        // recycled row last held.
        if (teamMemberBean != null) {
            holder.playerNameEt.setText(teamMemberBean.getUidNickName());
            holder.sumPlayerNameEt.setText(teamMemberBean.getName());
            holder.playerEmailEt.setText(teamMemberBean.getEmail());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.playerTv1)
        public TextView playerTv1;
        @BindView(R.id.playerNameEt)
        public EditText playerNameEt;
        @BindView(R.id.sumPlayerNameEt)
        public EditText sumPlayerNameEt;
        @BindView(R.id.playerEmailEt)
        public EditText playerEmailEt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
