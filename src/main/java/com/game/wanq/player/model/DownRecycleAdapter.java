/*
 * Backs the downloads list: each row shows a saved DownloadInfo and, depending on its type, either
 * a live progress view or an icon. Rows of type 1 start their download when bound, and startedUrls
 * keeps a rebind of a recycled row from starting the same URL twice. startDownload first posts to
 * the server and reads a pid from the reply. It then hands the URL to DownloadManager with an
 * observer that drives both the row's progress view and a notification on the "chat" channel. On
 * completion it posts again with bfile true, launches the APK install, switches the row to the
 * install icon and stores type 2 with the file path through the database record.
 */
package com.game.wanq.player.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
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
import com.game.wanq.player.database.DatabaseManager;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.download.DownloadInfo;
import com.game.wanq.player.utils.download.DownloadManager;
import com.game.wanq.player.utils.download.DownloadObserver;
import com.game.wanq.player.view.GameXqingActivity;
import com.game.wanq.player.view.whget.DownFView;
import com.game.wanq.player.view.whget.RatingBarView;
import com.wanq.create.player.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * 用于我的下载列表
 */
public class DownRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<DownloadInfo> items;
    private OnItemClickListener itemClickListener;
    private DatabaseManager databaseHelper;
    private DownloadManager downloadManager;
    /**
     * Assigned only inside startDownload's reply handler, before the download observer that uses
     * it is created.
     */
    private NotificationManager notificationManager;
    /**
     * The observer inside startDownload declares its own currentTask, so the lookups and updates
     * there go to that variable, not to this field.
     */
    private DownloadInfo currentTask;
    /**
     * URLs whose download this adapter has started; Set.add returning false is what stops a repeat
     * start. An entry is removed when the user taps the progress view or when the server reply
     * cannot be handled.
     */
    private final Set<String> startedUrls = new HashSet<>();

    public DownRecycleAdapter(Context context, List<DownloadInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
        databaseHelper = DatabaseManager.getInstance(this.context);
        downloadManager = DownloadManager.getInstance(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout; passing false leaves attaching the view to the
        // RecyclerView.
        return new DownViewHolder(inflater.inflate(R.layout.wanq_down_items_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // onCreateViewHolder only ever builds a DownViewHolder, so the cast holds for every row.
        bindItem((DownViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of failing.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager is changed: every position spans all columns, so the grid shows
        // one item per row.
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    private void bindItem(DownViewHolder holder, final int position) {
        final DownloadInfo info = items.get(position);
        Glide.with(context).load(info.gameicon).priority(Priority.HIGH).into(holder.icon);
        holder.nameText.setText(info.gameName);
        // gameScore is a numeric string halved for the star bar, e.g. "8.6" gives 4.3 stars; a
        // non-numeric score throws NumberFormatException here.
        holder.ratingBar.setStarMark(Float.parseFloat(info.gameScore) / 2);
        holder.ratingBar.setMarkOk(false);
        holder.scoreText.setText(info.gameScore);
        // Holders are recycled, so the icon, label and progress visibility are reset before the
        // type-specific branch below changes them.
        holder.typeIcon.setVisibility(View.VISIBLE);
        holder.itemView.findViewById(R.id.downBtnTypeText).setVisibility(View.VISIBLE);
        holder.progressView.setVisibility(View.GONE);
        // Type 1 swaps the icon and label for the progress view.
        if (info.type == 1) {
            holder.typeIcon.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.downBtnTypeText).setVisibility(View.GONE);
            holder.progressView.setVisibility(View.VISIBLE);
            // add is true only the first time this URL is seen, so later binds of the same row
            // just show the progress view. Any earlier task for the URL is cancelled before a
            // fresh one starts with ty 1, an empty onlyKey, bfile false and isUpdate false.
            if (startedUrls.add(info.gameUrl)) {
                downloadManager.cancelDownload(info.gameUrl);
                startDownload(holder, new TGame(info.pid, info.gameName, info.gameicon, Double.parseDouble(info.gameScore), info.gameUrl
                        , info.filePack), 1, info.pid, "", false, false);
            }
            // Tapping the progress bar cancels the download and forgets the URL, so a later bind
            // or an icon tap can start it again.
            holder.progressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadManager.cancelDownload(info.gameUrl);
                    startedUrls.remove(info.gameUrl);
                    holder.progressView.setVisibility(View.GONE);
                    holder.typeIcon.setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.downBtnTypeText).setVisibility(View.VISIBLE);
                }
            });
        } else if (info.type == 2) {
            // Type 2 shows the same icon that onComplete sets once a file has finished
            // downloading.
            holder.typeIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.anzhuanga));
        } else {
            // Other types show the open icon when the package is on the device, otherwise the icon
            // that came with the inflated layout.
            if (isInstalled(info.filePack)) {
                holder.typeIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.open));
            } else {
                holder.typeIcon.setImageDrawable(holder.defaultTypeIcon);
            }
        }
        // Click handlers are attached only when a listener was set before this bind; rows bound
        // earlier get none. The position is read from the holder at click time, not captured at
        // bind.
        if (itemClickListener != null) {
            holder.badgeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
            holder.typeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a type 1 row the icon is visible only after a cancel, so tapping it
                    // marks the URL started and restarts the download the same way the bind does.
                    if (info.type == 1) {
                        startedUrls.add(info.gameUrl);
                        downloadManager.cancelDownload(info.gameUrl);
                        startDownload(holder, new TGame(info.pid, info.gameName, info.gameicon, Double.parseDouble(info.gameScore), info.gameUrl
                                , info.filePack), 1, info.pid, "", false, false);
                        holder.typeIcon.setVisibility(View.GONE);
                        holder.itemView.findViewById(R.id.downBtnTypeText).setVisibility(View.GONE);
                        holder.progressView.setVisibility(View.VISIBLE);
                    } else {
                        itemClickListener.onItemClick(v, holder.getLayoutPosition());

                    }
                }
            });
        }
    }

    /**
     * defaultTypeIcon is read from the freshly inflated layout before any bind replaces the
     * drawable, so bindItem can put it back on recycled rows.
     */
    private class DownViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon, badgeView, typeIcon;
        private TextView nameText, scoreText;
        private RatingBarView ratingBar;
        private DownFView progressView;
        private Drawable defaultTypeIcon;

        public DownViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.downicon);
            nameText = view.findViewById(R.id.downname);
            ratingBar = view.findViewById(R.id.downbarview);
            scoreText = view.findViewById(R.id.downbartext);
            badgeView = view.findViewById(R.id.downsandian);
            typeIcon = view.findViewById(R.id.downBtnType);
            defaultTypeIcon = typeIcon.getDrawable();
            progressView = view.findViewById(R.id.downXzJdu);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A null or empty package name returns false without querying; otherwise it scans the
     * installed package list for an exact name match.
     */
    private boolean isInstalled(String pkName) {
        if (TextUtils.isEmpty(pkName)) return false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pack = pm.getInstalledPackages(0);
        for (int i = 0; i < pack.size(); i++) {
            PackageInfo p = pack.get(i);
            if (pkName.equals(p.packageName)) return true;
        }
        return false;
    }


    /**
     * Builds the placeholder content intent that a notification carries until onSubscribe replaces
     * it with one that opens GameXqingActivity.
     */
    private PendingIntent createPendingIntent(int flags) {
        return PendingIntent.getActivity(context, 1, new Intent(), flags);
    }
    /**
     * ty, pid, onlyKey, bfile and isUpdate only feed uploadDataParams. A call with bfile false
     * starts the download. onComplete makes a second call with bfile true and the server pid as
     * onlyKey, and that call only parses the reply. The outer catch handles exceptions thrown
     * while the request is being set up.
     */
    public void startDownload(final DownViewHolder holder, final TGame game, final int ty, final String pid
            , String onlyKey, final boolean bfile, final boolean isUpdate) {
        try {
            HttpClient.getInstance(context).post("http://downloads.example/api/tdownloadApi/uploadData"
                    , RequestParams.getInstance(context).uploadDataParams(ty, pid
                            , onlyKey, bfile, isUpdate)
                    , new ResponseCallback() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.O)
                        public void onSuccess(String response) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                // A result of 1 ends here: no download starts, the row keeps its
                                // progress view and the URL stays in startedUrls.
                                if (obj.getInt("result") == 1) {
                                    return;
                                }
                                if (!bfile) {

                                    // The server's pid is passed to the observer and reused as
                                    // onlyKey on completion; a missing "datas" or "pid" throws
                                    // JSONException, which the catch below turns into a row reset.
                                    final String spid = obj.getJSONObject("datas").getString("pid");
                                    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // The builder is shared by every observer callback below,
                                    // which keep updating and re-posting it.
                                    final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "chat");
                                    builder.setContentIntent(createPendingIntent(Notification.FLAG_AUTO_CANCEL))
                                            .setTicker("测试通知来啦")
                                            .setWhen(System.currentTimeMillis())
                                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                            .setOngoing(false)
                                            .setSmallIcon(R.mipmap.icon);
                                    // On Android O and later, if the "chat" channel exists but the
                                    // user has set it to IMPORTANCE_NONE, the channel settings
                                    // screen opens and a toast is shown; the download starts
                                    // either way.
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                        NotificationChannel channel = notificationManager.getNotificationChannel("chat");
                                        if (channel != null) {
                                            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                                                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                                                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                                                context.startActivity(intent);
                                                Toast.makeText(context, "请手动将通知打开", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                    // inside the observer, game, context, dao and fileInfo are the observer's own fields
                                    downloadManager.download(game.url, new DownloadObserver(context, game, spid) {
                                        private DownloadInfo currentTask;

                                        @Override
                                        public void onNext(Object o) {
                                            // Each emitted item is a DownloadInfo and goes
                                            // straight to setFileInfo.
                                            setFileInfo((DownloadInfo) o);
                                        }

                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            super.onSubscribe(d);
                                            // The saved record is looked up by package name.
                                            // Notifications are posted only when it exists, with
                                            // its _id as both the notification id and the
                                            // PendingIntent request code, so each game has its own
                                            // notification and tap target.
                                            currentTask = dao.findGame(game.pkgname);
                                            if (currentTask != null) {
                                                builder.setContentTitle("[正在下载]" + game.name);
                                                builder.setContentText(game.intro);
                                                builder.setAutoCancel(true);
                                                builder.setWhen(System.currentTimeMillis());
                                                Intent intent = new Intent(context, GameXqingActivity.class);
                                                intent.putExtra("gameid", currentTask.pid);
                                                PendingIntent contextIntent = PendingIntent.getActivity(context, currentTask._id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                                builder.setContentIntent(contextIntent);
                                                notificationManager.notify(currentTask._id, builder.build());
                                            }
                                        }

                                        @Override
                                        public void setFileInfo(DownloadInfo file) {
                                            super.setFileInfo(file);
                                            // Progress is truncated to an int, e.g. 42.7 becomes
                                            // 42; values above 100 update neither the bar nor the
                                            // notification.
                                            int per = (int) file.getProgress();
                                            if (per <= 100) {
                                                holder.progressView.setProgress(per);
                                                if (currentTask != null) {
                                                    builder.setProgress(100, per, false);
                                                    builder.setContentText((per + "%  " + game.name));
                                                    notificationManager.notify(currentTask._id, builder.build());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onComplete() {
                                            super.onComplete();

                                            // Only when fileInfo is set does completion send the
                                            // second upload call, start the install from the file
                                            // path and show the install icon.
                                            if (fileInfo != null) {
                                                startDownload(holder, game, 1, game.pid, spid, true, false);
                                                AppUtils.getInstance(context).installApk(fileInfo.getFilePath());
                                                holder.typeIcon.setVisibility(View.VISIBLE);
                                                holder.itemView.findViewById(R.id.downBtnTypeText).setVisibility(View.VISIBLE);
                                                holder.progressView.setVisibility(View.GONE);
                                                holder.typeIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.anzhuanga));
                                                // Saving type 2 with the file path makes the next
                                                // bind of this row take the install-icon branch
                                                // instead of starting another download.
                                                if (currentTask != null) {
                                                    currentTask.type = 2;
                                                    currentTask.Dtype = 0;
                                                    currentTask.filePath = fileInfo.getFilePath();

                                                    dao.updateGame(currentTask, currentTask.pid);
                                                }

                                            }

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            // The progress notification is cancelled and re-posted
                                            // under the same id with the failure title; the row
                                            // itself keeps its progress view.
                                            if (currentTask != null) {
                                                builder.setContentTitle("[下载失败]" + game.name);
                                                builder.setAutoCancel(true);
                                                builder.setWhen(System.currentTimeMillis());
                                                notificationManager.cancel(currentTask._id);
                                                notificationManager.notify(currentTask._id, builder.build());
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any failure while handling the reply forgets the URL and
                                // restores the icon, so tapping it can try again.
                                e.printStackTrace();
                                startedUrls.remove(game.url);
                                holder.progressView.setVisibility(View.GONE);
                                holder.typeIcon.setVisibility(View.VISIBLE);
                                holder.itemView.findViewById(R.id.downBtnTypeText).setVisibility(View.VISIBLE);
                            }
                        }

                        // A failed request does nothing, so the row keeps its progress view and
                        // the URL stays in startedUrls.
                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
