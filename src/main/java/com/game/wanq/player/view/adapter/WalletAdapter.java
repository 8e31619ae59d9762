/*
 * Supplies a list of five fixed payment-option rows, each built in the constructor from the same
 * index of four parallel arrays: icon, title, subtitle and description. getView inflates a row
 * only when no recycled view is given and caches its four views in a holder stored as the tag. It
 * then fills them, loads the icon through Glide and hides the subtitle view when the entry has
 * none.
 */
package com.game.wanq.player.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game.wanq.player.model.bean.WalletBean;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

public class WalletAdapter extends BaseAdapter {
    private List<WalletBean> items;
    private Context context;
    /**
     * The four arrays are read at the same index up to iconIds.length, so each of the others must
     * be at least as long or buildItems throws ArrayIndexOutOfBoundsException.
     */
    private int[] iconIds = new int[]{R.mipmap.icon_species_change, R.mipmap.icon_game, R.mipmap.icon_card, R.mipmap.icon_wechat, R.mipmap.icon_alipay};
    private String[] titles = new String[]{"创造值兑换金币", "创造值兑换游戏充值", "银行卡", "微信", "支付宝"};
    /**
     * Only the last entry has a subtitle; the empty strings make getView hide the subtitle view
     * for the other four rows.
     */
    private String[] subTitles = new String[]{"", "", "", "", "新用户点我注册领8元红包>"};
    private String[] descriptions = new String[]{"最低100，无上限 (立即到账)", "最低100，无上限 (立即到账)", "最低100，最高1000 (48小时到账)",
            "最低100，最高200 (48小时到账)", "最低100，最高1000 (48小时到账)"};

    public WalletAdapter(Context context) {
        // buildItems reads only the arrays, not context, so it can run before context is assigned.
        this.items = buildItems();
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        WalletViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.wallet_adapter_item, null, false);
            holder = new WalletViewHolder();
            holder.iconView = view.findViewById(R.id.image_view);
            holder.titleView = view.findViewById(R.id.title_tv);
            holder.subTitleView = view.findViewById(R.id.sub_title_tv);
            holder.descriptionView = view.findViewById(R.id.desc_tv);
            view.setTag(holder);
        } else {
            holder = (WalletViewHolder) view.getTag();
        }
        WalletBean bean = items.get(i);
        // The icon is loaded on every bind because the row may be a recycled view that still shows
        // another entry's image.
        Glide.with(context).load(bean.getImage()).into(holder.iconView);
        holder.titleView.setText(bean.getTitle());
        // An empty or null subtitle removes the view from layout rather than leaving a blank line.
        if (TextUtils.isEmpty(bean.getSubTitle())) {
            holder.subTitleView.setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE explicitly because a recycled row may have been
            // hidden by an earlier entry with no subtitle.
            holder.subTitleView.setVisibility(View.VISIBLE);
            holder.subTitleView.setText(bean.getSubTitle());
        }
        holder.descriptionView.setText(bean.getDescription());
        return view;
    }

    private List<WalletBean> buildItems() {
        List<WalletBean> items = new ArrayList<>();
        for (int i = 0; i < iconIds.length; i++) {
            WalletBean bean = new WalletBean();
            bean.setImage(iconIds[i]);
            bean.setTitle(titles[i]);
            bean.setSubTitle(subTitles[i]);
            bean.setDescription(descriptions[i]);
            items.add(bean);
        }
        return items;
    }

    private class WalletViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView subTitleView;
        private TextView descriptionView;
    }
}
