/*
 * Shows a two-column staggered grid of entries for the id stored under visitUidKey, inside a page
 * registered with a MyViewpager. Each onResume rebuilds the item list, adapter and decoration and
 * requests page `page`, ten entries at a time, via GET. parseItems turns the reply into ItemData
 * objects, keeping only entries whose imageAll is empty or ends in ".mp4", then signals
 * RefreshHandler to toggle the empty placeholder and notify the adapter. When the visited id
 * equals the stored user id, the placeholder image becomes a tap target that opens
 * TCVideoRecordActivity with fixed recording extras, or GrenActivity if no user id is stored.
 */
package com.game.wanq.player.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.TiewengrenRecycleAdaptert;
import com.game.wanq.player.model.bean.ItemData;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.TUsersYueNumber;
import com.game.wanq.player.newwork.view.MyViewpager;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.TcVedio.TCVideoRecordActivity;
import com.game.wanq.player.newwork.utils.CommonItemDecoration;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Suppresses the lint check that flags fragments whose constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class TieWenFragment extends Fragment implements View.OnClickListener{

    private View v;
    private PrefsHelper settings;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout,introLayout;
    private TextView introText;
    private ImageView imageTwenNo;
    private TiewengrenRecycleAdaptert adapter;
    private List<ItemData> items;
    /**
     * page is sent as the page index; nothing in this class assigns it, so it keeps its default of
     * 0.
     */
    private int page;
    private RefreshHandler refreshHandler;
    /**
     * viewId is the key under which the inflated root is registered with myViewpager.
     */
    private int viewId = 0;
    private MyViewpager myViewpager;
    private CommonItemDecoration decoration;

    public TieWenFragment(MyViewpager myViewpager, int viewId){
        this.myViewpager = myViewpager;
        this.viewId = viewId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.wanq_tiewen_layout, container, false);
        if(myViewpager != null){
            // The root view is registered with the pager each time it is inflated, and only when a
            // pager was passed in.
            myViewpager.addPageView(v,viewId);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new list and adapter are built on every resume, so returning to the fragment refetches
        // from scratch instead of appending to the old items.
        items = new ArrayList<ItemData>();
        refreshHandler = new RefreshHandler();
        settings = PrefsHelper.getInstance(getActivity());
        emptyLayout = (LinearLayout) v.findViewById(R.id.tiewengerenJianjie);
        introLayout = (LinearLayout) v.findViewById(R.id.FtiejiANJIE);
        introText = (TextView) v.findViewById(R.id.tiewenjianjieText);
        recyclerView = (RecyclerView)v.findViewById(R.id.tiewenrecyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        imageTwenNo = (ImageView)v.findViewById(R.id.imageTwenNo);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // This clears any cached span assignments on the new manager before the adapter is
        // attached.
        staggeredGridLayoutManager.invalidateSpanAssignments();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The RecyclerView in v persists across resumes, so the previous decoration is removed
        // first; otherwise one more decoration would stack up on each resume.
        if(decoration != null){
            recyclerView.removeItemDecoration(decoration);
        }
        decoration = new CommonItemDecoration(4, 4, 4, 4);
        recyclerView.addItemDecoration(decoration);
        // The adapter holds the same list object that parseItems appends to, so
        // notifyDataSetChanged is enough to show new entries.
        adapter = new TiewengrenRecycleAdaptert(getActivity(),items);
        recyclerView.setAdapter(adapter);
        // The request starts before the owner check below, and its reply arrives later through the
        // callback.
        loadTieWenInfo(settings.getString(settings.visitUidKey,""));
        // 查看的是自己的主页时显示录制入口
        if(settings.getString(settings.visitUidKey,"").equals(settings.getString(settings.userIdKey,""))){
            // On the user's own page the placeholder image gets the record icon and this fragment
            // as its click listener; otherwise it only swaps the image.
            imageTwenNo.setImageDrawable(getResources().getDrawable(R.drawable.tab_tiewenicon_rensu));
            introLayout.setVisibility(View.VISIBLE);
            introText.setVisibility(View.GONE);
            imageTwenNo.setOnClickListener(this);
        }else {
            introLayout.setVisibility(View.GONE);
            introText.setVisibility(View.VISIBLE);
            imageTwenNo.setImageDrawable(getResources().getDrawable(R.mipmap.yuewankaitbaoqian));
        }

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only the placeholder image is registered with this listener.
        if(vId == R.id.imageTwenNo){
            String user = settings.getString(settings.userIdKey,"");
            // Recording needs a stored user id; without one the tap opens GrenActivity.
            if (!TextUtils.isEmpty(user)) {
                // Durations are in milliseconds: 5000 minimum and 15000 maximum.
                int minDuration = 5 * 1000;
                int maxDuration = 15 * 1000; //录制最长时间
                Intent intent = new Intent(getActivity(), TCVideoRecordActivity.class);
                // 可配置的一些录制参数
                intent.putExtra("record_config_min_duration", minDuration);//最短录制时间 5s
                intent.putExtra("record_config_max_duration", maxDuration);//最长录制时间 15s
                // These values are passed through unchanged, and TCVideoRecordActivity interprets
                // them.
                intent.putExtra("record_config_aspect_ratio", 0);//录制视频比例
                intent.putExtra("record_config_recommend_quality", 1); //录制视频质量
                intent.putExtra("record_config_home_orientation", 1);//录制视频方向
                intent.putExtra("record_config_touch_focus", true); //聚焦
                intent.putExtra("record_config_go_editer", true); //录制完直接进入编辑页面
                startActivity(intent);
            } else {
                AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
            }
        }

    }

    //加载贴文
    private void loadTieWenInfo(String ymid){
        // Requests one page of entries for ymid. Only result 0 is parsed; any other result, an
        // exception, or onFailure leaves the list empty and never signals RefreshHandler, so the
        // placeholder keeps the visibility it already had.
        try {
            String url = "http://api.example/api/userRecommend/findOfUserId";
            HttpClient httpClient = HttpClient.getInstance(getActivity());
            httpClient.get(url,RequestParams.getInstance(getActivity()).userPageParams(page,10,ymid), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int result = object.getInt("result");
                        if(result == 0){
                            parseItems(object.getString("datas"));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each field is read in its own try, so a missing or mistyped field falls back to "", 0, 0.0
     * or null instead of dropping the entry. Only a bad array or a non-object element ends the
     * loop early.
     */
    private void parseItems(String json){
        try {
            // Null or empty "datas" returns before the handler message, so the placeholder is not
            // updated.
            if(TextUtils.isEmpty(json)){
                return;
            }
            JSONArray jsonArray = new JSONArray(json);
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject object1 = jsonArray.getJSONObject(i);
                String pid = "";
                try {
                    pid = object1.getString("pid");
                }catch (Exception e){

                }
                int type = 0;
                try {
                    type = object1.getInt("type");
                }catch (Exception e){

                }
                String title = "";
                try {
                    title = object1.getString("title");
                }catch (Exception e){

                }
                String gid = "";
                try {
                    gid = object1.getString("gid");
                }catch (Exception e){

                }
                String gname = "";
                try {
                    gname = object1.getString("gname");
                }catch (Exception e){

                }
                String gicon = "";
                try {
                    gicon = object1.getString("gicon");
                }catch (Exception e){

                }
                String gvideo = "";
                try {
                    gvideo = object1.getString("gvideo");
                }catch (Exception e){

                }
                String image = "";
                try {
                    image = object1.getString("image");
                }catch (Exception e){

                }
                String imageAll = "";
                try {
                    imageAll = object1.getString("imageAll");
                }catch (Exception e){

                }
                String intro = "";
                try {
                    // intro is the only top-level string that is trimmed.
                    intro = object1.getString("intro").trim();
                }catch (Exception e){

                }
                int zanCount = 0;
                try {
                    zanCount = object1.getInt("zanCount");
                }catch (Exception e){

                }
                String userId = "";
                try {
                    userId = object1.getString("userId");
                }catch (Exception e){

                }
                String state = "";
                try {
                    state = object1.getString("state");
                }catch (Exception e){

                }
                int plNumber = 0;
                try {
                    plNumber = object1.getInt("plNumber");
                }catch (Exception e){

                }
                Double gscore = 0.0;
                try {
                    gscore = object1.getDouble("gscore");
                }catch (Exception e){

                }
                // user stays null when "user" is absent or not an object; inside it, each missing
                // field becomes "".
                TUsers user = null;
                try {
                    JSONObject object = object1.getJSONObject("user");
                    String uId = "";
                    try {
                        uId = object.getString("pid");
                    }catch (Exception e){

                    }
                    String intro1 = "";
                    try {
                        intro1 = object.getString("intro");
                    }catch (Exception e){

                    }
                    String nickName = "";
                    try {
                        nickName = object.getString("nickName");
                    }catch (Exception e){

                    }
                    String icon = "";
                    try {
                        icon = object.getString("icon");
                    }catch (Exception e){

                    }
                    String loginName = "";
                    try {
                        loginName = object.getString("loginName");
                    }catch (Exception e){

                    }
                    String password = "";
                    try {
                        password = object.getString("password");
                    }catch (Exception e){

                    }
                    // The TUsers arguments follow the constructor's order, which differs from the
                    // order in which the fields were read: nickName and icon come before intro1.
                    user = new TUsers(uId,nickName,icon,intro1,loginName,password);
                }catch (Exception e){

                }
                TGame game = null;
                try{
                    JSONObject object = object1.getJSONObject("game");
                    String id = "";
                    try {
                        id = object.getString("pid");
                    }catch (Exception e){

                    }
                    String name = "";
                    try {
                        name = object.getString("name");
                    }catch (Exception e){

                    }
                    String icon = "";
                    try {
                        icon = object.getString("icon");
                    }catch (Exception e){

                    }
                    game = new TGame(id,name,icon);
                }catch (Exception e){

                }
                // number stays null when "userNumber" is absent, and each missing count inside it
                // becomes 0.
                TUsersYueNumber number = null;
                try {
                    JSONObject object = object1.getJSONObject("userNumber");
                    String userid = "";
                    try {
                        userid = object.getString("userid");
                    }catch (Exception e){

                    }
                    Integer yue = 0;
                    try {
                        yue = object.getInt("numberYue");
                    }catch (Exception e){

                    }
                    Integer shang = 0;
                    try {
                        shang = object.getInt("numberShang");
                    }catch (Exception e){

                    }
                    Integer share = 0;
                    try {
                        share = object.getInt("numberShare");
                    }catch (Exception e){

                    }
                    Integer zan1 = 0;
                    try {
                        zan1 = object.getInt("numberZan");
                    }catch (Exception e){

                    }
                    number = new TUsersYueNumber(userid,yue,shang,share,zan1);
                }catch (Exception e){

                }

                String createTime = "";
                try {
                    createTime = object1.getString("createTime");
                }catch (Exception e){

                }
                String videoLength = "";
                try {
                    videoLength = object1.getString("videoLength");
                }catch (Exception e){

                }
                // Keeps entries whose imageAll is empty or ends in ".mp4". For example, "clip.mp4"
                // and "" are kept, while "a.jpg" is skipped. The check is case-sensitive, so
                // ".MP4" is skipped too.
                if(imageAll.endsWith(".mp4") || TextUtils.isEmpty(imageAll)){
                    items.add(new ItemData(pid,type,title,gid,gname,gicon,gscore,gvideo,image,imageAll,intro,zanCount,number,userId,plNumber,state,game,user,createTime,videoLength));
                }
            }
            // The message goes out even when no entry passed the filter, which lets the handler
            // show the empty placeholder.
            refreshHandler.sendEmptyMessage(1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This handler is created in onResume, so it is bound to the main looper, and its handling
     * runs there even though the list is filled in the network callback.
     */
    private class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int mark = msg.what;
            if(mark == 1){
                if(emptyLayout != null){
                    // The placeholder is visible exactly when the list is null or empty after
                    // parsing.
                    emptyLayout.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
                }
                // notifyDataSetChanged redraws the grid from the list that parseItems just
                // appended to.
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

}
