/*
 * Stand-in for NewbieGuide 2.x (com.app.hubert.guide.listener.OnHighlightDrewListener): draws over
 * a highlight once its hole is cut.
 */
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {

    void onHighlightDrew(Canvas canvas, RectF rectF);
}
