/*
 * Shows a list of users, each row with an avatar, a nickname and an invite button, and passes a
 * tapped invite to a single registered listener. The list is held by reference, not copied, so the
 * item count is its size at call time. Each bind fills a recycled holder and attaches a fresh
 * click handler that captures the bound entry.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.utils.RandomIconPicker;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InvitationAdapter extends RecyclerView.Adapter<InvitationAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<UserInfoBean> userInfos;
    private OnInviteClickListener listener;

    public interface OnInviteClickListener {
        void onInvite(UserInfoBean userInfo);
    }

    /**
     * Click handlers read this field when tapped, not when bound, so it can be set after rows are
     * already showing.
     */
    public void setOnBtnClickListener(OnInviteClickListener listener) {
        this.listener = listener;
    }

    public InvitationAdapter(Context context, List<UserInfoBean> userInfos) {
        this.context = context;
        this.userInfos = userInfos;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public InvitationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View adapterItem = inflater.inflate(R.layout.invitation_adapter_item, viewGroup, false);
        return new ViewHolder(adapterItem);
    }

    @Override
    public void onBindViewHolder(@NonNull final InvitationAdapter.ViewHolder viewHolder, int i) {
        // A null entry skips the whole bind, so the recycled holder keeps whatever its last bind
        // showed.
        final UserInfoBean userInfo = userInfos.get(i);
        if (userInfo != null) {
            Glide.with(context).load(userInfo.getIcon())
                    .placeholder(RandomIconPicker.randomIconRes())
                    .dontAnimate()
                    .into(viewHolder.userImageIv);
            viewHolder.userNameTv.setText(userInfo.getNickName());
            // Re-enabled on every bind because a holder reused from a tapped row still has its
            // button disabled.
            viewHolder.invitationBtn.setEnabled(true);
            viewHolder.invitationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the tap does nothing and the button stays enabled.
                    // Otherwise the button is disabled before the callback, so further taps on
                    // that row are ignored until it is bound again.
                    if (listener != null) {
                        viewHolder.invitationBtn.setEnabled(false);
                        listener.onInvite(userInfo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so get is not reached on it.
        return userInfos != null ? userInfos.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userImageIv)
        CircleImageView userImageIv;
        @BindView(R.id.userNameTv)
        TextView userNameTv;
        @BindView(R.id.invitationBtn)
        Button invitationBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
