/*
 * Abstract dialog with a fixed frame of title, content area and button row, in which subclasses
 * supply only the content layout. In onCreate the frame layout is set, the subclass layout from
 * getContentLayoutId() is inflated into the content container, and the cancel button is wired to
 * dismiss. initContentView then receives the inflated content. The setters for the title, button
 * row, background and OK and cancel buttons read fields that are filled in onCreate, so they work
 * only after the dialog has been created, for example by show().
 */
package com.game.wanq.player.newwork.base.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanq.create.player.R;

/**
 * 提供固定的布局框架的Dialog，由内容区域的布局子类自行实现
 */
public abstract class BaseDialog extends Dialog {
    /**
     * Kept for inflating the subclass content layout in initViews.
     */
    protected Context context;

    protected TextView titleView;
    protected FrameLayout contentContainer;
    protected LinearLayout buttonRoot;

    private Button okButton;
    private Button cancelButton;

    private LinearLayout rootLayout;

    public BaseDialog(@NonNull Context context) {
        // Every instance uses the dialog_translucent_black style; no constructor takes a different
        // theme.
        super(context, R.style.dialog_translucent_black);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_base_root_layout);
        titleView = (TextView) findViewById(R.id.dialog_root_ly_title_tv);
        contentContainer = (FrameLayout) findViewById(R.id.dialog_root_ly_center_root_ly);
        // Inflated without a parent and then added, so the container's default layout params apply
        // instead of the layout_ size attributes on the XML root.
        View contentView = View.inflate(context, getContentLayoutId(), null);
        contentContainer.addView(contentView);

        buttonRoot = (LinearLayout) findViewById(R.id.dialog_root_ly_btn_root_ly);

        // Default cancel action. A view holds only one click listener, so setOnCancelListener
        // replaces this one, and the replacement must dismiss the dialog itself if it should
        // close.
        findViewById(R.id.dialog_root_ly_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        okButton = (Button) findViewById(R.id.dialog_root_ly_ok_btn);
        cancelButton = (Button) findViewById(R.id.dialog_root_ly_cancel_btn);

        rootLayout = (LinearLayout) findViewById(R.id.root_ll);
        // Called last, so the title, containers and buttons have all been found before the
        // subclass initialises its content.
        initContentView(contentView);
    }

    /**
     * 获取子布局id
     */
    protected abstract int getContentLayoutId();

    /**
     * 子View的初始化方法
     */
    protected abstract void initContentView(View contentView);

    /**
     * 是否隐藏底部按钮布局
     */
    protected void setButtonsHidden(boolean isHide) {
        buttonRoot.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * 是否隐藏标题
     */
    protected void setTitleHidden(boolean isHide) {
        titleView.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置弹窗背景
     */
    protected void setBackgroundRes(@DrawableRes int resId) {
        rootLayout.setBackgroundResource(resId);
    }

    /**
     * 设置弹窗背景
     */
    protected void setBackgroundColor(int color) {
        rootLayout.setBackgroundColor(color);
    }

    /**
     * Sets the OK action without adding a dismiss, so the listener decides whether the dialog
     * closes. Before onCreate, okButton is still null.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        okButton.setOnClickListener(onClickListener);
    }

    public void setOnCancelListener(View.OnClickListener onClickListener) {
        cancelButton.setOnClickListener(onClickListener);
    }

    /**
     * 设置dialog宽、高、显示位置
     *
     * @param v              宽、高所作用的View
     * @param isGravity      是否设置显示位置
     * @param gravity        显示位置
     * @param isWidthEnable  是否设置宽
     * @param width          宽
     * @param isHeightEnable 是否设置高
     * @param height         高
     */
    protected void setWindowLayout(View v, boolean isGravity, int gravity,
                                   boolean isWidthEnable, int width,
                                   boolean isHeightEnable, int height) {
        // v must already have layout params, for example by being attached to a parent, because
        // they are changed in place; only the width and height that are enabled get written.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (isWidthEnable) {
            params.width = width;
        }
        if (isHeightEnable) {
            params.height = height;
        }
        v.setLayoutParams(params);

        Window window = getWindow();
        // When isGravity is false, the window is re-centered, which overrides any gravity set
        // earlier.
        if (isGravity) {
            window.setGravity(gravity);
        } else {
            window.setGravity(Gravity.CENTER);
        }

        WindowManager.LayoutParams wl = window.getAttributes();
        window.setAttributes(wl);
    }


    /**
     * 是否可以用返回键关闭
     */
    protected void setBackCancelable(boolean cancelable) {
        // setCancelable(false) blocks back-key dismissal and also stops a touch outside from
        // cancelling the dialog.
        setCancelable(cancelable);
    }

    /**
     * 是否可以点击外部关闭
     */
    protected void setTouchCancelable(boolean cancelable) {
        // Passing true also turns cancelable back on if it was off.
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * 设置窗口背景颜色
     */
    protected void setWindowBackground(int color) {
        // Replaces the window background with a plain color drawable; Color.TRANSPARENT, for
        // example, gives a see-through window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
