/*
 * Starts the third-party login screen for QQ with the one-key helper's original login reason,
 * closes the one-key auth page, then reports the click to the analytics tracker.
 */
package com.bravotra.loginandpay.core;

import android.view.View;

import com.bravotra.loginandpay.constants.LoginType;
import com.bravotra.loginandpay.ui.ThirdLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.jetbrains.annotations.NotNull;

class QqClickListener implements View.OnClickListener {
    final OneKeyViewDelegate delegate;

    QqClickListener(OneKeyViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(@NotNull View v) {
        ThirdLoginActivity.start(delegate.application, LoginType.QQ, delegate.helper.mOriginLoginReason);
        delegate.helper.mAuthHelper.quitLoginPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
