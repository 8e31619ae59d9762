/*
 * Loads a list of players from a server and shows them in a single-column recycler list, reloading
 * each time the screen resumes. loadPlayers posts to the list endpoint and parses the reply's
 * datas array into TUsersSuper items. It clears and refills the users list that was given to
 * StartRecycleAdapter, then sends message 1 to RefreshHandler, which runs on the main looper and
 * tells the adapter to redraw. Tapping a row opens LoginCGActivity with that player's uid, and the
 * back layout closes the screen.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.model.StartRecycleAdapter;
import com.game.wanq.player.model.bean.TUserLabel;
import com.game.wanq.player.model.bean.TUsersStartImage;
import com.game.wanq.player.model.bean.TUsersSuper;
import com.game.wanq.player.model.bean.UserRelNumber;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.whget.MyRecyclerView;
import com.game.wanq.player.view.whget.OnegoGridLayoutManager;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StarPlayerWActivity extends Activity implements View.OnClickListener {
    private PrefsHelper helper;
    /**
     * Emptied along with users on each accepted reply, and passed as the labels argument of every
     * player item built during that load.
     */
    private List<TUserLabel> labels;
    /**
     * List handed to the adapter when it is created; loadPlayers clears and refills it in place,
     * then asks for a refresh through the handler.
     */
    private List<TUsersSuper> users;
    /**
     * Carries the refresh signal, message 1, from the network callback to the main thread.
     */
    private RefreshHandler handler;
    private StartRecycleAdapter adapter;
    private MyRecyclerView recyclerView;
    private FrameLayout rootLayout;
    private TextView titleView;
    private LinearLayout backLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setTranslucentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_startplayweb_layout);
        rootLayout = findViewById(R.id.mRlall);
        AppUtils.adaptStatusBar(this,rootLayout);
        helper = PrefsHelper.getInstance(this);
        labels = new ArrayList<>();
        users = new ArrayList<>();
        handler = new RefreshHandler(this);
        backLayout=findViewById(R.id.wanjiapmfanhui);
        backLayout.setOnClickListener(this);
        titleView=findViewById(R.id.wanjiapmText);
        // The title uses a font loaded from the app's assets instead of the default typeface.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(),"HYYakuHei-65W.ttf");
        titleView.setTypeface(typeface);

        recyclerView = findViewById(R.id.startrecyclerView);
        recyclerView.setFocusable(false);

        // A span count of 1 gives one column, and the recycler itself reports no vertical
        // scrolling, so rows are laid out without the list scrolling them.
        OnegoGridLayoutManager manager = new OnegoGridLayoutManager(this, 1, OnegoGridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(manager);
        // Declares that the recycler's own size does not change with its contents, so data changes
        // do not trigger a full relayout of the list's bounds.
        recyclerView.setHasFixedSize(true);
        adapter = new StartRecycleAdapter(this, users);
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new StartRecycleAdapter.ItemClickListener(){

            @Override
            public void onItemClick(Object userObj) {
                // The clicked object is cast to TUsersSuper, so the adapter must pass its row item
                // here; only its uid is forwarded, as the "uid" extra.
                Intent intent=new Intent(StarPlayerWActivity.this,LoginCGActivity.class);
                intent.putExtra("uid", ((TUsersSuper)userObj).uid);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so coming back to this
        // screen fetches the list again.
        loadPlayers();
    }

    @Override
    public void onClick(View view) {
        // Only the back layout is registered with this listener here, and tapping it closes the
        // activity.
        switch (view.getId()){
            case R.id.wanjiapmfanhui:
                finish();
                break;
        }
    }

    /**
     * Bound to the main looper of the given context, so handleMessage runs on the UI thread
     * whichever thread sends the message; what 1 refreshes the adapter and any other code is
     * ignored.
     */
    private class RefreshHandler extends Handler {

        private RefreshHandler(Context context) {
            super(context.getMainLooper());
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what){
                case 1:
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

   /**
    * Sends the request with no parameters and rebuilds users from the reply inside the callback;
    * the adapter sees the new rows only when message 1 is handled after the loop.
    */
   private void loadPlayers(){

       String url = "http://players.example/api/tuserssuperApi/list";
       String params = null;

       try {
           HttpClient.getInstance(this).post(url, params, new ResponseCallback() {
               @Override
               public void onSuccess(String responseInfo) {

                   try {
                       JSONObject resultObj = new JSONObject(responseInfo);
                       // Any result other than 0 returns before the lists are touched, so the rows
                       // already shown stay and no refresh is sent.
                       int result = resultObj.getInt("result");
                       if(result!=0){
                           return;
                       }
                       JSONArray datasArr = resultObj.getJSONArray("datas");
                       if(datasArr==null){
                           return;
                       }

                       // Clearing happens only after the reply is accepted, so a failed request or
                       // a rejected result keeps the current list on screen.
                       labels.clear();
                       users.clear();

                       for(int i=0;i<datasArr.length();i++){

                           JSONObject itemObj = datasArr.getJSONObject(i);
                           // Each field is read on its own and falls back to a default when it is
                           // missing or unreadable: empty for the ids, icon, intro and time, and a
                           // placeholder for the name.
                           String pid="";
                           try{
                               pid=itemObj.getString("pid");
                           }catch(Exception e){

                           }

                           String uid="";
                           try{
                               uid=itemObj.getString("uid");
                           }catch(Exception e){

                           }

                           String uname="未知";
                           try{
                               uname=itemObj.getString("uname");
                           }catch(Exception e){

                           }

                           String uicon="";
                           try{
                               uicon=itemObj.getString("uicon");
                           }catch(Exception e){

                           }

                           String uintro="";
                           try{
                               uintro=itemObj.getString("uintro");
                           }catch(Exception e){

                           }

                           String createTime="";
                           try{
                               createTime = itemObj.getString("createTime");
                           }catch(Exception e){

                           }


                           // optJSONArray gives null rather than throwing when userImage is absent
                           // or not an array, which sends the player down the skip path.
                           JSONArray userImage = itemObj.optJSONArray("userImage");
                           List<TUsersStartImage> images = null;
                           // only players with images are listed; a malformed entry is skipped
                           try{
                               // The player is kept whenever the array has at least one element;
                               // for example, two elements that both have an empty image leave
                               // images as an empty list, but the player is still added.
                               if(userImage!=null&&userImage.length()>0){
                                   images = new ArrayList<>();
                                   for(int j=0;j<userImage.length();j++){
                                       JSONObject imageObj = userImage.getJSONObject(j);
                                       String imgPid = "";
                                       try{
                                           imgPid = imageObj.getString("pid");
                                       }catch(Exception e){

                                       }
                                       // img_uid is reset to an empty string inside the try, so a
                                       // missing uid ends up as "" rather than null.
                                       String img_uid=null;
                                       try{
                                           img_uid = "";
                                           img_uid = imageObj.getString("uid");
                                       }catch(Exception e){

                                       }
                                       String image ="";
                                       try{
                                           image = imageObj.getString("image");
                                       }catch(Exception e){

                                       }
                                       String typeOjbid = "";
                                       try{
                                           typeOjbid = imageObj.getString("typeObjid");
                                       }catch(Exception e){

                                       }
                                       if(TextUtils.isEmpty(image)){
                                           continue;
                                       }
                                       TUsersStartImage item = new TUsersStartImage(imgPid,img_uid,image,typeOjbid);
                                       images.add(item);
                                   }

                                   // getJSONObject throws when relNum is missing, so relNumber
                                   // stays null for that player. When it is present, each count
                                   // that is missing or not numeric falls back to 0; for example,
                                   // {"fansNumber":5} becomes 0, 5, 0, 0.
                                   JSONObject relNum = null;
                                   try{
                                        relNum = itemObj.getJSONObject("relNum");
                                   }catch(Exception e){

                                   }
                                   UserRelNumber relNumber = null;
                                   if(relNum!=null){
                                       Integer followNumber = 0;
                                       try{
                                           followNumber = relNum.getInt("followNumber");
                                       }catch(Exception e){

                                       }
                                       Integer fansNumber = 0;
                                       try{
                                           fansNumber = relNum.getInt("fansNumber");
                                       }catch(Exception e){

                                       }
                                       Integer zanNumber = 0;
                                       try{
                                           zanNumber = relNum.getInt("zanNumber");
                                       }catch(Exception e){

                                       }
                                       Integer froumNumber = 0;
                                       try{
                                          froumNumber = relNum.getInt("froumNumber");
                                       }catch(Exception e){

                                       }
                                       relNumber = new UserRelNumber(followNumber,fansNumber,zanNumber,froumNumber);
                                   }

                                   // The type is the position in users, so skipped entries leave
                                   // no gaps and the first listed player gets the big row.
                                   TUsersSuper item = new TUsersSuper(pid,uid,users.size(),uname,uicon,uintro,createTime,labels,images,relNumber);
                                   users.add(item);
                               }
                           }catch(Exception e){

                           }
                       }

                       // Sent once, after all entries have been parsed, so the adapter redraws
                       // once per load; the handler runs the redraw on the main looper.
                       handler.sendEmptyMessage(1);

                   } catch (Exception e) {
                       // A parse error outside the per-player catches ends the load here, and no
                       // refresh message is sent.
                       e.printStackTrace();
                   }
               }

               @Override
               public void onFailure(String responseInfo) {

               }
           });
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
}
