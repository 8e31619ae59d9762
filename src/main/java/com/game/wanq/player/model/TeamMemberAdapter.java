/*
 * Lays out the slots of a team roster: a member whose pid is not "0" shows a name, the gameJianJ
 * text and an avatar, while pid "0" marks an open slot that shows only a plus icon. Rows follow
 * the getCount/getView pattern without extending BaseAdapter and keep their five child views in a
 * tag holder.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.model.bean.zduiBean;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 寻找游戏组员
 */
public class TeamMemberAdapter {

    private Context context;
    private List<zduiBean> members;
    private LayoutInflater inflater;

    public TeamMemberAdapter(Context context, List<zduiBean> members) {
        this.context = context;
        this.members = members;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return members.size();
    }

    public View getView(int pos, View view, ViewGroup vg) {
        TeamMemberHolder holder;
        if (view == null) {
            holder = new TeamMemberHolder();
            view = inflater.inflate(R.layout.wanq_wanjiazdui_items_layout, vg, false);
            holder.layout = (LinearLayout) view.findViewById(R.id.linear);
            holder.avatarView = (CircleImageView) view.findViewById(R.id.userIconWanjia);
            holder.nameView = (TextView) view.findViewById(R.id.userNameWanjia);
            holder.levelView = (TextView) view.findViewById(R.id.userDuanWeiWanjia);
            holder.plusView = (ImageView) view.findViewById(R.id.userJiahaoWanjia);

            view.setTag(holder);
        } else {
            holder = (TeamMemberHolder) view.getTag();
        }

        zduiBean user = members.get(pos);

        // pid must be non-null, since equals is called on it. A pid of "12" fills the member
        // layout and hides the plus; a pid of "0" does the reverse.
        if (!user.pid.equals("0")) {
            holder.plusView.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
            holder.nameView.setText(user.gameName);
            holder.levelView.setText(user.gameJianJ);
            // miap is used as a drawable resource id, so it must name an existing drawable or
            // getDrawable throws.
            holder.avatarView.setImageDrawable(context.getResources().getDrawable(user.miap));
        } else {
            holder.plusView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the member layout's space, so open slots stay the
            // same size as filled ones; any old text stays set but hidden.
            holder.layout.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    private class TeamMemberHolder {
        private LinearLayout layout;
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView levelView;
        private ImageView plusView;
    }
}
