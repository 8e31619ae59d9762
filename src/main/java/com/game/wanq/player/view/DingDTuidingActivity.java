/*
 * Shows the accompany order passed in and lets the user ask for a refund of it. A reason title is
 * required and the description is optional. Both are sent with the order's pid to the order-state
 * API. The screen closes only when the server answers result 0; otherwise it stays open so the
 * user can edit and send again.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.model.bean.TUsersAccompanyOrders;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.wanq.create.player.R;

import org.json.JSONObject;

/**
 * 申请退款: shows the order passed as "tUsersAccompanyOrders" and sends a refund request for it
 * (order state 4, 退款诉求) with the entered reason.
 */
public class DingDTuidingActivity extends Activity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleText, orderTitleText, orderTimeText, orderPriceText, submitText;
    private EditText reasonTitleEdit, reasonIntroEdit;
    private TUsersAccompanyOrders order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_dingdtuiding_layout);
        // The fields below are read without a null check, so the screen must be started with this
        // extra.
        order = (TUsersAccompanyOrders) getIntent().getSerializableExtra("tUsersAccompanyOrders");
        backLayout = (LinearLayout) findViewById(R.id.fanhui);
        titleText = (TextView) findViewById(R.id.CText);
        orderTitleText = (TextView) findViewById(R.id.tuidingTitle);
        orderTimeText = (TextView) findViewById(R.id.tuidingTime);
        orderPriceText = (TextView) findViewById(R.id.tuidingPrice);
        reasonTitleEdit = (EditText) findViewById(R.id.tuidingReasonTitle);
        reasonIntroEdit = (EditText) findViewById(R.id.tuidingReasonIntro);
        submitText = (TextView) findViewById(R.id.tuidingSubmit);
        backLayout.setOnClickListener(this);
        submitText.setOnClickListener(this);
        titleText.setText("申请退款");
        orderTitleText.setText(order.title);
        // Shows the booking time and hours: a bespokeTime T with a number of 2 reads "T * 2小时".
        orderTimeText.setText(order.bespokeTime + " * " + order.number + "小时");
        orderPriceText.setText(order.allPrice + "元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.tuidingSubmit:
                String reasonTitle = reasonTitleEdit.getText().toString().trim();
                // Only the title is checked; an empty description is sent as an empty string.
                if (TextUtils.isEmpty(reasonTitle)) {
                    Toast.makeText(this, "请填写退款原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestRefund(reasonTitle, reasonIntroEdit.getText().toString().trim());
                break;
        }
    }

    /* 申请退款: 修改订单状态为退款诉求 */
    private void requestRefund(String reasonTitle, String reasonIntro) {
        try {
            HttpClient.getInstance(this).post("http://api.example/api/tusersaccompanyordersApi/updateUsersOrderState",
                    RequestParams.getInstance(this).orderStateParams(order.pid, 4, reasonTitle, reasonIntro), new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // The server's msg is shown whatever the result, so a refusal
                                // carries its own explanation.
                                Toast.makeText(DingDTuidingActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                                // Only result 0 closes the screen; any other code leaves the form
                                // filled for another try.
                                if (json.getInt("result") == 0) {
                                    finish();
                                }
                            } catch (Exception e) {
                                // A response that is not JSON, or that lacks msg or result, is
                                // only logged and the screen stays open.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String response) {
                            // onFailure shows a fixed message in place of the server's.
                            Toast.makeText(DingDTuidingActivity.this, "修改订单状态失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            // Catches anything that building the parameters or posting throws before a callback;
            // it is only logged.
            e.printStackTrace();
        }
    }
}
