/*
 * Shows a full-screen transparent loading overlay with an optional message. Its dismissal is gated
 * by the closeable flag: dismiss() does nothing unless setCancelable(true) or ensureDismiss() has
 * opened the gate. A tap on the overlay closes it only when cancelable is set. Every tap is also
 * reported to SensorsDataAutoTrackHelper.
 */
package com.bravotra.loginandpay.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravotra.loginandpay.databinding.LoginlibPopupLoadingBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 加载Popup
 */

public class LoadingPop extends PopupWindow {

    private final LoginlibPopupLoadingBinding mBinding;
    private boolean cancelable = false;
    /**
     * Gates every dismiss() call, including the back-key dismissal that a focusable PopupWindow
     * performs itself.
     */
    private boolean closeable = false;

    public LoadingPop(Context context, String msg) {
        super(context);
        mBinding = LoginlibPopupLoadingBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setElevation(0);
        setOutsideTouchable(false);
        // A null or empty message leaves tvMessage with the visibility from the layout.
        if (!TextUtils.isEmpty(msg)) {
            mBinding.tvMessage.setVisibility(View.VISIBLE);
            mBinding.tvMessage.setText(msg);
        }
        // Focusable so the popup takes key and touch input, letting the overlay block the screen
        // below.
        setFocusable(true);
        mBinding.getRoot().setOnClickListener(v -> {
            if (cancelable) {
                dismiss();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Resolves a string resource id and delegates to the String constructor.
     */
    public LoadingPop(Context context, int msg) {
        this(context, context.getString(msg));
    }

    /**
     * Tap-to-close and programmatic dismiss() are switched on and off together.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        closeable = cancelable;
    }

    @Override
    public void dismiss() {
        if (closeable)
            super.dismiss();
    }

    /**
     * Forces the popup closed whatever cancelable is set to. closeable stays true afterwards, so
     * later dismiss() calls also go through.
     */
    public void ensureDismiss() {
        closeable = true;
        dismiss();
    }
}
