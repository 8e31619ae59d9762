/*
 * Binds a list of TGame entries to rows that show an icon, name, score, star rating, a scrollable
 * label strip and a download button, and sends taps to other screens. getView reuses row views
 * through a ViewHolder kept in each view's tag, and each bind clears that row's downloading flag.
 * A tap on the download area checks installed packages first, then the local record in
 * recordStore, and only after that calls reportGame. When the server's result is not 1, reportGame
 * saves its reply into recordStore and opens GameXqingActivity. Rows whose game type is 2 hide the
 * download button, and their text opens PHangCshangActivity instead of GameXqingActivity.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.game.wanq.player.view.whget.DownFView;
import com.game.wanq.player.view.whget.FxgdHorizontalScrollView;
import com.game.wanq.player.view.whget.RatingBarView;
import com.wanq.create.player.R;

import java.util.List;

import org.json.JSONObject;

public class GameListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load images with Glide, query the package manager and start every
     * activity this adapter opens.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<TGame> games;
    /**
     * Download records keyed by game pid: the tap handler reads them with findGame and reportGame
     * writes them with saveGame.
     */
    private DatabaseManager recordStore;

    public GameListAdapter(Context context, List<TGame> mlist) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.games=mlist;
        recordStore = DatabaseManager.getInstance(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view then asks for no rows.
        return games != null ? games.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so ids follow list order and are not tied to a game.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attach set to false gives the row the parent's layout params
            // without adding it to the parent.
            convertView = inflater.inflate(R.layout.wanq_fx_ckgd_items_layout, parent,false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.fxckgdicon);
            holder.nameView = (TextView) convertView.findViewById(R.id.fxckgdname);
            holder.ratingBar = (RatingBarView) convertView.findViewById(R.id.fxckgdbarview);
            holder.scoreView = (TextView) convertView.findViewById(R.id.fxckgdbartext);
            holder.labelScroll = (FxgdHorizontalScrollView) convertView.findViewById(R.id.fxckgdscrollview);
            holder.downloadIcon = (ImageView) convertView.findViewById(R.id.fxckgdxiazai);
            holder.progressView = (DownFView) convertView.findViewById(R.id.fxckgdDownFView);
            holder.textLayout= (LinearLayout) convertView.findViewById(R.id.intemText);
            holder.downloadButton = (RelativeLayout) convertView.findViewById(R.id.xiazai);
            // The holder stays on the view, so a recycled row skips the findViewById lookups on
            // later binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TGame game = games.get(position);
        // Every branch sets visibility explicitly, because a recycled row may still hold the state
        // from the game it showed before. Only a non-null type of 2 hides the button.
        if (game.type!=null){
            if (game.type.intValue()==2){
                holder.downloadButton.setVisibility(View.GONE);
            }else {
                holder.downloadButton.setVisibility(View.VISIBLE);
            }
        }else {
            holder.downloadButton.setVisibility(View.VISIBLE);
        }

        Glide.with(context).load(game.icon).priority(Priority.HIGH).into(holder.icon);
        holder.nameView.setText(game.name);
        holder.scoreView.setText(game.score + "");
        // The score is halved for the star bar: a score of 7 becomes 3.5, then the string "3.5",
        // then 3.5f.
        holder.ratingBar.setStarMark(Float.parseFloat(game.score / 2.0 + ""));
        holder.ratingBar.setMarkOk(false);
        // isInstalled scans the full installed-package list. It runs once per bind and again on
        // each download tap.
        if (isInstalled(game.pkgname)) {
            holder.downloadIcon.setSelected(true);
        } else {
            holder.downloadIcon.setSelected(false);
        }
        try {
            // Made visible first, because an earlier bind of this recycled row may have hidden the
            // strip in the catch below.
            holder.labelScroll.setVisibility(View.VISIBLE);
            LabelNameAdapter adapter = new LabelNameAdapter(context, game.labelList);
            // A null labelList throws here, and the catch then hides the strip rather than letting
            // the row fail to bind.
            holder.labelScroll.setAdapter(adapter, game.labelList.size());
            holder.labelScroll.setOnItemClickListener(new FxgdHorizontalScrollView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, FxCKGDActivity.class);
                    intent.putExtra("bqianPID", game.labelList.get(position).pid);
                    intent.putExtra("bqianName", game.labelList.get(position).name);
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            holder.labelScroll.setVisibility(View.GONE);
        }
        holder.textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same type rule as the button's visibility: only a type of 2 opens
                // PHangCshangActivity, with the game pid under "cshangid".
                if (game.type!=null){
                    if (game.type.intValue()==2){
                        Intent intent = new Intent(context, PHangCshangActivity.class);
                        intent.putExtra("cshangid", game.pid);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context,GameXqingActivity.class);
                        intent.putExtra("gameid",game.pid);
                        context.startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(context, GameXqingActivity.class);
                    intent.putExtra("gameid", game.pid);
                    context.startActivity(intent);
                }
            }
        });
        // The downloading flag lives on the holder, so it belongs to the recycled row view rather
        // than to the game. Each bind clears it, so a row reused for another game starts without it.
        holder.downloading = false;
        final ViewHolder holderRef = holder;
        // The tap is checked in a fixed order: an installed app is launched, then a local record
        // is used, and only then is a new report sent. A tap while the flag is set resets the row
        // instead.
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInstalled(game.pkgname)) {
                    AppUtils.getInstance(context).launchApp(game.pkgname);
                } else if (!holderRef.downloading) {
                    // The flag is raised only when a report starts, so the early returns below
                    // leave it clear. The next tap on this row after a report takes the last
                    // branch, which clears it again.
                    DownloadInfo info = recordStore.findGame(game.pid);
                    if (info != null) {
                        // Record type 2 installs the APK from the stored file path. Type 3
                        // launches the app only if it is now installed and otherwise does nothing.
                        // Any other type, or no record at all, goes on to the report.
                        if (info.type == 2) {
                            AppUtils.getInstance(context).installApk(info.filePath);
                            return;
                        } else if (info.type == 3) {
                            if (isInstalled(game.pkgname)) {
                                AppUtils.getInstance(context).launchApp(game.pkgname);
                            }
                            return;
                        }
                    }
                    holderRef.downloading = true;
                    reportGame(game, 1, game.pid, "", false, false);

                } else {
                    // A second tap while the flag is set clears it, hides the progress view and
                    // shows the download icon again.
                    holderRef.downloading = false;
                    holderRef.progressView.setVisibility(View.GONE);
                    holderRef.downloadIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        return convertView;
    }
    private class ViewHolder {
        boolean downloading;
        private ImageView icon;
        private TextView nameView;
        private TextView scoreView;
        private RatingBarView ratingBar;
        private FxgdHorizontalScrollView labelScroll;
        private ImageView downloadIcon;
        private DownFView progressView;
        private LinearLayout textLayout;
        private RelativeLayout downloadButton;
    }
    private boolean isInstalled(String pkgName) {
        // A null or empty package name returns false without querying the package manager.
        if (!TextUtils.isEmpty(pkgName)) {
            List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo p : packs) {
                if (pkgName.equals(p.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Uploads the download record; unless silent, stores it locally and opens the game's detail page.
     */
    private void reportGame(final TGame game,int type, String cid, String taskId, final boolean silent, boolean isCallback) {
        try {
            // Called from the tap handler with type 1, the game pid as cid, an empty task id, and
            // silent and isCallback both false. The exception handlers only print errors.
            HttpClient.getInstance(context).post("http://server.example/api/tdownloadApi/uploadData", RequestParams.getInstance(context)
                    .uploadDataParams(type, cid, taskId, silent, isCallback), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        int result = json.getInt("result");
                        // A result of 1 ends handling here, so nothing is stored and no screen
                        // opens.
                        if (result == 1) {
                            return;
                        }
                        if (!silent) {
                            // The pid inside "datas" becomes the task id of the saved record. A
                            // missing "datas" or "pid" throws, and the catch below swallows it, so
                            // nothing is saved and no screen opens.
                            JSONObject datas = json.getJSONObject("datas");
                            String jsonTaskId = datas.getString("pid");
                            // The new record carries the game's pid, icon, name, score as a
                            // string, url and package name, so a later findGame on this pid finds
                            // it.
                            recordStore.saveGame(new DownloadInfo(game.pid, 1, 1, game.icon, game.name,game.score+"",
                                    game.url,game.pkgname,"",jsonTaskId));
                            Intent intent = new Intent(context,GameXqingActivity.class);
                            intent.putExtra("gameid",game.pid);
                            context.startActivity(intent);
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
