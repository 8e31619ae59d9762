/*
 * Draws a fixed group marker: a red panel half the screen wide with a gray circle, a yellow center
 * dot, the text "1" above "小组", and a gray line running down from the circle's center. Sizes are
 * worked out once from the screen width in the constructor. onDraw only reads them, reusing one
 * Paint and resetting it between elements.
 */
package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.game.wanq.player.newwork.utils.DensityUtils;

/**
 * 组队小组列表
 */
public class TeamGroupListView extends View {
    private Paint paint;
    private Context context;
    private int width;//自身宽度
    private int ringSize;//圆环的整个尺寸
    private int ringRadius;//圆环的半径

    public TeamGroupListView(Context context) {
        this(context, null);
    }

    public TeamGroupListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamGroupListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // A 1080 px screen gives width 540. ringSize then subtracts 20 dp, so at 3 px per dp it is
        // 270 - 60 = 210, and the radius is 105.
        width = DensityUtils.getScreenWidth(context) / 2;
        ringSize = width / 2 - DensityUtils.dp2px(context, 20);
        paint = new Paint();
        //防锯齿
        paint.setAntiAlias(true);
        //防抖动
        paint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is fixed; the height is taken from the parent's spec size whatever the spec
        // mode is.
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle center (h, h) sits in the middle of a width-by-width square at the top of the
        // view.
        int h = width / 2;//圆心坐标
        //尺寸计算
        ringRadius = ringSize / 2;//半径
        //背景
        canvas.drawColor(Color.RED);
        //顶部的简单自身小组列表
        //首先画上去一个灰色的圆
        paint.setColor(Color.GRAY);
        // Set again because the reset at the end of the previous draw cleared the flags set in the
        // constructor.
        paint.setAntiAlias(true);
        paint.setDither(true);
        //使用paint在画布上画上个圆 圆心坐标以及半径 画笔
        canvas.drawCircle(h, h, ringRadius, paint);
        //重置画笔
        paint.reset();
        //圆中心的点
        paint.setColor(Color.YELLOW);
        //画笔的宽度
        paint.setStrokeWidth(5);
        //样式为填充
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPoint(h, h, paint);
        //重置画笔
        paint.reset();
        //中间的数字居中展示
        paint.setColor(Color.WHITE);
        //设置文本的大小
        paint.setTextSize(DensityUtils.dp2px(context, 20));
        //算出当前文字的一半
        float w1 = paint.measureText("1") / 2;
        //基于中心点进行对称和其他操作文本所在位置
        canvas.drawText("1", h - w1, h - 10, paint);
        //小组两字
        paint.reset();
        //设置文本的大小和颜色
        paint.setColor(Color.WHITE);
        //设置文本的大小和颜色
        paint.setTextSize(DensityUtils.dp2px(context, 16));
        //算出当前小字的一半
        float w2 = paint.measureText("小组") / 2;
        //获取字体度量
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The "小组" baseline sits one line height below the baseline of "1", stacking the word
        // under the number.
        float fontHeight = fm.descent - fm.ascent;
        //基于中心点进行对称和其他操作文本所在位置
        canvas.drawText("小组", h - w2, h + fontHeight - 10, paint);

        // The reset drops the text size and color. The line then runs from the circle center to y
        // = 2h, which equals the width for even widths.
        paint.reset();
        //设置画笔的颜色
        paint.setColor(Color.GRAY);
        //设置笔的大小
        paint.setStrokeWidth(5);
        //画线
        canvas.drawLine(h, h, h, h * 2, paint);

    }
}
