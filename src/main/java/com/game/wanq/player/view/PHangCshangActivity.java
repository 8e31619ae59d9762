/*
 * Shows a manufacturer's ranking screen. It loads the manufacturer's details once with a GET
 * request, and loads its game ranking page by page with POST requests whose page number comes from
 * pageIndex. Each network callback only posts the raw "datas" string to MessageHandler, and the
 * parsing and view updates happen there, with what 1 for details, 2 for comments and 3 for ranked
 * games. The first ranking reply builds the two-tab pager. Each later reply, which a pull-up
 * triggers after advancing pageIndex, appends to the shared static games list and tells the
 * existing fragments to refresh. Scroll callbacks change the title bar colours and move the tab
 * strip between its place in the scrolling content and a fixed container at the top.
 */
package com.game.wanq.player.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.TComment;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TLabel;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.view.whget.BadgeView;
import com.game.wanq.player.view.whget.CollapsibleTextView;
import com.game.wanq.player.view.whget.CustomViewPager;
import com.game.wanq.player.view.whget.MyScrollView;
import com.game.wanq.player.view.whget.MyScrollView.ScrollListener;
import com.game.wanq.player.view.whget.RatingBarView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 排行大厂商
 */
public class PHangCshangActivity extends FragmentActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener,
        ScrollListener{
    private FrameLayout rootLayout;
    private LinearLayout titleBar;
    private LinearLayout backLayout, commentsLayout;
    private TextView titleText;
    /**
     * Source of the scroll position that drives the title colours and tab docking, and the view
     * the pull handler checks in place of its content view.
     */
    private MyScrollView scrollView;
    private ImageView topImage;
    private CircleImageView iconImage,userIconImage;
    private TextView nameText,userNameText,fansText,contentText;
    private CollapsibleTextView descText;
    private RatingBarView ratingBar;
    private PtrClassicFrameLayout refreshLayout;
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    /**
     * The tab strip and download area live in exactly one of these two containers at a time:
     * floatTabContainer while the page is above tabOffset, and topTabContainer once it has
     * scrolled past.
     */
    private LinearLayout topTabContainer, floatTabContainer;
    private RelativeLayout downloadContainer;
    /**
     * Created on the first successful ranking reply; later ranking replies call into these same
     * instances to show the extra page.
     */
    private PhCsYxFragment gameFragment;
    private PhCsPlFragment commentFragment;
    private MessageHandler handler;
    private TabPagerAdapter pagerAdapter;
    /**
     * Both stay 0 until onGlobalLayout measures them once, from the top image height and the float
     * container's top edge.
     */
    private int headerHeight, tabOffset;
    /**
     * Public static fields belong to the class, not the activity instance, so they outlive this
     * screen and are overwritten by the next instance's onCreate or detail reply.
     */
    public static String manufacturerId;
    /**
     * Replaced with a new empty list in onCreate and then only appended to by each ranking page in
     * case 3.
     */
    public static List<TGame> games;
    /**
     * Grows with every comment message and is never cleared, so the comment-tab badge counts
     * everything collected before the tabs were built.
     */
    private List<TComment> comments;
    /**
     * Reassigned for every game parsed in case 3, so after a page it holds the labels of that
     * page's last valid game.
     */
    private List<TLabel> labels;
    /**
     * Filled from the detail reply's "score", shown in fansText, and kept static like the other
     * shared fields.
     */
    public static Double averageScore;
    /**
     * Zero-based page number sent with each ranking request; pull-ups raise it and a failed
     * request can lower it again.
     */
    private int pageIndex;
    /**
     * Binds the views, starts both network loads and sets up pull-to-load-more. The handler and
     * lists are created before the requests so that a callback always finds them ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A no-argument Handler binds to the looper of the thread that creates it, here the UI
        // thread, so the messages posted by the network callbacks are handled where views may be
        // touched.
        handler = new MessageHandler();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_gamephang_layout);
        // May be null if the launching intent had no "cshangid" extra; it is passed as-is to both
        // request builders.
        manufacturerId = getIntent().getStringExtra("cshangid");

        scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        // The title bar, back button and title text are looked up inside the included title layout
        // so that ids repeated elsewhere in the page don't clash.
        titleBar = (LinearLayout) findViewById(R.id.title_phang).findViewById(R.id.tLinear);
        backLayout = (LinearLayout) findViewById(R.id.title_phang).findViewById(R.id.fanhui);
        titleText = (TextView) findViewById(R.id.title_phang).findViewById(R.id.CText);
        topImage = (ImageView) findViewById(R.id.iv_top);
        iconImage = (CircleImageView) findViewById(R.id.phangcsIicon);
        userIconImage = (CircleImageView) findViewById(R.id.phangpluserIicon);
        nameText = (TextView) findViewById(R.id.phcsname);
        fansText = (TextView) findViewById(R.id.phcsfens);
        contentText = (TextView) findViewById(R.id.phangplcontext);
        userNameText = (TextView) findViewById(R.id.phangplhusername);
        descText = (CollapsibleTextView) findViewById(R.id.phexpand_text_view);
        ratingBar = (RatingBarView) findViewById(R.id.phangplcustom_ratingbar);
        commentsLayout = (LinearLayout) findViewById(R.id.fenqplllyout);
        tabLayout = (TabLayout) findViewById(R.id.tad);
        viewPager = (CustomViewPager) findViewById(R.id.pager);
        downloadContainer = (RelativeLayout) findViewById(R.id.tabxiazaiLinayou);
        topTabContainer = (LinearLayout) findViewById(R.id.search01);
        floatTabContainer = (LinearLayout) findViewById(R.id.tablayout);
        rootLayout = (FrameLayout) findViewById(R.id.parent);
        // Scroll events go to onScroll, but the thresholds it compares against are 0 until the
        // first layout pass has measured them.
        scrollView.setScrollListener(this);
        // Registered so that heights and offsets are read only after the views have been laid out;
        // onGlobalLayout unregisters itself on its first call.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        backLayout.setOnClickListener(this);
        // Must exist before loadRankingList, because case 3 appends to this list instead of
        // creating one.
        games = new ArrayList<TGame>();
        comments = new ArrayList<TComment>();
            // 加载厂商详情
            loadManufacturerDetail();
            // 加载厂商榜单详情
            loadRankingList(10, "", manufacturerId, "");

            // 上接加载下拉刷新
            refreshLayout = (PtrClassicFrameLayout) this
                    .findViewById(R.id.rotate_header_grid_view_frame);
            // 设置最后更新时间对象
            refreshLayout.setLastUpdateTimeRelateObject(this);
            // 设置刷新控制类对象
            refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
                // Decides from the scroll view rather than from the content view the library
                // passes in, since the scroll view is what actually moves.
                @Override
                // 检查是否可以下拉刷新
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                 View header) {
                    return super.checkCanDoRefresh(frame, scrollView, header);
                }
                // As with the refresh check, loading more is allowed based on the scroll view's
                // position.
                @Override
                // 检查是否可以上拉加载
                public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content,
                                 View footer) {
                    return super.checkCanDoLoadMore(frame, scrollView, footer);
                }
                @Override
                // 定义上拉加载的操作
                public void onLoadMoreBegin(PtrFrameLayout frame) {
                    // The footer is closed at once, without waiting for the reply; the reply later
                    // updates the data on its own through the handler.
                    refreshLayout.refreshComplete();
                    // Each pull-up moves to the next page, and loadRankingList reads pageIndex
                    // when it builds the request. The games handled in case 3 are appended to the
                    // static list, not swapped in. For example, pageIndex 0 becomes 1 on the first
                    // pull and 2 on the second.
                    pageIndex+=1;
                     // 加载厂商榜单详情
                     loadRankingList(10, "",
                     manufacturerId,
                     "");
                }
                // Pulling down requests no further data.
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    refreshLayout.refreshComplete();

                }
            });
            // Pull tuning: 1.7 resistance on the drag, a pull of 1.2 times the header height is
            // needed to trigger, the header closes in 1000 ms, the load starts on release rather
            // than while pulling, and the header stays shown while it runs.
            refreshLayout.setResistance(1.7f);
            refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            refreshLayout.setDurationToClose(1000);
            refreshLayout.setPullToRefresh(false);
            refreshLayout.setKeepHeaderWhenRefresh(true);
    }
    /**
     * Called with the scroll position each time the page scrolls, and once from onGlobalLayout.
     * Colours are compared against headerHeight and tab placement against tabOffset; the two
     * checks are independent.
     */
    @Override
    public void onScroll(int scrollY) {
        // The first two branches set the same colours, so in effect any scrollY below headerHeight
        // gives colorPrimaryTM behind colorPrimaryBS text. With headerHeight 600, scrollY 300
        // keeps that pair and scrollY 600 switches to colorPrimaryBS behind colorPrimaryHS.
        if(scrollY<=0){
            titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTM));
            titleText.setTextColor(getResources().getColor(R.color.colorPrimaryBS));
        }else if (scrollY>0&&scrollY<headerHeight){
            titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTM));
            titleText.setTextColor(getResources().getColor(R.color.colorPrimaryBS));
        }else {
            titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryBS));
            titleText.setTextColor(getResources().getColor(R.color.colorPrimaryHS));
        }

        // Before layout, tabOffset is 0, so even scrollY 0 would dock the tabs at the top; the
        // onScroll call in onGlobalLayout runs again with the measured offset and puts them back
        // in place.
        if (scrollY >= tabOffset) {
            // The parent check keeps this move from repeating on every scroll event. Adding a view
            // that still has a parent throws, so both views are removed from the old container
            // before being added to the new one, in the same order each time.
            if (tabLayout.getParent() != topTabContainer) {
                floatTabContainer.removeView(tabLayout);
                floatTabContainer.removeView(downloadContainer);

                topTabContainer.addView(tabLayout);
                topTabContainer.addView(downloadContainer);
            }
        } else {
            // Mirror of the docking branch: the tab strip and download area go back into the
            // scrolling content once the page is above tabOffset.
            if (tabLayout.getParent() != floatTabContainer) {
                topTabContainer.removeView(tabLayout);
                topTabContainer.removeView(downloadContainer);

                floatTabContainer.addView(tabLayout);
                floatTabContainer.addView(downloadContainer);
            }
        }
    }
    /**
     * Runs on the first global layout of the root. It measures the header height and tab offset,
     * then applies onScroll to the current position so the title and tabs match straight away.
     */
    @Override
    public void onGlobalLayout() {
        // Removed first so the offsets are measured only once; later layout changes do not update
        // headerHeight or tabOffset.
        rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        headerHeight = topImage.getHeight();
        // getTop is relative to the container's parent, so this offset matches scrollY only while
        // that parent sits at the top of the scroll content.
        tabOffset = floatTabContainer.getTop();
        onScroll(scrollView.getScrollY());

    }
    /**
     * Only the back area in the title bar has a listener set in this code; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:// 标题退出
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * Replaces every tab's view with one built by the adapter, so each tab shows its title and
     * badge. It relies on the TabLayout having one tab for each adapter page, which
     * setupWithViewPager has just created.
     */
    private void refreshTabViews() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = tab.getCustomView();
            if (customView != null) {
                // A custom view that is still attached is detached from its parent before the tab
                // gets its new view.
                ViewParent viewParent = customView.getParent();
                if (viewParent != null) {
                    ViewGroup parent = (ViewGroup) viewParent;
                    parent.removeView(customView);
                }
            }
            customView = pagerAdapter.createTabView(i);
            tab.setCustomView(customView);
        }
        // The new views start unselected, so the current tab's view is marked selected by hand to
        // match the TabLayout's selection.
        TabLayout.Tab selectedTab = tabLayout.getTabAt(tabLayout
                .getSelectedTabPosition());
        View customView = selectedTab.getCustomView();
        customView.setSelected(true);
    }

    /**
     * Keeps fragments, titles and badge counts in three parallel lists, indexed by tab position.
     * Being a state adapter, it may destroy off-screen fragments and keep only their saved state,
     * while getItem keeps returning the stored instances.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        private Context context;
        private List<Fragment> fragments;
        private List<String> titles;
        private List<Integer> badgeCounts;

        /**
         * The context is kept for inflating tab views; the three lists start empty and are filled
         * only through addFragment.
         */
        public TabPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
            fragments = new LinkedList<>();
            titles = new LinkedList<>();
            badgeCounts = new LinkedList<>();
        }

        /**
         * Appends to all three lists together, so a given position refers to the same tab in each;
         * a null badgeCount would make createTabView fail when it unboxes the count.
         */
        public void addFragment(Fragment fragment, String title,
                Integer badgeCount) {
            fragments.add(fragment);
            titles.add(title);
            badgeCounts.add(badgeCount);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Inflates one tab view showing the title, with a BadgeView attached to the badge target.
         * For example, a count of 3 shows "3", while a count of 0 hides the whole target, so a tab
         * with no items shows no badge.
         */
        public View createTabView(int position) {
            View tabView = LayoutInflater.from(context).inflate(
                    R.layout.wanq_tab_layout_item, null);
            TextView title = (TextView) tabView.findViewById(R.id.textview);
            title.setText(titles.get(position));
            BadgeView badgeView = new BadgeView(context);
            badgeView.setTargetView(tabView
                    .findViewById(R.id.badgeview_target));
            badgeView.setEllipsize(TextUtils.TruncateAt.END);
            badgeView.setSingleLine(true);
            badgeView.setBadgeMargin(0, 6, 6, 0);
            badgeView.setTextSize(10);
            badgeView.setText(Integer.toString(badgeCounts.get(position)));
            if(badgeCounts.get(position)==0){
                tabView.findViewById(R.id.badgeview_target).setVisibility(View.GONE);
            }else{
                tabView.findViewById(R.id.badgeview_target).setVisibility(View.VISIBLE);
            }
            return tabView;
        }
    }

    /**
     * Handles messages on the UI thread: what 1 fills the manufacturer header, what 2 collects
     * comments and shows the first one, what 3 appends ranked games and builds or refreshes the
     * tabs. Each case catches its own exceptions, so bad JSON leaves the views as they were.
     */
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 加载厂商详情
                    // Every key is read with a strict getter, so if any one of pid, name, icon,
                    // image, score, intro or sort is missing or of the wrong type, the catch is
                    // reached before any view is set.
                    try {
                        String pid="",name,intro,icon,img;
                        int sort;
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        pid =   jsonObject .getString("pid").trim();
                        name =  jsonObject .getString("name").trim();
                        icon =   jsonObject .getString("icon").trim();
                        img =  jsonObject .getString("image").trim();
                        averageScore =  jsonObject .getDouble("score");
                        intro =  jsonObject .getString("intro").trim();
                        sort =  jsonObject .getInt("sort");
                        titleText.setText(name);
                        //加载
                        Glide
                             .with(PHangCshangActivity.this)
                              .load(img)
                              .placeholder(R.mipmap.lodinserr)
                              .diskCacheStrategy(DiskCacheStrategy.ALL)
                              .priority(Priority.HIGH)
                              .into(topImage);
                        Glide
                                .with(PHangCshangActivity.this)
                                .load(icon)
                                .placeholder(R.mipmap.lodinserr)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH)
                                .into(iconImage);
                        nameText.setText(name);
                        fansText.setText(""+averageScore);
                        // intro comes from getString plus trim, so in practice only an empty or
                        // all-whitespace intro hides the collapsible description.
                        if ((intro != null && !"".equals(intro))) {
                            descText.setDesc(intro);
                        } else {
                            descText.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:// 加载游戏评论
                    try {
                        // The comment block is made visible before parsing, so it stays visible
                        // even if the array turns out to be empty or malformed.
                        commentsLayout.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = new JSONArray(msg.obj.toString());
                        // Each of the eight fields read with strict getters is required. A bad
                        // item stops the loop and skips the display below, while the items before
                        // it stay in the comments list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String pid = jsonObject .getString("pid");
                            String uid = jsonObject .getString("uid");
                            int type = jsonObject .getInt("type");
                            String typeObjid = jsonObject .getString("typeObjid");
                            Double score = jsonObject .getDouble("score");
                            String content =  jsonObject .getString("content");
                            String uidName = jsonObject .getString("uidName");
                            String uidIcon = jsonObject .getString("uidIcon");
                            // isZan and isCai are optional: when missing they stay 0, and the rest
                            // of the comment is still used.
                            int isZan =0 ;
                            try {
                                isZan = jsonObject .getInt("isZan");
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            int isCai = 0;
                            try {
                                isCai = jsonObject .getInt("isCai");
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // The empty strings, zeros and false values fill TComment fields that
                            // this reply does not carry.
                            comments.add(new TComment(pid, "",uid, "", type, typeObjid,
                                    score, content, "", 0,
                                    0, "", "",uidName, "", uidIcon, "",
                                    false, false,isZan,isCai));
                        } // end for
                        // Only the first comment collected so far is shown, so later messages add
                        // to the list without changing the preview once one exists.
                        if (comments.size() > 0) {
                            TComment comment = comments.get(0);// 只取第一条
                            Glide
                                    .with(PHangCshangActivity.this)
                                    .load(comment.uidIcon)
                                    .placeholder(R.mipmap.lodinserr)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .priority(Priority.HIGH)
                                    .into(userIconImage);
                            userNameText.setText(comment.uidName);
                            // The Double score goes through its string form to become a float; for
                            // example, 4.5 becomes "4.5" and then 4.5f.
                            ratingBar.setStarMark(Float.parseFloat(""+comment.score));
                            ratingBar.setMarkOk(false);
                            contentText.setText(comment.content);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:// 厂商榜单详情
                    try {
                        // Unlike the detail and comment cases, every field here has its own try,
                        // so a missing field keeps its default shown above and only a malformed
                        // array or item ends the page.
                        JSONArray jsonArray = new JSONArray(msg.obj.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray
                                    .getJSONObject(i);
                            // Empty objects in the array are skipped and add no game.
                            if (jsonObject != null && jsonObject.length() > 0) {
                                String pid = "";
                                String name = "";
                                String icon = "";
                                Double score = 0d ;
                                String size = "";
                                String manufacturerPid = "";
                                String manufacturerName = "";
                                int istj = 0;
                                int istjforum = 0;
                                String topimg = "";
                                String video = "";
                                String detailimg = "";
                                String url = "";
                                String pkgname = null;
                                String intro = "";
                                String content = "";
                                String version = "";
                                String updatetime = "";
                                // 排行信息属性
                                int subscribe = 0;
                                int downloadNum = 0;
                                int installNum = 0;
                                int commentNum = 0;
                                int stagesNum = 0;
                                int forumNum = 0;
                                int subscribeNum =0;
                                Double controllerScore = 0d;
                                Double gameScore = 0d;
                                Double imageScore = 0d;
                                int goodScore = 0;
                                int ungoodScore = 0;
                                try {
                                    pid = jsonObject.getString("pid").trim();
                                } catch (Exception e) {
                                }
                                try {
                                    name = jsonObject.getString("name").trim();
                                } catch (Exception e) {

                                }
                                try {
                                    icon = jsonObject.getString("icon").trim();
                                } catch (Exception e) {

                                }
                                try {
                                    score = jsonObject.getDouble("score");
                                } catch (Exception e) {

                                }
                                try {
                                    size = jsonObject.getString("size").trim();
                                } catch (Exception e) {

                                }
                                try {
                                    manufacturerPid = jsonObject.getString(
                                            "manufacturerPid").trim();
                                } catch (Exception e) {

                                }
                                try {
                                    manufacturerName = jsonObject.getString(
                                            "manufacturerName").trim();
                                } catch (Exception e) {

                                }
                                try {
                                    istj = jsonObject.getInt("istj");
                                } catch (Exception e) {

                                }
                                try {
                                    istjforum = jsonObject.getInt("istjforum");
                                } catch (Exception e) {

                                }
                                try {
                                    topimg = jsonObject.getString("topimg")
                                            .trim();
                                } catch (Exception e) {

                                }
                                try {
                                    video = jsonObject.getString("video").trim();
                                } catch (Exception e) {

                                }
                                try {
                                    detailimg = jsonObject
                                            .getString("detailimg").trim();
                                } catch (Exception e) {

                                }
                                try {
                                    url = jsonObject.getString("url").trim();
                                } catch (Exception e) {

                                }
                                // pkgname starts as null but is set to "" inside the try, so a
                                // missing key leaves "" rather than null.
                                try {
                                    pkgname = "";
                                    pkgname = jsonObject.getString("pkgname")
                                            .trim();
                                } catch (Exception e) {

                                }
                                try {
                                    intro = jsonObject.getString("intro")
                                            .trim();
                                } catch (Exception e) {

                                }
                                try {
                                    content = jsonObject.getString("content")
                                            .trim();
                                } catch (Exception e) {

                                }
                                try {
                                    version = jsonObject.getString("version")
                                            .trim();
                                } catch (Exception e) {

                                }
                                try {
                                    updatetime = jsonObject.getString(
                                            "updatetime").trim();
                                } catch (Exception e) {

                                }
                                try {
                                    subscribe = jsonObject.getInt("subscribe");
                                } catch (Exception e) {

                                }
                                try {
                                    downloadNum = jsonObject
                                            .getInt("downloadNum");
                                } catch (Exception e) {

                                }
                                try {
                                    installNum = jsonObject
                                            .getInt("installNum");
                                } catch (Exception e) {

                                }

                                try {
                                    commentNum = jsonObject
                                            .getInt("commentNum");
                                } catch (Exception e) {
                                }
                                try {
                                    stagesNum = jsonObject
                                            .getInt("stagesNum");
                                } catch (Exception e) {
                                }
                                try {
                                    forumNum = jsonObject
                                            .getInt("forumNum");
                                } catch (Exception e) {
                                }
                                try {
                                    subscribeNum = jsonObject
                                            .getInt("subscribeNum");
                                } catch (Exception e) {
                                }
                                try {
                                    controllerScore = jsonObject
                                            .getDouble("controllerScore");
                                } catch (Exception e) {
                                }
                                try {
                                    gameScore = jsonObject
                                            .getDouble("gameScore");
                                } catch (Exception e) {
                                }
                                try {
                                    imageScore = jsonObject
                                            .getDouble("imageScore");
                                } catch (Exception e) {
                                }
                                try {
                                    goodScore = jsonObject
                                            .getInt("goodScore");
                                } catch (Exception e) {
                                }
                                try {
                                    ungoodScore = jsonObject
                                            .getInt("ungoodScore");
                                } catch (Exception e) {
                                }
                                //加载标签
                                labels = new ArrayList<TLabel>();
                                try {
                                    // Each game starts with an empty label list, which is filled
                                    // only when labelList is present and non-empty.
                                    JSONArray labelArry = jsonObject.getJSONArray("labelList");
                                    if(labelArry!=null && labelArry.length() > 0) {
                                        for (int j = 0; j < labelArry.length(); j++) {
                                            JSONObject labelJson = labelArry.getJSONObject(j);
                                            String labelPid = "";
                                            String labelName = "";
                                            try {
                                                labelPid = labelJson.getString("pid")
                                                        .trim();
                                            } catch (Exception e) {
                                            }
                                            try {
                                                labelName = labelJson.getString("name")
                                                        .trim();
                                            } catch (Exception e) {
                                            }
                                            labels.add(new TLabel(labelPid, labelName));
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                // 获取当前登录玩家的收藏状态
                                int userCollectionStatus = 0;
                                // Defaults to 0 when the reply does not include the field.
                                try {
                                    userCollectionStatus = jsonObject
                                            .getInt("userCollectionStatus");
                                } catch (Exception e) {
                                }
                                // Appended to the static games list, so pages pile up in the order
                                // they arrive; the leading 0 and the null fill fields that this
                                // reply does not provide.
                                games.add(new TGame(0, pid, name, pkgname,
                                        icon, score, size, manufacturerPid,
                                        manufacturerName, istj, istjforum,
                                        topimg, video, detailimg, url, intro,
                                        content, version, updatetime,
                                        subscribe, installNum, downloadNum,
                                        commentNum, stagesNum, forumNum,subscribeNum, labels, null,
                                        userCollectionStatus,controllerScore,gameScore,imageScore,goodScore,ungoodScore));
                            }
                        } // end for
                        // The adapter is built on the first successful ranking reply, even if that
                        // page had no games. The game tab's badge is fixed at 0, and the comment
                        // tab's badge is the number of comments collected by then.
                        if (pagerAdapter == null) {
                            pagerAdapter = new TabPagerAdapter(
                                    PHangCshangActivity.this,
                                    getSupportFragmentManager());
                            gameFragment = new PhCsYxFragment().newInstance();
                            pagerAdapter.addFragment(gameFragment, "游戏", 0);
                            commentFragment = new PhCsPlFragment().newInstance();
                            pagerAdapter.addFragment(commentFragment, "评论", comments.size());
                            viewPager.setAdapter(pagerAdapter);
                            tabLayout.setupWithViewPager(viewPager);
                            // The TabLayout's first child is the strip that holds the tab views,
                            // and giving it a divider drawable puts a vertical line between the
                            // two tabs.
                            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                            Drawable drawable = ContextCompat.getDrawable(PHangCshangActivity.this, R.drawable.layout_divider_vertical);
                            linearLayout.setDividerDrawable(drawable);
                            // Must come after setupWithViewPager, which is what creates the tabs
                            // this method walks over.
                            refreshTabViews();
                        } else {
                            // Later pages do not rebuild the tabs: the game tab's rankAdapter is
                            // told its data changed, and the comment tab is asked for its next
                            // page.
                            gameFragment.rankAdapter.notifyDataSetChanged();
                            commentFragment.loadNextPage();
                        }
                        // Runs on both paths, so the pager rechecks its pages after the first
                        // build as well as after each later page.
                        pagerAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     *  加载 厂商榜单
     */
    private void loadRankingList(int type, String orderType,
            String manufacturerId , String size) {
        // Remembers the page this request asked for, so that a failure can tell whether pageIndex
        // has moved on since.
        final int requestedPage = pageIndex;
        try {
            // pageIndex is read when the parameters are built, so the page asked for is the one
            // current at call time; type, orderType, size and the manufacturerId parameter are
            // passed through to the builder unchanged.
            HttpClient.getInstance(this).post("http://api.example/api/tgameApi/rankingList",
                    RequestParams.getInstance(this).rankingListParams(pageIndex,type,orderType,manufacturerId,size),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String content) {
                            try {
                                JSONObject jsonObj = new JSONObject(content);
                                int result = jsonObj.getInt("result");
                                // A result of 1 is dropped without a message and leaves pageIndex
                                // where the pull-up put it; any other result forwards "datas" as
                                // text to case 3.
                                switch (result) {
                                    case 1:// 失败
                                        break;

                                    default:// 成功
                                        Message msg = Message.obtain();
                                        msg.obj = jsonObj.getString("datas");
                                        msg.what = 3;
                                        handler.sendMessage(msg);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A network failure puts back the page index, and the screen keeps whatever
                        // data it already has.
                        @Override
                        public void onFailure(String content) {
                            // The index is only rolled back if it is still the failed page and
                            // above 0. For example, pageIndex 1 failing goes back to 0 so the next
                            // pull asks for page 1 again; if a second pull has already raised it
                            // to 2, the failure of page 1 changes nothing.
                            if (requestedPage > 0 && pageIndex == requestedPage) pageIndex--;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     *  加载 厂商详情
     */
    private void loadManufacturerDetail() {
        // Same pattern as the ranking request: a GET keyed by manufacturerId whose successful
        // "datas" goes to case 1 of the handler.
        try {
            HttpClient.getInstance(this).get("http://api.example/api/tmanufacturerApi/findManufacturerDetail",
                    RequestParams.getInstance(this).manufacturerDetailParams(manufacturerId),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String content) {
                            try {
                                JSONObject jsonObj = new JSONObject(content);
                                int result = jsonObj.getInt("result");
                                // Result 1 shows nothing, and a failed request is ignored too, so
                                // the header keeps whatever the layout shows by default.
                                switch (result) {
                                    case 1:// 失败
                                        break;

                                    default:// 成功
                                        Message msg = Message.obtain();
                                        msg.obj = jsonObj.getString("datas");
                                        msg.what = 1;
                                        handler.sendMessage(msg);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String content) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
