/*
 * Reports the outcome of paying an order, with its order number and pay type.
 */
package com.bravotra.loginandpay.internal;

import com.bravotra.loginandpay.constants.PayType;

public interface PayVipCallback {
    void onSuccess(String orderNo, PayType payType);
    void onFail(String orderNo, PayType payType);
}
