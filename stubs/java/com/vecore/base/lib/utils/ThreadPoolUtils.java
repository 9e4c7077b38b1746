// Stands in for VECore (com.vecore, a vendor SDK with native code, not served): runs work off the main thread.
package com.vecore.base.lib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void executeEx(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
