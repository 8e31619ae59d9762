/*
 * Shows a small draggable overlay window above other content and removes it when tapped. All state
 * is static, and the isShowing check in show means there is at most one overlay per process. show
 * inflates the layout, adds it through the application context's WindowManager and wires touch and
 * click handlers. hide removes the view. release also drops the held view and manager, so the next
 * show rebuilds them.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.wanq.create.player.R;

public class FloatingWindow
{
    private static Boolean isShowing = false;//是否显示
    //定义浮动窗口布局
    private static View floatView;
    //浮动窗口参数
    private static WindowManager.LayoutParams layoutParams;
    private static WindowManager windowManager = null;

    //显示
    public static void show(Context context)
    {
        if (isShowing)
        {
            return;
        }
        isShowing = true;
        layoutParams = new WindowManager.LayoutParams();
        //获取WindowManager,获取当前的窗口
        windowManager=(WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        //设置LayoutParams(全局变量）相关参数
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
//Window坐标系原点
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
//控件坐标系的位置
        layoutParams.x = 0;
        layoutParams.y = 0;
//控件坐标系的大小
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatView = LayoutInflater.from(context).inflate(R.layout.window_view_layout , null);
        //调用WindowManager的addView()方法，传递两个参数，其中floatView是我们用于悬浮窗口的view，而layoutParams则是我们上面设置的布局参数
        windowManager.addView(floatView , layoutParams);
        //测量的方法
        floatView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        floatView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Each touch event moves the overlay so its centre sits under the finger, 25 px
                // higher; the sizes come from the unspecified measure above. A touch at raw (300,
                // 500) on a 100x60 view gives x = 250 and y = 500 - 30 - 25 = 445.
                layoutParams.x = (int) event.getRawX() - floatView.getMeasuredWidth() /2;
                layoutParams.y = (int)event.getRawY() - floatView.getMeasuredHeight() /2 - 25;
                windowManager.updateViewLayout(floatView , layoutParams); //刷新显示
                // Returning false leaves the event to the view's own handling, so the click
                // listener below still fires and a tap hides the window.
                return false;
            }
        });
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FloatingWindow.hide();
            }
        });
    }
    //隐藏
    public static void hide()
    {
        if (isShowing)
        {
            // isShowing is cleared only after a view was actually removed.
            if (floatView != null)
            {
                windowManager.removeView(floatView);
                isShowing = false;
            }
        }
    }

    /**
     * Hides the window and drops the view and window manager it held, so the next show builds
     * them anew.
     */
    public static void release()
    {
        hide();
        floatView = null;
        layoutParams = null;
        windowManager = null;
    }
}
