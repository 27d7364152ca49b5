package com.dorteria.zwyqzs.http;

/**
 * The body every request gets back: a code (200 on success), a message and the data.
 */
public class HttpData<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
