/*
 * Shows a progress indicator with a message and hides it again.
 */
package com.bravotra.loginandpay.internal;

public interface IProgressView {
    void showProgress(String msg);

    void hideProgress();
}
