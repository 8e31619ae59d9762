/*
 * Keeps the AddPartnerActivity that made the request and binds the record through its static
 * bindPartner only when the result is 0, data is present and the activity is not finishing.
 */
package com.game.wanq.player.newwork.activity;

import com.game.wanq.player.newwork.bean.AppPartnerBean;
import com.game.wanq.player.newwork.http.HttpException;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;

import retrofit2.Call;

/**
 * Reply to loading the user's partner record: a record found fills the activity's form.
 */
public class LoadPartnerCallback extends ICallback<AppPartnerBean> {

    private final AddPartnerActivity activity;

    public LoadPartnerCallback(AddPartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(int result, String msg, AppPartnerBean datas) {
        if (result == 0 && datas != null && !activity.isFinishing()) {
            AddPartnerActivity.bindPartner(activity, datas);
        }
    }

    @Override
    protected void onFail(Call<ResponseModel<AppPartnerBean>> call, Throwable throwable) {
        // Errors go to a new HttpException, and a null throwable is skipped.
        if (throwable != null) new HttpException().accept(throwable);
    }
}
