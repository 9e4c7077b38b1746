// Stands in for the Sensors Analytics web-view hook: the page is loaded by the caller, nothing is tracked.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;

public class JSHookAop {

    public static void loadUrl(View webView, String url) {
    }
}
