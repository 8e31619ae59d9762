/*
 * Fills list rows, one per TUsersAccompany record, from a layout with an image and four text
 * views. getCount returns the size of the list given to the constructor. getView builds or reuses
 * a row: a new row has its child views looked up once and stored as its tag in an AccompanyHolder,
 * and a reused row reads them back. Every call then loads the record's image through Glide at high
 * priority and sets the four texts.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.model.bean.TUsersAccompany;
import com.wanq.create.player.R;

import java.util.List;

public class AccompanyAdapter {

    private List<TUsersAccompany> accompanies;

    private Context context;
    private LayoutInflater inflater;

    public AccompanyAdapter(Context context, List<TUsersAccompany> accompanies) {
        this.context = context;
        this.accompanies = accompanies;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return accompanies.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AccompanyHolder holder;
        // A null convertView means no row can be reused; inflating with attachToRoot false leaves
        // attaching to the parent.
        if (convertView == null) {
            holder = new AccompanyHolder();
            convertView = inflater.inflate(R.layout.wanq_pwan_dibu_lb_layout, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.gicon);
            holder.roleNameView = (TextView) convertView.findViewById(R.id.roleName);
            holder.goodAtView = (TextView) convertView.findViewById(R.id.shanc);
            holder.agaidView = (TextView) convertView.findViewById(R.id.youxquf);
            holder.agpidView = (TextView) convertView.findViewById(R.id.youxiduanw);
            convertView.setTag(holder);
        } else {
            holder = (AccompanyHolder) convertView.getTag();
        }
        // All views are rebound on every call, since a reused row still shows its previous record.
        TUsersAccompany accompany = accompanies.get(position);
        Glide.with(context).load(accompany.image).priority(Priority.HIGH).into(holder.iconView);
        holder.roleNameView.setText(accompany.roleName);
        holder.goodAtView.setText(accompany.goodAt);
        holder.agaidView.setText(accompany.agaid);
        holder.agpidView.setText(accompany.agpid);
        return convertView;
    }

    private class AccompanyHolder {
        private ImageView iconView;
        private TextView roleNameView;
        private TextView goodAtView;
        private TextView agaidView;
        private TextView agpidView;
    }
}
