/*
 * Popup list of MatchIntoBean rows that reports the chosen row as a plain String id rather than as
 * the bean. It reuses the common match popup's layout and binds recyclerView with ButterKnife
 * before building the adapter. The adapter is kept in a field so refreshList can redraw it later.
 * The String passed on is whatever the adapter hands to its own click callback.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.adapter.IndexMatchListGamePopCCAdapter;
import com.game.wanq.player.newwork.bean.MatchIntoBean;
import com.wanq.create.player.R;

import java.util.List;

public class IndexMatchListCCPopupWindow extends PopupWindow {
    private Context context;
    RecyclerView recyclerView;
    /**
     * Kept as a field, unlike in the common popup, so refreshList can reach it after construction.
     */
    private IndexMatchListGamePopCCAdapter adapter;
    private List<MatchIntoBean> popBeans;
    private StringItemClickListener itemClickListener;

    public IndexMatchListCCPopupWindow(Context context, List<MatchIntoBean> popBeans) {
        super(context);
        this.context = context;
        this.popBeans = popBeans;
        setOutsideTouchable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.index_match_list_popupwindow_layout, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        adapter = new IndexMatchListGamePopCCAdapter(context, popBeans);
        adapter.setOnItemClickListener(new IndexMatchListGamePopCCAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String gameObId) {
                // Read at click time, so a listener set after construction still gets clicks; with
                // no listener, the tap is dropped.
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(gameObId);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public interface StringItemClickListener {
        void onItemSelected(String gameObId);
    }


    public void setOnItemClickListener(StringItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Redraws rows from the data the adapter already holds and fetches nothing. The constructor
     * sets the adapter, so the null check only matters if this ran before initRecyclerView.
     */
    public void refreshList(){//刷新数据
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }
}
