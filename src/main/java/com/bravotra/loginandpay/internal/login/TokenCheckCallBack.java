/*
 * Reports whether a token is valid, or an error code with a message.
 */
package com.bravotra.loginandpay.internal.login;

import com.bravotra.loginandpay.constants.ErrorCode;

public interface TokenCheckCallBack {
    void onSuccess(boolean isValid);

    void onError(ErrorCode error,String message);
}
