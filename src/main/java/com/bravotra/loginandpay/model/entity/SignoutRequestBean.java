/*
 * Request body with an account and a user token, each null until its setter runs.
 */
package com.bravotra.loginandpay.model.entity;

public class SignoutRequestBean extends RequestBean {

    private String account;
    private String usertoken;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }
}
