/*
 * A list whose rows slide left under a horizontal drag to reveal a remove view, then snap open or
 * closed on release. dispatchTouchEvent picks up the pressed row's view_content and tv_remove on
 * ACTION_DOWN and decides on ACTION_MOVE whether the gesture is a slide. onTouchEvent then moves
 * the row, and on ACTION_UP the offset is settled by a Scroller animation that computeScroll
 * drives frame by frame. scrollOffset is the shared state: the drag writes it, openMenu and
 * closeMenu set it to the resting value, and computeScroll snaps to it when the animation ends.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.game.wanq.player.model.SwipeRemoveAdapter;
import com.wanq.create.player.R;

public class LeftSlideRemoveListView extends ListView {

    private SwipeRemoveAdapter.OnRemoveListener removeListener;

    private int downX;

    private int downY;

    private int touchSlop;

    /**
     * Width of the remove area in pixels, read from a dimension resource; scrollOffset stays
     * between 0 and this value.
     */
    private int menuWidth;

    private boolean isSliding = false;

    private int scrollOffset = 0;    // 滑动显示的宽度（手指水平滑动的距离）

    private View removeView;

    private View contentView;

    /**
     * Adapter position of the row whose views are held, or -1 when no row is held.
     */
    private int pressedPosition = -1;

    private Scroller scroller;

    private SwipeRemoveAdapter adapter;

    private VelocityTracker velocityTracker;

    public LeftSlideRemoveListView(Context context) {
        this(context, null);
    }

    public LeftSlideRemoveListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        menuWidth = context.getResources().getDimensionPixelSize(R.dimen.hfbmenu_h);
    }

    /**
     * recognize valid drag action or not
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Tracking starts before the animation check so a velocity tracker exists for the
                // moves that follow.
                trackVelocity(ev);
                // prevent while animation execute
                if (!scroller.isFinished()) {
                    // While a settle animation runs, the down point and the held row are left as
                    // they are.
                    return super.dispatchTouchEvent(ev);
                }
                downX = (int) ev.getX();
                downY = (int) ev.getY();

                // get pressed position
                int currentPosition = pointToPosition(downX, downY);
                // Pressing the same row again keeps its views and offset, so a partly or fully
                // open row can be dragged further or closed.
                if (currentPosition == pressedPosition) {
                    break;
                }
                pressedPosition = currentPosition;
                // position == -1, return!
                if (pressedPosition == -1) {
                    return super.dispatchTouchEvent(ev);
                }

                // reset pressed item
                resetPressedItem();

                // get content & remove view
                View pressedView = getChildAt(pressedPosition - getFirstVisiblePosition());
                contentView = pressedView.findViewById(R.id.view_content);
                removeView = pressedView.findViewById(R.id.tv_remove);

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (contentView == null) {  // nothing to settle while sliding without a content view
                    if (isSliding) {
                        break;
                    }
                }
                // With menuWidth 100, offsets below 80 hide the remove view and close, 80 to 99
                // animate open to 100, and exactly 100 is left as is.
                if (scrollOffset < menuWidth * 4 / 5) {
                    if (removeView != null) {
                        removeView.setVisibility(View.GONE);
                    }
                    closeMenu();
                } else if (scrollOffset < menuWidth) {
                    openMenu();
                }
                recycleVelocityTracker();
                if (isSliding && ev.getAction() == MotionEvent.ACTION_UP) {
                    // The list takes the end of a slide as a cancel: it clears the press and clicks no row.
                    isSliding = false;
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    boolean handled = super.dispatchTouchEvent(ev);
                    ev.setAction(MotionEvent.ACTION_UP);
                    return handled;
                }
                isSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (contentView == null) {
                    break;
                }
                // Velocity is in pixels per second; either a fling faster than 600 or a horizontal
                // move past the touch slop with vertical movement under it marks the gesture as a
                // slide.
                int velocity = Math.abs(getScrollVelocity());
                int distanceY = (int) Math.abs(ev.getY() - downY);
                if (velocity > 600 ||
                        (Math.abs(ev.getX() - downX) > touchSlop && distanceY < touchSlop)) {
                    isSliding = true;
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Until a slide starts on a known row the list handles events as usual.
        if (!isSliding || pressedPosition == -1) {
            return super.onTouchEvent(ev);
        }

        int action = ev.getAction();
        int ex = (int) ev.getX();
        if (action == MotionEvent.ACTION_MOVE) {    // do the slide

            // record velocity(VelocityTracker)
            trackVelocity(ev);

            // dx is positive when the finger moves left, and downX moves each time so each event
            // adds only its own step; with menuWidth 100 and offset 40, a 30 px left move gives
            // offset 70, scrolls the content 30 more and sets the remove view's translation to 30
            // so it enters from the right.
            int dx = downX - ex;
            downX = ex;
            scrollOffset += dx;
            if (scrollOffset < 0) {
                contentView.scrollTo(0, 0);
                scrollOffset = 0;
                removeView.setVisibility(View.GONE);
            } else if (scrollOffset >= menuWidth) {
                scrollOffset = menuWidth;
                contentView.scrollTo(menuWidth, 0);
                removeView.setVisibility(View.VISIBLE);
                removeView.setTranslationX(0);
            } else {
                contentView.scrollBy(dx, 0);
                removeView.setVisibility(View.VISIBLE);
                removeView.setTranslationX(menuWidth - scrollOffset);
            }

        }
        // Every event is consumed while sliding, which keeps the list from scrolling vertically
        // during the drag.
        return true;
    }

    private void closeMenu() {
        int finalX;
        finalX = -scrollOffset;
        // The animation runs from the current offset back to 0 at one millisecond per pixel;
        // scrollOffset takes its end value at once because computeScroll snaps to it when the
        // animation finishes.
        scroller.startScroll(scrollOffset, 0, finalX, 0, Math.abs(finalX));
        scrollOffset = 0;
        postInvalidate();
    }

    private void openMenu() {

        int finalX;
        // Remaining distance to full open; from 85 with menuWidth 100 it is 15 px over 15 ms.
        finalX = menuWidth - scrollOffset;

        scroller.startScroll(scrollOffset, 0, finalX, 0, Math.abs(finalX));
        scrollOffset = menuWidth;
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's x to the content and keeps the remove view beside it,
        // and postInvalidate asks for the next frame.
        if (scroller.computeScrollOffset()) {
            if (contentView != null) {
                contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
                removeView.setTranslationX(menuWidth - scroller.getCurrX());
                postInvalidate();
                // On the last frame the content rests on scrollOffset and the remove view returns
                // to zero translation.
                if (scroller.isFinished()) {
                    contentView.scrollTo(scrollOffset, 0);
                    removeView.setTranslationX(0);
                }
            }
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private int getScrollVelocity() {
        // 1000 gives pixels per second, the unit of the 600 threshold in dispatchTouchEvent.
        velocityTracker.computeCurrentVelocity(1000);
        return (int) velocityTracker.getXVelocity();
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Acts only when a row is held; contentView and removeView are set and cleared together, which
     * onTouchEvent and computeScroll rely on.
     */
    private void resetPressedItem() {
        if (contentView != null) {
            scrollOffset = 0;
            contentView.scrollTo(0, 0);
            contentView = null;
            removeView.setVisibility(View.GONE);
            removeView = null;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Other adapter types get an IllegalArgumentException, because removal callbacks are wired
        // through SwipeRemoveAdapter's removeListener field.
        if (!(adapter instanceof SwipeRemoveAdapter)) {
            throw new IllegalArgumentException(
                    "Must be LeftSlideRemoveAdapter");
        }
        super.setAdapter(adapter);
        this.adapter = (SwipeRemoveAdapter) adapter;
        this.adapter.removeListener = innerRemoveListener;
    }

    public void setOnItemRemoveListener(SwipeRemoveAdapter.OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Called by the adapter on a removal: forwards it to the caller's listener, then releases the
     * held row and sets pressedPosition to -1 so the next press at that position looks up fresh
     * views instead of taking the same-row shortcut.
     */
    private SwipeRemoveAdapter.OnRemoveListener innerRemoveListener = new SwipeRemoveAdapter.OnRemoveListener() {

        @Override
        public void onRemove(int position) {
            if (removeListener != null) {
                removeListener.onRemove(position);
            }
            resetPressedItem();
            pressedPosition = -1;
        }
    };
}
