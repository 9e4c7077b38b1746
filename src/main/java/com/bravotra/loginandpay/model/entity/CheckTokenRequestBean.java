/*
 * Request body carrying just the user token, fixed at construction.
 */
package com.bravotra.loginandpay.model.entity;

public class CheckTokenRequestBean extends RequestBean {

    private String usertoken;

    public CheckTokenRequestBean(String usertoken) {
        this.usertoken = usertoken;
    }
}
