/*
 * Delivers fetched user info on success, or a failure with no details.
 */
package com.bravotra.loginandpay.internal.login;

import com.bravotra.loginandpay.model.entity.UserInfo;

public interface UserInfoCallBack {
    void onSuccess(UserInfo user);

    void onError();
}
