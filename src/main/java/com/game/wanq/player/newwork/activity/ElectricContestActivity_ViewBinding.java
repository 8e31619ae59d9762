/*
 * Connects ElectricContestActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it in the activity. For the close image, myActiveLL
 * and video_view it also installs a listener that forwards clicks to onClicked. Those three views
 * are kept here so that unbind can detach their listeners after it clears every activity field.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.wanq.player.view.whget.MyRecyclerView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ElectricContestActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; its null value marks the bindings as
     * released.
     */
    private ElectricContestActivity target;

    /**
     * These three view references are held only so that unbind can remove the click listeners; the
     * activity fields are nulled before that step.
     */
    private View closeImgView;
    private View myActiveView;
    private View videoView;

    @UiThread
    public ElectricContestActivity_ViewBinding(final ElectricContestActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // and castView fails if the view has another type. A layout change that drops or retypes
        // one of these views therefore breaks at bind time, not on first use.
        view = Utils.findRequiredView(source, R.id.closeImgIv, "field 'closeImgIv' and method 'onClicked'");
        target.closeImgIv = Utils.castView(view, R.id.closeImgIv, "field 'closeImgIv'", ImageView.class);
        closeImgView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable task posted to the
        // main thread runs, so a rapid double tap calls onClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.searchImgIv = Utils.findRequiredViewAsType(source, R.id.searchImgIv, "field 'searchImgIv'", ImageView.class);
        target.addImgTv = Utils.findRequiredViewAsType(source, R.id.addImgTv, "field 'addImgTv'", ImageView.class);
        target.userImgIv = Utils.findRequiredViewAsType(source, R.id.userImgIv, "field 'userImgIv'", CircleImageView.class);
        target.contentIntroTv = Utils.findRequiredViewAsType(source, R.id.contentIntroTv, "field 'contentIntroTv'", TextView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
        target.playNumberTv = Utils.findRequiredViewAsType(source, R.id.playNumberTv, "field 'playNumberTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.myActiveLL, "field 'myActiveLL' and method 'onClicked'");
        target.myActiveLL = Utils.castView(view, R.id.myActiveLL, "field 'myActiveLL'", LinearLayout.class);
        myActiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
        // The id video_view binds to the field txCloudVideoView; onClicked matches this view on
        // R.id.video_view, not on the field name.
        view = Utils.findRequiredView(source, R.id.video_view, "field 'txCloudVideoView' and method 'onClicked'");
        target.txCloudVideoView = Utils.castView(view, R.id.video_view, "field 'txCloudVideoView'", TXCloudVideoView.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.myActiveTv = Utils.findRequiredViewAsType(source, R.id.myActiveTv, "field 'myActiveTv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectricContestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind call fail at the check above
        // with IllegalStateException.
        this.target = null;

        target.closeImgIv = null;
        target.searchImgIv = null;
        target.addImgTv = null;
        target.userImgIv = null;
        target.contentIntroTv = null;
        target.userNameTv = null;
        target.playNumberTv = null;
        target.myActiveLL = null;
        target.recyclerView = null;
        target.txCloudVideoView = null;
        target.myActiveTv = null;
        target.numTv = null;
        // Each listener is detached so that the kept view no longer refers back to the activity
        // through the anonymous listener, and then the reference is dropped.
        closeImgView.setOnClickListener(null);
        closeImgView = null;
        myActiveView.setOnClickListener(null);
        myActiveView = null;
        videoView.setOnClickListener(null);
        videoView = null;
    }
}
