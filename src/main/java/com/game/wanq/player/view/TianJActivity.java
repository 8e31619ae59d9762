/*
 * Shows two tag areas for the id passed in the "pid" extra: the upper flow layout lists tags
 * already attached to that id, and the lower one lists the whole tag catalogue. onCreate starts
 * two independent POST requests, and each success callback fills its own TLabel list and posts
 * message 1 or 2 to the handler, which rebuilds the matching layout. Tapping an upper tag detaches
 * it through delBQ and drops it locally. Tapping a lower tag that is not yet in the upper list
 * attaches it through addBQ and appends it locally. Both taps act only when a user id is stored;
 * otherwise they open GrenActivity. After a successful server reply, addBQ and delBQ also keep a
 * "#id,name" string in preferences in step with the change.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.bean.TLabel;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.DrawableUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.view.whget.BQFlowLayout;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity itself listens only for the back button; every tag view gets its own anonymous
 * listener in the refresh methods.
 */
public class TianJActivity extends Activity implements View.OnClickListener{

    private LinearLayout backButton;
    private TextView titletext;
    /**
     * gyxlayout renders gyxBqS (the upper area) and wdlayout renders mdfBqS (the lower area).
     */
    private BQFlowLayout gyxlayout,wdlayout;
    /**
     * pid is sent with the find, add and delete requests, and name becomes the title; either is
     * null when the intent lacks that extra.
     */
    private String pid,name;
    private PrefsHelper settings;

    /**
     * gyxBqS is changed both by the fetch callback and by clicks in both areas, while mdfBqS is
     * only filled by the catalogue fetch.
     */
    private List<TLabel> gyxBqS,mdfBqS;

    /**
     * The handler is built while the activity is constructed, so it runs on that thread's looper;
     * callbacks hand off here so that view rebuilding happens there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 rebuilds the upper area and message 2 fills the lower one; any other value
            // is ignored.
            switch (msg.what){
                case 1:{
                    refreGyxBQ();
                    break;
                }
                case 2:{
                    refreDqFgBQ();
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // settings must be ready before any click handler or addBQ/delBQ callback reads userIdKey
        // or userLabelsKey.
        settings = PrefsHelper.getInstance(this);
        // Both lists exist before the requests start, because the success callbacks append to
        // them.
        gyxBqS = new ArrayList<TLabel>();//共有标签集合
        mdfBqS = new ArrayList<TLabel>();//标签广场集合
        pid = getIntent().getStringExtra("pid");
        name = getIntent().getStringExtra("name");
        // The content view has to be set before the findViewById calls below can find anything.
        setContentView(R.layout.wanq_tianjbq_layout);

        backButton = (LinearLayout) findViewById(R.id.bqfanhui);
        backButton.setOnClickListener(this);

        titletext = (TextView) findViewById(R.id.bqtext);
        titletext.setText(name);

        gyxlayout = (BQFlowLayout) findViewById(R.id.gyxbqlayout);
        wdlayout = (BQFlowLayout) findViewById(R.id.wdbqlayout);
        // Both flow layouts get the same 5 dp gap between tags and 5 dp padding on every side,
        // converted through DensityUtils.dp2px.
        gyxlayout.setSpacing(DensityUtils.dp2px(TianJActivity.this,5),DensityUtils.dp2px(TianJActivity.this,5));
        gyxlayout.setPadding(DensityUtils.dp2px(TianJActivity.this,5),
                DensityUtils.dp2px(TianJActivity.this,5),
                DensityUtils.dp2px(TianJActivity.this,5),
                DensityUtils.dp2px(TianJActivity.this,5));
        wdlayout.setSpacing(DensityUtils.dp2px(TianJActivity.this,5),DensityUtils.dp2px(TianJActivity.this,5));
        wdlayout.setPadding(DensityUtils.dp2px(TianJActivity.this,5),
                DensityUtils.dp2px(TianJActivity.this,5),
                DensityUtils.dp2px(TianJActivity.this,5),
                DensityUtils.dp2px(TianJActivity.this,5));

        // The two requests run independently and may answer in either order. A lower-tag click
        // that comes before the upper list has loaded compares against an empty gyxBqS.
        intiGyxBQ();
        intiDqFgBQ();
    }

    @Override
    protected void onResume() {
        // onResume adds nothing, so the tags are loaded only once per onCreate.
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only the back button is registered with this listener, so any other id is ignored.
        if(vId == R.id.bqfanhui){
            finish();
        }
    }


    /***********************************上方共有标签**********************************************/
    //初始化共有标签
    private void intiGyxBQ(){
        // Fetches the tags attached to pid. On success, each element of "datas" becomes a TLabel
        // in gyxBqS, and message 1 redraws the upper area.
        try {
            String url = "http://api.example/api/tgameApi/findUserLabel";
            HttpClient httpClient = HttpClient.getInstance(TianJActivity.this);
            httpClient.post(url, RequestParams.getInstance(TianJActivity.this).userLabelParams(pid), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Only result 1 stops processing; any other value continues to parsing. A
                        // missing "result" throws, the exception is caught below, and nothing is
                        // shown.
                        int result = object.getInt("result");
                        if(result == 1){
                            return;
                        }
                        // "datas" is read as a string and parsed again, which works whether the
                        // field holds an array or a string containing one.
                        JSONArray jsonArray = new JSONArray(object.getString("datas"));
                        for(int i =0; i < jsonArray.length(); i++){
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // "pid" is required. If it is missing, the loop aborts into the outer
                            // catch, the labels added so far stay in gyxBqS, and message 1 is not
                            // sent.
                            String id = obj.getString("pid").trim();
                            String bqname = "";
                            // A missing or unreadable "name" leaves an empty string, so the tag
                            // shows with blank text.
                            try {
                                bqname = obj.getString("name").trim();
                            }catch (Exception e){

                            }
                            // Entries are appended, so the list grows on top of whatever it
                            // already holds.
                            gyxBqS.add(new TLabel(id,bqname));
                        }
                        handler.sendEmptyMessage(1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // Failures are ignored and the upper area stays as it was.
                @Override
                public void onFailure(String error) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //添加标签
    private void addBQ(final String bqid, final String name){
        // Asks the server to attach bqid to pid. It does not touch gyxBqS, because the click
        // handler has already added the label and redrawn.
        try {
            String url = "http://api.example/api/tgameApi/userRelLabel";
            HttpClient httpClient = HttpClient.getInstance(TianJActivity.this);
            httpClient.post(url, RequestParams.getInstance(TianJActivity.this).labelParams(pid,bqid), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int result = object.getInt("result");
                        // On result 1 the stored string is left as is, while the tag the caller
                        // already put in gyxBqS stays on screen.
                        if(result == 1){
                            return;
                        }
                        String labels = settings.getString(settings.userLabelsKey,"");
                        // Example: a stored "#12,Foo" plus bqid "34" and name "Bar" gives
                        // "#12,Foo#34,Bar", and an empty store gives "#34,Bar". No duplicate check
                        // happens here.
                        String updatedLabels = labels+"#"+bqid+","+name;
                        settings.put(settings.userLabelsKey,updatedLabels);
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
    //删除标签
    private void delBQ(final String bqid){
        // Asks the server to detach bqid from pid. The click handler has already removed the label
        // from gyxBqS before this runs.
        try {
            String url = "http://api.example/api/tgameApi/userDelLabel";
            HttpClient httpClient = HttpClient.getInstance(TianJActivity.this);
            httpClient.post(url, RequestParams.getInstance(TianJActivity.this).labelParams(pid,bqid), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int result = object.getInt("result");
                        if(result == 1){
                            return;
                        }
                        String labels = settings.getString(settings.userLabelsKey,"");
                        StringBuilder updatedLabels = new StringBuilder();
                        // Rebuilds the string without entries for bqid. Splitting "#12,Foo#34,Bar"
                        // gives "", "12,Foo" and "34,Bar"; deleting "12" skips the empty piece and
                        // the "12," piece, leaving "#34,Bar". The trailing comma in the prefix
                        // keeps "123,Baz" from matching, and every entry with the id is dropped.
                        for (String s : labels.split("#")) {
                            if (!TextUtils.isEmpty(s) && !s.startsWith(bqid + ",")) {
                                updatedLabels.append("#").append(s);
                            }
                        }
                        settings.put(settings.userLabelsKey,updatedLabels.toString());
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
    //刷新标签
    private void refreGyxBQ(){
        // Clears and redraws the whole area each time, so removals and additions in gyxBqS both
        // show up.
        gyxlayout.removeAllViews();
        for (int i = 0; i < gyxBqS.size(); i++){
            // The exact TLabel object is captured so the click handler can pass it to
            // gyxBqS.remove.
            final TLabel bq = gyxBqS.get(i);
            final String bqname = gyxBqS.get(i).name;
            final String bqpid = gyxBqS.get(i).pid;

            final TextView text = new TextView(TianJActivity.this);
            text.setText(bqname);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);// 14
            text.setGravity(Gravity.CENTER);
            // The tag padding is 7 dp vertical (sp03) and 6 dp horizontal (sp05).
            int sp03 = DensityUtils.dp2px(TianJActivity.this,7);
            int sp05 = DensityUtils.dp2px(TianJActivity.this,6);
            text.setPadding(sp05, sp03, sp05, sp03);
            // setOnClickListener below makes the view clickable again, so this line does not stop
            // taps.
            text.setClickable(false);

            // Both gradient drawables receive the same two sizes, 4 dp and 1 dp; DrawableUtils
            // decides how they are used.
            int sp10 = DensityUtils.dp2px(TianJActivity.this,4);// 4
            int sp02 = DensityUtils.dp2px(TianJActivity.this,1);// 1

            int color = getResources().getColor(R.color.colorPrimaryTXTHse);

            int default_bg_color = getResources().getColor(R.color.colorPrimaryDark);// 默认按钮的背景色

            int pressed_bg_color = getResources().getColor(R.color.colorPrimaryDark);

            int pressed_text_color =  getResources().getColor(R.color.white);// 按钮按下时文字的颜色
            // The background is a state list built from two gradient drawables, and the text uses
            // a color state list; DrawableUtils decides which view state picks which.
            text.setBackgroundDrawable(
                    DrawableUtils.createStateListDrawable(
                            DrawableUtils.createGradientDrawable(0, sp10, sp02, color,
                                    Color.WHITE),
                            DrawableUtils.createGradientDrawable(0, sp10, sp02, default_bg_color,
                                    pressed_bg_color)));
            text.setTextColor(DrawableUtils.createColorStateList(
                    color, pressed_text_color));

            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at tap time by looking for a non-empty stored user id.
                    String userId = settings.getString(settings.userIdKey,"");
                    if(!TextUtils.isEmpty(userId)){
                        // The delete request is asynchronous. The label is removed and redrawn
                        // immediately, without waiting for the reply, so the tag disappears
                        // whatever the server answers.
                        delBQ(bqpid);
                        gyxBqS.remove(bq);
                        handler.sendEmptyMessage(1);
                    }else {
                        AppUtils.getInstance(TianJActivity.this).startActivity2(GrenActivity.class);
                    }
                }
            });
            gyxlayout.addView(text);
        }
    }




    /******************************** ************标签广场*************** *******************************/
    private void intiDqFgBQ(){
        // Fetches the tag catalogue with no request parameters. The reply is read the same way as
        // in intiGyxBQ, and on success message 2 fills the lower area.
        try {
            String url = "http://api.example/api/tlabelApi/list";
            HttpClient httpClient = HttpClient.getInstance(TianJActivity.this);
            httpClient.post(url, null, new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int result = object.getInt("result");
                        if(result == 1){
                            return;
                        }
                        JSONArray jsonArray = new JSONArray(object.getString("datas"));
                        for(int i =0; i < jsonArray.length(); i++){
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String id = obj.getString("pid").trim();
                            String bqname = "";
                            try {
                                bqname = obj.getString("name").trim();
                            }catch (Exception e){

                            }
                            // The catalogue is appended once per onCreate, because no other path
                            // calls this method.
                            mdfBqS.add(new TLabel(id,bqname));
                        }
                        // Message 2 is sent only after every element has parsed; a missing "pid"
                        // aborts the loop before this line.
                        handler.sendEmptyMessage(2);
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

    //刷新标签
    private void refreDqFgBQ(){
        // Views are added without clearing the layout, so each message 2 appends one view per
        // catalogue entry.
        for (int i = 0; i < mdfBqS.size(); i++){
            final String bqname = mdfBqS.get(i).name;
            final String bqpid = mdfBqS.get(i).pid;

            final TextView text = new TextView(TianJActivity.this);
            text.setText(bqname);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);// 14
            text.setGravity(Gravity.CENTER);
            int sp03 = DensityUtils.dp2px(TianJActivity.this,7);
            int sp05 = DensityUtils.dp2px(TianJActivity.this,6);
            text.setPadding(sp05, sp03, sp05, sp03);
            text.setClickable(false);

            int sp10 = DensityUtils.dp2px(TianJActivity.this,4);// 4
            int sp02 = DensityUtils.dp2px(TianJActivity.this,1);// 1

            int color = getResources().getColor(R.color.colorPrimaryTXTHse);

            int default_bg_color = getResources().getColor(R.color.colorPrimaryDark);// 默认按钮的背景色

            int pressed_bg_color = getResources().getColor(R.color.colorPrimaryDark);

            int pressed_text_color =  getResources().getColor(R.color.white);// 按钮按下时文字的颜色
            text.setBackgroundDrawable(
                    DrawableUtils.createStateListDrawable(
                            DrawableUtils.createGradientDrawable(0, sp10, sp02, color,
                                    Color.WHITE),
                            DrawableUtils.createGradientDrawable(0, sp10, sp02, default_bg_color,
                                    pressed_bg_color)));
            text.setTextColor(DrawableUtils.createColorStateList(
                    color, pressed_text_color));

            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = settings.getString(settings.userIdKey,"");
                    if(!TextUtils.isEmpty(userId)){
                        // Scans the current upper list by pid, including labels added locally but
                        // not yet confirmed, so the same tag is not added twice from this area.
                        boolean has = false;
                        for (TLabel l : gyxBqS) {
                            if (bqpid.equals(l.pid)) {
                                has = true;
                            }
                        }
                        if (!has) {
                            // The server call is started, and the label is appended and redrawn at
                            // once, regardless of the server's reply.
                            addBQ(bqpid,bqname);
                            gyxBqS.add(new TLabel(bqpid,bqname));
                            handler.sendEmptyMessage(1);
                        }
                    }else {
                        // Without a stored user id the tap opens GrenActivity instead of adding
                        // the tag.
                        AppUtils.getInstance(TianJActivity.this).startActivity2(GrenActivity.class);
                    }
                }
            });
            wdlayout.addView(text);
        }
    }
}
