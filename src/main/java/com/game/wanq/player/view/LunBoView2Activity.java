/*
 * Shows the forum entries passed in the launching intent as a vertically paged list that opens at
 * the given position, and drives video playback for the page in view. Two of the pager listener's
 * callbacks bind the page's player to its play button, and the third stops that page and restores
 * its cover. The bound player and one shared paused flag are what the lifecycle methods pause,
 * resume and stop, so they act only on the most recently bound page.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.game.wanq.player.model.LunBoViewVideoAdapter;
import com.game.wanq.player.model.bean.TForumDetail;
import com.game.wanq.player.view.whget.PagerLayoutManager;
import com.game.wanq.player.view.whget.ViewActionListener;
import com.tencent.rtmp.TXVodPlayer;
import com.wanq.create.player.R;

import java.util.List;

public class LunBoView2Activity extends Activity {

    private RecyclerView recyclerView;
    private PagerLayoutManager layoutManager;
    private List<TForumDetail> dataList;
    private int position;
    /**
     * Set by bindPlayer and null until the first bind, which is why every lifecycle method checks
     * it.
     */
    public TXVodPlayer player;
    /**
     * One flag for all pages, starting true so the first tap resumes; releaseView leaves it
     * unchanged.
     */
    private boolean paused = true;
    private LunBoViewVideoAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lunbolayout);
        // Both extras must be present in the launching intent; the position also goes to the
        // adapter.
        dataList = (List<TForumDetail>)getIntent().getExtras().getSerializable("listObject");
        position = getIntent().getExtras().getInt("position");
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new PagerLayoutManager(this, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new LunBoViewVideoAdapter(LunBoView2Activity.this,position,dataList);

        recyclerView.setAdapter(adapter);
        // Opens on the chosen entry, so a position of 3 shows the fourth item first.
        recyclerView.scrollToPosition(position);
        layoutManager.setOnViewPagerListener(new ViewActionListener(){
            @Override
            public void onViewAction(View itemView) {
                bindPlayer(itemView);
            }
            @Override
            public void onToggleAction(boolean isVisible, int position,View itemView) {
                releaseView(itemView);
            }
            @Override
            public void onItemAction(int position, boolean isBottom,View itemView) {
                bindPlayer(itemView);
            }
        });
    }
    /** 停止该项的播放并恢复封面 */
    private void releaseView(View shopItemView) {
        // The cast assumes every child was created by this adapter's ViewHolder.
        LunBoViewVideoAdapter.ViewHolder viewHolder = (LunBoViewVideoAdapter.ViewHolder) recyclerView.getChildViewHolder(shopItemView);
        viewHolder.player.stopPlay(true);
        viewHolder.videoView.onDestroy();
        viewHolder.coverImage.animate().alpha(1f).start();
        viewHolder.playButton.animate().alpha(0f).start();
        viewHolder.itemView.findViewById(R.id.img_playText).animate().alpha(0f).start();

    }
    /** 绑定当前项的播放器及播放/暂停点击 */
    private void bindPlayer(View shopItemView) {
        final LunBoViewVideoAdapter.ViewHolder viewHolder = (LunBoViewVideoAdapter.ViewHolder) recyclerView.getChildViewHolder(shopItemView);
        player = viewHolder.player;
        viewHolder.playButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Tapping toggles: while paused it resumes and hides the controls, otherwise it
                // shows them and pauses.
                if (paused){
                    if (viewHolder.player != null){
                        viewHolder.player.resume();
                    }
                    // The controls are hidden and the flag flips even when the holder has no
                    // player.
                    viewHolder.playButton.animate().alpha(0f).start();
                    viewHolder.itemView.findViewById(R.id.img_playText).animate().alpha(0f).start();
                    paused = false;
                }else {
                    viewHolder.playButton.animate().alpha(1f).start();
                    viewHolder.itemView.findViewById(R.id.img_playText).animate().alpha(1f).start();
                    if (viewHolder.player != null){
                        viewHolder.player.pause();
                    }
                    paused = true;
                }
            }
        });

    }
    @Override
    public void onPause() {
        super.onPause();
        // The paused flag is not touched, so onResume resumes only if playback was running before.
        if (player != null){
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!paused){
            if (player != null){
                player.resume();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null){
            // Stops only the last bound player; other pages were stopped as they were released.
            player.stopPlay(true);
        }
    }
}
