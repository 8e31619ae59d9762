/*
 * Shows a list of permission images in a RecyclerView with cells sized to a third of the screen
 * width. Each cell's image comes from its bean's resource id, and a positive type marks the image
 * as selected. The holder's views are bound by ButterKnife through the generated binding class.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.PermissionBean;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.wanq.create.player.R;

import java.util.List;

/**
 * 短爱中心数据
 */
public class DuanCGridViewAdapter extends RecyclerView.Adapter<DuanCGridViewAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<PermissionBean> permissions;
    private Context context;

    public DuanCGridViewAdapter(Context context, List<PermissionBean> permissions) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.permissions = permissions;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.duancenter_items_image_layout, parent, false);
        DuanCGridViewAdapter.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // get is reached only for positions below getItemCount, which is 0 when the list is null.
        PermissionBean bean = permissions.get(position);
        holder.dcImage.setImageResource(bean.getBitmap());
        // Only the image's selected state depends on type; the check view is GONE in both
        // branches.
        if (bean.getType() > 0) {
            holder.permisstionSelected.setVisibility(View.GONE);
            holder.dcImage.setSelected(true);
        } else {
            holder.permisstionSelected.setVisibility(View.GONE);
            holder.dcImage.setSelected(false);
        }
        // With a 1080 px wide screen and dp2px returning 15 for 5 dp, width is 360 - 15 = 345 and
        // height is (int)(345 / 0.82) = 420.
        int width = DensityUtils.getScreenWidth(context) / 3 - DensityUtils.dp2px(context, 5.0F);
        int height = (int) (width / 0.82);
        ViewGroup.LayoutParams layoutParams=holder.frameLL.getLayoutParams();
        // Supplies params when the frame has none, so the size below can still be set.
        if(layoutParams==null)
        {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width=width;
        layoutParams.height=height;
        holder.frameLL.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of throwing.
        return permissions != null ? permissions.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout frameLL;
        ImageView dcImage;
        ImageView permisstionSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills frameLL, dcImage and permisstionSelected through the generated binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
