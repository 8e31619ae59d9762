/*
 * Draws a five-sided radar chart in a square view that is three quarters of the screen width wide,
 * and reports which vertex area was tapped. onDraw runs drawGrid first because it sets angleStep,
 * and drawAxes, drawLabels, drawValues and the tap rectangles all read that value, so this order
 * must be kept. Vertices run clockwise from the top at 0°, 72°, 144°, 216° and 288°. Data index i,
 * the label drawn for it and tap rectangle i all belong to the same vertex. onTouchEvent only uses
 * the rectangles built by the most recent onDraw.
 */
package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.game.wanq.player.newwork.bean.UserBlickBean;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图控件
 */
public class RadarCobView extends View {

    private Paint mainPaint;//外界背景
    private Paint textPaint;//文字画笔
    private Paint valuePaint;//数值画笔
    private Paint fillPaint;//图像填充画笔
    /**
     * Only the grid spacing and angleStep read this. Every vertex position is written out for
     * exactly five vertices, so the drawing forms a closed pentagon only when this stays 5.
     */
    private int edgeCount = 5;//边数
    private float centerX, centerY;//中心点的坐标
    private float radius;//半径
    /**
     * Stays 0 until the first drawGrid call; with five sides it becomes 2π/5, which is 72° in
     * radians.
     */
    private float angleStep;//每一个角的半径夹角
    private int pointRadius = 8;//图像填充小圆半径
    /**
     * Entries are read by position: entry 0 is the top vertex, and the rest follow clockwise.
     * Labels are skipped unless the size equals edgeCount, but drawValues reads entries 0 to 4
     * without a check, so the list needs at least five items.
     */
    private List<UserBlickBean> data;//数据
    /**
     * Read once in the constructor; onMeasure reuses this cached value on every measure pass.
     */
    private int screenSize;//用于记录屏幕的宽度
    /**
     * Value that reaches the outer ring; any value at or above it is drawn at full radius.
     */
    private double maxValue = 100;
    /**
     * Rebuilt at the end of every onDraw in the same vertex order as data. It is empty until the
     * first draw, so touches before then go straight to View's handling.
     */
    private List<RectF> regionRects = new ArrayList<>();//点击区域
    private OnPointClickListener clickListener;

    public RadarCobView(Context context) {
        this(context, null);
    }

    public RadarCobView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarCobView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Cached here so onMeasure can size the view without asking for the screen width again.
        screenSize = DensityUtils.getScreenWidth(context);
        initPaints();

    }


    /**
     * 画笔的声明和设置
     */
    private void initPaints() {
       //多边形画笔
        mainPaint = new Paint();
        mainPaint.setColor(getResources().getColor(R.color.darkgray));
        mainPaint.setAntiAlias(true);
        mainPaint.setStrokeWidth(1);
        mainPaint.setStyle(Paint.Style.STROKE);
      //文本画笔
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.darkgray));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text sizes here and for valuePaint are raw pixels, not scaled by density.
        textPaint.setTextSize(28);
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);
        //数值画笔
        valuePaint = new Paint();
        // valuePaint draws the two-decimal numbers next to each label, larger and bold.
        valuePaint.setColor(getResources().getColor(R.color.colorPrimaryHS));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(40);
        valuePaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        valuePaint.setStrokeWidth(1);
        valuePaint.setAntiAlias(true);
        //填充画笔
        fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(R.color.darkgray));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        //假数据
        data = new ArrayList<>();
        // All five defaults are 0, so until setData is called every value point sits at the center
        // and each label shows 0.00.
        data.add(new UserBlickBean("电竞", 0d));
        data.add(new UserBlickBean("游戏", 0d));
        data.add(new UserBlickBean("兴趣", 0d));
        data.add(new UserBlickBean("交友", 0d));
        data.add(new UserBlickBean("综合", 0d));
    }


    /**
     * 初始化半径和中心点坐标
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Math.min(w, h) / 2 is integer division done before the float multiply. For w = h = 810
        // it gives 405 * 0.7 = 283.5 px, which leaves 30% of the half-size as a margin for the
        // labels.
        radius = Math.min(w, h) / 2 * 0.7f;
        //初始化圆心坐标
        centerX = w / 2;
        centerY = h / 2;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 设置控件的宽高都是屏幕的宽度的 3/4
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so the view is always square; a cached width of 1080
        // gives 810.
        int size = screenSize * 3 / 4;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Must run first because it computes angleStep, which every later step and the tap
        // rectangles below depend on.
        drawGrid(canvas);//绘制菱边形
        drawAxes(canvas);//绘制链接线
        drawLabels(canvas);//绘制顶点文字
        drawValues(canvas); //绘制顶点值
        //点击范围清空
        regionRects.clear();

        /**面板的点击*/
        regionRects.add(new RectF(centerX - 100, centerY - radius - 80, centerX + 100, centerY - radius + 50));
        //右上面板
        float x1 = (float) (centerX + radius * Math.sin(angleStep));
        float y1 = (float) (centerY - radius * Math.cos(angleStep));
        regionRects.add(new RectF(x1 - 50, y1 - 50, x1 + 110, y1 + 70));
        //右下面板
        float x2 = (float) (centerX + radius * Math.sin(angleStep / 2));
        float y2 = (float) (centerY + radius * Math.cos(angleStep / 2));
        regionRects.add(new RectF(x2 - 90, y2 - 50, x2 + 80, y2 + 100));
        //左下面板
        float x3 = (float) (centerX - radius * Math.sin(angleStep / 2));
        float y3 = (float) (centerY + radius * Math.cos(angleStep / 2));
        regionRects.add(new RectF(x3 - 100, y3 - 50, x3 + 80, y3 + 120));
        //左上面板
        float x4 = (float) (centerX - radius * Math.sin(angleStep));
        float y4 = (float) (centerY - radius * Math.cos(angleStep));
        regionRects.add(new RectF(x4 - 50, y4 - 50, x4 + 80, y4 + 50));


    }


    /**
     * 画菱边形
     */
    private void drawGrid(Canvas canvas) {
        // One Path is reused for every ring by resetting it.
        Path path = new Path();//使用path构建图形
        //angleStep为角度是2π除以边总数
        angleStep = (float) ((Math.PI * 2) / edgeCount);

        //每个多边形的间距
        float interval = radius / (edgeCount - 1);
        for (int i = 0; i < edgeCount; i++) {
            float curR = interval * i;
            //重置
            path.reset();
            for (int j = 0; j < edgeCount; j++) {

                // The path starts at the upper-right vertex and goes clockwise: lower-right,
                // lower-left, upper-left, top, then back to the upper-right.
                if (j == 0) {
                    //以右上方顶点为起点开始依次绘制
                    path.moveTo((float) (centerX + (double) curR * Math.sin(angleStep)), (float) (centerY - (double) curR * Math.cos(angleStep)));
                } else {
                    path.lineTo((float) (centerX + (double) curR * Math.sin(angleStep / 2)), (float) (centerY + (double) curR * Math.cos(angleStep / 2)));
                    path.lineTo((float) (centerX - (double) curR * Math.sin(angleStep / 2)), (float) (centerY + (double) curR * Math.cos(angleStep / 2)));
                    path.lineTo((float) (centerX - (double) curR * Math.sin(angleStep)), (float) (centerY - (double) curR * Math.cos(angleStep)));
                    path.lineTo(centerX, centerY - curR);
                    path.lineTo((float) (centerX + (double) curR * Math.sin(angleStep)), (float) (centerY - (double) curR * Math.cos(angleStep)));
                }
            }
            //首位闭合
            path.close();
            //画出菱边形
            canvas.drawPath(path, mainPaint);
        }
    }

    /**
     * 画连接线
     */
    private void drawAxes(Canvas canvas) {
        Path path = new Path();
        path.reset();
        // Each spoke starts with a moveTo back to the center, so the five lines are separate
        // segments rather than one connected outline.
        path.moveTo(centerX, centerY);
        //第一条连接线
        path.lineTo((float) (centerX + radius * Math.sin(angleStep)), (float) (centerY - radius * Math.cos(angleStep)));
        path.moveTo(centerX, centerY);
        //第二条连接线
        path.lineTo((float) (centerX + radius * Math.sin(angleStep / 2)), (float) (centerY + radius * Math.cos(angleStep / 2)));
        path.moveTo(centerX, centerY);
        //第三条连接线
        path.lineTo((float) (centerX - radius * Math.sin(angleStep / 2)), (float) (centerY + radius * Math.cos(angleStep / 2)));
        path.moveTo(centerX, centerY);
        //第四条连接线
        path.lineTo((float) (centerX - radius * Math.sin(angleStep)), (float) (centerY - radius * Math.cos(angleStep)));
        path.moveTo(centerX, centerY);
        //第五条链接线
        path.lineTo(centerX, (centerY - radius));
        path.close();
        //完成连接线的绘制
        canvas.drawPath(path, mainPaint);

    }

    /**
     * 画顶点文字
     */
    private void drawLabels(Canvas canvas) {
        if (edgeCount != data.size()) {
            return;//如果要求的多边形的顶点数和传入的数据顶点数不一样，直接返回
        }
        //以向上的竖直方向为第一个顶点，依次顺时针绘制顶点
        //求字体的高度
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Full line height from ascent to descent; small fractions of it nudge each label off its
        // vertex.
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;

        //第一个顶点的绘制
        canvas.drawText(data.get(0).name, centerX, (centerY - radius) - (fontHeight / 5), textPaint);
        // "%.2f" always shows two decimals, so 7.5 becomes 7.50. String.format uses the default
        // locale, so the decimal separator can differ between devices.
        canvas.drawText(String.format("%.2f", data.get(0).number), centerX, (centerY - radius) - (fontHeight / 5) - 30, valuePaint);
        //第二个顶点的绘制
        float x1 = (float) (centerX + radius * Math.sin(angleStep));
        float y1 = (float) (centerY - radius * Math.cos(angleStep));
        float w1 = textPaint.measureText(data.get(1).name);
        // Adding the full text width to a center-aligned x puts the text's left edge half a width
        // to the right of the vertex, keeping it clear of the grid.
        canvas.drawText(data.get(1).name, x1 + w1, y1 + (fontHeight / 5), textPaint);
        canvas.drawText(String.format("%.2f", data.get(1).number), x1 + w1, y1 + fontHeight + 10, valuePaint);
        //第三个顶点的绘制
        float x2 = (float) (centerX + radius * Math.sin(angleStep / 2));
        float y2 = (float) (centerY + radius * Math.cos(angleStep / 2));
        // For the bottom vertices, the name goes one line height below the vertex and the value's
        // baseline 50 px further down.
        canvas.drawText(data.get(2).name, x2, y2 + fontHeight, textPaint);
        canvas.drawText(String.format("%.2f", data.get(2).number), x2, y2 + fontHeight + 50, valuePaint);


        //第四个顶点的绘制
        float x3 = (float) (centerX - radius * Math.sin(angleStep / 2));
        float y3 = (float) (centerY + radius * Math.cos(angleStep / 2));
        canvas.drawText(data.get(3).name, x3, y3 + fontHeight, textPaint);
        canvas.drawText(String.format("%.2f", data.get(3).number), x3, y3 + fontHeight + 50, valuePaint);

        //第五个顶点的绘制
        float x4 = (float) (centerX - radius * Math.sin(angleStep));
        float y4 = (float) (centerY - radius * Math.cos(angleStep));
        float w4 = textPaint.measureText(data.get(4).name);
        // Mirror of the upper-right case: the text is shifted left by its width, and the value is
        // placed above the name.
        canvas.drawText(data.get(4).name, x4 - w4, y4 - (fontHeight / 5), textPaint);
        canvas.drawText(String.format("%.2f", data.get(4).number), x4 - w4, y4 - fontHeight - 12, valuePaint);


    }

    /**
     * 画点并连接线同时填充
     */
    private void drawValues(Canvas canvas) {
        // Reset because the end of the previous draw left the alpha at 128. The style is still
        // FILL from that step, so the dots come out solid.
        fillPaint.setAlpha(255);
        //首先定位第一个顶点
        Path path = new Path();
        double ratio1;
        // Values are clamped at maxValue, so the ratio never exceeds 1 and no point lies outside
        // the outer ring. Negative values are not clamped and land on
        // the opposite side of the center. For example, 45 with maxValue 100 gives ratio 0.45, so
        // the top point is at centerY - 0.45 * radius.
        double number1 = data.get(0).number > maxValue ? maxValue : data.get(0).number;
        //判断是否顾满格
        if (number1 != maxValue) {
            ratio1 = number1 / maxValue;
        } else {
            ratio1 = 1;
        }
        float x1 = centerX;
        // For the top vertex only y moves: ratio 0.45 with radius 283.5 gives y = centerY - 127.6.
        float y1 = (float) (centerY - radius * ratio1);
        path.moveTo(x1, y1);
        //画点
        canvas.drawCircle(x1, y1, pointRadius, fillPaint);

        //第二个顶点
        double ratio2;
        double number2 = data.get(1).number > maxValue ? maxValue : data.get(1).number;
        //判断是否顾满格
        if (number2 != maxValue) {
            ratio2 = number2 / maxValue;
        } else {
            ratio2 = 1;
        }
        // Same angles as drawGrid, scaled by the ratio so the point lies on the spoke between the
        // center and the outer ring.
        float x2 = (float) (centerX + radius * ratio2 * Math.sin(angleStep));
        float y2 = (float) (centerY - radius * ratio2 * Math.cos(angleStep));
        path.lineTo(x2, y2);
        //画点
        canvas.drawCircle(x2, y2, pointRadius, fillPaint);

        //第三个顶点
        double ratio3;
        double number3 = data.get(2).number > maxValue ? maxValue : data.get(2).number;
        //判断是否顾满格
        if (number3 != maxValue) {
            ratio3 = number3 / maxValue;
        } else {
            ratio3 = 1;
        }
        float x3 = (float) (centerX + radius * ratio3 * Math.sin(angleStep / 2));
        float y3 = (float) (centerY + radius * ratio3 * Math.cos(angleStep / 2));
        path.lineTo(x3, y3);
        //画点
        canvas.drawCircle(x3, y3, pointRadius, fillPaint);

        //第四个顶点
        double ratio4;
        double number4 = data.get(3).number > maxValue ? maxValue : data.get(3).number;
        //判断是否顾满格
        if (number4 != maxValue) {
            ratio4 = number4 / maxValue;
        } else {
            ratio4 = 1;
        }
        float x4 = (float) (centerX - radius * ratio4 * Math.sin(angleStep / 2));
        float y4 = (float) (centerY + radius * ratio4 * Math.cos(angleStep / 2));
        path.lineTo(x4, y4);
        //画点
        canvas.drawCircle(x4, y4, pointRadius, fillPaint);

        //第五个顶点
        double ratio5;
        double number5 = data.get(4).number > maxValue ? maxValue : data.get(4).number;
        //判断是否顾满格
        if (number5 != maxValue) {
            ratio5 = number5 / maxValue;
        } else {
            ratio5 = 1;
        }
        float x5 = (float) (centerX - radius * ratio5 * Math.sin(angleStep));
        float y5 = (float) (centerY - radius * ratio5 * Math.cos(angleStep));
        path.lineTo(x5, y5);
        //画点
        canvas.drawCircle(x5, y5, pointRadius, fillPaint);
        //关闭链接线
        path.close();
        //画空心连接线
        fillPaint.setStyle(Paint.Style.STROKE);
        // The outline is stroked at full alpha. Then the same path is filled at alpha 128, about
        // half opaque, so the grid shows through. The style is left at FILL for the next draw.
        canvas.drawPath(path, fillPaint);
        //填充
        fillPaint.setAlpha(128);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, fillPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        // Only ACTION_DOWN is checked; every other action, and any tap that hits no rectangle,
        // goes to View's default handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Before the first onDraw the list is empty, so there is no index to report.
                if (regionRects == null || regionRects.size() <= 0) {
                    return super.onTouchEvent(event);
                }
                // Rectangles are checked in index order, so where two overlap the lower index
                // wins. The reported index matches the data entry of that vertex.
                for (int i = 0; i < regionRects.size(); i++) {
                    if (regionRects.get(i).contains(x, y)) {
                        // Without a listener, a hit is not consumed: the loop keeps going and ends
                        // in the default handling.
                        if (clickListener != null) {
                            clickListener.onPointClick(i);
                            return true;
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /***提供的方法*/
    public interface OnPointClickListener {
        /**
         * position is 0 for the top vertex and rises clockwise to 4 for the upper-left one.
         */
        void onPointClick(int position);
    }


    /**
     * 设置外主画笔
     */
    public void setMainPaint(Paint mainPaint) {
        // The grid and spokes use this paint from the next draw on.
        this.mainPaint = mainPaint;
        postInvalidate();
    }

    /**
     * 设置字体画笔
     */
    public void setTextPaint(Paint textPaint) {
        // No redraw follows, so the new label paint shows only after something else invalidates
        // the view.
        this.textPaint = textPaint;
    }

    /**
     * 设置数值区域的填充画笔
     */
    public void setValuePaint(Paint valuePaint) {
        // Replaces fillPaint, which draws the value dots and polygon, not valuePaint. drawValues
        // will change its alpha and style on every draw.
        this.fillPaint = valuePaint;
        postInvalidate();

    }


    /**
     * 创建数据
     */
    public void setData(List<UserBlickBean> data) {
        // The reference is kept as given, so later changes to the list show on the next draw; see
        // the data field for the five-entry need.
        this.data = data;
        postInvalidate();
    }

    /**
     * 设置总 基于数据来说
     */
    public void setMaxValue(float size) {
        // No redraw is requested, so the new scale applies at the next draw. The float is widened
        // into the double field.
        this.maxValue = size;
    }


    /**
     * 创建点击监听事件
     */
    public void setOnClickListener(OnPointClickListener clickListener) {
        // An overload of View's setOnClickListener that takes this view's own listener type; the
        // View click listener is left untouched.
        this.clickListener = clickListener;
    }

}
