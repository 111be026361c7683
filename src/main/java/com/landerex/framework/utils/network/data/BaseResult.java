/*
 * The response envelope shared by server answers: a string code and message, read and set through
 * plain accessors, which DataResult extends with a payload.
 */
package com.landerex.framework.utils.network.data;

/**
 * The server's answer: code "200" is success; message says why not.
 */
public class BaseResult {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
