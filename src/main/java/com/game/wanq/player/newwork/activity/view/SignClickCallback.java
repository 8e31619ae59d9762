/*
 * Handles the server reply to a sign-in request made from NewSignInDialog and updates that
 * dialog's views directly through its fields. Both callbacks first close the shared LoadingDialog,
 * so the spinner closes whether the call succeeds or fails.
 */
package com.game.wanq.player.newwork.activity.view;

import android.widget.Toast;

import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.newwork.http.HttpException;
import com.game.wanq.player.newwork.http.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to a sign-in tap of the dialog: the loading dialog closes, the server's message shows,
 * and a sign-in that went through turns the dialog's button to "已签到".
 */
public class SignClickCallback implements Callback<ResponseModel<String>> {

    private final NewSignInDialog dialog;

    public SignClickCallback(NewSignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
        LoadingDialog.getInstance(dialog.context).dismiss();
        ResponseModel<String> model = response.body();
        // An HTTP error status or an empty body ends here without a message; only the loading
        // dialog has been closed.
        if (!response.isSuccessful() || model == null) {
            return;
        }
        Toast.makeText(dialog.context, model.getMsg(), Toast.LENGTH_SHORT).show();
        // Only result 0 switches the dialog to its signed-in look. Any other result shows the
        // server's message and leaves the button as it was.
        if (model.getResult() == 0) {
            dialog.signBtn.setSelected(true);
            dialog.signBtn.setText("已签到");
            dialog.signBgLL.setSelected(true);
            dialog.tipImg.setSelected(false);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<String>> call, Throwable throwable) {
        LoadingDialog.getInstance(dialog.context).dismiss();
        new HttpException().accept(throwable);
    }
}
