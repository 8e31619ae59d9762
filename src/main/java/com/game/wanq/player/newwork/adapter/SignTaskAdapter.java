/*
 * Supplies six fixed day labels to an AdapterView, one row per label, and reuses recycled rows
 * through a holder kept in the view's tag. getCount, getItem and getView all read the same array,
 * so the row count and the labels stay in step, and item ids equal positions. Only the day text is
 * set per row.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wanq.create.player.R;

public class SignTaskAdapter extends BaseAdapter {

    private Context context;
    /**
     * The array's length sets getCount, so adding an entry adds a row.
     */
    private String[] dayLabels = {"第一天", "第二天", "第三天", "第四天", "第五天", "第六天"};

    public SignTaskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dayLabels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the label string itself. A position outside 0 to 5 throws from the array access.
        return dayLabels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its holder stored as the tag. A recycled row gets its holder
        // back from the tag, which skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.sign_task_adapter_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.dayTv.setText(dayLabels[position]);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.dayTv)
        TextView dayTv;

        @BindView(R.id.goldTv)
        TextView goldTv;

        @BindView(R.id.selectedImg)
        ImageView selectedImg;

        @BindView(R.id.viewFrameFL)
        FrameLayout viewFrameFL;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
