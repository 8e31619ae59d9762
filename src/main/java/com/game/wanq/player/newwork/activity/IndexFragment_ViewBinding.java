/*
 * Binds IndexFragment's four tab layouts and its centre image from the inflated view, and routes
 * clicks on all five to IndexFragment.onClick. The view references are kept so unbind can detach
 * the listeners later. The constructor has to run before initViews calls switchTab, and unbind
 * clears fields and listeners once.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexFragment_ViewBinding implements Unbinder {
    private IndexFragment target;
    /**
     * Kept apart from the target's fields so unbind can still remove listeners after it has nulled
     * the target's fields.
     */
    private View indexLayoutView;
    private View playerLayoutView;
    private View gameLayoutView;
    private View myLayoutView;

    private View iCenterLayoutView;

    @UiThread
    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout, and castView then throws if the view is not
        // a LinearLayout, so a layout change fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.index_layout, "field 'indexLayout' and method 'onClick'");
        target.indexLayout = Utils.castView(view, R.id.index_layout, "field 'indexLayout'", LinearLayout.class);
        indexLayoutView = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so a double
        // tap does not switch tabs or open the dialog twice. Each of the five listeners calls the
        // same onClick, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.player_layout, "field 'playerLayout' and method 'onClick'");
        target.playerLayout = Utils.castView(view, R.id.player_layout, "field 'playerLayout'", LinearLayout.class);
        playerLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_layout, "field 'gameLayout' and method 'onClick'");
        target.gameLayout = Utils.castView(view, R.id.game_layout, "field 'gameLayout'", LinearLayout.class);
        gameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_layout, "field 'myLayout' and method 'onClick'");
        target.myLayout = Utils.castView(view, R.id.my_layout, "field 'myLayout'", LinearLayout.class);
        myLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The centre image shares the same onClick, where its id opens PublishDialog instead of
        // switching tabs.
        view = Utils.findRequiredView(source, R.id.i_center_img, "field 'iCenterLayout' and method 'onClick'");
        target.iCenterLayout = Utils.castView(view, R.id.i_center_img, "field 'iCenterLayout'", ImageView.class);
        iCenterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        IndexFragment target = this.target;
        // Guards against a second unbind, which would otherwise hit view fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); 
        this.target = null;

        target.indexLayout = null;
        target.playerLayout = null;
        target.gameLayout = null;
        target.myLayout = null;
        target.iCenterLayout = null;

        // Removing the listeners drops their references to the fragment, so these views can no
        // longer call onClick on a fragment whose bindings are gone.
        indexLayoutView.setOnClickListener(null);
        indexLayoutView = null;
        playerLayoutView.setOnClickListener(null);
        playerLayoutView = null;
        gameLayoutView.setOnClickListener(null);
        gameLayoutView = null;
        myLayoutView.setOnClickListener(null);
        myLayoutView = null;
        iCenterLayoutView.setOnClickListener(null);
        iCenterLayoutView = null;
    }
}
