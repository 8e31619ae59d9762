/*
 * Fills a MyListView with two row kinds chosen by each GameFindTitleBean's status. Status 1 gives
 * a titled section holding a horizontal grid of detail entries plus a "more" link, and any other
 * status gives a horizontal strip of videos. getView reuses rows through holder tags, returns a
 * row unbound while the parent's layoutPending flag is set, and otherwise builds fresh
 * RecyclerView adapters on each bind. Taps in the grid open different screens depending on the
 * entry type that FXGameHorizontalScrollViewAdapter reports, and the "more" link opens either
 * PhbangFragment or FxCKGDActivity with the section's data.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.newwork.adapter.GameVideoAdapter;
import com.game.wanq.player.newwork.bean.GameFindTitleBean;
import com.game.wanq.player.newwork.bean.UserPlayerMainBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.ContentActivity;
import com.game.wanq.player.view.FxCKGDActivity;
import com.game.wanq.player.view.GameXqingActivity;
import com.game.wanq.player.view.LoginCGActivity;
import com.game.wanq.player.view.MainActivity;
import com.game.wanq.player.view.PHangCshangActivity;
import com.game.wanq.player.view.PhbangFragment;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FaxianAdapter extends BaseAdapter {
    /**
     * The list is held by reference, not copied. getCount tolerates null, but getItem and getView
     * index it directly, so they assume a non-null list whenever rows exist.
     */
    private List<GameFindTitleBean> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The stored user id is read from here at click time, so a tap on a user entry can tell the
     * signed-in user apart from other users.
     */
    private PrefsHelper prefs;
    public FaxianAdapter(Context context, List<GameFindTitleBean> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        items = data;
        prefs = PrefsHelper.getInstance(this.context);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Status 1 maps to view type 0, the titled grid section. Every other status maps to type
        // 1, the video strip, so status 2, 0 or any unknown value all render as videos.
        int status = items.get(position).getStatus();
        if (status==1) {
            return 0;
        }
        return 1;
    }
    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1), so that
        // ListView keeps a separate pool of recycled rows for each type.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        TitleHolder titleHolder = null;
        VideoHolder videoHolder = null;
        // ListView only hands back a convertView from the same type's pool, and the tag casts
        // below rely on that. A new row is inflated and its views are looked up only once.
        if (convertView == null) {
            if (type == 0) {
                convertView = inflater.inflate(R.layout.wanq_faxian_item, parent, false);
                titleHolder = new TitleHolder();
                titleHolder.titleView = (TextView) convertView.findViewById(R.id.yxbiaoqian);
                titleHolder.moreLayout = (LinearLayout) convertView.findViewById(R.id.yxchakangd);
                titleHolder.gamesList = (RecyclerView) convertView.findViewById(R.id.fxitemrecyclerView);
                convertView.setTag(titleHolder);
            } else {
                convertView = inflater.inflate(R.layout.fxlist_game_video_adapter, parent, false);
                videoHolder = new VideoHolder();
                videoHolder.videoList = (RecyclerView) convertView.findViewById(R.id.fxitemrecyclerView);
                convertView.setTag(videoHolder);
            }
        } else {
            if (type == 0) {
                titleHolder = (TitleHolder) convertView.getTag();
            } else {
                videoHolder = (VideoHolder) convertView.getTag();
            }
        }
        // While the list reports a layout pending, the row comes back with its old content, which
        // may be empty for a fresh row. Data is bound only on a later pass.
        if (((MyListView) parent).layoutPending) {
            return convertView;
        }
        // Declared final so the click listeners below read this row's bean even after the row is
        // reused.
        final GameFindTitleBean bean = items.get(position);
        if (type == 0) {
            titleHolder.titleView.setText(bean.getTitle());
            // In a horizontal grid, spans are rows, so 4 detail entries give 4 rows. An empty
            // detail list still gets one span, because GridLayoutManager rejects a span count below 1.
            titleHolder.gamesList.setLayoutManager(new GridLayoutManager(titleHolder.gamesList.getContext(), Math.max(1, bean.getDetailList().size()), GridLayoutManager.HORIZONTAL, false));
            titleHolder.gamesList.setHasFixedSize(true);
            // A new adapter is created on every bind, so a reused row never keeps the previous
            // section's detail list.
            titleHolder.scrollAdapter = new FXGameHorizontalScrollViewAdapter(context, bean.getDetailList());
            titleHolder.gamesList.setAdapter(titleHolder.scrollAdapter);
            titleHolder.scrollAdapter.setOnItemClickListener(new FXGameHorizontalScrollViewAdapter.OnGameClickListener() {
                @Override
                public void onItemClick(View view, String pid,int type) {
                    // Type 1 is a game: pid is passed as "gameid" to the game detail screen.
                    if(type==1){
                        Intent intent = new Intent(context,GameXqingActivity.class);
                        intent.putExtra("gameid",pid);
                        context.startActivity(intent);
                        return;
                    }
                    if(type==0){
                         // Type 0 is a user. If no id is stored, the default is used and the
                         // comparison fails, so the tap opens that user's page.
                         String oid = prefs.getString(prefs.userIdKey, "");
                         if(pid.equals(oid)){
                             // The static MainActivity fields can be null when the main screen is
                             // not set up, and then tapping one's own entry does nothing.
                             if (MainActivity.fragmentSwitcher != null && MainActivity.grenLayout != null) {
                                 MainActivity.fragmentSwitcher.selectTab(MainActivity.grenLayout);
                             }
                             return;
                         }
                        Intent intent = new Intent(context, LoginCGActivity.class);
                        intent.putExtra("uid", pid);
                        context.startActivity(intent);
                        return;
                    }
                    if(type==3){
                        Intent contentIntent = new Intent(context, ContentActivity.class);
                        contentIntent.putExtra("pid", pid);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not
                        // an Activity.
                        contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(contentIntent);
                        return;
                    }
                    if(type==2){
                        Intent contentIntent = new Intent(context, PHangCshangActivity.class);
                        contentIntent.putExtra("pid", pid);
                        contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(contentIntent);
                        return;
                    }

                }
            });
            titleHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Data type 1 starts PhbangFragment as the intent target. Every other data
                    // type goes to FxCKGDActivity with the title, data type and full detail list.
                    if(bean.getDataType()==1){
                        Intent intent = new Intent(context, PhbangFragment.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(context,FxCKGDActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("bqianPID", "faxian");
                    intent.putExtra("bqianName",bean.getTitle());
                    intent.putExtra("dataType",bean.getDataType());
                    // The cast throws ClassCastException unless the list object is Serializable.
                    // Its elements must also be serializable for the extra to be marshalled.
                    intent.putExtra("objectList", (Serializable) bean.getDetailList());
                    context.startActivity(intent);
                }
            });
        } else {
            // A new horizontal LinearLayoutManager is set on each bind, replacing the one from the
            // row's previous use.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            videoHolder.videoList.setLayoutManager(linearLayoutManager);
            videoHolder.videoList.setHasFixedSize(true);

            List<UserPlayerMainBean> userPlayerMainBeans = bean.getUserPlayerMainBeans();

            // videoData is built in the same order as userPlayerMainBeans, so index i of one
            // matches index i of the other. With a null source list videoData stays empty, while
            // the null list itself is still passed to GameVideoAdapter.
            List<VideoBean> videoData = new ArrayList<>();
            if (userPlayerMainBeans !=null ) {
                for (UserPlayerMainBean userPlayerMainBean:userPlayerMainBeans){
                    videoData.add(userPlayerMainBean.getItemData());
                }
            }
            videoHolder.videoAdapter = new GameVideoAdapter(context, bean.getUserPlayerMainBeans(),videoData);
            videoHolder.videoList.setAdapter(videoHolder.videoAdapter);
        }
        return convertView;
    }
    /**
     * Views are looked up once per inflated section row, and scrollAdapter is replaced on each
     * bind.
     */
    private class TitleHolder {
        private TextView titleView;
        private LinearLayout moreLayout;
        private RecyclerView gamesList;
        private FXGameHorizontalScrollViewAdapter scrollAdapter;
    }
    /**
     * Holder for the video row. Its adapter is replaced on each bind, like the grid's.
     */
    private class VideoHolder {
        private   GameVideoAdapter videoAdapter;
        private RecyclerView videoList;
    }
}
