/*
 * Lists notifications, one row per UserNotifyBean, and opens NoticeMessageDetailActivity for the
 * row that is tapped. Each row's NotifyBean supplies the title, content and creation time. Its
 * titleType and the title's position in NoticeConstants.TITLES choose the icon, colour and
 * description text. Rows whose bean has no NotifyBean are blanked and made unclickable, which also
 * clears what a recycled view showed before.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.activity.NoticeMessageDetailActivity;
import com.game.wanq.player.newwork.bean.NotifyBean;
import com.game.wanq.player.newwork.bean.UserNotifyBean;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.utils.NoticeConstants;

import java.util.Arrays;
import java.util.List;

/**
 * Icon, text colour and description for each row come from indexing NoticeConstants.ICONS,
 * NoticeConstants.COLORS and NoticeConstants.DESCRIPTIONS by title type
 * or title position.
 */
public class NoticeMessageAdapter extends RecyclerView.Adapter<NoticeMessageAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; a null list counts as empty.
     */
    private List<UserNotifyBean> notifications;
    private LayoutInflater inflater;

    public NoticeMessageAdapter(Context context, List<UserNotifyBean> notifications) {
        inflater = LayoutInflater.from(context);
        this.notifications = notifications;
        this.context = context;
        PrefsHelper userPrefs = PrefsHelper.getInstance(context);
        userPrefs.getString(userPrefs.userIdKey, "");
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // position must be within notifications, and each entry must be non-null; only its
        // NotifyBean may be missing.
        UserNotifyBean userNotifyBean = notifications.get(position);
        final NotifyBean notifyBean = userNotifyBean.getNotify();
        if (notifyBean != null) {
            // titleIndex is the title's position in NoticeConstants.TITLES, or 0 when the title is not listed. A
            // titleType of 0 is replaced by that index, so icon and colour then follow the title
            // text.
            int titleType = notifyBean.getTitleType();
            int titleIndex = Arrays.asList(NoticeConstants.TITLES).indexOf(notifyBean.getTitle());
            if (titleIndex == -1) {
                titleIndex = 0;
            }
            if (titleType == 0) {
                titleType = titleIndex;
            }
            // After the fallback, titleType must be a valid index into ICONS and COLORS, or this
            // throws. For example, titleType 0 with the title at index 3 of TITLES uses icon and
            // colour 3.
            DrawableRequestBuilder build = Glide.with(context).load(Integer.valueOf(NoticeConstants.ICONS[titleType]));
            // Loads the icon without Glide's default fade animation.
            build.dontAnimate();

            build.into(viewHolder.titleImg);
            viewHolder.nameTv.setText(notifyBean.getTitle());
            viewHolder.messageTv.setText(String.format("%s", notifyBean.getContent()));
            viewHolder.messageTv.setTextColor(NoticeConstants.COLORS[titleType]);
            // The description follows the title's position, not titleType. A titleType of 5 with a
            // title at index 2 takes icon and colour 5 but description 2, and an unlisted title
            // always gets description 0.
            String content = NoticeConstants.DESCRIPTIONS[titleIndex];
            // For types 4 and 5, the description holds two parts separated by "--": the first goes
            // to descriptionTv and the second to conDescTv. If the split does not give exactly two
            // parts, neither view is set here and both keep their previous text.
            if (titleType == 4 || titleType == 5) {
                String[] split = content.split("--");
                if (split != null && split.length == 2) {
                    viewHolder.descriptionTv.setText(String.format("%s", split[0]));
                    viewHolder.conDescTv.setText(split[1]);
                }
            } else {
                // Other types show the whole description and clear conDescTv, so a recycled row
                // does not keep a second part.
                viewHolder.descriptionTv.setText(String.format("%s", content));
                viewHolder.conDescTv.setText("");
            }
            viewHolder.timeTv.setText(notifyBean.getCreateAt());
            // When the row is tapped, the detail screen gets the title as shown in nameTv and the
            // raw content.
            viewHolder.itemView.setOnClickListener(v -> {
                // 消息详情
                Intent intent = new Intent(context, NoticeMessageDetailActivity.class);
                intent.putExtra("title_tv", viewHolder.nameTv.getText().toString());
                intent.putExtra("content", notifyBean.getContent());
                context.startActivity(intent);
            });
        } else {
            // Cancels any pending icon load so that a late image does not land in this row.
            Glide.clear(viewHolder.titleImg);
            viewHolder.titleImg.setImageDrawable(null);
            viewHolder.nameTv.setText("");
            viewHolder.messageTv.setText("");
            viewHolder.descriptionTv.setText("");
            viewHolder.conDescTv.setText("");
            viewHolder.timeTv.setText("");
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return notifications != null ? notifications.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.notice_message_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView titleImg;
        ImageView unreadMsgNumber;
        FrameLayout headerFl;
        TextView nameTv;
        TextView messageTv;
        TextView descriptionTv;
        TextView conDescTv;
        TextView timeTv;
        LinearLayout listIteaseLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
