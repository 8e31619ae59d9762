/*
 * Shows a one-button tip dialog from sign_up_dialog with a success or failure icon and an optional
 * message. It closes on the back key, on an outside touch, or when the confirm button calls
 * onClicked.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import com.game.wanq.player.newwork.base.dialog.BaseDialog;

public class TipMessageDialog extends BaseDialog {

    private String message;

    @Override
    protected int getContentLayoutId() {
        return R.layout.sign_up_dialog;
    }

    @Override
    protected void initContentView(View view) {
        ButterKnife.bind(this, view);
        setBackCancelable(true);
        setTouchCancelable(true);
        // iconType 0 picks the success icon; every other value, for example 1 or -1, picks the
        // fail icon.
        if (iconType == 0)
            imageView.setImageResource(R.drawable.ugc_confirm_hover);// success
        else
            imageView.setImageResource(R.drawable.tab_compose_bg_icon_close);// fail

        // A null or empty message leaves messageTv with whatever text the layout gives it.
        if (!StringUtil.isEmpty(message))
            messageTv.setText(message);
    }

    public TipMessageDialog(Context context, int iconType, String message) {
        super(context);
        this.iconType = iconType;
        this.message = message;
    }

    private int iconType;


    ImageView imageView;
    TextView messageTv;

    public void onClicked(View view) {
        dismiss();
    }
}
