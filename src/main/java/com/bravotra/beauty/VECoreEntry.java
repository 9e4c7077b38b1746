/*
 * Wraps VECore.initialize with the given context, cache directory, key, uuid, url and debug flag;
 * an InitializeException is only printed, never rethrown.
 */
package com.bravotra.beauty;

import android.content.Context;

import com.vecore.VECore;
import com.vecore.exception.InitializeException;

public class VECoreEntry {

    public static void initialize(Context context, String cacheDir, String appKey, String uuid, String url,
                                  boolean debug) {
        try {
            VECore.initialize(context, cacheDir, appKey, uuid, url, debug);
        } catch (InitializeException e) {
            e.printStackTrace();
        }
    }
}
