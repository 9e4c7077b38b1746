/*
 * WeChat login request body carrying a code and a showvip value, both fixed at construction.
 */
package com.bravotra.loginandpay.model.entity;

public class WechatLoginRequestBean extends RequestBean {

    private String code;
    private int showvip;

    public WechatLoginRequestBean(String code, int showvip) {
        this.code = code;
        this.showvip = showvip;
    }
}
