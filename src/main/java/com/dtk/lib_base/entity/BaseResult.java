package com.dtk.lib_base.entity;

/**
 * Envelope of every API answer: status 0 (or code 0) is success and data holds the payload.
 */
public class BaseResult<T> {

    private int status;
    /**
     * Some answers report success in code rather than status, so callers check both.
     */
    private int code;
    private String msg;
    /**
     * Meaningful only when status or code says success.
     */
    private T data;

    public int getStatus() {
        return status;
    }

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
