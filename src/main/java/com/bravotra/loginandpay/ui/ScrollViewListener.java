/*
 * Callback for scroll changes of a LoginLibSmoothScrollView, giving new and old offsets.
 */
package com.bravotra.loginandpay.ui;

public interface ScrollViewListener {
    void onScrollChanged(LoginLibSmoothScrollView scrollView, int x, int y, int oldx, int oldy);

}
