// Stands in for the MSA OAID SDK (com.bun.miitmdid, vendor-supplied): this host has no id service,
// so every call answers as an unsupported device would, and no listener is called.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    // the SDK's "device not supported" result
    private static final int DEVICE_NOT_SUPPORTED = 1008612;

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    public static int InitSdk(Context context, boolean log, boolean oaid, boolean aaid, boolean vaid,
                              IIdentifierListener listener) {
        return DEVICE_NOT_SUPPORTED;
    }

    public static int InitSdk(Context context, boolean log, IIdentifierListener listener) {
        return DEVICE_NOT_SUPPORTED;
    }
}
