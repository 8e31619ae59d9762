/*
 * Shows a list of IndexMatchPopBean rows in a PopupWindow and passes the tapped row to a listener.
 * The constructor inflates the layout, binds recyclerView through ButterKnife and then builds the
 * adapter, so binding has to come before initRecyclerView. The listener can be set after
 * construction, because the adapter callback reads itemClickListener only when a row is clicked.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.adapter.IndexMatchCommonPopAdapter;
import com.game.wanq.player.newwork.bean.IndexMatchPopBean;
import com.wanq.create.player.R;

import java.util.List;

/*
下拉列表popup
 */
public class IndexMatchCommonPopupWindow extends PopupWindow {
    private Context context;
    RecyclerView recyclerView;
    //条目点击事件
    private ItemClickListener itemClickListener;
    private List<IndexMatchPopBean> popBeans;

    public IndexMatchCommonPopupWindow(Context context, List<IndexMatchPopBean> popBeans) {
        super(context);
        this.context = context;
        this.popBeans = popBeans;
        setOutsideTouchable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.index_match_list_popupwindow_layout, null, false);
        setContentView(view);
        // Fills recyclerView through the matching _ViewBinding class. Without it, initRecyclerView
        // on the next line would work on a null field.
        ButterKnife.bind(this, view);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        IndexMatchCommonPopAdapter adapter = new IndexMatchCommonPopAdapter(context, popBeans);
        // The bean is forwarded as the adapter supplies it.
        adapter.setOnItemClickListener(bean -> {
            // With no listener set, a click does nothing rather than failing.
            if (itemClickListener != null) {
                itemClickListener.onBeanClicked(bean);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public interface ItemClickListener {
        void onBeanClicked(IndexMatchPopBean bean);//点击条目传值
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
