/*
 * Shows users ranked by creation value in a RecyclerView. Each row holds a rank number, a badge
 * background, the user's avatar and nickname, and the value with its number enlarged. A row's rank
 * is derived from its adapter position, so the order of the list passed in is the ranking shown.
 * onCreateViewHolder inflates the row and binds its views through ButterKnife. onBindViewHolder
 * fills them from the RankingCreate at that position.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.RankingCreate;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CreateValueAdpter extends RecyclerView.Adapter<CreateValueAdpter.ViewHolder>{

    private Context context;
    /**
     * The caller's ranking list, stored by reference. Its order decides the rank numbers and
     * badges.
     */
    private List<RankingCreate> rankings;

    public CreateValueAdpter(Context context, List<RankingCreate> rankings) {
        this.context = context;
        this.rankings = rankings;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.create_value_adapter_item,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RankingCreate rankingCreate = rankings.get(position);
        if(rankingCreate != null){
            // Avatar and nickname are written only when the entry carries a user.
            UserInfoBean user = rankingCreate.getUser();
            if(user != null){
                Glide.with(context)
                        .load(user.getIcon())
                        .into(holder.userImageIv);
                holder.userNameTv.setText(user.getNickName());
            }

            // The value is cast to int before formatting, so 123.7 would show as "123值".
            String createStr = String.format("%s值",(int)rankingCreate.getMoneyCreateNumber());
            SpannableString spannableString = new SpannableString(createStr);
            // The span runs from 0 to length minus 1, enlarging every character except the final 值
            // by 1.5x. For "123值" it covers "123".
            spannableString.setSpan(new RelativeSizeSpan(1.5f),0,createStr.length()-1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.createValueTv.setText(spannableString);

            // Position picks the badge. Positions 0, 1 and 2 get the first, second and third
            // backgrounds, and every later position uses the third one as well.
            if(position == 0){
                holder.userImageLL.setBackgroundResource(R.mipmap.icon_1electric_first);
            }else if(position == 1){
                holder.userImageLL.setBackgroundResource(R.mipmap.icon_2electric_seccond);
            }else if(position == 2){
                holder.userImageLL.setBackgroundResource(R.mipmap.icon_3electric_third);
            }else {
                holder.userImageLL.setBackgroundResource(R.mipmap.icon_3electric_third);
            }

            // The rank shown is the position plus one, so the top row reads "1".
            holder.userRankingTv.setText(String.format("%s",position + 1));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return rankings != null?rankings.size():0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.userRankingTv)
        TextView userRankingTv;
        @BindView(R.id.userImageLL)
        LinearLayout userImageLL;
        @BindView(R.id.userImageIv)
        CircleImageView userImageIv;
        @BindView(R.id.userNameTv)
        TextView userNameTv;
        @BindView(R.id.createValueTv)
        TextView createValueTv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
