/*
 * Reports a login helper's result: the user on success, bind success (which does nothing by
 * default), bind failure with an emitter to answer, or an error.
 */
package com.bravotra.loginandpay.internal;

import androidx.annotation.NonNull;

import com.bravotra.loginandpay.constants.ErrorCode;
import com.bravotra.loginandpay.model.entity.UserInfo;

public interface HelperCallback {
    void onSuccess(@NonNull UserInfo userInfo);

    default void onBindSuccess(@NonNull UserInfo userInfo) {

    }

    void onBindFailed(@NonNull Emitter emitter);

    void onError(ErrorCode errorCode, String message);
}
