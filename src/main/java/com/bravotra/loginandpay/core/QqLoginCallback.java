/*
 * Handles a QQ login result for the one-key page. On success it dismisses the loading popup,
 * closes the auth page and forwards the user to the LoginCallback if one is present. A QQ auth
 * timeout only makes the loading popup cancelable and is not forwarded; every other error is
 * passed on.
 */
package com.bravotra.loginandpay.core;

import android.view.Gravity;

import androidx.annotation.NonNull;

import com.bravotra.loginandpay.constants.ErrorCode;
import com.bravotra.loginandpay.internal.Emitter;
import com.bravotra.loginandpay.internal.HelperCallback;
import com.bravotra.loginandpay.internal.login.LoginCallback;
import com.bravotra.loginandpay.model.entity.UserInfo;
import com.bravotra.loginandpay.ui.BindFailedPopup;
import com.bravotra.loginandpay.ui.LoadingPop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class QqLoginCallback implements HelperCallback {
    final QqClickListener clickListener;
    final LoadingPop loading;
    final LoginCallback callback;

    QqLoginCallback(QqClickListener clickListener, LoadingPop loading, LoginCallback callback) {
        this.clickListener = clickListener;
        this.loading = loading;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull UserInfo userInfo) {
        loading.ensureDismiss();
        //当一键登录窗口打开的时候才能关闭
        clickListener.delegate.helper.mAuthHelper.quitLoginPage();
        if (callback != null) {
            callback.onSuccess(userInfo);
        }
    }

    @Override
    public void onError(@NonNull ErrorCode errorCode, @NonNull String errorMsg) {
        loading.ensureDismiss();
        if (errorCode == ErrorCode.QQ_AUTH_TIMEOUT) {
            loading.setCancelable(true);
        } else {
            loading.ensureDismiss();
            if (callback != null) {
                callback.onError(errorCode, errorMsg);
            }
        }
    }

    @Override
    public void onBindFailed(@NonNull Emitter emitter) {
        loading.ensureDismiss();
        BindFailedPopup popup = new BindFailedPopup(clickListener.delegate.application, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                emitter.emit(true);
                clickListener.delegate.helper.mAuthHelper.quitLoginPage();
                return null;
            }
        });
        popup.showAtLocation(clickListener.delegate.helper.binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
    }
}
