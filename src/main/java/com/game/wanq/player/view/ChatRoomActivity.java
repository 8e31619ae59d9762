/*
 * Shows a paged, pull-to-refresh list of chat rooms for one game chosen from a horizontal tag
 * strip, and lets the user create a room through a dialog. Each resume calls loadGames; its
 * success fills gameList and sends message 1, whose handler picks the first game, builds the tag
 * strip and calls loadRooms, which appends rooms and sends message 2 to refresh the list. The
 * create dialog's area and rank pickers are filled from the server through loadAreas and
 * loadPatterns (messages 3 and 4), while mode and player count are filled locally. All pickers
 * share the datas list and selectedValue. Confirming validates every field and calls createRoom,
 * which opens the new room's screen on success or shows a toast through message 6.
 */
package com.game.wanq.player.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.model.bean.CjfjDatasBean;
import com.game.wanq.player.model.bean.TChatRoom;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.ckgdBean;
import com.game.wanq.player.model.ChatRoomAdapter;
import com.game.wanq.player.model.CjfjDataAdapter;
import com.game.wanq.player.model.GanmenGalleryAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.whget.LtsBQHorizontalScrollView;
import com.wanq.create.player.R;

import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.net.HttpClient;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick serves the title bar, the create-room button
 * and every widget of the create dialog, told apart by view id.
 */
public class ChatRoomActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout backLayout;
    private ImageView leftIcon;
    private TextView titleText;
    private View headerView;
    /**
     * 游戏标签
     */
    private LtsBQHorizontalScrollView tagScrollView;

    private ListView roomListView;
    private PtrClassicFrameLayout refreshLayout;
    private ChatRoomAdapter roomAdapter;
    /**
     * 游戏类别
     */
    private List<ckgdBean> gameList;
    /**
     * Backing list of roomAdapter. loadRooms only appends to it, so each caller that starts from
     * page 0 (handler case 1, a tag click, pull-to-refresh) clears it first.
     */
    private List<TChatRoom> roomList;
    /**
     * 游戏标签适配器
     */
    private GanmenGalleryAdapter gameAdapter;

    private LinearLayout createRoomLayout;
    /**
     * 当前游戏
     */
    private String currentGameId,currentGameName,currentGameLogo;
    /**
     * 当前页码
     */
    private int pageNo;

    /**
     * Created in initViews with the no-argument constructor, so it runs handleMessage on the
     * thread that created it. Network callbacks hand their results here as message codes: 1 games
     * loaded, 2 rooms loaded, 3 and 4 picker lists ready, 6 toast text.
     */
    private MessageHandler handler;

    /**
     * Holds the most recently opened create dialog. It stays null until the first open, which is
     * why confirm and cancel check for null before dismissing it.
     */
    private Dialog createRoomDialog;

    private LinearLayout cancelLayout,confirmLayout;
    /**
     * Reassigned on every showCreateRoomDialog call, so onClick always reads the widgets of the
     * latest dialog, and text typed into an earlier dialog is not kept.
     */
    private EditText roomNameInput,remarkInput;
    private TextView areaText,modeText,paragraphText,countText;

    /**
     * Builds a fresh create-room dialog on each call and binds its inputs to the fields above, so
     * onClick can validate them on confirm. It shows immediately, and none of its fields are
     * prefilled.
     */
    private void showCreateRoomDialog(){

        createRoomDialog = new Dialog(this, R.style._dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.wanq_cjlts_dialog_layout, null);
        createRoomDialog.setContentView(view);

        cancelLayout = view.findViewById(R.id.quxiaoLayout);
        confirmLayout = view.findViewById(R.id.querenLayout);

        // Confirm and cancel are routed to this activity's onClick through the ids querenLayout
        // and quxiaoLayout.
        confirmLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

        roomNameInput = view.findViewById(R.id.fjName);
        areaText = view.findViewById(R.id.fjQfu);
        modeText = view.findViewById(R.id.fjMshi);
        paragraphText = view.findViewById(R.id.fjDwei);
        countText = view.findViewById(R.id.fjRshu);
        remarkInput = view.findViewById(R.id.fjBzhu);

        // These four fields are not typed into. A tap opens a picker, and the picker writes the
        // chosen text back into the tapped TextView.
        areaText.setOnClickListener(this);
        modeText.setOnClickListener(this);
        paragraphText.setOnClickListener(this);
        countText.setOnClickListener(this);

        // Stretches the dialog content to the full display width in pixels before the window is
        // centred and shown.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);

        Window window = createRoomDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        createRoomDialog.show();

    }

    /**
     * 获取游戏列表
     */
    private void loadGames(){
        // Requests the game list with no parameters. On success it rebuilds gameList and sends
        // message 1; on any failure the existing tags and rooms are left untouched.
        try{
            HttpClient.getInstance(this).post("http://chat-service.example/api/tusersaccompanyApi/accompanyGame", null, new ResponseCallback() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int result = jsonObject.getInt("result");
                        // A non-zero result is treated as failure and returns without touching
                        // gameList or sending a message.
                        if (result != 0) {

                            return;
                        }
                        // gameList is cleared only after a successful result, so a rejected
                        // response keeps the previous tags.
                        gameList.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataObj = jsonArray.getJSONObject(i);
                            // Each field falls back to "" when the key is missing, so one bad
                            // entry still adds a tag instead of aborting the loop.
                            String pid = "";
                            try {
                                pid = dataObj.getString("pid");
                            }catch (Exception e){

                            }
                            String gameName = "";
                            try {
                                gameName = dataObj.getString("game");
                            }catch (Exception e){

                            }
                            String gameLogo = "";
                            try {
                                gameLogo = dataObj.getString("gameLogo");
                            }catch (Exception e){}
                            gameList.add(new ckgdBean(pid,gameName,gameLogo));
                        }


                        // Handler case 1 turns the new list into the tag strip and selects the
                        // first game.
                        handler.sendEmptyMessage(1);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }

                // Network failures are ignored here, so nothing is shown to the user.
                @Override
                public void onFailure(String s) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        String roomName,area,mode,paragraph,remark,count;
        // Dispatches on the clicked view's id. The picker cases fill the shared datas list and
        // selectedValue before a picker dialog is shown.
        switch (v.getId()) {
            case R.id.fanhuiLinear:
                finish();
                break;
            case R.id.titlexiLeft:
                AppUtils.getInstance(this).startActivity2(HdongZxActivity.class);
                break;
            case R.id.chuangjianfangjian://创建房间
                showCreateRoomDialog();
                break;
            case R.id.fjQfu://区服
                // The area picker opens only after loadAreas succeeds, through message 3. It uses
                // currentGameId, which handler case 1 or a tag click sets.
                loadAreas(currentGameId);
                break;
            case R.id.fjDwei://段位
                loadPatterns(currentGameId);
                break;
            case R.id.fjRshu://人数
                // The count options are fixed here. selectedValue is set to the preselected first
                // option because showOptionDialog writes selectedValue into countText as soon as
                // it opens.
                datas.clear();
                selectedValue = "3人";
                datas.add(new CjfjDatasBean(1,"3人"));
                datas.add(new CjfjDatasBean(0,"4人"));
                datas.add(new CjfjDatasBean(0,"5人"));
                datas.add(new CjfjDatasBean(0,"10人"));
                datas.add(new CjfjDatasBean(0,"20人"));
                datas.add(new CjfjDatasBean(0,"50人"));
                showOptionDialog(countText);
                break;
            case R.id.fjMshi://模式
                // The mode options are fixed the same way, with the first one ("单排") preselected
                // and written into modeText when the picker opens.
                datas.clear();
                selectedValue = "单排";
                datas.add(new CjfjDatasBean(1,"单排"));
                datas.add(new CjfjDatasBean(0,"双排"));

                showOptionDialog(modeText);

                break;
            case R.id.querenLayout://确定
                // Fields are checked in the order name, remark, area, mode, rank, count. The first
                // empty field shows its toast and breaks out, which leaves the dialog open for
                // correction.
                roomName = roomNameInput.getText().toString();
                if (TextUtils.isEmpty(roomName)) {
                    Toast.makeText(ChatRoomActivity.this,"请输入房间名称",Toast.LENGTH_SHORT).show();
                    break;
                }
                remark = remarkInput.getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    Toast.makeText(ChatRoomActivity.this,"请输入简介",Toast.LENGTH_SHORT).show();
                    break;
                }
                area = areaText.getText().toString();
                if (TextUtils.isEmpty(area)) {
                    Toast.makeText(ChatRoomActivity.this,"请选择区服",Toast.LENGTH_SHORT).show();
                    break;
                }
                mode = modeText.getText().toString();
                if (TextUtils.isEmpty(mode)) {
                    Toast.makeText(ChatRoomActivity.this,"请选择模式",Toast.LENGTH_SHORT).show();
                    break;
                }
                paragraph = paragraphText.getText().toString();
                if (TextUtils.isEmpty(paragraph)) {
                    Toast.makeText(ChatRoomActivity.this,"请选择段位",Toast.LENGTH_SHORT).show();
                    break;
                }
                count = countText.getText().toString();
                // Strips the unit suffix so the count can be parsed, for example "10人" becomes
                // "10" and is sent as the integer 10.
                count = count.replace("人","");
                if (TextUtils.isEmpty(count)) {
                    Toast.makeText(ChatRoomActivity.this,"请选择人数",Toast.LENGTH_SHORT).show();
                    break;
                }

                // The dialog closes before the request is sent. A later server error is reported
                // only as a toast.
                if (createRoomDialog!=null) {
                    createRoomDialog.dismiss();
                }

                // The game id, name and logo come from the current tag selection, not from the
                // dialog.
                createRoom(roomName,currentGameId,currentGameName,
                        area,currentGameLogo,mode,paragraph,
                        remark,Integer.parseInt(count));

                break;
            case R.id.quxiaoLayout://取消
                if (createRoomDialog!=null) {
                    createRoomDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Left empty. Setup happens in initViews, and loading starts from onResume.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    /**
     * 创建房间
     */
    private void createRoom(final String chatRoomName, final String gameId,
                            final String gameName, final String gameArea,
                            final String gameIcon, final String gamePattern,
                            final String gameParagraph, final String remarks,
                            final int nowNumber){
        // Posts the new room's settings. On success it rebuilds the room from the server's reply
        // and opens its chat screen; on failure or a non-zero result it sends message 6 with a
        // toast text.
        try{
            HttpClient.getInstance(this).post("http://chat-service.example/api/im/createChatRoom",
                    RequestParams.getInstance(this).createChatRoomParams(chatRoomName,gameId,gameName,gameArea,gameIcon,gamePattern,gameParagraph,remarks,nowNumber),
                    new ResponseCallback() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int result = jsonObject.getInt("result");
                        // dispatchMessage runs handleMessage right away on whichever thread runs
                        // this callback, instead of queueing like the sendMessage in onFailure.
                        if (result != 0) {
                            Message msg = new Message();
                            msg.what = 6;
                            msg.obj = jsonObject.getString("msg");
                            handler.dispatchMessage(msg);
                            return;
                        }
                        // If the reply has no datas object, dataObj stays null and nothing further
                        // happens: no navigation and no toast.
                        JSONObject dataObj = null;
                        try{
                            dataObj = jsonObject.getJSONObject("datas");
                        }catch (Exception e){}
                        if (dataObj!=null) {
                            // These locals shadow the parameters of the same names inside this
                            // callback, so the room passed on carries the server's values rather
                            // than the ones sent.
                            String pid = "";
                            try{
                                pid = dataObj.getString("pid");
                            }catch (Exception e){}

                            String createUser = "";
                            try{
                                createUser = dataObj.getString("createUser");
                            }catch (Exception e){}

                            String chatRoomId = "";
                            try{
                                chatRoomId = dataObj.getString("chatRoomId");
                            }catch (Exception e){}

                            String chatRoomName = "";
                            try{
                                chatRoomName = dataObj.getString("chatRoomName");
                            }catch (Exception e){}

                            String gameId = "";
                            try{
                                gameId = dataObj.getString("gameId");
                            }catch (Exception e){}

                            String gameName = "";
                            try{
                                gameName = dataObj.getString("gameName");
                            }catch (Exception e){}

                            String gameArea = "";
                            try{
                                gameArea = dataObj.getString("gameArea");
                            }catch (Exception e){}

                            String gameIcon = "";
                            try{
                                gameIcon = dataObj.getString("gameIcon");
                            }catch (Exception e){}

                            String gamePattern = "";
                            try{
                                gamePattern = dataObj.getString("gamePattern");
                            }catch (Exception e){}

                            String gameParagraph = "";
                            try{
                                gameParagraph = dataObj.getString("gameParagraph");
                            }catch (Exception e){}

                            String remarks = "";
                            try{
                                remarks = dataObj.getString("remarks");
                            }catch (Exception e){}

                            // Numeric fields default to 0 when missing or not numeric.
                            Integer maxNumber = 0;
                            try{
                                maxNumber = dataObj.getInt("maxNumber");
                            }catch (Exception e){}

                            Integer nowNumber = 0;
                            try{
                                nowNumber = dataObj.getInt("nowNumber");
                            }catch (Exception e){}

                            Integer allNumber = 0;
                            try{
                                allNumber = dataObj.getInt("allNumber");
                            }catch (Exception e){}

                            String nowUser = "";
                            try{
                                nowUser = dataObj.getString("nowUser");
                            }catch (Exception e){}

                            String allUser = "";
                            try{
                                allUser = dataObj.getString("allUser");
                            }catch (Exception e){}

                            String endActive = "";
                            try{
                                endActive = dataObj.getString("endActive");
                            }catch (Exception e){}

                            String createTime = "";
                            try{
                                createTime = dataObj.getString("createTime");
                            }catch (Exception e){}

                            List<TUsers> users = new ArrayList<>();

                            // optJSONArray returns null when users is absent, so such a room gets
                            // an empty user list instead of an exception.
                            JSONArray userArray = dataObj.optJSONArray("users");

                            if (userArray!=null && userArray.length()>0){
                                for (int j = 0; j < userArray.length(); j++) {
                                    JSONObject userItem = userArray.getJSONObject(j);
                                    String userPid = "";
                                    try{
                                        userPid = userItem.getString("pid");
                                    }catch (Exception e){}

                                    String loginName = "";
                                    try{
                                        loginName = userItem.getString("loginName");
                                    }catch (Exception e){}

                                    String nickName = "";
                                    try{
                                        nickName = userItem.getString("nickName");
                                    }catch (Exception e){}

                                    String icon = "";
                                    try{
                                        icon = userItem.getString("icon");
                                    }catch (Exception e){}

                                    String pwd = "";
                                    try{
                                        pwd = userItem.getString("password");
                                    }catch (Exception e){}


                                    // Every member is built with "" as the fourth argument. The
                                    // other values come from the user item or default to "".
                                    users.add(new TUsers(userPid,nickName,icon,"",loginName,pwd));
                                }

                            }

                            TChatRoom tChatRoom = new TChatRoom(pid,createUser,chatRoomId,chatRoomName,
                                     gameId,  gameName,  gameArea,  gameIcon,  gamePattern,  gameParagraph,
                                     remarks,  maxNumber,  nowNumber,  allNumber,  nowUser,  allUser,  endActive,
                                    createTime,users);

                            // Opens LTShiXQActivity with the room object under "tChatRooms",
                            // chatType 3, and the room's chatRoomId under "userId".
                            Intent intent = new Intent(ChatRoomActivity.this, LTShiXQActivity.class);
                            intent.putExtra("tChatRooms", tChatRoom);
                            intent.putExtra("chatType", 3);
                            intent.putExtra("userId", tChatRoom.chatRoomId);
                            // FLAG_ACTIVITY_NEW_TASK is set on the intent before it is started.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }

                @Override
                public void onFailure(String s) {
                    // A transport failure queues message 6 with a fixed text, which the handler
                    // shows as a toast.
                    Message msg = new Message();
                    msg.what = 6;
                    msg.obj = "创建房间失败";
                    handler.sendMessage(msg);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadAreas(String gameId){

        // Fetches the server areas for gameId into the shared datas list and preselects the first
        // one. Message 3 then opens the picker on areaText.
        try{
            HttpClient.getInstance(this).post("http://chat-service.example/api/tusersaccompanyApi/accompanyGameArea", RequestParams.getInstance(this).gameIdParams(gameId), new ResponseCallback() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int result = jsonObject.getInt("result");
                        // A non-zero result returns before datas is cleared, so the previous
                        // options stay and no picker opens.
                        if (result != 0) {
                            return;
                        }
                        datas.clear();
                        // A missing datas key makes getJSONArray throw, which the outer catch
                        // swallows, so the picker never opens in that case.
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        if (jsonArray==null) {
                            return;
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataObj = jsonArray.getJSONObject(i);

                            try {
                                dataObj.getString("pid");
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            String area = "";
                            try {
                                area = dataObj.getString("area");
                            }catch (Exception e){

                                e.printStackTrace();
                            }

                            try {
                                dataObj.getString("agpid");
                            }catch (Exception e){

                                e.printStackTrace();
                            }
                            // The first area is preselected both in the list and in selectedValue.
                            // For areas ["A","B"], selectedValue becomes "A" and the flags are
                            // 1,0. An empty array leaves datas empty and selectedValue at its
                            // previous value.
                            if (i==0) {
                                selectedValue = area;
                                datas.add(new CjfjDatasBean(1,area));
                            }else {
                                datas.add(new CjfjDatasBean(0,area));
                            }

                        }


                        // Handler case 3 shows the picker, which immediately writes selectedValue
                        // into areaText.
                        handler.sendEmptyMessage(3);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }

                @Override
                public void onFailure(String s) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadPatterns(String gameId){

        // Same flow as loadAreas, but for the rank ("pg") options. Message 4 opens the picker on
        // paragraphText.
        try{
            HttpClient.getInstance(this).post("http://chat-service.example/api/tusersaccompanyApi/accompanyGamePg", RequestParams.getInstance(this).gameIdParams(gameId), new ResponseCallback() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int result = jsonObject.getInt("result");
                        if (result != 0) {
                            return;
                        }
                        datas.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        if (jsonArray==null) {
                            return;
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataObj = jsonArray.getJSONObject(i);

                            try {
                                dataObj.getString("pid");
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            try {
                                dataObj.getString("agpid");
                            }catch (Exception e){

                                e.printStackTrace();
                            }

                            String pg = "";
                            try {
                                pg = dataObj.getString("pg");
                            }catch (Exception e){

                                e.printStackTrace();
                            }
                            // The first rank is preselected, so opening the picker fills
                            // paragraphText with it before the user chooses.
                            if (i==0) {
                                selectedValue = pg;
                                datas.add(new CjfjDatasBean(1,pg));
                            }else {
                                datas.add(new CjfjDatasBean(0,pg));
                            }

                        }

                        // Handler case 4 shows the rank picker.
                        handler.sendEmptyMessage(4);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }

                @Override
                public void onFailure(String s) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取聊天室列表
     * @param gameId 游戏类型
     * @param pageId 页码
     * @param pageCount 每页个数
     */
    private void loadRooms(String gameId,int pageId,int pageCount){
        // Requests one page of rooms for gameId. pageId is the zero-based pageNo from the callers,
        // and pageCount is 10 at every shown call. Parsed rooms are appended to roomList, followed
        // by message 2.
        try{
            HttpClient.getInstance(this).post("http://chat-service.example/api/im/roomList", RequestParams.getInstance(this).roomListParams(gameId,pageId,pageCount), new ResponseCallback() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int result = jsonObject.getInt("result");
                        // A rejected page adds nothing and sends no message. pageNo has already
                        // been advanced by load-more, though.
                        if (result != 0) {
                            return;
                        }
                        // Nothing is cleared here, so successive pages accumulate in roomList.
                        // Page 0 callers clear the list themselves.
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataObj = jsonArray.getJSONObject(i);

                            String pid = "";
                            try {
                                pid = dataObj.getString("pid");
                            }catch (Exception e){

                            }

                            String createUser = "";
                            try{
                                createUser = dataObj.getString("createUser");
                            }catch (Exception e){}

                            String chatRoomId = "";
                            try{
                                chatRoomId = dataObj.getString("chatRoomId");
                            }catch (Exception e){}

                            String chatRoomName = "";
                            try{
                                chatRoomName = dataObj.getString("chatRoomName");
                            }catch (Exception e){}

                            String gameId = "";
                            try{
                                gameId = dataObj.getString("gameId");
                            }catch (Exception e){}

                            String gameName = "";
                            try{
                                gameName = dataObj.getString("gameName");
                            }catch (Exception e){}

                            String gameArea = "";
                            try{
                                gameArea = dataObj.getString("gameArea");
                            }catch (Exception e){}

                            String gameIcon = "";
                            try{
                                gameIcon = dataObj.getString("gameIcon");
                            }catch (Exception e){}

                            String gamePattern = "";
                            try{
                                gamePattern = dataObj.getString("gamePattern");
                            }catch (Exception e){}

                            String gameParagraph = "";
                            try{
                                gameParagraph = dataObj.getString("gameParagraph");
                            }catch (Exception e){}

                            String remarks = "";
                            try{
                                remarks = dataObj.getString("remarks");
                            }catch (Exception e){}

                            Integer maxNumber = 0;
                            try{
                                maxNumber = dataObj.getInt("maxNumber");
                            }catch (Exception e){}

                            Integer nowNumber = 0;
                            try{
                                nowNumber = dataObj.getInt("nowNumber");
                            }catch (Exception e){}

                            Integer allNumber = 0;
                            try{
                                allNumber = dataObj.getInt("allNumber");
                            }catch (Exception e){}

                            String nowUser = "";
                            try{
                                nowUser = dataObj.getString("nowUser");
                            }catch (Exception e){}

                            String allUser = "";
                            try{
                                allUser = dataObj.getString("allUser");
                            }catch (Exception e){}

                            String endActive = "";
                            try{
                                endActive = dataObj.getString("endActive");
                            }catch (Exception e){}

                            String createTime = "";
                            try{
                                createTime = dataObj.getString("createTime");
                            }catch (Exception e){}

                            List<TUsers> users = new ArrayList<>();

                            JSONArray userArray = dataObj.optJSONArray("users");

                            if (userArray!=null && userArray.length()>0){
                                for (int j = 0; j < userArray.length(); j++) {
                                    JSONObject userItem = userArray.getJSONObject(j);
                                    String userPid = "";
                                    try{
                                        userPid = userItem.getString("pid");
                                    }catch (Exception e){}

                                    String loginName = "";
                                    try{
                                        loginName = userItem.getString("loginName");
                                    }catch (Exception e){}

                                    String nickName = "";
                                    try{
                                        nickName = userItem.getString("nickName");
                                    }catch (Exception e){}

                                    String icon = "";
                                    try{
                                        icon = userItem.getString("icon");
                                    }catch (Exception e){}

                                    String pwd = "";
                                    try{
                                        pwd = userItem.getString("password");
                                    }catch (Exception e){}


                                    users.add(new TUsers(userPid,nickName,icon,"",loginName,pwd));
                                }

                            }



                            // Missing string fields become "" and numbers become 0, so a partly
                            // filled entry still shows as a row.
                            roomList.add(new TChatRoom(pid,createUser,chatRoomId,chatRoomName,
                                     gameId,  gameName,  gameArea,  gameIcon,  gamePattern,  gameParagraph,
                                      remarks,  maxNumber,  nowNumber,  allNumber,  nowUser,  allUser,  endActive,
                                     createTime,users));
                        }


                        // Handler case 2 calls notifyDataSetChanged so the list shows the appended
                        // rooms.
                        handler.sendEmptyMessage(2);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }

                @Override
                public void onFailure(String s) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The layout resource for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.wanq_ltshi_layout;
    }

    @Override
    protected void initViews() {
        // The lists and the handler are created here, before any request. The callbacks started by
        // loadGames in onResume write into them.
        gameList = new ArrayList<>();
        roomList = new ArrayList<>();
        handler = new MessageHandler();
        backLayout = findViewById(R.id.fanhuiLinear);
        leftIcon = findViewById(R.id.titlexiLeft);
        titleText = findViewById(R.id.fxyouxizhongxinText);

        backLayout.setOnClickListener(this);
        leftIcon.setOnClickListener(this);

        headerView = findViewById(R.id.activityTop);
        adjustViewHeight(headerView);

        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "HYYakuHei-65W.ttf"));

        tagScrollView = (LtsBQHorizontalScrollView) findViewById(R.id.tlsBqian);
        roomListView = (ListView) findViewById(R.id.mLtshiilst);

        // The adapter is built on roomList itself. Clearing or appending to roomList and then
        // calling notifyDataSetChanged updates the list on screen.
        roomAdapter = new ChatRoomAdapter(this,roomList);
        roomListView.setAdapter(roomAdapter);
        createRoomLayout = (LinearLayout) findViewById(R.id.chuangjianfangjian);
        createRoomLayout.setOnClickListener(this);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.anliq_view_frame);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // The list view is passed instead of the content view, so pull and load-more are
                // allowed based on the list's own scroll position.
                return super.checkCanDoRefresh(frame, roomListView, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {

                return super.checkCanDoLoadMore(frame, roomListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header closes at once instead of waiting for the request. The list is
                // cleared and page 0 of size 10 is requested for the current game.
                refreshLayout.refreshComplete();
                roomList.clear();
                pageNo = 0;
                loadRooms(currentGameId,0,10);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more advances pageNo before requesting. After two load-mores pageNo is 2,
                // so the third page is fetched and appended.
                refreshLayout.refreshComplete();

                pageNo =pageNo+1;
                loadRooms(currentGameId,pageNo,10);
            }
        });
        // Pull tuning from the Ultra-Pull-To-Refresh library: resistance 1.7, a pull of 1.2 header
        // heights to trigger, a 1000 ms close animation, refresh on release rather than on
        // crossing the threshold, and the header kept visible while refreshing.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    /**
     * The most recently shown picker dialog, dismissed when an item is chosen.
     */
    private Dialog datasDialog;

    private ListView datasList;
    private CjfjDataAdapter datasAdapter;

    /**
     * Shared backing data for every picker. Each picker (count, mode, area, rank) clears it and
     * refills it before showOptionDialog. The entry with clickType 1 is the marked choice.
     */
    private List<CjfjDatasBean> datas = new ArrayList<>();

    /**
     * Shows the current datas in a new dialog and writes the chosen option into idView. The target
     * field is filled with selectedValue immediately, so opening a picker already selects its
     * preselected option even if the user dismisses without choosing.
     */
    private void showOptionDialog(final TextView idView){
        idView.setText(selectedValue);
        datasDialog = new Dialog(this, R.style._dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.wanq_cjlts_datas_dialog_layout, null);
        datasDialog.setContentView(view);
        datasList = (ListView) view.findViewById(R.id.cjltsDatas);
        datasAdapter = new CjfjDataAdapter(this,datas);
        datasList.setAdapter(datasAdapter);
        datasList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clears every mark first so that exactly one entry has clickType 1. Picking
                // position 2 of the count list sets "5人" with flags 0,0,1,0,0,0.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).clickType = 0;
                }
                // selectedValue follows the user's choice, and the same text is written into the
                // field that opened the picker.
                selectedValue = datas.get(position).name;
                idView.setText(selectedValue);

                datas.get(position).clickType = 1;

                datasAdapter.notifyDataSetChanged();

                datasDialog.dismiss();
            }
        });


        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);

        Window window = datasDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        datasDialog.show();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads games on every resume. Through handler case 1 this resets the selection to the
        // first game and reloads its first page of rooms.
        loadGames();
    }

    /**
     * Text of the current choice, shared by all pickers. Each fill sets it to the first option,
     * and a tap in the picker updates it.
     */
    private String selectedValue;

    /**
     * Applies network results to the views. Cases 3 and 5 both open the picker on areaText, case 4
     * opens it on paragraphText, and case 6 toasts msg.obj.
     */
    private class MessageHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The rooms are cleared first. If no games came back, the list is emptied and
                    // no current game is set, so currentGameId keeps its earlier value.
                    roomList.clear();//清空聊天室列表
                    if (gameList.isEmpty()) {
                        roomAdapter.notifyDataSetChanged();
                        break;
                    }
                    // The first game becomes current and its page 0 is requested, while the tag
                    // strip is built from the same list.
                    currentGameId = gameList.get(0).pid;//设置初始游戏
                    currentGameName = gameList.get(0).ganmenem;//设置初始游戏名称
                    currentGameLogo = gameList.get(0).gameLogo;//设置初始游戏图标
                    pageNo = 0;
                    loadRooms(currentGameId,0,10);//获取房间列表
                    // The tag adapter and click listener are recreated on each game reload.
                    gameAdapter = new GanmenGalleryAdapter(ChatRoomActivity.this,gameList);
                    tagScrollView.setAdapter(gameAdapter,gameList.size());
                    tagScrollView.setOnItemClickListener(new LtsBQHorizontalScrollView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            // A tag tap empties the list at once so rooms of the previous game
                            // disappear before the new page arrives, then switches the current
                            // game and loads its page 0.
                            view.setSelected(true);
                            roomList.clear();
                            if (roomAdapter!=null) {
                                roomAdapter.notifyDataSetChanged();
                            }
                            currentGameId = gameList.get(pos).pid;
                            currentGameName = gameList.get(pos).ganmenem;
                            currentGameLogo = gameList.get(pos).gameLogo;
                            pageNo = 0;
                            loadRooms(currentGameId,0,10);
                        }
                    });
                    break;
                case 2:
                    // Only redraws, because loadRooms has already appended the rows to roomList.
                    if (roomAdapter!=null) {
                        roomAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    showOptionDialog(areaText);
                    break;
                case 4:
                    showOptionDialog(paragraphText);
                    break;
                case 5:
                    showOptionDialog(areaText);
                    break;
                case 6:
                    // msg.obj is the server's msg text or the fixed failure text set in
                    // createRoom.
                    Toast.makeText(ChatRoomActivity.this,msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
