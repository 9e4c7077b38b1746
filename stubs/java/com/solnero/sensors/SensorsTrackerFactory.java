// Stands in for the maker's analytics module (com.solnero.sensors): events go to a local log only.
package com.solnero.sensors;

import android.app.Application;

public class SensorsTrackerFactory {

    private static SensorsTracker sTracker;

    public static void createInstance(Application application, boolean debug, String serverUrl) {
        sTracker = new SensorsTracker(application, debug);
    }

    public static void createInstance(Application application, boolean debug, UrlManager urlManager) {
        sTracker = new SensorsTracker(application, debug);
    }

    // Before createInstance the tracker has no log folder and keeps nothing.
    public static synchronized SensorsTracker getSensorsTracker() {
        if (sTracker == null) {
            sTracker = new SensorsTracker(null, false);
        }
        return sTracker;
    }
}
