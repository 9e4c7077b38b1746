/*
 * Hands over a sign-info string so the implementer can pay the order.
 */
package com.bravotra.loginandpay.internal;

public interface OrderVipCallback {
    void payOrder(String signInfo);
}
