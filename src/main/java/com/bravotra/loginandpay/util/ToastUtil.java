/*
 * Shows short toasts through a context held only weakly, so this helper does not keep that context
 * alive.
 */
package com.bravotra.loginandpay.util;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastUtil {
    private static WeakReference<Context> contextRef;

    public static void init(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static void show(String msg) {
        // init must have run, since contextRef is read directly. Once the context has been
        // garbage-collected, nothing is shown.
        Context context = contextRef.get();
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes a string resource id instead of text and handles a collected context the same way.
     */
    public static void show(int msgRes) {
        Context context = contextRef.get();
        if (context != null) {
            Toast.makeText(context, msgRes, Toast.LENGTH_SHORT).show();
        }
    }
}
