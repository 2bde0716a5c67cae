/*
 * Generic reply envelope: code and msg carry the server's outcome and data carries the payload of
 * type T.
 */
package com.landeza.network.response;

/**
 * 服务器统一的返回格式
 */
public class BaseBean<T> {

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
