/*
 * Full-width dialog with a horizontal list of recommendations. initContentView hides the title and
 * buttons, sizes the window to the screen width reported by DensityUtils, binds the views, and
 * attaches an adapter over the recommends list.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.wanq.player.newwork.adapter.RecommendAdapter;
import com.game.wanq.player.newwork.base.dialog.BaseDialog;
import com.game.wanq.player.newwork.bean.UserRecommendBean;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.view.APPAplication;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendDialog extends BaseDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.showAllTv)
    TextView showAllTv;

    private Context context;
    private List<UserRecommendBean> recommends = new ArrayList<>();
    private RecommendAdapter adapter;

    @Override
    protected void initContentView(View inflate) {
        setTitleHidden(true);
        setButtonsHidden(true);
        setCanceledOnTouchOutside(true);
        setWindowLayout(
                inflate,
                false,
                0,
                true,
                DensityUtils.getScreenWidth(APPAplication.getAppContext()),
                false,
                0);

        // The bound fields are usable only after this call, so the list setup must come after it.
        ButterKnife.bind(this, inflate);
        // The context comes from the inflated view, because the constructor stores none.
        context = inflate.getContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal orientation makes the recommendations scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is given the recommends list, which starts empty.
        adapter = new RecommendAdapter(context, recommends);
        recyclerView.setAdapter(adapter);

        showAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_recommend_layout;
    }

    public RecommendDialog(Context context) {
        super(context);
    }
}
