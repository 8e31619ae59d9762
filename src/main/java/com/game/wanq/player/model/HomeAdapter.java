/*
 * Binds THome entries into wanq_fenqi_oneitem rows of a MyListView. Each row shows an icon loaded
 * through Glide, the name, intro, score and comment count, plus a title bar shown only when tips3
 * has text. Rows are reused through a HomeHolder tag, and binding is skipped while the list's
 * layoutPending flag is set.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game.wanq.player.model.bean.THome;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private List<THome> items;
    private LayoutInflater inflater;
    private Context context;

    public HomeAdapter(Context context, List<THome> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        items = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView would throw on it.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wanq_fenqi_oneitem, parent, false);
            holder = new HomeHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.image1);
            holder.titleBar = (RelativeLayout) convertView.findViewById(R.id.imetitle);

            holder.nameView = (TextView) convertView.findViewById(R.id.gameName);
            holder.titleView = (TextView) convertView.findViewById(R.id.onetitle);
            holder.introView = (TextView) convertView.findViewById(R.id.intro);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tips2);
            holder.commentView = (TextView) convertView.findViewById(R.id.onepinglun);

            convertView.setTag(holder);
        } else {
            holder = (HomeHolder) convertView.getTag();
        }
        // The cast needs the parent to be a MyListView; any other parent throws
        // ClassCastException. A pending layout returns the row with its earlier content.
        if (((MyListView) parent).layoutPending) {

            return convertView;
        }
        THome item = items.get(position);

        // The placeholder shows while loading and the error image shows if loading fails. Loading
        // into a reused ImageView replaces that view's earlier Glide request.
        Glide.with(context)
                .load(item.image)
                .placeholder(R.mipmap.jiazai)
                .error(R.mipmap.lodinserr)
                .into(holder.iconView);
        holder.nameView.setText(item.typeObjname);
        holder.introView.setText(item.intro);
        // String concatenation forces the text overload of setText, so a numeric score is shown as
        // text rather than looked up as a resource id.
        holder.scoreView.setText(item.score + "");
        // The count gets a fixed suffix, so 12 shows as "12条评论".
        holder.commentView.setText(item.commentNum + "条评论");
        // Both branches set visibility, so a reused row that showed the bar hides it again when
        // the new item has no tips3.
        if (!TextUtils.isEmpty(item.tips3)) {
            holder.titleView.setText(item.tips3);
            holder.titleBar.setVisibility(View.VISIBLE);
        } else {
            holder.titleBar.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class HomeHolder {
        private ImageView iconView;
        private RelativeLayout titleBar;
        private TextView titleView;
        private TextView nameView;
        private TextView introView;
        private TextView scoreView;
        private TextView commentView;
    }
}
