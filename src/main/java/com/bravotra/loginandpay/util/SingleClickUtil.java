/*
 * Installs a click listener that forwards to the given one only when more than 500 ms have passed
 * since the last forwarded click. Every click, forwarded or not, is also reported to
 * SensorsDataAutoTrackHelper.
 */
package com.bravotra.loginandpay.util;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SingleClickUtil {

    public static void setSingleClickListener(View view, View.OnClickListener onClickListener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            {
                // Timing starts at creation, so a click within 500 ms of setup is ignored too.
                lastClickTime = System.currentTimeMillis();
            }

            @Override
            public void onClick(View view) {
                long time = System.currentTimeMillis();
                // lastClickTime advances only on forwarded clicks. Example: set up at 0, a click
                // at 600 is forwarded, clicks at 900 and 1050 are dropped, and a click at 1150 is
                // forwarded. Math.abs also lets a backward clock change pass once the gap exceeds
                // 500.
                if (Math.abs(time - lastClickTime) > 500) {
                    onClickListener.onClick(view);
                    lastClickTime = time;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
