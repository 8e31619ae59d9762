/*
 * Check-in dialog. It fetches the user's check-in record and shows how many consecutive days are
 * checked in, the reward for that run and whether the latest entry is done, then lets the user
 * check in or open the task screen. initContentView binds the views, reads the user id from
 * PrefsHelper and starts loadSignInfo; the button state set there is what onClicked later reads
 * through signBtn.isSelected(). The info request is an Rx subscription kept in subscription, while
 * the check-in itself goes through clickSign and SignClickCallback.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.SignRewardNewBean;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.UsersSignRewardBean;
import com.game.wanq.player.newwork.http.HttpException;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.utils.DateUtil;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.utils.click.FastClickUtils;
import com.game.wanq.player.view.QdrwActivity;
import com.game.wanq.player.view.whget.FloatingWindow;
import com.wanq.create.player.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.game.wanq.player.newwork.base.dialog.BaseDialog;
import com.game.wanq.player.net.LoadingDialog;

import java.util.List;

/**
 * 连续签到
 */
public class NewSignInDialog extends BaseDialog {

    TextView currentDayTv;

    TextView currentCreateValueTv;

    AppCompatTextView signBtn;

    private Disposable subscription;

    LinearLayout signBgLL;
    TextView signDayTv;
    private UserInfoBean userInfo;
    private String userId;
    Context context;
    ImageView tipImg;

    public NewSignInDialog(@NonNull Context ctx, UserInfoBean userInfo) {
        super(ctx);
        context = ctx;
        this.userInfo = userInfo;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.new_sign_in_dialog;
    }

    @Override
    protected void initContentView(View view) {
        ButterKnife.bind(this, view);
        setBackCancelable(true);
        setTouchCancelable(true);
        setCanceledOnTouchOutside(true);
        int screenWidth = DensityUtils.getScreenWidth(context);
        int screenHeight = DensityUtils.getScreenHeight(context);
        setWindowLayout(view, true, Gravity.CENTER, false, screenWidth, false, screenHeight);
        setWindowBackground(Color.TRANSPARENT);
        PrefsHelper userPrefs = PrefsHelper.getInstance(context);//个人信息
        //设置当前月日
        currentDayTv.setText(DateUtil.formatNow("MM月dd日"));

        // Falls back to an empty id when no user id is stored; the request is sent with it either
        // way.
        userId = userPrefs.getString(userPrefs.userIdKey, "");
        loadSignInfo(userId);
    }

    private void loadSignInfo(String userId) {
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // views may be touched. doOnSubscribe shows the loading dialog as soon as the subscription
        // starts.
        subscription = HttpUtils.getInstance().getHttp().allSignInNew(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    LoadingDialog.getInstance(context).show();
                })
                .subscribe(
                        model -> {
                            // The loading dialog is dismissed before any check, so each early
                            // return below still leaves it closed.
                            LoadingDialog.getInstance(context).dismiss();

                            FloatingWindow.release();

                            // Only result 0 with non-null datas and a non-empty rewardData updates
                            // the views; any other reply leaves the layout as inflated.
                            if (model.getResult() == 0) {
                                if (model.getDatas() != null) {
                                    List<UsersSignRewardBean> rewardData = model.getDatas().getRewardData();
                                    if (rewardData != null && rewardData.size() != 0) {
                                        int continueSignDay = 0;

                                        SignRewardNewBean signRewardNewBean = model.getDatas().getSignRewardNew();
                                        // Without this object, no day count, button state or
                                        // reward text is set.
                                        if (signRewardNewBean == null) {
                                            return;
                                        }
                                        List<String[]> date_state = signRewardNewBean.getDate_state();
                                        if (date_state != null && date_state.size() > 0) {
                                            // Only index 1 of each entry is read as the state. The
                                            // count grows on "1" and resets to 0 on anything else,
                                            // so it ends as the run of checked-in entries at the
                                            // end of the list; for example, states 1,0,1,1 give 2,
                                            // and 1,1,0 give 0.
                                            for (int i = 0; i < date_state.size(); i++) {
                                                String[] str = date_state.get(i);
                                                for (int j = 0; j < str.length; j++) {
                                                    if (j == 1) {
                                                        if ("1".equals(str[j])) {//1为已签到
                                                            continueSignDay++;
                                                        } else {
                                                            continueSignDay = 0;
                                                        }
                                                    }
                                                }
                                            }
                                            // A count of 0 is shown as 1 day.
                                            signDayTv.setText(String.format("连续签到%s天", continueSignDay == 0 ? 1 : continueSignDay));//设置连续签到天数
                                            //设置签到按钮状态
                                            String[] data = date_state.get(date_state.size() - 1);
                                            signBtn.setBackgroundResource(R.drawable.new_sign_task_dialog_btn);
                                            if ("1".equals(data[1])) {
                                                signBtn.setSelected(true);
                                                signBtn.setText("已签到");
                                                signBgLL.setSelected(true);
                                                tipImg.setSelected(false);
                                            } else {
                                                signBgLL.setSelected(false);
                                                signBtn.setSelected(false);
                                                signBtn.setText("签到");
                                                tipImg.setSelected(true);

                                            }
                                        }

                                        //设置奖励创造值
                                        UsersSignRewardBean usersSignRewardBean = rewardData.get(continueSignDay == 0 ? 0 : continueSignDay - 1);
                                        if (usersSignRewardBean != null) {
                                            currentCreateValueTv.setText(String.format("奖励创造值x%s", usersSignRewardBean.getTaskMoney()));
                                        }
                                    }
                                }
                            }
                        },
                        e -> {
                            // Errors go to HttpException, and then the loading dialog is closed.
                            new HttpException().accept(e);
                            LoadingDialog.getInstance(context).dismiss();
                        }
                );
    }

    public void onClicked(View view) {
        // Taps that FastClickUtils reports as too fast for this view id are ignored, on top of the
        // binding's debouncing.
        if (FastClickUtils.isFastClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.signBtn) {
            // Selected means the last fetched entry was already checked in, so the dialog only
            // says so and closes.
            if (signBtn.isSelected()) {
                Toast.makeText(context, "已签到", Toast.LENGTH_SHORT).show();
                dismiss();
            } else {
                // Checks in for today's date, formatted as yyyy-MM-dd.
                clickSign(userId, DateUtil.formatNow("yyyy-MM-dd"));


            }
        } else if (id == R.id.toDoTaskBtn) {
            // The dialog is closed before QdrwActivity is started.
            dismiss();
            Intent intent = new Intent(context, QdrwActivity.class);
            // Level extras are added only when the user has a level object; the activity starts
            // either way.
            if (userInfo.gettUsersLevel() != null) {
                intent.putExtra("levelx", userInfo.gettUsersLevel().getLevel());
                intent.putExtra("exp", userInfo.gettUsersLevel().getExp());
                intent.putExtra("maxExp", userInfo.gettUsersLevel().getMaxExp());
            }
            context.startActivity(intent);
        }
    }

    /**
     * Shows the loading dialog on the calling thread, then sends the check-in request inside the
     * task given to HttpUtils.excuteTask. SignClickCallback receives this dialog instance to act
     * on the outcome.
     */
    public void clickSign(String userId, String date) {
        LoadingDialog.getInstance(context).show();
        HttpUtils.getInstance().excuteTask(() -> {
            HttpUtils.getInstance().getHttp().userClickSign(userId, date).enqueue(new SignClickCallback(this));
        });

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing keeps an in-flight info request from updating the views of a dialog that is no
        // longer attached.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        // Setting a dismiss listener also disposes any pending info request, so a listener set
        // while the fetch is running stops it.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
