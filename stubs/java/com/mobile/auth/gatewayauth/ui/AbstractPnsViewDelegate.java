// Stands in for the Aliyun number auth SDK (com.mobile.auth.gatewayauth, vendor-supplied): fills the app's own part of the auth page.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
