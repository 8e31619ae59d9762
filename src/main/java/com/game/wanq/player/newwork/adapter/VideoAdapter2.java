/*
 * Lists recorded videos with a thumbnail, an HTML intro, a play count, a creation date and a
 * duration. Tapping an approved video's thumbnail opens a detail screen. Rows are inflated once
 * with their views kept in a holder on the tag. Each getView() call rebinds all fields and
 * replaces the click listener, so the listener always refers to the item the row currently shows.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.game.wanq.player.newwork.activity.VideoDetail3DActivity;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.wanq.create.player.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoAdapter2 extends BaseAdapter {
    private Context context;
    private List<VideoBean> videos;
    private LayoutInflater inflater;

    public VideoAdapter2(Context context, List<VideoBean> objects) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.videos = objects;
    }

    @Override
    public int getCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.vrecord_vdeio_items, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.vdeioImage);

            holder.stateLayout = (RelativeLayout) convertView.findViewById(R.id.vdeidTypeLinear);
            holder.intro = (TextView) convertView.findViewById(R.id.vdeioContext);
            holder.showNumber = (TextView) convertView.findViewById(R.id.vdeioShowNumber);
            holder.createDay = (TextView) convertView.findViewById(R.id.vdeioDayRT);
            holder.createTime = (TextView) convertView.findViewById(R.id.vdeioTitmeT);
            holder.videoLength = (TextView) convertView.findViewById(R.id.vdeioTlongT);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VideoBean bean = videos.get(position);

        // The intro is parsed as HTML, so tags in it are rendered as styled text instead of being
        // shown literally.
        holder.intro.setText(Html.fromHtml(bean.getIntro()));
        // The play count gets a fixed suffix, so 300 reads "300播放次数".
        holder.showNumber.setText(String.format("%s播放次数", bean.getShowNumber()));

        try {
            // The creation time is parsed with the yyyy-MM-dd HH:mm:ss pattern and split into a
            // day (yyyy.MM.dd) and a clock time (HH:mm). A parse failure jumps to the catch block
            // and skips the duration as well.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(bean.getCreateTime());
            String createDay = new SimpleDateFormat("yyyy.MM.dd").format(date);
            String createTime = new SimpleDateFormat("HH:mm").format(date);

            if (date != null)
                holder.createDay.setText(createDay);
            if (createTime != null)
                holder.createTime.setText(createTime);
            // The time text is filled but its view is hidden, so only the day shows in the row.
            holder.createTime.setVisibility(View.GONE);

            String videoLengthStr = "0:00";

            int length = bean.getVideoLength();

            // Durations under a minute become 00:ss with a leading zero, so 7 reads "00:07". A
            // minute or more becomes m:ss with unpadded minutes, so 125 reads "2:05" and 3600
            // reads "60:00".
            if (length < 60)
                videoLengthStr = "00:" + (length >= 0 && length < 10 ? "0" : "") + length;
            else if (length >= 60) {
                int second = length % 60;
                videoLengthStr = length / 60 + ":" + (second < 10 ? "0" : "") + second;
            }
            holder.videoLength.setText(videoLengthStr);

        } catch (Exception e) {
            // Any exception here is only logged; the row is still returned with whatever fields
            // were set before the failure.
            e.printStackTrace();
        }

        // state "1" means approved; other values hide the playback and show the review state
        if (bean.getState().equals("1"))
            holder.stateLayout.setVisibility(View.GONE);
        else
            holder.stateLayout.setVisibility(View.VISIBLE);

        final ViewHolder finalHolder = holder;
        // Clearing the image first keeps a recycled row from showing the previous video's
        // thumbnail while the new one loads.
        holder.image.setImageDrawable(null);
        Glide
                .with(context)
                .load(bean.getImage())
                .into(new ViewTarget<ImageView, GlideDrawable>(finalHolder.image) {
                                      @Override
                                      public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                                          finalHolder.image.setImageDrawable((resource));
                                      }
                                  }
                );

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getState().equals("1")) {
                    openVideoDetail(position, bean, videos);
                } else if (bean.getState() != null) {
                    // The state is parsed as an integer: 0 shows a pending-review message, and any
                    // other numeric state shows a not-approved message.
                    if (Integer.parseInt(bean.getState()) != 0)
                        Toast.makeText(context, "审核未通过", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(context, "待审核", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    /**
     * Passes the tapped position, the item and the whole list as extras. The list goes through a
     * cast to Serializable, so its runtime class must implement that interface, as ArrayList does.
     */
    private void openVideoDetail(int position, VideoBean bean, List<VideoBean> videoBeans) {
        Intent intent = new Intent(context, VideoDetail3DActivity.class);
        intent.putExtra("video_data_position", position);
        intent.putExtra("video_data", bean);
        intent.putExtra("video_data_list", (Serializable) videoBeans);
        context.startActivity(intent);
    }

    private class ViewHolder {
        private ImageView image;
        private RelativeLayout stateLayout;
        private TextView intro;
        private TextView showNumber;
        private TextView createDay;
        private TextView createTime;
        private TextView videoLength;
    }
}
