/*
 * Fills a list of followed users, each row showing an avatar loaded by Glide, a name and a fan
 * count. Row views are created once and cached in a holder on the row's tag, then rebound for
 * whichever item the row shows. A null list gives no rows.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.UserRelBean;
import com.game.wanq.player.newwork.utils.RandomIconPicker;
import com.game.wanq.player.utils.AppUtils;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendAdapter extends BaseAdapter {
    private Context context;
    private List<UserRelBean> friends;
    private LayoutInflater inflater;
    private AppUtils helper;


    public FriendAdapter(Context context, List<UserRelBean> friends) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.friends = friends;
        helper = AppUtils.getInstance(this.context);
    }

    @Override
    public int getCount() {
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once, at inflation, and are reused from the tag when the list
        // recycles the row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.game_make_frid_items_layout, parent, false);
            holder = new ViewHolder();
            holder.icon = (CircleImageView) convertView.findViewById(R.id.userIcon);
            holder.name = (TextView) convertView.findViewById(R.id.userName);
            holder.fans = (TextView) convertView.findViewById(R.id.userFSnUMS);
            holder.addRelation = (TextView) convertView.findViewById(R.id.userAddRe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserRelBean bean = friends.get(position);
        // Glide shows the placeholder drawable while loading and the error drawable if the load
        // fails. dontAnimate() shows the result without a fade, and loading into the view lets
        // Glide replace any earlier request on a recycled row.
        Glide
                .with(context)
                .load(bean.getFollowUidIcon())
                .error(RandomIconPicker.randomIconRes())
                .placeholder(RandomIconPicker.randomIconRes())
                .dontAnimate().into(holder.icon);
        holder.name.setText(bean.getFollowUidName());
        // The relation counts object must be present here; its fan number is followed by a fixed
        // suffix, so 12 becomes "12位粉丝".
        holder.fans.setText(bean.getRelNum().getFansNumber() + "位粉丝");
        return convertView;
    }

    private class ViewHolder {
        private CircleImageView icon;
        private TextView name;
        private TextView fans;
        private TextView addRelation;
    }
}
