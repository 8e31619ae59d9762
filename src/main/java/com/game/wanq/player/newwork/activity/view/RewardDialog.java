/*
 * Shows a bottom-anchored reward dialog where the user picks quantities of three reward tiers,
 * whose prices are read from the layout text. The dialog tracks the remaining balance as they
 * pick. On setup it binds the views, wires the minus and plus buttons, and asks rewardApi for the
 * account balance, which lands in the balance field and the balance label. Plus buttons check the
 * full cost of all three tiers against that stored balance before accepting a step, while minus
 * buttons add one tier price back to the shown figure. Tapping the reward image sends the summed
 * total through rewardApi.rewardUser, then dismisses the dialog and calls RewardListener when the
 * server reports code 0.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.base.dialog.BaseDialog;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.request.CommentRepository;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.WalletActivity;
import com.wanq.create.player.R;

import retrofit2.Call;

public class RewardDialog extends BaseDialog {
    /**
     * Video being rewarded; its user supplies the recipient pid when the reward is sent.
     */
    private VideoBean video;
    /**
     * Repository used both to fetch the balance and to post the reward.
     */
    private CommentRepository rewardApi;

    // 3个价格 3个减号 3个文本个数 3个加号
    private ImageView minus1Button, minus2Button, minus3Button, plus1Button, plus2Button, plus3Button;
    private TextView price1Text, price2Text, price3Text, count1Text, count2Text, count3Text, balanceText, rechargeButton;
    private ImageView rewardImage;
    private RewardListener rewardListener;
    /**
     * Id of the current user, read once in the constructor and sent with both requests.
     */
    private String userId;
    /**
     * Balance as loaded from the server; it stays 0 until loadBalance succeeds, so before then
     * every plus click is refused.
     */
    private double balance;

    public RewardDialog(@NonNull Context context, VideoBean video, CommentRepository rewardApi) {
        super(context);
        this.video = video;
        this.rewardApi = rewardApi;

        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        // An empty string is the fallback when no stored id exists, and it is still passed on to
        // both requests.
        userId = preferenceHelper.getEncodedString(preferenceHelper.userId, "");
    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    protected void initContentView(View view) {
        // Uses Gravity.BOTTOM so the dialog rises from the bottom edge.
        setWindowLayout(view, true, Gravity.BOTTOM, false, 0, false, 0);
        setTitleHidden(true);
        setButtonsHidden(true);
        setBackgroundRes(R.drawable.shared_background);
        setCanceledOnTouchOutside(true);


        price1Text = view.findViewById(R.id.dashangJEnum);
        price2Text = view.findViewById(R.id.dashangJEnum1);
        price3Text = view.findViewById(R.id.dashangJEnum2);
        minus1Button = view.findViewById(R.id.dashangJEJian);
        minus2Button = view.findViewById(R.id.dashangJEJian1);
        minus3Button = view.findViewById(R.id.dashangJEJian2);
        count1Text = view.findViewById(R.id.dashangJEtext);
        count2Text = view.findViewById(R.id.dashangJEtext1);
        count3Text = view.findViewById(R.id.dashangJEtext2);
        plus1Button = view.findViewById(R.id.dashangJEJia);
        plus2Button = view.findViewById(R.id.dashangJEJia1);
        plus3Button = view.findViewById(R.id.dashangJEJia2);
        balanceText = view.findViewById(R.id.dashangYueText);
        rechargeButton = view.findViewById(R.id.dashangChongzhi);
        rewardImage = view.findViewById(R.id.dashangImage);
        // Tier prices come from the label text at setup time, so each label must hold a parseable
        // number or this throws. The values are captured as finals for the listeners below.
        final double price1 = Double.parseDouble(price1Text.getText().toString().trim());
        final double price2 = Double.parseDouble(price2Text.getText().toString().trim());
        final double price3 = Double.parseDouble(price3Text.getText().toString().trim());
        //第一档减
        minus1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click reads the count back from its label, so the labels themselves hold
                // the selection state.
                int count = Integer.parseInt(count1Text.getText().toString().trim());
                if (count > 0) {
                    count -= 1;
                    count1Text.setText(String.format("%s", count));
                    // Works from the currently shown balance rather than the stored field. For
                    // example, a shown 87.0 with price1 of 1 becomes 88.0.
                    double balance = Double.parseDouble(balanceText.getText().toString().trim());
                    balance += price1;
                    balanceText.setText(String.format("%s", balance));
                }
            }
        });
        //第一档加
        plus1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(count1Text.getText().toString().trim());
                count += 1;
                int count22 = Integer.parseInt(count2Text.getText().toString().trim());
                int count33 = Integer.parseInt(count3Text.getText().toString().trim());
                // Checks the full cost of all three tiers with this tier raised by one. For
                // example, with prices 1, 5 and 10, counts 2, 0 and 1, and a balance of 100, the
                // step gives a cost of 3 + 0 + 10 = 13, and 100 - 13 = 87 is at least 0, so it is
                // accepted.
                if (balance - (price1 * count + price2 * count22 + price3 * count33) >= 0) {
                    count1Text.setText(String.format("%s", count));
                    // A local copy is made so the stored balance stays at the loaded total and
                    // only the label shows what is left.
                    double balance = RewardDialog.this.balance;
                    balance -= price1 * count + price2 * count22 + price3 * count33;
                    balanceText.setText(String.format("%s", balance));
                } else {
                    // Insufficient balance: the count is left unchanged.
                    Toast.makeText(context, "余额不足!", Toast.LENGTH_LONG).show();
                }

            }
        });

        minus2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the first tier's minus, for the second tier.
                int count = Integer.parseInt(count2Text.getText().toString().trim());
                if (count > 0) {
                    count -= 1;
                    count2Text.setText(String.format("%s", count));
                    double balance = Double.parseDouble(balanceText.getText().toString().trim());
                    balance += price2;
                    balanceText.setText(String.format("%s", balance));
                }
            }
        });
        //第二档加
        plus2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count1 = Integer.parseInt(count1Text.getText().toString().trim());
                int count2 = Integer.parseInt(count2Text.getText().toString().trim());
                count2 += 1;
                int count3 = Integer.parseInt(count3Text.getText().toString().trim());
                // Same whole-selection check as the first plus button, with the second tier
                // raised.
                if (balance - (price1 * count1 + price2 * count2 + price3 * count3) >= 0) {
                    count2Text.setText(String.format("%s", count2));
                    double balance = RewardDialog.this.balance;
                    balance -= price1 * count1 + price2 * count2 + price3 * count3;
                    balanceText.setText(String.format("%s", balance));
                } else {
                    Toast.makeText(context, "余额不足!", Toast.LENGTH_LONG).show();
                }

            }
        });

        minus3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the first tier's minus, for the third tier.
                int count = Integer.parseInt(count3Text.getText().toString().trim());
                if (count > 0) {
                    count -= 1;
                    count3Text.setText(String.format("%s", count));
                    double balance = Double.parseDouble(balanceText.getText().toString().trim());
                    balance += price3;
                    balanceText.setText(String.format("%s", balance));
                }
            }
        });

        //第三档加
        plus3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(count1Text.getText().toString().trim());
                int count2 = Integer.parseInt(count2Text.getText().toString().trim());
                int count3 = Integer.parseInt(count3Text.getText().toString().trim());
                count3 += 1;
                // Same whole-selection check, with the third tier raised.
                if (balance - (price1 * count + price2 * count2 + price3 * count3) >= 0) {
                    count3Text.setText(String.format("%s", count3));
                    double balance = RewardDialog.this.balance;
                    balance -= price1 * count + price2 * count2 + price3 * count3;
                    balanceText.setText(String.format("%s", balance));
                } else {
                    Toast.makeText(context, "余额不足!", Toast.LENGTH_LONG).show();
                }

            }
        });

        //充值按钮
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the wallet screen to top up. The balance shown here is not reloaded
                // afterwards.
                AppUtils.getInstance(context).startActivity2(WalletActivity.class);
            }
        });
        rewardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count1 = Integer.parseInt(count1Text.getText().toString().trim());
                int count2 = Integer.parseInt(count2Text.getText().toString().trim());
                int count3 = Integer.parseInt(count3Text.getText().toString().trim());
                // Here the price labels are parsed as whole numbers, so this path needs integer
                // prices. For example, prices 1, 5 and 10 with counts 3, 0 and 1 give 13.
                int total = (Integer.parseInt(price1Text.getText().toString().trim()) * count1 + Integer.parseInt(price2Text.getText().toString().trim()) * count2 + Integer.parseInt(price3Text.getText().toString().trim()) * count3);
                // A total of zero means nothing was picked, so a hint is shown and no request is
                // made.
                if (total <= 0) {
                    Toast.makeText(context, "小主请先选择打赏金额哟~", Toast.LENGTH_SHORT).show();
                    return;
                }
                UserInfoBean user = video.getUser();
                if (user != null) {
                    // The reward is sent only when the video carries a user, with a vip value of
                    // -1.
                    sendReward(userId, user.getPid(), total, -1);
                }
            }
        });
        //加载余额
        loadBalance(userId);
    }

    /**
     * 加载余额
     *
     * @param userId
     */
    private void loadBalance(String userId) {
        // Asynchronous: the balance field and the label are filled only when this callback
        // succeeds.
        rewardApi.loadBalance(userId, new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object response) {
                handleBalance(code, message, (String) response);
            }

            @Override
            protected void onFail(Call call, Throwable t) {
                Toast.makeText(context, "余额加载失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            protected void handleBalance(int code, String message, String response) {
                // Any nonzero code or null response leaves the balance at its previous value, 0 if
                // never loaded.
                if (code == 0 && response != null) {
                     balance =Double.parseDouble(response);
                    balanceText.setText(String.format("%s", balance));
                }
            }
        });
    }

    /**
     * 发送打赏
     *
     * @param pid
     * @param reward
     */
    private void sendReward(String userId, String pid, double reward, int vip) {
        // The reward amount travels as a double built from the integer total.
        rewardApi.rewardUser(userId, pid, reward, vip, new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object response) {
                handleRewardResult(code, message, (String) response);
            }

            @Override
            protected void onFail(Call call, Throwable t) {
                Toast.makeText(context, "打赏失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            protected void handleRewardResult(int code, String message, String response) {
                // Dismisses on every server reply, success or not. Only code 0 shows the server
                // message and notifies the listener.
                dismiss();
                if (code == 0) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    // setRewardListener must have been called before a successful reward reaches
                    // this line.
                    rewardListener.onRewardSuccess();
                }
            }
        });
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_reward_layout;
    }


    /**
     * Callback for the host, fired once the server accepts a reward.
     */
    public interface RewardListener {
        void onRewardSuccess();
    }

}
