/*
 * Lists TGameShow entries with name, score, icon and an action button labelled open, install or
 * remove. The label comes from whether the package is installed, but "移除" overrides it when the
 * game has neither an icon URL nor a drawable. That remove label makes the button call
 * deleteUserApps and drop the entry on success. Other labels pass the game and its install state
 * to OnGameClickListener. items is modified in place, so the caller's list loses removed entries
 * too.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game.wanq.player.model.bean.TGameShow;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.wanq.create.player.R;

import java.util.List;

import org.json.JSONObject;

public class homeYouxiLbiaoRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TGameShow> items;
    private LayoutInflater inflater;
    private OnGameClickListener listener;
    private Context context;
    /**
     * Asked on every bind whether the game's package is installed.
     */
    private AppUtils appChecker ;
    public homeYouxiLbiaoRecycleAdapter(Context context,List<TGameShow> data) {
        this.context = context;
        items = data;
        this.inflater = LayoutInflater.from(this.context);
        appChecker = AppUtils.getInstance(this.context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.wanq_home_youxiliebiao_item_layout, parent, false);
            return new ShowHolder(view,listener);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
            bindItem((ShowHolder) holder,position);
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every item spans the whole grid, giving one item per line.
                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }



    private void bindItem(final ShowHolder holder,final int position) {
        final TGameShow game = items.get(position);
        holder.nameView.setText(game.gameName);
        // A fixed suffix follows the score, so 8.5 shows as "8.5分".
        holder.scoreView.setText(game.gameScore+"分");
        // Checked on each bind, so the label follows install changes whenever the row is rebound.
        final boolean installed = appChecker.isAppInstalled(game.gamePkgname);
        if(installed){
            holder.actionView.setText("打开");
        }else{
            holder.actionView.setText("安装");
        }
        // The icon URL is preferred, then the stored drawable, then the default icon. Only the
        // default-icon case also switches the button to "移除".
        if(!TextUtils.isEmpty(game.gameIcon)){
            Glide.with(context)
                    .load(game.gameIcon)
                    .into( holder.icon);
        }else{
            if(game.bitmap!=null){
                holder.icon.setImageDrawable(game.bitmap);
            }else{
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon));
                holder.actionView.setText("移除");
            }
        }
        // The branch is chosen by the label text, so this literal must match the one set above. A
        // listener is set on every bind because the view may be reused.
        if (!holder.actionView.getText().toString().equals("移除")) {
            // The listener field is read at tap time without a null check, so setListener must be
            // called before the button is tapped.
            holder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // installed is captured at bind time and tells the listener whether the game was
                    // installed then.
                    listener.onClick2(game,installed);
                }
            });
        } else {
            holder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeGame(game.pid,position);
                }
            });
        }
    }
    public void setListener(OnGameClickListener listener) {
        this.listener = listener;
    }
    public interface OnGameClickListener{
        void onClick2(Object object,boolean isInstalled);
    }

    private class ShowHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private TextView nameView;
    private TextView actionView;
    private OnGameClickListener listener;
    private TextView scoreView;

    public ShowHolder(View view,OnGameClickListener listener) {
        super(view);
        this.listener = listener;
        icon = (ImageView) view.findViewById(R.id.gameIcon);
        nameView = (TextView) view.findViewById(R.id.gameName);
        scoreView = (TextView) view.findViewById(R.id.gamePingfen);
        actionView = (TextView) view.findViewById(R.id.downOpenImage);

    }
}


    /**
     * Deletes by server pid, and only a result of 0 removes the entry. A failure or parse error
     * leaves the list and the "移除" label as they were.
     */
    private void removeGame(final String id,final int position){
            try {
                HttpClient.getInstance(context).post("http://appserver.example/api/tusersaccompanyApi/deleteUserApps",
                        RequestParams.getInstance(context).deleteUserApps(id),
                        new ResponseCallback() {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int result = jsonObject.getInt("result");
                                    if(result==0){
                                            int index = -1;
                                            for (int i = 0; i < items.size(); i++) {
                                                // TextUtils.equals treats two nulls as equal, so a
                                                // null id matches the first entry whose pid is null.
                                                if (TextUtils.equals(items.get(i).pid, id)) {
                                                    index = i;
                                                    break;
                                                }
                                            }
                                            if (index >= 0) {
                                                items.remove(index);
                                                notifyItemRemoved(index);
                                                // The full rebind refreshes the positions captured
                                                // by each row's listeners after the removal shifts
                                                // later entries.
                                                notifyDataSetChanged();
                                            }
                                    }
                                }catch (Exception ex){}
                            }
                            @Override
                            public void onFailure(String response) {
                            }});
            }catch (Exception ex){
            ex.printStackTrace();
        }
    }




}
