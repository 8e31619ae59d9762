/*
 * Stand-in for NewbieGuide 2.x (com.app.hubert.guide.core.Controller): shows a guide's pages one
 * after another over the activity's content. Each page dims the screen, cuts a hole round each
 * highlighted view (then lets its options draw over it) and shows the page layout; a tap moves on.
 * After the last page the guide is removed and, unless alwaysShow, its label is remembered so it
 * is not shown again.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {

    private static final String PREFERENCES = "NewbieGuide";

    private final Builder builder;
    private FrameLayout guideLayout;
    private int pageIndex;

    Controller(Builder builder) {
        this.builder = builder;
    }

    private SharedPreferences preferences() {
        return builder.activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void show() {
        if (!builder.alwaysShow && preferences().getBoolean(builder.label, false)) {
            return;
        }
        if (builder.guidePages.isEmpty()) {
            return;
        }
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        pageIndex = 0;
        guideLayout = new GuideLayout(builder.activity);
        content.addView(guideLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showPage();
        preferences().edit().putBoolean(builder.label, true).apply();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    private void showPage() {
        final GuidePage page = builder.guidePages.get(pageIndex);
        guideLayout.removeAllViews();
        if (page.getLayoutResId() != 0) {
            View pageView = LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), guideLayout, false);
            guideLayout.addView(pageView);
            for (int id : page.getClickToDismissIds()) {
                View dismiss = pageView.findViewById(id);
                if (dismiss != null) {
                    dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remove();
                        }
                    });
                }
            }
        }
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageIndex < builder.guidePages.size() - 1) {
                    pageIndex++;
                    showPage();
                } else {
                    remove();
                }
            }
        });
        guideLayout.invalidate();
    }

    public void remove() {
        if (guideLayout == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) guideLayout.getParent();
        if (parent != null) {
            parent.removeView(guideLayout);
        }
        guideLayout = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    private class GuideLayout extends FrameLayout {

        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The dim colour is fixed here, while NewbieGuide lets each page set its own with
            // GuidePage.setBackgroundColor and uses this value only as the default.
            canvas.drawColor(0xb2000000);
            GuidePage page = builder.guidePages.get(pageIndex);
            for (HighLight highLight : page.getHighLights()) {
                RectF rectF = highLight.getRectF(this);
                canvas.drawCircle(rectF.centerX(), rectF.centerY(),
                        Math.max(rectF.width(), rectF.height()) / 2, holePaint);
                if (highLight.getOptions() != null && highLight.getOptions().onHighlightDrewListener != null) {
                    highLight.getOptions().onHighlightDrewListener.onHighlightDrew(canvas, rectF);
                }
            }
        }
    }
}
