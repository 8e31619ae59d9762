/*
 * A vertical layout with a text block held to maxLines lines and an arrow that switches the text
 * between that height and its full height when clicked. initViews builds both children.
 * loadAttributes reads the XML attributes and passes them to applyStyle, which sets the collapsed
 * height and, after layout, shows the arrow only when the text has more lines than maxLines.
 * setupToggle's click listener keeps its own expanded flag and resizes the text. Only the
 * attribute-taking constructors load attributes and install the toggle; the Context-only
 * constructor leaves maxLines at 0 and adds no click handling.
 */
package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanq.create.player.R;

public class MoreTextview extends LinearLayout {

    /**
     * 问题文本部分
     */
    private TextView textView = null;

    /**
     * 展开和收回箭头部分
     */
    private ImageView arrowView = null;

    public MoreTextview(Context context) {
        super(context);
        initViews();
    }

    public MoreTextview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
        // initViews must run first, because applyStyle writes to textView and arrowView.
        loadAttributes(context, attributeSet);
        setupToggle();
    }

    public MoreTextview(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
        loadAttributes(context, attributeSet);
        setupToggle();
    }

    protected int textColor;
    protected float textSize;
    protected int maxLines;
    protected String text;
    public int defaultTextColor = Color.BLACK;
    /**
     * Passed to getDimensionPixelSize as the fallback, so it is used as 14 pixels, not 14 sp, when
     * mytextSize is absent.
     */
    public int defaultTextSize = 14;
    public int defaultMaxLines = 2;

    public void loadAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MoreTextStyleS);
        this.textColor = typedArray.getColor(R.styleable.MoreTextStyleS_mytextColor, defaultTextColor);
        this.textSize = typedArray.getDimensionPixelSize(R.styleable.MoreTextStyleS_mytextSize, defaultTextSize);
        this.maxLines = typedArray.getInt(R.styleable.MoreTextStyleS_mytextMaxLines, defaultMaxLines);
        // getString returns null when the mytext attribute is not set.
        this.text = typedArray.getString(R.styleable.MoreTextStyleS_mytext);
        applyStyle(this.textColor, this.textSize, this.maxLines, this.text);
        typedArray.recycle();
    }

    /**
     * 初始化View
     */
    public void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // Right gravity pushes the wrap_content arrow to the right edge below the text.
        setGravity(Gravity.RIGHT);
        final int padding = dpToPx(getContext(), 10);
        // 文章内容部分
        textView = new TextView(getContext());
        textView.getPaint().setFakeBoldText(true);//加粗
        textView.setLineSpacing(3, 1);
        addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 展开收回箭头部分
        arrowView = new ImageView(getContext());
        arrowView.setPadding(padding, padding, padding, padding);
        arrowView.setImageResource(R.mipmap.icon_arrow_down);
        LayoutParams arrowParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(arrowView, arrowParams);
    }

    protected void applyStyle(int textColor, float textSize, int maxLines, String text) {
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(text);
        // Fixing the height to maxLines line heights crops any extra lines, for example 2 lines ×
        // 40 px = 80 px.
        textView.setHeight(textView.getLineHeight() * maxLines);
        // getLineCount is only valid after layout, so the arrow check runs in a posted Runnable.
        // It captures the maxLines parameter, not the field.
        post(new Runnable() {
            @Override
            public void run() {
                // 如果超过最大行,显示ImageView,否则影藏
                if (textView.getLineCount() > maxLines) {
                    arrowView.setVisibility(View.VISIBLE);
                } else {
                    arrowView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置展开和收回按钮的转动，以及触发事件
     */
    protected void setupToggle() {
        setOnClickListener(new OnClickListener() {
            // 是否展开，默认是关闭状态
            boolean expand = false;

            @Override
            public void onClick(View v) {
                // 切换状态
                expand = !expand;
                // 停止一切动画，重新动画
                textView.clearAnimation();

                // 当前高度
                final int cur = textView.getHeight();
                int target = 0;

                // 需要移动的距离
                int extra = 0;
                if (expand) {
                    // 展开
                    target = textView.getLineHeight() * textView.getLineCount();
                    extra = target - cur;

                    // 箭头设置成朝上
                    RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    // A duration of 0 flips the arrow at once, and fillAfter keeps it at 180
                    // degrees after the animation ends.
                    rotateAnimation.setDuration(0);
                    rotateAnimation.setFillAfter(true);
                    arrowView.startAnimation(rotateAnimation);
                } else {
                    // 收回
                    target = textView.getLineHeight() * maxLines;
                    extra = target - cur;

                    // 箭头设置成朝下
                    RotateAnimation rotateAnimation = new RotateAnimation(180f, 0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(0);
                    rotateAnimation.setFillAfter(true);
                    arrowView.startAnimation(rotateAnimation);
                }

                // A final copy is needed because the anonymous Animation below reads it.
                final int extraFinal = extra;

                // 展开收回动画
                Animation animation = new Animation() {
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // The height moves from cur toward cur + extra as interpolatedTime goes
                        // from 0 to 1. With duration 0, it jumps straight to the target.
                        textView.setHeight((int) (cur + extraFinal * interpolatedTime));
                    }
                };
                animation.setInterpolator(new BounceInterpolator());
                animation.setDuration(0);
                textView.startAnimation(animation);
            }
        });
    }

    /**
     * 返回问题回答的内容
     */
    public TextView getTextView() {
        return textView;
    }

    /**
     * Unlike applyStyle, this does not change the text height. It only rechecks after layout
     * whether the arrow should show.
     */
    public void setText(CharSequence charSequence) {
        textView.setText(charSequence);
        post(new Runnable() {
            @Override
            public void run() {
                arrowView.setVisibility(textView.getLineCount() > maxLines ? View.VISIBLE : View.GONE);
            }
        });
    }

    public static int dpToPx(Context context, float f) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28.
        return (int) (f * scale + 0.5f);
    }
}
