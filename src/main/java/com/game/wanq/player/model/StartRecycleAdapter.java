/*
 * Feeds a RecyclerView with a list of user records. Each record is drawn in one of two layouts,
 * picked by its type field, and filled with avatar, name, ID, intro and fan count. A tap on an
 * avatar passes the record to the ItemClickListener. A tap on the follow button sends a follow
 * request, unless no user ID is stored or the record is the stored user. Every bind resets the
 * follow button and asks the server for the follow state, and the network callbacks pass their
 * results to the shared handler, which updates the button. Set the listener before holders are
 * created, because each holder keeps the listener it was given.
 */
package com.game.wanq.player.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.bean.TUsersSuper;
import com.game.wanq.player.model.bean.UserRelNumber;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.GrenActivity;
import com.game.wanq.player.view.whget.UImHorizontalScrollView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

public class StartRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; records
     * with type 0 get TYPE_1 and all others get TYPE_2.
     */
    private static final int TYPE_1 = 0xFF00;
    private static final int TYPE_2 = 0xFF01;


    /**
     * Only holders created after this call get the new listener, because each holder copies this
     * field once in its constructor.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ItemClickListener itemClickListener;
    private Context context;
    private LayoutInflater inflater;
    private List<TUsersSuper> users;
    private PrefsHelper prefs;
    private AppUtils appUtils;
    private boolean longScreen;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 3 comes from checkFollowState and code 4 from followUser; any other code is
            // ignored.
            switch (msg.what) {
                // Sent by checkFollowState: obj holds the follow button and the token of that
                // request; the button is shown as followed only if its tag is still that token.
                case 3:
                    Object[] state = (Object[]) msg.obj;
                    if (((TextView) state[0]).getTag() == state[1]) {
                        ((TextView) state[0]).setSelected(true);
                        ((TextView) state[0]).setText("已添加");
                    }

                    break;
                // Sent by followUser: obj holds the follow button of that request and the server
                // message, which is toasted.
                case 4:
                    Object[] reply = (Object[]) msg.obj;
                    TextView t1 = (TextView) reply[0];
                    Toast.makeText(context, reply[1].toString(), Toast.LENGTH_SHORT).show();
                    // A reply message containing 取消 is taken as an unfollow and resets the button
                    // to +好友; any other message marks the button as added.
                    if (reply[1].toString().contains("取消")) {
                        t1.setSelected(false);
                        t1.setText("+好友");
                    } else {
                        t1.setSelected(true);
                        t1.setText("已添加");
                    }
                    break;
            }
        }
    };

    public StartRecycleAdapter(Context context, List<TUsersSuper> users) {
        super();
        // The application context is kept instead of the given one, and it serves inflation, Glide
        // loads, toasts and the singletons fetched below.
        this.context = context.getApplicationContext();
        this.users = users;
        this.inflater = LayoutInflater.from(this.context);
        prefs = PrefsHelper.getInstance(this.context);
        appUtils = AppUtils.getInstance(this.context);
        longScreen = appUtils.isLongScreen();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so type 0 records inflate the big layout and
        // all other records inflate the small one.
        switch (viewType) {
            case TYPE_1:
                return new BigViewHolder(inflater.inflate(R.layout.wanq_geren_start_itemda, parent, false), itemClickListener);
            case TYPE_2:
                return new SmallViewHolder(inflater.inflate(R.layout.wanq_geren_start_itemxiao, parent, false), itemClickListener);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BigViewHolder) {
            bindBigItem((BigViewHolder) holder, position);
        } else if (holder instanceof SmallViewHolder) {
            bindSmallItem((SmallViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, but the other methods index the list without this
        // check.
        return users == null ? 0 : users.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the record's type field decides the layout; its position plays no part.
        if (users.get(position).type == 0) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager is adjusted. Every position spans the full span count, so a
        // grid of three columns still shows one item per row. Other layout managers are left as
        // they are.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    /**
     * Fills a big-layout holder from the record at this position. Listeners are set again on every
     * bind because holders are reused, and each closure captures this bind's record and holder.
     */
    private void bindBigItem(final BigViewHolder t, int position) {
        final TUsersSuper bean = this.users.get(position);
        t.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t.listener.onItemClick(bean);
            }
        });

        /**判断是否已关注**/
        checkFollowState(bean.pid, t.followButton);

        // With no stored user ID the tap opens GrenActivity, and with a stored ID equal to the
        // record's uid it shows a toast. Otherwise it calls followUser with type 0 and this
        // button. The stored ID is read at tap time, so a login after binding takes effect.
        t.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    if (!TextUtils.equals(bean.uid, prefs.getString(prefs.userIdKey, ""))) {
                        followUser(0, bean.uid, t.followButton);
                    } else {
                        Toast.makeText(context, "不能自己关注自己.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                }
            }
        });

        // Caches the avatar on disk with DiskCacheStrategy.ALL and loads it at high priority
        // straight into the avatar view.
        Glide.with(this.context)
                .load(bean.uicon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(t.avatar);
        t.nameView.setText(bean.uname);

        UserRelNumber userRelNumber = bean.userRelNumber;
        if (userRelNumber != null) {
            // The fan count is shown only when the record has relation numbers. Otherwise the text
            // is cleared, so a reused holder shows no old count.
            t.fansView.setText("" + userRelNumber.fansNumber);
        } else {
            t.fansView.setText("");
        }

        // A uid longer than five characters shows only its last six: uid 1234567890 gives ID
        // 567890. A uid of one to five characters shows whole, so 12345 gives ID 12345, and a null
        // or empty uid clears the text.
        if (!TextUtils.isEmpty(bean.uid) && bean.uid.length() > 5) {
            t.idView.setText("ID " + bean.uid.substring(bean.uid.length() - 6, bean.uid.length()));
        } else if (!TextUtils.isEmpty(bean.uid)) {
            t.idView.setText("ID " + bean.uid);
        } else {
            t.idView.setText("");
        }
        // Cleared rather than left alone, so a recycled holder does not keep the previous record's
        // intro.
        if (!TextUtils.isEmpty(bean.uintro)) {
            t.introView.setText(bean.uintro);
        } else {
            t.introView.setText("");
        }
    }

    /**
     * Fills a small-layout holder the same way as bindBigItem. It also adds a rank icon for
     * positions 1 and 2 and a horizontal strip of the record's images.
     */
    private void bindSmallItem(final SmallViewHolder h, int position) {

        final TUsersSuper bean = this.users.get(position);
        h.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                h.listener.onItemClick(bean);
            }
        });
        checkFollowState(bean.pid, h.followButton);

        h.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    if (!TextUtils.equals(bean.uid, prefs.getString(prefs.userIdKey, ""))) {
                        followUser(0, bean.uid, h.followButton);
                    } else {
                        Toast.makeText(context, "不能自己关注自己.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtils.getInstance(context).startActivity2(GrenActivity.class);
                }
            }
        });
        // These are adapter positions, so a small item at position 1 gets paihangtwo and one at
        // position 2 gets paihangthere. Every other position, including 0, hides the icon.
        if (position == 1) {
            h.rankIcon.setVisibility(View.VISIBLE);
            h.rankIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.paihangtwo));
        } else if (position == 2) {
            h.rankIcon.setVisibility(View.VISIBLE);
            h.rankIcon.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.paihangthere));
        } else {
            h.rankIcon.setVisibility(View.GONE);
        }
        Glide.with(this.context)
                .load(bean.uicon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(h.avatar);
        h.nameView.setText(bean.uname);
        // Shows the first five characters of pid, so pid must be non-null and at least five
        // characters long here.
        h.idView.setText("star player id:" + bean.pid.substring(0, 5));

        h.introView.setText(bean.uintro);

        UserRelNumber userRelNumber = bean.userRelNumber;
        if (userRelNumber != null) {
            h.fansView.setText("" + userRelNumber.fansNumber);
        } else {
            h.fansView.setText("");
        }

        // userImage must not be null. An empty list hides the strip.
        if (!bean.userImage.isEmpty()) {
            h.imageScroll.setVisibility(View.VISIBLE);
            // A new ImageAdapter is made on every bind and stored in the holder, and the strip
            // receives the image count along with it.
            h.imageAdapter = new ImageAdapter(this.context, bean.userImage);
            h.imageScroll.setAdapter(h.imageAdapter, bean.userImage.size());
            h.imageScroll.setOnItemClickListener(new UImHorizontalScrollView
                    .ItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                }
            });
        } else {
            h.imageScroll.setVisibility(View.GONE);
        }


    }

    /**
     * Called with the TUsersSuper record whose avatar was tapped, passed as Object.
     */
    public interface ItemClickListener {
        void onItemClick(Object obj);
    }

    /**
     * Holds the views of the big layout, looked up once when the holder is created, together with
     * the listener given at that time.
     */
    private class BigViewHolder extends RecyclerView.ViewHolder {

        private ItemClickListener listener;

        private CircleImageView avatar;
        private TextView nameView;
        private TextView idView;
        private TextView introView;
        private TextView titleView;
        private TextView fansView;
        private TextView followButton;
        private ImageView badgeIcon;

        private BigViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            this.listener = listener;

            avatar = (CircleImageView) itemView.findViewById(R.id.startusericon);
            followButton = (TextView) itemView.findViewById(R.id.startdaJiaH);
            nameView = (TextView) itemView.findViewById(R.id.startUsername);
            idView = (TextView) itemView.findViewById(R.id.startuserid);
            introView = (TextView) itemView.findViewById(R.id.usercontext);
            titleView = (TextView) itemView.findViewById(R.id.startTitle);
            fansView = (TextView) itemView.findViewById(R.id.fenshi);
            badgeIcon = (ImageView) itemView.findViewById(R.id.panghOneImge);


        }
    }

    /**
     * Holds the views of the small layout; imageAdapter is replaced on each bind whose record has
     * images.
     */
    private class SmallViewHolder extends RecyclerView.ViewHolder {
        private UImHorizontalScrollView imageScroll;
        private ImageAdapter imageAdapter;

        private ItemClickListener listener;

        private CircleImageView avatar;
        private TextView nameView;
        private TextView idView;
        private TextView introView;
        private TextView fansView;
        private TextView followButton;
        private ImageView rankIcon;

        private SmallViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            this.listener = listener;

            avatar = (CircleImageView) itemView.findViewById(R.id.startusericon);

            followButton = (TextView) itemView.findViewById(R.id.startxiaoJiaH);

            nameView = (TextView) itemView.findViewById(R.id.startUsername);

            idView = (TextView) itemView.findViewById(R.id.startuserid);

            introView = (TextView) itemView.findViewById(R.id.usercontext);

            fansView = (TextView) itemView.findViewById(R.id.fenshi);

            imageScroll= (UImHorizontalScrollView) itemView.findViewById(R.id.userimagesAll);

            rankIcon = (ImageView) itemView.findViewById(R.id.panghTHImge);

        }
    }

    /**
     * Sends a follow request for uid with the given type; callers here always pass 0. The button
     * is sent with the reply so the handler can update this button once the reply arrives.
     */
    private void followUser(int type, String uid, final TextView view) {
        // Errors thrown while building or sending the request are printed and dropped, and
        // onFailure does nothing. In those cases the button keeps its state and no toast appears.
        try {
            HttpClient.getInstance(this.context)
                    .post("http://app.example/api/tusersApi/updateUserRel", RequestParams.getInstance(this.context).userRelParams(type, uid), new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A result of 1 posts nothing, so the button keeps its look and no
                                // toast appears; only other results reach the handler.
                                if (jsonObject.getInt("result") == 1) {
                                } else {
                                    Message msg = Message.obtain();
                                    msg.obj = new Object[]{view, jsonObject.getString("msg")};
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
     * Resets view to the +好友 look, then asks the server for the follow state of uId using type 0
     * parameters. view must be a TextView, since it is cast to one. A later bind of the same view
     * replaces its tag, so the handler drops a reply meant for the earlier bind.
     */
    private void checkFollowState(String uId, final View view) {
        // A fresh object for each call, which the handler compares by identity with the view's
        // tag.
        final Object token = new Object();
        view.setTag(token);
        // Reset first, so a recycled button does not show the previous record's state while the
        // request is pending.
        view.setSelected(false);
        ((TextView) view).setText("+好友");
        try {
            HttpClient.getInstance(this.context)
                    .post("http://app.example/api/tusersApi/findUserRelState", RequestParams.getInstance(this.context).userRelParams(0, uId), new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A result of 1 posts nothing and leaves the button in its reset,
                                // not-followed state.
                                if (jsonObject.getInt("result") == 1) {
                                } else {
                                    // A non-1 result whose msg is anything other than "未关注" counts
                                    // as followed. The followed state is cleared when the button is bound.
                                    if (!jsonObject.getString("msg").equals("未关注")) {
                                        Message msg = Message.obtain();
                                        msg.obj = new Object[]{view, token};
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
}
