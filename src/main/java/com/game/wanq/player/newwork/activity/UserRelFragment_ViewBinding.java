/*
 * Connects UserRelFragment's view fields to a layout and releases them again. The constructor
 * looks up each of the twenty ids in the source view and stores the result in the matching field
 * of target; unbind later sets those same fields back to null and drops the target, after which a
 * second unbind throws.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.wanq.player.newwork.view.CirclePgBar;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

public class UserRelFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks that the bindings were cleared.
     */
    private UserRelFragment target;

    @UiThread
    public UserRelFragment_ViewBinding(UserRelFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view has a
        // different type; the quoted field text names the field in that error.
        target.gameBsTitle = Utils.findRequiredViewAsType(source, R.id.gameBsTitle, "field 'gameBsTitle'", TextView.class);
        target.balckLLayout = Utils.findRequiredViewAsType(source, R.id.balckLLayout, "field 'balckLLayout'", LinearLayout.class);
        target.gameLsenText = Utils.findRequiredViewAsType(source, R.id.gameLsenText, "field 'gameLsenText'", TextView.class);
        target.gameCnumText = Utils.findRequiredViewAsType(source, R.id.gameCnumText, "field 'gameCnumText'", TextView.class);
        target.changText = Utils.findRequiredViewAsType(source, R.id.changText, "field 'changText'", TextView.class);
        // The list is bound as MyListView, so the view under zjSsList in the layout must be that
        // type or a subclass of it.
        target.zjSsList = Utils.findRequiredViewAsType(source, R.id.zjSsList, "field 'zjSsList'", MyListView.class);
        target.zJBSaiCkText = Utils.findRequiredViewAsType(source, R.id.zJBSaiCkText, "field 'zJBSaiCkText'", TextView.class);
        target.normalNum = Utils.findRequiredViewAsType(source, R.id.normalNum, "field 'normalNum'", TextView.class);
        target.normalText = Utils.findRequiredViewAsType(source, R.id.normalText, "field 'normalText'", TextView.class);
        target.normalGL = Utils.findRequiredViewAsType(source, R.id.normalGL, "field 'normalGL'", TextView.class);
        target.normalSltext = Utils.findRequiredViewAsType(source, R.id.normalSltext, "field 'normalSltext'", TextView.class);
        target.VHighNum = Utils.findRequiredViewAsType(source, R.id.VHighNum, "field 'VHighNum'", TextView.class);
        target.vhighText = Utils.findRequiredViewAsType(source, R.id.vhighText, "field 'vhighText'", TextView.class);
        target.vHighGl = Utils.findRequiredViewAsType(source, R.id.vHighGl, "field 'vHighGl'", TextView.class);
        target.vHighSltext = Utils.findRequiredViewAsType(source, R.id.vHighSltext, "field 'vHighSltext'", TextView.class);
        target.vhllayout = Utils.findRequiredViewAsType(source, R.id.vhllayout, "field 'vhllayout'", LinearLayout.class);
        // Same typed lookup for the CirclePgBar that onHiddenChanged later feeds its progress
        // into.
        target.circlePbar = Utils.findRequiredViewAsType(source, R.id.circlePbar, "field 'circlePbar'", CirclePgBar.class);
        target.zslvTitleText = Utils.findRequiredViewAsType(source, R.id.zslvTitleText, "field 'zslvTitleText'", TextView.class);
        target.zSlText = Utils.findRequiredViewAsType(source, R.id.zSlText, "field 'zSlText'", TextView.class);
        target.zCshu = Utils.findRequiredViewAsType(source, R.id.zCshu, "field 'zCshu'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserRelFragment target = this.target;
        // Guards against a double unbind: the first call nulls target, so a second call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding stops holding the fragment; the local copy is used for the
        // field resets below.
        this.target = null;

        // Each bound field is set back to null so the fragment holds no views once unbound.
        target.gameBsTitle = null;
        target.balckLLayout = null;
        target.gameLsenText = null;
        target.gameCnumText = null;
        target.changText = null;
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
        target.circlePbar = null;
        target.zslvTitleText = null;
        target.zSlText = null;
        target.zCshu = null;
    }
}
