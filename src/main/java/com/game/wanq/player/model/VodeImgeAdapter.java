/*
 * Pages through TJFenOB media entries. Type 2 becomes an image stretched by Glide to fill the
 * page. Every other type becomes a video page with MyVideoView and a centered play button. The
 * fields videoView and playButton always refer to the most recently built video page, and
 * pauseVideo and playVideo act on that page. Each page's own click handlers capture their own
 * views. Destroyed pages are removed from the container.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.game.wanq.player.model.bean.TJFenOB;
import com.game.wanq.player.view.whget.MyVideoView;
import com.wanq.create.player.R;

import java.util.List;

public class VodeImgeAdapter extends PagerAdapter {

    private List<TJFenOB> items;
    private Context context;
    /**
     * Fixed view id given to every play button and passed to addRule.
     */
    private int playButtonId = 12;

    /**
     * These LayoutParams objects are shared by every page built by this adapter, so a rule added
     * to buttonLayoutParams applies to all play buttons.
     */
    private RelativeLayout.LayoutParams fullLayoutParams;
    private RelativeLayout.LayoutParams buttonLayoutParams;

    private MyVideoView videoView;
    private ImageView playButton;

    public VodeImgeAdapter(Context context, List<TJFenOB> items) {
        this.context = context;
        this.items = items;

        fullLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        buttonLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TJFenOB obj = items.get(position);

        if (obj.type == 2) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(obj.url).into(imageView);
            container.addView(imageView);
            return imageView;
        } else {
            // Stays null if building the video page throws before the layout is created, and is
            // returned as it is.
            RelativeLayout linearLayout = null;
            try {
                linearLayout = new RelativeLayout(context);
                linearLayout.setLayoutParams(fullLayoutParams);

                videoView = new MyVideoView(context);//实例化控件
                videoView.setVideoURI(Uri.parse(obj.url));//加载视频
                linearLayout.addView(videoView);

                playButton = new ImageView(context);
                playButton.setLayoutParams(buttonLayoutParams);
                playButton.setId(playButtonId);
                playButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.startvedio));

                // Adding the rule again on later pages overwrites the same entry in the shared
                // params, so buttons stay centered.
                buttonLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, playButtonId);


                linearLayout.addView(playButton);

                container.addView(linearLayout);
                // Per-page copies, because the fields are overwritten as soon as another video
                // page is built.
                final MyVideoView pageVideoView = videoView;
                final ImageView pagePlayButton = playButton;
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Once prepared, the video is started and paused at once, so it sits at
                        // the start with the play button showing.
                        pageVideoView.start();
                        pageVideoView.pause();
                    }
                });

                // A tap anywhere on the page pauses playback and shows the button with the
                // pushvodio image.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageVideoView.pause();
                        pagePlayButton.setVisibility(View.VISIBLE);
                        pagePlayButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.pushvodio));
                    }
                });

                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageVideoView.start();
                        pagePlayButton.setVisibility(View.GONE);
                    }
                });

                //播放完成回调
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });

                //设置播放发生错误监听
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call the completion listener.
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return linearLayout;
        }
    }

    public void pauseVideo() {
        // Throws NullPointerException if no video page has been built yet, since both fields are
        // still null.
        videoView.pause();
        playButton.setVisibility(View.VISIBLE);
        playButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.pushvodio));
    }

    public void playVideo() {
        videoView.start();
        playButton.setVisibility(View.GONE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view itself, so removing it from the container is all the cleanup
        // done here.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
