/*
 * Binds a list of TGame records to ranked rows in a RecyclerView, using one row layout whose
 * widgets are shown or hidden according to each record's type. onCreateViewHolder inflates an
 * ItemViewHolder and bindItem fills it with the rank, name, score and stars, the label strip, the
 * install state and the click handlers. A tap either launches an installed package, opens a detail
 * activity keyed by the record's pid, or toggles the follow button and posts the change through
 * updateUserRelation. When the server's result is not 1, its msg is passed to the Handler, which
 * shows it as a toast on the thread that created the adapter.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.FxCKGDActivity;
import com.game.wanq.player.view.GameXqingActivity;
import com.game.wanq.player.view.PHangCshangActivity;
import com.game.wanq.player.view.whget.FxgdHorizontalScrollView;
import com.game.wanq.player.view.whget.RatingBarView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

public class PhangbGameHorizontalScrollViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's only view type. getItemViewType returns it for every position, and
     * onCreateViewHolder builds a holder only for this value and returns null for any other.
     */
    private final int viewType = 0xFF00;
    private Context context;
    private List<TGame> games;
    /**
     * 显示服务器返回的提示信息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled. updateUserRelation sets obj to the server's msg string,
            // which toString turns into the toast text.
            switch (msg.what) {
                case 1:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * The list is held by reference. Changes the caller makes to it appear only after the adapter
     * is notified.
     */
    public PhangbGameHorizontalScrollViewAdapter(Context context, List<TGame> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case viewType:
                holder = createItemViewHolder(parent, type);
                break;
        }
        return holder;
    }

    private ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.wanq_phang_items_layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A holder of any other class is left unbound.
        if (holder instanceof ItemViewHolder) {
            bindItem((ItemViewHolder) holder, position);
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return games == null ? 0 : games.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Under a GridLayoutManager every position spans the full span count, so each row fills
        // the width as in a one-column list. Other layout managers are left as they are.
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
     * Looks up each row widget once per inflated view. Because holders are recycled across
     * positions, favorited carries the follow state of whichever record was last bound to this
     * holder.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private ImageView icon;
        private TextView nameText;
        private RatingBarView ratingBar;
        private FxgdHorizontalScrollView labelScroll;
        private TextView rankText;
        private TextView scoreText;
        private ImageView followButton;
        private LinearLayout labelContainer;
        private boolean favorited;
        private ImageView actionButton;

        private ItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.phangicon);
            nameText = (TextView) itemView.findViewById(R.id.phangname);
            ratingBar = (RatingBarView) itemView.findViewById(R.id.phangbarview);
            scoreText = (TextView) itemView.findViewById(R.id.phangbartext);
            labelScroll = (FxgdHorizontalScrollView) itemView.findViewById(R.id.phangscrollview);
            labelContainer = (LinearLayout) itemView.findViewById(R.id.phanglint);
            rankText = (TextView) itemView.findViewById(R.id.phangid);
            avatar = (CircleImageView) itemView.findViewById(R.id.phangchangs);
            actionButton = (ImageView) itemView.findViewById(R.id.phangsandian);
            followButton = (ImageView) itemView.findViewById(R.id.phcsguanzhu);
        }
    }

    private void bindItem(final ItemViewHolder viewHolder, final int position) {
        // With no records the row is left as inflated or as last bound.
        if (games == null || games.size() == 0) {
            return;
        }
        final TGame game = games.get(position);
        // Both branches set every toggled widget explicitly, because a recycled holder may last
        // have shown a record of the other type. Type 1 shows the round avatar and the follow
        // button. Every other type shows the square icon, the action button and the label strip.
        if (game.type == 1) {
            // Loads the icon URL into the avatar with only an error image (youxi_icon) and no
            // placeholder.
            Glide.with(context).load(game.icon)
                    .error(R.mipmap.youxi_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(viewHolder.avatar);

            viewHolder.actionButton.setVisibility(View.INVISIBLE);
            viewHolder.itemView.findViewById(R.id.phangsandianText).setVisibility(View.INVISIBLE);
            viewHolder.icon.setVisibility(View.INVISIBLE);
            viewHolder.labelScroll.setVisibility(View.INVISIBLE);
            viewHolder.followButton.setVisibility(View.VISIBLE);
            viewHolder.itemView.findViewById(R.id.phcsguanzhuText).setVisibility(View.VISIBLE);
            viewHolder.avatar.setVisibility(View.VISIBLE);

        } else {
            // Loads the same icon field into the square icon, using youxi_icon as both placeholder
            // and error image.
            Glide.with(context).load(game.icon)
                    .placeholder(R.mipmap.youxi_icon)
                    .error(R.mipmap.youxi_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(viewHolder.icon);
            viewHolder.avatar.setVisibility(View.INVISIBLE);

            viewHolder.actionButton.setVisibility(View.VISIBLE);
            viewHolder.itemView.findViewById(R.id.phangsandianText).setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.labelScroll.setVisibility(View.VISIBLE);
            viewHolder.followButton.setVisibility(View.INVISIBLE);
            viewHolder.itemView.findViewById(R.id.phcsguanzhuText).setVisibility(View.INVISIBLE);
        }

        // The rank is the adapter position plus one, so the list must already be in rank order.
        // Positions 0–2, shown as 1–3, use color_juhuang, and later ones use color_shuise. For
        // example, position 4 shows "5".
        if (position < 3) {
            viewHolder.rankText.setTextColor(context.getResources().getColor(R.color.color_juhuang));
            viewHolder.rankText.setText((position + 1) + "");
        } else {
            viewHolder.rankText.setTextColor(context.getResources().getColor(R.color.color_shuise));
            viewHolder.rankText.setText((position + 1) + "");
        }

        viewHolder.nameText.setText(game.name);

        viewHolder.scoreText.setText(game.score + "");

        // The star mark is half the score, so a score of 8 gives 4.0 and a score of 7 gives 3.5.
        // Passing the value through a string and Float.parseFloat turns the double into a float.
        viewHolder.ratingBar.setStarMark(Float.parseFloat((game.score / 2.0d) + ""));
        viewHolder.ratingBar.setMarkOk(false);

        // A failure while binding labels is only printed, and the rest of the row still binds.
        // When labelList is null, the scroll view keeps the adapter and listener from the holder's
        // previous record.
        try {
            if (game.labelList != null) {
                LabelNameAdapter labelAdapter = new LabelNameAdapter(context, game.labelList);
                viewHolder.labelScroll.setAdapter(labelAdapter, game.labelList.size());
                // This listener's position is the tapped label's index in labelList and shadows
                // the row position. That label's pid and name go to FxCKGDActivity as bqianPID and
                // bqianName. FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an
                // Activity.
                viewHolder.labelScroll.setOnItemClickListener(new FxgdHorizontalScrollView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent jumpToCKGD = new Intent(context, FxCKGDActivity.class);
                        jumpToCKGD.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        jumpToCKGD.putExtra("bqianPID", game.labelList.get(position).pid);
                        jumpToCKGD.putExtra("bqianName", game.labelList.get(position).name);
                        context.startActivity(jumpToCKGD);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The selected state of the action button shows whether pkgname is currently installed.
        if (isInstalled(game.pkgname)) {
            viewHolder.actionButton.setSelected(true);
        } else {
            viewHolder.actionButton.setSelected(false);
        }

        viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Install state is checked again at tap time, because the package may have been
                // added or removed since the row was bound. An installed package is launched
                // through AppUtils. Otherwise type 0 opens GameXqingActivity with the extra
                // gameid, and any other type opens PHangCshangActivity with the extra cshangid,
                // both set to pid.
                if (isInstalled(game.pkgname)) {
                    AppUtils.getInstance(context).launchApp(game.pkgname);
                } else {
                    if (game.type == 0) {
                        Intent jumpToGameDetailViewPage = new Intent(context, GameXqingActivity.class);
                        jumpToGameDetailViewPage.putExtra("gameid", game.pid);
                        context.startActivity(jumpToGameDetailViewPage);
                    } else {
                        Intent jumpToCshangDetailViewPage = new Intent(context, PHangCshangActivity.class);
                        jumpToCshangDetailViewPage.putExtra("cshangid", game.pid);
                        context.startActivity(jumpToCshangDetailViewPage);
                    }
                }
            }
        });

        // cstype 1 selects the follow button and sets favorited, and any other non-null value
        // clears both. A null cstype leaves the button and the flag as the recycled holder had
        // them.
        if (game.cstype != null) {
            if (game.cstype == 1) {
                viewHolder.followButton.setSelected(true);
                viewHolder.favorited = true;
            } else {
                viewHolder.followButton.setSelected(false);
                viewHolder.favorited = false;
            }
        }

        // Only type 1 rows react, which matches the branch that makes this button visible. The
        // button and favorited flip at once, before the server replies, and every tap posts
        // updateUserRelation with 0 and the record's pid.
        viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (game.type == 1) {
                    if (!viewHolder.favorited) {
                        viewHolder.followButton.setSelected(true);
                        viewHolder.favorited = true;
                        updateUserRelation(0, game.pid);
                    } else {
                        viewHolder.followButton.setSelected(false);
                        viewHolder.favorited = false;
                        updateUserRelation(0, game.pid);
                    }
                }
            }
        });

        // A tap on the label container opens the same detail screen as an action-button tap on an
        // uninstalled package, whatever the install state.
        viewHolder.labelContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (game.type == 0) {
                    Intent jumpToGameDetailViewPage = new Intent(context, GameXqingActivity.class);
                    jumpToGameDetailViewPage.putExtra("gameid", game.pid);
                    context.startActivity(jumpToGameDetailViewPage);
                } else {
                    Intent jumpToCshangDetailViewPage = new Intent(context, PHangCshangActivity.class);
                    jumpToCshangDetailViewPage.putExtra("cshangid", game.pid);
                    context.startActivity(jumpToCshangDetailViewPage);
                }
            }
        });
    }

    /**
     * 判断是否安装
     */
    private boolean isInstalled(String packageName) {
        boolean installedApp = false;

        // A null or empty package name returns false without querying. Otherwise the method walks
        // the full list from getInstalledPackages(0) and returns on the first exact match. It runs
        // on every bind and on every action-button tap.
        if (!TextUtils.isEmpty(packageName)) {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo info : packages) {
                if (packageName.equals(info.packageName)) {
                    return true;
                }
            }
        }
        return installedApp;
    }

    private void updateUserRelation(int t, String id) {
        try {
            String url = "http://service.example/api/tusersApi/updateUserRel";
            // Posts t and id, packaged by RequestParams.userRelParams, and parses the reply as
            // JSON. Result 1 needs no further action. Any other result sends msg to the handler as
            // what 1, so the toast is shown from the handler's thread whatever thread the callback
            // runs on. A missing key or bad JSON is only printed, and onFailure does nothing, so a
            // toggled follow button keeps its local state either way.
            HttpClient.getInstance(context).post(url, RequestParams.getInstance(context).userRelParams(t, id), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        int re = jo.getInt("result");
                        if (re == 1) {
                        } else {
                            Message message = Message.obtain();
                            message.obj = jo.getString("msg");
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String response) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
