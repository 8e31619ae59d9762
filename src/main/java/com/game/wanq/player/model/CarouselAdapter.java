/*
 * Plain helper that offers adapter-shaped getCount and getView but extends no Android adapter
 * class, so callers drive it themselves. getView inflates a seat row once and caches its ImageView
 * in a holder on the tag. On reuse it only swaps the image according to the seat's select flag.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.game.wanq.player.model.bean.WanjiaGHZBean;
import com.wanq.create.player.R;

import java.util.List;

/**
 * Adapter-style helper for the seat strip of a team room: one seat per WanjiaGHZBean, shown as
 * taken when its select flag is set and as free otherwise.
 */
public class CarouselAdapter {
    private LayoutInflater inflater;
    private List<WanjiaGHZBean> seats;

    public CarouselAdapter(Context context, List<WanjiaGHZBean> seats) {
        this.inflater = LayoutInflater.from(context);
        this.seats = seats;
    }

    public int getCount() {
        return seats.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SeatHolder holder;
        if (convertView == null) {
            holder = new SeatHolder();
            convertView = inflater.inflate(R.layout.wanq_zdui_seat_item, parent, false);
            holder.seatImage = (ImageView) convertView.findViewById(R.id.seatImage);
            convertView.setTag(holder);
        } else {
            holder = (SeatHolder) convertView.getTag();
        }
        WanjiaGHZBean seat = seats.get(position);
        // Any nonzero select value shows zudui_avatar_2, and zero shows zudui_avatar_1. The image
        // is set on every bind, so a recycled row drops the previous seat's look.
        holder.seatImage.setImageResource(seat.select != 0 ? R.mipmap.zudui_avatar_2 : R.mipmap.zudui_avatar_1);
        return convertView;
    }

    private class SeatHolder {
        private ImageView seatImage;
    }
}
