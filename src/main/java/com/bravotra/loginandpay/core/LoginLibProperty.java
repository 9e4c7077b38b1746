/*
 * Holds the login library's configuration. LoginLibPropertyBuilder gathers the server address,
 * product info, agreement links, the enabled login methods and their keys. It also holds the
 * colours and drawables of the one-key and phone login pages. build wraps that builder in a
 * LoginLibProperty without copying it. LoginEntry.init and startLogin read the params field
 * directly, and both classes are Serializable, so any field added must be serializable too.
 */
package com.bravotra.loginandpay.core;

import android.graphics.Color;

import com.bravotra.loginandpay.R;

import java.io.Serializable;

public class LoginLibProperty implements Serializable {

    /**
     * The same object that build was called on, so setter calls made after build still show up
     * here.
     */
    LoginLibPropertyBuilder params;

    /**
     * Private, so a property can only come from LoginLibPropertyBuilder.build.
     */
    private LoginLibProperty(LoginLibPropertyBuilder builder) {
        this.params = builder;
    }

    /**
     * Exposes the builder itself, so callers can still change settings through its setters.
     */
    public LoginLibPropertyBuilder getParams() {
        return params;
    }


    /**
     * Defaults cover everything except the five constructor values; each setter returns this for
     * chaining, e.g. new LoginLibPropertyBuilder(url, info, terms, policy,
     * test).enablePhoneLogin().build().
     */
    public static class LoginLibPropertyBuilder implements Serializable {

        /**
         * Handed to RetrofitManager.setBaseUrl by LoginEntry.init.
         */
        String baseUrl;
        /**
         * Returned by LoginEntry.getProductInfo.
         */
        String productInfo;
        /**
         * 用户协议链接地址
         */
        String userAgreementUrl;
        /**
         * 隐私政策链接地址
         */
        String privacyUrl;
        //测试专用
        String testPhoneNum = "";
        /**
         * app名称
         */
        String appName = "loginLib";
        /**
         * 是否开启debug模式
         */
        boolean isDebug;

        //是否开启一键登录功能
        boolean enableOneKey;
        /**
         * 一键登录token
         */
        String oneKeyToken;

        /**
         * 微信账号appkey
         */
        String wechatAppKey;

        /**
         * QQ账号appId
         */
        String qqAppId;

        //是否开启微信登录功能
        boolean enableWechat;
        //是否开启QQ登录功能
        boolean enableQQ;
        //是否开启手机号登录功能
        boolean enablePhoneLogin;

        /**
         * False by default, so setIsEditLoginDialog(true) is needed to get the editable phone
         * view.
         */
        boolean editLoginDialog;

        /**
         * 一键登录界面 顶部区域颜色
         */
        int oneKeyLoginTopColor = Color.WHITE;

        /**
         * 一键登录界面与手机号登录共用，背景色资源
         */
        int pageBgResId = R.drawable.loginlib_shape_white_bg;

        /**
         * 返回按钮资源Id  与手机号登录共用
         */
        int backResId = com.bravotra.loginandpay.R.drawable.loginlib_ic_back_black;

        /**
         * 应用logo资源Id  与手机号登录共用
         */
        int logoResId = com.bravotra.loginandpay.R.drawable.loginlib_ic_launcher;

        /**
         * 登录按钮资源  与手机号登录共用
         */
        int loginButtonResId = R.drawable.loginlib_select_bg_phone_login;

        /**
         * 勾选框 选中状态
         */
        int checkBoxResId = R.drawable.loginlib_selector_check_box_button;

        /**
         * dialog背景
         */
        int dialogResId = R.drawable.loginlib_shape_round_dialog_background;

        /**
         * 隐私文本色，与手机号登录共用
         */
        int privacyTextColor = Color.TRANSPARENT;

        /**
         * 隐私文本点击色，与手机号登录共用
         */
        int privacyClickTextColor = 0xFFF14A4A;

        /**
         * 手机号文本颜色(一键登录页)
         */
        int phoneNumTextColor = 0xFF333333;

        /**
         * 运营商文本颜色(一键登录页)
         */
        int loginuseTpisColor = 0xFF999999;
        /**
         * 一键登录和手机号登录页面的
         * 登录按钮的颜色
         */
        int loginButtonTextColor = 0xFFFFFFFF;

        /**
         * 获取设备id字符串,也可以自己定义
         * 业务里使用唯一标识
         */
        String deviceId = "";

        /**
         * （必须）设置基础url
         *
         * @param baseUrl 基础地址
         * @param productInfo 产品信息
         * @param userAgreementUrl 用户协议链接
         * @param policyUrl 隐私政策链接
         * @param testPhoneNum 内测账号手机号
         */
        public LoginLibPropertyBuilder(String baseUrl, String productInfo, String userAgreementUrl, String policyUrl, String testPhoneNum) {
            // Stores all five values as given, with no null or format check; policyUrl goes into
            // privacyUrl, and testPhoneNum replaces the field's initial value.
            this.baseUrl = baseUrl;
            this.productInfo = productInfo;
            this.userAgreementUrl = userAgreementUrl;
            this.privacyUrl = policyUrl;
            this.testPhoneNum = testPhoneNum;
        }

        /**
         * 设置应用程序名称
         *
         * @param appName 应用程序名称
         */
        public LoginLibPropertyBuilder setAppName(String appName) {
            // LoginEntry.init saves this under LoginLibSP.appName_key; the value stays loginLib
            // unless this is called.
            this.appName = appName;
            return this;
        }

        /**
         * 设置是否开启调试模式
         *
         * @param isDebug 是否开始调试模式
         */
        public LoginLibPropertyBuilder setIsDebug(boolean isDebug) {
            // Passed to RetrofitManager.setDebug only during init, so changes made after init do
            // not reach RetrofitManager.
            this.isDebug = isDebug;
            return this;
        }

        /**
         * 启用一键登录
         *
         * @param oneKeyToken 一键登录token
         */
        public LoginLibPropertyBuilder enableOneKeyLogin(String oneKeyToken) {
            // Sets the flag and the token together; init throws unless this or enablePhoneLogin
            // has been called.
            this.enableOneKey = true;
            this.oneKeyToken = oneKeyToken;
            return this;
        }

        /**
         * 启用qq登录
         *
         * @param appid qq账号 appid
         */
        public LoginLibPropertyBuilder enableQQLogin(String appid) {
            // init builds QQLoginHelper from this appid only when the flag set here is on.
            this.enableQQ = true;
            this.qqAppId = appid;
            return this;
        }

        /**
         * 启用微信登录
         *
         * @param wechatAppKey 微信账号 appkey
         */
        public LoginLibPropertyBuilder enableWechatLogin(String wechatAppKey) {
            // Without this call, init builds no WechatHelper, and BaseWXEntryActivity, which gets
            // the WeChat API through that helper, cannot work.
            this.enableWechat = true;
            this.wechatAppKey = wechatAppKey;
            return this;
        }

        /**
         * 启用手机登录
         */
        public LoginLibPropertyBuilder enablePhoneLogin() {
            // Counts toward init's rule that phone login or one-key login be enabled.
            this.enablePhoneLogin = true;
            return this;
        }

        /**
         * 是否编辑手机号登录
         *
         * @param isShow true展示编辑手机号，false直接展示验证码
         */
        public LoginLibPropertyBuilder setIsEditLoginDialog(boolean isShow) {
            this.editLoginDialog = isShow;
            return this;
        }

        /**
         * 设置一键登录界面 顶部区域颜色
         *
         * @param oneKeyLoginTopColor 一键登录顶部区域颜色
         */
        public LoginLibPropertyBuilder setOneKeyLoginTopColor(int oneKeyLoginTopColor) {
            // Takes a packed ARGB colour int, the same form as the Color.WHITE default.
            this.oneKeyLoginTopColor = oneKeyLoginTopColor;
            return this;
        }

        /**
         * 设置一键登录界面背景资源
         *
         * @param pageBgResId 页面背景资源id
         */
        public LoginLibPropertyBuilder setPageBgResId(int pageBgResId) {
            // Expects a drawable resource id, not a colour; the value is stored as given.
            this.pageBgResId = pageBgResId;
            return this;
        }

        /**
         * 设置一键登录界面返回按钮资源
         *
         * @param backResId 返回按钮背景资源id
         */
        public LoginLibPropertyBuilder setBackResId(int backResId) {
            // A drawable id that replaces the default loginlib_ic_back_black.
            this.backResId = backResId;
            return this;
        }

        /**
         * 设置一键登录界面顶部logo资源
         *
         * @param logoResId logo背景资源id
         */

        public LoginLibPropertyBuilder setLogo(int logoResId) {
            // A drawable id that replaces the default loginlib_ic_launcher.
            this.logoResId = logoResId;
            return this;
        }

        /**
         * 设置一键登录按钮背景色资源
         *
         * @param loginButtonBgId 登录按钮背景资源id
         */
        public LoginLibPropertyBuilder setLoginButtonResId(int loginButtonBgId) {
            // A drawable id that replaces the default loginlib_select_bg_phone_login.
            this.loginButtonResId = loginButtonBgId;
            return this;
        }

        /**
         * 设置登录按钮字体颜色
         *
         * @param loginButtonTextColor 登录按钮字体颜色
         */
        public LoginLibPropertyBuilder setLoginButtonTextColor(int loginButtonTextColor) {
            // An ARGB colour int, not a resource id.
            this.loginButtonTextColor = loginButtonTextColor;
            return this;
        }

        /**
         * 设置勾选框按钮资源
         *
         * @param checkBoxResId 勾选框样式资源id
         */

        public LoginLibPropertyBuilder setCheckBoxResId(int checkBoxResId) {
            // A drawable id that replaces the default loginlib_selector_check_box_button.
            this.checkBoxResId = checkBoxResId;
            return this;
        }

        /**
         * 设置dialog背景资源
         *
         * @param dialogResId dialog背景资源id
         */

        public LoginLibPropertyBuilder setDialogResId(int dialogResId) {
            // A drawable id that replaces the default loginlib_shape_round_dialog_background.
            this.dialogResId = dialogResId;
            return this;
        }

        public int getCheckBoxResId() {
            return checkBoxResId;
        }

        /**
         * 设置手机号文本颜色
         *
         * @param phoneNumTextColor 手机号文本颜色
         */
        public LoginLibPropertyBuilder setPhoneNumTextColor(int phoneNumTextColor) {
            // An ARGB colour int, not a resource id.
            this.phoneNumTextColor = phoneNumTextColor;
            return this;
        }

        /**
         * 设置运营商文本颜色
         *
         * @param loginuseTpisColor 运营商文本颜色
         */
        public LoginLibPropertyBuilder setLoginUseTpisColor(int loginuseTpisColor) {
            this.loginuseTpisColor = loginuseTpisColor;
            return this;
        }

        /**
         * 设置隐私协议文本颜色
         *
         * @param privacyTextColor 隐私协议文本颜色
         */
        public LoginLibPropertyBuilder setPrivacyTextColor(int privacyTextColor) {
            // Replaces the Color.TRANSPARENT default with an ARGB colour int.
            this.privacyTextColor = privacyTextColor;
            return this;
        }

        /**
         * 设置隐私协议文点击颜色
         *
         * @param privacyClickTextColor 隐私协议点击颜色
         */
        public LoginLibPropertyBuilder setPrivacyClickTextColor(int privacyClickTextColor) {
            this.privacyClickTextColor = privacyClickTextColor;
            return this;
        }

        /**
         * 设置设备id
         *
         * @param deviceId 设备id
         */
        public LoginLibPropertyBuilder setDeviceId(String deviceId) {
            // Stored for getDeviceId; LoginEntry.init initialises DeviceIdUtil without reading
            // this value.
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Each call returns a new LoginLibProperty around this same builder, so every result
         * shares the same settings.
         */
        public LoginLibProperty build() {
            return new LoginLibProperty(this);
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getProductInfo() {
            return productInfo;
        }

        public String getUserAgreementUrl() {
            return userAgreementUrl;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        /**
         * Always returns the constructor's argument, because the constructor overwrites the
         * field's initial value.
         */
        public String getTestPhoneNum() {
            return testPhoneNum;
        }

        /**
         * Returns loginLib unless setAppName was called.
         */
        public String getAppName() {
            return appName;
        }

        public boolean isDebug() {
            return isDebug;
        }

        public int getOneKeyLoginTopColor() {
            return oneKeyLoginTopColor;
        }

        public int getPageBgResId() {
            return pageBgResId;
        }

        public int getLogoResId() {
            return logoResId;
        }

        public int getBackResId() {
            return backResId;
        }

        public int getLoginButtonResId() {
            return loginButtonResId;
        }

        public int getDialogResId() {
            return dialogResId;
        }

        public int getPrivacyTextColor() {
            return privacyTextColor;
        }

        public int getPrivacyClickTextColor() {
            return privacyClickTextColor;
        }

        public int getPhoneNumTextColor() {
            return phoneNumTextColor;
        }

        public int getLoginuseTpisColor() {
            return loginuseTpisColor;
        }

        public int getLoginButtonTextColor() {
            return loginButtonTextColor;
        }

        /**
         * Read by init's enablement check and again on each startLogin.
         */
        public boolean isEnableOneKey() {
            return enableOneKey;
        }

        /**
         * Null unless enableOneKeyLogin was called.
         */
        public String getOneKeyToken() {
            return oneKeyToken;
        }

        /**
         * Checked once by init, so turning it on later does not build a WechatHelper.
         */
        public boolean isEnableWechat() {
            return enableWechat;
        }

        /**
         * Checked once by init, so turning it on later does not build a QQLoginHelper.
         */
        public boolean isEnableQQ() {
            return enableQQ;
        }

        /**
         * Read by init only in its check together with one-key login.
         */
        public boolean isEnablePhoneLogin() {
            return enablePhoneLogin;
        }

        /**
         * False unless setIsEditLoginDialog(true) was called.
         */
        public boolean isEditLoginDialog() {
            return editLoginDialog;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }


}
