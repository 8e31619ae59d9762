/*
 * Pager of DCenterBean cards that appears endless: with two or more beans it reports 32767 pages
 * and maps each page to beans[position % size]. Each page view is inflated fresh, added to the
 * container and returned as its own key object; destroyItem removes that same view.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.wanq.player.model.bean.DCenterBean;
import com.wanq.create.player.R;

import java.util.List;

public class DuanCenterHoribAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<DCenterBean> beans;
    public DuanCenterHoribAdapter(Context context,List<DCenterBean> beans){
        this.context = context;
        inflater=LayoutInflater.from(this.context);
        this.beans=beans;
    }
    @Override
    public int getCount() {
        int count;
        // With one bean there is a single page, and with none there are no pages. e.g. 3 beans put
        // page 32766 on bean 0, since 32766 % 3 = 0.
        if (beans.size() > 1) {
            count = 32767;
        } else {
            count = beans.size();
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int newposition = position % beans.size();
        DCenterBean item = beans.get(newposition);
        View view= inflater.inflate(R.layout.wanq_duancenter_gallery_items,null);
        ImageView iconView=view.findViewById(R.id.DuanCicon);
        TextView nameText = view.findViewById(R.id.DuanCtext);
        CardView cardView=view.findViewById(R.id.DuanCLayout);
        // Beans of type 1 hide the CardView; every other type shows it.
        if(item.type==1){
            cardView.setVisibility(View.GONE);
        }else{
            cardView.setVisibility(View.VISIBLE);
        }
        nameText.setText(item.name);
        iconView.setImageDrawable(item.bitmap);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
