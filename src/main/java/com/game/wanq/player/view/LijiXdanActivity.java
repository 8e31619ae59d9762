/*
 * Shows an order confirmation screen for one companion listing and submits the order. onCreate
 * reads an OrderBean from the intent, requests the listing detail, then uses the returned uid to
 * request the user profile. That profile reaches OrderHandler as message 1, which fills in the
 * avatar, name, game, date, time and price rows and rewrites orderBean.startTime into a full
 * date-time string. A bottom dialog lets the user pick today or tomorrow and an hour, which
 * updates the same startTime. Confirming posts the order; on success, message 2 opens the payment
 * screen and closes this one.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.bean.OrderBean;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 立即下单
 *
 */

public class LijiXdanActivity extends Activity implements View.OnClickListener {

    private LinearLayout backLayout;//返回
    private RelativeLayout timeLayout;//选择时间布局
    private RelativeLayout confirmLayout;//确认下单布局
    private TextView dayText,timeText;//日期、时间
    private TextView cancelButton, confirmButton;//取消,确认按钮


    private LoopView dayPicker;//选择日期
    private LoopView timePicker;
    /**
     * Day choices shown by the date picker; the confirm branch in onClick matches dayText against
     * exactly these two strings to pick the calendar date.
     */
    private List<String> dayItems;
    /**
     * Hour labels for the time picker; the selected label is appended to the date with ":00" to
     * form a seconds field.
     */
    private List<String> hourItems;

    private TextView gameText;//游戏
    private ImageView avatarView;//头像
    private TextView nameText,ageText;//名字、年龄
    private TextView priceText,scoreText,totalText;//单价 、分数、合计

    private Dialog timeDialog;

    /**
     * Receives message 1 (profile data to display) and message 2 (order created, open payment);
     * both are built by the network callbacks below.
     */
    private OrderHandler handler;
    /**
     * Holds the order being built; startTime, timeHour, HourDJ, aid, uid and gameName are read
     * from it when the order is submitted, and it is passed on to the payment screen.
     */
    private OrderBean orderBean;
    private String pid;
    /**
     * JSON text of the "datas" object from the create-order response, forwarded to the payment
     * screen as "orderDatas".
     */
    private String orderJson;
    /**
     * Supplies the stored token sent with the order request.
     */
    private PrefsHelper prefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the translucent status bar setting applies before the
        // window content is set up.
        AppUtils.setTranslucentStatusBar(this);
        super.onCreate(savedInstanceState);

        prefs = PrefsHelper.getInstance(this);

        // The caller must supply "orderData"; every later step dereferences orderBean without a
        // null check.
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderData");

        handler = new OrderHandler();

        dayItems = new ArrayList<>();
        hourItems = new ArrayList<>();
        dayItems.add("今天");
        dayItems.add("明天");
        hourItems.add("0:00");hourItems.add("1:00");hourItems.add("2:00");hourItems.add("3:00");
        hourItems.add("4:00");hourItems.add("5:00");hourItems.add("6:00");hourItems.add("7:00");
        hourItems.add("8:00");hourItems.add("9:00");hourItems.add("10:00");hourItems.add("11:00");
        hourItems.add("12:00");hourItems.add("13:00");hourItems.add("14:00");hourItems.add("15:00");
        hourItems.add("16:00");hourItems.add("17:00");hourItems.add("18:00");hourItems.add("19:00");
        hourItems.add("20:00");hourItems.add("21:00");hourItems.add("22:00");hourItems.add("23:00");
        hourItems.add("24:00");


        setContentView(R.layout.wanq_lijixiadan_layout);
        FrameLayout mRLAll = (FrameLayout) findViewById(R.id.mRlall);
        AppUtils.adaptStatusBar(this, mRLAll);

        backLayout = (LinearLayout)findViewById(R.id.anlifanhui);
        timeLayout = (RelativeLayout)findViewById(R.id.dingdanxiugaishijian);
        dayText = (TextView)findViewById(R.id.daingdanDay);
        timeText = (TextView)findViewById(R.id.daingdanTime);
        gameText = (TextView)findViewById(R.id.xiadanxqxuanzyoux);
        confirmLayout = (RelativeLayout)findViewById(R.id.xiangqingquerenbtn);

        avatarView = (ImageView)findViewById(R.id.pwanUsericon);
        nameText = (TextView)findViewById(R.id.peiwanUsername);
        ageText = (TextView)findViewById(R.id.peiwanUserAge);

        priceText = (TextView)findViewById(R.id.dingdandanjia);
        scoreText = (TextView)findViewById(R.id.daingdanfenshu);
        totalText = (TextView)findViewById(R.id.dingdanheji);



        backLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        gameText.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);

        // Starts the two-step load chain: listing detail first, then user data for the uid it
        // returns.
        loadAccompanyDetail(orderBean.pid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.anlifanhui:
                finish();
                break;
            case R.id.xiangqingquerenbtn:
                Log.i("6188", "--startTime----------->>" + orderBean.startTime);
                //立即下单功能
                createOrder(orderBean.aid, orderBean.gameName, orderBean.startTime,
                        "", "" + orderBean.timeHour, "" + orderBean.HourDJ, "" + orderBean.HourDJ * orderBean.timeHour, prefs.getString(prefs.tokenKey, ""), orderBean.uid);
                break;
            case R.id.dingdanxiugaishijian:
                showTimeDialog();
                break;
            case R.id.quxiao:
                // timeDialog is only created on the first tap of the time row, so cancel and
                // confirm guard against null.
                if(timeDialog != null)
                    timeDialog.dismiss();
                break;
            case R.id.queren:
                if(timeDialog != null)
                    timeDialog.dismiss();
                // Builds startTime as "yyyy-MM-dd H:00:00" from the current device date; if
                // dayText holds neither day label, startTime is left unchanged.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                if(dayText.getText().toString().equals("今天")){
                    Calendar calendar = Calendar.getInstance();
                    orderBean.startTime = format.format(calendar.getTime()) + " " + timeText.getText().toString() + ":00";
                    Log.i("6188", "today " + format.format(calendar.getTime()) + " " + timeText.getText().toString() + ":00");
                }else if(dayText.getText().toString().equals("明天")){
                    Calendar calendar = Calendar.getInstance();
                    // Tomorrow is now plus 86,400,000 ms (24 × 60 × 60 × 1000); e.g. picking 明天
                    // and "9:00" gives tomorrow's date followed by " 9:00:00".
                    Date date = new Date(calendar.getTime().getTime() + 24 * 60 * 60 * 1000);
                    calendar.setTime(date);
                    orderBean.startTime = format.format(calendar.getTime()) + " " + timeText.getText().toString() + ":00";
                    Log.i("6188", "tomorrow " + format.format(calendar.getTime()) + " " + timeText.getText().toString() + ":00");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh dialog on each call, so picker listeners write into dayText and timeText only
     * when the user scrolls; confirming without scrolling reuses whatever those text views already
     * show.
     */
    private void showTimeDialog(){
        //底部弹框
        timeDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.wanq_dingdan_xiugaishijian_layout, null);
        timeDialog.setContentView(view);

        //初始化控件
        cancelButton = (TextView) view.findViewById(R.id.quxiao);
        confirmButton = (TextView) view.findViewById(R.id.queren);
        dayPicker = (LoopView) view.findViewById(R.id.loopViewTie1);
        dayPicker.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index comes from the picker whose items are dayItems, so it stays within
                // that list.
                dayText.setText(dayItems.get(index));
            }
        });
        dayPicker.setItems(dayItems);
        dayPicker.setInitPosition(0);
        // Both pickers are set not to loop, so scrolling stops at the first and last entries.
        dayPicker.setNotLoop();
        dayPicker.setTextSize(16);
        timePicker = (LoopView) view.findViewById(R.id.loopView2);
        timePicker.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                timeText.setText(hourItems.get(index));
            }
        });
        timePicker.setItems(hourItems);
        timePicker.setInitPosition(0);
        timePicker.setNotLoop();
        timePicker.setTextSize(16);

        //初始化
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        //调整dialog大小
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        Window dialogWindow = timeDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);

        //显示
        timeDialog.show();
    }

    private class OrderHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // Each field is read in its own try so a missing key leaves that value
                        // empty instead of aborting the whole display.
                        JSONObject data = new JSONObject(msg.obj.toString());

                        String pid = "";
                        try {
                            pid = data.getString("pid");
                            LijiXdanActivity.this.pid = pid;
                        } catch (Exception e) {
                        }

                        String iconUrl = "";
                        try {
                            iconUrl = data.getString("icon");
                        } catch (Exception e) {
                        }

                        String nickName = "";
                        try {
                            nickName = data.getString("nickName");
                        } catch (Exception e) {
                        }

                        String age = "";
                        try {
                            age = data.getString("birthday");
                        } catch (Exception e) {
                        }

                        Glide.with(LijiXdanActivity.this).load(iconUrl).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                priority(Priority.HIGH).
                                into(avatarView);
                        nameText.setText(nickName);
                        // Age text is only replaced when a birthday string came back, so the
                        // layout's default text stays otherwise.
                        if(!TextUtils.isEmpty(age))
                        ageText.setText(age);

                        gameText.setText(orderBean.gameName);
                        Log.i("6188","-startTime--->>"+orderBean.startTime);
                        Log.i("6188","--timeHour-->>"+orderBean.timeHour);
                        // Expects startTime in the form "day-time", e.g. "明天-14:00" splits into
                        // "明天" and "14:00"; a value without a hyphen makes dateTime[1] throw and
                        // skips the rest of this block.
                        String[] dateTime = orderBean.startTime.split("-");
                        dayText.setText(dateTime[0]);
                        timeText.setText(dateTime[1]);

                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        // Turns the day label into a real date, e.g. "今天" with "14:00" becomes
                        // today's date plus " 14:00:00", the same format the dialog's confirm
                        // branch produces.
                        if(dateTime[0].equals("今天")){
                            Calendar calendar = Calendar.getInstance();
                            orderBean.startTime = format.format(calendar.getTime()) + " " + dateTime[1] + ":00";
                            Log.i("6188", "today " + format.format(calendar.getTime()) + " " + dateTime[1] + ":00");
                        }else if(dateTime[0].equals("明天")){
                            Calendar calendar = Calendar.getInstance();
                            Date date = new Date(calendar.getTime().getTime() + 24 * 60 * 60 * 1000);
                            calendar.setTime(date);
                            orderBean.startTime = format.format(calendar.getTime()) + " " + dateTime[1] + ":00";
                            Log.i("6188", "tomorrow " + format.format(calendar.getTime()) + " " + dateTime[1] + ":00");
                        }

                        priceText.setText(orderBean.HourDJ + "元");
                        scoreText.setText("x" + orderBean.timeHour);
                        // Total is unit price times hours, e.g. 30 and 2 show "60元".
                        totalText.setText(orderBean.HourDJ  * orderBean.timeHour + "元");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Message 2 carries the created order: orderJson and orderBean go to the
                    // payment screen and this activity finishes so Back does not return to the
                    // order form.
                    Intent intent = new Intent(LijiXdanActivity.this, DingdanOrderPayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("orderDatas", orderJson);
                    intent.putExtra("orderBean", orderBean);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 陪玩详情
     * @param pid
     */
    private void loadAccompanyDetail(String pid){

        try {
            HttpClient.getInstance(LijiXdanActivity.this).post("http://server.example/api/tusersaccompanyApi/accompanyDetail",
                    RequestParams.getInstance(LijiXdanActivity.this).accompanyDetail(pid),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String result) {

                            try {
                                JSONObject statusData = new JSONObject(result);
                                // A result code of 0 marks success; any other value stops the
                                // chain here.
                                int status = statusData.getInt("result");
                                if(status == 0){
                                    JSONObject data = statusData.getJSONObject("datas");

                                    if(data == null) return;

                                    String uid = data.getString("uid");

                                    if(TextUtils.isEmpty(uid)) return;

                                    loadUserData(uid);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String result) {

                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加载用户信息
     * @param uid
     */
    private void loadUserData(String uid){
        try {
            HttpClient.getInstance(LijiXdanActivity.this).post("http://server.example/api/tusersApi/findUserData",
                    RequestParams.getInstance(LijiXdanActivity.this).userDataParams(uid),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String result) {

                            try {
                                JSONObject statusData = new JSONObject(result);
                                int status = statusData.getInt("result");
                                if(status == 0){
                                    JSONObject data = statusData.getJSONObject("datas");

                                    if(data == null) return;

                                    // The JSON is sent as a string and parsed again in
                                    // handleMessage.
                                    Message message = new Message();
                                    message.obj = data.toString();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String result) {

                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the order fields and token; the response's "datas" is stored in orderJson before the
     * status check, and only a result of 0 leads to the payment screen.
     */
    private void createOrder(String aid, String gameName, String startTime, String appointmenter, String timeHour, String HourDJ, String totalCost, String token, String uid){
        try {
            HttpClient.getInstance(LijiXdanActivity.this).post("https://server.example/api/tusersaccompanyordersApi/createUsersOrder", RequestParams.getInstance(LijiXdanActivity.this).orderParams(aid, gameName, startTime, appointmenter,
                    timeHour, HourDJ, totalCost, token, uid), new ResponseCallback() {
                @Override
                public void onSuccess(String result) {

                    try {
                        Log.i("6188", "---创建订单--->>" + result);
                        JSONObject object = new JSONObject(result);
                        int status = object.getInt("result");
                        String msg = object.getString("msg").trim();
                        // getJSONObject throws when "datas" is missing, which skips the status
                        // check below and leaves the user on this screen.
                        JSONObject data = object.getJSONObject("datas");
                        orderJson = data.toString();
                        if (status == 0) {
                            Message message = new Message();
                            message.obj = msg;
                            message.what = 2;
                            // handleMessage is invoked directly rather than queued with
                            // sendMessage, so the payment screen is started from the thread that
                            // delivers onSuccess.
                            handler.handleMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String result) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
