/*
 * Groups a friend list by the upper-cased first character of each friend's letters field, using
 * "#" when that field is empty. getItemOffsets reserves a gap of one header height above the first
 * row of each group, and onDraw paints that group's header into the gap. onDrawOver then paints
 * the topmost visible row's header over the list. Adapter positions are used directly as indexes
 * into the list given here, so it must match the adapter's data.
 */
package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.game.wanq.player.newwork.bean.TUserFriend;

import java.util.List;

/**
 * Draws the initial-letter header above the first friend of each letter, and keeps the current
 * letter pinned at the top of the list, pushed up by the next letter's header.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Kept by reference, so later changes the caller makes to this list are what the next layout
     * and draw read.
     */
    private List<TUserFriend> friends;
    private Paint backgroundPaint;
    private Paint textPaint;
    private int headerHeight;
    private int textPadding;
    private Rect textBounds = new Rect();

    public PinnedHeaderDecoration(Context context, List<TUserFriend> friends) {
        this.friends = friends;
        // A 28 dp header height and a 15 dp left text inset, converted to pixels once.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                context.getResources().getDisplayMetrics());
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    private String letterAt(int position) {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1) for a row being removed,
        // give null and so no header.
        if (position < 0 || position >= friends.size()) {
            return null;
        }
        String letters = friends.get(position).getLetters();
        if (TextUtils.isEmpty(letters)) {
            return "#";
        }
        // Only the first character counts, so "zhang" and "Zoe" fall in the same group, Z.
        return letters.substring(0, 1).toUpperCase();
    }

    private boolean isFirstOfLetter(int position) {
        String letter = letterAt(position);
        // Position 0 starts a group when it is in range. A later row starts one when its letter
        // differs from the row before: letters A, A, B give headers at 0 and 2.
        return letter != null && (position == 0 || !letter.equals(letterAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isFirstOfLetter(position)) {
            // The gap above the row is where onDraw paints the header.
            outRect.set(0, headerHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstOfLetter(position)) {
                // The header's bottom is the row's top minus its top margin, so the header fills
                // exactly the gap that getItemOffsets reserved.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawHeader(c, letterAt(position), left, right, bottom - headerHeight, bottom);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // Child 0 is the topmost laid-out row, and its group's letter is the one pinned.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String letter = letterAt(position);
        if (letter == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next letter's header pushes the pinned one up when it reaches it.
        if (isFirstOfLetter(position + 1) && first.getBottom() < top + headerHeight) {
            // Example: with a 56 px header, no padding and the first row's bottom at 30, the
            // pinned header runs from -26 to 30 and slides off as the next group's header moves
            // up.
            top = first.getBottom() - headerHeight;
        }
        // Drawn after the rows, so it covers them and any header that onDraw painted in the same
        // place.
        drawHeader(c, letter, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                top, top + headerHeight);
    }

    private void drawHeader(Canvas c, String letter, int left, int right, int top, int bottom) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        textPaint.getTextBounds(letter, 0, letter.length(), textBounds);
        // The baseline at top + (header height + text height) / 2 centres text that has no
        // descent. For example, a 56 px header with 20 px text puts the baseline at 38, so the
        // text spans about 18 to 38.
        c.drawText(letter, left + textPadding, top + (headerHeight + textBounds.height()) / 2f, textPaint);
    }
}
