/*
 * Request body pairing a user token with a mobile number, SMS code, image code and account type,
 * all fixed at construction.
 */
package com.bravotra.loginandpay.model.entity;

public class PhoneBindRequestBean extends RequestBean {

    private String usertoken;
    private String mobile;
    private String smscode;
    private String imgcode;
    private int accounttype;

    public PhoneBindRequestBean(String usertoken, String mobile, String smscode, String imgcode, int accounttype) {
        this.usertoken = usertoken;
        this.mobile = mobile;
        this.smscode = smscode;
        this.imgcode = imgcode;
        this.accounttype = accounttype;
    }
}
