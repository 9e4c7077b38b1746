/*
 * Keeps a weak reference to the activity most recently created or resumed, fed by the lifecycle
 * callbacks that init registers. getTopActivity returns null before init, after the top activity
 * is destroyed, or once that activity is collected.
 */
package com.bravotra.loginandpay.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Tracks the activity on top, so dialogs and payment can attach to it.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static ActivityManager sInstance;

    /**
     * Weak, so holding the top activity never keeps a finished one in memory.
     */
    private WeakReference<Activity> topActivity;

    public static synchronized ActivityManager getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityManager();
        }
        return sInstance;
    }

    public void init(Application application) {
        // init may run again when LoginEntry is re-initialised; register only once.
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    public Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on create as well, so an activity is reachable before its first resume.
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroying any activity other than the top one leaves the reference as it is. After the
        // top one goes, it stays null until another activity is created or resumes.
        if (getTopActivity() == activity) {
            topActivity = null;
        }
    }
}
