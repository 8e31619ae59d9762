/*
 * Wires the skill-level screen's layout to its activity. The constructor looks up each view by
 * resource id in the given source view, casts it to the field's type and stores it on the target.
 * Five buttons also get a debounced click listener that forwards the clicked view to the target's
 * single onClicked method. The binding keeps those button views so unbind can detach the
 * listeners; unbind then clears every bound field and may run only once per binding.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.wanq.player.newwork.view.GradualChangeView;
import com.game.wanq.player.newwork.view.IndexMatchCircleView;
import com.wanq.create.player.R;

public class IndexMatchSkillLevelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared flag.
   */
  private IndexMatchSkillLevelActivity target;

  /**
   * Button views are held here, and in the four fields below, only so unbind can remove the click
   * listeners it installed; the activity's own fields are nulled separately.
   */
  private View myInfoBtnView;

  private View electricTotalBtnView;

  private View electricActiveBtnView;

  private View electricTargetBtnView;

  private View taskFinishBtnView;

  /**
   * Must run on the main thread. Any id missing from source, or any view of the wrong class, makes
   * the Butter Knife helpers throw and name the field from the description string, so a layout
   * change that drops or retypes a view fails here rather than later.
   */
  @UiThread
  public IndexMatchSkillLevelActivity_ViewBinding(final IndexMatchSkillLevelActivity target,
      View source) {
    this.target = target;

    target.gradualChangeView = Utils.findRequiredViewAsType(source, R.id.gradualChangeView, "field 'gradualChangeView'", GradualChangeView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.topImageIv = Utils.findRequiredViewAsType(source, R.id.topImageIv, "field 'topImageIv'", ImageView.class);
    target.seekBarImg = Utils.findRequiredViewAsType(source, R.id.seekBarImg, "field 'seekBarImg'", ImageView.class);
    target.textContainerLl = Utils.findRequiredViewAsType(source, R.id.textContainerLl, "field 'textContainerLl'", LinearLayout.class);
    // One local is reused for each button: it is found first as a plain View, then cast for the
    // field, kept for unbind, and finally given its listener.
    View view;
    // The description names both the field and the method, so a lookup failure also reports that
    // the click handler binding is lost.
    view = Utils.findRequiredView(source, R.id.myInfoBtn, "field 'myInfoBtn' and method 'onClicked'");
    target.myInfoBtn = Utils.castView(view, R.id.myInfoBtn, "field 'myInfoBtn'", Button.class);
    myInfoBtnView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the main thread has run
    // again after an accepted one, so a quick double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons reach this same method with their own view, so onClicked has to tell
        // them apart, for example by the view's id.
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electricTotalBtn, "field 'electricTotalBtn' and method 'onClicked'");
    target.electricTotalBtn = Utils.castView(view, R.id.electricTotalBtn, "field 'electricTotalBtn'", Button.class);
    electricTotalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electricActiveBtn, "field 'electricActiveBtn' and method 'onClicked'");
    target.electricActiveBtn = Utils.castView(view, R.id.electricActiveBtn, "field 'electricActiveBtn'", Button.class);
    electricActiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electricTargetBtn, "field 'electricTargetBtn' and method 'onClicked'");
    target.electricTargetBtn = Utils.castView(view, R.id.electricTargetBtn, "field 'electricTargetBtn'", Button.class);
    electricTargetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskFinishBtn, "field 'taskFinishBtn' and method 'onClicked'");
    target.taskFinishBtn = Utils.castView(view, R.id.taskFinishBtn, "field 'taskFinishBtn'", Button.class);
    taskFinishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.matchCircleView = Utils.findRequiredViewAsType(source, R.id.matchCircleView, "field 'matchCircleView'", IndexMatchCircleView.class);
    target.myInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.myInfoRecyclerView, "field 'myInfoRecyclerView'", RecyclerView.class);
    target.electricTotalRecyclerView = Utils.findRequiredViewAsType(source, R.id.electricTotalRecyclerView, "field 'electricTotalRecyclerView'", RecyclerView.class);
    target.electricActiveLL = Utils.findRequiredViewAsType(source, R.id.electricActiveLL, "field 'electricActiveLL'", LinearLayout.class);
    target.electricTargetLL = Utils.findRequiredViewAsType(source, R.id.electricTargetLL, "field 'electricTargetLL'", LinearLayout.class);
    target.electricAllTv = Utils.findRequiredViewAsType(source, R.id.electricAllTv, "field 'electricAllTv'", TextView.class);
    target.electricAlledTv = Utils.findRequiredViewAsType(source, R.id.electricAlledTv, "field 'electricAlledTv'", TextView.class);
    target.electricBeginTv = Utils.findRequiredViewAsType(source, R.id.electricBeginTv, "field 'electricBeginTv'", TextView.class);
    target.targetFinishRecyclerView = Utils.findRequiredViewAsType(source, R.id.targetFinishRecyclerView, "field 'targetFinishRecyclerView'", RecyclerView.class);
    target.electricTotalHeroRecyclerView = Utils.findRequiredViewAsType(source, R.id.electricTotalHeroRecyclerView, "field 'electricTotalHeroRecyclerView'", RecyclerView.class);
    // arrowView is bound as a plain View with no cast, so any view class in the layout fits its
    // field.
    target.arrowView = Utils.findRequiredView(source, R.id.arrowView, "field 'arrowView'");
    target.levelTitleTv = Utils.findRequiredViewAsType(source, R.id.levelTitleTv, "field 'levelTitleTv'", TextView.class);
    target.levelTipTv = Utils.findRequiredViewAsType(source, R.id.levelTipTv, "field 'levelTipTv'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call nulls target before
   * clearing anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexMatchSkillLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields gets null, so it must not run
    // past unbind.
    target.gradualChangeView = null;
    target.seekBar = null;
    target.topImageIv = null;
    target.seekBarImg = null;
    target.textContainerLl = null;
    target.myInfoBtn = null;
    target.electricTotalBtn = null;
    target.electricActiveBtn = null;
    target.electricTargetBtn = null;
    target.taskFinishBtn = null;
    target.matchCircleView = null;
    target.myInfoRecyclerView = null;
    target.electricTotalRecyclerView = null;
    target.electricActiveLL = null;
    target.electricTargetLL = null;
    target.electricAllTv = null;
    target.electricAlledTv = null;
    target.electricBeginTv = null;
    target.targetFinishRecyclerView = null;
    target.electricTotalHeroRecyclerView = null;
    target.arrowView = null;
    target.levelTitleTv = null;
    target.levelTipTv = null;

    // The anonymous listeners capture the activity, so removing them stops the button views from
    // keeping a reference to it.
    myInfoBtnView.setOnClickListener(null);
    myInfoBtnView = null;
    electricTotalBtnView.setOnClickListener(null);
    electricTotalBtnView = null;
    electricActiveBtnView.setOnClickListener(null);
    electricActiveBtnView = null;
    electricTargetBtnView.setOnClickListener(null);
    electricTargetBtnView = null;
    taskFinishBtnView.setOnClickListener(null);
    taskFinishBtnView = null;
  }
}
