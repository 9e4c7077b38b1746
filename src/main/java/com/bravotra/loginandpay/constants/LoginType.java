package com.bravotra.loginandpay.constants;

/**
 * 登录方式
 */
public enum LoginType {
    /**
     * 未登录
     */
    NONE,
    /**
     * 虚拟身份登录
     */
    VIRTUAL,

    /**
     * 手机号登录
     */
    PHONE,

    /**
     * 微信登录
     */
    WECHAT,

    /**
     * QQ登录
     */
    QQ,

    /**
     * 一键登录
     */
    ONE_KEY
}
