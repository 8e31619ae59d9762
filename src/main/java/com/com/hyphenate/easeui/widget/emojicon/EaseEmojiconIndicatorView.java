/*
 * Draws a horizontal row of page dots, each an ImageView centered in its own square
 * RelativeLayout, and marks the current page by swapping between two shared bitmaps decoded from
 * resources. initDots must run before switchDot or selectDot, because both index into the list it
 * creates; updateVisibleDots returns early until then. The list holds the inner ImageViews, so
 * visibility changes reach each wrapper through getParent. Both bitmaps are recycled on detach and
 * decoded again on attach, where each dot is reassigned according to whether it showed the old
 * selected bitmap.
 */
package com.com.hyphenate.easeui.widget.emojicon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hyphenate.util.DensityUtil;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部dots
 */
@SuppressLint("NewApi")
public class EaseEmojiconIndicatorView extends LinearLayout {

    /**
     * Starts as 12 dp; init converts it to pixels, so from then on it holds the pixel side of each
     * square dot wrapper.
     */
    private int dotSize = 12;
    /**
     * Holds each dot's ImageView in the order it was added, so a dot's index is its page index; it
     * stays null until initDots runs.
     */
    private List<ImageView> dotViews;
    private Context context;
    //选择状态的dot
    private Bitmap selectedBitmap;
    //未选择状态的dot
    private Bitmap unselectedBitmap;

    public EaseEmojiconIndicatorView(Context context) {
        this(context, null);
    }

    public EaseEmojiconIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EaseEmojiconIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // The value is overwritten in place, so every later use of dotSize is already in pixels.
        dotSize = DensityUtil.dip2px(context, dotSize);
        selectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_dot_emojicon_selected);
        unselectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_dot_emojicon_unselected);
        // Keeps the row centered however many dots are visible.
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    //初始化dot指示器
    public void initDots(int count) {
        // A new list is built on each call; the first dot starts selected and every other dot
        // starts unselected.
        dotViews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            // The wrapper takes the fixed square size while the image inside wraps its bitmap and
            // is centered, so the bitmap's size does not change the spacing between dots.
            LayoutParams layoutParams = new LayoutParams(dotSize, dotSize);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
            ImageView imageView = new ImageView(context);
            if (i == 0) {
                imageView.setImageBitmap(selectedBitmap);
                relativeLayout.addView(imageView, layoutParams2);
            } else {
                imageView.setImageBitmap(unselectedBitmap);
                relativeLayout.addView(imageView, layoutParams2);
            }
            addView(relativeLayout, layoutParams);
            dotViews.add(imageView);
        }
    }

    //切换dot
    public void switchDot(int from, int to) {
        // Only two dots change; both indexes must lie within the list or get throws. Because the
        // from dot is cleared before the to dot is set, from equal to to leaves that dot selected.
        ImageView toImage = dotViews.get(to);
        ImageView fromImage = dotViews.get(from);
        fromImage.setImageBitmap(unselectedBitmap);
        toImage.setImageBitmap(selectedBitmap);
    }

    //更新dot
    public void updateVisibleDots(int count) {
        // Nothing to show or hide before initDots has created the list.
        if (dotViews == null) {
            return;
        }
        for (int i = 0; i < dotViews.size(); i++) {
            // Dots at index count and above are hidden together with their wrapper, so they take
            // no space; with 5 dots and count 3, indexes 3 and 4 become GONE.
            if (i >= count) {
                dotViews.get(i).setVisibility(View.GONE);
                ((View) dotViews.get(i).getParent()).setVisibility(GONE);
            } else {
                dotViews.get(i).setVisibility(View.VISIBLE);
                ((View) dotViews.get(i).getParent()).setVisibility(VISIBLE);
            }
        }
        // Extra dots are added already VISIBLE. With 3 dots and count 5, the loop above shows all 3
        // and this adds 2 visible ones.
        if (count > dotViews.size()) {
            // Appended dots use the same square wrapper as initDots but start unselected.
            int addCount = count - dotViews.size();
            for (int i = 0; i < addCount; i++) {
                RelativeLayout relativeLayout = new RelativeLayout(context);
                LayoutParams layoutParams = new LayoutParams(dotSize, dotSize);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                ImageView imageView = new ImageView(context);
                imageView.setImageBitmap(unselectedBitmap);
                relativeLayout.addView(imageView, layoutParams2);
                relativeLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                addView(relativeLayout, layoutParams);
                dotViews.add(imageView);
            }
        }
    }

    //选择dot
    public void selectDot(int from) {
        // Every dot is cleared first, so exactly one dot ends selected; an out-of-range index
        // throws after the clearing.
        for (ImageView imageView : dotViews) {
            imageView.setImageBitmap(unselectedBitmap);
        }
        dotViews.get(from).setImageBitmap(selectedBitmap);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The old reference is kept before re-decoding so the loop below can find, by object
        // identity, the dot that showed the selected bitmap.
        Bitmap oldSelected = selectedBitmap;
        if (selectedBitmap != null && selectedBitmap.isRecycled()) {
            selectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_dot_emojicon_selected);
        }
        if (unselectedBitmap != null && unselectedBitmap.isRecycled()) {
            unselectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_dot_emojicon_unselected);
        }
        if (dotViews != null) {
            for (ImageView imageView : dotViews) {
                Drawable d = imageView.getDrawable();
                // A dot counts as selected only if its drawable is a BitmapDrawable holding that
                // same old bitmap; all others receive the unselected bitmap.
                boolean selected = d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == oldSelected;
                imageView.setImageBitmap(selected ? selectedBitmap : unselectedBitmap);
            }
        }
    }

    //资源回收
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmaps are decoded again in onAttachedToWindow if the view is attached once more.
        if (selectedBitmap != null) {
            // Every dot shares these two bitmaps, so after recycling they stay unusable until
            // onAttachedToWindow decodes new ones and reassigns them.
            selectedBitmap.recycle();
        }
        if (unselectedBitmap != null) {
            unselectedBitmap.recycle();
        }
    }
}
