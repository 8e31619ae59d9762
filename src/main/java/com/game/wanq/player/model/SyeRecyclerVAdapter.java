/*
 * Binds a home feed of ItemData posts to a RecyclerView, using one of three row layouts chosen by
 * item type: a single cover row, a swipeable banner row with page dots, and a horizontal image
 * strip. Each binder fills in author, text and counts, then wires the follow, profile, like, pay
 * and reward taps. A signed-out user, meaning an empty stored user id, is sent to GrenActivity
 * instead. Follow and like requests never touch views from their HTTP callbacks; they post
 * Messages to one shared MessageHandler, which updates the views on its own looper thread. The
 * reward bottom sheet keeps a running balance in its own text view, which loadWalletBalance fills
 * asynchronously, and rewardUser sends the final total.
 */
package com.game.wanq.player.model;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.ItemData;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.DLiaoWebActivity;
import com.game.wanq.player.view.GameXqingActivity;
import com.game.wanq.player.view.GrenActivity;
import com.game.wanq.player.view.LoginCGActivity;
import com.game.wanq.player.view.QianBaoActivity;
import com.game.wanq.player.view.banner.Banner;
import com.game.wanq.player.view.banner.BannerImageLoader;
import com.game.wanq.player.view.banner.listener.BannerClickListener;
import com.game.wanq.player.view.whget.MarqueeText;
import com.game.wanq.player.view.whget.SyeHorizontalScrollView;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SyeRecyclerVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ItemData> items;
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the adapter. All view updates from network callbacks go through it.
     */
    private MessageHandler handler;
    private AppUtils activityJumper;
    /**
     * The follow button or like icon of the latest followUser or toggleLike call, which handler
     * case 4 reads. A second request started before the first response arrives overwrites it, so
     * only the latest target is updated.
     */
    private ImageView pendingLikeView;
    /**
     * Count view for handler case 4 to adjust. followUser sets it to null so a follow result only
     * flips selection, and case 4 clears it after one adjustment so one request changes the count
     * at most once.
     */
    private TextView pendingCountView;
    /**
     * Replaced on each showRewardDialog call; the confirm button dismisses whichever dialog is
     * stored here at that moment.
     */
    private Dialog rewardDialog;
    /**
     * These dialog views are reassigned every time the reward sheet opens, so the listeners and
     * handler case 1 always work on the most recently opened sheet.
     */
    private TextView rewardPrice1View, rewardPrice2View, rewardPrice3View;
    private ImageView rewardMinus1Btn, rewardMinus2Btn, rewardMinus3Btn;
    private TextView rewardCount1View, rewardCount2View, rewardCount3View;
    private ImageView rewardPlus1Btn, rewardPlus2Btn, rewardPlus3Btn;
    private TextView balanceView, rechargeView;
    private ImageView rewardConfirmBtn;
    /**
     * An empty value under userIdKey is treated as signed out by every tap handler below.
     */
    private PrefsHelper userPrefs;
    /**
     * Read and incremented by handler case 5, which needs it to be set and to hold integer text at
     * that point.
     */
    private TextView chatCountView;

    /**
     * Maps the three view-type codes that getItemViewType returns to a holder and its layout; each
     * holder receives the same item click listener. getItemViewType returns only these three
     * codes, so this adapter never reaches the null default.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 65280:
                return new VideoViewHolder(inflater.inflate(R.layout.wanq_shouye_image_items_layout, parent, false), itemClickListener);
            case 65281:
                return new BannerViewHolder(inflater.inflate(R.layout.wanq_souye_two_items_layout, parent, false), itemClickListener);
            case 65282:
                return new ScrollViewHolder(inflater.inflate(R.layout.wanq_shouye_all_tiewen_layout, parent, false), itemClickListener);
            default:
                return null;
        }
    }

    /**
     * Dispatches on the holder's class, so the three binders match the three holder classes one to
     * one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            bindImageItem((VideoViewHolder) holder, position);
        } else if (holder instanceof BannerViewHolder) {
            bindBannerItem((BannerViewHolder) holder, position);
        } else if (holder instanceof ScrollViewHolder) {
            bindScrollItem((ScrollViewHolder) holder, position);
        }
    }

    /**
     * A null list gives zero rows. getItemViewType and the binders index items directly, so they
     * assume a non-null list whenever rows exist.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Type 3 picks the cover row, type 2 the banner row, and every other value, including 4, the
     * image strip. For example, an item of type 4 gets the strip layout, where its like tap is
     * disabled.
     */
    @Override
    public int getItemViewType(int position) {
        int type = items.get(position).type;
        if (type == 3) {
            return 65280;
        } else if (type == 2) {
            return 65281;
        } else {
            return 65282;
        }
    }

    /**
     * When the RecyclerView uses a GridLayoutManager, every position is given the full span count.
     * With 2 columns each item spans both, so the grid shows one row per item. Other layout
     * managers are left unchanged.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    /**
     * Receives the whole ItemData of the row when a banner page or strip cover is tapped.
     */
    public interface ItemClickListener {
        void onItemClick(Object clickData);
    }

    /**
     * Keeps the list reference itself, so later changes to that list show up on the next bind. The
     * handler's adapter back-reference is set here, before any request can post a message to it.
     */
    public SyeRecyclerVAdapter(Context context, List<ItemData> itemList, ItemClickListener listener) {
        userPrefs = PrefsHelper.getInstance(context);
        activityJumper = AppUtils.getInstance(context);
        this.context = context;
        this.items = itemList;
        this.inflater = LayoutInflater.from(context);
        this.itemClickListener = listener;
        this.handler = new MessageHandler();
        handler.adapter = this;
    }

    /**
     * Binds type-3 rows. Author text, avatar, follow, profile and pay taps are set up only when
     * data.user is non-null. The game strip, cover frame, like and reward parts are handled for
     * every non-null item.
     */
    private void bindImageItem(VideoViewHolder holder, final int position) {
        final ItemData data = items.get(position);
        if (data != null) {
            // Concatenation with "" turns the int count into text, which handler case 4 later
            // parses back as an integer.
            holder.likeCountView.setText("" + data.zanCount);
            final TUsers user = data.user;
            if (user != null) {
                holder.nicknameView.setText("@" + user.nickName);
                // The intro is shown when it is non-empty; otherwise the title is shown.
                if (!TextUtils.isEmpty(data.intro)) {
                    holder.introView.setText(data.intro);
                } else {
                    holder.introView.setText(data.title);
                }
                Glide.with(context).load(user.icon).into(holder.avatarImage);
                // checkFollowState clears the button's selected state at once and may set it again
                // when the server reply arrives.
                checkFollowState(user.pid, holder.followBtn);
                holder.followBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Signed-in users send a follow request with t = 0; signed-out users are
                        // routed to GrenActivity.
                        if (!TextUtils.isEmpty(userPrefs.getString(userPrefs.userIdKey, ""))) {
                            followUser(0, user.pid, holder.followBtn);
                        } else {
                            AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                        }
                    }
                });
                holder.avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(userPrefs.getString(userPrefs.userIdKey, ""))) {
                            // Opens LoginCGActivity for the tapped author, passing the author's
                            // pid under "uid".
                            Intent intent = new Intent(context, LoginCGActivity.class);
                            intent.putExtra("uid", user.pid);
                            context.startActivity(intent);
                        } else {
                            AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                        }
                    }
                });

                // For a signed-in user this tap does nothing beyond the log line; only the
                // signed-out redirect has an effect.
                holder.payLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("6188", "---点击了约--->>");
                        if (TextUtils.isEmpty(userPrefs.getString(userPrefs.userIdKey, ""))) {
                            AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                        }
                    }
                });

            }
            TGame game = data.game;
            // The game strip is shown only when the item carries a game, and it is set to GONE
            // otherwise so a recycled row does not keep the previous item's game.
            if (game != null) {
                holder.gameLayout.setVisibility(View.VISIBLE);
                Glide.with(context).load(game.icon).into(holder.gameIcon);
                holder.gameNameView.setText(game.name);
                holder.gameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens GameXqingActivity with the game's pid under "gameid".
                        Intent intent = new Intent(context, GameXqingActivity.class);
                        intent.putExtra("gameid", game.pid);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.gameLayout.setVisibility(View.GONE);
            }
            String imageAll = data.imageAll;
            // A cover frame is taken only when imageAll mentions ".mp4", and the whole imageAll
            // string is passed to AppUtils.getVideoFrame.
            if (!TextUtils.isEmpty(imageAll) && imageAll.contains(".mp4")) {
                holder.coverImage.setImageBitmap(activityJumper.getVideoFrame(imageAll));
            }
            // Clears the like state before the asynchronous check so a recycled row does not show
            // the previous item's like while the reply is pending.
            holder.likeIcon.setSelected(false);
            if (data.type != 4) {                                   //类型为4时不显示点赞
                checkLikeState(data.pid, holder.likeIcon);
                holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(userPrefs.getString(userPrefs.userIdKey, ""))) {
                            toggleLike(data.pid, holder.likeIcon, holder.likeCountView);
                        } else {
                            AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                        }
                    }
                });
            } else {
                holder.likeLayout.setOnClickListener(null); // 类型4不能点赞，复用的视图去掉上一条的点赞
            }
            // Opens the reward sheet for this item's user. The user may be null, in which case the
            // confirm button sends nothing.
            holder.rewardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRewardDialog(user);
                }
            });
        }
    }

    /**
     * Binds type-2 rows: the same author and like wiring as the cover row, plus a Banner of the
     * post's images with a row of page dots kept in sync by a page listener.
     */
    private void bindBannerItem(BannerViewHolder holder, final int position) {
        final ItemData data = items.get(position);
        if (data != null) {
            holder.likeCountView.setText("" + data.zanCount);
            final TUsers user = data.user;
            if (user != null) {
                holder.nicknameView.setText("@" + user.nickName);
                if (!TextUtils.isEmpty(data.intro)) {
                    holder.introView.setText(data.intro);
                } else {
                    holder.introView.setText(data.title);
                }
                // The avatar is loaded with every variant cached to disk, at high priority and
                // center-cropped.
                Glide.with(context).load(user.icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).centerCrop().into(holder.avatarImage);
                checkFollowState(user.pid, holder.followBtn);
                holder.followBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(userPrefs.getString(userPrefs.userIdKey, ""))) {
                            followUser(0, user.pid, holder.followBtn);
                        } else {
                            AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                        }

                    }
                });
                holder.avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(userPrefs.getString(userPrefs.userIdKey, ""))) {
                            Intent intent = new Intent(context, LoginCGActivity.class);
                            intent.putExtra("uid", user.pid);
                            context.startActivity(intent);

                        } else {
                            AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                        }

                    }
                });

                holder.payLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(userPrefs.getString(userPrefs.userIdKey, ""))) {
                            AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                        }
                    }
                });
            }
            // A comma-separated imageAll becomes one page per entry; for example
            // "a.jpg,b.jpg,c.jpg" gives three pages. A value with no comma, including a single
            // URL, falls back to data.image as the only page.
            String imageAll = data.imageAll;
            // A new list on each bind, so the Banner never shares a page list with another row.
            final List<String> imageList = new ArrayList<>();
            imageList.clear();
            if (!TextUtils.isEmpty(imageAll) && imageAll.contains(",")) {
                String[] images = imageAll.split(",");
                for (int i = 0; i < images.length; i++) {
                    imageList.add(images[i]);
                }
            } else {
                imageList.add(data.image);
            }
            // One dot per page, rebuilt on every bind. The page listener below reads this array,
            // so it must match the page count.
            holder.dotViews = new ImageView[imageList.size()];
            // 复用的条目先清掉旧的指示点
            holder.dotLayout.removeAllViews();
            for (int i = 0; i < imageList.size(); i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so each dot sits 20 px right of the previous one
                // regardless of screen density.
                params.setMargins(20, 0, 0, 0);
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.drawable.tab_shouye_tupianbs_dians);
                holder.dotViews[i] = imageView;
                // Only the first dot starts selected, to match the banner opening on page 0.
                if (i == 0) {
                    holder.dotViews[i].setSelected(true);
                } else {
                    holder.dotViews[i].setSelected(false);
                }
                holder.dotLayout.addView(holder.dotViews[i]);
            }
            // The image list also serves as the title list. Indicator style 0 is set, and build()
            // applies the configuration, so it must come after the setters it depends on.
            holder.banner.setImages(imageList).setTitles(imageList).setIndicatorStyle(0).setImageLoader(new BannerImageLoader<View>() {
                private static final long serialVersionUID = 1L;

                @Override
                public View createImageView(Context context) {
                    return null;
                }

                @Override
                public void displayImage(Context context, Object path, View imageView) {
                    // Expects each page path to be a String and each page view to be an ImageView,
                    // and loads with the adapter's context rather than the one passed in.
                    Glide.with(SyeRecyclerVAdapter.this.context).load((String) path).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).priority(Priority.HIGH).into((ImageView) imageView);
                }
            }).build();
            holder.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Selecting page 2 of 3 marks dot 2 selected on every pass and deselects dots
                    // 0 and 1, so exactly the current page's dot ends up selected.
                    for (int i = 0; i < holder.dotViews.length; i++) {
                        holder.dotViews[position].setSelected(true);
                        if (position != i) {
                            holder.dotViews[i].setSelected(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // A tap on any page reports the whole item to the listener, not the page index.
            holder.banner.setClickListener(new BannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    holder.clickListener.onItemClick(data);
                }
            });
            // Auto-play is turned off after build, so pages change only when swiped.
            holder.banner.setAutoPlay(false);
            holder.likeIcon.setSelected(false);
            if (data.type != 4) {                                //类型为4时不显示点赞
                checkLikeState(data.pid, holder.likeIcon);
                holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(userPrefs.getString(userPrefs.userIdKey, ""))) {
                            toggleLike(data.pid, holder.likeIcon, holder.likeCountView);
                        } else {
                            AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                        }
                    }
                });

            } else {
                holder.likeLayout.setOnClickListener(null); // 类型4不能点赞，复用的视图去掉上一条的点赞
            }
            holder.rewardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRewardDialog(user);
                }
            });
        }
    }

    /**
     * Applies the results that network callbacks post. A what value of 1 sets the wallet balance
     * text, 2 shows a toast, 3 selects the View in obj, 4 applies a follow or like result, and 5
     * bumps the chat count and opens the chat screen. Each case assumes a particular obj type.
     */
    private class MessageHandler extends Handler {
        SyeRecyclerVAdapter adapter;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // obj is the Double from loadWalletBalance. "0.0" is shown as "0", and any
                    // other value as Double's text, such as "12.5". The two leading spaces are why
                    // the dialog buttons trim before parsing.
                    String balance = msg.obj.toString();
                    if (balance.equals("0.0")) {
                        balance = "0";
                    }
                    adapter.balanceView.setText("  " + balance);
                    break;
                case 2:
                    Toast.makeText(adapter.context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                // obj is the follow button or like icon that a state check found already active.
                case 3:
                    ((ImageView) msg.obj).setSelected(true);
                    break;
                case 4:
                    Toast.makeText(adapter.context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    // Server text containing "取消" is taken as an undo: the target is deselected
                    // and the count drops, for example "7" to "6". Any other text selects the
                    // target and raises the count, "7" to "8". For a follow, the count view is
                    // null, so only the selection changes.
                    if (msg.obj.toString().contains("取消")) {
                        adapter.pendingLikeView.setSelected(false);
                        if (adapter.pendingCountView != null) {
                            adapter.pendingCountView.setText("" + (Integer.parseInt(adapter.pendingCountView.getText().toString().trim()) - 1));
                            // Cleared right after use so the same request cannot adjust the count
                            // twice.
                            adapter.pendingCountView = null;
                        }
                    } else {
                        adapter.pendingLikeView.setSelected(true);
                        if (adapter.pendingCountView != null) {
                            adapter.pendingCountView.setText("" + (Integer.parseInt(adapter.pendingCountView.getText().toString().trim()) + 1));
                            adapter.pendingCountView = null;
                        }
                    }
                    break;
                case 5:
                    // Expects chatCountView to hold integer text, and obj to be the TUsers passed
                    // to DLiaoWebActivity as "tUsers". FLAG_ACTIVITY_NEW_TASK lets the start
                    // succeed even when the stored context is not an Activity.
                    adapter.chatCountView.setText(String.valueOf(Integer.parseInt(adapter.chatCountView.getText().toString().trim()) + 1));
                    Intent it = new Intent(adapter.context, DLiaoWebActivity.class);
                    it.putExtra("tUsers", (TUsers) msg.obj);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.context.startActivity(it);
                    break;
            }
        }
    }

    /**
     * Holds the views of a banner row, looked up once when the row is inflated.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private Banner banner;
        private TextView nicknameView;
        private TextView introView;
        private RelativeLayout gameLayout;
        private ImageView gameIcon;
        private MarqueeText gameNameView;
        private CircleImageView avatarImage;
        private ImageView followBtn;
        private LinearLayout likeLayout;
        private ImageView likeIcon;
        private TextView likeCountView;
        private LinearLayout payLayout;
        private ImageView payIcon;
        private TextView payCountView;
        private ImageView shareIcon;
        private TextView shareCountView;
        private LinearLayout rewardLayout;
        private LinearLayout dotLayout;
        /**
         * Replaced on each bind to match that item's page count, and read by the page-change
         * listener.
         */
        private ImageView[] dotViews;
        /**
         * The adapter's listener, which banner page taps forward to.
         */
        private ItemClickListener clickListener;

        private BannerViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            clickListener = listener;
            coverImage = (ImageView) itemView.findViewById(R.id.syImageO);
            banner = (Banner) itemView.findViewById(R.id.banner);
            nicknameView = (TextView) itemView.findViewById(R.id.syText);
            introView = (TextView) itemView.findViewById(R.id.syTextIntext);
            gameLayout = (RelativeLayout) itemView.findViewById(R.id.syeGameLyouat);
            gameIcon = (ImageView) itemView.findViewById(R.id.gameSyIcon);
            gameNameView = (MarqueeText) itemView.findViewById(R.id.syegameName);
            avatarImage = (CircleImageView) itemView.findViewById(R.id.syegrenIconImage);
            followBtn = (ImageView) itemView.findViewById(R.id.syegrenJiaH);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.DzanLayout);
            likeIcon = (ImageView) itemView.findViewById(R.id.syImgeODzan);
            likeCountView = (TextView) itemView.findViewById(R.id.syDzanText);
            payLayout = (LinearLayout) itemView.findViewById(R.id.YUELyout);
            payIcon = (ImageView) itemView.findViewById(R.id.syImgeOYUE);
            payCountView = (TextView) itemView.findViewById(R.id.syYUEText);
            shareIcon = (ImageView) itemView.findViewById(R.id.syImgeOFxiang);
            shareCountView = (TextView) itemView.findViewById(R.id.syFxiangText);
            rewardLayout = (LinearLayout) itemView.findViewById(R.id.DSLayout);
            dotLayout = (LinearLayout) itemView.findViewById(R.id.pointgroup);
        }
    }

    /**
     * Holds the views of an image-strip row, looked up once when the row is inflated.
     */
    private class ScrollViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView nicknameView;
        private TextView introView;
        private SyeHorizontalScrollView imageScroll;
        private MarqueeText gameNameView;
        private CircleImageView avatarImage;
        private ImageView followBtn;
        private LinearLayout likeLayout;
        private ImageView likeIcon;
        private TextView likeCountView;
        private LinearLayout payLayout;
        private ImageView payIcon;
        private TextView payCountView;
        private ImageView shareIcon;
        private TextView shareCountView;
        private LinearLayout rewardLayout;
        /**
         * Replaced on each bind with a gallery adapter for that item's images.
         */
        private ImageGalleryAdapter imageAdapter;
        private ItemClickListener clickListener;

        private ScrollViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            clickListener = listener;
            coverImage = (ImageView) itemView.findViewById(R.id.syImageO);
            nicknameView = (TextView) itemView.findViewById(R.id.syText);
            introView = (TextView) itemView.findViewById(R.id.syTextIntext);
            imageScroll = (SyeHorizontalScrollView) itemView.findViewById(R.id.userimagesAll);
            gameNameView = (MarqueeText) itemView.findViewById(R.id.syegameName);
            avatarImage = (CircleImageView) itemView.findViewById(R.id.syegrenIconImage);
            followBtn = (ImageView) itemView.findViewById(R.id.syegrenJiaH);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.DzanLayout);
            likeIcon = (ImageView) itemView.findViewById(R.id.syImgeODzan);
            likeCountView = (TextView) itemView.findViewById(R.id.syDzanText);
            payLayout = (LinearLayout) itemView.findViewById(R.id.YUELyout);
            payIcon = (ImageView) itemView.findViewById(R.id.syImgeOYUE);
            payCountView = (TextView) itemView.findViewById(R.id.syYUEText);
            shareIcon = (ImageView) itemView.findViewById(R.id.syImgeOFxiang);
            shareCountView = (TextView) itemView.findViewById(R.id.syFxiangText);
            rewardLayout = (LinearLayout) itemView.findViewById(R.id.DSLayout);
        }
    }

    /**
     * Binds rows of every type other than 2 and 3. Unlike the other binders, it sets the intro or
     * title whether or not a user is present. It also loads a cover from data.image and fills a
     * horizontal strip with the post's images.
     */
    private void bindScrollItem(ScrollViewHolder holder, int position) {
        final ItemData data = items.get(position);
        if (data != null) {
            holder.likeCountView.setText("" + data.zanCount);
            if (!TextUtils.isEmpty(data.intro)) {
                holder.introView.setText(data.intro);
            } else {
                holder.introView.setText(data.title);
            }
            final TUsers users = data.user;
            if (users != null) {
                holder.nicknameView.setText("@" + users.nickName);
                Glide.with(context).load(users.icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).centerCrop().into(holder.avatarImage);
                checkFollowState(users.pid, holder.followBtn);
                holder.followBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(userPrefs.getString(userPrefs.userIdKey, ""))) {
                            followUser(0, users.pid, holder.followBtn);
                        } else {
                            AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                        }

                    }
                });
                holder.avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(userPrefs.getString(userPrefs.userIdKey, ""))) {
                            Intent intent = new Intent(context, LoginCGActivity.class);
                            intent.putExtra("uid", users.pid);
                            context.startActivity(intent);

                        } else {
                            AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                        }

                    }
                });

                holder.payLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(userPrefs.getString(userPrefs.userIdKey, ""))) {
                            AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                        }
                    }
                });
            }
            // The cover is loaded only for a non-empty image. The same value is the strip's
            // fallback entry below.
            String titleImage = data.image;
            if (!TextUtils.isEmpty(titleImage)) {
                Glide.with(context).load(titleImage).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).centerCrop().into(holder.coverImage);
            }
            // A tap on the cover reports the whole item to the listener.
            holder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.clickListener.onItemClick(data);
                }
            });

            // The marquee line repeats the intro, or the title when the intro is empty, as
            // introView does above.
            String intro = data.intro;
            if (!TextUtils.isEmpty(intro)) {
                holder.gameNameView.setText(intro);
            } else {
                holder.gameNameView.setText(data.title);
            }

            // Splits imageAll on commas the same way the banner row does, but falls back to the
            // cover image. The list always has at least one entry, even if that entry is empty or
            // null.
            String imageAll = data.imageAll;
            List<String> imageList = new ArrayList<>();
            imageList.clear();
            if (!TextUtils.isEmpty(imageAll) && imageAll.contains(",")) {
                String[] images = imageAll.split(",");
                for (int i = 0; i < images.length; i++) {
                    imageList.add(images[i]);
                }
            } else {
                imageList.add(titleImage);
            }
            // A new gallery adapter on each bind; the list size is passed along with it to the
            // strip.
            holder.imageAdapter = new ImageGalleryAdapter(context, imageList);
            holder.imageScroll.setAdapter(holder.imageAdapter, imageList.size());
            // Taps on individual strip images are given a listener that does nothing.
            holder.imageScroll.setOnItemClickListener(new SyeHorizontalScrollView.ItemClickListener() {
                @Override
                public void onItemClick(View view, int p) {

                }
            });
            holder.likeIcon.setSelected(false);
            if (data.type != 4) {                                   //类型为4时不显示点赞
                checkLikeState(data.pid, holder.likeIcon);
                holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(userPrefs.getString(userPrefs.userIdKey, ""))) {
                            toggleLike(data.pid, holder.likeIcon, holder.likeCountView);
                        } else {
                            AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                        }
                    }
                });

            } else {
                holder.likeLayout.setOnClickListener(null); // 类型4不能点赞，复用的视图去掉上一条的点赞
            }
            holder.rewardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRewardDialog(users);
                }
            });
        }

    }

    /**
     * Marks view as the pending target with no count, then posts a relation update built from t
     * and uid; the binders pass t = 0. Only a result other than 1 posts message 4 with the
     * server's text, which decides whether the button is selected. A result of 1, a network
     * failure or a parse error leaves the button as it is.
     */
    private void followUser(int t, final String uid, final ImageView view) {
        try {
            pendingLikeView = view;
            pendingCountView = null;
            HttpClient.getInstance(context).post("http://api.example/api/tusersApi/updateUserRel", RequestParams.getInstance(context).userRelParams(t, uid),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                                int result = json.getInt("result");
                                if (result != 1) {
                                    Message msg = Message.obtain();
                                    msg.obj = json.getString("msg");
                                    msg.what = 4;
                                    handler.sendMessage(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the selection synchronously, then asks the server for the relation. A result other
     * than 1 whose message is not "未关注" posts message 3 to select the view. A result of 1, that
     * message, or any failure leaves the view unselected.
     */
    private void checkFollowState(String uid, final View view) {
        view.setSelected(false);
        try {
            HttpClient.getInstance(context).post("http://api.example/api/tusersApi/findUserRelState", RequestParams.getInstance(context).userRelParams(0, uid),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                                int result = json.getInt("result");
                                if (result != 1) {
                                    if (!json.getString("msg").equals("未关注")) {
                                        Message msg = Message.obtain();
                                        msg.obj = view;
                                        msg.what = 3;
                                        handler.sendMessage(msg);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as checkFollowState, using an empty attitude parameter and the
     * "未表态" message. It does not clear the icon itself, which is why each binder resets likeIcon
     * first. Parse and request exceptions are swallowed without any visible effect.
     */
    private void checkLikeState(final String postId, final ImageView view) {
        try {
            HttpClient.getInstance(context).post("http://api.example/api/tforumdetailApi/findUsersForumDetailAttitude", RequestParams.getInstance(context).attitudeParams("", postId),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                                int result = json.getInt("result");
                                if (result != 1) {
                                    if (!json.getString("msg").equals("未表态")) {
                                        Message msg = Message.obtain();
                                        msg.obj = view;
                                        msg.what = 3;
                                        handler.sendMessage(msg);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFailure(String error) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Registers view and countView as the pending targets, then posts attitude "1" for the post. A
     * result other than 1 posts message 4, whose text decides increment or decrement. A parse
     * error is routed to onFailure, which shows the server-error toast.
     */
    private void toggleLike(final String postId, final ImageView view, final TextView countView) {
        try {
            pendingLikeView = view;
            pendingCountView = countView;
            HttpClient.getInstance(context).post("http://api.example/api/tforumdetailApi/updateUsersForumDetailAttitude", RequestParams.getInstance(context).attitudeParams("1", postId),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                                int result = json.getInt("result");
                                if (result != 1) {
                                    Message msg = Message.obtain();
                                    msg.obj = json.getString("msg");
                                    msg.what = 4;
                                    handler.sendMessage(msg);
                                }
                            } catch (Exception e) {
                                onFailure(e.toString());
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            Toast.makeText(context, "服务器开小差", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Starts the balance request first, then builds a fresh bottom sheet whose views replace the
     * reward fields. The plus and minus buttons adjust a count and the displayed balance together,
     * and confirm sends the total of price times count across the three tiers.
     */
    private void showRewardDialog(final TUsers user) {
        loadWalletBalance();
        rewardDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.wanq_dashang_layout, null);
        //初始化控件

        rewardPrice1View = (TextView) inflate.findViewById(R.id.dashangJEnum);
        rewardPrice2View = (TextView) inflate.findViewById(R.id.dashangJEnum1);
        rewardPrice3View = (TextView) inflate.findViewById(R.id.dashangJEnum2);
        rewardMinus1Btn = (ImageView) inflate.findViewById(R.id.dashangJEJian);
        rewardMinus2Btn = (ImageView) inflate.findViewById(R.id.dashangJEJian1);
        rewardMinus3Btn = (ImageView) inflate.findViewById(R.id.dashangJEJian2);
        rewardCount1View = (TextView) inflate.findViewById(R.id.dashangJEtext);
        rewardCount2View = (TextView) inflate.findViewById(R.id.dashangJEtext1);
        rewardCount3View = (TextView) inflate.findViewById(R.id.dashangJEtext2);
        rewardPlus1Btn = (ImageView) inflate.findViewById(R.id.dashangJEJia);
        rewardPlus2Btn = (ImageView) inflate.findViewById(R.id.dashangJEJia1);
        rewardPlus3Btn = (ImageView) inflate.findViewById(R.id.dashangJEJia2);
        balanceView = (TextView) inflate.findViewById(R.id.dashangYueText);
        rechargeView = (TextView) inflate.findViewById(R.id.dashangChongzhi);
        rewardConfirmBtn = (ImageView) inflate.findViewById(R.id.dashangImage);
        // The content is set before its layout params are read, so the params width can be
        // stretched to the full screen width. The window is then anchored to the bottom.
        rewardDialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        //设置宽度
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        Window dialogWindow = rewardDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(dialogWindow.getAttributes());
        rewardDialog.show();
        // The three prices are read from the layout's preset texts once, after inflation, and must
        // parse as numbers.
        final Double price1 = Double.parseDouble(rewardPrice1View.getText().toString().trim());
        final Double price2 = Double.parseDouble(rewardPrice2View.getText().toString().trim());
        final Double price3 = Double.parseDouble(rewardPrice3View.getText().toString().trim());
        // For example, with count "2", price 10 and balance "  80.0", a tap gives count 1 and
        // balance "  90.0". Nothing happens at count 0.
        rewardMinus1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int leftNum = Integer.parseInt(rewardCount1View.getText().toString().trim());
                if (leftNum > 0) {
                    rewardCount1View.setText("" + (leftNum - 1));
                    Double balance = Double.parseDouble(balanceView.getText().toString().trim()) + price1;
                    balanceView.setText("  " + balance);
                }
            }
        });
        // This gate checks the balance against a fixed 50, not against price1. For example,
        // balance 60 with price 10 gives count +1 and balance 50.0, while balance 40 leaves both
        // unchanged.
        rewardPlus1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double balance2 = Double.parseDouble(balanceView.getText().toString().trim());
                if (balance2 >= 50) {
                    int leftNum2 = Integer.parseInt(rewardCount1View.getText().toString().trim());
                    rewardCount1View.setText("" + (leftNum2 + 1));
                    Double balance3 = balance2 - price1;
                    balanceView.setText("  " + balance3);
                }
            }
        });

        // Same as the first minus button, for the second tier and price2.
        rewardMinus2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int leftNum4 = Integer.parseInt(rewardCount2View.getText().toString().trim());
                if (leftNum4 > 0) {
                    rewardCount2View.setText("" + (leftNum4 - 1));
                    Double balance4 = Double.parseDouble(balanceView.getText().toString().trim()) + price2;
                    balanceView.setText("  " + balance4);
                }
            }
        });
        // The second tier's gate is a fixed balance of at least 250.
        rewardPlus2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double balance2 = Double.parseDouble(balanceView.getText().toString().trim());
                if (balance2 >= 250) {
                    int leftNum2 = Integer.parseInt(rewardCount2View.getText().toString().trim());
                    rewardCount2View.setText("" + (leftNum2 + 1));
                    Double balance3 = balance2 - price2;
                    balanceView.setText("  " + balance3);
                }
            }
        });

        // Same as the first minus button, for the third tier and price3.
        rewardMinus3Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int leftNum4 = Integer.parseInt(rewardCount3View.getText().toString().trim());
                if (leftNum4 > 0) {
                    rewardCount3View.setText("" + (leftNum4 - 1));
                    Double balance4 = Double.parseDouble(balanceView.getText().toString().trim()) + price3;
                    balanceView.setText("  " + balance4);
                }
            }
        });
        // The third tier's gate is a fixed balance of at least 500.
        rewardPlus3Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double balance2 = Double.parseDouble(balanceView.getText().toString().trim());
                if (balance2 >= 500) {
                    int leftNum2 = Integer.parseInt(rewardCount3View.getText().toString().trim());
                    rewardCount3View.setText("" + (leftNum2 + 1));
                    Double balance3 = balance2 - price3;
                    balanceView.setText("  " + balance3);
                }
            }
        });

        // Opens QianBaoActivity and leaves the sheet open.
        rechargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance(context).startActivity2(QianBaoActivity.class);
            }
        });

        // Here the price texts are parsed with Integer.parseInt, so they must be whole numbers.
        // For example, prices 10, 50 and 100 with counts 2, 1 and 0 give 70, which is sent as 70.0
        // with status -1. A zero total is still sent. The sheet is dismissed even when the user is
        // null and nothing is sent.
        rewardConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num1 = Integer.parseInt(rewardCount1View.getText().toString().trim());
                int num2 = Integer.parseInt(rewardCount2View.getText().toString().trim());
                int num3 = Integer.parseInt(rewardCount3View.getText().toString().trim());
                Integer all = Integer.parseInt(rewardPrice1View.getText().toString().trim()) * num1
                        + Integer.parseInt(rewardPrice2View.getText().toString().trim()) * num2
                        + Integer.parseInt(rewardPrice3View.getText().toString().trim()) * num3;
                if (user != null) {
                    rewardUser(user.pid, Double.parseDouble("" + all), -1);
                }
                if (rewardDialog != null) {
                    rewardDialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts the reward for uid with the amount and status. Only a result of 0 shows the server's
     * message as a toast, via what 2; other results and failures show nothing. The inner String
     * named msg hides the double parameter inside that block.
     */
    private void rewardUser(String uid, double msg, Integer status) {
        try {
            HttpClient.getInstance(context).post("https://api.example/api/tusersmoneyApi/userReward", RequestParams.getInstance(context).rewardParams(uid, msg, status), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.i("6188", "--打赏-->>" + response);
                    JSONObject json = null;
                    try {
                        json = new JSONObject(response);
                        int result = json.getInt("result");
                        if (result == 0) {
                            String msg = json.getString("msg");
                            Message mes = Message.obtain();
                            mes.what = 2;
                            mes.obj = msg;
                            handler.sendMessage(mes);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a result of 0, the balance is read from "datas" as a double and posted as message 1,
     * which writes it into the currently assigned balanceView.
     */
    private void loadWalletBalance() {
        try {
            HttpClient.getInstance(context).post("https://api.example/api/tusersmoneyApi/moneyAll", RequestParams.getInstance(context).balanceParams(), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.i("6188", "--钱包余额-->>" + response);
                    JSONObject json = null;
                    try {
                        json = new JSONObject(response);
                        int result = json.getInt("result");
                        if (result == 0) {
                            Double balance = json.getDouble("datas");
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = balance;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the views of a type-3 row, looked up once when the row is inflated; bindImageItem
     * fills the cover, text, game and action views.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TXCloudVideoView videoView;
        private ImageView playBtn;
        private TextView nicknameView;
        private TextView introView;
        private RelativeLayout gameLayout;
        private ImageView gameIcon;
        private MarqueeText gameNameView;
        private CircleImageView avatarImage;
        private ImageView followBtn;
        private LinearLayout likeLayout;
        private ImageView likeIcon;
        private TextView likeCountView;
        private LinearLayout payLayout;
        private ImageView payIcon;
        private TextView payCountView;
        private ImageView shareIcon;
        private TextView shareCountView;
        private LinearLayout rewardLayout;
        private ImageView rewardLikeIcon;
        private TXVodPlayer player = null;
        private MediaPlayer mediaPlayers[];
        private ItemClickListener clickListener;

        private VideoViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            clickListener = listener;
            // A one-slot MediaPlayer array, created empty for each holder.
            mediaPlayers = new MediaPlayer[1];
            coverImage = (ImageView) itemView.findViewById(R.id.syImageO);
            videoView = (TXCloudVideoView) itemView.findViewById(R.id.video_view);
            playBtn = (ImageView) itemView.findViewById(R.id.img_play);
            nicknameView = (TextView) itemView.findViewById(R.id.syText);
            introView = (TextView) itemView.findViewById(R.id.syTextIntext);
            gameLayout = (RelativeLayout) itemView.findViewById(R.id.syeGameLyouat);
            gameIcon = (ImageView) itemView.findViewById(R.id.gameSyIcon);
            gameNameView = (MarqueeText) itemView.findViewById(R.id.syegameName);
            avatarImage = (CircleImageView) itemView.findViewById(R.id.syegrenIconImage);
            followBtn = (ImageView) itemView.findViewById(R.id.syegrenJiaH);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.DzanLayout);
            likeIcon = (ImageView) itemView.findViewById(R.id.syImgeODzan);
            likeCountView = (TextView) itemView.findViewById(R.id.syDzanText);
            payLayout = (LinearLayout) itemView.findViewById(R.id.YUELyout);
            payIcon = (ImageView) itemView.findViewById(R.id.syImgeOYUE);
            payCountView = (TextView) itemView.findViewById(R.id.syYUEText);
            shareIcon = (ImageView) itemView.findViewById(R.id.syImgeOFxiang);
            shareCountView = (TextView) itemView.findViewById(R.id.syFxiangText);
            rewardLayout = (LinearLayout) itemView.findViewById(R.id.DSLayout);
            rewardLikeIcon = (ImageView) itemView.findViewById(R.id.DSImgeODzan);
        }

    }
}
