/*
 * Builds a new Retrofit instance on every call, using Gson to convert bodies and a fresh client
 * from OKHttpHelper that shares its disk response cache.
 */
package com.game.wanq.player.newwork.http;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    public static Retrofit getRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .client(OKHttpHelper.getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
