/*
 * Wires InterestFragment's view fields to the views of its layout and later releases them. The
 * constructor looks up each required view under source by id, casts it to the field's type and
 * stores it into the fragment. The one clickable view, zJBSaiCkText, also gets a debouncing
 * listener that calls target.onViewClicked(). unbind is meant to run once after the constructor:
 * it nulls every field it set, detaches the listener and drops its own reference to the fragment,
 * and a second call throws.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.wanq.player.newwork.view.CirclePgBar;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

public class InterestFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private InterestFragment target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attached to this view.
   */
  private View viewZJBSaiCkText;

  @UiThread
  public InterestFragment_ViewBinding(final InterestFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view has another type, so a layout change that drops or retypes one of these
    // views fails here at bind time rather than later with a null field.
    target.gameBsTitle = Utils.findRequiredViewAsType(source, R.id.gameBsTitle, "field 'gameBsTitle'", TextView.class);
    target.balckLLayout = Utils.findRequiredViewAsType(source, R.id.balckLLayout, "field 'balckLLayout'", LinearLayout.class);
    target.gameLsenText = Utils.findRequiredViewAsType(source, R.id.gameLsenText, "field 'gameLsenText'", TextView.class);
    target.gameCnumText = Utils.findRequiredViewAsType(source, R.id.gameCnumText, "field 'gameCnumText'", TextView.class);
    target.changText = Utils.findRequiredViewAsType(source, R.id.changText, "field 'changText'", TextView.class);
    target.bisaiGameText = Utils.findRequiredViewAsType(source, R.id.bisaiGameText, "field 'bisaiGameText'", TextView.class);
    target.bisaiGameJgText = Utils.findRequiredViewAsType(source, R.id.bisaiGameJgText, "field 'bisaiGameJgText'", TextView.class);
    target.bisaiGameTimeText = Utils.findRequiredViewAsType(source, R.id.bisaiGameTimeText, "field 'bisaiGameTimeText'", TextView.class);
    target.bisaiGameKdaText = Utils.findRequiredViewAsType(source, R.id.bisaiGameKdaText, "field 'bisaiGameKdaText'", TextView.class);
    target.zjYXTITLELLyout = Utils.findRequiredViewAsType(source, R.id.zjYXTITLELLyout, "field 'zjYXTITLELLyout'", LinearLayout.class);
    target.zjSsList = Utils.findRequiredViewAsType(source, R.id.zjSsList, "field 'zjSsList'", MyListView.class);
    // This view is fetched untyped first so the same reference can be cast into the field,
    // remembered for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.zJBSaiCkText, "field 'zJBSaiCkText' and method 'onViewClicked'");
    target.zJBSaiCkText = Utils.castView(view, R.id.zJBSaiCkText, "field 'zJBSaiCkText'", TextView.class);
    viewZJBSaiCkText = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.normalNum = Utils.findRequiredViewAsType(source, R.id.normalNum, "field 'normalNum'", TextView.class);
    target.normalText = Utils.findRequiredViewAsType(source, R.id.normalText, "field 'normalText'", TextView.class);
    target.normalGL = Utils.findRequiredViewAsType(source, R.id.normalGL, "field 'normalGL'", TextView.class);
    target.normalSltext = Utils.findRequiredViewAsType(source, R.id.normalSltext, "field 'normalSltext'", TextView.class);
    target.VHighNum = Utils.findRequiredViewAsType(source, R.id.VHighNum, "field 'VHighNum'", TextView.class);
    target.vhighText = Utils.findRequiredViewAsType(source, R.id.vhighText, "field 'vhighText'", TextView.class);
    target.vHighGl = Utils.findRequiredViewAsType(source, R.id.vHighGl, "field 'vHighGl'", TextView.class);
    target.vHighSltext = Utils.findRequiredViewAsType(source, R.id.vHighSltext, "field 'vHighSltext'", TextView.class);
    target.vhllayout = Utils.findRequiredViewAsType(source, R.id.vhllayout, "field 'vhllayout'", LinearLayout.class);
    target.highNum = Utils.findRequiredViewAsType(source, R.id.highNum, "field 'highNum'", TextView.class);
    target.highText = Utils.findRequiredViewAsType(source, R.id.highText, "field 'highText'", TextView.class);
    target.highGl = Utils.findRequiredViewAsType(source, R.id.highGl, "field 'highGl'", TextView.class);
    target.highSltext = Utils.findRequiredViewAsType(source, R.id.highSltext, "field 'highSltext'", TextView.class);
    target.zGlLLyout = Utils.findRequiredViewAsType(source, R.id.zGlLLyout, "field 'zGlLLyout'", LinearLayout.class);
    target.circlePbar = Utils.findRequiredViewAsType(source, R.id.circlePbar, "field 'circlePbar'", CirclePgBar.class);
    target.zslvTitleText = Utils.findRequiredViewAsType(source, R.id.zslvTitleText, "field 'zslvTitleText'", TextView.class);
    target.zSlText = Utils.findRequiredViewAsType(source, R.id.zSlText, "field 'zSlText'", TextView.class);
    target.zCshu = Utils.findRequiredViewAsType(source, R.id.zCshu, "field 'zCshu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled; nulling it first
    // makes a second unbind throw instead of clearing twice.
    InterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields keeps it from holding the old view tree; any code that
    // reads these fields after unbind sees null.
    target.gameBsTitle = null;
    target.balckLLayout = null;
    target.gameLsenText = null;
    target.gameCnumText = null;
    target.changText = null;
    target.bisaiGameText = null;
    target.bisaiGameJgText = null;
    target.bisaiGameTimeText = null;
    target.bisaiGameKdaText = null;
    target.zjYXTITLELLyout = null;
    target.zjSsList = null;
    target.zJBSaiCkText = null;
    target.normalNum = null;
    target.normalText = null;
    target.normalGL = null;
    target.normalSltext = null;
    target.VHighNum = null;
    target.vhighText = null;
    target.vHighGl = null;
    target.vHighSltext = null;
    target.vhllayout = null;
    target.highNum = null;
    target.highText = null;
    target.highGl = null;
    target.highSltext = null;
    target.zGlLLyout = null;
    target.circlePbar = null;
    target.zslvTitleText = null;
    target.zSlText = null;
    target.zCshu = null;

    // The anonymous listener captured target, so removing it breaks the link from the view back to
    // the fragment.
    viewZJBSaiCkText.setOnClickListener(null);
    viewZJBSaiCkText = null;
  }
}
