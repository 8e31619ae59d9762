/*
 * Handles the reply to the partner save of AddPartnerActivity. Any reply that reaches onSuccess
 * shows its message as a toast, whatever its result code. A failure that carries a throwable goes
 * to HttpException.
 */
package com.game.wanq.player.newwork.activity;

import android.widget.Toast;

import com.game.wanq.player.newwork.http.HttpException;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;

import retrofit2.Call;

/**
 * Reply to saving the partner form: the server's message is shown on the activity.
 */
public class UpdatePartnerCallback extends ICallback<String> {

    private final AddPartnerActivity activity;

    public UpdatePartnerCallback(AddPartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(int result, String msg, String datas) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onFail(Call<ResponseModel<String>> call, Throwable throwable) {
        // A null throwable is skipped, so that failure shows nothing.
        if (throwable != null) new HttpException().accept(throwable);
    }
}
