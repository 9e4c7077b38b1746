/*
 * Holds the single appid value that PayApi.getWeChatAppId maps its response into.
 */
package com.bravotra.loginandpay.model.entity.pay;

public class WeChatAppIdEntity {

    private String appid;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
