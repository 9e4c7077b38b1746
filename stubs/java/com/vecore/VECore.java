// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): set-up; the stand-in renderer needs
// no licence, server or native library, so only the context is checked.
package com.vecore;

import android.content.Context;

import com.vecore.exception.InitializeException;

public class VECore {

    public static void initialize(Context context, String cacheDir, String appKey, String appSecret, String url,
                                  boolean debug) throws InitializeException {
        if (context == null) {
            throw new InitializeException("context is null");
        }
    }
}
