/*
 * Shows TAccompanyGame entries as rows with an icon, a name and an add toggle, and keeps that
 * toggle in step with the server. Tapping the row passes the game to OnAddListener. Tapping the
 * toggle posts insertUserApps when TJType is 0, or deleteUserApps otherwise. A successful add
 * writes the returned pid and TJType 1 into the shared game object. A successful delete finds the
 * entry in items by pid and removes it, and most failures trigger a full rebind so labels again
 * match TJType.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.model.bean.TAccompanyGame;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.wanq.create.player.R;

import java.util.List;

import org.json.JSONObject;

public class homeLuYouxiRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TAccompanyGame> items;
    private LayoutInflater inflater;
    /**
     * May stay null. The row click checks for null and reads this field at tap time, so
     * setListener can be called before or after rows exist.
     */
    private OnAddListener listener;
    private Context context;

    public homeLuYouxiRecycleAdapter(Context context,List<TAccompanyGame> data) {
        this.context = context;
        items = data;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is only one view type, so every holder is a GameHolder and the cast in
            // onBindViewHolder matches.
            View view = LayoutInflater.from(context).inflate(R.layout.wanq_home_luyouxi_item_layout, parent, false);
            return new GameHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
            bindItem((GameHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid, every item takes the full span count, so the grid lays out one item per line.
        // For example, with 3 spans each item gets size 3.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                        return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    /**
     * game and position are captured when the row is bound. Removal looks the entry up again by
     * pid, because positions can shift after earlier removals.
     */
    private void bindItem(final GameHolder holder, final int position) {
        final TAccompanyGame game = items.get(position);
        holder.icon.setImageDrawable(game.bitmap);
        holder.nameView.setText(game.gameName);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(listener!=null){
                   listener.onAdd(game);
               }
            }
        });
           // The label reflects TJType at bind time: 0 shows "添加" and any other value shows "已添加".
           if(game.TJType==0){
               holder.addView.setText("添加");
           }else{
               holder.addView.setText("已添加");
           }
        holder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label flips right away, before the server answers. The game's TJType changes
                // only in addGame's success callback, and a failure rebind puts the label back.
                if(game.TJType==0){
                    addGame(game.gameName,game.packName,game);
                    holder.addView.setText("已添加");
                }else{
                    removeGame(game.pid,position);
                    holder.addView.setText("添加");
                }
            }
        });
    }
    public void setListener(OnAddListener listener) {
        this.listener = listener;
    }

    private class GameHolder extends RecyclerView.ViewHolder {
    private LinearLayout container;
    private ImageView icon;
    private TextView nameView;
    private OnAddListener listener;
    private TextView addView;
    public GameHolder(View view,OnAddListener listener) {
        super(view);
        this.listener = listener;
        container = (LinearLayout) view.findViewById(R.id.Inlayout);
        icon = (ImageView) view.findViewById(R.id.gameIcon);
        nameView = (TextView) view.findViewById(R.id.gameName);
        addView = (TextView) view.findViewById(R.id.bendiyouxiAdd);
    }
}
    public interface OnAddListener{
        void onAdd(Object object);
    }
    private void addGame(final String gamename,final String packName,final TAccompanyGame game){
       try {
           // Posts the game name and package name built by RequestParams.insertUserApps.
           HttpClient.getInstance(context).post("http://appserver.example/api/tusersaccompanyApi/inserUserApps",
                   RequestParams.getInstance(context).insertUserApps(gamename,packName),
                   new ResponseCallback() {
                       @Override
                       public void onSuccess(String response) {
                           try {
                               JSONObject jsonObject = new JSONObject(response);
                               int result = jsonObject.getInt("result");
                               // A nonzero result leaves the game unchanged without rebinding, so
                               // the row keeps showing "已添加" until it is next bound.
                               if(result!= 0){
                                   return;
                               }
                               JSONObject object =  jsonObject.getJSONObject("datas");
                               // The server's pid is stored so that a later delete can name this
                               // record and removeGame can find it in items.
                               String pid = object.getString("pid");
                               game.pid = pid;
                               game.TJType =1;
                           }catch (Exception ex){}
                       }
                       @Override
                       public void onFailure(String response) {
                           // Rebinding restores the label from the unchanged TJType.
                           notifyDataSetChanged();
                       }});
       }catch (Exception ex){
           ex.printStackTrace();
       }
    }
    private void removeGame(final String id,final int position){
            try {
                HttpClient.getInstance(context).post("http://appserver.example/api/tusersaccompanyApi/deleteUserApps",
                        RequestParams.getInstance(context).deleteUserApps(id),
                        new ResponseCallback() {
                            @Override
                            public void onSuccess(String response) {
                                Log.i("6188", "--deleteUserAppsGame-->>" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int result = jsonObject.getInt("result");
                                    int index = -1;
                                    // Linear scan by pid. A null id never matches, so nothing is
                                    // removed.
                                    for (int i = 0; i < items.size(); i++) {
                                        if (id != null && id.equals(items.get(i).pid)) {
                                            index = i;
                                            break;
                                        }
                                    }
                                     // For example, with pids [a, b, c], id b and result 0, index
                                     // 1 is removed, leaving [a, c]. A nonzero result or no match
                                     // removes nothing.
                                     if(result==0 && index >= 0){
                                            items.remove(index);
                                            notifyItemRemoved(index);
                                            // The full rebind refreshes the positions captured in
                                            // each row's click listeners and resets labels shown
                                            // by earlier taps.
                                            notifyDataSetChanged();
                                     }
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                    // A parse error rebinds, so the labels return to each game's
                                    // TJType.
                                    notifyDataSetChanged();
                                }
                            }
                            @Override
                            public void onFailure(String response) {
                                // A failed request rebinds, which undoes the label flip made at
                                // click time.
                                notifyDataSetChanged();
                            }});
            }catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
