/*
 * Opens a chat room passed in the starting intent, joins it on the server and then shows the chat
 * screen with the returned member list. onCreate reads the room and posts the join request; the
 * success callback fills members and sends message 1 to ChatHandler, which adds a ChatFragment
 * built from those members. Until that message is handled chatFragment is null, so back presses
 * fall through to the default. onDestroy posts a leave request with the same stored user id, and
 * the static instance points to this activity only between onCreate and onDestroy.
 */
package com.game.wanq.player.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.com.hyphenate.easeui.EaseUI;
import com.com.hyphenate.easeui.ui.EaseChatFragment;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.bean.TChatRoom;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.huanxin.permission.PermissionHelper;
import com.game.wanq.player.view.huanxin.view.ChatFragment;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 聊天室详情
 */
public class LTShiXQActivity extends FragmentActivity implements View.OnClickListener{

    private LinearLayout backLayout;
    private TChatRoom chatRoom;
    private PrefsHelper prefs;
    private EaseChatFragment chatFragment;
    private String chatRoomId;
    /**
     * Filled by the join callback, passed to the chat fragment, and searched by the leave
     * callback.
     */
    private List<TUsers> members;
    /**
     * Made with no explicit looper, so it uses the looper of the thread that creates it in
     * onCreate, the main thread.
     */
    private ChatHandler chatHandler;
    /**
     * Set in onCreate and cleared in onDestroy so other classes can reach the open room screen.
     */
    public static LTShiXQActivity instance = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        members = new ArrayList<>();
        chatHandler = new ChatHandler();

        prefs = PrefsHelper.getInstance(this);
        setContentView(R.layout.wanq_ltshi_xqing_layout);
        Intent intent = getIntent();
        // The extra must hold a TChatRoom, since its room id is read right after without a null
        // check.
        chatRoom = (TChatRoom) intent.getSerializableExtra("tChatRooms");
        backLayout = (LinearLayout) findViewById(R.id.fanhuiLinear);
        backLayout.setOnClickListener(this);

        instance = this;

        chatRoomId = chatRoom.chatRoomId;
        // The chat fragment is created only after this request reports success.
        joinChatRoom(chatRoomId,prefs.getString(prefs.userIdKey,""));
    }

    private class ChatHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                // A fragment restored with the activity stays; none is added over it.
                if(members!=null && getSupportFragmentManager().findFragmentById(R.id.container) == null){
                    // The member list is handed to the fragment by constructor, and the intent
                    // extras are passed on as its arguments.
                    chatFragment = new ChatFragment(members);
                    chatFragment.setArguments(getIntent().getExtras());
                    // commitAllowingStateLoss lets the add go through even if the reply arrives
                    // after the activity saved its state, where a plain commit would throw
                    // IllegalStateException.
                    getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EaseUI.getInstance().getNotifier().reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same stored user id as the join, read again from preferences.
        leaveChatRoom(chatRoomId,prefs.getString(prefs.userIdKey,""));
        instance = null;
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        // The "userId" extra of the new intent is compared with the current room id; a null or
        // different value gives false, so this screen closes and the new intent starts a fresh
        // one.
        String newChatRoomId = newIntent.getStringExtra("userId");
        if (chatRoomId.equals(newChatRoomId))
            super.onNewIntent(newIntent);
        else {
            finish();
            startActivity(newIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // 聊天界面在加入聊天室成功后才创建
        if (chatFragment != null) {
            // Once the chat is shown, the fragment decides what back does.
            chatFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the permission names and grant results are forwarded; the request code is not
        // passed on.
        PermissionHelper.getInstance().onPermissionsResult(permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.fanhuiLinear){
            finish();
        }
    }

    /**
     * 加入聊天室
     */
    private void joinChatRoom(final String chatRoomId,final String userId){
        try {
            HttpClient.getInstance(this).post("http://service.example/api/im/inputChatRoom", RequestParams.getInstance(this).build(chatRoomId,userId), new ResponseCallback() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject js = new JSONObject(s);
                        if(js.getInt("result")==0){
                            // If "datas" is missing, datasa stays null and the next read throws
                            // inside its own try, so datas stays null and no members are added.
                            JSONObject datasa = null;
                            try{
                                datasa = js.getJSONObject("datas");
                            }catch (Exception e){

                            }
                            JSONArray datas = null;
                            try{
                                datas = datasa.getJSONArray("users");
                            }catch (Exception e){

                            }
                            if(datas!=null && datas.length()>0){
                                for (int i=0;i<datas.length();i++){
                                    JSONObject jo = datas.getJSONObject(i);
                                    // Each missing field defaults to "", so a member is added even
                                    // with partial data.
                                    String pid = "";
                                    try{
                                        pid = jo.getString("pid");
                                    }catch (Exception e){}
                                    String loginName = "";
                                    try{
                                        loginName = jo.getString("loginName");
                                    }catch (Exception e){}
                                    String nickName = "";
                                    try{
                                        nickName = jo.getString("nickName");
                                    }catch (Exception e){}
                                    String image = "";
                                    try{
                                        image = jo.getString("icon");
                                    }catch (Exception e){}
                                    String password = "";
                                    try{
                                        password = jo.getString("password");
                                    }catch (Exception e){}
                                    members.add(new TUsers(pid,nickName,image,"",loginName,password));
                                }
                            }
                            // Sent after any success, even with an empty member list, so the chat
                            // fragment is still created.
                            chatHandler.sendEmptyMessage(1);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String s) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 离开聊天室
     */
    private void leaveChatRoom(String chatRoomId,final String userId){
        try {
            HttpClient.getInstance(this).post("http://service.example/api/im/outputChatRoom", RequestParams.getInstance(this).build(chatRoomId,userId), new ResponseCallback() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject js = new JSONObject(s);
                        // Runs only for a non-zero result, and then removes the first member whose
                        // pid equals the user id.
                        if(js.getInt("result")!=0){
                            for (int i=0;i<members.size();i++){
                                TUsers tUsers = members.get(i);
                                if(tUsers.pid.equals(userId)){
                                    members.remove(tUsers);
                                    // Stops right after removal, so the loop does not continue
                                    // over the shifted list.
                                    break;
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String s) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
