/*
 * Shows list titles one at a time in a text switcher, each sliding up from below as the previous
 * one leaves through the top. A main-looper runnable drives the cycle: start posts it, each run
 * shows the next title and reposts itself after textStillTime, and stop removes it. The text
 * settings are read only when makeView builds the switcher's views at factory install, so
 * setTextConfig must come before setTextList for them to apply.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.game.wanq.player.model.bean.TIntegralGoodsHot;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的文字：依次显示列表中每项的标题，每项停留textStillTime毫秒，切换时自下而上滚动
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private float textSize = 14f;
    private int textPadding;
    private int textColor = 0xFF000000;
    private long textStillTime = 3000L;
    private long animTime = 300L;
    private List<TIntegralGoodsHot> textList = new ArrayList<>();
    /**
     * -1 means nothing is shown yet, and the first run moves it to 0.
     */
    private int currentIndex = -1;
    private boolean running;
    private OnItemClickListener itemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 文字大小（sp）、内边距（像素）与颜色
     */
    public void setTextConfig(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.textPadding = padding;
        this.textColor = textColor;
        // A ViewSwitcher refuses a third child, and installing the factory adds two, so the child
        // count guards against a second install.
        if (getChildCount() == 0) {
            setFactory(this);
        }
        setAnimTime(animTime);
    }

    public void setTextStillTime(long time) {
        this.textStillTime = time;
    }

    public void setAnimTime(long animTime) {
        this.animTime = animTime;
        // The incoming view moves from one own height below into place, and the outgoing view from
        // its place to one height above, which gives the upward scroll.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animTime);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTextList(List<TIntegralGoodsHot> list) {
        textList.clear();
        textList.addAll(list);
        currentIndex = -1;
        if (getChildCount() == 0) {
            setFactory(this);
        }
        // While running, the cycle restarts at once from the first item instead of waiting out the
        // current delay; removing before posting keeps a single pending runnable.
        if (running) {
            handler.removeCallbacks(nextText);
            handler.post(nextText);
        }
    }

    public void start() {
        if (!running) {
            running = true;
            handler.post(nextText);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(nextText);
    }

    private final Runnable nextText = new Runnable() {
        @Override
        public void run() {
            if (!running || textList.isEmpty()) {
                return;
            }
            // The index wraps round: with three titles it goes 0, 1, 2, 0.
            currentIndex = (currentIndex + 1) % textList.size();
            setText(textList.get(currentIndex).title);
            // While running there is one pending run at a time. stop removes it, and the running
            // check above covers a run that was already dequeued.
            handler.postDelayed(this, textStillTime);
        }
    };

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(textPadding, textPadding, textPadding, textPadding);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reports the index of the title last set; the bounds check covers
                // clicks before any title is shown, including right after setTextList resets the
                // index.
                if (itemClickListener != null && currentIndex >= 0 && currentIndex < textList.size()) {
                    itemClickListener.onItemClick(currentIndex);
                }
            }
        });
        return textView;
    }
}
