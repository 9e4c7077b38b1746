/*
 * Receives an AbBean result on success, or a failure with no details.
 */
package com.bravotra.loginandpay.internal;

import com.bravotra.loginandpay.model.entity.pay.AbBean;

public interface AbCallback {
    void success(AbBean bean);
    void fail();
}
