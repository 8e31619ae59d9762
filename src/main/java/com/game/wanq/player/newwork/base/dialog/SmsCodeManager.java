/*
 * Requests an SMS verification code and shows a code-entry dialog with a 60-second resend
 * countdown. sendCode stores the activity, phone and code type in the single instance, registers
 * lifecycle callbacks and enqueues the request. On result code 0 it builds the dialog and sends
 * message 1 to CountdownHandler, which starts countdownRunnable ticking once per second until it
 * offers a resend link that calls sendCode again with the stored values. The CodeListener must be
 * set through setListener before a countdown starts, because the tick and input callbacks call it
 * directly. Destroying the stored activity clears the UI references.
 */
package com.game.wanq.player.newwork.base.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.tuo.customview.VerificationCodeView;
import com.wanq.create.player.R;

import retrofit2.Call;

/**
 * Single process-wide instance. It remembers the last activity, phone and code type so that the
 * resend link can repeat the same request, until that activity is destroyed.
 */
public class SmsCodeManager {


    /**
     * Shared by all callers, so a sendCode from another screen replaces the stored activity, phone
     * and code type.
     */
    private static SmsCodeManager instance;
    private Activity activity;
    private String phone;
    private Dialog codeDialog;
    private TextView errorText;
    private CodeListener listener;
    /**
     * Seconds left before resending: CountdownHandler sets it to 60 and countdownRunnable
     * decrements it.
     */
    private int countdown;
    private CountdownHandler handler;
    /**
     * Opaque value passed to the request and handed back in onSubmit.
     */
    private int codeType;
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            // Only the activity from the last sendCode triggers cleanup. Callbacks are
            // unregistered, pending ticks and start messages are removed, and the dialog is
            // dismissed; the phone and code type stay stored.
            if (a == activity) {
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                handler.removeCallbacks(countdownRunnable);
                handler.removeMessages(1);
                if (codeDialog != null) {
                    codeDialog.dismiss();
                }
                codeDialog = null;
                errorText = null;
                listener = null;
                activity = null;
            }
        }
    };

    /**
     * Unsynchronized lazy creation. The first call must run on a thread with a Looper, because the
     * constructor creates a Handler bound to that thread.
     */
    public static SmsCodeManager getInstance(){
        if (instance == null){
            instance = new SmsCodeManager();
        }
        return instance;
    }
    private SmsCodeManager(){
        handler = new CountdownHandler();
    }

    /**
     * 发送验证码
     *
     * @param phone    手机号
     * @param codeType 类型
     */
    public void sendCode(Activity activity, final String phone, final int codeType) {
        this.activity = activity;
        this.phone = phone;
        this.codeType = codeType;
        // Unregistering first keeps the callbacks registered only once when sendCode runs again,
        // as it does from the resend link.
        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        HttpUtils.getInstance().getHttp()
                .findSend(phone, codeType).enqueue(new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object result) {
                // The activity may have been destroyed while the request was in flight; the
                // lifecycle callback has then set the field to null, so the response is dropped.
                if (SmsCodeManager.this.activity == null) {
                    return;
                }
                handleResult(code, message, (String) result);
            }

            protected void handleResult(int code, String message, String result) {
                // The server message is shown as a toast for every result code; only code 0 opens
                // the entry dialog.
                Toast.makeText(SmsCodeManager.this.activity, message, Toast.LENGTH_LONG).show();
                if (code == 0) {
                    // A new dialog is built for each successful send; the resend link dismisses
                    // the previous one first.
                    codeDialog = new Dialog(SmsCodeManager.this.activity, R.style.ActionSheetDialogStyle);
                    codeDialog.setCanceledOnTouchOutside(false);

                    View dialog = LayoutInflater.from(SmsCodeManager.this.activity).inflate(R.layout.wanq_identifying_dialog_code, null);
                    codeDialog.setContentView(dialog);
                    ImageView cloImage = dialog.findViewById(R.id.clossVCode);
                    final VerificationCodeView codeView = dialog.findViewById(R.id.vCodeView);
                    errorText = dialog.findViewById(R.id.vCodeError);
                    TextView phoneText = dialog.findViewById(R.id.getCodePhone);

                    phoneText.setText("+86" + phone);
                    cloImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            codeDialog.dismiss();
                        }
                    });
                    codeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
                        @Override
                        public void inputComplete() {
                            String codeContent = codeView.getInputContent();
                            codeContent = codeContent.trim();
                            // Submits only when the trimmed input is exactly 6 characters long;
                            // shorter input leaves the dialog open.
                            if(codeContent.length() == 6){
                                listener.onSubmit(codeContent, phone, codeType);
                                codeDialog.dismiss();
                            }
                        }

                        @Override
                        public void deleteContent() {

                        }
                    });

                    ViewGroup.LayoutParams layoutParams = dialog.getLayoutParams();
                    // The content is 80 px narrower than the screen, for example 1000 px on a 1080
                    // px wide screen.
                    layoutParams.width = SmsCodeManager.this.activity.getResources().getDisplayMetrics().widthPixels - 80;
                    dialog.setLayoutParams(layoutParams);

                    Window window = codeDialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams layoutParams1 = window.getAttributes();
                    // Offsets the centered window by 20 px along the y axis.
                    layoutParams1.y = 20;
                    window.setAttributes(layoutParams1);

                    codeDialog.show();
                    // Handled by CountdownHandler, which relies on errorText having been assigned
                    // just above.
                    Message msg = Message.obtain();
                    msg.obj = phone;
                    msg.what = 1;
                    handler.sendMessage(msg);

                } else {
                    // For a non-zero code, a dialog left from an earlier successful send, if any,
                    // is shown again so the user can keep entering that code.
                    if(codeDialog != null){
                        codeDialog.show();
                    }
                }
            }

            @Override
            protected void onFail(Call call, Throwable t) {
                if (SmsCodeManager.this.activity == null) {
                    return;
                }
                // A transport failure only shows a fixed short toast; the stored state does not
                // change.
                Toast.makeText(SmsCodeManager.this.activity, "服务器偷懒了", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads errorText, listener and activity, which are null after the activity is destroyed; that
     * is why the destroy callback removes this runnable first.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run decrements before displaying, so the text shows 59 down to 0. At countdown
            // 1 the run shows 0 and schedules one more run, which takes the else branch.
            if(countdown > 0 && handler != null){
                countdown--;
                String s = "<font color=\"red\">" + countdown + "</font><font color=\"gray\">秒后可从新发送</font>";
                errorText.setText(Html.fromHtml(s));
                handler.postDelayed(countdownRunnable, 1000);
                listener.onCountdown(countdown);
            } else {
                handler.removeCallbacks(this);
                listener.onCountdownFinished();
                // The countdown line turns into a resend link in colorPrimaryDark.
                errorText.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                errorText.setText("重新发送");
                errorText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(codeDialog != null){
                            codeDialog.dismiss();
                        }
                        // Repeats the stored request, which re-registers the lifecycle callbacks
                        // and starts a fresh countdown if the result code is 0.
                        sendCode(activity, phone, codeType);
                    }
                });
            }
        }
    };

    public void setListener(CodeListener listener) {
        this.listener = listener;
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        // Stops scheduled ticks and dismisses the dialog; the stored activity and listener remain
        // until that activity is destroyed.
        if(codeDialog != null){
            codeDialog.dismiss();
        }
        handler.removeCallbacks(countdownRunnable);
    }

    /**
     * onSubmit comes from the code view's input callback; onCountdown and onCountdownFinished come
     * from countdownRunnable.
     */
    public interface CodeListener{

        /**
         * 提交
         */
        void onSubmit(String code, String phone, int codeType);

        /**
         * 倒计时回调
         */
        void onCountdown(int i);

        /**
         * 倒计时结束
         */
        void onCountdownFinished();
    }

    /**
     * Runs on the Looper of the thread that created the manager and acts only on what == 1.
     */
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Each start resets the count to 60 and shows that value at once; the first
                // decrement comes one second later.
                countdown = 60;
                errorText.setVisibility(View.VISIBLE);
                String s = "<font color=\"red\">" + countdown + "</font><font color=\"gray\">秒后可从新发送</font>";
                errorText.setText(Html.fromHtml(s));
                handler.postDelayed(countdownRunnable, 1000);
            }
        }

    }


}
