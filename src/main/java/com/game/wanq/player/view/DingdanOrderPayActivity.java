/*
 * Shows the summary of one order and pays for it from the account balance. onCreate shows a
 * loading dialog and starts a chain of requests: fetchAccompanyUid looks up the companion record
 * for orderBean.pid, loadUserData fetches that user's profile, and handler case 1 fills the screen
 * and then calls loadWalletBalance, whose result (case 2) fills in the balance and closes the
 * dialog. The network callbacks touch no views; they post numbered messages to OrderPayHandler,
 * which does every view update. Pressing the pay image calls submitPayment, whose reply either
 * opens the order center and finishes (case 3) or shows the server's message (case 4), while
 * message 5 marks any load failure.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.OrderBean;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import org.json.JSONObject;

/**
 * 订单支付
 */
public class DingdanOrderPayActivity extends Activity implements View.OnClickListener {

    private LinearLayout anlifanhui;
    private RelativeLayout yueLayout, zhifubaoLayout, weixinLayout;
    private ImageView zhifubaoImage, weixinImage, yueImage;

    private ImageView yonghuicon;
    private TextView yonghulevel;
    private TextView youxinameCh, danjiaNum, zongjia;
    private TextView zhanghumoney;
    private PrefsHelper prefsHelper;
    /**
     * Order id sent with the payment; it is taken from the "pid" of orderJson only when handler
     * case 1 runs, so it is null until the profile has loaded.
     */
    private String orderPid;

    private ImageView zhifudingdanImage;
    /**
     * Raw order JSON from the "orderDatas" extra; it is parsed only in handler case 1.
     */
    private String orderJson;

    private OrderPayHandler handler;
    /**
     * Order from the "orderBean" extra. Its pid starts the load chain, and its uid, HourDJ and
     * timeHour feed the display and the payment. onCreate dereferences it, so the extra must be
     * present.
     */
    private OrderBean orderBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread, so its messages are handled on that thread's looper. It must
        // exist before any request starts, because the callbacks post to it.
        handler = new OrderPayHandler();
        prefsHelper = PrefsHelper.getInstance(this);
        // The dialog stays up until message 2 (balance shown) or message 5 (load failed). A reply
        // that throws while being parsed posts nothing and leaves the dialog open.
        LoadingDialog.getInstance(this).show();
        setContentView(R.layout.wanq_dingdanzhifu_layout);

        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        orderJson = getIntent().getStringExtra("orderDatas");
        anlifanhui = findViewById(R.id.anlifanhui);
        anlifanhui.setOnClickListener(this);
        weixinLayout = findViewById(R.id.weixinLayout);
        weixinLayout.setOnClickListener(this);
        yonghuicon = findViewById(R.id.yonghuicon);
        yonghulevel = findViewById(R.id.yonghumingc);
        youxinameCh = findViewById(R.id.youximingc);
        danjiaNum = findViewById(R.id.shijiandanjiaNum);
        zongjia = findViewById(R.id.zongjia);
        zhanghumoney = findViewById(R.id.zhanghuyuemonye);
        weixinImage = findViewById(R.id.weixinImage);
        zhifudingdanImage = findViewById(R.id.zhifudingdan);
        zhifudingdanImage.setOnClickListener(this);
        zhifubaoLayout = findViewById(R.id.zhifubaoLayout);
        zhifubaoLayout.setOnClickListener(this);
        zhifubaoImage = findViewById(R.id.zhifubaoImage);
        yueLayout = findViewById(R.id.yueLayout);
        yueLayout.setOnClickListener(this);
        yueImage = findViewById(R.id.yueImage);

        // Starts the load chain only after every view is bound, because the later handler cases
        // write to those views.
        fetchAccompanyUid(orderBean.pid);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anlifanhui:
                finish();
                break;
            case R.id.zhifudingdan:
                Log.i("6188", "-toUid--->>" + orderBean.pid);
                String toUid = orderBean.uid;
                // The amount is the hourly rate times the hours, the same product that zongjia
                // shows. For example, 30 per hour for 2 hours charges 60.
                double price = orderBean.HourDJ * orderBean.timeHour;
                int type = 0;
                // This is still null if the press comes before handler case 1 has read the order
                // JSON.
                String orderId = orderPid;
                String remark = "无";
                submitPayment(toUid, price, type, orderId, remark);
                break;

            default:
                break;
        }
    }

    /**
     * 订单支付
     *
     * @param toId    支付用户pid
     * @param price   支付金额
     * @param type    类型
     * @param orderId 订单pid
     * @param remark  备注
     */
    private void submitPayment(String toId, double price, Integer type, String orderId, String remark) {
        try {
            // POSTs the payment. A "result" of 0 in the reply means success and any other value is
            // a refusal; in both cases the server's "msg" text is shown.
            HttpClient.getInstance(this).post(
                    "http://server.example/api/tusersmoneyApi/xnbPay",
                    RequestParams.getInstance(this).payParams(toId, price, type, orderId, remark),
                    new ResponseCallback() {
                        @Override
                        public void onFailure(String response) {
                            // A transport failure posts message 4 with a fixed text, so it is
                            // shown like a server refusal and the screen stays open.
                            handler.obtainMessage(4, "支付失败").sendToTarget();
                        }

                        @Override
                        public void onSuccess(String response) {
                            Log.i("6188", "--支付-->>" + response);
                            try {
                                JSONObject jb = new JSONObject(response);
                                int result = jb.getInt("result");
                                // result 0 goes to message 3 (toast, open the order center,
                                // finish); anything else goes to message 4 (toast only).
                                if (result == 0) {
                                    String msg = jb.getString("msg");
                                    Message m = Message.obtain();
                                    m.what = 3;
                                    m.obj = msg;
                                    handler.sendMessage(m);
                                } else {
                                    String msg = jb.getString("msg");
                                    Message m = Message.obtain();
                                    m.what = 4;
                                    m.obj = msg;
                                    handler.sendMessage(m);
                                }
                            } catch (Exception e) {
                                // A reply that is not JSON or lacks "result" or "msg" is only
                                // logged, and the user sees nothing.
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the account balance with a GET and posts it as message 2. This is the last step of
     * the load chain and the only success path that dismisses the loading dialog.
     */
    private void loadWalletBalance() {
        try {
            HttpClient.getInstance(this).get(
                    "http://server.example/api/tusersmoneyApi/moneyAll",
                    RequestParams.getInstance(this).balanceParams(),
                    new ResponseCallback() {
                        @Override
                        public void onFailure(String response) {
                            handler.sendEmptyMessage(5);
                        }

                        @Override
                        public void onSuccess(String response) {
                            Log.i("6188", "--钱包余额-->>" + response);
                            try {
                                JSONObject jb = new JSONObject(response);
                                int result = jb.getInt("result");
                                if (result == 0) {
                                    // The value is boxed as a Double, so handler case 2 receives
                                    // its toString form, such as 0.0 or 12.5.
                                    Double s = jb.getDouble("datas");
                                    Message m = Message.obtain();
                                    m.what = 2;
                                    m.obj = s;
                                    handler.sendMessage(m);
                                } else {
                                    // A non-zero result is handled like a network failure: the
                                    // dialog is dismissed and the load-failed toast is shown.
                                    handler.sendEmptyMessage(5);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the chain: asks for the companion detail of the order's pid and uses its "uid"
     * to fetch the profile.
     */
    private void fetchAccompanyUid(String pid) {
        try {

            HttpClient.getInstance(this).post(
                    "http://server.example/api/tusersaccompanyApi/accompanyDetail",
                    RequestParams.getInstance(this).accompanyDetail(pid),
                    new ResponseCallback() {
                        @Override
                        public void onFailure(String response) {
                            handler.sendEmptyMessage(5);
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jb = new JSONObject(response);
                                int result = jb.getInt("result");
                                if (result == 0) {
                                    // getJSONObject throws rather than returning null when "datas"
                                    // is missing, so that case ends in the catch below, not at the
                                    // null check.
                                    JSONObject datas = jb.getJSONObject("datas");
                                    if (datas != null) {
                                        String uid = datas.getString("uid");
                                        // With an empty uid the chain stops here and posts no
                                        // message, so the dialog stays up.
                                        if (!TextUtils.isEmpty(uid)) {
                                            loadUserData(uid);
                                        }
                                    }
                                } else {
                                    handler.sendEmptyMessage(5);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step: fetches the profile for uid and hands its "datas" object to the handler as JSON
     * text in message 1, which case 1 parses again.
     */
    private void loadUserData(String uid) {
        try {
            HttpClient.getInstance(this).post(
                    "http://server.example/api/tusersApi/findUserData",
                    RequestParams.getInstance(this).userDataParams(uid),
                    new ResponseCallback() {
                        @Override
                        public void onFailure(String response) {
                            handler.sendEmptyMessage(5);
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jb = new JSONObject(response);
                                int result = jb.getInt("result");
                                if (result == 0) {
                                    JSONObject datas = jb.getJSONObject("datas");
                                    if (datas != null) {
                                        Message m = new Message();
                                        m.obj = datas.toString();
                                        m.what = 1;
                                        handler.sendMessage(m);
                                    }
                                } else {
                                    handler.sendEmptyMessage(5);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 订单支付
     */
    private class OrderPayHandler extends Handler {


        /**
         * Dispatches on msg.what: 1 profile loaded, 2 balance loaded, 3 payment accepted, 4
         * payment refused or failed, 5 load failed. Any other value is ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // The order JSON is parsed here, not in onCreate. An unparsable orderDatas
                        // extra makes the outer catch skip the whole screen fill and the balance
                        // request.
                        JSONObject j = new JSONObject(orderJson);
                        try {
                            // A missing "pid" is swallowed and leaves orderPid null.
                            orderPid = j.getString("pid");
                        } catch (Exception e) {

                        }
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            // Each profile field falls back to an empty string when it is absent,
                            // so one missing key does not stop the others from being read.
                            String uid = "";
                            try {
                                uid = jsonObject.getString("pid");
                            } catch (Exception e) {
                            }

                            String icon = "";
                            try {
                                icon = jsonObject.getString("icon");
                            } catch (Exception e) {
                            }

                            String nickName = "";
                            try {
                                nickName = jsonObject.getString("nickName");
                            } catch (Exception e) {

                            }

                            String age = "";
                            try {
                                age = jsonObject.getString("birthday");
                            } catch (Exception e) {
                            }
                            // Fetches the avatar URL into yonghuicon, with disk caching of all
                            // versions and high priority.
                            Glide.with(DingdanOrderPayActivity.this)
                                    .load(icon)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .priority(Priority.HIGH)
                                    .into(yonghuicon);

                            yonghulevel.setText(nickName);
                            youxinameCh.setText(orderBean.gameName);
                            // Joins the rate and hours as text; zongjia below shows their product,
                            // the same amount that submitPayment charges.
                            danjiaNum.setText(orderBean.HourDJ + "元/小时*" + orderBean.timeHour);
                            zongjia.setText((orderBean.HourDJ * orderBean.timeHour) + "元");
                            // The balance is requested only after the order is shown, so the
                            // dialog closes once everything is filled.
                            loadWalletBalance();
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    //钱包余额
                    String s = msg.obj.toString();
                    // Double.toString gives "0.0" for zero, which is shortened to "0". Other
                    // values, such as 12.5, are shown as they are.
                    if (s.equals("0.0")) {
                        s = "0";
                    }
                    zhanghumoney.setText("  " + s);
                    LoadingDialog.getInstance(DingdanOrderPayActivity.this).dismiss();
                    break;
                case 3:
                    //支付成功
                    Toast.makeText(DingdanOrderPayActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    // On success the order center opens, and this screen is finished so it leaves
                    // the back stack.
                    AppUtils.getInstance(DingdanOrderPayActivity.this).startActivity2(DingdanZxActivity.class);
                    finish();
                    break;
                case 4:
                    //支付失败
                    Toast.makeText(DingdanOrderPayActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    //加载失败
                    LoadingDialog.getInstance(DingdanOrderPayActivity.this).dismiss();
                    Toast.makeText(DingdanOrderPayActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
