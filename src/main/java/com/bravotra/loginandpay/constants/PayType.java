/*
 * Distinguishes the two payment channels, WX and ZFB.
 */
package com.bravotra.loginandpay.constants;

public enum PayType {
    /**
     * 微信支付
     */
    WX,
    /**
     * 支付宝支付
     */
    ZFB
}
