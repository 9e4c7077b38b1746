// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): its log.
package com.vecore.base.lib.utils;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
