/*
 * Runs one blocking job on an RxJava I/O thread and hands its outcome back on the Android main
 * thread through the same callback. A returned value goes to onSuccess, while a thrown Throwable
 * or a null result goes to onError2. The Disposable from onSubscribe is discarded, so nothing here
 * can cancel a job once it has started.
 */
package com.game.wanq.player.newwork.media.cache;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AsyncTaskRunner {

    /**
     * doInBackground runs off the main thread; onSuccess and onError2 are delivered on the main
     * thread.
     */
    public interface Callback2<T> {
        T doInBackground() throws Throwable;

        void onSuccess(T result);

        void onError2(Throwable t);
    }


    public static <T> void run(Callback2<T> callback) {
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) {
                try {
                    T ret = callback.doInBackground();
                    // RxJava 2 rejects null items in onNext, so a null result is reported as an
                    // error instead.
                    if (ret != null) {
                        emitter.onNext(ret);
                    } else {
                        emitter.onError(new NullPointerException("on doInBackground result not null"));
                    }
                } catch (Throwable t) {
                    emitter.onError(t);
                }
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<T>() {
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

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }
                });
    }
}
