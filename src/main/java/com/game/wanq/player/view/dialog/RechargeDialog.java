/*
 * A bottom-anchored dialog that lists price tiers in a grid. A tap stores the tier in selectedBean
 * and names it in the title. The ok button checks that a tier is set, shows a LoadingDialog that
 * is created once and reused, and posts the tier's amount with payType. The answer's datas object
 * becomes a PayReq, which is handed to the WeChat SDK. Every way the request ends dismisses the
 * loading dialog and shows either the SDK hand-off or a toast.
 */
package com.game.wanq.player.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.game.wanq.player.model.bean.RechargeBean;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.newwork.base.dialog.BaseDialog;
import com.game.wanq.player.view.adapter.RechargeAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wanq.create.player.R;

import org.json.JSONObject;

/**
 * 充值弹窗: the price tiers of RechargeAdapter. A tapped tier is the one the ok button pays for,
 * with WeChat Pay, from the pay request that findPayUrl answers. Coins are only credited by the
 * server once a payment is confirmed; a refused request or a pay request that WeChat does not take
 * is shown as a failed payment.
 */
public class RechargeDialog extends BaseDialog {

    private GridView rechargeGridView;
    private RechargeAdapter rechargeAdapter;
    /**
     * The tier tapped last, or null while none is.
     */
    private RechargeBean selectedBean;
    /**
     * Sent as payWay with every request; nothing in the dialog changes it.
     */
    private String payType = "wx_app";//支付类型
    private LoadingDialog loadingDialog;//充值时加的等待Dialog

    public RechargeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.recharge_dialog_layout;
    }

    @Override
    protected void initContentView(View view) {
        setWindowLayout(view, true, Gravity.BOTTOM, false, 0, false, 0);
        setBackCancelable(true);
        setTouchCancelable(true);
        setBackgroundRes(R.drawable.shared_background);
        titleView.setText("充值");

        rechargeGridView = view.findViewById(R.id.recharge_gv);
        rechargeAdapter = new RechargeAdapter(context);
        rechargeGridView.setAdapter(rechargeAdapter);
        rechargeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Replaced on each tap, so the tier tapped last is the one paid. The title shows
                // its title and shoujia, for example "充值6 ¥6".
                selectedBean = (RechargeBean) rechargeAdapter.getItem(position);
                titleView.setText("充值" + selectedBean.getTitle() + " " + selectedBean.getShoujia());
            }
        });
        //确认支付
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a tapped tier the button only shows a toast: no loading dialog appears
                // and no request is sent.
                if (selectedBean == null) {
                    Toast.makeText(context, "请选择充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Created on the first payment and reused by later ones. requestPay relies on it
                // being non-null when it dismisses.
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog.getInstance(context);
                }
                loadingDialog.show();
                // The tier's title is parsed as the integer amount, so a title of "6" sends amount
                // 6. The loading dialog stays up until the callback or the catch in requestPay
                // dismisses it.
                requestPay(Integer.parseInt(selectedBean.getTitle()), payType);
            }
        });
    }

    /**
     * 充值 请求
     */
    private void requestPay(Integer amount, String payWay) {
        try {
            // Each exit dismisses loadingDialog before anything else: onSuccess, onFailure, and a
            // throw while building params or posting.
            HttpClient.getInstance(context).post("https://api.example/api/tusersmoneyApi/findPayUrl", RequestParams.getInstance(context).payParams(amount, payWay), new ResponseCallback() {
                @Override
                public void onSuccess(String res) {
                    loadingDialog.dismiss();
                    try {
                        JSONObject data = new JSONObject(res);
                        int result = data.getInt("result");
                        // A result of 0 means the server returned a pay request. Any other value
                        // shows the server's msg text as the failure reason.
                        if (result == 0) {
                            JSONObject dataT = data.getJSONObject("datas");
                            // Each of the seven datas keys maps onto one PayReq field. A missing
                            // key throws a JSONException, which the catch below reports as a
                            // failed payment.
                            PayReq payReq = new PayReq();
                            payReq.appId = dataT.getString("appid");
                            payReq.nonceStr = dataT.getString("noncestr");
                            payReq.packageValue = dataT.getString("packageValue");
                            payReq.partnerId = dataT.getString("partnerid");
                            payReq.prepayId = dataT.getString("prepayid");
                            payReq.timeStamp = dataT.getString("timestamp");
                            payReq.sign = dataT.getString("sign");
                            // The API is created with the appid taken from the answer itself.
                            // sendReq returning false means WeChat did not take the request.
                            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, payReq.appId);
                            if (!wxApi.sendReq(payReq)) {
                                //支付失败
                                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            //支付失败
                            Toast.makeText(context, data.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Also catches a malformed body or a missing result or msg key, so bad
                        // JSON ends as the same "支付失败" toast.
                        e.printStackTrace();
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String res) {
                    // A failed request gives the generic toast; the text in res is not shown.
                    loadingDialog.dismiss();
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Reached only if building the params or calling post throws synchronously. Once post
            // has returned, only the callbacks run.
            e.printStackTrace();
            loadingDialog.dismiss();
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
