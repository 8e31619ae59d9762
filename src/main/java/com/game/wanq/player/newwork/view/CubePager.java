/*
 * Horizontal pager that keeps three child pages, the previous, current and next adapter items,
 * laid side by side with the current one at scroll offset zero, and draws them turned in 3D so a
 * drag looks like a rotating cube. Touch moves scroll the content; on release scrollPage picks a
 * direction, slide swaps one page out and a new one in while shiftIndexes moves the positions
 * around the item ring, and a Scroller eases the leftover offset back to zero. Adapter changes
 * reach refresh through a DataSetObserver registered while attached, and a Timer posts to the
 * handler during auto play.
 */
package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.VelocityTrackerCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CubePager extends ViewGroup {
    /**
     * Degrees of Y rotation per page of scroll, applied in drawCube.
     */
    private float anglePerPage = 50;
    private Scroller scroller;
    private Matrix matrix;
    private Camera camera;

    private int itemsCount;
    // Adapter positions of the previous, current and next page
    private int[] indexes;
    private CubeAdapter adapter;

    private int pageWidth;
    private int pageHeight;

    private float downX;
    protected float downY;
    private float lastX;

    private int pointerId;

    private VelocityTracker velocityTracker;
    /**
     * Set in init to 400 dp per second in pixels, e.g. 1200 px/s at density 3, and compared with
     * the tracker's pixels-per-second velocity.
     */
    private float flingVelocity;

    private Interpolator scrollInterpolator;
    private DataSetChangeObserver dataSetObserver;
    private boolean observerRegistered;
    private ArrayList<OnPageChangeListener> pageChangeListeners;

    private boolean autoPlay;
    private Timer autoPlayTimer;
    private Handler handler;
    private long autoPlayInterval = 5000;
    private int scrollDuration = 2000;
    private boolean cubeEffect = true;

    public CubePager(Context context) {
        this(context,null);
    }

    public CubePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Quintic ease-out
        scrollInterpolator = new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                // (input - 1)^5 + 1 maps 0 to 0 and 1 to 1 and front-loads the motion: at input
                // 0.5 it is already 0.96875.
                float term = input - 1.0f;
                return term * term * term * term * term + 1.0f;
            }
        };
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        init(context, attrs);
    }
    private void init(Context context, AttributeSet attrs) {
        scroller = new Scroller(context, scrollInterpolator);
        matrix = new Matrix();
        camera = new Camera();
        flingVelocity = context.getResources().getDisplayMetrics().density * 400;
    }

    public void startAutoPlay() {
        if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
        }
        autoPlayTimer = new Timer();
        autoPlayTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The timer thread only posts a message; the handler was built without a Looper
                // argument, so it delivers on the thread that created this view.
                handler.sendEmptyMessage(0);
            }
        }, autoPlayInterval, autoPlayInterval);
    }
    public void requestParentDisallowIntercept(boolean disallowIntercept) {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    public void stopAutoPlay() {
        if (autoPlayTimer == null) {
            return;
        }
        autoPlayTimer.cancel();
        autoPlayTimer = null;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public CubeAdapter getPagerAdapter() {
        return adapter;
    }

    /**
     * The new adapter must not be null; the observer leaves the old adapter first and is then
     * reused for the new one.
     */
    public void setAdapter(CubeAdapter adapter) {
        if (observerRegistered) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
            observerRegistered = false;
        }
        this.adapter = adapter;
        if (dataSetObserver == null) {
            dataSetObserver = new DataSetChangeObserver();
        }
        this.adapter.registerDataSetObserver(dataSetObserver);
        observerRegistered = true;
        refresh();
    }
    /**
     * Rebuilds all pages and restarts at item 0; with zero items no children remain and
     * onTouchEvent ignores touches.
     */
    public void refresh() {
        this.removeAllViews();
        itemsCount = adapter.getCount();
        if (itemsCount == 0) {
            return;
        }
        initIndexes();
        for (int i = 0; i < indexes.length; i++) {
            addPageView(i);
        }
        requestLayout();
    }

    private void addPageView(int idx) {
        View v = adapter.instantiateItem(this, indexes[idx]);
        if (v != null) {
            // Inserting at idx keeps child order equal to slot order, which onLayout and drawCube
            // rely on for placement and rotation.
            addView(v, idx);
        }
    }
    private void initIndexes() {
        // With one or zero items every slot points at item 0; with 5 items the slots start as {4,
        // 0, 1}.
        if (itemsCount < 2) {
            indexes = new int[] {
                    0, 0, 0
            };
        } else {
            indexes = new int[] {
                    itemsCount - 1, 0, 1
            };
        }
    }
    private void shiftIndexes(int dir) {
        for (int i = 0; i < indexes.length; i++) {
            // Moving forward (dir -1) adds 1 to each slot and wraps around: with 5 items {4, 0, 1}
            // becomes {0, 1, 2}, while dir 1 turns it into {3, 4, 0}.
            indexes[i] += -dir;
            if (indexes[i] < 0) {
                indexes[i] += itemsCount;
            } else if (indexes[i] >= itemsCount) {
                indexes[i] = 0;
            }
        }
    }
    private void scrollPage(int dir) {
        if (dir != 0) {
            int oldIdx = indexes[1];
            slide(dir);
            int newIdx = indexes[1];
            // Listeners hear the new middle position first and the old one second, and only when
            // the page actually changed.
            if (pageChangeListeners != null) {
                for (int i = 0; i < pageChangeListeners.size(); i++) {
                    OnPageChangeListener l = pageChangeListeners.get(i);
                    if (l != null) {
                        l.onPageChanged(newIdx, oldIdx);
                    }
                }
            }
        }
        int from = getScrollX();
        int to = dir * pageWidth;
        // Example with pageWidth 1000: a left drag to scrollX 600 with dir -1 gives delta -1000 +
        // 600 = -400 and an 800 ms scroll; with dir 0 and scrollX 300 it scrolls 300 back over 600
        // ms.
        int delta = to + from;

        // Pages were shifted, so the scroll continues from the shifted offset back to zero
        int duration = (int) (scrollDuration * Math.abs(delta * 1.0f / pageWidth));
        scroller.startScroll(delta, 0, -delta, 0, duration);
        invalidate();
    }

    public void addOnPageChangeListener(OnPageChangeListener l) {
        if (pageChangeListeners == null) {
            pageChangeListeners = new ArrayList<OnPageChangeListener>();
        }
        pageChangeListeners.add(l);
    }

    public void removeOnPageChangeListener(OnPageChangeListener l) {
        if (pageChangeListeners != null) {
            pageChangeListeners.remove(l);
        }
    }
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (cubeEffect) {
            drawCube(canvas);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a wrap-content height, children are measured with unspecified height and the tallest
        // becomes an exact height spec.
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = view.getMeasuredHeight();
                if (h > pageHeight) {
                    pageHeight = h;
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        pageWidth = getMeasuredWidth();
        pageHeight = getMeasuredHeight();

        // Children are measured again with the final specs once the pager's own size is known.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Slot 0 starts at -pageWidth, so with children as wide as a 1000 px pager the slots cover
        // -1000..0, 0..1000 and 1000..2000, and the middle page is on screen at scroll 0.
        int pos = -pageWidth;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getVisibility() != View.GONE) {
                v.layout(pos, 0, pos + getMeasuredWidth(), v.getMeasuredHeight());
            }
            pos += v.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A touch during a running animation stops it and snaps straight to the settled
                // page.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    scrollTo(0, 0);
                }
                if (autoPlay) {
                    stopAutoPlay();
                }
                // Raw screen coordinates are used so the pager's own scrolling does not shift the
                // values.
                downX = event.getRawX();
                downY = event.getRawY();
                lastX = downX;
                requestParentDisallowIntercept(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getRawX();
                float y = event.getRawY();
                float deltaX = Math.abs(x - downX);
                float deltaY = Math.abs(y - downY);
                lastX = x;
                // A mostly horizontal move takes over the gesture; a mostly vertical one lets the
                // parent intercept again.
                if (deltaX > deltaY) {
                    requestParentDisallowIntercept(true);
                    return true;
                } else {
                    requestParentDisallowIntercept(false);
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        float eventX = event.getRawX();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        pointerId = event.getPointerId(0);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                stopAutoPlay();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The content scrolls opposite to the finger: moving 20 px left adds 20 to scrollX
                // and brings the next page in.
                scrollBy((int) (lastX - eventX), 0);
                invalidate();
                lastX = eventX;
                break;
            }
            case MotionEvent.ACTION_UP: {
                int deltaX = (int) (eventX - downX);
                // Velocity is read before the tracker is recycled, as recycle gives it back to the
                // pool.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = VelocityTrackerCompat.getXVelocity(velocityTracker, pointerId);
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                int pageDir = 0;
                // The page turns past half a width or above flingVelocity: with pageWidth 1000,
                // deltaX -600 gives -1 (next page), and deltaX 200 at 1500 px/s against 1200 gives
                // 1.
                if (Math.abs(deltaX) > pageWidth / 2 || Math.abs(xVelocity) > flingVelocity) {
                    pageDir = deltaX < 0 ? -1 : 1;
                }
                scrollPage(pageDir);
                if (autoPlay) {
                    startAutoPlay();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // A cancelled gesture eases back to the current page without changing it.
                scrollPage(0);
                if (autoPlay) {
                    startAutoPlay();
                }
                break;
            }
        }
        return true;
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null && dataSetObserver != null && !observerRegistered) {
            adapter.registerDataSetObserver(dataSetObserver);
            observerRegistered = true;
        }
        startAutoPlay();
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (observerRegistered) {
            adapter.unregisterDataSetObserver(dataSetObserver);
            observerRegistered = false;
        }
        stopAutoPlay();
    }

    // Draws the visible children rotated around the shared edge to form a cube
    private void drawCube(Canvas canvas) {
        float rotateY;
        matrix.reset();

        final int scrollX = getScrollX();
        // Scroll expressed in pages; each slot turns by (i - 1 - pos) * anglePerPage, so at
        // scrollX 500 of 1000 the middle page turns -25 degrees and the next one +25.
        final float pos = scrollX * 1.0f / pageWidth;
        float originX = 0;

        // The pivot sits on the edge the two visible pages share: x = pageWidth when scrolled
        // toward the next page, x = 0 otherwise.
        if (scrollX > 0) {
            originX = pageWidth;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            int startX = v.getLeft() - scrollX;
            int endX = v.getRight() - scrollX;
            if (endX <= 0 || startX >= pageWidth) {
                continue;
            }
            rotateY = (i - 1 - pos) * anglePerPage;
            camera.save();
            camera.rotateY(rotateY);
            camera.getMatrix(matrix);
            // save and restore keep each page's rotation from adding onto the last.
            camera.restore();

            canvas.save();
            // The two translations move the rotation's centre to (originX, pageHeight / 2) instead
            // of the origin.
            matrix.preTranslate(-originX, -pageHeight / 2);
            matrix.postTranslate(originX, pageHeight / 2);
            canvas.concat(matrix);
            drawChild(canvas, v, getDrawingTime());
            canvas.restore();
        }
    }

    private void slide(int dir) {
        int recycledIndex = 0;
        int newIndex = 2;
        // Forward (dir -1) drops slot 0 and fills slot 2; any other dir drops slot 2 and fills
        // slot 0.
        if (dir != -1) {
            recycledIndex = 2;
            newIndex = 0;
        }
        // The leaving page is destroyed before shiftIndexes so the adapter gets its old position,
        // and the new page is built after so it gets the new one.
        adapter.destroyItem(this, indexes[recycledIndex], recycledIndex);
        shiftIndexes(dir);
        addPageView(newIndex);
    }

    public static interface OnPageChangeListener {
        public void onPageChanged(int current, int old);
    }

    private class DataSetChangeObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // Any data change rebuilds all three pages and returns to item 0.
            refresh();
        }
    }
}
