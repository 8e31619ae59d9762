/*
 * Bottom sheet with take-photo, pick-picture and cancel buttons that reports which one was pressed
 * to a listener. The constructor inflates the layout once and routes all three buttons to onClick.
 * showAtBottom wraps that same content view in a fresh inner PopupWindow on each call, and
 * hidePopup dismisses it. Pressing a button does not close the sheet: the listener receives the
 * choice, and the caller decides when to call hidePopup.
 */
package com.game.wanq.player.view.whget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.wanq.create.player.R;

public class PicturePickerPopup extends PopupWindow implements View.OnClickListener {


    private View contentView;
    /**
     * Holds the window currently on screen; hidePopup sets it back to null after dismissing it.
     */
    private PopupWindow popupWindow;

    private Button takePhotoBtn;
    private Button pickPictureBtn;
    private Button cancelBtn;

    private OnPictureSelectedListener listener;

    public PicturePickerPopup(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_picture_selector, null);

        takePhotoBtn = (Button) contentView.findViewById(R.id.picture_selector_take_photo_btn);
        pickPictureBtn = (Button) contentView.findViewById(R.id.picture_selector_pick_picture_btn);
        cancelBtn = (Button) contentView.findViewById(R.id.picture_selector_cancel_btn);

        takePhotoBtn.setOnClickListener(this);
        pickPictureBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);


    }

    /**
     * 显示popupWindow
     */
    public void showAtBottom(Activity activity) {

        // The earlier window is dismissed first because the single content view can be attached to
        // only one window at a time.
        hidePopup();
        popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Colour 0 is fully transparent, so only the layout's own drawing shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER, 0, 0);
        // The animation style is set after showing, and update() applies it to the window that is
        // already open.
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.update();
    }

    public void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Selection codes passed to the listener are 0 for take photo, 1 for pick picture and 2
        // for cancel; nothing is sent while no listener is set.
        switch (view.getId()) {
            case R.id.picture_selector_take_photo_btn:
                if (listener != null)
                    listener.onPictureSelected(view, 0);
                break;
            case R.id.picture_selector_pick_picture_btn:
                if (listener != null)
                    listener.onPictureSelected(view, 1);
                break;
            case R.id.picture_selector_cancel_btn:
                if (listener != null)
                    listener.onPictureSelected(view, 2);
                break;

            default:
                break;
        }
    }

    public void setOnSelectedListener(OnPictureSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the pressed button and its selection code (0, 1 or 2).
     */
    public interface OnPictureSelectedListener {
        void onPictureSelected(View view, int selection);
    }
}
