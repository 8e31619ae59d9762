/*
 * Shows a vertically paged list of videos whose pages live in a child fragment manager. The list
 * arrives as JSON in the arguments from newInstance and is parsed with Gson in initListeners. More
 * items are fetched and appended when the last page is selected, or at once when one or fewer
 * items were given. An EventBus message removes a video by pid, postPositionUpdate broadcasts the
 * current page and list, and visibility is pushed down to each child VideoDetail3DFragment.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import com.game.wanq.player.view.whget.VerticalViewPager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.game.wanq.player.newwork.adapter.VideoDetail3DAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.EventBusBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.view.ViewPagerTransformer.PageTransformer3D;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wanq.create.player.R;


import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频详情3D视图
 */

public class NewVideoDetail3DFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    VerticalViewPager viewPager;

    private FragmentManager fragmentManager;
    private VideoDetail3DAdapter adapter;
    private Disposable disposable;
    private List<VideoBean> videoList = new ArrayList<>();
    private PrefsHelper prefs;
    private String userPid;//当前用户pid
    /**
     * Starting page taken from the arguments and applied in initViews.
     */
    private int position;
    private boolean isActivityType;

    /**
     * Packs the three values under the keys that initListeners reads back; videoListStr must be a
     * JSON array of VideoBean.
     */
    public static NewVideoDetail3DFragment newInstance(int position, boolean isActivityType, String videoListStr) {
        NewVideoDetail3DFragment fragment = new NewVideoDetail3DFragment();
        Bundle args = new Bundle();
        args.putInt("video_data_position", position);
        args.putBoolean("video_type_activity", isActivityType);
        args.putString("video_data_list_str", videoListStr);
        fragment.setArguments(args);
        return fragment;
    }

    //eventBus更新消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusUpdateMessage(EventBusBean<VideoBean> eventBusBean) {
        if (null == eventBusBean) return;
        // On update_video, every item with the event's pid is dropped: [A, B, C] with B gives [A,
        // C]. The filtered copy is written back into the same list object before
        // notifyDataSetChanged.
        if ("com.game.wanq.player.newwork.config.update_video".equals(eventBusBean.getMsg())) {
            List<VideoBean> videoBeans = new ArrayList<>();
            if (null != videoList && videoList.size() > 0) {
                for (int i = 0; i < videoList.size(); i++) {
                    VideoBean bean = videoList.get(i);
                    if (!eventBusBean.getData().getPid().equals(bean.getPid())) {
                        videoBeans.add(bean);
                    }
                }
            }
            videoList.clear();
            videoList.addAll(videoBeans);
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        prefs = PrefsHelper.getInstance(getActivity());
        // userPid is empty when no user is saved and is passed to every video request.
        userPid = prefs.getString(prefs.userIdKey, "");
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.position = bundle.getInt("video_data_position", 0);
            this.isActivityType = bundle.getBoolean("video_type_activity", false);
            String allList = bundle.getString("video_data_list_str");
            Gson gson = new Gson();
            // The TypeToken lets Gson rebuild a List<VideoBean>, because the generic type would
            // otherwise be lost at runtime.
            List<VideoBean> mList = gson.fromJson(allList, new TypeToken<List<VideoBean>>() {
            }.getType());
            videoList.addAll(mList);
        }
    }

    /**
     * Posts the current page index and the whole list under update_video_position;
     * NewVideoDetailActivity calls this on back from the detail page.
     */
    public void postPositionUpdate(){
        int position = viewPager.getCurrentItem();
        EventBusBean<List<VideoBean>> eventBusBean = new EventBusBean<>();
        eventBusBean.setPosition(position);
        eventBusBean.setMsg("com.game.wanq.player.newwork.config.update_video_position");
        eventBusBean.setData(videoList);
        EventBus.getDefault().post(eventBusBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoList = null;
        // Unregisters here to pair with the registration in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Reaching the final page triggers a fetch: with 5 items, selecting index 4 loads more with
     * page number 0.
     */
    @Override
    public void onPageSelected(int position) {
        //滑动获取新的数据
        if (position == videoList.size() - 1) {
            loadVideoData(userPid, true, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing marks every child video page as not visible.
        setChildUserVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A child counts as visible only when both this fragment and the child itself are visible;
        // see setChildUserVisible.
        setChildUserVisible(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_video_detail_3d_fragment;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        PageTransformer3D transformer = new PageTransformer3D();
        //数字可变，效果可调
        transformer.setMaxRotation(30f);
        // This fragment listens to its own page changes so it can load more at the end.
        viewPager.setOnPageChangeListener(this);
        fragmentManager = getChildFragmentManager();
        adapter = new VideoDetail3DAdapter(fragmentManager, videoList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // With zero or one supplied item, a fetch starts at once so there are further pages to
        // swipe to.
        if (videoList.size() <= 1) {
            loadVideoData(userPid, true, 0);
        }
    }

    @Override
    protected void initData() {

    }

    public void setChildUserVisible(boolean userVisible) {
        // Returns early when initViews has not yet created the child fragment manager.
        if (null == fragmentManager) return;
        List<Fragment> list = fragmentManager.getFragments();
        for (Fragment fragment : list) {
            if (fragment instanceof VideoDetail3DFragment) {
                ((VideoDetail3DFragment) fragment).setUserVisible(userVisible && ((VideoDetail3DFragment) fragment).getUserVisibleHint());
            }
        }
    }

    //加载视频信息
    private synchronized void loadVideoData(String userPid, boolean type, int pageNum) {
        // Any request still running is disposed first, so overlapping triggers leave one live
        // request. Success with data appends to the list and refreshes the adapter; errors are
        // only logged.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = HttpUtils.getInstance().getHttp()
                .getVideoDataNew(
                        userPid,
                        type,
                        pageNum
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> {
                            if (model.getResult() == 0 && model.getDatas() != null) {
                                videoList.addAll(model.getDatas());
                                if (null != adapter)
                                    adapter.notifyDataSetChanged();
                            }
                        },
                        throwable -> com.vise.log.ViseLog.e(throwable)
                );
    }
}
