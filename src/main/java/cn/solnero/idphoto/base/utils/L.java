package cn.solnero.idphoto.base.utils;

import android.util.Log;

/**
 * Debug log under one tag.
 */
public class L {

    private static final String TAG = "idphoto";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
