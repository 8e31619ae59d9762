/*
 * Popup that lists games in a RecyclerView and reports the chosen game's name to a
 * GameSelectListener. The constructor inflates the layout, binds the list and builds the adapter
 * over the games it is given. Item clicks go to whatever listener is set at click time, so
 * setOnItemClickListener may be called after construction. The popup itself stays open after a
 * selection.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.wanq.player.newwork.adapter.IndexMatchListGamePopAdapter;
import com.game.wanq.player.newwork.bean.GameBean;
import com.wanq.create.player.R;

import java.util.List;

public class IndexMatchListPopupWindow extends PopupWindow {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Context context;
    private GameSelectListener itemClickListener;
    /**
     * Passed to the adapter as is; this class neither copies nor changes it.
     */
    private List<GameBean> games;

    public IndexMatchListPopupWindow(Context context, List<GameBean> games) {
        super(context);
        this.context = context;
        this.games = games;
        setOutsideTouchable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.index_match_list_popupwindow_layout, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        setupRecyclerView();
    }

    public void setOnItemClickListener(GameSelectListener gameSelectListener) {
        this.itemClickListener = gameSelectListener;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Tells the RecyclerView that its own size does not depend on the adapter contents.
        recyclerView.setHasFixedSize(true);
        IndexMatchListGamePopAdapter adapter = new IndexMatchListGamePopAdapter(context, games);
        adapter.setOnItemClickListener(new IndexMatchListGamePopAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String game) {
                // Because of the null check, clicks made before a listener is set do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onGameSelected(game);
                }
            }
        });
        recyclerView.setAdapter(adapter);

    }

    public interface GameSelectListener {
        /**
         * Receives the String that the adapter reports for the clicked item.
         */
        void onGameSelected(String gameName);
    }
}
