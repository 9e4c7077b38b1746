/*
 * Shows short toasts through a context held weakly; until init has run, or after that context is
 * collected, show silently does nothing.
 */
package cn.solnero.idphoto.base.utils;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastUtil {
    private static WeakReference<Context> weakReference;

    public static void init(Context context) {
        weakReference = new WeakReference<>(context);
    }

    public static void show(String msg) {
        if (weakReference != null && weakReference.get() != null) {
            Toast.makeText(weakReference.get(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
