/*
 * Shows finished team goals in a RecyclerView, each row a caption and a square image. The create
 * and bind callbacks delegate to inflateViewHolder and bindItem. bindItem formats the caption from
 * the title, sizes the image from the screen width and loads getImage() into it through Glide.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.TeamOverBean;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.wanq.create.player.R;

import java.util.List;

public class IndexMatchTargetFinishAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TeamOverBean> overBeans;
    /**
     * Obtained once in the constructor and reused for every row inflation.
     */
    private  LayoutInflater inflater;
    public IndexMatchTargetFinishAdapter(Context context, List<TeamOverBean> overBeans) {
        this.context = context;
        this.overBeans = overBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return  overBeans != null ? overBeans.size() : 0;
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.index_match_target_finish_adapter_item,parent,false);
        return new ViewHolder(contentView);
    }

    public void bindItem(@NonNull ViewHolder viewHolder, int i) {
        TeamOverBean teamOverBean = overBeans.get(i);
        // A null entry skips binding and leaves the reused holder's previous content in place.
        if(teamOverBean != null) {
            // The \n in the format forces a line break in the caption before the title.
            viewHolder.titleTv.setText(String.format("您已完成\n了%s",teamOverBean.getTitle()));
            // The cast requires the image's layout params to be LinearLayout params, so its parent
            // in the row layout must be a LinearLayout; any other params type throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
            if(params == null) {
                // The sizes given here are overwritten just below; only a params object is needed.
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Width and height both become four fifths of the width DensityUtils returns, making
            // the image square. Multiplying before dividing keeps integer precision: a width of
            // 1080 gives 1080 × 4 / 5 = 864.
            params.height = params.width = DensityUtils.getScreenWidth(context) * 4 /5;
            viewHolder.imageView.setLayoutParams(params);
            Glide.with(context).load(teamOverBean.getImage()).into(viewHolder.imageView);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

 public final class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.titleTv)
      TextView titleTv;
      @BindView(R.id.imageView)
     ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
