/*
 * Request body whose only field, devicetype, stays null until it is set.
 */
package com.bravotra.loginandpay.model.entity;

public class VirtualRegisterRequestBean extends RequestBean {

    private String devicetype;

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }
}
