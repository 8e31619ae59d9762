package com.game.wanq.player.newwork.http;

import android.util.Log;

import com.game.wanq.player.view.APPAplication;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OKHttpHelper {
    private static Cache sCache;

    private static synchronized Cache getCache() {
        if (sCache == null) {
            sCache = new Cache(new File(APPAplication.getAppContext().getCacheDir(), "responses"), 10*1024*1024);
        }
        return sCache;
    }
    /**
     * Each call builds a new client. All clients share the "responses" directory under the app
     * cache dir, capped at 10*1024*1024 = 10485760 bytes. APPAplication must have been created
     * before the first call.
     */
    public static OkHttpClient getHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient mOkHttpClient = builder.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(new HttpLoggingInterceptor())
                //设置缓存
                .cache(getCache())
                .build();

        return mOkHttpClient;
    }
    /**
     * It is added as a network interceptor, so it logs only requests that reach the network, not
     * cache hits.
     */
    private static class HttpLoggingInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Log.i("6188", "intercept: = "+ chain.call().request().url());
            return chain.proceed(chain.request());
        }
    }
}
