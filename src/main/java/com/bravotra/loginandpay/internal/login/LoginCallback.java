/*
 * Receives a login result: the user on success, the login type after a bind (ignored by default),
 * or an error code and message.
 */
package com.bravotra.loginandpay.internal.login;

import androidx.annotation.NonNull;

import com.bravotra.loginandpay.constants.ErrorCode;
import com.bravotra.loginandpay.constants.LoginType;
import com.bravotra.loginandpay.model.entity.UserInfo;

public interface LoginCallback {

    void onSuccess(@NonNull UserInfo userInfo);

    default void onBindSuccess(@NonNull LoginType loginType) {
    }

    void onError(ErrorCode errorCode, String message);
}
