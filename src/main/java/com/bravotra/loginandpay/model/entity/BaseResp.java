package com.bravotra.loginandpay.model.entity;

/**
 * Common response envelope: code 10000 means success; message carries the text or the payload
 * string (e.g. the captcha image).
 */
public class BaseResp {

    public static final int SUCCESS_CODE = 10000;

    private int code;
    private String msg;
    private String message;

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
