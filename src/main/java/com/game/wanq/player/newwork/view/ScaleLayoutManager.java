/*
 * Lays items out through ViewPagerLayoutManager, and shrinks and fades each one by its distance
 * from the center position. transformItem receives each view's offset. It scales the view linearly
 * down to minScale at one item size away, and sets alpha linearly from startScale to endScale over
 * one interval. Both public constructors pass through the private one, which hands the range
 * limits to the base class before storing the Builder values.
 */
package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * @说明: 缩放的LayoutManage, 可以设置缩放的最值与最大显示View的数量
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {

    /**
     * 偏移为0时的透明度
     */
    private float startScale;
    /**
     * 界面显示的最大数量
     */
    private int maxVisibleCount;
    /**
     * 最小缩放值
     */
    private float minScale;
    /**
     * 偏移达到间隔时的透明度
     */
    private float endScale;
    /**
     * 滑动速度
     */
    private float moveSpeed;

    /**
     * 其余构造参数使用Builder的默认值
     */
    public ScaleLayoutManager(Context context, int maxVisibleCount) {
        // With the Builder defaults, alpha stays at 1 because both ends are 1f, and items scale
        // down to 0.8.
        this(new Builder(context, maxVisibleCount));
    }

    /**
     * 通过Builder创建一个ScaleLayoutManager
     *
     */
    public ScaleLayoutManager(Builder builder) {
        this(builder.context, builder.maxVisibleCount, builder.minScale, builder.maxScale,
                builder.scaleDistance, builder.orientation,
                builder.moveSpeed, builder.firstItemOffset, builder.maxOffset, builder.reverseLayout);
    }

    /**
     * 内部构造函数
     */
    private ScaleLayoutManager(Context context, int maxVisibleCount, float minScale, float maxScale, float scaleDistance,
                              int orientation, float moveSpeed, int firstItemOffset, int maxOffset, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Range limits go to the base class right after its constructor and before this class's
        // fields are set.
        setMaxOffset(maxOffset);
        setFirstItemOffset(firstItemOffset);
        this.maxVisibleCount = maxVisibleCount;
        this.minScale = minScale;
        this.moveSpeed = moveSpeed;
        // The Builder's maxScale becomes the alpha at zero offset, and its scaleDistance becomes
        // the alpha at or beyond one interval.
        this.startScale = maxScale;
        this.endScale = scaleDistance;
    }

    /**
     * 两个item之间的间隔
     */
    @Override
    protected float getIntervalOffset() {
        // Spacing is itemSize plus maxVisibleCount pixels; itemSize 300 and maxVisibleCount 3 give
        // 303.
        return maxVisibleCount + itemSize;
    }


    @Override
    protected void transformItem(View view, float offset) {
        // Adding centerOffset here cancels the subtraction inside getItemScale, so the scale
        // depends only on the absolute offset.
        float scale = getItemScale(centerOffset + offset);
        view.setScaleX(scale);
        view.setScaleY(scale);
        // Alpha uses the separate curve from getScaleForOffset, so scaling and fading are set
        // independently.
        view.setAlpha(getScaleForOffset(offset));
    }

    /**
     * 根据偏差值取得透明度
     */
    private float getScaleForOffset(float offset) {
        offset = Math.abs(offset);
        // The alpha falls linearly from startScale at 0 to endScale at interval. For example,
        // startScale 1, endScale 0.5, interval 300 and offset 150 give 0.75, and any offset of 300
        // or more gives 0.5.
        float scale = (endScale - startScale) / interval * offset + startScale;
        if (offset >= interval) {
            scale = endScale;
        }
        return scale;
    }

    @Override
    protected float getScrollFactor() {
        // A zero speed returns the largest float instead of dividing by zero; otherwise moveSpeed
        // 2 gives 0.5.
        if (moveSpeed == 0) {
            return Float.MAX_VALUE;
        }
        return 1 / moveSpeed;
    }

    /**
     * 根据坐标点偏差生成缩放值
     *
     */
    private float getItemScale(float pos) {
        float offset = Math.abs(pos - centerOffset);
        // Offsets past one item size are clamped, so the scale never drops below minScale. With
        // minScale 0.8, itemSize 300 and offset 150, the result is 1 - 0.5 * 0.2 = 0.9.
        if (offset - itemSize > 0) {
            offset = itemSize;
        }
        return 1 - (offset) / (itemSize) * (1 - minScale);
    }


    /**
     * Builder设计模式构造函数参数
     */
    public static class Builder {
        private int maxVisibleCount;
        private Context context;
        private int orientation;
        private float minScale;
        private float maxScale;
        private float scaleDistance;
        private float moveSpeed;
        private int firstItemOffset;
        private int maxOffset;
        private boolean reverseLayout;
        /**
         * Both defaults are 1f; DEFAULT_MIN_SCALE fills scaleDistance, not minScale.
         */
        private static float DEFAULT_MIN_SCALE = 1f;
        private static float DEFAULT_MAX_SCALE = 1f;

        /**
         * @param maxVisibleCount 最大显示的itemView的数量
         */
        public Builder(Context context, int maxVisibleCount) {
            this.maxVisibleCount = maxVisibleCount;
            this.context = context;
            // Defaults are horizontal, not reversed, minScale 0.8 and speed 1.
            orientation = LinearLayoutManager.HORIZONTAL;
            minScale = 0.8f;
            moveSpeed = 1f;
            maxScale = DEFAULT_MAX_SCALE;
            scaleDistance = DEFAULT_MIN_SCALE;
            reverseLayout = false;
            maxOffset = Integer.MAX_VALUE;
            firstItemOffset = -1;
        }

    }
}
