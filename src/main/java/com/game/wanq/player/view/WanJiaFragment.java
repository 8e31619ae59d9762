/*
 * Builds the player tab: a top menu of player types, a banner carousel, a row of shortcut entries
 * and a two-column grid of player items. Network loading is chained. loadRecommends fills
 * recommendList and starts lazyLoad. The banner reply then starts loadVideos, which builds the
 * grid items and places up to three recommendations into the fifth item. initListeners creates the
 * prefs helper and the lists that the adapters and callbacks share, so it has to run before those
 * are used. Most shortcuts open web pages or screens with the stored user id appended, and some
 * first check that an id exists.
 */
package com.game.wanq.player.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.WanJGridAdapter;
import com.game.wanq.player.newwork.adapter.TopMenuAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.BannerBean;
import com.game.wanq.player.newwork.bean.UserPlayerMainBean;
import com.game.wanq.player.newwork.bean.UserRecommendBean;
import com.game.wanq.player.newwork.bean.UsersPlayerTypeBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.request.PlayerRepository;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.banner.Banner;
import com.game.wanq.player.view.banner.BannerImageLoader;
import com.game.wanq.player.view.banner.listener.BannerClickListener;
import com.game.wanq.player.view.whget.MyRecyclerView;
import com.game.wanq.player.view.whget.RefreshLayout;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 玩家
 */
public class WanJiaFragment extends BaseFragment implements View.OnClickListener, BannerClickListener {

    /**
     * Assigned in initListeners. onClick and onBannerClick read the user id through it.
     */
    private PrefsHelper prefs;
    private TextView titleText;
    private ImageView titleLeftIcon;//活动中心
    private ImageView searchIcon;// 消息中心
    private LinearLayout gameFriendLayout;//游戏建议
    private LinearLayout chatLayout;//聊天室
    private LinearLayout entertainmentLayout;//娱乐玩家
    private LinearLayout professionLayout;//职业玩家
    private LinearLayout expertLayout;//大神陪玩
    private LinearLayout matchLayout;//赛事
    private LinearLayout playerLayout;//玩家榜
    private View statusBarView;

    //banner
    private Banner bannerView;
    /**
     * Kept in step with bannerImages: index i in both refers to the same banner, so a click
     * position from the carousel can index this list.
     */
    private List<BannerBean> bannerList;//banner
    private List<String> bannerImages;//轮播图
    /**
     * Appended to by loadVideos and emptied by the refresh listener. The grid adapter reads this
     * list directly, so it must not be replaced with a new object.
     */
    private List<UserPlayerMainBean> playerList;
    /**
     * Receives getItemData() from each player item in the same order as playerList.
     */
    private List<VideoBean> videoList;


    private RefreshLayout refreshLayout;//刷新布局
    private MyRecyclerView gridView;
    private WanJGridAdapter gridAdapter;

    //header menu
    private MyRecyclerView topMenuView;
    private PlayerRepository playerApi;
    private TopMenuAdapter topMenuAdapter;
    /**
     * Shared with TopMenuAdapter. loadMenus clears it and refills it in place.
     */
    private List<UsersPlayerTypeBean> menuList = new ArrayList<>();

    //第一次分页是0
    private int page = 0;
    /**
     * Passed to loadRecommendUsers together with page. page is not changed anywhere here, so only
     * the first page of five is ever requested.
     */
    private int pageSize = 5;

    //推荐户
    private List<UserRecommendBean> recommendList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.wanq_wanjia_layout;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        statusBarView = view.findViewById(R.id.statusBarV);
        adjustViewHeight(statusBarView);

        //头部
        titleText = (TextView) view.findViewById(R.id.fxyouxizhongxinText);
        AssetManager mgr = getActivity().getAssets();
        Typeface tf = Typeface.createFromAsset(mgr, "HYYakuHei-65W.ttf");
        titleText.setTypeface(tf);

        //左侧图标
        titleLeftIcon = (ImageView) view.findViewById(R.id.titlexiLeft);
        titleLeftIcon.setOnClickListener(this);

        //消息中心
        searchIcon = (ImageView) view.findViewById(R.id.shousuoYouxi);
        searchIcon.setOnClickListener(this);

        //游戏建议
        gameFriendLayout = (LinearLayout) view.findViewById(R.id.youxijianyouLayout);
        gameFriendLayout.setOnClickListener(this);

        //聊天室
        chatLayout = (LinearLayout) view.findViewById(R.id.liaotianshiLayout);
        chatLayout.setOnClickListener(this);

        //娱乐玩家
        entertainmentLayout = (LinearLayout) view.findViewById(R.id.yulewanjiaLayout);
        entertainmentLayout.setOnClickListener(this);

        //职业玩家
        professionLayout = (LinearLayout) view.findViewById(R.id.zhiyewanjiaLayout);
        professionLayout.setOnClickListener(this);
        //大神陪玩
        expertLayout = (LinearLayout) view.findViewById(R.id.dashenpeiwanLayout);
        expertLayout.setOnClickListener(this);
        //赛事
        matchLayout = (LinearLayout) view.findViewById(R.id.saishiLayout);
        matchLayout.setOnClickListener(this);

        //玩家榜
        playerLayout = (LinearLayout) view.findViewById(R.id.wanjphangLayout);
        playerLayout.setOnClickListener(this);


        //banner数据
        bannerView = (Banner) view.findViewById(R.id.wanjbanner);
        bannerView.setClickListener(this);

        gridView = (MyRecyclerView) view.findViewById(R.id.wanjGridView);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        gridView.setLayoutManager(layoutManager);
        gridView.setHasFixedSize(true);
        // Turning off nested scrolling lets the grid scroll with the enclosing layout instead of
        // on its own.
        gridView.setNestedScrollingEnabled(false);
        // The adapter is given the list objects themselves, so the later addAll and clear calls
        // show up after notifyDataSetChanged. Both lists must already exist, which initListeners
        // ensures.
        gridAdapter = new WanJGridAdapter(getActivity(), playerList, videoList);
        gridView.setAdapter(gridAdapter);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.swipe_wanj_container);
        refreshLayout.setColorSchemeResources(R.color.color_bule2, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than after the reload finishes.
                refreshLayout.setRefreshing(false);
                // Only the grid data is reset and reloaded. Banners, menus and recommendations
                // keep their current contents.
                playerList.clear();
                videoList.clear();
                loadVideos();
            }
        });

        //MyRecyclerView
        topMenuView = (MyRecyclerView) view.findViewById(R.id.topMenuRecyclerView);
        LinearLayoutManager myLayoutManager = new LinearLayoutManager(getActivity());
        myLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topMenuView.setLayoutManager(myLayoutManager);
        topMenuAdapter = new TopMenuAdapter(getActivity(), menuList);
        topMenuView.setAdapter(topMenuAdapter);

        // Must exist before loadMenus and loadRecommends below, since both call through it.
        playerApi = new PlayerRepository(getActivity());


        PreferenceHelper helper = PreferenceHelper.getInstance(getActivity());
        // The value stored under helper.userName is what loadRecommends receives as its user id
        // argument.
        String userId = helper.getEncodedString(helper.userName, "");

        loadMenus();
        // This starts a chain: the recommendation reply calls lazyLoad, and the banner reply calls
        // loadVideos. As a result, recommendList is filled before the grid's fifth item is built.
        // If the recommendation request fails, lazyLoad still runs, without recommendations.
        loadRecommends(userId);


    }

    @Override
    public void onClick(View v) {
        // Entries that need a signed-in user check for a non-empty stored id and open GrenActivity
        // otherwise. The web entries and the player list open without that check.
        switch (v.getId()) {

            case R.id.titlexiLeft:
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    AppUtils.getInstance(getActivity()).startActivity2(HdongZxActivity.class);
                } else {
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }
                break;
            case R.id.shousuoYouxi:
                // The stored id is passed to the message screen as the "pid" extra.
                String userId = prefs.getString(prefs.userIdKey, "");
                if (!TextUtils.isEmpty(userId)) {
                    Intent xiaoxizxIntent = new Intent(getActivity(), XiaoXiZxActivity.class);
                    xiaoxizxIntent.putExtra("pid", userId);
                    xiaoxizxIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(xiaoxizxIntent);
                }else {
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }

                break;
            case R.id.youxijianyouLayout:
                Intent youxiIntent = new Intent(getActivity(), YuewanTwoWebActivity.class);
                // The uid query value is the stored id, or empty when none is stored. The same
                // pattern is used for the other web entries.
                youxiIntent.putExtra("twourl", "http://h5.example/static/app/StarPlay-app-v2.0/onePlay-yxjy.html?uid=" + prefs.getString(prefs.userIdKey, "") + "&key=andorid");
                youxiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(youxiIntent);
                break;
            case R.id.liaotianshiLayout:
                String playerId = prefs.getString(prefs.userIdKey, "");
                if (!TextUtils.isEmpty(playerId)) {
                    AppUtils.getInstance(getActivity()).startActivity2(LTShiActivity.class);
                } else {
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }
                break;
            case R.id.yulewanjiaLayout:
                Intent yuleIntent = new Intent(getActivity(), YuewanTwoWebActivity.class);
                yuleIntent.putExtra("twourl", "http://h5.example/static/app/StarPlay-app-v2.0/onePlay-zmylwj.html?uid=" + prefs.getString(prefs.userIdKey, "") + "&key=andorid");
                yuleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(yuleIntent);
                break;
            case R.id.zhiyewanjiaLayout:
                Intent zhiyeIntent = new Intent(getActivity(), YuewanTwoWebActivity.class);
                zhiyeIntent.putExtra("twourl", "http://h5.example/static/app/StarPlay-app-v2.0/onePlay-zmzywj.html?uid=" + prefs.getString(prefs.userIdKey, "") + "&key=andorid");
                zhiyeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(zhiyeIntent);
                break;
            case R.id.dashenpeiwanLayout:
                Intent dashenIntent = new Intent(getActivity(), YuewanTwoWebActivity.class);
                dashenIntent.putExtra("twourl", "http://h5.example/static/app/StarPlay-app-v2.0/onePlay-Dspw.html?uid=" + prefs.getString(prefs.userIdKey, "") + "&key=andorid");
                dashenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dashenIntent);
                break;
            case R.id.saishiLayout:
                Toast.makeText(getActivity(), "该功能暂未开放", Toast.LENGTH_SHORT).show();
                break;
            case R.id.wanjphangLayout://玩家榜
                Intent playIntent = new Intent(getActivity(), StarPlayerWActivity.class);
                playIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(playIntent);
                break;

        }
    }

    //banner视图的点击
    @Override
    public void onBannerClick(int position) {
        // This guards the click that can arrive before the first banner reply has filled the list.
        if (bannerList == null || bannerList.isEmpty()) return;
        //根据 Banner的type: 1为跳转游戏详情, 否则打开 http 链接
        if (bannerList.get(position).getType() == 1) {
            Intent intent = new Intent(getActivity(), GameXqingActivity.class);
            intent.putExtra("gameid", bannerList.get(position).getTypeObjid());
            getActivity().startActivity(intent);

        } else {
            if (!TextUtils.isEmpty(bannerList.get(position).getTypeObjid()) && bannerList.get(position).getTypeObjid().contains("http:")) {
                Intent activeIntent = new Intent(getActivity(), YuewanTwoWebActivity.class);
                // The uid and key parameters are appended with "?", which assumes the stored link
                // has no query string of its own.
                activeIntent.putExtra("twourl", bannerList.get(position).getTypeObjid() + "?uid=" + prefs.getString(prefs.userIdKey, "") + "&key=andorid");
                activeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(activeIntent);
            }
        }
    }

    /**
     * Requests the banners for the argument 4. A successful reply rebuilds the carousel and then
     * starts the first grid load.
     */
    private void lazyLoad() {
        // This runs only from the recommendation callback. Each answer replaces the banners, so
        // an extra run does not add the same banners again.
        playerApi.loadBanners(4, new ICallback() {

            @Override
            protected void onSuccess(int code, String message, Object data) {
                List<BannerBean> list = (List<BannerBean>) data;
                handleBanners(code, message, list);
            }

            @Override
            protected void onFail(Call call, Throwable t) {

            }

            protected void handleBanners(int code, String message, List<BannerBean> list) {
                // A failed call or a non-zero code leaves the carousel empty and also skips
                // loadVideos, so the grid stays empty until a manual refresh.
                if (code == 0 && list != null) {
                    bannerImages.clear();
                    bannerList.clear();
                    // Only the image URL of each banner goes to the carousel. The full beans go to
                    // bannerList for click handling.
                    for (int i = 0; i < list.size(); i++) {
                        BannerBean tempBean = list.get(i);
                        bannerImages.add(tempBean.getImage());

                    }
                    bannerList.addAll(list);

                    // Banner展示
                    bannerView
                            .setImages(bannerImages)
                            .setIndicatorStyle(4)
                            .setIndicatorStyle(6)
                            .setImageLoader(new BannerImageLoader<View>() {
                                private static final long serialVersionUID = 1L;

                                @Override
                                public View createImageView(Context context) {
                                    return null;
                                }

                                @Override
                                public void displayImage(Context context, Object path, View imageView) {
                                    // Each carousel path is a banner image URL string, loaded into
                                    // the view the Banner supplies, with full disk caching and
                                    // high priority.
                                    Glide.with(getActivity()).load((String) path).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into((ImageView) imageView);
                                }
                            }).build();

                    //第一次加载
                    loadVideos();
                }
            }
        });
    }

    private void loadVideos() {
        // Always asks for the first ten items. A refresh reloads the same range instead of loading
        // another page.
        playerApi.loadPlayerMain(0, 10, new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object data) {
                List<UserPlayerMainBean> appBeanList = (List<UserPlayerMainBean>) data;
                handlePlayers(code, message, appBeanList);

            }

            @Override
            protected void onFail(Call call, Throwable t) {
                // The failure toast is shown only while the fragment is still attached to an
                // activity.
                gridAdapter.notifyDataSetChanged();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            protected void handlePlayers(int code, String message, List<UserPlayerMainBean> appBeanList) {

                // Every item starts as layout type 1. Only the fifth item, index 4, becomes type 2
                // and carries recommendations.
                if (code == 0 && appBeanList != null) {

                    // 根据不同的类型,设置不同的显示格式
                    List<UserPlayerMainBean> tempPlayerList = new ArrayList<>();

                    int len = appBeanList.size();
                    for (int index = 0; index < len; index++) {
                        UserPlayerMainBean tempBean = appBeanList.get(index);
                        videoList.add(tempBean.getItemData());

                        tempBean.setLayoutType(1);

                        // For example, with 10 items and 5 recommendations, items 0 to 3 and 5 to
                        // 9 stay type 1, and item 4 becomes type 2 holding recommendations 0, 1
                        // and 2. With fewer than 5 items, no type 2 item is made.
                        if (index == 4) {
                            int reLen = recommendList.size();

                            if (recommendList != null && reLen > 0) {//有推荐列表
                                List<UserRecommendBean> mtypeBeanList = new ArrayList<>();

                                for (int j = 0; j < reLen; j++) {

                                    // At most three recommendations are copied, however many were
                                    // loaded.
                                    if (j < 3) { //只展示3个
                                        // 取前3个
                                        UserRecommendBean recommendBean = recommendList.get(j);
                                        mtypeBeanList.add(recommendBean);
                                    }
                                }

                                tempBean.setUserRecommendBeans(mtypeBeanList);
                            }

                            // Item 4 becomes type 2 even when recommendList is empty. It then
                            // carries no recommendation list.
                            tempBean.setLayoutType(2);
                        }
                        tempPlayerList.add(tempBean);
                    }

                    // The items are added in one step after the loop, so the adapter sees the
                    // finished batch with its layout types already set.
                    playerList.addAll(tempPlayerList);

                    // 显示玩家数据
                    gridAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //数据初始化
    @Override
    protected void initListeners() {
        super.initListeners();

        // Everything set here is used later: prefs by the click handlers, and the four lists by
        // initViews and the callbacks.
        prefs = PrefsHelper.getInstance(getActivity());

        bannerList = new ArrayList<>();
        bannerImages = new ArrayList<>();
        videoList = new ArrayList<>();
        playerList = new ArrayList<>();


    }

    private void loadMenus() {

        // Clearing before the request means a failed call leaves the menu empty rather than
        // showing stale types.
        menuList.clear();
        playerApi.loadPlayerTypes(new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object data) {
                List<UsersPlayerTypeBean> mtypeBeanList = (List<UsersPlayerTypeBean>) data;
                handleMenus(code, message, mtypeBeanList);

            }

            @Override
            protected void onFail(Call call, Throwable t) {

            }

            protected void handleMenus(int code, String message, List<UsersPlayerTypeBean> mtypeBeanList) {
                if (code == 0 && mtypeBeanList != null) {
                    // Replies with a non-zero code or null data leave the menu empty.
                    menuList.addAll(mtypeBeanList);
                    // 更新视图数据
                    topMenuAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void loadRecommends(String userId) {

        // Cleared before the request, so an earlier result cannot mix with the new one.
        recommendList.clear();
        playerApi.loadRecommendUsers(page, pageSize, false, userId, new ICallback() {

            @Override
            protected void onSuccess(int code, String message, Object data) {
                List<UserRecommendBean> recommendBeanList = (List<UserRecommendBean>) data;
                handleRecommends(code, message, recommendBeanList);

            }


            @Override
            protected void onFail(Call call, Throwable t) {
                // A failed request still moves the chain on to the banners and the grid, with
                // recommendList left empty.
                lazyLoad();
            }

            // lazyLoad starts before the new items are added, and it starts whatever the code is.
            // A non-zero code therefore still loads banners and the grid, just without
            // recommendations.
            protected void handleRecommends(int code, String message, List<UserRecommendBean> recommendBeanList) {
                // 首页请求数据
                lazyLoad();

                if (code == 0 && recommendBeanList != null) {
                    recommendList.addAll(recommendBeanList);
                }
            }
        });

    }
}
