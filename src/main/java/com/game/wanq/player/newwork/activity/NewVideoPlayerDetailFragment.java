package com.game.wanq.player.newwork.activity;

import android.os.Bundle;

import com.game.wanq.player.newwork.bean.VideoBean;
import com.google.gson.Gson;

/**
 * One page of NewVideoPlayerDetailActivity: the video player page of NewVideoPlayerFragment, made
 * from the VideoBean that NewVideoPlayerDetailAdapter holds; its views are bound by
 * NewVideoPlayerDetailFragment_ViewBinding.
 */
public class NewVideoPlayerDetailFragment extends NewVideoPlayerFragment {

    public static NewVideoPlayerDetailFragment newInstance(VideoBean video, int videoTypeActivity) {
        NewVideoPlayerDetailFragment fragment = new NewVideoPlayerDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_data", new Gson().toJson(video));
        bundle.putInt("video_type_activity", videoTypeActivity);
        fragment.setArguments(bundle);
        return fragment;
    }
}
