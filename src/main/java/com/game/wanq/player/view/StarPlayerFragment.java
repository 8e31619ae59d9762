/*
 * Loads a "star player" list from a remote endpoint each time the fragment resumes and shows it in
 * a non-scrolling vertical list. onCreateView builds the view, the empty user list and the
 * adapter, and the adapter keeps the same users list instance. The request callback clears and
 * refills that list from the JSON response. It then sends message 1 to MainHandler, which runs on
 * the main looper and tells the adapter to redraw. Clicking a row opens LoginCGActivity with the
 * chosen player's uid.
 */
package com.game.wanq.player.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.wanq.player.model.StartRecycleAdapter;
import com.game.wanq.player.model.bean.TUserLabel;
import com.game.wanq.player.model.bean.TUsersStartImage;
import com.game.wanq.player.model.bean.TUsersSuper;
import com.game.wanq.player.model.bean.UserRelNumber;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.whget.MyRecyclerView;
import com.game.wanq.player.newwork.view.MyViewpager;
import com.game.wanq.player.view.whget.OnegoGridLayoutManager;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class StarPlayerFragment extends Fragment {
    /**
     * Page index passed to viewPager.addPageView when a pager is set.
     */
    private int position;

    private MyRecyclerView starRecyclerView;
    private StartRecycleAdapter adapter;

    private PrefsHelper appState;

    /**
     * One instance is handed to every TUsersSuper built in a load and is cleared at the start of
     * each successful load, so all users share it.
     */
    private List<TUserLabel> labels;//用户的标签集合
    /**
     * The same list object the adapter was built with; loads change it in place rather than
     * replacing it, so the adapter sees the new rows.
     */
    private List<TUsersSuper> users;//明星玩家

    private MyViewpager viewPager;

    private MainHandler handler;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wanq_startplay_layout, container, false);
        // The root view is registered with the pager only when one is set; otherwise the fragment
        // works as a standalone view.
        if (viewPager != null){
            viewPager.addPageView(rootView, position);
        }
        appState = PrefsHelper.getInstance(getActivity());
        labels = new ArrayList<>();
        users = new ArrayList<>();
        // Built from the activity's main looper, so adapter refreshes run on the UI thread
        // whatever thread delivers the response.
        handler = new MainHandler(getActivity());
        starRecyclerView = (MyRecyclerView) rootView.findViewById(R.id.startrecyclerView);
        starRecyclerView.setFocusable(false);
        // One span in vertical orientation gives a single column; canScrollVertically returning
        // false means the RecyclerView itself never scrolls vertically.
        starRecyclerView.setLayoutManager(new OnegoGridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        starRecyclerView.setHasFixedSize(true);
        // The adapter takes users by reference, so it must be created after the list and never
        // given a replacement list.
        adapter = new StartRecycleAdapter(getActivity(), users);
        starRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new StartRecycleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                Intent intent = new Intent(getActivity(), LoginCGActivity.class);
                // The clicked item is cast to TUsersSuper; an item of another type would throw
                // ClassCastException here.
                intent.putExtra("uid", ((TUsersSuper)item).uid);
                startActivity(intent);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is re-requested on every resume, not just on first creation, so returning to
        // the fragment refreshes the data.
        loadStarPlayers();
    }

    private void loadStarPlayers() {
        try {
            String url = "http://players.example/api/tuserssuperApi/list";
            // The request is posted with no parameters; the outer catch only covers exceptions
            // thrown while starting it, not errors in the callback.
            HttpClient.getInstance(getActivity()).post(url, null, new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("result");
                        // Any result code other than 0 leaves the current list and screen
                        // unchanged.
                        if (code != 0){
                            return;
                        }
                        // org.json's getJSONArray throws when "datas" is missing, and the outer
                        // catch handles that, so a missing key also leaves the list untouched.
                        JSONArray array = object.getJSONArray("datas");
                        if (array == null){
                            return;
                        }
                        // Clearing happens only after the response passes both checks. If a later
                        // item throws outside the per-image catch, the list stays partly filled
                        // and no refresh message is sent.
                        labels.clear();
                        users.clear();
                        for (int i = 0; i < array.length(); i++){
                            JSONObject item = array.getJSONObject(i);
                            // Each missing or unreadable field falls back to a default instead of
                            // dropping the player: empty strings, and "未知" for the name.
                            String pid = "";
                            try{
                                pid = item.getString("pid");
                            } catch (Exception e){
                            }
                            String uid = "";
                            try{
                                uid = item.getString("uid");
                            } catch (Exception e){
                            }
                            String uname = "未知";
                            try{
                                uname = item.getString("uname");
                            } catch (Exception e){
                            }
                            String uicon = "";
                            try{
                                uicon = item.getString("uicon");
                            } catch (Exception e){
                            }
                            String uintro = "";
                            try{
                                uintro = item.getString("uintro");
                            } catch (Exception e){
                            }
                            String createTime = "";
                            try{
                                createTime = item.getString("createTime");
                            } catch (Exception e){
                            }
                            List<TUsersStartImage> userImages = null;
                            JSONArray array1 = item.optJSONArray("userImage");
                            // only players with at least one image entry are listed
                            if (array1 != null && array1.length() > 0){
                                try {
                                    userImages = new ArrayList<>();
                                    for (int j = 0; j < array1.length(); j++){
                                        // A non-object entry makes getJSONObject throw, which
                                        // sends the whole player to the skip branch.
                                        JSONObject item1 = array1.getJSONObject(j);
                                        String pid1 = "";
                                        try{
                                            pid1 = item1.getString("pid");
                                        } catch (Exception e){
                                        }
                                        String uid1 = "";
                                        try{
                                            uid1 = item1.getString("uid");
                                        } catch (Exception e){
                                        }
                                        String image = "";
                                        try{
                                            image = item1.getString("image");
                                        } catch (Exception e){
                                        }
                                        String typeObjid = "";
                                        try{
                                            typeObjid = item1.getString("typeObjid");
                                        } catch (Exception e){
                                        }
                                        // Entries with an empty image are dropped but the player
                                        // is kept. For example, two entries where one has image ""
                                        // give a one-element userImages; if all are empty, the
                                        // player is listed with an empty list.
                                        if (!TextUtils.isEmpty(image)){
                                            TUsersStartImage userImage = new TUsersStartImage(pid1, uid1, image, typeObjid);
                                            userImages.add(userImage);
                                        }
                                    }
                                    UserRelNumber relNumber = null;
                                    JSONObject relNum = null;
                                    try {
                                        // getJSONObject throws when "relNum" is absent; relNumber
                                        // then stays null and the user is built without counts.
                                        relNum = item.getJSONObject("relNum");
                                    } catch (Exception e){
                                    }
                                    if (relNum != null){
                                        // Each counter defaults to 0 on its own, so
                                        // {"fansNumber":5} gives follow 0, fans 5, zan 0, froum 0.
                                        Integer followNumber = 0;
                                        try{
                                            followNumber = relNum.getInt("followNumber");
                                        } catch (Exception e){
                                        }
                                        Integer fansNumber = 0;
                                        try{
                                            fansNumber = relNum.getInt("fansNumber");
                                        } catch (Exception e){
                                        }
                                        Integer zanNumber = 0;
                                        try{
                                            zanNumber = relNum.getInt("zanNumber");
                                        } catch (Exception e){
                                        }
                                        Integer froumNumber = 0;
                                        try{
                                            froumNumber = relNum.getInt("froumNumber");
                                        } catch (Exception e){
                                        }
                                        relNumber = new UserRelNumber(followNumber, fansNumber, zanNumber, froumNumber);
                                    }
                                    // The type passed is the position in users, so the first
                                    // listed user gets the big row even when item 0 is skipped.
                                    TUsersSuper user = new TUsersSuper(pid, uid, users.size(), uname, uicon, uintro, createTime,
                                            labels, userImages, relNumber);
                                    users.add(user);
                                } catch (Exception e){
                                    // a player with malformed image data is skipped
                                }
                            }
                        }
                        // Sent after every successful parse, even when no player qualified, so an
                        // empty result also clears the rows on screen.
                        handler.sendEmptyMessage(1);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it reaches the fragment's adapter field directly; it is only used to move
     * the redraw onto the main thread.
     */
    private class MainHandler extends Handler{
        private MainHandler(Context context){
            super(context.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 is the only message code handled; loadStarPlayers sends it once a parse finishes.
            if (msg.what == 1){
                // Guards against a message handled while adapter is still unset.
                if (adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
