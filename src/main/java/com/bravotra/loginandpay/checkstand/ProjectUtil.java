/*
 * Reports whether the WeChat or Alipay app is installed by looking up its package name.
 */
package com.bravotra.loginandpay.checkstand;

import android.content.Context;
import android.content.pm.PackageManager;

public class ProjectUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isWeixinApplication(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    public static boolean isAliPayApplication(Context context) {
        return isInstalled(context, ALIPAY_PACKAGE);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package the package manager cannot see,
     * and that is read as not installed.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
