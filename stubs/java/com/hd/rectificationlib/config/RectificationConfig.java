// Stands in for com.hd.rectificationlib (a compliance library): the signed-in user's account page.
package com.hd.rectificationlib.config;

import android.app.Activity;
import android.app.AlertDialog;

public class RectificationConfig {

    public enum LoginType { WE_CHAT, PHONE_NUMBER }

    private final Activity activity;
    private LoginType loginType = LoginType.PHONE_NUMBER;
    private String userName;

    private RectificationConfig(Activity activity) {
        this.activity = activity;
    }

    public static RectificationConfig from(Activity activity) {
        return new RectificationConfig(activity);
    }

    public RectificationConfig setLoginType(LoginType loginType) {
        this.loginType = loginType;
        return this;
    }

    public RectificationConfig setUrlHttpBase(String urlHttpBase) {
        // the page is local here, so no server address is needed
        return this;
    }

    public RectificationConfig setParam(String deviceId, String appKey, String userToken, String userName) {
        this.userName = userName;
        return this;
    }

    // Shows the account the page was set up with and how it signed in.
    public void start() {
        new AlertDialog.Builder(activity)
                .setTitle("个人信息")
                .setMessage("账号：" + userName + "\n登录方式：" + (loginType == LoginType.WE_CHAT ? "微信" : "手机号"))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
