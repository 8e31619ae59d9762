/*
 * Renders a ranked list of games in a RecyclerView: rows are numbered from 1, the top three get a
 * different colour, and each row shows an icon, the score as stars and a horizontal tag strip.
 * Each row wires three kinds of clicks. A tag opens FxCKGDActivity for that label. The row body
 * opens a detail screen chosen by the game's type. The badge pops up an image above itself that
 * either launches the installed package or starts the download path. That path checks the
 * DatabaseManager record first and installs or launches from it when it can; otherwise
 * uploadGameData posts a download record, saves a DownloadInfo locally and opens
 * GameXqingActivity.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.database.DatabaseManager;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.download.DownloadInfo;
import com.game.wanq.player.view.FxCKGDActivity;
import com.game.wanq.player.view.GameXqingActivity;
import com.game.wanq.player.view.PHangCshangActivity;
import com.game.wanq.player.view.whget.FxgdHorizontalScrollView;
import com.game.wanq.player.view.whget.RatingBarView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

/**
 * 排行(榜)
 */
public class PhangRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TGame> games;
    /**
     * Local store of download records, read before a download starts and written once the server
     * accepts one.
     */
    private DatabaseManager dao;

    public PhangRecycleAdapter(Context context, List<TGame> games) {
        this.context = context;
        this.games = games;
        this.dao = DatabaseManager.getInstance(context);
    }

    /**
     * skipClick lives in the holder, so when rows are recycled it stays with the view rather than
     * the game.
     */
    private class PhangViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView cover;
        private TextView rankText;
        private TextView name;
        private TextView ratingText;
        private ImageView icon;
        private ImageView badge;
        private RatingBarView ratingBar;
        private FxgdHorizontalScrollView tagScroll;
        private LinearLayout detailLayout;
        /**
         * While true, the next install tap from the popup only resets it to false and does nothing
         * else.
         */
        private boolean skipClick;

        public PhangViewHolder(View itemView) {
            super(itemView);
            // 初始化控件
            icon = (ImageView) itemView.findViewById(R.id.phangicon);
            name = (TextView) itemView.findViewById(R.id.phangname);
            ratingBar = (RatingBarView) itemView.findViewById(R.id.phangbarview);
            ratingText = (TextView) itemView.findViewById(R.id.phangbartext);
            tagScroll = (FxgdHorizontalScrollView) itemView.findViewById(R.id.phangscrollview);
            detailLayout = (LinearLayout) itemView.findViewById(R.id.phanglint);
            rankText = (TextView) itemView.findViewById(R.id.phangid);
            cover = (CircleImageView) itemView.findViewById(R.id.phangchangs);
            badge = (ImageView) itemView.findViewById(R.id.phangsandian);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhangRecycleAdapter.PhangViewHolder(LayoutInflater.from(context).inflate(R.layout.wanq_phang_items_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast needs no check because onCreateViewHolder only creates PhangViewHolder.
        this.bindGameItem((PhangRecycleAdapter.PhangViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return this.games == null ? 0 : this.games.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // A span size equal to the span count puts one item on each row; other layout managers are
        // not changed.
        if (manager instanceof GridLayoutManager) {//网格布局下每个条目占据一整行
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    //绑定游戏条目数据
    private void bindGameItem(final PhangRecycleAdapter.PhangViewHolder holder, final int position) {
        final TGame game = this.games.get(position);
        // Type 1 uses the circular view and every other type the square one. INVISIBLE keeps the
        // hidden view's space so rows line up, and both branches set both views because holders
        // are recycled.
        if (game.type == 1) {
            holder.icon.setVisibility(View.INVISIBLE);
            holder.cover.setVisibility(View.VISIBLE);
            Glide.with(this.context)//使用Glide加载图标
                    .load(game.icon)
                    .priority(Priority.HIGH)
                    .into(holder.cover);
        } else {
            holder.cover.setVisibility(View.INVISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            Glide.with(this.context)//使用Glide加载图标
                    .load(game.icon)
                    .priority(Priority.HIGH)
                    .into(holder.icon);
        }

        // Positions 0 to 2 get the highlight colour; the shown rank is position + 1, so position 0
        // displays 1.
        if (position<3){
            holder.rankText.setTextColor(this.context.getResources().getColor(R.color.color_juhuang));
            holder.rankText.setText((position + 1) + "");
        }else {
            holder.rankText.setTextColor(this.context.getResources().getColor(R.color.color_shuise));
            holder.rankText.setText((position + 1) + "");
        }

        holder.name.setText(game.name);
        holder.ratingText.setText("" + game.score);
        // The star bar gets half the score: 7 becomes the string "3.5" and then 3.5f. ratingText
        // above keeps the unhalved value.
        holder.ratingBar.setStarMark(Float.parseFloat("" + game.score / 2.0));
        holder.ratingBar.setMarkOk(false);//设置评分是否可点击
        // A null labelList makes size() throw; the catch then hides the strip, so no tags from a
        // previous row stay visible.
        try {
            LabelAdapter adaper = new LabelAdapter(this.context, game.labelList);
            holder.tagScroll.setAdapter(adaper, game.labelList.size());
            holder.tagScroll.setVisibility(View.VISIBLE);
            holder.tagScroll.setOnItemClickListener(new FxgdHorizontalScrollView.OnItemClickListener() {//标签点击事件监听
                @Override
                public void onItemClick(View view, int position) {
                    Intent i = new Intent(PhangRecycleAdapter.this.context, FxCKGDActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("bqianPID", game.labelList.get(position).pid);
                    i.putExtra("bqianName", game.labelList.get(position).name);
                    PhangRecycleAdapter.this.context.startActivity(i);//跳转到标签对应的游戏列表
                }
            });
        } catch (Exception e) {
            holder.tagScroll.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }

        // Each tap builds a new PopupWindow around a new ImageView, and the installed check runs
        // at tap time rather than at bind time.
        holder.badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageView image = new ImageView(context);

                final PopupWindow popupWindow = new PopupWindow(image, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                boolean installed = isPackageInstalled(game.pkgname);
                image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), installed ? R.mipmap.dakai : R.mipmap.anzhuang));
                // measure(0, 0) passes an UNSPECIFIED spec both ways, so the image reports the
                // bitmap's natural size, which is needed to place the popup before layout.
                image.measure(0, 0);
                int measuredWidth = image.getMeasuredWidth();
                int measuredHeight = image.getMeasuredHeight();
                int[] location = new int[2];
                // A background drawable, together with outside-touchable and focusable, lets a
                // touch outside the popup or the back key dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                v.getLocationOnScreen(location);
                popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                // Centres the image over the badge with its bottom at the badge's top: a badge at
                // x=600 and 40 wide with a 100-wide image gives x = 600 + 20 - 50 = 570, and y is
                // the badge top minus the image height.
                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - measuredWidth / 2, location[1] - (measuredHeight));
                if (installed) {//已安装
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            AppUtils.getInstance(context).launchApp(game.pkgname);
                        }
                    });
                } else {
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            // Only games with subscribe == 1 and a non-empty url go further; for
                            // the rest the tap just closes the popup.
                            if (game.subscribe == 1 && !TextUtils.isEmpty(game.url)) {
                                if (!holder.skipClick) {
                                    // Checking the local record first means a finished download is
                                    // installed or opened instead of fetched again.
                                    DownloadInfo load = dao.findGame(game.pid);
                                    if (load != null) {
                                        if (load.type == 2) {//已下载，安装
                                            AppUtils.getInstance(context).installApk(load.filePath);
                                            return;
                                        } else if (load.type == 3) {//已安装，打开
                                            // The record says installed, but the package is
                                            // checked again; if it is absent, nothing opens and no
                                            // new download starts.
                                            if (isPackageInstalled(game.pkgname)) {
                                                AppUtils.getInstance(context).launchApp(game.pkgname);
                                            }
                                            return;
                                        }
                                    }
                                    // With no usable record, reports the download to the server
                                    // with type 1 and updateUI false, so the callback saves a
                                    // record and opens the detail screen.
                                    uploadGameData(game, 1, game.pid, "", false, false);
                                } else {
                                    holder.skipClick = false;
                                }
                            }

                        }
                    });
                }
            }
        });

        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 0 opens GameXqingActivity with gameid; every other type, including 1,
                // opens PHangCshangActivity with cshangid.
                if (game.type == 0) {
                    Intent intent = new Intent(PhangRecycleAdapter.this.context, GameXqingActivity.class);
                    intent.putExtra("gameid", game.pid);
                    PhangRecycleAdapter.this.context.startActivity(intent);
                } else {
                    Intent intent = new Intent(PhangRecycleAdapter.this.context, PHangCshangActivity.class);
                    intent.putExtra("cshangid", game.pid);
                    PhangRecycleAdapter.this.context.startActivity(intent);
                }
            }
        });
    }

    /* 上传下载记录 */
    private void uploadGameData(final TGame bean, final int type, final String pid, final String remark, final boolean updateUI, final boolean backJump) {
        // Errors while building or sending the request are only printed, and the user gets no
        // feedback.
        try {
            HttpClient.getInstance(context)
                    .post("http://api.example/api/tdownloadApi/uploadData",
                            RequestParams.getInstance(context).uploadDataParams(type, pid, remark, updateUI, backJump),
                            new ResponseCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        // A result of 1 ends here with nothing saved or opened;
                                        // getInt throws when result is missing, and the catch
                                        // takes over.
                                        int result = object.getInt("result");
                                        if (result == 1) {
                                            return;
                                        }
                                        // The badge flow always passes false, so the server's
                                        // datas.pid becomes the download id stored in the local
                                        // record.
                                        if (updateUI == false) {
                                            JSONObject data = object.getJSONObject("datas");
                                            String downloadID = data.getString("pid");
                                            // Holds the game pid, the values 1 and 1, the icon,
                                            // the name, the score as text, the url, the package
                                            // name, an empty string and the server's download id,
                                            // in that order.
                                            DownloadInfo downloadInfo = new DownloadInfo(
                                                    bean.pid, 1, 1,
                                                    bean.icon, bean.name, bean.score + "",
                                                    bean.url, bean.pkgname, "", downloadID);
                                            //保存下载记录
                                            dao.saveGame(downloadInfo);

                                            // No FLAG_ACTIVITY_NEW_TASK is added here, so context
                                            // must be one that can start activities directly.
                                            Intent intent = new Intent(context, GameXqingActivity.class);
                                            intent.putExtra("gameid", bean.pid);
                                            context.startActivity(intent);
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

    /**
     * Scans the full installed-package list on every call; a null or empty name returns false
     * without asking the PackageManager.
     */
    private boolean isPackageInstalled(String packageName) {
        boolean installed = false;
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pm = context.getPackageManager();
            // Flags 0 request only basic PackageInfo, which is enough to compare package names.
            List<PackageInfo> pis = pm.getInstalledPackages(0);
            for (PackageInfo pi : pis) {
                if (packageName.equals(pi.packageName)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }
}
