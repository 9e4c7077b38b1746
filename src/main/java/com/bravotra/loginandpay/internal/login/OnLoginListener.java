package com.bravotra.loginandpay.internal.login;

import com.bravotra.loginandpay.constants.LoginType;

/**
 * Result of a login started through the app's facade.
 */
public interface OnLoginListener {

    void onLoginResult(LoginType type, boolean isSuccess);

    default void onCancel(LoginType type) {
    }
}
