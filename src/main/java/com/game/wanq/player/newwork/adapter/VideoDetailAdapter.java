/*
 * Shows a list of VideoBean items as full-screen video cards in a RecyclerView. bindItem fills
 * each ViewHolder with a user or game header, counts, and a title ending in an arrow icon that
 * TitleToggleSpan turns into a collapse and expand switch. It also wires the action buttons to one
 * ActionClickListener built for that holder and video. Per-row UI state lives on the views
 * themselves: the praise icon's tags hold the bound video and a "0"/"1" liked flag, and
 * commentNumerTv's visibility records whether the card is collapsed. The CommentRepository built
 * in the constructor sends praise requests and is handed to the comment and reward dialogs.
 */
package com.game.wanq.player.newwork.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.activity.view.CommentDialog;
import com.game.wanq.player.newwork.activity.view.RewardDialog;
import com.game.wanq.player.newwork.activity.view.SharedDialog;
import com.game.wanq.player.newwork.bean.GameBean;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.media.PlayTextureView;
import com.game.wanq.player.newwork.media.VideoTouchView;
import com.game.wanq.player.newwork.media.cache.MediaUtils;
import com.game.wanq.player.newwork.request.CommentRepository;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.LoveTols;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Random;

import retrofit2.Call;

public class VideoDetailAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflation, Glide loads, drawables, dialogs and toasts.
     */
    private Context context;
    /**
     * Held by reference, not copied: getItemCount and bindItem read it live, so changes to the
     * list show after the usual notify calls.
     */
    private List<VideoBean> videoList;
    /**
     * Read during bindItem, so rows bound while it is null get no click or long-click handlers
     * until they are bound again.
     */
    private OnItemClickListener itemClickListener;
    /**
     * One repository for the whole adapter; every CommentDialog and RewardDialog receives this
     * same instance.
     */
    private CommentRepository videoService;

    public VideoDetailAdapter(Context context, List<VideoBean> videoList) {
        this.context = context;
        this.videoList = videoList;
        videoService = new CommentRepository(context);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, e.g. the row at position 3 reports id 3 whatever video it
        // holds.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType does not pick a layout; every row inflates the same item layout.
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the layout's params are resolved against it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.video_detail_adapter_item,
                parent, false);
        return new ViewHolder(itemView);

    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager is changed; other layout managers keep their default behaviour.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every position spans the full span count. With a count of 3, each card takes
                    // all 3 columns, so the grid shows one card per row.
                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemHolder, so the cast to this adapter's ViewHolder
        // holds.
        bindItem((ViewHolder) holder, position);
    }
    public void bindItem(@NonNull ViewHolder holder, int position) {
        final VideoBean video = videoList.get(position);
        // A null entry returns before any view of the holder is touched.
        if (video == null) {
            return;
        }
        UserInfoBean user = video.getUser();
        // With no user, the name and avatar are cleared so the previous row's values do not stay.
        if (user != null) {
            holder.userName.setText(user.getNickName());
            Glide.with(context).load(user.getIcon()).into(holder.userImage);
        } else {
            holder.userName.setText("");
            Glide.clear(holder.userImage);
            holder.userImage.setImageDrawable(null);
        }
        GameBean game=video.getGame();
        // Both branches set the visibility of the game strip, the divider and the user row, so a
        // recycled holder never keeps the header layout of the row it showed before.
        if(game!=null){
            holder.gameLl.setVisibility(View.VISIBLE);
            holder.viewLine.setVisibility(View.GONE);
            holder.userLayoutLL.setVisibility(View.GONE);
            holder.gameNameTv.setText(game.getName());
            Glide.with(context).load(game.getIcon()).into(holder.gameImg);

        }else{
            holder.userLayoutLL.setVisibility(View.VISIBLE);
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.gameLl.setVisibility(View.GONE);
        }
        // 适配视频的宽高:通过宽/高来确定视频是【横向】【竖向】
        final int width = DensityUtils.getScreenWidth(context);
        int height = DensityUtils.getScreenHeight(context);
       // Both values come from DensityUtils screen getters rather than from the video bean. The
       // same pair is passed to adjustVideoSize at the end of this method.
       holder.playTextureView.setVideoSize(width, height);


        // 视频描述信息
        if (!StringUtil.isEmpty(video.getTitle())) {
            // The trailing "*" is only a placeholder character: the image span draws the arrow
            // over it, and the clickable span covers that same one character. For the title "abc"
            // the text is "abc *" (length 5), and both spans cover index 4 to 5.
            SpannableString spannableString = new SpannableString(video.getTitle() +" *");
            Drawable attachLeave = context.getResources().getDrawable(R.mipmap.icon_arrow_up);
            // ImageSpan sizes the arrow from these bounds, fixing it at 50 by 60 pixels.
            attachLeave.setBounds(0,0,50,60);
            ImageSpan imgSpan = new ImageSpan(attachLeave);
            spannableString.setSpan(imgSpan,spannableString.length() -1, spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TitleToggleSpan(holder,video), spannableString.length() - 1,
                    spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // so the arrow would not toggle.
            holder.titleTv.setMovementMethod(LinkMovementMethod.getInstance());
            holder.titleTv.setText(spannableString);
        } else {
            holder.titleTv.setText("");
        }


        Random random=new Random();
        // The play count is a fresh random number from 0 to 9999 on every bind, so it changes each
        // time the row is rebound; only the comment count comes from the video. Example text:
        // "4821 次播放 · 12 条评论".
        int count=random.nextInt(10000);
        holder.commentNumerTv.setText(count+" 次播放"+" · "+video.getPlNumber()+" 条评论");
        holder.createTimeTv.setText(video.getCreateTime());
        holder.introTv.setText(video.getIntro());

       // One listener per bind, holding this holder and video, serves the praise, comment, reward,
       // private-talk and share buttons and tells them apart by view id.
       ActionClickListener listener=new ActionClickListener(holder,video);
       // A holder bound to another video starts not liked; a rebind of the same video keeps its state.
       if (holder.praiseImg.getTag(R.id.praiseImg) != video) {
           // The keyed tag stores the bound VideoBean, compared by identity. The plain tag stores
           // "1" for liked and "0" for not liked, and ActionClickListener reads and flips it.
           holder.praiseImg.setTag(R.id.praiseImg, video);
           holder.praiseImg.setTag("0");
           holder.praiseImg.setImageResource(R.mipmap.icon_before_praise);
       }
       holder.praiseImg.setOnClickListener(listener);
       holder.commentImg.setOnClickListener(listener);
       holder.rewordImg.setOnClickListener(listener);
       holder.talkPrivateImg.setOnClickListener(listener);
       holder.weChatSharImg.setOnClickListener(listener);

        // Handlers are set only when a listener exists. The position and video they report are the
        // ones captured in this bind, not reread at click time.
        if (itemClickListener != null) {
            // 单击
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position, video, videoList);
                }
            });
            // 长按
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(view, position, video, videoList);
                    // Returning true consumes the long press, so no click is reported after it.
                    return true;
                }
            });
        }
        // Runs last, with the same width and height that were given to playTextureView.
        adjustVideoSize(holder, width, height);
    }

    /**
     * Fits the video touch area to the screen while keeping the given aspect ratio.
     */
    private void adjustVideoSize(ViewHolder bindHolder, int width, int height) {
        float videoRatio = width * 1f / height;
        int layoutWidth = MediaUtils.getScreenWidth();
        // The status bar height is added only for the full-height case below; the ratio comparison
        // uses the plain screen size.
        int layoutHeight = MediaUtils.getScreenHeight() + DensityUtils.getStatusBarHeight(context);
        float layoutRatio = MediaUtils.getScreenWidth() * 1f / MediaUtils.getScreenHeight();
        ViewGroup.LayoutParams lp =  bindHolder.videoTouchView.getLayoutParams();
        // A video at least as wide as the screen ratio fills the width; a narrower one fills the
        // height. A 1080 by 1920 video on a 1080 by 1920 screen gives equal ratios, so width 1080
        // and height 1920. A 0.5 ratio on that screen with a 72 pixel status bar takes the else
        // branch, giving height 1992 and width 996.
        if (videoRatio >= layoutRatio) {
            lp.width = layoutWidth;
            lp.height = (int) (lp.width / videoRatio);
        } else {
            lp.height = layoutHeight;
            lp.width = (int) (lp.height * videoRatio);
        }
        bindHolder.videoTouchView.setLayoutParams(lp);
    }

    /**
     * Shows the given image with a short pop animation and hides it again afterwards.
     */
    private void playPraiseAnimation(final ImageView holder) {
        holder.setVisibility(View.VISIBLE);
        AnimatorSet animSet = new AnimatorSet();
        // Every animator is joined with with(), so all of them start together when the set starts;
        // any stagger between them comes from the values passed to LoveTols.
        animSet.play(LoveTols.scale(holder, "scaleX", 2f, 0.9f, 100, 0))
                .with(LoveTols.scale(holder, "scaleY", 2f, 0.9f, 100, 0))
                .with(LoveTols.rotation(holder, 0, 0, 0f))
                .with(LoveTols.alpha(holder, 0f, 1.0f, 700, 0))
                .with(LoveTols.scale(holder, "scaleX", 0.9f, 1f, 50, 150))
                .with(LoveTols.scale(holder, "scaleY", 0.9f, 1f, 50, 150))
                .with(LoveTols.alpha(holder, 1f, 0f, 300, 400))
                .with(LoveTols.scale(holder, "scaleX", 1f, 1.5f, 100, 400))
                .with(LoveTols.scale(holder, "scaleY", 1f, 1.5f, 100, 400));
        animSet.start();
        // When the whole set ends the view is hidden again, so it stays hidden until the next call
        // starts a new set.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                holder.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. The annotated
     * fields are null until ButterKnife.bind fills them in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.playTextureView)
        public PlayTextureView playTextureView;
        @BindView(R.id.videoTouchView)
        public VideoTouchView videoTouchView;
        @BindView(R.id.viewLine)
        public View viewLine;

         @BindView(R.id.gameImg)
        public ImageView gameImg;
         @BindView(R.id.gameNameTv)
        public TextView gameNameTv;
         @BindView(R.id.game_ll)
         public LinearLayout gameLl;

         @BindView(R.id.introTv)
        public TextView introTv;

        @BindView(R.id.titleTv)
        public TextView titleTv;

        @BindView(R.id.userImage)
        public CircleImageView userImage;
        @BindView(R.id.userName)
        public TextView userName;

         @BindView(R.id.createTimeTv)
        public TextView createTimeTv;


         @BindView(R.id.commentNumerTv)
        public TextView commentNumerTv;


         @BindView(R.id.praiseImg)
        public ImageView praiseImg;
         @BindView(R.id.commentImg)
        public ImageView commentImg;
         @BindView(R.id.rewordImg)
        public ImageView rewordImg;
         @BindView(R.id.talkPrivateImg)
        public ImageView talkPrivateImg;
         @BindView(R.id.weChatSharImg)
        public ImageView weChatSharImg;
         @BindView(R.id.moreImg)
         public ImageView moreImg;


         @BindView(R.id.controlPlayImg)
         public ImageView controlPlayImg;
         @BindView(R.id.totalTimeTv)
         public TextView totalTimeTv;
         @BindView(R.id.timeSeekbar)
         public SeekBar timeSeekbar;
         @BindView(R.id.bottomLL)
         public LinearLayout bottomLL;

         @BindView(R.id.dianzanshiti)
         public ImageView dianzanshiti;
         @BindView(R.id.dashangjinbiDa)
         public ImageView dashangjinbiDa;
         @BindView(R.id.placeHolderImg)
         public ImageView placeHolderImg;
         @BindView(R.id.progressBar)
         public ProgressBar progressBar;
         @BindView(R.id.userLayoutLL)
         public LinearLayout userLayoutLL;
         @BindView(R.id.toolBarLL)
         public LinearLayout toolBarLL;
         @BindView(R.id.topLL)
         public LinearLayout topLL;
         @BindView(R.id.downLoadLL)
         public LinearLayout downLoadLL;



        public ViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor: bindItem reads these fields directly and would hit null
            // views otherwise.
            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnItemClickListener {
        /**
         * position is the adapter position at bind time, and videoBeanList is the adapter's own
         * list rather than a copy.
         */
        void onItemClick(View holderView, int position, VideoBean item, List<VideoBean> videoBeanList);

        void onItemLongClick(View holderView, int position, VideoBean item, List<VideoBean> videoBeanList);
    }

    public class ActionClickListener implements View.OnClickListener{
        private ViewHolder holder;
        private VideoBean video;

        public ActionClickListener(ViewHolder holder, VideoBean video) {
            this.holder = holder;
            this.video = video;
        }

        @Override
        public void onClick(View v) {
           // Dispatches on the clicked view's id; an id with no case does nothing.
           switch (v.getId()) {
               case R.id.commentImg:
                   // Builds a new dialog on every tap, each one given the shared repository.
                   CommentDialog dialog=new CommentDialog(context,video,videoService);
                   dialog.show();
                   break;
               case R.id.praiseImg:
                   // Captures the state from before this tap; the failure callback below restores
                   // it.
                   final String praiseImg=(String)holder.praiseImg.getTag();
                   if("1".equals(praiseImg)){
                       holder.praiseImg.setTag("0");
                       holder.praiseImg.setImageResource(R.mipmap.icon_before_praise);
                       //取消点赞
                    }else{
                      //点赞
                       holder.praiseImg.setTag("1");
                       holder.praiseImg.setImageResource(R.mipmap.icon_after_praise);
                   }
                   //执行点赞动画
                   playPraiseAnimation(holder.dianzanshiti);
                   // The icon and tag flip before the server answers. onFail restores the previous
                   // state.
                   videoService.updatePraise(video.getPid(), 1, new ICallback() {
                       @Override
                       protected void onSuccess(int status, String msg, Object data) {
                           handlePraiseResult(status,msg, (String) data);
                       }

                       @Override
                       protected void onFail(Call call, Throwable t) {
                           // Restores the icon only if this holder still shows the same video; a
                           // holder recycled for another video keeps that video's state. The toast
                           // is shown either way. Example: a tap on a liked row sets "0"; if the
                           // request fails, the tag goes back to "1" and the liked icon returns.
                           if (holder.praiseImg.getTag(R.id.praiseImg) == video) {
                               holder.praiseImg.setTag("1".equals(praiseImg) ? "1" : "0");
                               holder.praiseImg.setImageResource("1".equals(praiseImg) ? R.mipmap.icon_after_praise : R.mipmap.icon_before_praise);
                           }
                           Toast.makeText(context, "服务器开小差", Toast.LENGTH_SHORT).show();
                       }
                       protected void handlePraiseResult(int status, String msg, String data) {
                           // Only status 0 shows the server's message; any other status on success
                           // shows nothing.
                           if(status==0){
                               Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                           }
                       }
                   });
                   break;
               case R.id.rewordImg:
                   RewardDialog rewardDialog= new RewardDialog(context,video,videoService);
                   // The coin animation plays only once the dialog reports a successful reward,
                   // not when the dialog opens.
                   rewardDialog.setRewardListener(new RewardDialog.RewardListener() {
                       @Override
                       public void onRewardSuccess() {
                           playPraiseAnimation(holder.dashangjinbiDa);
                       }
                   });
                   rewardDialog.show();
                   break;
               case R.id.weChatSharImg:
                   // Sharing needs only the video, so no repository is passed.
                   SharedDialog sharedDialog=new SharedDialog(context,video);
                   sharedDialog.show();

                   break;
           }


        }
    }
    /**
     * Clickable arrow at the end of the title. It reads commentNumerTv's visibility as the
     * collapse flag: GONE means collapsed, so a tap expands, and anything else means expanded, so
     * a tap collapses. Each tap rebuilds the title with a new span bound to the same holder and
     * video.
     */
    private class  TitleToggleSpan extends ClickableSpan {
        private ViewHolder holder;
        private VideoBean video;

        public TitleToggleSpan(ViewHolder holder, VideoBean video) {
            this.holder = holder;
            this.video = video;
        }
        @Override
        public void onClick(@NonNull View widget) {
            // Example: on a collapsed card commentNumerTv is GONE, so a tap shows the up arrow and
            // makes the counts, toolbar, divider and intro visible. The next tap shows the down
            // arrow and hides all four again.
            if(holder.commentNumerTv.getVisibility()==View.GONE){
                //点击了展开
                if (!StringUtil.isEmpty(video.getTitle())) {
                    SpannableString spannableString = new SpannableString(video.getTitle() +" *");
                    Drawable attachLeave = context.getResources().getDrawable(R.mipmap.icon_arrow_up);
                    attachLeave.setBounds(0,0,50,60);
                    ImageSpan imgSpan = new ImageSpan(attachLeave);
                    spannableString.setSpan(imgSpan,spannableString.length() -1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The rebuilt text needs its own toggle span so the next tap still reaches
                    // this handler.
                    spannableString.setSpan(new TitleToggleSpan(holder,video), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.titleTv.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.titleTv.setText(spannableString);
                }
                holder.commentNumerTv.setVisibility(View.VISIBLE);
                holder.toolBarLL.setVisibility(View.VISIBLE);
                holder.viewLine.setVisibility(View.VISIBLE);
                holder.introTv.setVisibility(View.VISIBLE);
            }else{
                if (!StringUtil.isEmpty(video.getTitle())) {
                    //点击了缩进
                    SpannableString spannableString = new SpannableString(video.getTitle() +" *");
                    Drawable attachLeave = context.getResources().getDrawable(R.mipmap.icon_arrow_down);
                    attachLeave.setBounds(0,0,50,60);
                    ImageSpan imgSpan = new ImageSpan(attachLeave);
                    spannableString.setSpan(imgSpan,spannableString.length() -1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TitleToggleSpan(holder,video), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.titleTv.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.titleTv.setText(spannableString);
                }
                // Hides exactly the four views that the expand branch shows, so the two branches
                // mirror each other.
                holder.commentNumerTv.setVisibility(View.GONE);
                holder.toolBarLL.setVisibility(View.GONE);
                holder.viewLine.setVisibility(View.GONE);
                holder.introTv.setVisibility(View.GONE);
            }
        }
    }

}
