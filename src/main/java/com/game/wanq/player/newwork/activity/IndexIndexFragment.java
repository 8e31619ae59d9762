/*
 * Runs the home feed screen: a vertical pager of full-screen videos, a header showing the uploader
 * of the current page, and a horizontal strip of friend entries. Start-up loads friends first;
 * whether that request succeeds or fails, it then requests the first page of videos, and that
 * reply dismisses the loading dialog that loadFriends showed. Scrolling to the last page appends
 * more videos. A broadcast can replace the whole list and jump to a given position. Hiding or
 * pausing the fragment pauses every child video fragment.
 */
package com.game.wanq.player.newwork.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.newwork.adapter.RelUserAdapter;
import com.game.wanq.player.newwork.adapter.VerticalViewPagerAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.UserSuperBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.RandomIconPicker;
import com.game.wanq.player.view.whget.VerticalViewPager;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class IndexIndexFragment extends BaseFragment {
    private FragmentManager childFragmentManager;
    @BindView(R.id.verticalViewPager)
    VerticalViewPager verticalViewPager;
    private VerticalViewPagerAdapter pagerAdapter;
    /**
     * Shared by the pager adapter, the paging callback (which appends) and the broadcast receiver
     * (which replaces it), so all edits happen on this one list object.
     */
    private List<VideoBean> videoList = new ArrayList<>();
    @BindView(R.id.relRecyclerView)
    RecyclerView relRecyclerView;
    private RelUserAdapter relUserAdapter;

    /**
     * Used only for the single loadFriends call in initViews and never advanced, so only page 0 of
     * friends is fetched.
     */
    private int pageNum = 0;
    private int pageSize = 20;
    private PreferenceHelper preferences;
    /**
     * Read in initListeners with "" as default and used as the uid both for video requests and for
     * the user's own first entry in the friend strip.
     */
    private String cachedUid;//当前cachedUid
    @BindView(R.id.userLL)
    LinearLayout userLL;
    @BindView(R.id.userImgIv)
    CircleImageView userImgIv;
    @BindView(R.id.statusBarV)
    View statusBarV;
    @BindView(R.id.userImage)
    CircleImageView userImage;
    @BindView(R.id.userNameTv)
    TextView userNameTv;

    /**
     * Set by showUserInfo from the current video's uploader and sent as the "uid" extra when the
     * avatar is tapped; it stays null until some page with a non-null user has been shown.
     */
    private String currentUserId;
    private String cachedIcon;
    @BindView(R.id.indexTvImg)
    ImageView indexTvImg;
    @BindView(R.id.singleLImg)
    ImageView singleLImg;
    @BindView(R.id.root_ll)
    LinearLayout root_ll;

    /**
     * Holds the user's own "开始记录" entry at index 0 followed by the server's friends; it is cleared
     * at the start of each loadFriends call.
     */
    private List<UserSuperBean> friendList = new ArrayList<>();


    @Override
    protected void initListeners() {
        super.initListeners();
        preferences = PreferenceHelper.getInstance(getActivity());
        // Both values come back as "" when nothing is stored, so the later requests and the own
        // entry are built with an empty uid or icon.
        cachedUid = preferences.getEncodedString(preferences.userId, "");
        cachedIcon = preferences.getEncodedString(preferences.iconUrl, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.index_index_fragment;
    }

    @Override
    protected void initData() {

    }

    public static boolean isActive = false;

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);
        childFragmentManager = getChildFragmentManager();
        pagerAdapter = new VerticalViewPagerAdapter(childFragmentManager, videoList);
        verticalViewPager.setVertical(true);
        // A limit of 1 keeps one page on each side of the current one alive, so each adjacent
        // IndexVideoFragment exists in the child manager while off screen.
        verticalViewPager.setOffscreenPageLimit(1);
        verticalViewPager.setAdapter(pagerAdapter);

        verticalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showUserInfo(position);
                // reaching the last page loads more videos
                if (position == videoList.size() - 1) {
                    // Type 0 marks these paged requests, while the first load from loadFriends
                    // passes type 1; results are appended, so with 20 items, selecting index 19
                    // grows the list past 20.
                    loadVideos(cachedUid, true, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        relRecyclerView.setLayoutManager(layoutManager);
        relUserAdapter = new RelUserAdapter(getActivity(), friendList);
        relRecyclerView.setAdapter(relUserAdapter);
        // Besides the friend strip, this call starts the first video load, because both its
        // callbacks end in loadVideos.
        loadFriends(pageNum, pageSize, cachedUid, 0);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.game.wanq.player.newwork.config.update_video_position");
        // Registered on the host activity, not the fragment, so it must be unregistered in
        // onDestroyView or the receiver would outlive the view.
        getBaseActivity().registerReceiver(positionReceiver, intentFilter);
    }

    /**
     * Handles a list-plus-position broadcast: it copies only the VideoBean items out of the
     * "dataList" extra, replaces the feed with them, and moves the pager to the position given.
     */
    private BroadcastReceiver positionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("com.game.wanq.player.newwork.config.update_video_position".equals(intent.getAction())) {
                if (intent != null) {
                    Serializable extra;
                    try {
                        // A failure while reading the serializable extra drops the whole broadcast
                        // and leaves the current list untouched.
                        extra = intent.getSerializableExtra("dataList");
                    } catch (RuntimeException e) {
                        return;
                    }
                    if (!(extra instanceof List)) {
                        return;
                    }
                    // Items of any other type are skipped silently, so a list of 5 with one
                    // foreign object yields 4 videos and positions shift accordingly.
                    List<VideoBean> dataList = new ArrayList<>();
                    for (Object item : (List<?>) extra) {
                        if (item instanceof VideoBean) {
                            dataList.add((VideoBean) item);
                        }
                    }
                    // The old list is cleared only after the extra has passed every check, so a
                    // rejected broadcast never empties the feed.
                    videoList.clear();
                    int position = intent.getIntExtra("position", 0);
                    videoList.addAll(dataList);
                    // Out-of-range positions fall back to the first page: position 5 with 3
                    // videos, or -1, becomes 0; with an empty list any position becomes 0 and
                    // showUserInfo does nothing.
                    if (position < 0 || position >= videoList.size()) {
                        position = 0;
                    }
                    showUserInfo(position);
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                        // The adapter must be notified before setCurrentItem, otherwise the pager
                        // would still page over the old item count.
                        verticalViewPager.setCurrentItem(position);
                    }
                }
            }
        }
    };

    /**
     * Updates the header avatar, the name and currentUserId from the uploader of the video at this
     * index; an index outside the list or a video without a user leaves the header as it was.
     */
    private void showUserInfo(int position) {
        if (videoList != null && position >= 0 && position < videoList.size()) {
            UserInfoBean userInfoBean = videoList.get(position).getUser();
            if (userInfoBean != null) {
                currentUserId = userInfoBean.getPid();
                // A random placeholder icon shows until the real avatar loads; dontAnimate avoids
                // a crossfade into the circular image view.
                Glide.with(getActivity()).load(userInfoBean.getIcon()).placeholder(RandomIconPicker.randomIconRes()).dontAnimate().into(userImage);
                userNameTv.setText(userInfoBean.getNickName());
            }
        }
    }

    @OnClick({R.id.indexTvImg, R.id.singleLImg, R.id.userImage})
    public void onClick(View view) {
        Intent intent;
        // Each tapped view opens its own screen; the avatar case passes currentUserId, which may
        // still be null.
        switch (view.getId()) {
            case R.id.indexTvImg:
                intent = new Intent();
                // The label id and the menu type value 2 are passed through unchanged to
                // ElectricContestActivity.
                intent.putExtra("label_type_id", "8a2896d96a24e1d2016a25118c140005");
                intent.setClass(getBaseActivity(), ElectricContestActivity.class);
                intent.putExtra("menu_type_name", 2);
                getBaseActivity().startActivity(intent);
                break;
            case R.id.singleLImg:
                intent = new Intent(getBaseActivity(), ContactsListActivity.class);
                getBaseActivity().startActivity(intent);
                break;
            case R.id.userImage:
                intent = new Intent(getBaseActivity(), OtherCentersActivity.class);
                intent.putExtra("uid", currentUserId);
                getBaseActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment pauses all child players and a shown one resumes them.
        dispatchVisibility(hidden);
    }

    /**
     * hidden or showed
     */
    public void dispatchVisibility(boolean hidden) {
        // Walks every child fragment of the pager, so any off-screen page kept alive by the
        // offscreen limit is paused or resumed as well.
        List<android.support.v4.app.Fragment> fragments = childFragmentManager.getFragments();
        for (android.support.v4.app.Fragment childFragment : fragments) {
            if (childFragment instanceof IndexVideoFragment) {
                IndexVideoFragment videoFragment = (IndexVideoFragment) childFragment;
                if (hidden) {
                    videoFragment.pausePlayer();
                } else {
                    videoFragment.resumePlayer();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always stops playback; players are resumed only when onHiddenChanged reports the
        // fragment shown again.
        dispatchVisibility(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getBaseActivity().unregisterReceiver(positionReceiver);
    }

    /**
     * Requests videos for the uid on an HttpUtils task and appends a successful result; both
     * outcomes dismiss the loading dialog.
     */
    private void loadVideos(String uid, boolean isOldest, int type) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getVideoData(uid, isOldest, type).enqueue(new ICallback<List<VideoBean>>() {

                    @Override
                    protected void onSuccess(int code, String msg, List<VideoBean> data) {
                        handleVideos(code, msg, data);
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {
                        LoadingDialog.getInstance(getBaseActivity()).dismiss();
                    }

                    protected void handleVideos(int code, String msg, List<VideoBean> data) {
                        LoadingDialog.getInstance(getBaseActivity()).dismiss();
                        // A non-zero code or a null body counts as failure and keeps the current
                        // list.
                        if (code != 0 || data == null) {
                            return;
                        }
                        videoList.addAll(data);
                        // Refreshes the header for the page already on screen, which on the first
                        // load fills it from index 0.
                        showUserInfo(verticalViewPager.getCurrentItem());
                        if (pagerAdapter != null) {
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches one page of friends, then starts the first video load whatever the outcome; the
     * pageSize and uid parameters shadow the fields of the same name.
     */
    public void loadFriends(int page, final int pageSize, final String uid, final int typeT) {
        friendList.clear();
        // Shown here and dismissed only inside loadVideos' callbacks, which is why both paths
        // below must call loadVideos.
        LoadingDialog.getInstance(getBaseActivity()).show();
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getAddFriends(page, pageSize).enqueue(new ICallback<List<UserSuperBean>>() {
                    @Override
                    protected void onSuccess(int code, String msg, List<UserSuperBean> data) {
                        handleFriends(code, msg, data);
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {
                        loadVideos(uid, true, 1);
                    }

                    protected void handleFriends(int code, String msg, List<UserSuperBean> data) {
                        // Called before the result check, so a failed friend request still loads
                        // the videos and dismisses the dialog.
                        loadVideos(uid, true, 1);
                        if (code != 0 || data == null) {
                            return;
                        }
                        // the first entry is the current user's own "start recording" item
                        UserSuperBean bean = new UserSuperBean();
                        // The own entry uses the cached uid and icon and is inserted only when the
                        // friend request succeeds.
                        bean.setUid(uid);
                        bean.setUicon(cachedIcon);
                        bean.setUname("开始记录");
                        friendList.add(bean);
                        friendList.addAll(data);
                        if (relUserAdapter != null) {
                            relUserAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });

    }
}
