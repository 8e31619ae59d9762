/*
 * Backs a full-screen video feed in a RecyclerView: each row shows the uploader's avatar and name,
 * a video surface sized to the screen, and praise, comment and reward buttons. Binding fills the
 * row and starts an asynchronous praise-state request to CommentRepository. A per-bind
 * ItemActionListener handles button clicks: it opens comment or reward dialogs, or toggles praise
 * locally and then sends the update. Two tags on the praise icon are shared between binding,
 * clicks and callbacks. The tag keyed by the view id holds the bean the row is bound to, so late
 * replies for a recycled row are dropped. The plain tag holds "1" or "0" for the praise state.
 */
package com.game.wanq.player.newwork.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.activity.view.CommentDialog;
import com.game.wanq.player.newwork.activity.view.RewardDialog;
import com.game.wanq.player.newwork.bean.PraiseBean;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.media.PlayTextureView;
import com.game.wanq.player.newwork.media.VideoTouchView;
import com.game.wanq.player.newwork.request.CommentRepository;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.newwork.media.cache.MediaUtils;
import com.game.wanq.player.utils.LoveTols;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;

public class VideoAdapter extends RecyclerView.Adapter {
    /**
     * Captured from the first parent in inflateViewHolder and reused for Glide, screen sizes,
     * toasts and dialogs, so a row must be created through this adapter before any bind.
     */
    private Context context;
    private List<VideoBean> videos;
    private ItemClickListener itemClickListener;
    /**
     * Shared by the praise load and update calls and handed to the comment and reward dialogs.
     */
    private CommentRepository api;

    public VideoAdapter(List<VideoBean> videos, CommentRepository api) {
        this.videos = videos;
        this.api = api;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder temp = (ViewHolder) holder;
        bindViewHolder(temp, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null; there is no null check here.
        return videos.size();
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.video_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(@NonNull final ViewHolder holder, int position) {
        // A null entry skips the whole bind, so the recycled row keeps whatever the previous video
        // left in it.
        final VideoBean videoBean = videos.get(position);
        if (videoBean != null) {
            UserInfoBean userInfoBean = videoBean.getUser();
            if (userInfoBean != null) {
                Glide.with(context)
                        .load(userInfoBean.getIcon())
                        .into(holder.userImage);
                // An empty nickname leaves the text view unchanged rather than blanking it.
                if (!StringUtil.isEmpty(userInfoBean.getNickName())) {
                    holder.userName.setText(userInfoBean.getNickName());
                }
            } else {
                // Cancels any pending avatar load for this view so a recycled row does not fill in
                // with another user's icon.
                Glide.clear(holder.userImage);
                holder.userImage.setImageDrawable(null);
                holder.userName.setText("");
            }
            // The click listener is attached only if it was set before this bind, and it reports
            // the position as of this bind.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, position, videoBean, videos);
                    }
                });
            }
            // The video is sized from the screen, so the ratio passed to adjustVideoSize is the
            // screen's own width-to-height ratio.
            int videoWidth = DensityUtils.getScreenWidth(context);
            int videoHeight = DensityUtils.getScreenHeight(context);
            holder.playTextureView.setVideoSize(videoWidth, videoHeight);
            // 添加一些监听
            ItemActionListener listener = new ItemActionListener(holder, videoBean);
            holder.praiseImg.setOnClickListener(listener);
            holder.commentImg.setOnClickListener(listener);
            holder.rewordImg.setOnClickListener(listener);
            holder.talkPrivateImg.setOnClickListener(listener);
            // The praise state loads asynchronously. Tag "1" means praised and "0" means not. A
            // non-zero code or a failure leaves the tag cleared by this bind; a null tag counts as
            // not praised when clicked.
            holder.praiseImg.setTag(R.id.praiseImg, videoBean);
            // Clears the praise flag and shows the unpraised icon until the reply arrives, so a
            // recycled row never shows the previous video's state.
            holder.praiseImg.setTag(null);
            holder.praiseImg.setImageResource(R.mipmap.icon_before_praise);
            // The callback compares the keyed tag set just above with its own bean; if the row has
            // since been rebound to another video, the reply is ignored.
            api.loadPraiseState(1, videoBean.getPid(), new ICallback<PraiseBean>() {
                @Override
                protected void onSuccess(int code, String msg, PraiseBean bean) {
                    if (holder.praiseImg.getTag(R.id.praiseImg) != videoBean) {
                        return;
                    }
                    // Code 0 with a bean means praised, and code 0 with a null bean means not
                    // praised; any other code changes nothing.
                    if (code == 0) {
                        if (bean != null) {
                            holder.praiseImg.setTag("1");
                            holder.praiseImg.setImageResource(R.mipmap.icon_after_praise);
                        } else {
                            holder.praiseImg.setTag("0");
                            holder.praiseImg.setImageResource(R.mipmap.icon_before_praise);
                        }
                    }
                }

                @Override
                protected void onFail(Call call, Throwable t) {

                }
            });
            adjustVideoSize(holder, videoWidth, videoHeight);
        }
    }

    // 设置播放窗口的大小
    private void adjustVideoSize(@NonNull final ViewHolder holder, int videoWidth, int videoHeight) {
        // The chosen branch fits the view to the width or the height. Example: video 1080x1920
        // (0.5625) on a 1080x1920 screen gives equal ratios, so width 1080 and height 1080/0.5625
        // = 1920. A video of 1080x2000 (0.54) goes to the else branch: height = 1920 + status bar,
        // width = height × 0.54. A videoHeight of 0 gives an infinite ratio, so the first branch
        // runs with a height of 0.
        float viewPortRatio = videoWidth * 1.0f / videoHeight;
        int sh = MediaUtils.getScreenWidth();
        int sw = MediaUtils.getScreenHeight() + DensityUtils.getStatusBarHeight(context);
        float portRatio = MediaUtils.getScreenWidth() * 1.0f / MediaUtils.getScreenHeight();
        // The row's existing layout params are changed in place, then set again so the view lays
        // itself out with the new size.
        ViewGroup.LayoutParams layoutParams = holder.videoTouchView.getLayoutParams();
        if (viewPortRatio >= portRatio) {
            layoutParams.width = sh;
            layoutParams.height = (int) (layoutParams.width / viewPortRatio);
        } else {
            layoutParams.height = sw;
            layoutParams.width = (int) (layoutParams.height * viewPortRatio);
        }
        holder.videoTouchView.setLayoutParams(layoutParams);
    }

    /**
     * 播放赞动画
     *
     * @param lover 赞容器
     */
    private void playLikeAnimation(final ImageView lover) {
        // The view is shown first; all animators are joined with with(), so they start together
        // and their order comes only from the timing arguments given to each LoveTols helper.
        lover.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(LoveTols.scale(lover, "scaleX", 2, 0.9f, 100, 0))
                .with(LoveTols.scale(lover, "scaleY", 2, 0.9f, 100, 0))
                .with(LoveTols.rotation(lover, 0, 0, 0))
                .with(LoveTols.alpha(lover, 0, 1, 700, 0))
                .with(LoveTols.scale(lover, "scaleX", 0.9f, 1, 50, 150))
                .with(LoveTols.scale(lover, "scaleY", 0.9f, 1, 50, 150))
                .with(LoveTols.alpha(lover, 1, 0, 300, 400))
                .with(LoveTols.scale(lover, "scaleX", 1, 1.5f, 100, 400))
                .with(LoveTols.scale(lover, "scaleY", 1, 1.5f, 100, 400));
        animatorSet.start();
        // Added after start() but still fires, because the set ends on later frames; hiding the
        // view again lets the overlay stay out of the layout between plays.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lover.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Under a GridLayoutManager every row takes the full span count, so the grid lays out as a
        // single column of full-width rows.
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
     * Its views are filled by ButterKnife.bind in the constructor, through the generated binding
     * class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userImage)
        public CircleImageView userImage;
        @BindView(R.id.userName)
        public TextView userName;
        @BindView(R.id.topLL)
        public RelativeLayout topLL;
        @BindView(R.id.playTextureView)
        public PlayTextureView playTextureView;
        @BindView(R.id.videoTouchView)
        public VideoTouchView videoTouchView;
        @BindView(R.id.placeHolderImg)
        public ImageView placeHolderImg;
        @BindView(R.id.praiseImg)
        public ImageView praiseImg;
        @BindView(R.id.commentImg)
        public ImageView commentImg;
        @BindView(R.id.rewordImg)
        public ImageView rewordImg;
        @BindView(R.id.talkPrivateImg)
        public ImageView talkPrivateImg;
        @BindView(R.id.dianzanshiti)
        public ImageView dianzanshiti;
        @BindView(R.id.dashangjinbiDa)
        public ImageView dashangjinbiDa;
        @BindView(R.id.progressBar)
        public ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the clicked view, the position at bind time, that position's bean and the adapter's
     * whole backing list.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position, VideoBean bean, List<VideoBean> videos);
    }

    /**
     * Created per bind, holding the holder and bean of that bind, so clicks and callbacks act on
     * that video.
     */
    public class ItemActionListener implements View.OnClickListener {
        private ViewHolder holder;
        private VideoBean videoBean;

        public ItemActionListener(ViewHolder holder, VideoBean videoBean) {
            this.holder = holder;
            this.videoBean = videoBean;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.commentImg: {
                    // Both dialogs use the adapter's captured context and share its repository.
                    CommentDialog commentDialog = new CommentDialog(context, videoBean, api);
                    commentDialog.show();
                }
                break;
                case R.id.praiseImg: {
                    // The icon and tag flip locally before the request, without waiting for its
                    // result, and flip back if the request fails.
                    final boolean wasPraised = "1".equals((String) holder.praiseImg.getTag());
                    if (wasPraised) {
                        holder.praiseImg.setTag("0");
                        holder.praiseImg.setImageResource(R.mipmap.icon_before_praise);
                    } else {
                        holder.praiseImg.setTag("1");
                        holder.praiseImg.setImageResource(R.mipmap.icon_after_praise);
                    }
                    // The like animation plays on both praise and unpraise clicks.
                    playLikeAnimation(holder.dianzanshiti);
                    api.updatePraise(videoBean.getPid(), 1, new ICallback<String>() {
                        @Override
                        protected void onSuccess(int code, String tip, String message) {
                            // On success the icon is left as flipped and only code 0 shows the
                            // returned tip; other codes neither toast nor revert.
                            if (code == 0) {
                                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        protected void onFail(Call call, Throwable t) {
                            // Reverts only if the row is still bound to this bean, so a failure
                            // arriving after recycling does not touch another video's icon.
                            if (holder.praiseImg.getTag(R.id.praiseImg) == videoBean) {
                                holder.praiseImg.setTag(wasPraised ? "1" : "0");
                                holder.praiseImg.setImageResource(wasPraised
                                        ? R.mipmap.icon_after_praise : R.mipmap.icon_before_praise);
                            }
                        }
                    });
                }
                break;
                case R.id.rewordImg: {
                    RewardDialog rewardDialog = new RewardDialog(context, this.videoBean, api);
                    rewardDialog.setRewardListener(new RewardDialog.RewardListener() {
                        @Override
                        public void onRewardSuccess() {
                            // The coin animation plays only when the dialog reports a finished
                            // reward.
                            playLikeAnimation(holder.dashangjinbiDa);
                        }
                    });
                    rewardDialog.show();
                }
                break;
            }
        }
    }
}
