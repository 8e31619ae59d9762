/*
 * Wires fourteen clickable views of the recording screen's layout to
 * RecordingScreenFragment.onClicked and detaches them again on unbind. The constructor looks up
 * each view by id in the source view, keeps it in a private field and sets a ButterKnife
 * debouncing listener on it. Every listener forwards the clicked view unchanged, so onClicked has
 * to tell the buttons apart by id. unbind clears the target, then removes each listener and drops
 * each stored view; the stored views are kept only so unbind can reach them.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class RecordingScreenFragment_ViewBinding implements Unbinder{
  /**
   * Fragment that receives the click callbacks; set in the constructor and nulled by unbind, which
   * also uses it to detect that unbinding already happened.
   */
  private RecordingScreenFragment target;

  /**
   * Each viewXxx field holds a bound view only so unbind can remove its listener later; none of
   * them is written into the fragment.
   */
  private View viewBackLl;

  private View viewBtnBeauty;

  private View viewBtnSwitchCamera;

  private View viewComposeRecordBtn;

  private View viewBtnMusicPannel;

  private View viewBtnConfirm;

  private View viewIvScale;

  private View viewIvScaleFirst;

  private View viewIvScaleSecond;

  private View viewBtnDeleteLastPart;

  private View viewBtnTorch;

  private View viewSnapshot;

  private View viewIvBendiBitn;

  private View viewSelectBGM;

  @UiThread
  public RecordingScreenFragment_ViewBinding(final RecordingScreenFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'onClicked'");
    viewBackLl = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main looper
    // runs the re-enable step posted after the current click, so a quick double tap yields one
    // onClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment branches on v.getId() to decide which of the fourteen buttons was pressed.
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_beauty, "method 'onClicked'");
    viewBtnBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "method 'onClicked'");
    viewBtnSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.compose_record_btn, "method 'onClicked'");
    viewComposeRecordBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_music_pannel, "method 'onClicked'");
    viewBtnMusicPannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scale, "method 'onClicked'");
    viewIvScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scale_first, "method 'onClicked'");
    viewIvScaleFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scale_second, "method 'onClicked'");
    viewIvScaleSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_last_part, "method 'onClicked'");
    viewBtnDeleteLastPart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_torch, "method 'onClicked'");
    viewBtnTorch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.snapshot, "method 'onClicked'");
    viewSnapshot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bendi_bitn, "method 'onClicked'");
    viewIvBendiBitn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectBGM, "method 'onClicked'");
    viewSelectBGM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  /**
   * Views are released in the same order they were bound in the constructor; a new binding needs
   * its own pair of lines here.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here, before any field is touched, instead of calling
    // setOnClickListener on fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class that captured the fragment, so the view no
    // longer keeps the fragment reachable through it.
    viewBackLl.setOnClickListener(null);
    viewBackLl = null;
    viewBtnBeauty.setOnClickListener(null);
    viewBtnBeauty = null;
    viewBtnSwitchCamera.setOnClickListener(null);
    viewBtnSwitchCamera = null;
    viewComposeRecordBtn.setOnClickListener(null);
    viewComposeRecordBtn = null;
    viewBtnMusicPannel.setOnClickListener(null);
    viewBtnMusicPannel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewIvScale.setOnClickListener(null);
    viewIvScale = null;
    viewIvScaleFirst.setOnClickListener(null);
    viewIvScaleFirst = null;
    viewIvScaleSecond.setOnClickListener(null);
    viewIvScaleSecond = null;
    viewBtnDeleteLastPart.setOnClickListener(null);
    viewBtnDeleteLastPart = null;
    viewBtnTorch.setOnClickListener(null);
    viewBtnTorch = null;
    viewSnapshot.setOnClickListener(null);
    viewSnapshot = null;
    viewIvBendiBitn.setOnClickListener(null);
    viewIvBendiBitn = null;
    viewSelectBGM.setOnClickListener(null);
    viewSelectBGM = null;
  }
}
