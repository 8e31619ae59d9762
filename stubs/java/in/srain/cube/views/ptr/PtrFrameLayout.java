/*
 * Stand-in for ultra-ptr with load-more (in.srain.cube.views.ptr.PtrFrameLayout). A ViewGroup
 * holding a content view (and an optional header above it): pulling the content down, or up when
 * the handler is a PtrDefaultHandler2, past the trigger distance calls the handler's
 * onRefreshBegin / onLoadMoreBegin; refreshComplete() ends either and moves the content back.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class PtrFrameLayout extends ViewGroup {

    protected static final byte STATUS_INIT = 1;
    protected static final byte STATUS_PREPARE = 2;
    protected static final byte STATUS_LOADING = 3;
    protected static final byte STATUS_COMPLETE = 4;

    private PtrHandler ptrHandler;
    private float resistance = 1.7f;
    private float ratioOfHeaderHeightToRefresh = 1.2f;
    private int durationToClose = 1000;
    private boolean pullToRefresh;
    private boolean keepHeaderWhenRefresh = true;

    private View headerView;
    private final int defaultHeaderHeight;
    private final int touchSlop;

    private byte status = STATUS_INIT;
    private boolean loadingMore;
    private float downY;
    private boolean dragging;
    private int dragDirection;
    private float offset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    /** The finger travels resistance times as far as the content moves. */
    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    /** The pull must reach this many header heights to start a refresh. */
    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        this.ratioOfHeaderHeightToRefresh = ratio;
    }

    /**
     * In this stub, this one duration times every move back to 0, both after a release short of
     * the trigger and after refreshComplete(). Ultra-ptr also has setDurationToCloseHeader for the
     * close after a refresh.
     */
    public void setDurationToClose(int duration) {
        this.durationToClose = duration;
    }

    /** true starts the refresh as soon as the pull passes the trigger; false waits for release. */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    /** true keeps the header shown (content moved down by it) while refreshing. */
    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        this.keepHeaderWhenRefresh = keepOrNot;
    }

    /** Ends the running refresh or load-more and moves the content back. */
    public void refreshComplete() {
        // The refresh ends at once here. Ultra-ptr can hold the close back until the time set by
        // setLoadingMinTime has passed.
        loadingMore = false;
        status = STATUS_COMPLETE;
        onUIRefreshComplete();
        moveTo(0, durationToClose);
        status = STATUS_INIT;
    }

    /**
     * This method is protected in this stub, while ultra-ptr's setHeaderView is public.
     */
    protected void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Called as the header's state changes: STATUS_PREPARE while pulling, STATUS_LOADING, STATUS_COMPLETE. */
    protected void onUIStatusChanged(byte newStatus, boolean canRelease) {
    }

    /** Called when refreshComplete() ends a refresh. */
    protected void onUIRefreshComplete() {
    }

    /**
     * This takes the first child that is not the header and ignores any further children.
     * Ultra-ptr's PtrFrameLayout throws when it hosts more than two children.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    private int headerHeight() {
        return headerView != null && headerView.getMeasuredHeight() > 0 ? headerView.getMeasuredHeight()
                : defaultHeaderHeight;
    }

    private int triggerDistance() {
        return (int) (headerHeight() * ratioOfHeaderHeightToRefresh);
    }

    private void moveTo(float to, int duration) {
        offset = to;
        View content = content();
        if (content != null) {
            content.animate().translationY(to).setDuration(duration).start();
        }
        if (headerView != null) {
            headerView.animate().translationY(Math.max(0, to)).setDuration(duration).start();
        }
    }

    private void moveNow(float to) {
        offset = to;
        View content = content();
        if (content != null) {
            content.setTranslationY(to);
        }
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, to));
        }
    }

    private boolean busy() {
        return status == STATUS_LOADING;
    }

    private void startDragIfPulled(MotionEvent event) {
        View content = content();
        if (content == null || ptrHandler == null) {
            return;
        }
        float dy = event.getY() - downY;
        if (dy > touchSlop && ptrHandler.checkCanDoRefresh(this, content, headerView)) {
            dragging = true;
            dragDirection = 1;
            status = STATUS_PREPARE;
            onUIStatusChanged(status, false);
        } else if (dy < -touchSlop && ptrHandler instanceof PtrDefaultHandler2
                && ((PtrDefaultHandler2) ptrHandler).checkCanDoLoadMore(this, content, null)) {
            dragging = true;
            dragDirection = -1;
            status = STATUS_PREPARE;
        }
    }

    private float pullOffset(MotionEvent event) {
        float pulled = (event.getY() - downY) / resistance;
        return dragDirection > 0 ? Math.max(0, pulled) : Math.min(0, pulled);
    }

    private void begin() {
        dragging = false;
        status = STATUS_LOADING;
        if (dragDirection > 0) {
            onUIStatusChanged(status, true);
            moveTo(keepHeaderWhenRefresh ? headerHeight() : 0, 200);
            ptrHandler.onRefreshBegin(this);
        } else {
            loadingMore = true;
            moveTo(0, 200);
            ((PtrDefaultHandler2) ptrHandler).onLoadMoreBegin(this);
        }
    }

    /**
     * This stub catches pulls through the intercept and touch callbacks, so a child that calls
     * requestDisallowInterceptTouchEvent keeps the gesture. Ultra-ptr takes its pulls in
     * dispatchTouchEvent instead.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (busy()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDragIfPulled(event);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (busy() || content() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(event);
                }
                if (dragging) {
                    float pulled = pullOffset(event);
                    moveNow(pulled);
                    boolean canRelease = Math.abs(pulled) >= triggerDistance();
                    if (dragDirection > 0) {
                        onUIStatusChanged(STATUS_PREPARE, canRelease);
                    }
                    if (canRelease && pullToRefresh) {
                        begin();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && Math.abs(pullOffset(event)) >= triggerDistance()) {
                    begin();
                    return true;
                }
                dragging = false;
                status = STATUS_INIT;
                moveTo(0, durationToClose);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                status = STATUS_INIT;
                moveTo(0, durationToClose);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == headerView) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            if (child == headerView) {
                top = getPaddingTop() - child.getMeasuredHeight();
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }
}
