/*
 * SMS request body carrying the mobile number, type, voice value and image code, all fixed at
 * construction.
 */
package com.bravotra.loginandpay.model.entity;

public class SmsRequestBean extends RequestBean {

    private String mobile;
    private String type;
    private int voice;
    private String imgcode;

    public SmsRequestBean(String mobile, String type, int voice, String imgcode) {
        this.mobile = mobile;
        this.type = type;
        this.voice = voice;
        this.imgcode = imgcode;
    }
}
