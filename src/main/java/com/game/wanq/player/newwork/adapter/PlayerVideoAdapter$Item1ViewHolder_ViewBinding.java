/*
 * Wires the two thumbnails and the cloud video view of a PlayerVideoAdapter.Item1ViewHolder from
 * its inflated item view, and clears them again on unbind. The constructor runs on the UI thread
 * with a source view that holds all three ids.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

public class PlayerVideoAdapter$Item1ViewHolder_ViewBinding implements Unbinder {
    private PlayerVideoAdapter.Item1ViewHolder target;

    @UiThread
    public PlayerVideoAdapter$Item1ViewHolder_ViewBinding(PlayerVideoAdapter.Item1ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws with a message naming the field if the id is missing or
        // the view has another type, so a layout mismatch fails at bind time rather than leaving a
        // null.
        target.gameImageIv1 = Utils.findRequiredViewAsType(source, R.id.gameImageIv1, "field 'gameImageIv1'", ImageView.class);
        target.gameImageIv2 = Utils.findRequiredViewAsType(source, R.id.gameImageIv2, "field 'gameImageIv2'", ImageView.class);
        target.txCloudView = Utils.findRequiredViewAsType(source, R.id.txCloudView, "field 'txCloudView'", TXCloudVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerVideoAdapter.Item1ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target before the fields makes a second unbind call hit the exception
            // above.
            this.target = null;
            target.gameImageIv1 = null;
            target.gameImageIv2 = null;
            target.txCloudView = null;
        }
    }
}
