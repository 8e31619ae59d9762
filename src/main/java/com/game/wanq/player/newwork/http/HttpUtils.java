package com.game.wanq.player.newwork.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds the one ApiServices built on RetrofitHelper's Retrofit (base http://api.example/, Gson),
 * with an RxJava2 call adapter added for the methods that return an Observable, and the executor
 * on which callers run their request tasks.
 */
public class HttpUtils {
    private static HttpUtils instance;

    private final ApiServices apiServices;
    private final ExecutorService executor;

    private HttpUtils() {
        apiServices = RetrofitHelper.getRetrofit().newBuilder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServices.class);
        executor = Executors.newCachedThreadPool();
    }

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public ApiServices getHttp() {
        return apiServices;
    }

    /**
     * Runs the task on a background thread of this helper's pool.
     */
    public void excuteTask(Runnable task) {
        executor.execute(task);
    }
}
