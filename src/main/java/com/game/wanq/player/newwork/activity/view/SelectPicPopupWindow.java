/*
 * Full-width pop-up window that lists SelectBeans and reports the tapped one to a listener. The
 * constructor inflates its layout, binds the list, sets the window's size, focus, animation and
 * background, and then attaches the adapter. Each overridden show call dims the host activity's
 * window to half alpha, and the dismiss listener sets it back to full.
 */
package com.game.wanq.player.newwork.activity.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.wanq.player.newwork.adapter.MySelectAdapter;
import com.game.wanq.player.newwork.bean.SelectBeans;
import com.wanq.create.player.R;

import java.util.List;

public class SelectPicPopupWindow extends PopupWindow {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Activity activity;
    private SelectItemListener itemClickListener;
    private List<SelectBeans> selectItems;

    public SelectPicPopupWindow(Activity activity, List<SelectBeans> selectItems) {
        super(activity);

        this.activity = activity;
        this.selectItems = selectItems;
        View inflate = LayoutInflater.from(activity)
                .inflate(R.layout.select_popupwindow, null, false);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);

        initWindow();

        initRecyclerView();
    }

    /**
     * Can be set after construction, because the adapter callback reads this field at click time.
     * With no listener set, taps are ignored.
     */
    public void setOnItemClickListener(SelectItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);

        MySelectAdapter selectAdapter = new MySelectAdapter(activity, selectItems);
        recyclerView.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new MySelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SelectBeans selectItem) {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(selectItem);
                }
            }
        });
    }

    private void initWindow() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // Focusable, so the window takes touch and key input while it is shown.
        setFocusable(true);

        setAnimationStyle(R.style.AnimBottom);

        ColorDrawable dw = new ColorDrawable(0xb0000000);

        setBackgroundDrawable(dw);

        // The activity is dimmed each time the popup is shown. A dismiss sets it back to 1.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if (activity != null) setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the activity before the pop-up appears. Both overridden show methods do this, and
        // the dismiss listener undoes it.
        setBackgroundAlpha(0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setBackgroundAlpha(0.5f);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Changes the alpha in the activity window's attributes and applies them again with
     * setAttributes, which makes the change take effect.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Receives the SelectBeans item the user tapped.
     */
    public interface SelectItemListener {
        void onItemSelected(SelectBeans selectItem);
    }
}
