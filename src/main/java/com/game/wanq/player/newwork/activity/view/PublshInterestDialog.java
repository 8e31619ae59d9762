/*
 * Dialog showing a grid of TUsersInterest items; tapping one reports it through
 * InterestSelectListener and closes the dialog. The grid adapter and the click handler both use
 * the list given to the constructor, so a tap at position i maps to interests.get(i). The listener
 * is read at tap time, so it can be set at any point before a tap.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.adapter.InterestGridAdapter;
import com.game.wanq.player.newwork.bean.TUsersInterest;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.view.APPAplication;
import com.wanq.create.player.R;

import com.game.wanq.player.newwork.base.dialog.BaseDialog;

import java.util.List;

/**
 * 爱好弹框
 */
public class PublshInterestDialog extends BaseDialog {

    private List<TUsersInterest> interests;
    GridView interestGrid;
    Button conmitBtn;
    TextView titletext;

    private Context context;
    private InterestSelectListener itemClickListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.add_interest_layout;
    }

    public PublshInterestDialog(@NonNull Context ctx, List<TUsersInterest> interests) {
        super(ctx);
        context = ctx;
        this.interests = interests;

    }

    public void setOnClickListener(InterestSelectListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void initContentView(View view) {
        ButterKnife.bind(this, view);
        setBackCancelable(true);
        setTouchCancelable(true);
        setCanceledOnTouchOutside(true);
        // The width comes from the application context's screen size, not the dialog's context.
        // The layout is given Gravity.BOTTOM and a width 80 less than the screen width.
        int screenWidth = DensityUtils.getScreenWidth(APPAplication.getAppContext());//屏幕宽度
        setWindowLayout(view, true, Gravity.BOTTOM, true, screenWidth - 80, false, 0);

        // The layout's submit button is hidden because a tap selects directly, and the title is
        // set to 类型.
        conmitBtn.setVisibility(View.GONE);
        titletext.setText("类型");


        InterestGridAdapter adapter = new InterestGridAdapter(context, interests);
        interestGrid.setAdapter(adapter);

        interestGrid.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (itemClickListener != null) {
                    // Position i indexes the same list the adapter was built from, so the grid and
                    // the list must not drift apart.
                    itemClickListener.onInterestSelected(interests.get(i));
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
    }

    public interface InterestSelectListener {
        void onInterestSelected(TUsersInterest interest);//选中爱好回调

    }
}
