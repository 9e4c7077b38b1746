/*
 * Login response: the common envelope plus user info, which is null unless the response carries
 * it.
 */
package com.bravotra.loginandpay.model.entity;

public class LoginResp extends BaseResp {

    private UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
