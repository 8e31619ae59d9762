/*
 * Connects AdvertDialog's views to its code. The constructor finds the image and the close button
 * in the source view, stores the image in the dialog's showImg field and routes clicks on both
 * views to onClicked. unbind undoes all of this.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class AdvertDialog_ViewBinding implements Unbinder {
    private AdvertDialog target;

    private View showImgView;
    private View closeImgView;

    @UiThread
    public AdvertDialog_ViewBinding(final AdvertDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when no view has this id, and its message names the field and
        // method that need the view.
        view = Utils.findRequiredView(source, R.id.showImg, "field 'showImg' and method 'onClicked'");
        target.showImg = Utils.castView(view, R.id.showImg, "field 'showImg'", ImageView.class);
        showImgView = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap does not report or navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.closeImg, "method 'onClicked'");
        closeImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvertDialog target = this.target;
        // A second unbind fails here instead of clearing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showImg = null;

        showImgView.setOnClickListener(null);
        showImgView = null;
        closeImgView.setOnClickListener(null);
        closeImgView = null;
    }
}
