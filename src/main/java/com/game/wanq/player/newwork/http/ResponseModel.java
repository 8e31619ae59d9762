package com.game.wanq.player.newwork.http;

/**
 * The server's envelope: {"result": int, "msg": String, "datas": T}. A result of 0 means success.
 */
public class ResponseModel<T> {
    private int result;
    private String msg;
    private T datas;
    /**
     * Total count of a paged list, when the server sends one; null otherwise.
     */
    private Integer total;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getDatas() {
        return datas;
    }

    public Integer getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "ResponseModel{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", datas=" + datas +
                ", total=" + total +
                '}';
    }
}
