package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条：A到Z与#竖排，手指按下或滑过某个字母时通知监听，被选中的字母向左鼓起并放大
 */
public class WaveSideBarView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchLetterChangeListener listener;
    private int choose = -1;
    private Paint letterPaint;
    private Paint choosePaint;

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        letterPaint.setColor(Color.parseColor("#969696"));
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTextSize(11 * scaled);
        choosePaint = new Paint(letterPaint);
        choosePaint.setColor(Color.parseColor("#3D8BFF"));
        choosePaint.setFakeBoldText(true);
        choosePaint.setTextSize(16 * scaled);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        float centerX = getWidth() - getPaddingRight() - letterPaint.getTextSize();
        for (int i = 0; i < LETTERS.length; i++) {
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2 + letterPaint.getTextSize() / 3;
            if (choose < 0) {
                canvas.drawText(LETTERS[i], centerX, y, letterPaint);
                continue;
            }
            // Letters near the touched one bulge out to the left, the touched one the most.
            int distance = Math.abs(i - choose);
            float shift = distance < 4 ? (4 - distance) * letterPaint.getTextSize() / 2 : 0;
            canvas.drawText(LETTERS[i], centerX - shift, y, i == choose ? choosePaint : letterPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
