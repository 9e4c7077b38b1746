package cn.solnero.idphoto.model.http.lp.utils;

import android.content.Context;

/**
 * The app's name for the login library's DeviceIdUtil; both hold the same ANDROID_ID.
 */
public class DeviceIdUtil {
    private static final DeviceIdUtil deviceIdUtil = new DeviceIdUtil();

    private DeviceIdUtil() {
    }

    public static DeviceIdUtil getInstance() {
        return deviceIdUtil;
    }

    public void init(Context context) {
        com.bravotra.loginandpay.util.DeviceIdUtil.getInstance().init(context);
    }

    public String getAndroidId() {
        return com.bravotra.loginandpay.util.DeviceIdUtil.getInstance().getAndroidId();
    }
}
