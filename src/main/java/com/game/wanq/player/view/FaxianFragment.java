/*
 * Builds the discovery screen: a banner carousel, a horizontal strip of game labels and a paged
 * list of games with one row of players mixed in. Each resume clears the content and fires three
 * independent requests. The game request chains a second request for players, and games are
 * appended to titles only when both succeed, with the player row inserted on page 0.
 * Pull-to-refresh restarts from page 0, load-more advances the shared page counter, and a failed
 * game request can roll that counter back.
 */
package com.game.wanq.player.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.FaxianAdapter;
import com.game.wanq.player.model.LabelBeanAdapter;
import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.newwork.bean.BannerBean;
import com.game.wanq.player.newwork.bean.GameFindTitleBean;
import com.game.wanq.player.newwork.bean.LabelBean;
import com.game.wanq.player.newwork.bean.UserPlayerMainBean;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.request.GameRepository;
import com.game.wanq.player.newwork.request.PlayerRepository;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.banner.Banner;
import com.game.wanq.player.view.banner.BannerImageLoader;
import com.game.wanq.player.view.banner.listener.BannerClickListener;
import com.game.wanq.player.view.whget.FxHorizontalScrollView;
import com.game.wanq.player.view.whget.MyListView;
import com.game.wanq.player.view.whget.MyScrollView;
import com.game.wanq.player.view.whget.RefreshLayout;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import com.game.wanq.player.newwork.activity.SearchActivity;

public class FaxianFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RefreshLayout.OnLoadListener {
    private RefreshLayout refreshLayout;
    private MyScrollView scrollView;
    private LinearLayout rootLayout;
    private Banner banner;
    private FxHorizontalScrollView labelScroll;
    private MyListView listView;
    /**
     * Repository that serves the banners and the player row.
     */
    private PlayerRepository userService;
    /**
     * Repository that serves the game labels and the paged games.
     */
    private GameRepository findService;
    private List<BannerBean> banners;
    /**
     * Image URLs taken from the banner response, handed to the banner as both its images and its
     * titles.
     */
    private List<String> bannerImages;
    /**
     * Rows of the game list, shared with gameAdapter; game pages are appended here and the player
     * row is inserted among them.
     */
    private List<GameFindTitleBean> titles;
    /**
     * Page counter shared by onResume, onRefresh, onLoadMore and the game request's failure
     * callback.
     */
    private int page;
    private FaxianAdapter gameAdapter;
    private String userToken;
    private LabelBeanAdapter labelAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lists are created before the adapter, so gameAdapter is handed the same titles list
        // that later callbacks append to.
        banners = new ArrayList<>();
        bannerImages = new ArrayList<>();
        titles = new ArrayList<>();
        userService = new PlayerRepository(getActivity());
        findService = new GameRepository(getActivity());

        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(getActivity());
        // The user id is read through getEncodedString and sent with every game request.
        userToken = preferenceHelper.getEncodedString(preferenceHelper.userId, "");

        // Only the banner callback dismisses this dialog, on success or on failure.
        LoadingDialog.getInstance(getActivity()).show();

        View mview = inflater.inflate(R.layout.wanq_faxian_layout, container, false);
        rootLayout = (LinearLayout) mview.findViewById(R.id.mRlall);
        refreshLayout = (RefreshLayout) mview.findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeResources(R.color.color_bule2, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        scrollView = (MyScrollView) mview.findViewById(R.id.faxianscrollview);
        banner = (Banner) mview.findViewById(R.id.banner);
        labelScroll = (FxHorizontalScrollView) mview.findViewById(R.id.fandengpian);
        listView = (MyListView) mview.findViewById(R.id.milst);
        gameAdapter = new FaxianAdapter(getActivity(), titles);
        listView.setAdapter(gameAdapter);
        return mview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three lists are cleared and reloaded on every resume, so returning to the fragment
        // rebuilds the content from page 0.
        banners.clear();
        bannerImages.clear();
        titles.clear();
        gameAdapter.notifyDataSetChanged();
        loadBanners();
        loadLabels();
        page = 0;
        loadGames(page, 10);
        // The counter is set to 1 right after the first request is sent, without waiting for its
        // reply, so the first load-more after a resume increments it to 2 and requests page 2.
        page = 1;
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay is stopped only when banner images are present; both banner lists are then
        // cleared so the next resume starts empty.
        if (bannerImages != null && bannerImages.size() != 0) {
            banner.stopAutoPlay();
        }
        banners.clear();
        bannerImages.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shousuoYouxi:
                // The clicked view's id picks the screen to open; any other id does nothing.
                AppUtils.getInstance(getActivity()).startActivity2(SearchActivity.class);
                break;
            case R.id.titlexiLeft:
                AppUtils.getInstance(getActivity()).startActivity2(HdongZxActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reloads from page 0 with a size of 5 and resets the page counter, so the next
        // load-more asks for page 1. The spinner is hidden at once, before the response arrives.
        titles.clear();
        gameAdapter.notifyDataSetChanged();
        page = 0;
        loadGames(0, 5);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request, so each load-more asks for the page after
        // the last one loaded.
        page++;
        loadGames(page, 5);
    }

    private void loadBanners() {
        userService.loadBanners(2, new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object t) {
                List<BannerBean> bannerBeans = (List<BannerBean>) t;
                handleBanners(code, message, bannerBeans);
            }

            @Override
            protected void onFail(Call call, Throwable error) {
                LoadingDialog.getInstance(getActivity()).dismiss();
            }

            protected void handleBanners(int code, String message, List<BannerBean> bannerBeans) {
                // The dialog is dismissed before the checks, so it also closes when the code is
                // non-zero or the list is null.
                LoadingDialog.getInstance(getActivity()).dismiss();
                if (code != 0 || bannerBeans == null) {
                    return;
                }
                // Only each banner's image URL is kept here; the click listener below still
                // indexes the original bannerBeans list.
                for (int i = 0; i < bannerBeans.size(); i++) {
                    BannerBean bannerBean = bannerBeans.get(i);
                    bannerImages.add(bannerBean.getImage());
                }

                // displayImage loads each path with Glide into the view it is given, caching on
                // disk at high priority.
                banner.setImages(bannerImages)
                        .setTitles(bannerImages)
                        .setIndicatorStyle(2)
                        .setIndicatorStyle(6)
                        .setImageLoader(new BannerImageLoader<View>() {
                            @Override
                            public View createImageView(Context context) {
                                return null;
                            }

                            @Override
                            public void displayImage(Context context, Object path, View imageView) {
                                Glide
                                        .with(getActivity())
                                        .load((String) path)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .priority(Priority.HIGH)
                                        .into((ImageView) imageView);
                            }
                        }).build();
                banner.setClickListener(new BannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // position indexes the response list, and the banner's typeObjid is sent
                        // to GameXqingActivity as "gameid".
                        BannerBean bannerBean = bannerBeans.get(position);
                        Intent intent = new Intent(getActivity(), GameXqingActivity.class);
                        intent.putExtra("gameid", bannerBean.getTypeObjid());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void loadLabels() {
        findService.loadGameLabels(1, new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object t) {
                List<LabelBean> labels = (List<LabelBean>) t;
                handleLabels(code, message, labels);
            }

            @Override
            protected void onFail(Call call, Throwable error) {

            }

            protected void handleLabels(int code, String message, final List<LabelBean> labels) {
                // A non-zero code, a null list or an empty list leaves the strip unchanged.
                if (code != 0 || labels == null) {
                    return;
                }
                if (labels.size() > 0) {
                    // The response list is reversed in place before it reaches the adapter, and
                    // the click handler reads that same reversed list. Example: labels A, B, C
                    // display as C, B, A, and tapping position 0 sends C's name and pid.
                    Collections.reverse(labels);
                    labelAdapter = new LabelBeanAdapter(getActivity(), labels);
                    labelScroll.initDatas(labelAdapter, labels.size());
                    labelScroll.setOnItemClickListener(new FxHorizontalScrollView.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (labels.size() > 0) {
                                Intent intent = new Intent(getActivity(), FxCKGDActivity.class);
                                intent.putExtra("bqianName", labels.get(position).getName());
                                // The label's name and pid reach FxCKGDActivity as "bqianName" and
                                // "bqianPID".
                                intent.putExtra("bqianPID", labels.get(position).getPid());
                                getActivity().startActivity(intent);
                            }
                        }
                    });
                }
            }
        });
    }

    private void loadGames(int page, int pageSize) {
        // A successful page is not shown here; it waits in loadUserPlayers until the player
        // request also succeeds.
        findService.loadGames(userToken, page, pageSize, new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object t) {
                List<GameFindTitleBean> titleBeans = (List<GameFindTitleBean>) t;
                handleGames(code, message, titleBeans);
            }

            @Override
            protected void onFail(Call call, Throwable error) {
                // Here page is the requested page and FaxianFragment.this.page is the counter. A
                // failed load-more rolls the counter back only if no later request moved it, so
                // the next load-more retries that page. Example: counter 3, page 3 fails, counter
                // becomes 2, and the next load-more asks for 3 again; a page 0 failure leaves the
                // counter unchanged.
                if (page > 0 && FaxianFragment.this.page == page) FaxianFragment.this.page--;
            }

            protected void handleGames(int code, String message, final List<GameFindTitleBean> titleBeans) {
                if (code != 0 || titleBeans == null) {
                    return;
                }
                // The requested page, not the current counter, decides whether the player row is
                // added, so only a page 0 response gets it.
                loadUserPlayers(titleBeans, page == 0);
            }
        });
    }

    private void loadUserPlayers(final List<GameFindTitleBean> gameTitles, final boolean firstPage) {
        // The players are requested again for every game page that succeeds.
        userService.loadPlayerMain(0, 2, new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object t) {
                List<UserPlayerMainBean> userPlayerMains = (List<UserPlayerMainBean>) t;
                handleUserPlayers(code, message, userPlayerMains);
            }

            @Override
            protected void onFail(Call call, Throwable error) {

            }

            protected void handleUserPlayers(int code, String message, final List<UserPlayerMainBean> userPlayerMains) {
                // When the player request is rejected or returns no list, the waiting game page is
                // dropped too, since the games are appended only after this check.
                if (code != 0 || userPlayerMains == null) {
                    return;
                }
                // Each response appends its games; the first page also adds the player row at
                // index 2. Example: 10 games on an empty list give 11 items with the row third. A
                // later load-more page of 5 gives 16 items, with no second player row.
                titles.addAll(gameTitles);
                GameFindTitleBean titleBean = new GameFindTitleBean();
                // The player row is a GameFindTitleBean that carries the player list and status 2
                // in place of game data.
                titleBean.setUserPlayerMainBeans(userPlayerMains);
                titleBean.setStatus(2);
                // Insert the player row third, or at the end when fewer games were loaded
                if (firstPage) titles.add(Math.min(2, titles.size()), titleBean);
                // The adapter is notified once, after both the games and the optional player row
                // are in place.
                gameAdapter.notifyDataSetChanged();
            }
        });
    }
}
