/*
 * Request body carrying an access token and a user token. Both stay null unless their setters are
 * called.
 */
package com.bravotra.loginandpay.model.entity;

public class BindAccelerateRequestBean extends RequestBean {

    private String accesstoken;
    private String usertoken;

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }
}
