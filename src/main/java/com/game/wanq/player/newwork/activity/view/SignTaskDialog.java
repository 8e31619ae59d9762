/*
 * Sign-in task dialog: it fills a grid from SignTaskAdapter and closes when the back button or the
 * close icon is tapped. ButterKnife injects the @BindView fields in initContentView. They are
 * released in onDetachedFromWindow, so the fields are only usable between those two calls.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.game.wanq.player.newwork.adapter.SignTaskAdapter;
import com.game.wanq.player.newwork.base.dialog.BaseDialog;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.wanq.create.player.R;

public class SignTaskDialog extends BaseDialog implements View.OnClickListener{

    private Unbinder unbinder;


    @BindView(R.id.signDayTv)
    TextView signDayTv;
    @BindView(R.id.signDayTimeTv)
    TextView signDayTimeTv;

    @BindView(R.id.gridView)
    GridView gridView;

    @BindView(R.id.comeBackBtn)
    Button comeBackBtn;
    @BindView(R.id.toDoTaskBtn)
    Button toDoTaskBtn;
    @BindView(R.id.closeImg)
    ImageView closeImg;

    /**
     * Stays null until initContentView assigns it from the content view. The constructor does not
     * set it.
     */
    private Context context;

    public SignTaskDialog(Context context) {
        super(context);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.sign_task_dialog;
    }

    @Override
    protected void initContentView(View contentView) {
        // The binding must run before any @BindView field is touched below. Otherwise gridView and
        // the buttons are still null.
        unbinder = ButterKnife.bind(this,contentView);
        setTitleHidden(true);
        setButtonsHidden(true);
        // 取消指定需要按对话框外部区域才能取消对话框
        setCanceledOnTouchOutside(true);


        context = contentView.getContext();
        // Stretches the window to the full screen width and height, centred, so the translucent
        // backdrop covers the whole screen.
        setWindowLayout(contentView, true, Gravity.CENTER, true, DensityUtils.getScreenWidth(context), true, DensityUtils.getScreenHeight(context));

        // In ARGB form the alpha is 0x20, about 12% opacity, over black.
        setBackgroundColor(Color.parseColor("#20000000"));

        SignTaskAdapter signTaskAdapter = new SignTaskAdapter(context);
        gridView.setAdapter(signTaskAdapter);

        comeBackBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The null check covers a detach that happens before initContentView ever bound the views.
        if(unbinder!=null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        // Both handled ids simply dismiss the dialog. A click from any other view falls through
        // the switch and does nothing.
        switch (v.getId()) {

            case R.id.comeBackBtn:
                dismiss();
                break;

            case R.id.closeImg:
                dismiss();
                break;
        }

    }
}
