package com.game.wanq.player.newwork.media.cache;

import android.support.annotation.NonNull;

import io.reactivex.e_2;
import io.reactivex.f_2;
import io.reactivex.g_2;
import io.reactivex.i;

public class AsyncTaskRunner {

    public interface Callback2<T> {
        T doInBackground() throws Throwable;

        void onSuccess(T result);

        void onError2(Throwable t);
    }


    /**
     * Runs doInBackground and hands its result to onSuccess, or any thrown error to onError2.
     */
    public static <T> void run(Callback2<T> callback) {
        e_2.a(new g_2<T>() {
            @Override
            public void a(@NonNull f_2<T> emitter) {
                try {
                    T ret = callback.doInBackground();
                    // A null result reaches onError2 as a NullPointerException, so onSuccess never
                    // receives null.
                    if (ret != null) {
                        emitter.onNext(ret);
                    } else {
                        emitter.onError(new NullPointerException("on doInBackground result not null"));
                    }
                } catch (Throwable t) {
                    emitter.onError(t);
                }
            }
        }).b(io.reactivex.g.a_2.a()).
                a(io.reactivex.android.b.a_2.a()).
                a(new i<T>() {
                    @Override
                    public void onNext(@NonNull T t) {
                        callback.onSuccess(t);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        callback.onError2(e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    // The subscription handle is not kept, so a started run cannot be cancelled
                    // from here.
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.a.b_2 disposable) {
                    }
                });
    }
}
