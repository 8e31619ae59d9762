/*
 * Renders installment options, one row per TStages, showing the amount with a trailing ￥ and the
 * number of periods with a trailing 期. It supplies getCount and getView for a caller to drive, and
 * reuses inflated rows through a StagesHolder stored in the view tag.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.model.bean.TStages;
import com.wanq.create.player.R;

import java.util.List;

public class StagesAdapter {
    private LayoutInflater inflater;
    private List<TStages> stages;

    public StagesAdapter(Context context, List<TStages> stages) {
        this.inflater = LayoutInflater.from(context);
        this.stages = stages;
    }

    public int getCount() {
        // stages must be non-null; it is held by reference, not copied.
        return stages.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        StagesHolder holder;
        if (convertView == null) {
            holder = new StagesHolder();
            view = inflater.inflate(R.layout.wanq_index_gamefq_gallery_item, parent, false);
            holder.layout = (LinearLayout) view.findViewById(R.id.llayout);
            holder.stagesText = (TextView) view.findViewById(R.id.fenqilisttext);
            holder.stagesNum = (TextView) view.findViewById(R.id.fenqiqishu);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (StagesHolder) view.getTag();
        }
        // Both values are concatenated into text, e.g. whiteAll 300 and stagesNum 12 show as
        // "300￥" and "12期". If either is an int, passing it straight to setText would be read as a
        // resource id.
        holder.stagesText.setText(stages.get(position).whiteAll + "￥");
        holder.stagesNum.setText(stages.get(position).stagesNum + "期");
        return view;
    }

    private class StagesHolder {
        private LinearLayout layout;
        private TextView stagesText;
        private TextView stagesNum;
    }
}
