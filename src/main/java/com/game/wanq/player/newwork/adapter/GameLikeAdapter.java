/*
 * Lists games a user has shown interest in, one row per entry with a game icon, the first label, a
 * relative time and a line-in value. Rows are inflated once and their child views are cached in a
 * holder on the tag. Each getView() call rebinds every field, so a recycled row shows only the
 * current item. A null list yields no rows.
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
import com.game.wanq.player.newwork.bean.LabelBean;
import com.game.wanq.player.newwork.bean.TGameShowUser;
import com.game.wanq.player.newwork.utils.RandomIconPicker;
import com.game.wanq.player.utils.AppUtils;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GameLikeAdapter extends BaseAdapter {
    private Context context;
    private List<TGameShowUser> users;
    private LayoutInflater inflater;
    private AppUtils helper;


    public GameLikeAdapter(Context context, List<TGameShowUser> users) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.users = users;
        // The shared helper supplies formatTimeAgo() for the time column.
        helper = AppUtils.getInstance(this.context);
    }

    @Override
    public int getCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.game_like_items_layout, parent, false);
            holder = new ViewHolder();
            holder.icon = (CircleImageView) convertView.findViewById(R.id.gameIcon);
            holder.type = (TextView) convertView.findViewById(R.id.gameType);
            holder.time = (TextView) convertView.findViewById(R.id.likeTitme);
            holder.lineIn = (TextView) convertView.findViewById(R.id.gameZxTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TGameShowUser user = users.get(position);
        // Loading into the view lets Glide drop any earlier request on a recycled row. The
        // placeholder shows while loading and the error drawable shows if the load fails, with no
        // fade.
        Glide
                .with(context)
                .load(user.getGameIcon())
                .placeholder(RandomIconPicker.randomIconRes())
                .error(RandomIconPicker.randomIconRes())
                .dontAnimate().into(holder.icon);

        List<LabelBean> labelList = user.getLabelList();
        // Only the first label is shown. With a null or empty label list the text is cleared, so a
        // recycled row does not keep its earlier text.
        holder.type.setText(labelList != null && labelList.size() > 0 ? labelList.get(0).getName() : "");
        // The last-time value is turned into relative text by the helper instead of being shown
        // raw.
        holder.time.setText(helper.formatTimeAgo(user.getLastTime()));
        // The line-in value is shown in its plain string form.
        holder.lineIn.setText(String.valueOf(user.getLineIn()));

        return convertView;
    }

    private class ViewHolder {
        private CircleImageView icon;
        private TextView type;
        private TextView time;
        private TextView lineIn;
    }
}
