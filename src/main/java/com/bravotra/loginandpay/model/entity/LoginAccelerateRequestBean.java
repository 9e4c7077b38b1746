/*
 * Request body with an access token and a showvip value. showvip is 0 unless it is set.
 */
package com.bravotra.loginandpay.model.entity;

public class LoginAccelerateRequestBean extends RequestBean {

    private String accesstoken;
    private int showvip;

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setShowvip(int showvip) {
        this.showvip = showvip;
    }
}
