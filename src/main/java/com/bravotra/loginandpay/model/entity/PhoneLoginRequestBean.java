/*
 * Phone login request body holding the mobile number, SMS code, voice value, image code and
 * showvip value, all fixed at construction.
 */
package com.bravotra.loginandpay.model.entity;

public class PhoneLoginRequestBean extends RequestBean {

    private String mobile;
    private String smscode;
    private int voice;
    private String imgcode;
    private int showvip;

    public PhoneLoginRequestBean(String mobile, String smscode, int voice, String imgcode, int showvip) {
        this.mobile = mobile;
        this.smscode = smscode;
        this.voice = voice;
        this.imgcode = imgcode;
        this.showvip = showvip;
    }
}
