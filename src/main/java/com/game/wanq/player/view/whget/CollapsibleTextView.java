/*
 * Stacks a grey description TextView above a right-aligned blue toggle line in a vertical
 * LinearLayout. setDesc first shows the full text, then after layout checks the line count and
 * collapses it to COLLAPSED_LINES with the toggle shown if it is longer. Clicks on the toggle then
 * switch between full and collapsed text. The expanded flag is reset by setDesc and flipped by
 * onClick.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可折叠的文字说明：超过COLLAPSED_LINES行时先折叠，点“展开”显示全文，点“收起”再折叠
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    private TextView descView;
    private TextView toggleView;
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        descView = new TextView(context);
        descView.setTextColor(Color.parseColor("#666666"));
        addView(descView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#3D8BFF"));
        toggleView.setGravity(Gravity.END);
        // The toggle stays hidden until the posted check finds more lines than the limit, so short
        // text never shows it.
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(this);
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置说明文字，重新折叠
     */
    public void setDesc(String desc) {
        expanded = false;
        descView.setText(desc);
        // Lifting the limit first lets getLineCount report the new text's real lines, not those
        // capped by a previous collapse.
        descView.setMaxLines(Integer.MAX_VALUE);
        toggleView.setVisibility(GONE);
        // The line count is known only after the text is laid out.
        descView.post(new Runnable() {
            @Override
            public void run() {
                // A 5-line text gives 5 > 3, so it collapses to 3 lines and shows "展开". A 3-line
                // text stays full with no toggle.
                if (descView.getLineCount() > COLLAPSED_LINES) {
                    descView.setMaxLines(COLLAPSED_LINES);
                    toggleView.setText("展开");
                    toggleView.setVisibility(VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the toggle registers this listener, so each click flips the state once.
        expanded = !expanded;
        descView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleView.setText(expanded ? "收起" : "展开");
    }
}
