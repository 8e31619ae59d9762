/*
 * Binds WanJiaZuDuiBean rows into team-room cards with a title, room number and region, plus a
 * horizontal strip of members parsed from each bean's fangjianContext JSON. Every bind rebuilds
 * the holder's zduiList from that JSON, wraps it in a new TeamMemberAdapter and hands it to the
 * YiQWanZdHorizontalScrollView along with the member count. A tap on a member or on the card
 * reports the whole bean to the ZduiItemListener captured when the holder was created. Under a
 * GridLayoutManager each card fills a full row.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.model.bean.WanJiaZuDuiBean;
import com.game.wanq.player.model.bean.zduiBean;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.whget.YiQWanZdHorizontalScrollView;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CkGDZJuRecycleAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must match the 0xff00 case in onCreateViewHolder, or no holder is created.
     */
    private final  int viewType = 0xff00;
    private Context context;
    private List<WanJiaZuDuiBean> items;
    private LayoutInflater inflater;
    private ZduiItemListener itemClickListener;
    private PrefsHelper userPrefs;
    private AppUtils appUtils;
    private boolean longScreen;

    public CkGDZJuRecycleAdapter(Context context, List<WanJiaZuDuiBean> items) {
        this.context = context.getApplicationContext();
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        userPrefs = PrefsHelper.getInstance(this.context);
        appUtils = AppUtils.getInstance(this.context);
        longScreen = appUtils.isLongScreen();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 0xff00:
                View layout = inflater.inflate(R.layout.wanq_ckgdzd_item_layout,parent,false);
                // The listener is captured here, so setItemClickListener has to be called before
                // holders exist; later calls do not reach existing holders.
                return new ZduiViewHolder(layout,itemClickListener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  ZduiViewHolder){
            bindItem((ZduiViewHolder) holder,position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if(manager instanceof GridLayoutManager){
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Each card spans every column; with 2 spans, getSpanSize returns 2 for each position.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    private void bindItem(final ZduiViewHolder holder, int position){
        // Any exception while binding is swallowed, so a row can be left partly bound.
        try{
            // The list belongs to the holder and is reused when the holder is recycled; without
            // clearing, the members of earlier rows would pile up.
            holder.zduiList.clear();
            final WanJiaZuDuiBean bean = items.get(position);

            holder.titleView.setText(bean.fanjianJianJiean);
            holder.roomIdView.setText(bean.fangjianHao);
            holder.regionView.setText(bean.fangjianQuFu);

            // fangjianContext must be a JSON array string. If parsing fails, the row is bound with
            // no members, and the strip and click listeners are still updated.
            JSONArray jsonarr;
            try{jsonarr = new JSONArray(bean.fangjianContext);}catch (Exception e){jsonarr = new JSONArray();}

            // 每个元素含 pid、miap、gameJianJ、gameName，缺少的字段使用默认值
            for(int i = 0;i < jsonarr.length();i++){
                // An element that is not an object throws here; the outer catch then skips the
                // adapter and listener steps below for this row.
                JSONObject jsonObj = jsonarr.getJSONObject(i);

                // Each field falls back on its own default independently; for example
                // {"pid":"a","miap":2} yields zduiBean("a", 2, "", "").
                String pid = ""; try{pid = jsonObj.getString("pid");}catch (Exception e){}
                Integer miap = 0; try{miap = jsonObj.getInt("miap");}catch (Exception e){}
                String gameJianJ = ""; try{gameJianJ = jsonObj.getString("gameJianJ");}catch (Exception e){}
                String gameName = ""; try{gameName = jsonObj.getString("gameName");}catch (Exception e){}

                zduiBean zb = new zduiBean(pid,miap,gameJianJ,gameName);
                holder.zduiList.add(zb);
            }

            holder.adapter = new TeamMemberAdapter(context,holder.zduiList);
            // The count passed here is the size of the same freshly filled list the adapter wraps.
            holder.scrollView.setAdapter(holder.adapter,holder.zduiList.size());

            holder.scrollView.setOnItemClickListener(new YiQWanZdHorizontalScrollView.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The member position is ignored; the whole room bean is reported, the same as
                    // for a card tap.
                    holder.itemListener.onSelected(bean);
                }
            });

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.itemListener.onSelected(bean);
                }
            });

        }catch (Exception e){}
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public void setItemClickListener(ZduiItemListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    private class ZduiViewHolder extends RecyclerView.ViewHolder{
        private  TextView titleView;
        private TextView roomIdView;
        private TextView regionView;
        private ZduiItemListener itemListener;
        private  LinearLayout itemLayout;

        /**
         * Filled by bindItem and reused across binds of this holder.
         */
        private List<zduiBean> zduiList = new ArrayList<>();

        private TeamMemberAdapter adapter;
        private YiQWanZdHorizontalScrollView scrollView;

        private ZduiViewHolder(View itemView, ZduiItemListener itemListener) {
            super(itemView);
            this.itemListener = itemListener;
            titleView = (TextView) itemView.findViewById(R.id.wanjiaZuduiText);
            roomIdView = (TextView) itemView.findViewById(R.id.wanjiaZuduiFjianHao);
            scrollView = (YiQWanZdHorizontalScrollView) itemView.findViewById(R.id.wanjiaZdHorizontalView);
            regionView = (TextView) itemView.findViewById(R.id.wanjiaZduiQFtext);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.fangjianItemLayout);
        }
    }

    /**
     * Receives the whole room bean as an Object.
     */
    public interface ZduiItemListener{
        void onSelected(Object obj);
    }
}
