/*
 * Shows the wallet screen: the balance is fetched on every resume and posted through a main-thread
 * handler into the balance text, and the bottom rows open detail, order, activity and complaint
 * screens. Recharge runs in stages: the recharge button opens a bottom sheet of six options, a
 * chosen option opens a top-anchored pay sheet, the pay-method rows set the shared payType field,
 * and confirm shows a loading dialog and posts the order request. When the server answers with
 * WeChat pay data, a PayReq is built and handed to the WeChat SDK.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.AppUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wanq.create.player.R;

import org.json.JSONObject;

/**
 * 钱包界面
 */

public class QianBaoActivity extends Activity implements View.OnClickListener {

    private AppUtils navigator;
    private PrefsHelper prefs;
    private LinearLayout backLayout;//返回主界面
    /**
     * Created in onCreate on the main thread, so balance updates sent from the network callback
     * are applied on that thread.
     */
    private BalanceHandler balanceHandler;//处理余额
    private TextView balanceText;//显示余额
    private TextView rechargeButton;//充值按钮
    /**
     * Both dialogs are rebuilt each time they open; these fields keep only the latest instance,
     * which is the one the close buttons dismiss.
     */
    private Dialog rechargeDialog;//充值弹窗
    private Dialog payDialog;//支付弹窗
    private ImageView rechargeCloseButton;//关闭充值
    private ImageView payCloseButton;//关闭支付窗口
    /**
     * Views of the latest recharge sheet, reassigned every time showRechargeDialog builds it.
     */
    private LinearLayout option60Layout;//充值金额6
    private LinearLayout option18Layout;//充值金额18
    private LinearLayout option30Layout;//充值金额30
    private LinearLayout option68Layout;//充值金额68
    private LinearLayout option128Layout;//充值金额128
    private LinearLayout option518Layout;//充值金额518
    private TextView coinCountText;//支付窗口消耗金币数
    /**
     * Views of the latest pay sheet, reassigned each time showPayDialog builds it; the pay-method
     * cases in onClick recolour the two method rows.
     */
    private TextView amountText;//支付窗口金额
    private RelativeLayout wxPayLayout;//微信支付
    private RelativeLayout alipayLayout;//支付宝支付
    private TextView confirmButton;//确认支付
    private LinearLayout detailLayout;//钱包明细
    private LinearLayout orderLayout;//订单中心
    private LinearLayout activityLayout;//活动中心
    private LinearLayout complaintLayout;//投诉处理

    //数据相关
    private String payType = "wx_app";//支付类型
    /**
     * Created once per activity in onCreate; requestPay later sends the PayReq through it.
     */
    private IWXAPI wxApi;//微信支付API
    /**
     * Created on the first confirm tap and reused afterwards; requestPay dismisses it after the
     * WeChat request is sent, on a parse error and on failure.
     */
    private LoadingDialog loadingDialog;//充值时加的等待Dialog

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = AppUtils.getInstance(this);
        prefs = PrefsHelper.getInstance(this);
        balanceHandler = new BalanceHandler();
        setContentView(R.layout.wanq_geren_qianbao_layout);
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        backLayout = (LinearLayout) findViewById(R.id.huifufanhui);
        backLayout.setOnClickListener(this);//返回主界面
        balanceText = (TextView) findViewById(R.id.qianbaoyue);
        rechargeButton = (TextView) findViewById(R.id.qianbaochongzhiBtn);
        rechargeButton.setOnClickListener(this);//充值按钮
        detailLayout = (LinearLayout) findViewById(R.id.qianbaoMinxi);
        detailLayout.setOnClickListener(this);//钱包明细
        orderLayout = (LinearLayout) findViewById(R.id.dingDanZhongx);
        orderLayout.setOnClickListener(this);//订单中心
        activityLayout = (LinearLayout) findViewById(R.id.huodongZhongxin);
        activityLayout.setOnClickListener(this);//活动中心
        complaintLayout = (LinearLayout) findViewById(R.id.toushuChuli);
        complaintLayout.setOnClickListener(this);//投诉处理
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance after returning from the pay flow or
        // from any sub-screen opened here.
        loadBalance();
    }

    @Override
    public void onClick(View v) {
        // Receives clicks from the activity layout and from views inside both dialogs, because
        // showRechargeDialog and showPayDialog register this activity as their listener.
        switch (v.getId()) {
            case R.id.huifufanhui:
                finish();
                break;
            case R.id.qianbaochongzhiBtn:
                showRechargeDialog();
                break;
            case R.id.qbczCHAcha:
                if (rechargeDialog != null) {
                    rechargeDialog.dismiss();
                }
                break;
            // Each amount option first checks the stored user id; an empty or absent id opens
            // GrenActivity instead. The first argument is the coin count, ten times the price in
            // the second: the 6 option shows 金币x60个 and ￥6 and later requests 60.
            case R.id.liuyuanLayout:
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    showPayDialog("60", "6");
                } else {
                    AppUtils.getInstance(this).startActivity2(GrenActivity.class);
                }
                break;
            case R.id.shibaLayout:
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    showPayDialog("180", "18");
                } else {
                    AppUtils.getInstance(this).startActivity2(GrenActivity.class);
                }
                break;
            case R.id.sanshiLayout:
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    showPayDialog("300", "30");
                } else {
                    AppUtils.getInstance(this).startActivity2(GrenActivity.class);
                }
                break;
            case R.id.liushibaLayout:
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    showPayDialog("680", "68");
                } else {
                    AppUtils.getInstance(this).startActivity2(GrenActivity.class);
                }
                break;
            case R.id.yibaiershibaLayout:
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    showPayDialog("1280", "128");
                } else {
                    AppUtils.getInstance(this).startActivity2(GrenActivity.class);
                }
                break;
            case R.id.wubaibaLayout:
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    showPayDialog("5180", "518");
                } else {
                    AppUtils.getInstance(this).startActivity2(GrenActivity.class);
                }
                break;
            case R.id.zhifuChaCHA:
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                break;
            // Choosing a method stores its code in payType and swaps the two backgrounds, so the
            // selected row gets colorPrimaryTXTHse and the other colorPrimaryBS; requestPay reads
            // payType again when its response arrives.
            case R.id.weixinLayout:
                payType = "wx_app";
                alipayLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryBS));
                wxPayLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));
                break;
            case R.id.zhifubaoLayout:
                payType = "alipay";
                alipayLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));
                wxPayLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryBS));
                break;
            // These sub-screens open without the user-id check used by the amount options.
            case R.id.qianbaoMinxi:
                AppUtils.getInstance(this).startActivity2(QianBaoMxzxActivity.class);
                break;
            case R.id.dingDanZhongx:
                AppUtils.getInstance(this).startActivity2(DingdanZxActivity.class);
                break;
            case R.id.huodongZhongxin:
                AppUtils.getInstance(this).startActivity2(HdongZxActivity.class);
                break;
            case R.id.toushuChuli:
                AppUtils.getInstance(this).startActivity2(ToushuActivity.class);
                break;
        }
    }

    /**
     * amount is the coin count sent to the server; price is only displayed as the yuan value.
     */
    private void showPayDialog(final String amount, String price) {

        payDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.wanq_qbchongzhi_layout, null);
        payCloseButton = (ImageView) view.findViewById(R.id.zhifuChaCHA);
        payCloseButton.setOnClickListener(this);//关闭支付窗口
        coinCountText = (TextView) view.findViewById(R.id.zhifuJbiNum);
        coinCountText.setText("金币x" + amount + "个");
        amountText = (TextView) view.findViewById(R.id.zhifuJine);
        amountText.setText("￥" + price);
        wxPayLayout = (RelativeLayout) view.findViewById(R.id.weixinLayout);
        wxPayLayout.setOnClickListener(this);//微信支付
        alipayLayout = (RelativeLayout) view.findViewById(R.id.zhifubaoLayout);
        alipayLayout.setOnClickListener(this);//支付宝支付
        confirmButton = (TextView) view.findViewById(R.id.zhifuqueren);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built lazily on the first confirm and reused for later confirms.
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog.getInstance(QianBaoActivity.this);
                }
                loadingDialog.show();
                // amount must be a decimal integer string for parseInt; every caller in onClick
                // passes one such as 60 or 5180.
                requestPay(Integer.parseInt(amount), payType);
            }
        });//确认支付
        // setContentView must come before getLayoutParams: the view was inflated without a parent,
        // so it has layout params only after the dialog window adds it.
        payDialog.setContentView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Stretches the sheet to the full screen width in pixels.
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        Window dialogWindow = payDialog.getWindow();
        // Pinned to the top with 250 px of padding above, while the recharge sheet sits at the
        // bottom with the same padding below.
        dialogWindow.getDecorView().setPadding(0, 250, 0, 0);
        dialogWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        payDialog.show();
    }

    /**
     * Each call builds a fresh dialog and re-binds all option views; the previous dialog object is
     * not reused.
     */
    private void showRechargeDialog() {
        rechargeDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.wanq_qianbaochongzhi_layout, null);
        rechargeCloseButton = (ImageView) view.findViewById(R.id.qbczCHAcha);
        option60Layout = (LinearLayout) view.findViewById(R.id.liuyuanLayout);
        option18Layout = (LinearLayout) view.findViewById(R.id.shibaLayout);
        option30Layout = (LinearLayout) view.findViewById(R.id.sanshiLayout);
        option68Layout = (LinearLayout) view.findViewById(R.id.liushibaLayout);
        option128Layout = (LinearLayout) view.findViewById(R.id.yibaiershibaLayout);
        option518Layout = (LinearLayout) view.findViewById(R.id.wubaibaLayout);
        rechargeCloseButton.setOnClickListener(this);//关闭充值窗口
        option60Layout.setOnClickListener(this);//充值6
        option18Layout.setOnClickListener(this);//充值18
        option30Layout.setOnClickListener(this);//充值30
        option68Layout.setOnClickListener(this);//充值68
        option128Layout.setOnClickListener(this);//充值128
        option518Layout.setOnClickListener(this);//充值518
        // Same ordering as in showPayDialog: params exist only once the view is set as the dialog
        // content.
        rechargeDialog.setContentView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        Window dialogWindow = rechargeDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 250);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        rechargeDialog.show();
    }

    /**
     * Only what == 1 is handled, writing obj's toString into the balance text, e.g. a Double 12.5
     * shows as 12.5.
     */
    private class BalanceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                balanceText.setText(msg.obj.toString());
            }
        }
    }

    /**
     * 获取余额
     */
    private void loadBalance() {
        try {
            // Only result 0 changes the display; a non-zero result, a parse error or onFailure
            // leave the previously shown balance in place.
            HttpClient.getInstance(this).get("https://api.example/api/tusersmoneyApi/moneyAll", RequestParams.getInstance(this).balanceParams(), new ResponseCallback() {
                @Override
                public void onSuccess(String res) {
                    try {
                        JSONObject data = new JSONObject(res);
                        int result = data.getInt("result");
                        if (result == 0) {
                            // datas must be numeric here; a missing or non-numeric value throws
                            // and is caught below.
                            Double balance = data.getDouble("datas");
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = balance;
                            balanceHandler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String res) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 充值 请求
     */
    private void requestPay(Integer amount, String payWay) {
        try {
            // Sends the coin amount and payWay; the response handling below branches on the
            // payType field rather than on payWay.
            HttpClient.getInstance(this).post("https://api.example/api/tusersmoneyApi/findPayUrl", RequestParams.getInstance(this).payParams(amount, payWay), new ResponseCallback() {
                @Override
                public void onSuccess(String res) {
                    try {
                        JSONObject data = new JSONObject(res);
                        int result = data.getInt("result");
                        if (result == 0) {
                            JSONObject dataT = data.getJSONObject("datas");
                            if (null != dataT) {
                                // Only the wx_app branch acts: seven datas fields are copied into
                                // a PayReq, and a missing key throws before sendReq, ending in the
                                // catch that dismisses the loading dialog.
                                if (payType.equals("wx_app")) { // 微信
                                    String appId = dataT.getString("appid");
                                    String noncestr = dataT.getString("noncestr");
                                    String packageValue = dataT.getString("packageValue");
                                    String partnerid = dataT.getString("partnerid");
                                    String prepayid = dataT.getString("prepayid");
                                    String timestamp = dataT.getString("timestamp");
                                    String sign = dataT.getString("sign");
                                    PayReq payReq = new PayReq();
                                    payReq.appId = appId;
                                    payReq.nonceStr = noncestr;
                                    payReq.packageValue = packageValue;
                                    payReq.partnerId = partnerid;
                                    payReq.prepayId = prepayid;
                                    payReq.timeStamp = timestamp;
                                    payReq.sign = sign;
                                    // The loading dialog closes once the request is handed to the
                                    // SDK, not when payment completes; the new balance shows on
                                    // the next onResume.
                                    wxApi.sendReq(payReq);
                                    if (null != loadingDialog) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(String res) {
                    // A failed request only closes the loading dialog; the pay sheet stays open so
                    // the user can confirm again.
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or posting the request itself, before any
            // callback runs.
            e.printStackTrace();
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
        }
    }
}
