// Stand-in for BasePopup (razerdp.basepopup), which no registry serves. Written from the app's
// callers; only the members the app uses.
package razerdp.basepopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A pop-up window whose content the subclass makes. The content is made inside this constructor,
 * so a subclass's views are there as soon as super() returns.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        View contentView = onCreateContentView();
        popupWindow = new PopupWindow(contentView, width, height, true);
    }

    /**
     * Makes the content of the window.
     */
    public abstract View onCreateContentView();

    /**
     * Inflates a layout for the content.
     */
    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    /**
     * The window animation, a style resource.
     */
    public BasePopupWindow setPopupAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    /**
     * Closes the window.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }
}
