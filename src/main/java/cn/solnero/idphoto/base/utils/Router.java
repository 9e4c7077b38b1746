/*
 * Opens activities through one shared instance. Each route builds its Intent in a single helper,
 * attaches at most one extra and starts the activity. When the context is not an Activity, for
 * example an Application, the helper adds FLAG_ACTIVITY_NEW_TASK. The Kill variants start the next
 * screen and then finish the caller, so pressing back does not return to it.
 */
package cn.solnero.idphoto.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * Starts screens. A String extra goes under "intent", an int under "open_activity_int", and a
 * Parcelable or Bundle under one key that getParcelableExtra reads back.
 */
public class Router {

    private static final String KEY_STRING = "intent";
    private static final String KEY_INT = "open_activity_int";
    private static final String KEY_PARCELABLE = "open_activity_parcelable";

    private static final Router INSTANCE = new Router();

    private Router() {
    }

    public static Router get() {
        return INSTANCE;
    }

    private Intent intent(Context context, Class<?> clz) {
        Intent intent = new Intent(context, clz);
        // Only an Activity has a task for the new screen to join, so any other context needs a new
        // task or Android may reject the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public void goActivity(Context context, Class<?> clz) {
        context.startActivity(intent(context, clz));
    }

    public void goActivity(Context context, Class<?> clz, Parcelable data) {
        context.startActivity(intent(context, clz).putExtra(KEY_PARCELABLE, data));
    }

    public void goActivity(Context context, Class<?> clz, String data) {
        context.startActivity(intent(context, clz).putExtra(KEY_STRING, data));
    }

    public void goActivity(Context context, Class<?> clz, int data) {
        context.startActivity(intent(context, clz).putExtra(KEY_INT, data));
    }

    public void goActivityKill(Activity activity, Class<?> clz) {
        activity.startActivity(intent(activity, clz));
        // finish runs after startActivity, so the next screen has already been requested when this
        // one closes.
        activity.finish();
    }

    public void goActivityKill(Activity activity, Class<?> clz, Bundle bundle) {
        activity.startActivity(intent(activity, clz).putExtra(KEY_PARCELABLE, bundle));
        activity.finish();
    }

    /**
     * The caller chooses T. A stored value of another type fails with ClassCastException at the
     * caller's assignment, and null comes back when nothing was stored under the key. A Bundle
     * passed by goActivityKill reads back here because Bundle is Parcelable.
     */
    public <T extends Parcelable> T getParcelableExtra(Activity activity) {
        return activity.getIntent().getParcelableExtra(KEY_PARCELABLE);
    }
}
