/*
 * Dialog that asks how much creation value to exchange and checks the entry before passing it on.
 * initContentView sizes the window, binds the views, allows cancelling by the back key or by touch
 * and puts the available amount in the title. onClicked dismisses on cancel and validates on
 * confirm. It then hands the trimmed text to the listener set through setOnOkClickListener.
 */
package com.game.wanq.player.newwork.activity.view;

import com.game.wanq.player.newwork.base.dialog.BaseDialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.view.APPAplication;
import com.wanq.create.player.R;

public class CreateValueChangeDialog extends BaseDialog {
    private Context context;
    /**
     * The available amount, shown in the title and used as the upper limit for an entry.
     */
    private double createValue;
    TextView titleTv;
    EditText createValueEt;
    Button cancelBtn;
    Button okBtn;
    private OkClickListener okClickListener;

    public CreateValueChangeDialog(@NonNull Context context, double value) {
        super(context);
        this.context = context;
        this.createValue = value;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.create_value_change_dialog;
    }

    @Override
    protected void initContentView(View view) {
        // The width is four fifths of the screen width and the height two thirds of the screen
        // height, using integer division; a screen 1080 wide gives 864.
        setWindowLayout(view, true, Gravity.CENTER,true, DensityUtils.getScreenWidth(APPAplication.getAppContext()) * 4 / 5,
                false, DensityUtils.getScreenHeight(APPAplication.getAppContext()) * 2 / 3);
        ButterKnife.bind(this,view);
        setBackCancelable(true);
        setTouchCancelable(true);
        // %s prints the double the way Java renders it, so an amount of 250 shows as 250.0.
        titleTv.setText(String.format("请输入需要兑换的创造值（%s）",createValue));
    }

    public  void onClicked(View view){
        switch (view.getId()){
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.ok_btn:
                // The checks run in order: empty, not a number, below 100, above the available
                // amount; the first failure shows a toast and returns. With 250 available, "300"
                // is rejected with the current value 250.0, "99" is rejected as below the minimum
                // and "150" passes.
                String text=createValueEt.getText().toString().trim();
                if (StringUtil.isEmpty(text)){
                    Toast.makeText(context,"创造值不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                double value;
                try {
                    value=Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    Toast.makeText(context,"请输入有效的创造值",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (value<100){
                    Toast.makeText(context,"创造值最低100",Toast.LENGTH_LONG).show();
                    return;
                }
                if (createValue<value){
                    Toast.makeText(context,"当前创造值"+createValue,Toast.LENGTH_LONG).show();
                    return;
                }
                if (okClickListener!=null){
                    // The listener receives the text as entered, not the parsed number, and the
                    // dialog is not dismissed here; with no listener set, confirming does nothing.
                    okClickListener.onConfirm(text);
                }
                break;
        }
    }

    public void setOnOkClickListener(OkClickListener okClickListener){
        this.okClickListener=okClickListener;
    }
    public interface OkClickListener{
        void onConfirm(String value);
    }
}
