package com.ixdator.vaccine.io.entity;

/**
 * Every server answer: code 200 is success, message explains any other code, data is the payload.
 */
public class HttpResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    /**
     * Checks the code only. Data is not looked at and may be null.
     */
    public boolean isSuccessful() {
        return code == 200;
    }
}
