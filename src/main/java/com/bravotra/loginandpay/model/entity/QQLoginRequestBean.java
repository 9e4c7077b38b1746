/*
 * QQ login request body carrying the open ID, nickname, head portrait and showvip value, all fixed
 * at construction.
 */
package com.bravotra.loginandpay.model.entity;

public class QQLoginRequestBean extends RequestBean {

    private String openid;
    private String nickname;
    private String headportrait;
    private int showvip;

    public QQLoginRequestBean(String openid, String nickname, String headportrait, int showvip) {
        this.openid = openid;
        this.nickname = nickname;
        this.headportrait = headportrait;
        this.showvip = showvip;
    }
}
