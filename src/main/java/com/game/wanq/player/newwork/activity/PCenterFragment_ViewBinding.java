/*
 * Wires the fragment's views to its fields by resource id, and sends every tap on its clickable
 * buttons and rows to the single handler target.onViewClicked with the tapped view. The
 * constructor looks up each view in the given root and checks its type before storing it in the
 * fragment. For each clickable view it also keeps the view in a private field and attaches a
 * debouncing listener. unbind reverses all of this once: it drops the fragment reference, nulls
 * each field it filled, then detaches and forgets every listener, and a second call fails with an
 * exception.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the one fragment it binds plus a private reference to each clickable view; those
 * references are needed because unbind nulls the fragment's fields first and still has to reach
 * the views to remove their listeners.
 */
public class PCenterFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; null here doubles as the marker that unbinding
     * has already happened.
     */
    private PCenterFragment target;

    /**
     * Each of these sixteen fields keeps a view that received a click listener, matching
     * one-to-one the setOnClickListener(null) calls in unbind, so a new clickable view needs a
     * field here, an assignment in the constructor and a clearing pair in unbind.
     */
    private View createTeamBtnView;
    private View addTextView;
    private View pinformationAddLLyoutView;
    private View pinformationShezhiView;
    private View pformationDweiLlayoutView;
    private View pformationQbaoLlayoutView;
    private View pformationXxiLlayoutView;
    private View pformationQdaoLlayoutView;
    private View pformationHhuorLlayoutView;
    private View spjiluLlyoutView;
    private View shujujiluLlyoutView;
    private View pformationDjtvLlayoutView;
    private View yxijiluLlyoutView;
    private View zjijluLlyoutView;
    private View sendMessageTvView;
    private View showRecommendLLView;

    /**
     * Must run on the main thread; source is the root the ids are searched under, and any required
     * id that is absent, or found on a view of another class, makes the lookup throw with the
     * quoted field description, so the layout and the fragment must change together.
     */
    @UiThread
    public PCenterFragment_ViewBinding(final PCenterFragment target, View source) {
        this.target = target;

        // One local is reused for every clickable lookup; its value only matters between a find
        // and the listener call right after it.
        View view;
        // The description names both the field and the handler, so a failed lookup reports which
        // binding is missing.
        view = Utils.findRequiredView(source, R.id.createTeamBtn, "field 'createTeamBtn' and method 'onViewClicked'");
        // castView checks the found view against Button, the type this fragment field takes.
        target.createTeamBtn = Utils.castView(view, R.id.createTeamBtn, "field 'createTeamBtn'", Button.class);
        // Kept so unbind can still remove this listener after target.createTeamBtn has been set to
        // null.
        createTeamBtnView = view;
        // The debouncing listener drops clicks that arrive before its posted re-enable has run, so
        // a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All sixteen listeners call this same method with the tapped view, so the
                // fragment has to tell them apart by the view it receives, for example by its id.
                target.onViewClicked(p0);
            }
        });
        // Lookups made with findRequiredViewAsType only fill a field; the image and the three
        // count labels get no listener.
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
        target.PostNums = Utils.findRequiredViewAsType(source, R.id.PostNums, "field 'PostNums'", TextView.class);
        target.FansNums = Utils.findRequiredViewAsType(source, R.id.FansNums, "field 'FansNums'", TextView.class);
        target.GoodendNums = Utils.findRequiredViewAsType(source, R.id.GoodendNums, "field 'GoodendNums'", TextView.class);
        // addText is a Button like createTeamBtn and goes to the same handler.
        view = Utils.findRequiredView(source, R.id.addText, "field 'addText' and method 'onViewClicked'");
        target.addText = Utils.castView(view, R.id.addText, "field 'addText'", Button.class);
        addTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here the clickable targets are LinearLayouts, and the layout itself, not a child
        // inside it, is the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.pinformation_addLLyout, "field 'pinformationAddLLyout' and method 'onViewClicked'");
        target.pinformationAddLLyout = Utils.castView(view, R.id.pinformation_addLLyout, "field 'pinformationAddLLyout'", LinearLayout.class);
        pinformationAddLLyoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pinformation_shezhi, "field 'pinformationShezhi' and method 'onViewClicked'");
        target.pinformationShezhi = Utils.castView(view, R.id.pinformation_shezhi, "field 'pinformationShezhi'", LinearLayout.class);
        pinformationShezhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Llayout and typeLL are bound for the fragment's use but get no click handling.
        target.Llayout = Utils.findRequiredViewAsType(source, R.id.Llayout, "field 'Llayout'", LinearLayout.class);
        target.typeLL = Utils.findRequiredViewAsType(source, R.id.typeLL, "field 'typeLL'", LinearLayout.class);
        target.pinformationUsername = Utils.findRequiredViewAsType(source, R.id.pinformation_username, "field 'pinformationUsername'", TextView.class);
        target.pinformationContent = Utils.findRequiredViewAsType(source, R.id.pinformation_content, "field 'pinformationContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pformation_dwei_llayout, "field 'pformationDweiLlayout' and method 'onViewClicked'");
        target.pformationDweiLlayout = Utils.castView(view, R.id.pformation_dwei_llayout, "field 'pformationDweiLlayout'", LinearLayout.class);
        pformationDweiLlayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pformation_qbao_llayout, "field 'pformationQbaoLlayout' and method 'onViewClicked'");
        target.pformationQbaoLlayout = Utils.castView(view, R.id.pformation_qbao_llayout, "field 'pformationQbaoLlayout'", LinearLayout.class);
        pformationQbaoLlayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pformation_xxi_llayout, "field 'pformationXxiLlayout' and method 'onViewClicked'");
        target.pformationXxiLlayout = Utils.castView(view, R.id.pformation_xxi_llayout, "field 'pformationXxiLlayout'", LinearLayout.class);
        pformationXxiLlayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pformation_qdao_llayout, "field 'pformationQdaoLlayout' and method 'onViewClicked'");
        target.pformationQdaoLlayout = Utils.castView(view, R.id.pformation_qdao_llayout, "field 'pformationQdaoLlayout'", LinearLayout.class);
        pformationQdaoLlayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pformation_hhuor_llayout, "field 'pformationHhuorLlayout' and method 'onViewClicked'");
        target.pformationHhuorLlayout = Utils.castView(view, R.id.pformation_hhuor_llayout, "field 'pformationHhuorLlayout'", LinearLayout.class);
        pformationHhuorLlayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each record row pairs an image bound without a listener with a layout bound with one;
        // every lookup is independent, so the order of lookups has no effect on the result.
        target.spjiluImage = Utils.findRequiredViewAsType(source, R.id.spjilu_image, "field 'spjiluImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.spjilu_llyout, "field 'spjiluLlyout' and method 'onViewClicked'");
        target.spjiluLlyout = Utils.castView(view, R.id.spjilu_llyout, "field 'spjiluLlyout'", LinearLayout.class);
        spjiluLlyoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shujujiluImage = Utils.findRequiredViewAsType(source, R.id.shujujilu_image, "field 'shujujiluImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.shujujilu_llyout, "field 'shujujiluLlyout' and method 'onViewClicked'");
        target.shujujiluLlyout = Utils.castView(view, R.id.shujujilu_llyout, "field 'shujujiluLlyout'", LinearLayout.class);
        shujujiluLlyoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.yxijiluImage = Utils.findRequiredViewAsType(source, R.id.yxijilu_image, "field 'yxijiluImage'", ImageView.class);
        // This binding keeps the underscore spelling in both the field and its description and
        // casts to FrameLayout rather than LinearLayout, so the fragment field must be a
        // FrameLayout or a supertype of it.
        view = Utils.findRequiredView(source, R.id.pformation_djtv_llayout, "field 'pformation_djtv_llayout' and method 'onViewClicked'");
        target.pformation_djtv_llayout = Utils.castView(view, R.id.pformation_djtv_llayout, "field 'pformation_djtv_llayout'", FrameLayout.class);
        // The private field uses camel case while the fragment field uses underscores; unbind
        // clears each under its own name.
        pformationDjtvLlayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yxijilu_llyout, "field 'yxijiluLlyout' and method 'onViewClicked'");
        target.yxijiluLlyout = Utils.castView(view, R.id.yxijilu_llyout, "field 'yxijiluLlyout'", LinearLayout.class);
        yxijiluLlyoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zjijluImage = Utils.findRequiredViewAsType(source, R.id.zjijlu_image, "field 'zjijluImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.zjijlu_llyout, "field 'zjijluLlyout' and method 'onViewClicked'");
        target.zjijluLlyout = Utils.castView(view, R.id.zjijlu_llyout, "field 'zjijluLlyout'", LinearLayout.class);
        zjijluLlyoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The container and the scroll view are looked up without listeners.
        target.addContainerFl = Utils.findRequiredViewAsType(source, R.id.addContainerFl, "field 'addContainerFl'", FrameLayout.class);
        target.pinformationSllview = Utils.findRequiredViewAsType(source, R.id.pinformation_sllview, "field 'pinformationSllview'", NestedScrollView.class);
        // The layout id is sendMessageTvW while the field and description say sendMessageTv, so
        // the layout must define the id with the trailing W for this lookup to succeed.
        view = Utils.findRequiredView(source, R.id.sendMessageTvW, "field 'sendMessageTv' and method 'onViewClicked'");
        target.sendMessageTv = Utils.castView(view, R.id.sendMessageTvW, "field 'sendMessageTv'", Button.class);
        sendMessageTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.showRecommendLL, "field 'showRecommendLL' and method 'onViewClicked'");
        target.showRecommendLL = Utils.castView(view, R.id.showRecommendLL, "field 'showRecommendLL'", LinearLayout.class);
        showRecommendLLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Every view bound after showRecommendLL gets no listener: the recommendation list, its
        // images and the team area are only stored, so unbind only nulls them.
        target.commendLL = Utils.findRequiredViewAsType(source, R.id.commendLL, "field 'commendLL'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.showRecommendImg = Utils.findRequiredViewAsType(source, R.id.showRecommendImg, "field 'showRecommendImg'", ImageView.class);
        target.cancelImg = Utils.findRequiredViewAsType(source, R.id.cancelImg, "field 'cancelImg'", ImageView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
        target.teamLinerLl = Utils.findRequiredViewAsType(source, R.id.teamLinerLl, "field 'teamLinerLl'", LinearLayout.class);
        target.CombatTeamLL = Utils.findRequiredViewAsType(source, R.id.CombatTeamLL, "field 'CombatTeamLL'", FrameLayout.class);
        target.teamNameMemberTv = Utils.findRequiredViewAsType(source, R.id.teamNameMemberTv, "field 'teamNameMemberTv'", TextView.class);
        // The three CircleImageView fields image1 to image3 are bound in order and cleared in the
        // same order.
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", CircleImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", CircleImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", CircleImageView.class);
    }

    /**
     * May be called only once; afterwards the fragment no longer refers to any view this binding
     * found.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is copied into a local before it is nulled, so the rest of the method can
        // still write into the fragment.
        PCenterFragment target = this.target;
        // A second call finds null here and throws rather than passing silently, which exposes a
        // double unbind.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Nulling each field lets the old views be collected while the fragment object lives on,
        // and turns a later use into a NullPointerException instead of work on a detached view.
        target.createTeamBtn = null;
        target.userImage = null;
        target.PostNums = null;
        target.FansNums = null;
        target.GoodendNums = null;
        target.addText = null;
        target.pinformationAddLLyout = null;
        target.pinformationShezhi = null;
        target.Llayout = null;
        target.typeLL = null;
        target.pinformationUsername = null;
        target.pinformationContent = null;
        target.pformationDweiLlayout = null;
        target.pformationQbaoLlayout = null;
        target.pformationXxiLlayout = null;
        target.pformationQdaoLlayout = null;
        target.pformationHhuorLlayout = null;
        target.spjiluImage = null;
        target.spjiluLlyout = null;
        target.shujujiluImage = null;
        target.shujujiluLlyout = null;
        target.yxijiluImage = null;
        target.pformation_djtv_llayout = null;
        target.yxijiluLlyout = null;
        target.zjijluImage = null;
        target.zjijluLlyout = null;
        target.addContainerFl = null;
        target.pinformationSllview = null;
        target.sendMessageTv = null;
        target.showRecommendLL = null;
        target.commendLL = null;
        target.recyclerView = null;
        target.showRecommendImg = null;
        target.cancelImg = null;
        target.topView = null;
        target.teamLinerLl = null;
        target.CombatTeamLL = null;
        target.teamNameMemberTv = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;

        // Each anonymous listener captured target, so leaving them on the views would keep the
        // fragment reachable from any view that outlives the binding.
        createTeamBtnView.setOnClickListener(null);
        createTeamBtnView = null;
        addTextView.setOnClickListener(null);
        addTextView = null;
        pinformationAddLLyoutView.setOnClickListener(null);
        pinformationAddLLyoutView = null;
        pinformationShezhiView.setOnClickListener(null);
        pinformationShezhiView = null;
        pformationDweiLlayoutView.setOnClickListener(null);
        pformationDweiLlayoutView = null;
        pformationQbaoLlayoutView.setOnClickListener(null);
        pformationQbaoLlayoutView = null;
        pformationXxiLlayoutView.setOnClickListener(null);
        pformationXxiLlayoutView = null;
        pformationQdaoLlayoutView.setOnClickListener(null);
        pformationQdaoLlayoutView = null;
        pformationHhuorLlayoutView.setOnClickListener(null);
        pformationHhuorLlayoutView = null;
        spjiluLlyoutView.setOnClickListener(null);
        spjiluLlyoutView = null;
        shujujiluLlyoutView.setOnClickListener(null);
        shujujiluLlyoutView = null;
        pformationDjtvLlayoutView.setOnClickListener(null);
        pformationDjtvLlayoutView = null;
        yxijiluLlyoutView.setOnClickListener(null);
        yxijiluLlyoutView = null;
        zjijluLlyoutView.setOnClickListener(null);
        zjijluLlyoutView = null;
        sendMessageTvView.setOnClickListener(null);
        sendMessageTvView = null;
        showRecommendLLView.setOnClickListener(null);
        showRecommendLLView = null;
    }
}
