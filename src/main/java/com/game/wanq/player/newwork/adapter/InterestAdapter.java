/*
 * Lists a user's interests by player type, showing a name, a score and two video counts per row.
 * Rows are inflated once with their text views held in a holder on the tag, and they are rebound
 * on every getView() call. A null list produces no rows.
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

import com.game.wanq.player.newwork.bean.TUsersInterest;
import com.game.wanq.player.utils.AppUtils;
import com.wanq.create.player.R;

import java.util.List;

public class InterestAdapter extends BaseAdapter {
    private Context context;
    private List<TUsersInterest> interests;
    private LayoutInflater inflater;
    private AppUtils helper;


    public InterestAdapter(Context context, List<TUsersInterest> interests) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.interests = interests;
        helper = AppUtils.getInstance(this.context);
    }

    @Override
    public int getCount() {
        return interests != null ? interests.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return interests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookups happen only for a new row; a recycled row reuses its holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.game_interest_items_layout, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.interestName);
            holder.score = (TextView) convertView.findViewById(R.id.interestFzhi);
            holder.videoCount = (TextView) convertView.findViewById(R.id.interestNums);
            holder.videoShowCount = (TextView) convertView.findViewById(R.id.interestCshu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TUsersInterest interest = interests.get(position);
        holder.name.setText(interest.getPlayerTypeName());
        // A missing score is written back into the item as 0.0, so the row shows "0.0" and later
        // reads of the same item see the stored zero instead of null.
        if (interest.getScore() == null)
            interest.setScore(0.0d);
        // String.valueOf gives the plain decimal form of the score, so a score of 87.5 reads
        // "87.5".
        holder.score.setText(String.valueOf(interest.getScore()));
        // Both video counts are shown in their plain string form, with no suffix.
        holder.videoCount.setText(String.valueOf(interest.getVideoNumber()));
        holder.videoShowCount.setText(String.valueOf(interest.getVideoShowNumber()));
        return convertView;
    }

    private class ViewHolder {
        private TextView name;
        private TextView score;
        private TextView videoCount;
        private TextView videoShowCount;
    }
}
