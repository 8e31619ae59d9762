/*
 * Fills every view field of MatchFragment by looking up its id in the given layout and casting it
 * to the field's type, then nulls the same fields on unbind. unbind drops the target reference
 * first, so a second call throws IllegalStateException. Each lookup is required, so a layout
 * missing any of these ids, or holding a view of a different type, fails in the constructor.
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

public class MatchFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null after unbind, which is how a repeat call is
     * detected.
     */
    private MatchFragment target;

    /**
     * All lookups search beneath source, the fragment's inflated layout, on the UI thread.
     */
    @UiThread
    public MatchFragment_ViewBinding(MatchFragment target, View source) {
        this.target = target;

        // Header texts and layouts; of these, MatchFragment writes only gameCnumText, with the
        // size of the match reply.
        target.gameBsTitle = Utils.findRequiredViewAsType(source, R.id.gameBsTitle, "field 'gameBsTitle'", TextView.class);
        target.balckLLayout = Utils.findRequiredViewAsType(source, R.id.balckLLayout, "field 'balckLLayout'", LinearLayout.class);
        target.gameLsenText = Utils.findRequiredViewAsType(source, R.id.gameLsenText, "field 'gameLsenText'", TextView.class);
        target.gameCnumText = Utils.findRequiredViewAsType(source, R.id.gameCnumText, "field 'gameCnumText'", TextView.class);
        target.changText = Utils.findRequiredViewAsType(source, R.id.changText, "field 'changText'", TextView.class);
        target.bisaiGameText = Utils.findRequiredViewAsType(source, R.id.bisaiGameText, "field 'bisaiGameText'", TextView.class);
        target.bisaiGameJgText = Utils.findRequiredViewAsType(source, R.id.bisaiGameJgText, "field 'bisaiGameJgText'", TextView.class);
        target.bisaiGameDjText = Utils.findRequiredViewAsType(source, R.id.bisaiGameDjText, "field 'bisaiGameDjText'", TextView.class);
        target.bisaiGameTimeText = Utils.findRequiredViewAsType(source, R.id.bisaiGameTimeText, "field 'bisaiGameTimeText'", TextView.class);
        target.bisaiGameKdaText = Utils.findRequiredViewAsType(source, R.id.bisaiGameKdaText, "field 'bisaiGameKdaText'", TextView.class);
        target.zjYXTITLELLyout = Utils.findRequiredViewAsType(source, R.id.zjYXTITLELLyout, "field 'zjYXTITLELLyout'", LinearLayout.class);
        // List that displays matchList through the match adapter.
        target.zjSsList = Utils.findRequiredViewAsType(source, R.id.zjSsList, "field 'zjSsList'", MyListView.class);
        target.zJBSaiCkText = Utils.findRequiredViewAsType(source, R.id.zJBSaiCkText, "field 'zJBSaiCkText'", TextView.class);
        target.gameCYYXTitle = Utils.findRequiredViewAsType(source, R.id.gameCYYXTitle, "field 'gameCYYXTitle'", TextView.class);
        // List that displays heroList through the hero adapter.
        target.cyYXList = Utils.findRequiredViewAsType(source, R.id.cyYXList, "field 'cyYXList'", MyListView.class);
        target.cyyxLLayout = Utils.findRequiredViewAsType(source, R.id.cyyxLLayout, "field 'cyyxLLayout'", LinearLayout.class);
        // Normal-tier views: normalNum receives the match count for that tier and normalGL its
        // share of the total.
        target.normalNum = Utils.findRequiredViewAsType(source, R.id.normalNum, "field 'normalNum'", TextView.class);
        target.normalText = Utils.findRequiredViewAsType(source, R.id.normalText, "field 'normalText'", TextView.class);
        target.normalGL = Utils.findRequiredViewAsType(source, R.id.normalGL, "field 'normalGL'", TextView.class);
        target.normalSltext = Utils.findRequiredViewAsType(source, R.id.normalSltext, "field 'normalSltext'", TextView.class);
        // Very-high-tier views: VHighNum receives that tier's count and vHighGl its share.
        target.VHighNum = Utils.findRequiredViewAsType(source, R.id.VHighNum, "field 'VHighNum'", TextView.class);
        target.vhighText = Utils.findRequiredViewAsType(source, R.id.vhighText, "field 'vhighText'", TextView.class);
        target.vHighGl = Utils.findRequiredViewAsType(source, R.id.vHighGl, "field 'vHighGl'", TextView.class);
        target.vHighSltext = Utils.findRequiredViewAsType(source, R.id.vHighSltext, "field 'vHighSltext'", TextView.class);
        target.vhllayout = Utils.findRequiredViewAsType(source, R.id.vhllayout, "field 'vhllayout'", LinearLayout.class);
        // High-tier views: highNum receives that tier's count and highGl its share.
        target.highNum = Utils.findRequiredViewAsType(source, R.id.highNum, "field 'highNum'", TextView.class);
        target.highText = Utils.findRequiredViewAsType(source, R.id.highText, "field 'highText'", TextView.class);
        target.highGl = Utils.findRequiredViewAsType(source, R.id.highGl, "field 'highGl'", TextView.class);
        target.highSltext = Utils.findRequiredViewAsType(source, R.id.highSltext, "field 'highSltext'", TextView.class);
        target.zGlLLyout = Utils.findRequiredViewAsType(source, R.id.zGlLLyout, "field 'zGlLLyout'", LinearLayout.class);
        // Ring whose progress is set to the rounded average hero win percentage.
        target.circlePbar = Utils.findRequiredViewAsType(source, R.id.circlePbar, "field 'circlePbar'", CirclePgBar.class);
        target.zslvTitleText = Utils.findRequiredViewAsType(source, R.id.zslvTitleText, "field 'zslvTitleText'", TextView.class);
        // zSlText shows that average with two decimals, and zCshu shows the sum of all three
        // tiers.
        target.zSlText = Utils.findRequiredViewAsType(source, R.id.zSlText, "field 'zSlText'", TextView.class);
        target.zCshu = Utils.findRequiredViewAsType(source, R.id.zCshu, "field 'zCshu'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchFragment target = this.target;
        // Clearing target before nulling the fields means a second unbind stops here with the
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference, so the fragment no longer holds onto the layout after
        // unbind.
        target.gameBsTitle = null;
        target.balckLLayout = null;
        target.gameLsenText = null;
        target.gameCnumText = null;
        target.changText = null;
        target.bisaiGameText = null;
        target.bisaiGameJgText = null;
        target.bisaiGameDjText = null;
        target.bisaiGameTimeText = null;
        target.bisaiGameKdaText = null;
        target.zjYXTITLELLyout = null;
        target.zjSsList = null;
        target.zJBSaiCkText = null;
        target.gameCYYXTitle = null;
        target.cyYXList = null;
        target.cyyxLLayout = null;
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
    }
}
