package com.bravotra.loginandpay.constants;

/**
 * 会员类型
 */
public enum VipType {
    /**
     * 非会员
     */
    NONE,
    /**
     * 有期限的会员
     */
    TERM,
    /**
     * 终身会员
     */
    FOREVER
}
