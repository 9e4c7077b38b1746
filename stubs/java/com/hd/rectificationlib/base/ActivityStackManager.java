// Stands in for com.hd.rectificationlib (a compliance library): the stack of open activities.
package com.hd.rectificationlib.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<WeakReference<Activity>> stack = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    // Finished or collected activities are dropped as new ones come in.
    public synchronized void pushOneActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = stack.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing()) it.remove();
        }
        stack.add(new WeakReference<>(activity));
    }
}
