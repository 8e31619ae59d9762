/*
 * Phone-number registration screen. The register button checks the typed number and posts it to
 * the server to request an SMS code, and a dialog then collects the six-digit code and passes the
 * number and code to GrenPrdActivity. The network callback reports back through the Handler:
 * message 1 starts a 60-second resend countdown and opens the code dialog, and message 2 shows the
 * server's error text. The fields countdown, resending and codeDialogShowing are shared by the
 * click handler, the Handler, the countdown Runnable and the dialog to stop a resend or a second
 * dialog from starting while one is active.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.AppUtils;
import com.tuo.customview.VerificationCodeView;
import com.wanq.create.player.R;

import org.json.JSONObject;
import com.game.wanq.player.newwork.activity.LoginActivity;
import com.game.wanq.player.newwork.activity.GvrpActivity;

/**
 * 手机注册
 */
public class GrenActivity extends Activity implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener {
    private LinearLayout titleLeftLayout,titleRightLayout,grenLayout,phoneLayout;
    private ImageView backIcon,closeIcon;
    private TextView titleText,registerButton,loginText,errorText,agreementText,resendText,
            codePhoneText,codeErrorText;
    private EditText phoneInput;
    private VerificationCodeView codeView;
    private Dialog codeDialog;
    /**
     * Stops showCodeDialog from building a second dialog. It is set when the dialog is shown and
     * cleared by the close icon and by every server reply.
     */
    private boolean codeDialogShowing;
    /**
     * Seconds left before a resend is allowed. It is 0 until the first successful send.
     */
    private int countdown=0;
    /**
     * Created as a field of the Activity on the main thread, so handleMessage runs there. This is
     * where the network callback's results reach the views.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Message 1 means the server accepted the number. The countdown restarts at 60
                    // and the first tick is scheduled one second later.
                    countdown=60;
                    resendText.setVisibility(View.VISIBLE);
                    String text="<font color=\"red\">"+countdown+"</font><font color=\"gray\">秒后可从新发送</font>";
                    resendText.setText(Html.fromHtml(text));
                    handler.postDelayed(countdownTask,1000);
                    // The accepted number is stored in the field so that a later error message can
                    // reopen the dialog for it.
                    phone=msg.obj.toString();
                    showCodeDialog(phone);
                    break;
                case 2:
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(msg.obj.toString());
                    // Reopens the dialog only if an earlier success stored a number.
                    if(!TextUtils.isEmpty(phone))showCodeDialog(phone);
                    break;
            }
        }
    };
    /**
     * True while the countdown is running. onClick ignores the resend label while it is set.
     */
    private boolean resending=false;
    private Runnable countdownTask=new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 1000 ms while countdown is positive. Starting from 60, the
            // label shows 59, 58 and so on down to 0, and the run after that takes the else
            // branch, about 61 seconds after the success message.
            if (countdown > 0 && handler!=null) {
                resending=true;
                countdown--;
                String text="<font color=\"red\">"+countdown+"</font><font color=\"gray\">秒后可从新发送</font>";
                resendText.setText(Html.fromHtml(text));
                handler.postDelayed(countdownTask,1000);
            }else{
                resending=false;
                // Switches the label to the text that onClick compares against to allow a new
                // countdown.
                resendText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                resendText.setText("重新发送");
            }
        }
    };
    private String phone;
    private PrefsHelper prefs;
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.setTranslucentStatusBar(this);
        super.onCreate(savedInstanceState);
        prefs=PrefsHelper.getInstance(this);
        setContentView(R.layout.wanq_gren_layout);
        // The title views are looked up inside the included title_gren layout, because the same
        // ids may exist elsewhere in the screen.
        backIcon=findViewById(R.id.title_gren).findViewById(R.id.titleRgeisicon);
        titleText=findViewById(R.id.title_gren).findViewById(R.id.titleContText);
        titleRightLayout=findViewById(R.id.title_gren).findViewById(R.id.titleRLayout);
        titleLeftLayout=findViewById(R.id.title_gren).findViewById(R.id.titleLLayout);
        grenLayout=findViewById(R.id.grenLin);
        phoneLayout=findViewById(R.id.phoneLayout);
        phoneInput=findViewById(R.id.regtextPhone);
        errorText=findViewById(R.id.textJgao);
        loginText=findViewById(R.id.textZhangh);
        agreementText=findViewById(R.id.zhucexieyi);
        resendText=findViewById(R.id.timeCXfsong);
        registerButton=findViewById(R.id.regBtn);
        titleText.setText("注册创造玩家");
        backIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shezhi));
        phoneInput.requestFocus();
        phoneInput.addTextChangedListener(this);
        phoneInput.setOnFocusChangeListener(this);
        phoneLayout.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
        titleRightLayout.setOnClickListener(this);
        titleLeftLayout.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        resendText.setOnClickListener(this);
        AppUtils.adaptStatusBar(this, grenLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.titleLLayout:
                finish();
                break;
            // Tapping the area around the field gives the field focus and opens the soft keyboard
            // explicitly.
            case R.id.phoneLayout:
                Log.i("6188","--phoneLayout->>"+phoneLayout);
                phoneInput.setFocusable(true);
                phoneInput.setFocusableInTouchMode(true);
                phoneInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) phoneInput.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(phoneInput,0);
                break;
            case R.id.regBtn:
                // This local shadows the phone field. The field is set only by the Handler after a
                // successful send.
                String phone=phoneInput.getText().toString().trim();
                // An invalid number only reveals the error label. No request is sent.
                if(!isValidPhone(phone)){
                    errorText.setVisibility(View.VISIBLE);
                }else{
                    errorText.setVisibility(View.GONE);
                    sendCode(phone);
                }
                break;
            case R.id.titleRLayout:
                //跳转设置页面
                AppUtils.getInstance(this).startActivity2(SZHIActivity.class);
                break;
            case R.id.textZhangh:
                // This screen finishes before the login screen starts, so Back from login does not
                // return here.
                finish();
                AppUtils.getInstance(this).startActivity2(LoginActivity.class);
                break;
            case R.id.zhucexieyi:
                AppUtils.getInstance(this).startActivity2(GvrpActivity.class);
                break;
            // The close icon lives in the code dialog. showCodeDialog attaches this listener to
            // it.
            case R.id.clossVCode:
                codeDialogShowing=false;
                codeDialog.dismiss();
                break;
            case R.id.timeCXfsong:
                // Taps during the countdown are ignored.
                if(resending){
                    return;
                }
                // When the countdown has ended and the label reads the resend text, countdown is
                // set back to 60. showCodeDialog below does nothing while codeDialogShowing is
                // still true, and the code request is then sent again.
                if(countdown==0&&resendText.getText().equals("重新发送")){
                    countdown=60;
                }
                codeDialog.dismiss();
                showCodeDialog(phoneInput.getText().toString().trim());
                sendCode(phoneInput.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The register button's selected state follows whether the field has any text.
        if(!TextUtils.isEmpty(s)){
            registerButton.setSelected(true);
        }else{
            registerButton.setSelected(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        // Removes the pending countdown tick and any queued messages so none run after the
        // Activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The whole string must be 11 digits, starting with 1 and then one of 3, 4, 5, 7 or 8. For
     * example, 13812345678 passes, while 16812345678 and 1381234567 fail.
     */
    public boolean isValidPhone(String phone){
        if(TextUtils.isEmpty(phone))return false;
        return phone.matches("[1][34578]\\d{9}");
    }

    private void showCodeDialog(final String phone){
        if(codeDialogShowing){
            return;
        }
        codeDialogShowing=true;
        // A new Dialog and new dialog views are built on every call. codeErrorText and codeView
        // point to the most recent ones.
        codeDialog=new Dialog(this,R.style.ActionSheetDialogStyle);
        codeDialog.setCanceledOnTouchOutside(false);
        View view=LayoutInflater.from(GrenActivity.this).inflate(R.layout.wanq_identifying_dialog_code,null);
        codeDialog.setContentView(view);
        closeIcon=view.findViewById(R.id.clossVCode);
        codePhoneText=view.findViewById(R.id.getCodePhone);
        codeErrorText=view.findViewById(R.id.vCodeError);
        codeView=view.findViewById(R.id.vCodeView);
        codeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String code=codeView.getInputContent();
                if(code.trim().length()==6){
                    Intent intent=new Intent(GrenActivity.this,GrenPrdActivity.class);
                    intent.putExtra("phone",phone);
                    intent.putExtra("yzm",code);
                    startActivity(intent);
                    codeDialog.dismiss();
                }
            }

            @Override
            public void deleteContent() {

            }
        });
        codePhoneText.setText("+86"+phone);
        // resendText belongs to the Activity layout, not the dialog. The listener is attached
        // again here along with the dialog's close icon.
        resendText.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        ViewGroup.LayoutParams params=view.getLayoutParams();
        // The dialog content is 80 pixels narrower than the screen. For example, a 1080-pixel-wide
        // display gives 1000.
        params.width=getResources().getDisplayMetrics().widthPixels-80;
        view.setLayoutParams(params);
        Window window = codeDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Centered gravity with y = 20 moves the dialog 20 pixels off the exact center.
        lp.y = 20;
        window.setAttributes(lp);
        codeDialog.show();
    }

    private void sendCode(String phone){
        try {
            // The number and the string "1" go out as request parameters. The reply is read from a
            // JSON object with an integer result field.
            HttpClient.getInstance(this).post("http://server.example/api/tusersApi/sendmsg",
                    RequestParams.getInstance(this).add(phone, "1"), new ResponseCallback() {
                        @Override
                        public void onSuccess(String content) {
                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                int result=jsonObject.getInt("result");
                                // Any open dialog is closed and its flag cleared before branching,
                                // so the Handler can show a fresh dialog either way.
                                if(codeDialog!=null){
                                    codeDialog.dismiss();
                                    codeDialogShowing=false;
                                }

                                // A result of 1 is treated as a refusal, and its msg text goes to
                                // the Handler as message 2. Any other result counts as success.
                                if(result==1){
                                    String msg=jsonObject.getString("msg");
                                    if(msg.equals("验证码错误")){
                                        // codeErrorText exists only after showCodeDialog has run
                                        // once.
                                        codeErrorText.setVisibility(View.VISIBLE);
                                    }
                                    Message message=Message.obtain();
                                    message.obj=msg;
                                    message.what=2;
                                    handler.sendMessage(message);
                                    return;
                                }
                                // On success, the number goes to the Handler as message 1, which
                                // starts the countdown and opens the dialog.
                                Message msg=Message.obtain();
                                msg.obj=phone;
                                msg.what=1;
                                handler.sendMessage(msg);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {

                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
