/*
 * Adapts Retrofit's Callback to ResponseModel replies. A non-null body is unpacked into result
 * code, message and data for onSuccess, while a null body or a transport failure goes to onFail.
 */
package com.game.wanq.player.newwork.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ICallback<T> implements Callback<ResponseModel<T>> {
    @Override
    public void onResponse(Call<ResponseModel<T>> call, Response<ResponseModel<T>> response) {
        try {
            // Cancelled calls and unsuccessful HTTP responses are ignored
            if (!call.isCanceled() && response.isSuccessful()) {
                ResponseModel<T> model = response.body();
                if (model != null) {
                    T datas = model.getDatas();
                    onSuccess(model.getResult(), model.getMsg(), datas);
                } else {
                    // A null throwable tells onFail that the reply was empty rather than a network
                    // error.
                    onFail(call, null);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown by onSuccess end up here and do not reach Retrofit.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<T>> call, Throwable e) {
        onFail(call, e);
    }

    protected abstract void onFail(Call<ResponseModel<T>> call, Throwable throwable);

    protected abstract void onSuccess(int result, String msg, T datas);
}
