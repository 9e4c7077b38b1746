/*
 * Lazily creates one shared holder that caches the device's ANDROID_ID from secure settings. Call
 * init with a Context first, because getAndroidId returns null until then.
 */
package com.bravotra.loginandpay.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceIdUtil {
    private String androidId;
    private static DeviceIdUtil deviceIdUtil;

    private DeviceIdUtil() {

    }

    public static DeviceIdUtil getInstance() {
        if (deviceIdUtil == null) {
            synchronized (DeviceIdUtil.class) {
                // The second null check stops two threads that both saw null from each creating an
                // instance.
                if (deviceIdUtil == null) {
                    deviceIdUtil = new DeviceIdUtil();
                }
            }
        }
        return deviceIdUtil;
    }

    public void init(Context context) {
        // Settings are read only while the cached id is null or empty, so later calls keep the
        // first value.
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    public String getAndroidId() {
        return this.androidId;
    }
}
