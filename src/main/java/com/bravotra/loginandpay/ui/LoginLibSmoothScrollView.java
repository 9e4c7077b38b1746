/*
 * setScrollViewListener stores the listener, and onScrollChanged calls it after every scroll
 * change. Passing null stops the reports.
 */
package com.bravotra.loginandpay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll offsets to a ScrollViewListener.
 */
public class LoginLibSmoothScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public LoginLibSmoothScrollView(Context context) {
        super(context);
    }

    public LoginLibSmoothScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginLibSmoothScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first, so the view's own scroll handling is done before the listener hears of
        // the change.
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolls go unreported.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
