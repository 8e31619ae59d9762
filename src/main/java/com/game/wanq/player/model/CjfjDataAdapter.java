/*
 * Lists CjfjDatasBean items as rows that each show a name and an image, where the image's selected
 * state marks the chosen item. Views are reused through a holder kept in each row's tag.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.wanq.player.model.bean.CjfjDatasBean;
import com.wanq.create.player.R;

import java.util.List;

public class CjfjDataAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CjfjDatasBean> datas;

    public CjfjDataAdapter(Context context, List<CjfjDatasBean> datas){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CjfjDataHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.wanq_lts_datas_items_layout, parent, false);
            holder = new CjfjDataHolder();
            holder.nameView = convertView.findViewById(R.id.cjfjDataName);
            holder.imageView = convertView.findViewById(R.id.cjfjImage);
            convertView.setTag(holder);
        }else{
            holder = (CjfjDataHolder) convertView.getTag();
        }
        CjfjDatasBean bean = datas.get(position);
        holder.nameView.setText(bean.name);
        // Only clickType 1 selects the image. Any other value, 0 included, clears it. Setting the
        // state both ways matters: a row that showed a clickType 1 item and is recycled for a
        // clickType 0 item must be deselected.
        if(bean.clickType == 1){
            holder.imageView.setSelected(true);
        }else{
            holder.imageView.setSelected(false);
        }
        return convertView;
    }

    private class CjfjDataHolder {
        private TextView nameView;
        private ImageView imageView;
    }
}
