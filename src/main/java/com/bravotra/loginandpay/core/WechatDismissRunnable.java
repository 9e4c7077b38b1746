/*
 * A Runnable that calls ensureDismiss on the LoadingPop it was built with, so that a dismissal can
 * be posted or scheduled for later.
 */
package com.bravotra.loginandpay.core;

import com.bravotra.loginandpay.ui.LoadingPop;

class WechatDismissRunnable implements Runnable {
    final WechatClickListener clickListener;
    final LoadingPop loading;

    WechatDismissRunnable(WechatClickListener clickListener, LoadingPop loading) {
        this.clickListener = clickListener;
        this.loading = loading;
    }

    @Override
    public void run() {
        loading.ensureDismiss();
    }
}
