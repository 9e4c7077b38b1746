/*
 * Selects whether startLogin signs in or binds a guest account.
 */
package com.bravotra.loginandpay.constants;

public enum LoginReason {
    /**
     * 登录授权：登录和注册
     */
    LOGIN,

    /**
     * 绑定手机号：将游客账号绑定手机号
     */
    BIND
}
