/*
 * Request body pairing a user token with an open ID, account type, nickname and head portrait. All
 * are fixed at construction, and nothing in this class reads them back.
 */
package com.bravotra.loginandpay.model.entity;

public class OpenIdBindRequestBean extends RequestBean {

    private String usertoken;
    private String openid;
    private int accounttype;
    private String nickname;
    private String headportrait;

    public OpenIdBindRequestBean(String usertoken, String openid, int accounttype, String nickname, String headportrait) {
        this.usertoken = usertoken;
        this.openid = openid;
        this.accounttype = accounttype;
        this.nickname = nickname;
        this.headportrait = headportrait;
    }
}
