/*
 * Reports logout success, or an error code with a message.
 */
package com.bravotra.loginandpay.internal.login;

import com.bravotra.loginandpay.constants.ErrorCode;

public interface LogoutCallBack {
    void onSuccess();

    void onError(ErrorCode error,String message);
}
