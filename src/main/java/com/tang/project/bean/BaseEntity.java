/*
 * Holds the code, message and payload of one server answer. isSuccess accepts code 200 alone,
 * MyUtils.isResponseInvalid singles out 401, and MyCommonUtils keeps a user only when isSuccess
 * holds.
 */
package com.tang.project.bean;

/**
 * Envelope of every answer of the app's server: {"code":200,"msg":"ok","data":...}.
 */
public class BaseEntity<T> {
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

    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    public String toString() {
        return "BaseEntity{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
