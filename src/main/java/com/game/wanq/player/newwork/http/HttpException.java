/*
 * RxJava error consumer that turns a failed request into a toast: unknown host, socket timeout and
 * connection errors each get a fixed network message, a Retrofit HTTP error shows its own message,
 * and anything else asks the user to retry.
 */
package com.game.wanq.player.newwork.http;


import com.dou361.dialogui.DialogUIUtils;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class HttpException implements Consumer<Throwable> {
    public static HttpException getInstance() {
        return new HttpException();
    }
    @Override
    public void accept(Throwable throwable) {
        DialogUIUtils.showToast(throwable instanceof UnknownHostException? "网络异常" :
                throwable instanceof SocketTimeoutException?"网络连接超时":
                        throwable instanceof ConnectException?"网络连接异常":
                                throwable instanceof retrofit2.HttpException?throwable.getMessage():"请重试");
    }
}
