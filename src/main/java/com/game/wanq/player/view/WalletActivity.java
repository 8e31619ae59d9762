/*
 * Shows the wallet screen for two balances, a create value and a species value, and switches
 * between them in place. initData binds every view and starts the first create-value request with
 * the user id read from preferences. Each network reply writes straight into the shared TextViews.
 * The exchange menu item reads the create balance back from surplusText, so it depends on
 * loadCreateValue having filled that view first. After an exchange, whether it succeeds or fails,
 * the create values are requested again so the screen shows the new balance.
 */
package com.game.wanq.player.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.CreateValueBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.view.adapter.WalletAdapter;
import com.game.wanq.player.view.dialog.RechargeDialog;
import com.game.wanq.player.view.emoticon.TextFormatHelper;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

import retrofit2.Call;

/**
 * 创造值钱包
 */

public class WalletActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    private LinearLayout backLayout, walletDetailLayout, orderCenterLayout, activityCenterLayout;
    /***** 底部可隐藏布局*****/
    private LinearLayout kaitongLayout, honorLayout;
    private ImageView queryImageView;
    private TextView createTipText;
    /**
     * Filled only by loadCreateValue, except createPriceText, which loadSpecies also overwrites
     * with the species value.
     */
    private TextView surplusText, createPriceText, videoCreateText, gameCreateText, activeCreateText;
    /**** 创造值/物种值TextView*****/
    private TextView createValueText, speciesValueText;
    private TextView rechargeText;
    /***** 剩余 布局RelativeLayout *****/
    private RelativeLayout surplusLayout;
    /**** 底部开通列表 ****/
    private MyListView kaitongListView;
    /**** 顶部三个创造值分项 tv*****/
    private TextView videoCreateValueText, gameCreateValueText, activeCreateValueText;

    /**
     * Built on the first tap of rechargeText and kept afterwards, so later taps show the same
     * dialog instance again.
     */
    private RechargeDialog rechargeDialog;

    private PreferenceHelper prefs;
    /**
     * Read once in initData and reused by every request here. The preference default makes it an
     * empty string when no id has been stored.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        backLayout = (LinearLayout) findViewById(R.id.back);
        backLayout.setOnClickListener(this);
        /******* 顶部布局 TextView ********/
        videoCreateValueText = (TextView) findViewById(R.id.video_create_value_tv);
        videoCreateValueText.setText(TextFormatHelper.format("视屏创造值", 20, 0, 2));
        gameCreateValueText = (TextView) findViewById(R.id.game_create_value_tv);
        gameCreateValueText.setText(TextFormatHelper.format("游戏创造值", 20, 0, 2));
        activeCreateValueText = (TextView) findViewById(R.id.active_create_value_tv);
        activeCreateValueText.setText(TextFormatHelper.format("活动创造值", 20, 0, 2));
        /******* 底部开通列表布局 ********/
        kaitongListView = (MyListView) findViewById(R.id.kaitong_listview);
        kaitongListView.setOnItemClickListener(this);
        // The adapter's row order matters: onItemClick treats position 0 as the exchange row and
        // positions 1 to 4 as not yet open.
        WalletAdapter walletAdapter = new WalletAdapter(this);
        kaitongListView.setAdapter(walletAdapter);
        /******* 创造值/物种值TextView ********/
        createValueText = (TextView) findViewById(R.id.create_value_tv);
        createValueText.setOnClickListener(this);
        speciesValueText = (TextView) findViewById(R.id.species_value_tv);
        speciesValueText.setOnClickListener(this);
        /******* 剩余 布局 RelativeLayout ********/
        surplusLayout = (RelativeLayout) findViewById(R.id.surplus_rl);
        rechargeText = (TextView) findViewById(R.id.recharge_tv);
        rechargeText.setOnClickListener(this);
        /******* 底部可隐藏布局 ********/
        kaitongLayout = (LinearLayout) findViewById(R.id.kaitong_layout);
        honorLayout = (LinearLayout) findViewById(R.id.honor_layout);
        /**** 创造值/余额 tip ****/
        createTipText = (TextView) findViewById(R.id.create_tip);
        queryImageView = (ImageView) findViewById(R.id.query_image_iv);
        /**** 用于获取 userid ****/
        prefs = PreferenceHelper.getInstance(this);
        // Must be read before the request below, because loadCreateValue receives the value at
        // call time, not the field.
        userId = prefs.getEncodedString(prefs.userId, "");
        /*****钱包 布局 TextView ****/
        createPriceText = (TextView) findViewById(R.id.create_price);
        videoCreateText = (TextView) findViewById(R.id.video_create_tv);
        gameCreateText = (TextView) findViewById(R.id.game_create_tv);
        activeCreateText = (TextView) findViewById(R.id.active_create_tv);
        surplusText = (TextView) findViewById(R.id.surplus_tv);

        // These three rows only open other screens and pass no data with them.
        walletDetailLayout= (LinearLayout) findViewById(R.id.qianbaoMinxi);
        walletDetailLayout.setOnClickListener(this);
        orderCenterLayout= (LinearLayout) findViewById(R.id.dingDanZhongx);
        orderCenterLayout.setOnClickListener(this);
        activityCenterLayout= (LinearLayout) findViewById(R.id.huodongZhongxin);
        activityCenterLayout.setOnClickListener(this);

        //请求数据
        loadCreateValue(userId);
    }

    @Override
    public void onClick(View v) {
        // The two value tabs share one set of views. Each tab sets the visibility of four layouts,
        // the text colours, the tip text and the icon, then reloads its own number.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.create_value_tv:
                // Create-value mode shows the remaining balance and the open-items list, and hides
                // recharge and the honor area.
                surplusLayout.setVisibility(View.VISIBLE);
                rechargeText.setVisibility(View.GONE);
                kaitongLayout.setVisibility(View.VISIBLE);
                honorLayout.setVisibility(View.GONE);

                createValueText.setTextColor(getResources().getColor(R.color.black));
                speciesValueText.setTextColor(getResources().getColor(R.color.color_create_species));
                createTipText.setText("今日创造值");
                Glide.with(this).load(R.mipmap.icon_query).into(queryImageView);
                // The request is sent again on every tab switch, so returning to this tab
                // refreshes the numbers instead of reusing old ones.
                loadCreateValue(userId);
                break;
            case R.id.species_value_tv:
                // Species mode reverses the create-value layout: it hides the balance row and the
                // list, and shows recharge and the honor area.
                surplusLayout.setVisibility(View.GONE);
                rechargeText.setVisibility(View.VISIBLE);
                kaitongLayout.setVisibility(View.GONE);
                honorLayout.setVisibility(View.VISIBLE);

                createValueText.setTextColor(getResources().getColor(R.color.color_create_species));
                speciesValueText.setTextColor(getResources().getColor(R.color.black));
                createTipText.setText("余额");
                Glide.with(this).load(R.mipmap.icon_species).into(queryImageView);
                // The reply is written into createPriceText, the same view that shows today's
                // create value in the other mode.
                loadSpecies(userId);
                break;
            case R.id.qianbaoMinxi:
                this.startActivity(new Intent(this, QianBaoMxzxActivity.class));
                break;
            case R.id.dingDanZhongx:
                this.startActivity(new Intent(this, DingdanZxActivity.class));
                break;
            case R.id.huodongZhongxin:
                this.startActivity(new Intent(this, HdongZxActivity.class));
                break;
            case R.id.recharge_tv:
                if (rechargeDialog == null) {
                    rechargeDialog = new RechargeDialog(this);
                }
                rechargeDialog.show();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with positions other than 0 to 4 fall through the switch and do nothing.
        switch (position) {
            case 0: //创造值兑换物种值
                // The text comes from handleCreateValue, which writes
                // String.valueOf(bean.getAll()) into surplusText.
                final String balance = surplusText.getText().toString();
                final double value = Double.parseDouble(balance);
                // For example, "85.0" parses to 85.0 and only shows the minimum toast, while
                // "150.0" passes and opens the confirm dialog.
                if (value < 100) {
                    Toast.makeText(this, "创造值最低100", Toast.LENGTH_LONG).show();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("温馨提示");
                builder.setMessage("当前剩余创造值 " + balance + ",确定兑换金币?");
                // The whole parsed balance is sent, so confirming with 150.0 asks the server to
                // exchange all 150.0, not part of it.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //兑换金币
                        exchangeSpecies(userId, value);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Nothing is sent until the positive button is pressed. Cancel only dismisses the
                // dialog.
                builder.create().show();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                Toast.makeText(this, "暂未开通!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //获取创造值
    private void loadCreateValue(String userId) {
        // The request runs asynchronously, so the views change only when the callback runs.
        HttpUtils.getInstance().getHttp().moneyCreateAll(userId).enqueue(new ICallback() {
            @Override
            protected void onSuccess(int resultCode, String message, Object o) {
                CreateValueBean bean = (CreateValueBean) o;
                handleCreateValue(resultCode, message, bean);
            }

            // On failure the views keep whatever text they had before.
            @Override
            protected void onFail(Call call, Throwable t) {

            }

            /*请求结果*/
            protected void handleCreateValue(int resultCode, String message, CreateValueBean bean) {
                // resultCode is not checked here. Any non-null bean overwrites all five numbers.
                if (bean != null) {
                    createPriceText.setText(String.valueOf(bean.getToday()));
                    videoCreateText.setText(String.valueOf(bean.getVideo()));
                    gameCreateText.setText(String.valueOf(bean.getGame()));
                    activeCreateText.setText(String.valueOf(bean.getActive()));
                    surplusText.setText(String.valueOf(bean.getAll()));
                }
            }
        });
    }


    //兑换物种值
    private void exchangeSpecies(final String userId, double price) {
        // userId is final so the anonymous callback can pass it again to loadCreateValue.
        HttpUtils.getInstance().getHttp().createValueChangeSpecies(userId, price).enqueue(new ICallback() {
            @Override
            protected void onSuccess(int resultCode, String message, Object o) {
                String s = (String) o;
                handleExchangeResult(resultCode, message, s);
            }

            @Override
            protected void onFail(Call call, Throwable t) {
                // A failed call still reloads the create values, because the server side may or
                // may not have applied the exchange.
                Toast.makeText(WalletActivity.this, "兑换失败,请稍后重试", Toast.LENGTH_LONG).show();
                loadCreateValue(userId);//重新获取创造值
            }

            //处理结果
            protected void handleExchangeResult(int resultCode, String message, String s) {
                // The server's message is shown whatever the resultCode is, and the balance is
                // then reloaded to show the result.
                Toast.makeText(WalletActivity.this, message, Toast.LENGTH_LONG).show();
                loadCreateValue(userId);//重新获取创造值
            }
        });
    }

    //获取物种值
    private void loadSpecies(String userId) {
        // Called only when the species tab is chosen.
        HttpUtils.getInstance().getHttp().getSpecies(userId).enqueue(new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object o) {
                String s = (String) o;
                handleSpecies(code, message, s);
            }

            @Override
            protected void onFail(Call call, Throwable t) {

            }

            /*物种值结果*/
            protected void handleSpecies(int code, String message, String s) {
                // An empty or null reply leaves the previous text in place.
                if (!TextUtils.isEmpty(s)) {
                    createPriceText.setText(s);
                }
            }
        });
    }

}
