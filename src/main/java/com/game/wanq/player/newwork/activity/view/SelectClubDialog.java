/*
 * Dialog listing MatchClubBean clubs, where the user either picks one club or asks for all clubs;
 * each choice goes to its own listener and closes the dialog. initContentView binds the views,
 * sizes the window from half the screen height and builds the list. The all-clubs action reaches
 * onClicked through the binding class.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.adapter.SelectClubAdapter;
import com.game.wanq.player.newwork.bean.MatchClubBean;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.wanq.create.player.R;

import com.game.wanq.player.newwork.base.dialog.BaseDialog;

import java.util.List;

public class SelectClubDialog extends BaseDialog {
    RecyclerView recyclerView;
    private Context context;
    private List<MatchClubBean> clubs;
    private SelectClubAdapter clubAdapter;
    private SelectClubListener selectListener;
    private AllClubListener allClubListener;

    public SelectClubDialog(@NonNull Context ctx, List<MatchClubBean> clubs) {
        super(ctx);
        context = ctx;
        this.clubs = clubs;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.select_club_dialog;
    }

    /**
     * Calls the listener first and then dismisses, the reverse of the order used for a club pick.
     */
    public void onClicked() {//查看全部
        if (allClubListener != null) {
            allClubListener.onAllClubSelected();
        }
        dismiss();
    }

    public void setOnAllClubListener(AllClubListener listener) {//查看全部俱乐部
        allClubListener = listener;
    }

    public void setOnSelectClubListener(SelectClubListener listener) {//选中指定俱乐部
        selectListener = listener;
    }

    @Override
    protected void initContentView(View view) {
        ButterKnife.bind(this, view);
        setBackCancelable(true);
        setTouchCancelable(true);
        setCanceledOnTouchOutside(true);
        int screenHeight = DensityUtils.getScreenHeight(context);
        // Sizing passes half the screen height in pixels; for example, 960 on a 1920-pixel-tall
        // screen.
        setWindowLayout(view, false, Gravity.CENTER, false, 0, true, screenHeight / 2);

        //recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        clubAdapter = new SelectClubAdapter(context, clubs);
        clubAdapter.setOnSelectClubListener(new SelectClubAdapter.OnSelectClubListener() {
            @Override
            public void onSelect(MatchClubBean bean) {
                // Dismisses before notifying, so the listener runs while the dialog is already
                // closing.
                dismiss();
                if (selectListener != null) {
                    selectListener.onClubSelected(bean);
                }
            }
        });
        recyclerView.setAdapter(clubAdapter);
    }

    public interface SelectClubListener {//选中指定俱乐部
        void onClubSelected(MatchClubBean bean);
    }

    public interface AllClubListener {//查看全部俱乐部
        void onAllClubSelected();
    }
}
